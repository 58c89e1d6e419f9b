/*
 * Calls DeviceFragment.openQrScanExternal only when isScanByActivity returns false for the
 * fragment. The dialog from getDialog is dismissed in both cases.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final DeviceFragment fragment;

    RetryClickListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!DeviceFragment.isScanByActivity(this.fragment)) {
            DeviceFragment.openQrScanExternal(this.fragment);
        }
        DeviceFragment.getDialog(this.fragment).dismiss();
    }
}
