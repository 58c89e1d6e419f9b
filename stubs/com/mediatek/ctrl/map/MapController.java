package com.mediatek.ctrl.map;

import android.content.Context;

import com.mediatek.wearable.Controller;

/**
 * Stand-in for MediaTek wearable SDK: the message-access (SMS) controller.
 */
public class MapController extends Controller {

    private static MapController instance;

    private MapController() {
        super("MapController", 4);
    }

    public static synchronized MapController getInstance(Context context) {
        if (instance == null) {
            instance = new MapController();
        }
        return instance;
    }
}
