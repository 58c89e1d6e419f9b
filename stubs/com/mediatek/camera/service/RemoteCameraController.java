package com.mediatek.camera.service;

import com.mediatek.wearable.Controller;

/**
 * Stand-in for MediaTek wearable SDK: the remote-camera controller.
 */
public class RemoteCameraController extends Controller {

    private static RemoteCameraController instance;

    private RemoteCameraController() {
        super("CameraController", 5);
    }

    public static synchronized RemoteCameraController getInstance() {
        if (instance == null) {
            instance = new RemoteCameraController();
        }
        return instance;
    }
}
