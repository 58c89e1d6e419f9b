/*
 * Subclass whose shared static h2_2, built with "speed_zone" and 53, has three t0_2 entries passed
 * to h.b when the class loads.
 */
package com.garmin.fit;

public class a4_2 extends h2_2 {
    protected static final h2_2 h = new h2_2("speed_zone", 53);

    public a4_2(h2_2 mesg) {
        super(mesg);
    }

    static {
        h.b(new t0_2("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
        h.b(new t0_2("high_value", 0, 132, 1000.0, 0.0, "m/s", false, Profile.Type.UINT16));
        h.b(new t0_2("name", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
    }
}
