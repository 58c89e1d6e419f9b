package com.mediatek.ctrl.map;

import android.content.Context;

import com.mediatek.wearable.Controller;

/**
 * Stand-in for MediaTek wearable SDK: the message-access (SMS) controller, under its obfuscated
 * name.
 */
public class a_2 extends Controller {

    private static a_2 instance;

    private a_2() {
        super("MapController", 4);
    }

    /**
     * getInstance(context)
     */
    public static synchronized a_2 p(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }
}
