package wristbandmodel;

import o3.l_2;

/**
 * A notification for the band: its type byte and text.
 */
public class WristbandNotification extends l_2 {

    public void setText(String text) {
        c(text);
    }

    public void setType(byte type) {
        d(type);
    }
}
