package i3;

import android.content.Context;

/**
 * Stand-in for HTSmart wristband SDK: the SDK entry point (WristbandApplication), under its
 * obfuscated name. It holds the one band manager.
 */
public final class a_2 {

    private static b_2 manager;
    private static boolean debug;

    private a_2() {
    }

    /**
     * init(application)
     */
    public static synchronized void d(Context application) {
        if (manager == null) {
            manager = new b_2(application.getApplicationContext());
        }
    }

    /**
     * setDebugEnable(value)
     */
    public static void g(boolean value) {
        debug = value;
    }

    /**
     * getWristbandManager(). Throws IllegalStateException before d() has run.
     */
    public static synchronized b_2 c() {
        if (manager == null) {
            throw new IllegalStateException("Please init the wristband SDK at first");
        }
        return manager;
    }
}
