/*
 * Shows a non-cancelable alert over other apps and plays an alarm while a connected device is
 * looking for the phone. It ends when the user taps cancel, which tells the device to stop, or
 * when a "receive_close_find_phone" event arrives on EventBus. Registration in onCreate is matched
 * by unregistering in onDestroy, which also dismisses any open dialog.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.AlarmPlayer;
import com.cylalia.lib_core.widgets.CommonAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.device.WearBleManager;

public class FindPhoneActivity extends AppCompatActivity {

    private CommonAlertDialog findPhoneDialog;

    public static void start(Context context) {
        AppRouter.getInstance().startFindPhoneActivity(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        EventBus.getDefault().register(this);

        // If the alarm is already playing, no dialog is shown and the alarm is not restarted.
        if (!AlarmPlayer.getInstance().isPlaying() && findPhoneDialog == null) {
            findPhoneDialog = new CommonAlertDialog(this).build();
            findPhoneDialog.setMessage(getString(R.string.cancel_the_bell_ring));
            findPhoneDialog.resetLayout();
            findPhoneDialog.setNegativeButton(getString(R.string.cancel), v -> onCancelClick(v));
            Dialog dialog = findPhoneDialog.getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                // Chooses the overlay window type by OS level: from O on only with overlay
                // permission, below M always, and from M to below O only when permission is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (Settings.canDrawOverlays(this)) {
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            findPhoneDialog.setCancelable(false);
            findPhoneDialog.show();
            AlarmPlayer.getInstance().startAlarm();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (findPhoneDialog != null) {
            findPhoneDialog.dismiss2();
            findPhoneDialog = null;
        }
    }

    /**
     * Runs on the main thread because it stops the alarm and finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceivedDataEvent event) {
        if ("receive_close_find_phone".equals(event.getType())) {
            AlarmPlayer.getInstance().stopAlarm();
            finish();
        }
    }

    /**
     * Device types 9 and 10 receive the stop through the Alexa acknowledgement sender, and all
     * other types through the regular command sender.
     */
    private void onCancelClick(View view) {
        if (9 == WearBleManager.getInstance().getDeviceType()
                || 10 == WearBleManager.getInstance().getDeviceType()) {
            WearBleManager.getInstance().getAlexaAckSender().stopFindPhone();
        } else {
            WearBleManager.getInstance().getSendCommand().stopFindPhone();
        }

        AlarmPlayer.getInstance().stopAlarm();
        finish();
        // Clearing the field after dismissing keeps onDestroy from dismissing the same dialog a
        // second time.
        findPhoneDialog.dismiss2();
        findPhoneDialog = null;
    }
}
