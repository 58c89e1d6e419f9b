/*
 * When PermissionManager reports success, starts MyQRCaptureActivity from the held fragment for a
 * result with request code 100. The scan result then comes back to that fragment's
 * onActivityResult under code 100.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.content.Intent;

import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.mvp.view.activity.MyQRCaptureActivity;

class QrScanPermissionCallback implements PermissionManager.PermissionCallback {
    final DeviceFragment fragment;

    QrScanPermissionCallback(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(fragment.getActivity(), MyQRCaptureActivity.class);
        fragment.startActivityForResult(intent, 100);
    }
}
