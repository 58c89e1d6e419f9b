package com.caltenex.ble.conn.listener;

/**
 * Hears the watch's shutter key while the camera view is open.
 */
public interface CRPCameraOperationListener {
    void onTakePhoto();
}
