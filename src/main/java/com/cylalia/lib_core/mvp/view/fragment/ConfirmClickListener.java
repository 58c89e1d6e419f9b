/*
 * Sets the fragment's scan-by-activity flag to true before calling DeviceFragment.triggerScanFlow.
 * The dialog from DeviceFragment.getDialog is dismissed only after the flow has been started.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final DeviceFragment fragment;

    ConfirmClickListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DeviceFragment.setScanByActivity(this.fragment, true);
        DeviceFragment.triggerScanFlow(this.fragment);
        DeviceFragment.getDialog(this.fragment).dismiss();
    }
}
