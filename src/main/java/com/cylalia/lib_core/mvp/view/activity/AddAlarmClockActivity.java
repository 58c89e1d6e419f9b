/*
 * Lets the user create or edit one alarm and hands it to the presenter for saving. handleIntent
 * picks up an alarm passed in for editing, and initData2 looks up the views. initSavedState then
 * fills the hour and minute lists, turns an existing alarm's "HH:mm" time and cycle back into
 * wheel positions and repeat days, and binds the wheels. Tapping save works only while the
 * wearable reports a connected Bluetooth state; it copies the wheel positions into a time string,
 * a date-prefixed alarm time and a joined repeat-day cycle on the AlarmClockData. The presenter
 * answers through the AlarmClockView callbacks, and a successful save returns the alarm to the
 * caller and closes the screen.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.WeekCheckAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.AlarmClockData;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ScreenUtils;
import com.cylalia.lib_core.tool.TextFormatUtils;
import com.cylalia.lib_core.widgets.CustomViewDialog;
import com.cylalia.lib_core.widgets.MyWheelView;
import com.cylalia.lib_core.widgets.pickerview.contrarywind.view.WheelView;

import app.contract.AlarmClockPresenter;
import app.contract.AlarmClockView;

import app.device.WearBleManager;

import adapter.WheelAdapter;

import adapter.ListWheelAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddAlarmClockActivity extends BaseActivity<AlarmClockPresenter> implements AlarmClockView {


    private MyWheelView startWheel;
    private MyWheelView endWheel;
    private TextView repeatContent;
    private TextView saveButton;


    /**
     * Labels for the morning/afternoon wheel, filled only in 12-hour mode.
     */
    private List periodItems = new ArrayList<>(2);
    /**
     * Hour labels shown on startWheel and hourWheel: "00" to "23" in 24-hour mode, "00" to "12"
     * otherwise.
     */
    private List hourItems = new ArrayList<>();
    /**
     * Labels "00" to "11" for start_after_wheelView, the hour wheel shown in the afternoon period.
     */
    private List hour12Items = new ArrayList<>();
    /**
     * Holds "00" to "59", so a minute index equals its minute value and
     * minuteItems.get(minuteIndex) yields the two-digit minute used in saved times.
     */
    private List minuteItems = new ArrayList<>();
    private MyWheelView time_wheelView;
    private MyWheelView start_after_wheelView;
    //0:代表上午，1：代表下午

    private int periodIndex;

    /**
     * Selected position in the current hour list; in 24-hour mode it is the hour itself, and in
     * the afternoon period 12 is added to it when times are built.
     */
    private int hourIndex;

    private int minuteIndex;

    /**
     * Alarm being edited, set from the intent; null means a new alarm, which the save handler
     * creates and then keeps, so a second save tap after a failure takes the edit branch.
     */
    private AlarmClockData alarmClock;

    /**
     * Chooses between the 24-hour layout (one hour wheel) and the 12-hour layout (period wheel
     * plus two hour wheels), both when the lists are built and when times are formatted.
     */
    private boolean is24Hour;

    /**
     * Repeat days as strings; joined into the alarm's cycle on save and described in
     * repeatContent.
     */
    private ArrayList selectedDays = new ArrayList<>();

    /**
     * One adapter is shared by every repeat dialog, so its check states are pushed back in from
     * selectedDays each time the dialog opens.
     */
    private WeekCheckAdapter weekAdapter = new WeekCheckAdapter();


    /**
     * 启动添加闹钟 Activity
     */
    public static void launch(Activity activity, AlarmClockData alarmClock, int requestCode) {
        // Routing is delegated to AppRouter; handleIntent looks for the alarm under the
        // "alarmClock" extra.
        AppRouter.getInstance().startAddAlarmClockActivity(activity, alarmClock, requestCode);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing intent or extra leaves alarmClock null, which puts the screen in add mode.
        if (intent != null) {
            AlarmClockData alarmClocks = (AlarmClockData) intent.getSerializableExtra("alarmClock");
            if (alarmClocks != null) {
                this.alarmClock = alarmClocks;
            }
        }
    }


    @Override
    protected void initData2() {
        // These two wheels are the ones read on save; the MyWheelView listeners also update
        // hourIndex and minuteIndex, but the save handler overwrites both from hourWheel and
        // minuteWheel.
        hourWheel = findViewById(R.id.options1);
        minuteWheel = findViewById(R.id.options2);

        hourWheel.setLineSpacingMultiplier(2.6f);
        minuteWheel.setLineSpacingMultiplier(2.6f);

        time_wheelView = findViewById(R.id.time_wheelView);

        startWheel = findViewById(R.id.start_wheelView);
        endWheel = findViewById(R.id.end_wheelView);

        start_after_wheelView = findViewById(R.id.start_after_wheelView);

        repeatContent = findViewById(R.id.repeat_setting_content);

        saveButton = findViewById(R.id.tv_save);
        // The activity itself is the listener, so clicks arrive in onClickView.
        saveButton.setOnClickListener(this);

        findViewById(R.id.repeat_setting_layout).setOnClickListener(this);

        String timeFormat = Settings.System.getString(getContentResolver(), Settings.System.TIME_12_24);
        // is24Hour must be decided before initSavedState, which builds the hour lists and the
        // wheel layout from it.
        is24Hour = true;

    }

    @Override
    protected AlarmClockPresenter createPresenter() {
        // Fully qualified because the imported AlarmClockPresenter name refers to the contract
        // type returned here.
        return new com.cylalia.lib_core.mvp.presenter.AlarmClockPresenter(this);
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK and non-null data is handled; anything else leaves
        // the repeat days unchanged.
        if (requestCode != 1001 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        ArrayList<String> selectedDays = data.getStringArrayListExtra("data");
        // An empty or missing "data" list keeps the previous selection rather than clearing it.
        if (selectedDays != null && selectedDays.size() > 0) {
            this.selectedDays.clear();
            this.selectedDays.addAll(selectedDays);
            repeatContent.setText(TextFormatUtils.describeRepeatDays(context, this.selectedDays));
        }
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        if (v.getId() == R.id.repeat_setting_layout) {
            // The dialog content is built in the onView callback, which wires the shared
            // weekAdapter to the list and restores the current days.
            CustomViewDialog dialog = new CustomViewDialog(context);
            dialog.inflateView(R.layout.view_options_week_check_dialog, new CustomViewDialog.OnViewListener() {
                @Override
                public void onView(View view) {
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(AddAlarmClockActivity.this));
                    recyclerView.setAdapter(weekAdapter);
                    weekAdapter.setCheckStates(selectedDays);

                    TextView tvPos = (TextView) view.findViewById(R.id.tv_pos);
                    TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    tvTitle.setText(getString(R.string.app_repeat));
                    tvPos.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> selectedDays = weekAdapter.getCheckStates();
                            // Confirming with no day checked keeps the earlier selection; the
                            // dialog closes either way.
                            if (selectedDays != null && selectedDays.size() > 0) {
                                AddAlarmClockActivity.this.selectedDays = selectedDays;
                                repeatContent.setText(TextFormatUtils.describeRepeatDays(context, AddAlarmClockActivity.this.selectedDays));
                            }
                            dialog.dismiss();
                        }
                    });

                    tvCancel.setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                    // A tap on the dialog's root view dismisses it without changing the days, the
                    // same as cancel.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }).show();
        } else if (v.getId() == R.id.tv_save) {
            int connectState = WearBleManager.getInstance().getConnectState();
            // Saving is allowed only while the wearable reports STATE_CONNECTED; otherwise a toast
            // is shown and nothing is saved.
            if (connectState == BluetoothProfile.STATE_CONNECTED) {
                // Re-read from the WheelView pair so the saved time matches what hourWheel and
                // minuteWheel show.
                hourIndex = hourWheel.getCurrentItem();
                minuteIndex = minuteWheel.getCurrentItem();
                if (alarmClock == null) {
                    // New alarms get defaults for remind and upload, plus the current user's mac
                    // and uid; editing keeps those fields as they are, except mid.
                    alarmClock = new AlarmClockData();
                    alarmClock.setRemind("0");
                    if (is24Hour) {
                        // For example, hourIndex 7 and minuteIndex 5 give "07:05".
                        alarmClock.setTime(String.format(Locale.ENGLISH, "%02d", hourIndex) + ":" + minuteItems.get(minuteIndex));
                    } else {
                        // In the afternoon period 12 is added: periodIndex 1, hourIndex 3 and
                        // minute 30 give "15:30".
                        alarmClock.setTime((periodIndex == 0 ? hourIndex : String.format(Locale.ENGLISH, "%02d", hourIndex + 12)) + ":" + minuteItems.get(minuteIndex));
                    }
                    alarmClock.setCycle(TextFormatUtils.joinStrings(selectedDays));
                    alarmClock.setMac(UserOperationManager.get().getMac());
                    alarmClock.setMid(UserOperationManager.get().getUid());
                    // Type becomes "1" when any selected day is "1", else "0"; only new alarms set
                    // it.
                    String type = "0";
                    for (Object day : selectedDays) {
                        if (day.equals("1")) {
                            type = "1";
                            break;
                        }
                    }
                    alarmClock.setType(type);
                    // 24小时制
                    if (is24Hour) {
                        // Device type 4 prefixes the time with DateUtils.formatDate of today, and
                        // other types use formatDateTime; the chosen prefix, a space and the
                        // hour:minute text form alarm_time.
                        int deviceType = WearBleManager.getInstance().getDeviceType();
                        if (deviceType == 4) {
                            alarmClock.setAlarm_time(DateUtils.formatDate(new Date())
                                    + " " + String.format(Locale.ENGLISH, "%02d", hourIndex)
                                    + ":" + minuteItems.get(minuteIndex));
                        } else {

                            alarmClock.setAlarm_time(DateUtils.formatDateTime(new Date())
                                    + " " + String.format(Locale.ENGLISH, "%02d", hourIndex)
                                    + ":" + minuteItems.get(minuteIndex));
                        }

                    }
                    // 12小时制
                    else {

                        int deviceType = WearBleManager.getInstance().getDeviceType();
                        if (deviceType == 4) {
                            alarmClock.setAlarm_time(DateUtils.formatDate(new Date())
                                    + " " + (periodIndex == 0 ? hourIndex :
                                    String.format(Locale.ENGLISH, "%02d", hourIndex + 12))
                                    + ":" + minuteItems.get(minuteIndex));
                        } else {

                            alarmClock.setAlarm_time(DateUtils.formatDateTime(new Date())
                                    + " " + (periodIndex == 0 ? hourIndex :
                                    String.format(Locale.ENGLISH, "%02d", hourIndex + 12))
                                    + ":" + minuteItems.get(minuteIndex));
                        }
                    }
                    alarmClock.setUpload("0");
                } else {
                    // 24小时制
                    if (is24Hour) {
                        // Editing rebuilds alarm_time with the same device-type rule as a new
                        // alarm, then refreshes cycle and time below.
                        int deviceType = WearBleManager.getInstance().getDeviceType();
                        if (deviceType == 4) {
                            alarmClock.setAlarm_time(DateUtils.formatDate(new Date())
                                    + " " + String.format(Locale.ENGLISH, "%02d", hourIndex)
                                    + ":" + minuteItems.get(minuteIndex));
                        } else {

                            alarmClock.setAlarm_time(DateUtils.formatDateTime(new Date())
                                    + " " + String.format(Locale.ENGLISH, "%02d", hourIndex)
                                    + ":" + minuteItems.get(minuteIndex));
                        }
                    }
                    // 12 小时制
                    else {

                        int deviceType = WearBleManager.getInstance().getDeviceType();
                        if (deviceType == 4) {

                            alarmClock.setAlarm_time(DateUtils.formatDate(new Date())
                                    + " " + (periodIndex == 0 ? hourIndex : String.format(Locale.ENGLISH, "%02d", hourIndex + 12))
                                    + ":" + minuteItems.get(minuteIndex));
                        } else {

                            alarmClock.setAlarm_time(DateUtils.formatDateTime(new Date())
                                    + " " + (periodIndex == 0 ? hourIndex : String.format(Locale.ENGLISH, "%02d", hourIndex + 12))
                                    + ":" + minuteItems.get(minuteIndex));
                        }
                    }
                    alarmClock.setCycle(TextFormatUtils.joinStrings(selectedDays));
                    if (is24Hour) {
                        alarmClock.setTime(String.format(Locale.ENGLISH, "%02d", hourIndex) + ":" + minuteItems.get(minuteIndex));
                    } else {
                        alarmClock.setTime((periodIndex == 0 ? hourIndex : String.format(Locale.ENGLISH, "%02d", hourIndex + 12)) + ":" + minuteItems.get(minuteIndex));
                    }
                    // mid is refreshed to the current uid on edit, while mac, remind, type and
                    // upload are kept from the stored alarm.
                    alarmClock.setMid(UserOperationManager.get().getUid());
                }
                if (presenter != null) {
                    // The result comes back through onResponseSaveResultSuccess or
                    // onResponseSaveResultFail.
                    presenter.saveAlarmClockData(alarmClock);
                }
            } else {
                Toast.makeText(context, R.string.please_connect_device_first, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Assigned in initData2 from options1 and options2; unlike the MyWheelView fields, these use
     * ListWheelAdapter and setCurrentItem.
     */
    private WheelView hourWheel;
    private WheelView minuteWheel;


    @Override
    public void onResponseAlarmClockDataList(List<AlarmClockData> list) {

    }

    @Override
    public void onResponseSaveResultSuccess(AlarmClockData data) {
        Toast.makeText(context, R.string.save_success, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        // The caller receives the alarm passed back by the presenter under "alarmClock", with
        // RESULT_OK.
        intent.putExtra("alarmClock", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResponseSaveResultFail() {
        // The screen stays open with the entered values, so the user can tap save again.
        Toast.makeText(context, R.string.save_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponseDeleteResultSuccess(AlarmClockData data) {

    }

    @Override
    public void onResponseDeleteResultFail() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_alarm_clock;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Needs handleIntent to have set alarmClock and initData2 to have found the wheels and
        // repeatContent, since both are used below.
        if (is24Hour) {
            for (int i = 0; i < 24; i++) {
                hourItems.add(String.format(Locale.ENGLISH, "%02d", i));
            }
        } else {
            periodItems.add(getString(R.string.morning));
            periodItems.add(getString(R.string.afternoon));
            // 13 entries, "00" through "12", so an existing time of 12:xx maps to the morning
            // period at index 12.
            for (int i = 0; i < 13; i++) {
                hourItems.add(String.format(Locale.ENGLISH, "%02d", i));
            }

            for (int i = 0; i < 12; i++) {
                hour12Items.add(String.format(Locale.ENGLISH, "%02d", i));
            }
        }

        for (int i = 0; i < 60; i++) {
            minuteItems.add(String.format(Locale.ENGLISH, "%02d", i));
        }

        if (alarmClock != null) {
            setToolbarTitle(getString(R.string.edit_alarm_clock));
            String time = alarmClock.getTime();
            if (is24Hour) {
                // For example, time "08:30" gives hourIndex indexOf("08") = 8; an hour text not in
                // the list gives -1.
                hourIndex = hourItems.indexOf(time.split(":")[0]);
            } else {
                // Hours up to 12 count as morning; "15:30" yields periodIndex 1 and hourIndex 15 -
                // 12 = 3 into hour12Items.
                periodIndex = Integer.parseInt(time.split(":")[0]) <= 12 ? 0 : 1;
                hourIndex = periodIndex == 0 ? hourItems.indexOf(time.split(":")[0]) : Integer.parseInt(time.split(":")[0]) - 12;
            }
            // "30" in "08:30" gives minuteIndex 30, because the minute labels match their
            // positions.
            minuteIndex = minuteItems.indexOf(time.split(":")[1]);
            selectedDays = TextFormatUtils.splitToDays(alarmClock.getCycle());
            repeatContent.setText(TextFormatUtils.describeRepeatDays(context, selectedDays));
        } else {
            setToolbarTitle(getString(R.string.add_alarm_clock));
            // New alarms start from splitToDays of an empty cycle.
            selectedDays = TextFormatUtils.splitToDays("");
        }


        // Larger text for the hour and minute wheels; timeStyle below is smaller and goes to the
        // period wheel.
        com.wx.wheelview.widget.WheelView.WheelViewStyle hourStyle = new com.wx.wheelview.widget.WheelView.WheelViewStyle();
        hourStyle.textColor = ContextCompat.getColor(context, R.color.color_888888);
        hourStyle.textSize = ScreenUtils.dpToPx(context, 9);
        hourStyle.selectedTextColor = ContextCompat.getColor(context, R.color.color_2A2A2A);
        hourStyle.selectedTextSize = ScreenUtils.dpToPx(context, 10);

        com.wx.wheelview.widget.WheelView.WheelViewStyle timeStyle = new com.wx.wheelview.widget.WheelView.WheelViewStyle();
        timeStyle.textColor = ContextCompat.getColor(context, R.color.color_888888);
        timeStyle.textSize = ScreenUtils.dpToPx(context, 6);
        timeStyle.selectedTextColor = ContextCompat.getColor(context, R.color.color_2A2A2A);
        timeStyle.selectedTextSize = ScreenUtils.dpToPx(context, 7);


        // startWheel shows hours and endWheel shows minutes; their listeners only record the
        // position in hourIndex and minuteIndex.
        startWheel.setWheelAdapter(new WheelAdapter(this));
        startWheel.setWheelData(hourItems);
        startWheel.setSelection(hourIndex);
        startWheel.setStyle(hourStyle);
        startWheel.setSkin(com.wx.wheelview.widget.WheelView.Skin.None);
        startWheel.setOnWheelItemSelectedListener((position, o) -> onHourSelected(position, o));

        endWheel.setWheelAdapter(new WheelAdapter(this));
        endWheel.setWheelData(minuteItems);
        endWheel.setSelection(minuteIndex);
        endWheel.setStyle(hourStyle);
        endWheel.setSkin(com.wx.wheelview.widget.WheelView.Skin.None);
        endWheel.setOnWheelItemSelectedListener((position, o) -> onMinuteSelected(position, o));


        // The 12-hour layout adds the period wheel and the afternoon hour wheel; the 24-hour
        // layout removes the period wheel with GONE and keeps start_after_wheelView's space with
        // INVISIBLE.
        if (!is24Hour) {
            start_after_wheelView.setWheelAdapter(new WheelAdapter(this));
            start_after_wheelView.setWheelData(hour12Items);
            // Starts at the same hourIndex as startWheel, since either one may be showing
            // depending on the period.
            start_after_wheelView.setSelection(hourIndex);
            start_after_wheelView.setStyle(hourStyle);
            start_after_wheelView.setSkin(com.wx.wheelview.widget.WheelView.Skin.None);
            start_after_wheelView.setOnWheelItemSelectedListener((position, o) -> onHour12Selected(position, o));

            time_wheelView.setWheelAdapter(new WheelAdapter(this));
            time_wheelView.setWheelData(periodItems);
            time_wheelView.setSelection(periodIndex);
            time_wheelView.setStyle(timeStyle);
            time_wheelView.setSkin(com.wx.wheelview.widget.WheelView.Skin.None);
            time_wheelView.setOnWheelItemSelectedListener((position, o) -> onPeriodSelected(position, o));
        } else {
            time_wheelView.setVisibility(View.GONE);
            start_after_wheelView.setVisibility(View.INVISIBLE);
        }


        hourWheel.setAdapter(new ListWheelAdapter(hourItems));
        minuteWheel.setAdapter(new ListWheelAdapter(minuteItems));
        // The positions restored here are what the save handler reads back.
        hourWheel.setCurrentItem(hourIndex);
        minuteWheel.setCurrentItem(minuteIndex);
    }


    private void onHourSelected(int position, Object o) {
        hourIndex = position;
    }

    private void onMinuteSelected(int position, Object o) {
        minuteIndex = position;
    }

    private void onHour12Selected(int position, Object o) {
        hourIndex = position;
    }

    private void onPeriodSelected(int position, Object o) {
        // Morning shows startWheel ("00" to "12") and afternoon shows start_after_wheelView ("00"
        // to "11"); hourIndex keeps the last position picked on either wheel, so switching the
        // period does not reset it.
        if (position == 0) {
            startWheel.setVisibility(View.VISIBLE);
            start_after_wheelView.setVisibility(View.INVISIBLE);
        } else {
            startWheel.setVisibility(View.INVISIBLE);
            start_after_wheelView.setVisibility(View.VISIBLE);
        }
        periodIndex = position;
    }


}
