/*
 * Once the camera permission is granted, opens MyQRCaptureActivity from the owning
 * ScanDeviceActivity with request code 100, which that activity's onActivityResult treats as a QR
 * scan result.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Intent;

import com.cylalia.lib_core.common.PermissionManager;

/**
 * 相机权限获取成功后打开扫码页面。
 */
class QrCameraPermissionCallback implements PermissionManager.PermissionCallback {
    final ScanDeviceActivity activity;

    QrCameraPermissionCallback(ScanDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(activity, MyQRCaptureActivity.class);
        activity.startActivityForResult(intent, 100);
    }

}
