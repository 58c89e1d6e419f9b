/*
 * Dismisses the dialog from DeviceFragment.getDialog, then passes the same fragment to
 * DeviceFragment.unbindDeviceWithConfirm.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DeviceFragment fragment;

    CancelClickListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DeviceFragment.getDialog(this.fragment).dismiss();
        DeviceFragment.unbindDeviceWithConfirm(this.fragment);
    }
}
