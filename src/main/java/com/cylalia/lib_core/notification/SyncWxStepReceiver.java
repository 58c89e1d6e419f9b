/*
 * Responds to every broadcast it receives, ignoring the intent's action and extras, by calling
 * syncWxStep2 on the shared FileTransferManager and then logging the call.
 */
package com.cylalia.lib_core.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.tool.Logger;

public class SyncWxStepReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        FileTransferManager.getInstance().syncWxStep2();
        Logger.logTagged("SyncWxStepReceiver", "微信运动定时同步");
    }
}
