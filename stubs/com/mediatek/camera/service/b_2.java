package com.mediatek.camera.service;

import com.mediatek.wearable.Controller;

/**
 * Stand-in for MediaTek wearable SDK: the remote-camera controller, under its obfuscated name.
 */
public class b_2 extends Controller {

    private static b_2 instance;

    private b_2() {
        super("CameraController", 5);
    }

    /**
     * getInstance()
     */
    public static synchronized b_2 f() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}
