/*
 * Starts the preview once the session from CameraStateCallback is configured, storing the session
 * in the activity and repeating the request it was given.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

class SessionStateCallback extends CameraCaptureSession.StateCallback {


    final CameraStateCallback stateCallback;
    final CaptureRequest.Builder builder;

    SessionStateCallback(CameraStateCallback cameraStateCallback, CaptureRequest.Builder builder) {
        this.stateCallback = cameraStateCallback;
        this.builder = builder;
    }

    @Override
    public void onConfigured(@NonNull CameraCaptureSession session) {
        // The camera may have been closed while the session was configuring, so a null device
        // skips the setup.
        if (Camera2Activity.getCameraDevice(stateCallback.activity) == null) {
            return;
        }
        Camera2Activity.setCaptureSession(stateCallback.activity,session);
        try {
            Camera2Activity.getCaptureSession(stateCallback.activity).setRepeatingRequest(builder.build(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigureFailed(@NonNull CameraCaptureSession session) {

    }
}
