/*
 * Creates or edits one alarm. Hour and minute wheels set the time, a morning/afternoon wheel
 * appears when the system uses 12-hour time, and a repeat row round-trips through RepeatActivity
 * with request code 1001. readIntentData may supply an existing AlarmClockData. initData builds
 * the wheel lists from is24HourFormat, which initViews sets, presets the indices from the alarm's
 * "HH:mm" time and installs listeners that keep hourIndex, minuteIndex and amPmIndex current. The
 * toolbar button turns those indices into the alarm's fields and passes it to
 * presenter.saveAlarmClock. onSaveSucceeded returns the saved alarm as the activity result and
 * closes the screen.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.bean.dao.AlarmClockData;
import com.lanremex.WearPro.data.AppDataManager;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.feature.contract.AddAlarmClockPresenter;
import com.lanremex.WearPro.feature.contract.AddAlarmClockView;
import com.lanremex.WearPro.feature.presenter.AddAlarmClockPresenterImpl;
import com.lanremex.WearPro.util.AlarmCycleUtils;
import com.lanremex.WearPro.util.DateUtils;
import com.lanremex.WearPro.util.DensityUtils;
import com.lanremex.WearPro.widgets.MyWheelView;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddAlarmClockActivity extends BaseActivity<AddAlarmClockPresenter> implements AddAlarmClockView {

    /**
     * hourWheel and pmHourWheel sit in the same place and only one is visible in 12-hour mode.
     * amPmWheel is used only in that mode.
     */
    private MyWheelView amPmWheel, hourWheel, minuteWheel, pmHourWheel;
    private TextView repeatContentView;
    private List<String> amPmList = new ArrayList<>(2);
    private List<String> hourList = new ArrayList<>();
    private List<String> pmHourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    /**
     * All start at 0, so a new alarm opens on the first entry of each wheel (00:00). amHourIndex
     * and pmHourIndex remember each hour wheel's position, and hourIndex copies the one that is
     * shown.
     */
    private int hourIndex, minuteIndex, amPmIndex, amHourIndex, pmHourIndex;
    /**
     * Replaced in initData by AlarmCycleUtils.parseCycle, then changed in place by
     * onActivityResult. The same list is passed to RepeatActivity and to toCycleString when
     * saving.
     */
    private ArrayList<String> repeatDays = new ArrayList<>();
    /**
     * Null means the screen is adding a new alarm. Set only from the intent extra, and created in
     * onClickView when saving a new alarm.
     */
    private AlarmClockData alarmClock;
    private boolean is24HourFormat;

    /**
     * flag becomes the request code for startActivityForResult. The extra is added only for a
     * non-null alarm, so a null alarm opens the screen in add mode.
     */
    public static void start(Activity activity, AlarmClockData alarmClock, int flag) {
        Intent intent = new Intent(activity, AddAlarmClockActivity.class);
        if (alarmClock != null) {
            intent.putExtra("alarmClock", alarmClock);
        }
        activity.startActivityForResult(intent, flag);
    }

    @Override
    protected void readIntentData(Intent intent) {
        super.readIntentData(intent);
        if (intent != null) {
            // Uses the same "alarmClock" key that start writes. A missing extra leaves alarmClock
            // null.
            AlarmClockData getAlarmClock = (AlarmClockData) intent.getSerializableExtra("alarmClock");
            if (getAlarmClock != null) {
                alarmClock = getAlarmClock;
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_alarm_clock;
    }

    @Override
    protected void initViews() {
        amPmWheel = findViewById(R.id.time_wheelView);
        hourWheel = findViewById(R.id.start_wheelView);
        minuteWheel = findViewById(R.id.end_wheelView);
        pmHourWheel = findViewById(R.id.start_after_wheelView);

        repeatContentView = findViewById(R.id.repeat_setting_content);

        toolbarRightView.setVisibility(View.VISIBLE);
        toolbarRightView.setOnClickListener(this);
        findViewById(R.id.repeat_setting_layout).setOnClickListener(this);

        String string = Settings.System.getString(getContentResolver(), Settings.System.TIME_12_24);
        // TextUtils.isEmpty also treats null as empty, so an unset system value counts as 24-hour.
        // Any value other than "24", such as "12", selects 12-hour mode.
        is24HourFormat = TextUtils.isEmpty(string) || string.equals("24");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (is24HourFormat) {
            for (int i = 0; i < 24; i++) {
                String hourValue = String.format(Locale.ENGLISH, "%02d", i);
                hourList.add(hourValue);
            }
        } else {
            amPmList.add(getString(R.string.morning));
            amPmList.add(getString(R.string.afternoon));
            // In 12-hour mode the first hour wheel holds 00 to 12 (13 entries) and the afternoon
            // wheel holds 00 to 11. Every entry is zero-padded like the stored "HH" text.
            for (int i = 0; i < 13; i++) {
                String hourValue = String.format(Locale.ENGLISH, "%02d", i);
                hourList.add(hourValue);
            }
            for (int i = 0; i < 12; i++) {
                String hourValue = String.format(Locale.ENGLISH, "%02d", i);
                pmHourList.add(hourValue);
            }
        }
        for (int i = 0; i < 60; i++) {
            String minuteValue = String.format(Locale.ENGLISH, "%02d", i);
            minuteList.add(minuteValue);
        }
        if (alarmClock != null) {
            setToolbarTitle(getString(R.string.edit_alarm_clock));
            String alarmTime = alarmClock.getTime();
            if (is24HourFormat) {
                // Finds the stored hour text in the zero-padded list, so the stored time must use
                // two-digit hours. For example, "07:30" gives index 7.
                hourIndex = hourList.indexOf(alarmTime.split(":")[0]);
            } else {
                // An hour of 12 or less counts as morning. For example, "12:30" gives amPmIndex 0
                // and hourIndex 12 (the extra 13th entry), and "18:05" gives amPmIndex 1 and
                // hourIndex 18 - 12 = 6.
                amPmIndex = Integer.parseInt(alarmTime.split(":")[0]) <= 12 ? 0 : 1;
                hourIndex = amPmIndex == 0 ? hourList.indexOf(alarmTime.split(":")[0]) : Integer.parseInt(alarmTime.split(":")[0]) - 12;
            }
            // The minute text must also be two digits to be found among "00" to "59".
            minuteIndex = minuteList.indexOf(alarmTime.split(":")[1]);
            repeatDays = AlarmCycleUtils.parseCycle(alarmClock.getCycle());
            repeatContentView.setText(AlarmCycleUtils.getCycleText(context, repeatDays));
        } else {
            setToolbarTitle(getString(R.string.add_alarm_clock));
            // A new alarm gets whatever repeat days parseCycle returns for an empty cycle string.
            repeatDays = AlarmCycleUtils.parseCycle("");
        }
        // 初始化滚轮控件的样式
        WheelView.k style = new WheelView.k();
        style.c = ContextCompat.getColor(context, R.color.color_888888);
        style.e = DensityUtils.dip2px(context, 9.0f);
        style.d = ContextCompat.getColor(context, R.color.color_2A2A2A);
        style.f = DensityUtils.dip2px(context, 10.0f);

        WheelView.k amPmStyle = new WheelView.k();
        amPmStyle.c = ContextCompat.getColor(context, R.color.color_888888);
        amPmStyle.e = DensityUtils.dip2px(context, 6.0f);
        amPmStyle.d = ContextCompat.getColor(context, R.color.color_2A2A2A);
        amPmStyle.f = DensityUtils.dip2px(context, 7.0f);

        // 设置数据
        hourWheel.setWheelAdapter(new ArrayWheelAdapter(this));
        hourWheel.setWheelData(hourList);
        // Seeds the morning memory so switching back to morning restores the preset hour.
        amHourIndex = hourIndex;
        hourWheel.setSelection(hourIndex);
        hourWheel.setStyle(style);
        hourWheel.setSkin(WheelView.j.None);
        // hourWheel and pmHourWheel each keep their own position, and hourIndex follows the hour
        // wheel that is shown.
        hourWheel.setOnWheelItemSelectedListener((position1, o) -> {
            hourIndex = position1;
            amHourIndex = position1;
            String msg = "mHourWheelView = " + hourIndex;
        });

        minuteWheel.setWheelAdapter(new ArrayWheelAdapter(this));
        minuteWheel.setWheelData(minuteList);
        minuteWheel.setSelection(minuteIndex);
        minuteWheel.setStyle(style);
        minuteWheel.setSkin(WheelView.j.None);
        minuteWheel.setOnWheelItemSelectedListener((position, o) -> {
            minuteIndex = position;
        });

        if (!is24HourFormat) {

            pmHourWheel.setWheelAdapter(new ArrayWheelAdapter(this));
            pmHourWheel.setWheelData(pmHourList);
            // Starts at the same hourIndex as hourWheel, kept within pmHourList, whichever half the
            // alarm falls in.
            pmHourIndex = Math.min(hourIndex, pmHourList.size() - 1);
            // For example, an edited "12:30" gives hourIndex 12, so the afternoon wheel starts at
            // 11, the last entry of its 12-item list.
            pmHourWheel.setSelection(pmHourIndex);
            pmHourWheel.setStyle(style);
            pmHourWheel.setSkin(WheelView.j.None);
            pmHourWheel.setOnWheelItemSelectedListener((position2, o) -> {
                hourIndex = position2;
                pmHourIndex = position2;
                String msg = "mHourAfterWheelView = " + hourIndex;
            });

            amPmWheel.setWheelAdapter(new ArrayWheelAdapter(this));
            amPmWheel.setWheelData(amPmList);
            amPmWheel.setSelection(amPmIndex);
            amPmWheel.setStyle(amPmStyle);
            amPmWheel.setSkin(WheelView.j.None);
            amPmWheel.setOnWheelItemSelectedListener((position, o) -> {
                if (position == 0) {
                    hourWheel.setVisibility(View.VISIBLE);
                    pmHourWheel.setVisibility(View.INVISIBLE);
                } else {
                    hourWheel.setVisibility(View.INVISIBLE);
                    pmHourWheel.setVisibility(View.VISIBLE);
                }
                // Switching halves makes hourIndex take the remembered position of the wheel now
                // shown, so a save always uses the visible wheel's value.
                hourIndex = position == 0 ? amHourIndex : pmHourIndex;
                amPmIndex = position;
            });
        } else {
            // GONE takes the am/pm wheel out of the layout. INVISIBLE keeps the afternoon wheel's
            // space while hiding it.
            amPmWheel.setVisibility(View.GONE);
            pmHourWheel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected AddAlarmClockPresenter createPresenter() {
        return new AddAlarmClockPresenterImpl(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the RepeatActivity request started with 1001 is handled. A missing or empty list
        // keeps the previous repeat days.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> selectList = data.getStringArrayListExtra("data");
            if (selectList != null && selectList.size() > 0) {
                // Changes the existing list in place, so the list already handed around stays the
                // same object.
                repeatDays.clear();
                repeatDays.addAll(selectList);
                repeatContentView.setText(AlarmCycleUtils.getCycleText(context, repeatDays));
            }
        }
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        if (view.getId() == R.id.repeat_setting_layout) {
            RepeatActivity.start(this, repeatDays, 1001);
        } else if (view.getId() == R.id.toolbar_right) {
            // Saving goes ahead only when getConnectState() returns 2. Any other state shows a
            // toast and changes nothing.
            if (DeviceManager.getInstance().getConnectState() == 2) {
                if (alarmClock == null) {
                    // A new alarm also gets remind "0", upload "0", mac, mid and type. The edit
                    // branch below updates only alarm_time, cycle, time and mid.
                    alarmClock = new AlarmClockData();
                    alarmClock.setRemind("0");
                    if (is24HourFormat) {
                        alarmClock.setTime(String.format(Locale.ENGLISH, "%02d", hourIndex) + ":" + minuteList.get(minuteIndex));
                    } else {
                        // In 12-hour mode the afternoon adds 12 to the wheel position. For
                        // example, afternoon position 6 with minute "05" saves "18:05". Morning
                        // uses the position directly, so morning 12 saves "12".
                        alarmClock.setTime(String.format(Locale.ENGLISH, "%02d", amPmIndex == 0 ? hourIndex : hourIndex + 12) + ":" + minuteList.get(minuteIndex));
                    }
                    alarmClock.setCycle(AlarmCycleUtils.toCycleString(repeatDays));
                    alarmClock.setMac(AppDataManager.getInstance().getMac());
                    alarmClock.setMid(AppDataManager.getInstance().getMid());
                    boolean isDaily = false;
                    // The type becomes "1" when any repeat entry equals "1", and "0" otherwise.
                    for (String value : repeatDays) {
                        if (value.equals("1")) {
                            isDaily = true;
                            break;
                        }
                    }
                    alarmClock.setType(isDaily ? "1" : "0");
                    // alarm_time is today's date followed by the same "HH:mm" as time. The date
                    // comes from formatDateForType4 when getAlarmTimeFormat() returns 4, and from
                    // formatDate otherwise.
                    if (is24HourFormat) {
                        if (DeviceManager.getInstance().getAlarmTimeFormat() == 4) {
                            alarmClock.setAlarm_time(DateUtils.formatDateForType4(new Date()) + " " + String.format(Locale.ENGLISH, "%02d", hourIndex) + ":" + minuteList.get(minuteIndex));
                        } else {
                            alarmClock.setAlarm_time(DateUtils.formatDate(new Date()) + " " + String.format(Locale.ENGLISH, "%02d", hourIndex) + ":" + minuteList.get(minuteIndex));
                        }
                    } else {
                        if (DeviceManager.getInstance().getAlarmTimeFormat() == 4) {
                            alarmClock.setAlarm_time(DateUtils.formatDateForType4(new Date()) + " " + String.format(Locale.ENGLISH, "%02d", amPmIndex == 0 ? hourIndex : hourIndex + 12) + ":" + minuteList.get(minuteIndex));
                        } else {
                            alarmClock.setAlarm_time(DateUtils.formatDate(new Date()) + " " + String.format(Locale.ENGLISH, "%02d", amPmIndex == 0 ? hourIndex : hourIndex + 12) + ":" + minuteList.get(minuteIndex));
                        }
                    }
                    alarmClock.setUpload("0");
                } else {
                    if (is24HourFormat) {
                        if (DeviceManager.getInstance().getAlarmTimeFormat() == 4) {
                            alarmClock.setAlarm_time(DateUtils.formatDateForType4(new Date()) + " " + String.format(Locale.ENGLISH, "%02d", hourIndex) + ":" + minuteList.get(minuteIndex));
                        } else {
                            alarmClock.setAlarm_time(DateUtils.formatDate(new Date()) + " " + String.format(Locale.ENGLISH, "%02d", hourIndex) + ":" + minuteList.get(minuteIndex));
                        }
                    } else {
                        if (DeviceManager.getInstance().getAlarmTimeFormat() == 4) {
                            alarmClock.setAlarm_time(DateUtils.formatDateForType4(new Date()) + " " + String.format(Locale.ENGLISH, "%02d", amPmIndex == 0 ? hourIndex : hourIndex + 12) + ":" + minuteList.get(minuteIndex));
                        } else {
                            alarmClock.setAlarm_time(DateUtils.formatDate(new Date()) + " " + String.format(Locale.ENGLISH, "%02d", amPmIndex == 0 ? hourIndex : hourIndex + 12) + ":" + minuteList.get(minuteIndex));
                        }
                    }
                    // An edited alarm keeps its existing remind, type, upload and mac, and only
                    // these fields are refreshed.
                    alarmClock.setCycle(AlarmCycleUtils.toCycleString(repeatDays));
                    if (is24HourFormat) {
                        alarmClock.setTime(String.format(Locale.ENGLISH, "%02d", hourIndex) + ":" + minuteList.get(minuteIndex));
                    } else {
                        alarmClock.setTime(String.format(Locale.ENGLISH, "%02d", amPmIndex == 0 ? hourIndex : hourIndex + 12) + ":" + minuteList.get(minuteIndex));
                    }
                    alarmClock.setMid(AppDataManager.getInstance().getMid());
                }
                // Success or failure comes back through onSaveSucceeded or onSaveFailed.
                if (presenter != null) {
                    presenter.saveAlarmClock(alarmClock);
                }
            } else {
                Toast.makeText(context, R.string.please_connect_device_first, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onSaveSucceeded(AlarmClockData data) {
        Toast.makeText(context, R.string.save_success, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        // Uses the same "alarmClock" key as start, so the caller reads the saved alarm from the
        // result the same way this screen reads its input.
        intent.putExtra("alarmClock", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSaveFailed() {
        // The screen stays open with its choices unchanged, so the user can save again.
        Toast.makeText(context, R.string.save_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAlarmClockList(List<AlarmClockData> alarmClockList) {
    }

    @Override
    public void showAlarmClock(AlarmClockData alarmClockData) {
    }
}
