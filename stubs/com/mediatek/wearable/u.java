package com.mediatek.wearable;

import java.util.HashSet;

/**
 * Stand-in for MediaTek wearable SDK: the controller registry of an older SDK build, under its
 * obfuscated name. It works on the controllers of the wearable manager (WearableManager).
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
        WearableManager.getInstance().addController(controller);
    }

    /**
     * removeController(controller)
     */
    public void b(Controller controller) {
        WearableManager.getInstance().removeController(controller);
    }

    /**
     * getControllers()
     */
    public HashSet<Controller> d() {
        return WearableManager.getInstance().getControllers();
    }
}
