/*
 * Handles a granted SMS permission request from the SMS tile of ReminderMoreSetActivity. It turns
 * the activity's SMS flag on and stores it as tb_sms_notify. For device types 2 and 6 it registers
 * the MediaTek map controller with WearableManager, then redraws the SMS tile and the grid through
 * the activity's package-private accessors.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.mediatek.ctrl.map.MapController;
import com.mediatek.wearable.WearableManager;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import app.device.WearBleManager;

class SmsPermissionCallback implements PermissionManager.PermissionCallback {
    final ReminderMoreSetActivity activity;

    SmsPermissionCallback(ReminderMoreSetActivity reminderMoreSetActivity) {
        activity = reminderMoreSetActivity;
    }

    @Override
    public void onSuccess() {
        activity.setSmsNotifyEnabled(true);
        SPUtils.put(activity.context, "tb_sms_notify", activity.isSmsNotifyEnabled());
        if (WearBleManager.getInstance().getDeviceType() == 2 || WearBleManager.getInstance().getDeviceType() == 6) {
            try {
                WearableManager wearableManager = WearableManager.getInstance();
                // For device types 2 and 6, the MapController is passed to addController unless
                // getControllers() already contains it. Any exception is only logged, and the
                // switch stays on.
                if (activity.isSmsNotifyEnabled() && !wearableManager.getControllers().contains(MapController.getInstance(activity.context))) {
                    wearableManager.addController(MapController.getInstance(activity.context));
                }
            } catch (Exception e) {
                Logger.logLine("init mapController error");
            }
        }
        // The flag was set to true above, so this picks the on icon and marks the tile open before
        // the whole list is pushed back to the adapter.
        activity.getSmsStatus().setImgId(activity.isSmsNotifyEnabled() ? R.mipmap.text_message_2 : R.mipmap.text_message_1);
        activity.getSmsStatus().setOpen(activity.isSmsNotifyEnabled());
        activity.getStatusAdapter().setStatuses(activity.getStatusList());
    }
}
