/*
 * Shows three on/off switches for the wearable's gesture settings (call, alarm, reminder) and
 * keeps them in step with the device over BLE. For device type 3, initData2 asks the device for
 * its current settings. The reply arrives in onGestureResult, which stores it in gestureResult and
 * redraws all three switches. Each tap flips one flag in that same shared object, sends the whole
 * object back with setGestureSettings, and redraws only the tapped switch. If the device has not
 * reported yet, the first tap creates a new GestureResult to work from.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.gesture.GestureResult;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.Logger;

import app.mvp.Lifecycle2;

import app.device.WearBleManager;

public class GestureActivity extends BaseBluetoothDataActivity {

    public static void startGestureActivity(Context context) {
        context.startActivity(new Intent(context, GestureActivity.class));
    }

    /**
     * The log tag is taken from the class name, for the Logger call in onGestureResult.
     */
    private final String tag = GestureActivity.class.getSimpleName();

    private ImageView callSwitch, alarmSwitch, reminderSwitch;
    /**
     * Stays null until the device reports or the first switch is tapped.
     */
    private GestureResult gestureResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_gesture));
    }

    @Override
    protected void initData2() {
        callSwitch = findViewById(R.id.iv_call);
        alarmSwitch = findViewById(R.id.iv_alarm);
        reminderSwitch = findViewById(R.id.iv_reminder);
        // The activity itself handles clicks on all three switches.
        callSwitch.setOnClickListener(this);
        alarmSwitch.setOnClickListener(this);
        reminderSwitch.setOnClickListener(this);
        // device type 3 reports its gesture settings on request
        if (3 == WearBleManager.getInstance().getDeviceType()) {
            WearBleManager.getInstance().getSendCommand().requestGestureSettings();
        }
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        int id = view.getId();
        if (id == R.id.iv_call) {
            // Without a device report, the toggle starts from a new GestureResult's own values
            // rather than the device's settings.
            if (gestureResult == null) gestureResult = new GestureResult();
            gestureResult.setCall(!gestureResult.isCall());
            // The full object is sent, so the other two flags go out with their current local
            // values as well.
            WearBleManager.getInstance().getSendCommand().setGestureSettings(gestureResult);
            // The icon follows the local flag straight after sending; it does not wait for the
            // device to confirm.
            callSwitch.setImageBitmap(BitmapFactory.decodeResource(getResources(), gestureResult.isCall() ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off));
        } else if (id == R.id.iv_alarm) {
            if (gestureResult == null) gestureResult = new GestureResult();
            gestureResult.setAlarm(!gestureResult.isAlarm());
            WearBleManager.getInstance().getSendCommand().setGestureSettings(gestureResult);
            alarmSwitch.setImageBitmap(BitmapFactory.decodeResource(getResources(), gestureResult.isAlarm() ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off));
        } else if (id == R.id.iv_reminder) {
            if (gestureResult == null) gestureResult = new GestureResult();
            gestureResult.setReminder(!gestureResult.isReminder());
            WearBleManager.getInstance().getSendCommand().setGestureSettings(gestureResult);
            reminderSwitch.setImageBitmap(BitmapFactory.decodeResource(getResources(), gestureResult.isReminder() ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off));
        }
    }

    @Override
    public void onGestureResult(GestureResult result) {
        super.onGestureResult(result);
        Logger.logInfo(tag, "result = " + result.toString());
        // Replacing the local object means later taps toggle from the values the device reported.
        gestureResult = result;
        callSwitch.setImageBitmap(BitmapFactory.decodeResource(getResources(), result.isCall() ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off));
        alarmSwitch.setImageBitmap(BitmapFactory.decodeResource(getResources(), result.isAlarm() ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off));
        reminderSwitch.setImageBitmap(BitmapFactory.decodeResource(getResources(), result.isReminder() ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off));
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        // Adds nothing to the base handling of received data.
        super.onMessageEvent(event);
    }

    @Override
    protected Lifecycle2 createPresenter() {
        // This screen has no presenter; the base activity gets null.
        return null;
    }

}
