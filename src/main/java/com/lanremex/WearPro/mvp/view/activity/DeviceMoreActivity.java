/*
 * A menu of extra device settings, where each row is shown only if the cached device data flags
 * that feature, and a tap opens the matching settings screen. The alarm row opens
 * AlarmClockReminderActivity. The other four rows all open ReminderSettingActivity, each passing a
 * distinct integer. If no device data is cached, every row keeps the visibility set in the layout.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.bean.dao.DeviceAdapterData;
import com.lanremex.WearPro.manager.AppDataManager;
import com.lanremex.WearPro.module.contract.DeviceMorePresenter;
import com.lanremex.WearPro.module.contract.DeviceMoreView;
import com.lanremex.WearPro.module.impl.DeviceMorePresenterImpl;

public class DeviceMoreActivity extends BaseBluetoothDataActivity<DeviceMorePresenter> implements DeviceMoreView {
    private ConstraintLayout disturbModeLayout;
    private ConstraintLayout sedentaryReminderLayout;
    private ConstraintLayout waterReminderLayout;
    private ConstraintLayout alarmSettingLayout;
    private ConstraintLayout reminderModeLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, DeviceMoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        disturbModeLayout = (ConstraintLayout) findViewById(R.id.device_disturb_mode_layout);
        sedentaryReminderLayout = (ConstraintLayout) findViewById(R.id.device_sedentary_reminder_layout);
        waterReminderLayout = (ConstraintLayout) findViewById(R.id.device_water_reminder_layout);
        alarmSettingLayout = (ConstraintLayout) findViewById(R.id.device_alarm_setting_layout);
        reminderModeLayout = (ConstraintLayout) findViewById(R.id.device_reminder_mode_layout);

        disturbModeLayout.setOnClickListener(this);
        sedentaryReminderLayout.setOnClickListener(this);
        waterReminderLayout.setOnClickListener(this);
        alarmSettingLayout.setOnClickListener(this);
        reminderModeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rows are matched by view id; any other id gets only the base class handling.
        int i = v.getId();
        if (i == R.id.device_alarm_setting_layout) {
            AlarmClockReminderActivity.launch(context);
        } else if (i == R.id.device_disturb_mode_layout) {
            // These four rows share one target screen and differ only in the integer passed: 4, 3,
            // 0 and 1. Changing a value changes what that screen receives for the row.
            ReminderSettingActivity.start(context, 4);
        } else if (i == R.id.device_reminder_mode_layout) {
            ReminderSettingActivity.start(context, 3);
        } else if (i == R.id.device_sedentary_reminder_layout) {
            ReminderSettingActivity.start(context, 0);
        } else if (i == R.id.device_water_reminder_layout) {
            ReminderSettingActivity.start(context, 1);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.string_more));
        // Runs after initView has bound the row fields that are updated here.
        DeviceAdapterData deviceAdapterData = AppDataManager.getInstance().getDeviceAdapterData();
        if (deviceAdapterData != null) {
            // GONE rather than INVISIBLE, so hidden rows take up no space in the layout.
            disturbModeLayout.setVisibility(deviceAdapterData.getNotDisturbMode() ? View.VISIBLE : View.GONE);
            sedentaryReminderLayout.setVisibility(deviceAdapterData.getSedentaryReminder() ? View.VISIBLE : View.GONE);
            waterReminderLayout.setVisibility(deviceAdapterData.getDrinkingWaterReminder() ? View.VISIBLE : View.GONE);
            alarmSettingLayout.setVisibility(deviceAdapterData.getAlarm() ? View.VISIBLE : View.GONE);
            reminderModeLayout.setVisibility(deviceAdapterData.getReminderMode() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_more;
    }

    @Override
    protected DeviceMorePresenter createPresenter() {
        return new DeviceMorePresenterImpl(this);
    }

    @Override
    public boolean isBleRequired() {
        return true;
    }
}
