/*
 * Shows a menu of device setting rows and opens the matching settings screen for the tapped row.
 * Each row's visibility comes from the DeviceAdapterData held by UserOperationManager, so a row
 * shows only when its flag is true. Four rows open ReminderSetting2Activity with different fixed
 * integers, and the alarm row opens AlarmClockReminderActivity.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.WearDataPresenter;

import app.contract.CloudCallback;
import app.contract.DataView4;

public class DeviceMoreActivity extends BaseBluetoothDataActivity<CloudCallback> implements DataView4 {
    private ConstraintLayout disturbModeLayout;
    private ConstraintLayout sedentaryLayout;
    private ConstraintLayout waterLayout;
    private ConstraintLayout alarmLayout;
    private ConstraintLayout reminderModeLayout;

    @Override
    protected void initData2() {
        super.initData2();
        disturbModeLayout = findViewById(R.id.device_disturb_mode_layout);
        sedentaryLayout = findViewById(R.id.device_sedentary_reminder_layout);
        waterLayout = findViewById(R.id.device_water_reminder_layout);
        alarmLayout = findViewById(R.id.device_alarm_setting_layout);
        reminderModeLayout = findViewById(R.id.device_reminder_mode_layout);
        // Every row uses this activity as its click listener, so onClick tells them apart by view
        // id.
        disturbModeLayout.setOnClickListener(this);
        sedentaryLayout.setOnClickListener(this);
        waterLayout.setOnClickListener(this);
        alarmLayout.setOnClickListener(this);
        reminderModeLayout.setOnClickListener(this);
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected CloudCallback createPresenter() {
        return new WearDataPresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.device_disturb_mode_layout) {
            // Each reminder row passes its own fixed integer: 4 for the do-not-disturb row, 0 for
            // sedentary, 1 for water and 3 for reminder mode.
            ReminderSetting2Activity.start(context, 4);
        } else if (id == R.id.device_sedentary_reminder_layout) {
            ReminderSetting2Activity.start(context, 0);
        } else if (id == R.id.device_water_reminder_layout) {
            ReminderSetting2Activity.start(context, 1);
        } else if (id == R.id.device_reminder_mode_layout) {
            ReminderSetting2Activity.start(context, 3);
        } else if (id == R.id.device_alarm_setting_layout) {
            AlarmClockReminderActivity.launch(context);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_more;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        setToolbarTitle(getString(R.string.string_more));
        DeviceAdapterData ada = UserOperationManager.get().getDeviceAdapterData();
        // When no adapter data is held, every row keeps the visibility given by the layout.
        if (ada != null) {
            // A false flag gives GONE, which removes the row from the layout instead of leaving a
            // blank gap.
            disturbModeLayout.setVisibility(ada.getNotDisturbMode()  ? View.VISIBLE : View.GONE);
            sedentaryLayout.setVisibility(ada.getSedentaryReminder() ? View.VISIBLE : View.GONE);
            waterLayout.setVisibility(ada.getDrinkingWaterReminder() ? View.VISIBLE : View.GONE);
            alarmLayout.setVisibility(ada.getAlarm() ? View.VISIBLE : View.GONE);
            reminderModeLayout.setVisibility(ada.getReminderMode() ? View.VISIBLE : View.GONE);
        }
    }

}
