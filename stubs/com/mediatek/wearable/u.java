package com.mediatek.wearable;

import java.util.HashSet;

/**
 * Stand-in for MediaTek wearable SDK: the controller registry of an older SDK build, under its
 * obfuscated name. It works on the controllers of the wearable manager (r_2).
 */
public class u {

    private static final u INSTANCE = new u();

    private u() {
    }

    public static u o() {
        return INSTANCE;
    }

    /**
     * addController(controller)
     */
    public void a(Controller controller) {
        r_2.t().f(controller);
    }

    /**
     * removeController(controller)
     */
    public void b(Controller controller) {
        r_2.t().removeController(controller);
    }

    /**
     * getControllers()
     */
    public HashSet<Controller> d() {
        return r_2.t().s();
    }
}
