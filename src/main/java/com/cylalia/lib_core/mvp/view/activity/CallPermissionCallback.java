/*
 * Finishes turning on the call-notification switch once PermissionManager reports the call
 * permissions granted. It sets the activity's flag and stores it under tb_call_notify, and sends
 * device command 32 for device types 2 and 6. It then redraws the call tile and the grid through
 * the activity's package-private accessors and its context field.
 */
package com.cylalia.lib_core.mvp.view.activity;

import app.bluetooth.DeviceCommandSender;

import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.tool.SPUtils;

import app.device.WearBleManager;

class CallPermissionCallback implements PermissionManager.PermissionCallback {
    final ReminderMoreSetActivity activity;

    CallPermissionCallback(ReminderMoreSetActivity reminderMoreSetActivity) {
        activity = reminderMoreSetActivity;
    }

    @Override
    public void onSuccess() {
        activity.setCallNotifyEnabled(true);
        SPUtils.put(activity.context, "tb_call_notify", activity.isCallNotifyEnabled());
        if (WearBleManager.getInstance().getDeviceType() == 2 || WearBleManager.getInstance().getDeviceType() == 6) {
            DeviceCommandSender.getInstance().sendCommand(MyApp.getInstance(), 32);
        }
        activity.getPhoneCallStatus().setImgId(activity.isCallNotifyEnabled() ? R.mipmap.incoming_call_2 : R.mipmap.incoming_call_1);
        activity.getPhoneCallStatus().setOpen(activity.isCallNotifyEnabled());
        activity.getStatusAdapter().setStatuses(activity.getStatusList());
    }
}
