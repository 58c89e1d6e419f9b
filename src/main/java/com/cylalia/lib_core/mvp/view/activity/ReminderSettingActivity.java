/*
 * Edits one of seven device settings chosen by the integer "type" extra: sedentary, water,
 * heart-rate detection, reminder mode, do-not-disturb, raise-hand and timed health detection. On
 * setup the views are bound and shown or hidden per type, then stored user preferences are read
 * into fields and turned into selected positions on wheel pickers. The wheel, switch and
 * repeat-day callbacks only update those fields. The toolbar save button reads them back, turns
 * list entries into hours and minutes, sends them to the device either as a settings object or as
 * a byte packet depending on the device type, writes them to preferences and closes the screen.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.ScreenUtils;
import com.cylalia.lib_core.tool.TextFormatUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.widgets.MyWheelView;
import com.cylalia.lib_core.widgets.SwitchButton;
import com.wx.wheelview.widget.WheelView;

import wristband.WristbandApplication;
import wristband.BleConnection;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import app.settings.window.BoundedWindowSettings;
import app.settings.window.RangeSettings;
import app.settings.window.ClampedSettings;
import app.settings.window.StartEndSettings;

import app.mvp.Lifecycle2;

import app.device.WearBleManager;

import adapter.WheelTextAdapter;

/**
 * Implements the switch listener so the on/off toggle writes straight into switchOn; clicks on the
 * repeat row and the toolbar save button reach onClickView because initData2 registers this
 * activity as their click listener.
 */
public class ReminderSettingActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {
    private TextView startText, endText, timeText, intervalText, repeatText, openText, tipText;
    private ConstraintLayout repeatLayout, timeIntervalLayout, openLayout;
    private MyWheelView startWheel_, endWheel_, intervalWheel_, timeWheel_;
    private SwitchButton openSwitch;
    /**
     * Day entries for the repeat setting, held as strings since onActivityResult fills it from a
     * string list. It starts empty and stays empty for types that never load it, such as the sit
     * reminder on device type 4, so joinStrings then gets an empty list at save.
     */
    private ArrayList repeatWeeks = new ArrayList<>(7);
    /**
     * timeRangeList feeds both the start and end wheels ("HH:mm" strings, or mode names for type
     * 3), timeList feeds the sit-time wheel and intervalList feeds the interval wheel. Any of them
     * may stay null for a type, and every later use checks for null and empty first.
     */
    private List timeRangeList, timeList, intervalList;
    /**
     * Read from preferences only to find the wheels' starting positions; save uses the parsed
     * wheel entries instead of these.
     */
    private int startHour, startMinute, endHour, endMinute;
    /**
     * Like the hour fields, used only to look up the starting positions of the sit-time and
     * interval wheels.
     */
    private int sitTime, frequency;
    /**
     * Chosen by the "type" extra, 0 to 6, and every switch in this class branches on it; stays 0
     * when no intent is delivered.
     */
    private int reminderType;
    /**
     * Positions into the wheel lists, set from preferences in loadSettings and then by the wheel
     * listeners; save reads the entries at these positions. For type 3 this is the mode position,
     * one less than the stored ALARM_MODE.
     */
    private int startIndex;
    private int endIndex;
    private int timeIndex;
    private int intervalIndex;
    /**
     * Mirrors the on/off switch: loaded from preferences, changed in onCheckedChanged, then sent
     * and stored on save.
     */
    private boolean switchOn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reminder_setting;
    }

    /**
     * No presenter is used; the activity reads preferences and sends device commands itself.
     */
    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    /**
     * A type of -1, which is also the default when the extra is absent, closes the screen at once;
     * a null intent leaves reminderType at 0.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            reminderType = intent.getIntExtra("type", -1);
            if (reminderType == -1) {
                finish();
                return;
            }
        }
    }

    /**
     * Binds the views and registers listeners. It has to run before initSavedState, because
     * loadSettings writes into these views and the wheel setup reads the visibility that
     * updateVisibility sets here.
     */
    @Override
    protected void initData2() {
        // The toolbar right view acts as the save button handled in onClickView.
        toolbarRight.setVisibility(View.VISIBLE);

        startWheel_ = findViewById(R.id.start_wheelView);
        endWheel_ = findViewById(R.id.end_wheelView);
        timeWheel_ = findViewById(R.id.time_wheelView);
        intervalWheel_ = findViewById(R.id.interval_wheelView);
        startText = findViewById(R.id.start);
        endText = findViewById(R.id.end);
        timeText = findViewById(R.id.time);
        intervalText = findViewById(R.id.interval);

        //重复布局
        repeatText = findViewById(R.id.repeat_setting_content);
        //开关
        openText = findViewById(R.id.open_tv);
        tipText = findViewById(R.id.tip_tv);

        //时间间隔布局
        timeIntervalLayout = findViewById(R.id.time_interval_layout);
        repeatLayout = findViewById(R.id.repeat_setting_layout);
        openLayout = findViewById(R.id.open_layout);

        openSwitch = findViewById(R.id.open_switch);
        // The switch reports to onCheckedChanged, which keeps switchOn current.
        openSwitch.setOnCheckedChangeListener(this);

        // Both clicks go to onClickView, which tells them apart by view id.
        repeatLayout.setOnClickListener(this);
        toolbarRight.setOnClickListener(this);

        updateVisibility();
    }

    /**
     * For each type, picks the wheel lists, sets titles and texts, reads the stored values and
     * maps them to wheel positions by building the same string a list entry holds, e.g. hour 7 and
     * minute 5 give "07:05". Locale.ENGLISH keeps the formatted digits ASCII whatever the user
     * language is. Sit reminders store only the hour, so their lookup string always ends in ":00".
     */
    private void loadSettings() {
        switch (reminderType) {
            case 0:  //久坐设置
                timeRangeList = LanguageUtils.getTimeList(false);
                timeList = LanguageUtils.getSitTimeList();
                // Device type 4 gets no interval wheel and no repeat days; intervalList stays
                // unset, which later makes save keep the stored SIT_STEP.
                if (WearBleManager.getInstance().getDeviceType() != 4) {
                    intervalList = LanguageUtils.getSitStepList();
                    repeatWeeks = TextFormatUtils.splitToDays((String) SPUtils.getUserPreference(context, "SIT_REPEAT_WEEK", ""));
                    frequency = (int) SPUtils.getUserPreference(context, "SIT_STEP", 100);
                    // The frequency is matched as its decimal string, so 100 looks for the entry
                    // "100".
                    intervalIndex = intervalList.indexOf(String.valueOf(frequency));
                    repeatText.setText(TextFormatUtils.describeRepeatDays(context, repeatWeeks));
                } else {
                    // Hiding the wheel here, before the wheel setup in initSavedState, keeps that
                    // setup from filling it.
                    intervalWheel_.setVisibility(View.GONE);
                    intervalText.setVisibility(View.GONE);
                }
                tipText.setText(getString(R.string.sedentary_reminder_tips));
                setToolbarTitle(getString(R.string.sedentary_reminder));
                switchOn = (Boolean) SPUtils.getUserPreference(context, "SIT_SWITCH", false);
                startHour = (int) SPUtils.getUserPreference(context, "SIT_START_TIME", 0);
                endHour = (int) SPUtils.getUserPreference(context, "SIT_STOP_TIME", 0);
                sitTime = (int) SPUtils.getUserPreference(context, "SIT_TIME", 30);
                openSwitch.setChecked(switchOn);
                startIndex = timeRangeList.indexOf(String.format(Locale.ENGLISH, "%02d", startHour) + ":00");
                endIndex = timeRangeList.indexOf(String.format(Locale.ENGLISH, "%02d", endHour) + ":00");
                timeIndex = timeList.indexOf(String.valueOf(sitTime));

                break;
            case 1:  //喝水设置
                timeRangeList = LanguageUtils.getTimeList(true);
                // Drink reminders store start and end with minutes, so the lookups below use full
                // "HH:mm" strings.
                intervalList = LanguageUtils.getDrinkFrequencyList();
                intervalText.setText(getText(R.string.interval_of_minute));
                openText.setText(getText(R.string.water_reminder));
                setToolbarTitle(getString(R.string.water_reminder));
                // Repeat days are loaded only for devices other than type 4, matching the repeat
                // row that updateVisibility hides for type 4.
                if (WearBleManager.getInstance().getDeviceType() != 4) {
                    repeatWeeks = TextFormatUtils.splitToDays((String) SPUtils.getUserPreference(context, "DRINK_REPEAT_WEEK", ""));
                    repeatText.setText(TextFormatUtils.describeRepeatDays(context, repeatWeeks));
                }
                switchOn = (Boolean) SPUtils.getUserPreference(context, "DRINK_SWITCH", false);
                startHour = (int) SPUtils.getUserPreference(context, "DRINK_START_TIME", 0);
                startMinute = (int) SPUtils.getUserPreference(context, "DRINK_START_TIME_MIN", 0);
                endHour = (int) SPUtils.getUserPreference(context, "DRINK_STOP_TIME", 0);
                endMinute = (int) SPUtils.getUserPreference(context, "DRINK_STOP_TIME_MIN", 0);
                frequency = (int) SPUtils.getUserPreference(context, "DRINK_FREQUENCY", 30);
                openSwitch.setChecked(switchOn);
                startIndex = timeRangeList.indexOf(String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute));
                endIndex = timeRangeList.indexOf(String.format(Locale.ENGLISH, "%02d", endHour) + ":" + String.format(Locale.ENGLISH, "%02d", endMinute));
                intervalIndex = intervalList.indexOf(String.valueOf(frequency));

                break;
            case 2:  //心率监测设置
                timeRangeList = LanguageUtils.getTimeList(true);
                intervalList = LanguageUtils.getHeartFrequencyList();
                intervalText.setText(getText(R.string.interval_of_minute));
                openText.setText(getText(R.string.heart_detection));
                tipText.setText(getString(R.string.heart_rate_detection_tips));
                setToolbarTitle(getString(R.string.heart_detection));
                switchOn = (Boolean) SPUtils.getUserPreference(context, "HEART_SWITCH", false);
                // Repeat days are loaded although updateVisibility hides the repeat row for type
                // 2, so the stored days pass unchanged into the save.
                repeatWeeks = TextFormatUtils.splitToDays((String) SPUtils.getUserPreference(context, "HEART_REPEAT_WEEK", ""));
                startHour = (int) SPUtils.getUserPreference(context, "HEART_START_TIME", 0);
                startMinute = (int) SPUtils.getUserPreference(context, "HEART_START_TIME_MIN", 0);
                endHour = (int) SPUtils.getUserPreference(context, "HEART_STOP_TIME", 0);
                endMinute = (int) SPUtils.getUserPreference(context, "HEART_STOP_TIME_MIN", 0);
                frequency = (int) SPUtils.getUserPreference(context, "HEART_FREQUENCY", 10);
                openSwitch.setChecked(switchOn);
                repeatText.setText(TextFormatUtils.describeRepeatDays(context, repeatWeeks));
                startIndex = timeRangeList.indexOf(String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute));
                endIndex = timeRangeList.indexOf(String.format(Locale.ENGLISH, "%02d", endHour) + ":" + String.format(Locale.ENGLISH, "%02d", endMinute));
                intervalIndex = intervalList.indexOf(String.valueOf(frequency));
                break;
            case 3:  //提醒模式
                // Mode names come from a string array resource, and no hour or minute parsing
                // applies to them.
                timeRangeList = Arrays.asList(getResources().getStringArray(R.array.reminder_mode_array));
                setToolbarTitle(getString(R.string.reminder_mode));
                // ALARM_MODE is stored one-based and wheel positions are zero-based, so the
                // default stored 3 selects position 2.
                startIndex = (int)SPUtils.getUserPreference(context, "ALARM_MODE", 3) - 1;
                break;
            case 4:  //免打扰时段
                // Uses the same "HH:mm" list as the drink and heart settings.
                timeRangeList = LanguageUtils.getTimeList(true);
                openText.setText(getText(R.string.disturb_mode));
                tipText.setText(getString(R.string.quiet_mode_tips));
                setToolbarTitle(getString(R.string.disturb_mode));
                switchOn = (Boolean) SPUtils.getUserPreference(context, "NO_SWITCH", false);
                startHour = (int) SPUtils.getUserPreference(context, "NO_START_TIME", 0);
                startMinute = (int) SPUtils.getUserPreference(context, "NO_START_TIME_MIN", 0);
                endHour = (int) SPUtils.getUserPreference(context, "NO_STOP_TIME", 0);
                endMinute = (int) SPUtils.getUserPreference(context, "NO_STOP_TIME_MIN", 0);
                openSwitch.setChecked(switchOn);
                startIndex = timeRangeList.indexOf(String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute));
                endIndex = timeRangeList.indexOf(String.format(Locale.ENGLISH, "%02d", endHour) + ":" + String.format(Locale.ENGLISH, "%02d", endMinute));
                break;
            case 5: //抬手亮屏
                // Raise-hand and health detection take their list from getDayTimeList but are
                // still matched as "HH:mm".
                timeRangeList = LanguageUtils.getDayTimeList();
                openText.setText(getText(R.string.raise_hand));
                setToolbarTitle(getString(R.string.raise_hand));
                switchOn = (boolean) SPUtils.getUserPreference(context, "RAISE_BRIGHT", false);
                startHour = (int) SPUtils.getUserPreference(context, "RAISE_BRIGHT_START", 0);
                startMinute = (int) SPUtils.getUserPreference(context, "RAISE_BRIGHT_START_MINUTE", 0);
                endHour = (int) SPUtils.getUserPreference(context, "RAISE_BRIGHT_END", 0);
                endMinute = (int) SPUtils.getUserPreference(context, "RAISE_BRIGHT_END_MINUTE", 0);
                openSwitch.setChecked(switchOn);
                startIndex = timeRangeList.indexOf(String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute));
                endIndex = timeRangeList.indexOf(String.format(Locale.ENGLISH, "%02d", endHour) + ":" + String.format(Locale.ENGLISH, "%02d", endMinute));
                break;
            case 6: // 定时健康检测
                timeRangeList = LanguageUtils.getDayTimeList();
                openText.setText(getString(R.string.health_detection));
                tipText.setText(getString(R.string.health_detection_tip));
                setToolbarTitle(getString(R.string.health_detection));
                switchOn = (boolean) SPUtils.getUserPreference(context, "HEALTH_SWITCH", false);
                startHour = (int) SPUtils.getUserPreference(context, "HEALTH_START_TIME", 0);
                startMinute = (int) SPUtils.getUserPreference(context, "HEALTH_START_TIME_MIN", 0);
                endHour = (int) SPUtils.getUserPreference(context, "HEALTH_STOP_TIME", 0);
                endMinute = (int) SPUtils.getUserPreference(context, "HEALTH_STOP_TIME_MIN", 0);
                openSwitch.setChecked(switchOn);
                startIndex = timeRangeList.indexOf(String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute));
                endIndex = timeRangeList.indexOf(String.format(Locale.ENGLISH, "%02d", endHour) + ":" + String.format(Locale.ENGLISH, "%02d", endMinute));
                break;
        }
    }

    /**
     * Shows or hides rows per type and touches nothing but visibility. initSavedState later skips
     * any wheel that is not visible, so a wheel hidden here is never filled.
     */
    private void updateVisibility() {
        switch (reminderType) {
            case 0:  //久坐设置
                timeIntervalLayout.setVisibility(View.VISIBLE);
                // Device type 4 has no repeat-day row for sit reminders, in line with loadSettings
                // not reading SIT_REPEAT_WEEK for it.
                if (WearBleManager.getInstance().getDeviceType() == 4) {
                    repeatLayout.setVisibility(View.GONE);
                } else {
                    repeatLayout.setVisibility(View.VISIBLE);
                }
                openLayout.setVisibility(View.VISIBLE);
                // Type 0 is the only type that makes the tip visible here; for the others it keeps
                // whatever visibility it already had.
                tipText.setVisibility(View.VISIBLE);
                break;
            case 1:  //喝水设置
                timeIntervalLayout.setVisibility(View.VISIBLE);
                if (WearBleManager.getInstance().getDeviceType() == 4) {
                    repeatLayout.setVisibility(View.GONE);
                } else {
                    repeatLayout.setVisibility(View.VISIBLE);
                }
                openLayout.setVisibility(View.VISIBLE);
                // With no sit-time wheel and no timeList for drink reminders, defaultInterval
                // stays 0 at save.
                timeWheel_.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                break;
            case 2:  //心率监测设置
                timeIntervalLayout.setVisibility(View.VISIBLE);
                // The heart settings show no repeat row, though their stored days are still saved.
                repeatLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.VISIBLE);
                timeWheel_.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                break;
            case 3:  //提醒模式
                // Only the start wheel remains, used as a single picker over the mode names.
                timeIntervalLayout.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.GONE);
                startText.setVisibility(View.GONE);
                endText.setVisibility(View.GONE);
                endWheel_.setVisibility(View.GONE);
                break;
            // Do-not-disturb and raise-hand share one layout: start and end wheels plus the
            // switch.
            case 4: // 免打扰时段
            case 5: // 亮屏
                timeIntervalLayout.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.VISIBLE);
                break;
            case 6: // 定时健康检测
                // Timed health detection shows the same rows as types 4 and 5 and also hides the
                // sit-time wheel.
                timeIntervalLayout.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.VISIBLE);
                timeWheel_.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds one shared wheel style, loads the settings, then sets up each wheel only when its
     * list has entries and the wheel is visible. Text sizes are given in dp and turned into
     * pixels, 9 for normal items and 10 for the selected one. Each listener writes the picked
     * position into the matching index field.
     */
    @Override
    protected void initSavedState(Bundle savedState) {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = ContextCompat.getColor(context, R.color.color_808080);
        style.textSize = ScreenUtils.dip2px(context, 9.0F);
        style.selectedTextColor = ContextCompat.getColor(context, R.color.color_black);
        style.selectedTextSize = ScreenUtils.dip2px(context, 10.0F);

        // Must run before the checks below, since it sets the lists and indices and may hide the
        // interval wheel.
        loadSettings();

        // Start and end share timeRangeList, so at save both positions index the same list.
        if (timeRangeList != null && timeRangeList.size() > 0 && startWheel_.getVisibility() == View.VISIBLE) {
            startWheel_.setWheelAdapter(new WheelTextAdapter(this));
            startWheel_.setWheelData(timeRangeList);
            startWheel_.setSelection(startIndex);
            startWheel_.setStyle(style);
            startWheel_.setSkin(WheelView.Skin.None);
            startWheel_.setOnWheelItemSelectedListener((position, t) -> setStartIndex(position, t));
        }
        if (timeRangeList != null && timeRangeList.size() > 0 && endWheel_.getVisibility() == View.VISIBLE) {
            endWheel_.setWheelAdapter(new WheelTextAdapter(this));
            endWheel_.setWheelData(timeRangeList);
            endWheel_.setSelection(endIndex);
            endWheel_.setStyle(style);
            endWheel_.setSkin(WheelView.Skin.None);
            endWheel_.setOnWheelItemSelectedListener((position, t) -> setEndIndex(position, t));
        }
        if (timeList != null && timeList.size() > 0 && timeWheel_.getVisibility() == View.VISIBLE) {
            timeWheel_.setWheelAdapter(new WheelTextAdapter(this));
            timeWheel_.setWheelData(timeList);
            timeWheel_.setSelection(timeIndex);
            timeWheel_.setStyle(style);
            timeWheel_.setSkin(WheelView.Skin.None);
            timeWheel_.setOnWheelItemSelectedListener((position, t) -> setTimeIndex(position, t));
        }
        if (intervalList != null && intervalList.size() > 0 && intervalWheel_.getVisibility() == View.VISIBLE) {
            intervalWheel_.setWheelAdapter(new WheelTextAdapter(this));
            intervalWheel_.setWheelData(intervalList);
            intervalWheel_.setSelection(intervalIndex);
            intervalWheel_.setStyle(style);
            intervalWheel_.setSkin(WheelView.Skin.None);
            intervalWheel_.setOnWheelItemSelectedListener((position, t) -> setIntervalIndex(position, t));
        }


    }

    /**
     * Takes the day list returned by the repeat screen under request 1001 and extra "data". A
     * missing or empty list keeps the current days, and the list is refilled in place rather than
     * replaced.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> dataList = data.getStringArrayListExtra("data");
            if (dataList != null && dataList.size() > 0) {
                repeatWeeks.clear();
                repeatWeeks.addAll(dataList);
                repeatText.setText(TextFormatUtils.describeRepeatDays(context, repeatWeeks));
            }
        }
    }

    /**
     * Handles the repeat row and the save button. While HealthSyncManager reports isSynced as
     * true, every click only shows a wait message. Saving needs connect state 2, otherwise it
     * warns and the screen stays open. A save path that completes shows a toast and finishes, but
     * the device type 4 branches that find no config return early and skip storage, the toast and
     * finish.
     */
    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        if (HealthSyncManager.getInstance().isSynced()) {
            Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
            return;
        }
        int id = view.getId();
        if (id == R.id.repeat_setting_layout) {
            // Passes the current days with request code 1001, which onActivityResult matches.
            RepeatActivity.launch(this, repeatWeeks, 1001);
        } else if (id == R.id.toolbar_right) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, R.string.please_connect_device_first, Toast.LENGTH_SHORT).show();
                return;
            }
            // Any type outside 0, 1, 2, 4, 5 and 6, which among the types loadSettings knows means
            // type 3, saves the reminder mode.
            if (reminderType != 0 && reminderType != 1 && reminderType != 2
                    && reminderType != 4 && reminderType != 5 && reminderType != 6) {
                // Position plus one restores the one-based stored value, e.g. position 2 saves 3,
                // and the same value is the single payload byte.
                SPUtils.putUserValue(context, "ALARM_MODE", startIndex + 1);
                // Device types 9 and 10 send through the protocol command object, and every other
                // device type uses the generic send command with fixed command bytes; the same
                // split recurs in the cases below.
                if (9 == WearBleManager.getInstance().getDeviceType() || WearBleManager.getInstance().getDeviceType() == 10) {
                    WearBleManager.getInstance().getProtocolCommand().sendAlarmMode(new byte[]{(byte) (startIndex + 1)});

                } else {
                    WearBleManager.getInstance().getSendCommand().sendKeyCommand((byte) 6, (byte) 101, new byte[]{(byte) (startIndex + 1)});
                }
            } else {
                // These stay 0 when timeRangeList is null or empty.
                int mStartHour = 0;
                int mEndHour = 0;
                int mStartMinute = 0;
                int mEndMinute = 0;

                // Each "HH:mm" entry is split on the colon, so "07:30" gives hour 7 and minute 30;
                // start parts come from startIndex and end parts from endIndex.
                if (timeRangeList != null && timeRangeList.size() > 0) {
                    String[] timeSplit = ((String) timeRangeList.get(startIndex)).split(":");
                    mStartHour = Integer.parseInt(timeSplit[0]);
                }
                if (timeRangeList != null && timeRangeList.size() > 0) {
                    String[] timeSplit = ((String) timeRangeList.get(startIndex)).split(":");
                    mStartMinute = Integer.parseInt(timeSplit[1]);
                }
                if (timeRangeList != null && timeRangeList.size() > 0) {
                    String[] timeSplit = ((String) timeRangeList.get(endIndex)).split(":");
                    mEndHour = Integer.parseInt(timeSplit[0]);
                }
                if (timeRangeList != null && timeRangeList.size() > 0) {
                    String[] timeSplit = ((String) timeRangeList.get(endIndex)).split(":");
                    mEndMinute = Integer.parseInt(timeSplit[1]);
                }
                // The days are joined into one string, which is stored as-is and packed into a
                // single byte by weekToByte for the packets.
                String weeks = TextFormatUtils.joinStrings(repeatWeeks);

                // Sit time from the picked timeList entry; stays 0 for types without a timeList.
                int defaultInterval = 0;
                if (timeList != null && timeList.size() > 0) {
                    defaultInterval = Integer.parseInt((String) timeList.get(timeIndex));
                }
                // Interval from the picked intervalList entry; each entry has to parse as an
                // integer.
                int interval_ = 0;
                if (intervalList != null && intervalList.size() > 0) {
                    interval_ = Integer.parseInt((String) intervalList.get(intervalIndex));
                }

                switch (reminderType) {
                    case 0:
                        // Device type 4 edits the device's config object from the BLE helper and
                        // writes it back through an RxJava Completable, with times as minutes
                        // since midnight.
                        if (WearBleManager.getInstance().getDeviceType() == 4) {
                            BleConnection bleConnection = WristbandApplication.getBleHelper();
                            // Without a config nothing can be sent, so the method returns without
                            // storing the values or closing the screen.
                            if (bleConnection.getWristbandConfig() == null) {
                                return;
                            }
                            ClampedSettings sedentary = bleConnection.getWristbandConfig().getSedentary();
                            sedentary.setEnabled(switchOn);
                            // Sit reminders use whole hours, so hour 9 becomes 540 minutes.
                            sedentary.setStart(mStartHour * 60);
                            sedentary.setEnd(mEndHour * 60);
                            // loadSettings leaves intervalList unset for this device type, so this
                            // guard skips setting the interval here.
                            if (intervalList != null && intervalList.size() > 0) {
                                sedentary.setInterval(interval_);
                            }
                            bleConnection.setSedentaryConfig(sedentary).subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        } else {
                            // Eight bytes: switch, start hour, end hour, day byte, sit time low
                            // and high byte, interval low and high byte. Two-byte values go low
                            // byte first, so 300 gives 0x2C then 0x01.
                            byte[] sedentaryData = new byte[]{(byte) ((switchOn ? 1 : 0)), (byte) mStartHour, (byte) mEndHour,
                                    LanguageUtils.weekToByte(weeks), (byte) (defaultInterval & 0xFF), (byte) (defaultInterval >> 8),
                                    (byte) (interval_ & 0xFF), (byte) (interval_ >> 8)};
                            // Repeat days and sit time are stored only on this path, since device
                            // type 4 has neither.
                            SPUtils.getUserEditor(context)
                                    .putString("SIT_REPEAT_WEEK", weeks)
                                    .putInt("SIT_TIME", defaultInterval)
                                    .apply();
                            if (9 == WearBleManager.getInstance().getDeviceType() || WearBleManager.getInstance().getDeviceType() == 10) {
                                WearBleManager.getInstance().getProtocolCommand().sendSedentaryReminder(sedentaryData);
                            } else {
                                WearBleManager.getInstance().getSendCommand().sendCommand((byte) 37, sedentaryData);
                            }
                        }
                        // Stored for every device type; when there is no interval list the stored
                        // SIT_STEP is kept, with 100 as its default.
                        SPUtils.getUserEditor(context)
                                .putBoolean("SIT_SWITCH", switchOn)
                                .putInt("SIT_START_TIME", mStartHour)
                                .putInt("SIT_STOP_TIME", mEndHour)
                                .putInt("SIT_STEP", intervalList != null && intervalList.size() > 0 ? interval_ : (int) SPUtils.getUserPreference(context, "SIT_STEP", 100))
                                .apply();
                        // Subscribers on the default EventBus learn of the change through this
                        // tag.
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_sit_sedentary"));
                        break;
                    case 1:
                        if (WearBleManager.getInstance().getDeviceType() == 4) {
                            BleConnection bleConnection = WristbandApplication.getBleHelper();
                            if (bleConnection.getWristbandConfig() == null) {
                                return;
                            }
                            app.settings.window.IntervalWindowSettings drinkWater = bleConnection.getWristbandConfig().getDrinkWater();
                            drinkWater.setEnabled(switchOn);
                            // Minutes since midnight, so 08:30 becomes 510.
                            drinkWater.setStart(mStartHour * 60 + mStartMinute);
                            drinkWater.setEnd(mEndHour * 60 + mEndMinute);
                            drinkWater.setInterval(interval_);
                            bleConnection.setDrinkWaterConfig(drinkWater).subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        } else {
                            // Eight bytes: switch, start hour and minute, end hour and minute, day
                            // byte, then the interval low byte and high byte.
                            byte[] drinkData = new byte[]{(byte) ((switchOn ? 1 : 0)), (byte) mStartHour, (byte) mStartMinute, (byte) mEndHour, (byte) mEndMinute,
                                    LanguageUtils.weekToByte(weeks), (byte) (interval_ & 0xff), (byte) (interval_ >> 8)};
                            SPUtils.putUserValue(context, "DRINK_REPEAT_WEEK", weeks);
                            if (9 == WearBleManager.getInstance().getDeviceType() || WearBleManager.getInstance().getDeviceType() == 10) {
                                WearBleManager.getInstance().getProtocolCommand().sendDrinkReminder(drinkData);
                            } else {
                                WearBleManager.getInstance().getSendCommand().sendCommand((byte) 40, drinkData);
                            }
                        }
                        // Stored for every device type, including the joined day string.
                        SPUtils.getUserEditor(context)
                                .putBoolean("DRINK_SWITCH", switchOn)
                                .putString("DRINK_REPEAT_WEEK", weeks)
                                .putInt("DRINK_START_TIME", mStartHour)
                                .putInt("DRINK_START_TIME_MIN", mStartMinute)
                                .putInt("DRINK_STOP_TIME", mEndHour)
                                .putInt("DRINK_STOP_TIME_MIN", mEndMinute)
                                .putInt("DRINK_FREQUENCY", interval_)
                                .apply();
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_water"));
                        break;
                    case 2:
                        // Six bytes: switch as 1 or 0, start hour and minute, end hour and minute,
                        // interval. The interval gets one byte, so the cast keeps only its low 8
                        // bits. This case has no device type 4 branch, so every device gets the
                        // packet.
                        byte[] datas = {(byte) ((switchOn ? Boolean.TRUE : Boolean.FALSE) ? 1 : 0), (byte) mStartHour, (byte) mStartMinute, (byte) mEndHour, (byte) mEndMinute, (byte) interval_};
                        // Stored before the command is sent, unlike the other cases.
                        SPUtils.getUserEditor(context)
                                .putBoolean("HEART_SWITCH", switchOn)
                                .putString("HEART_REPEAT_WEEK", weeks)
                                .putInt("HEART_START_TIME", mStartHour)
                                .putInt("HEART_START_TIME_MIN", mStartMinute)
                                .putInt("HEART_STOP_TIME", mEndHour)
                                .putInt("HEART_STOP_TIME_MIN", mEndMinute)
                                .putInt("HEART_FREQUENCY", interval_)
                                .apply();
                        if (9 == WearBleManager.getInstance().getDeviceType() || WearBleManager.getInstance().getDeviceType() == 10) {
                            WearBleManager.getInstance().getProtocolCommand().sendHeartDetection(datas);
                        } else {
                            WearBleManager.getInstance().getSendCommand().sendKeyCommand((byte) 9, (byte) -110, datas);
                        }
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_heart_detection"));
                        break;
                    case 4:
                        if (WearBleManager.getInstance().getDeviceType() == 4) {
                            BleConnection bleConnection = WristbandApplication.getBleHelper();
                            if (bleConnection.getWristbandConfig() == null) {
                                return;
                            }
                            // Do-not-disturb keeps minutes, so start and end follow the same
                            // arithmetic as the drink case.
                            RangeSettings notDisturb = bleConnection.getWristbandConfig().getNoDisturb();
                            notDisturb.setEnabled(switchOn);
                            notDisturb.setStart(mStartHour * 60 + mStartMinute);
                            notDisturb.setEnd(mEndHour * 60 + mEndMinute);
                            bleConnection.setNotDisturbConfig(notDisturb).subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        } else {
                            // Do-not-disturb packet, 5 bytes: switch, start hour, start minute,
                            // end hour, end minute.
                            byte[] noDisturbData = new byte[]{(byte) ((switchOn ? 1 : 0)), (byte) mStartHour, (byte) mStartMinute, (byte) mEndHour, (byte) mEndMinute};
                            if (9 == WearBleManager.getInstance().getDeviceType() || WearBleManager.getInstance().getDeviceType() == 10) {
                                WearBleManager.getInstance().getProtocolCommand().sendNotDisturb(noDisturbData);
                            } else {
                                WearBleManager.getInstance().getSendCommand().sendKeyCommand((byte) 6, (byte) 100, noDisturbData);
                            }
                        }
                        // Stored for every device type once the send step is passed.
                        SPUtils.getUserEditor(context)
                                .putBoolean("NO_SWITCH", switchOn)
                                .putInt("NO_START_TIME", mStartHour)
                                .putInt("NO_START_TIME_MIN", mStartMinute)
                                .putInt("NO_STOP_TIME", mEndHour)
                                .putInt("NO_STOP_TIME_MIN", mEndMinute)
                                .apply();
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_disturb_mode"));
                        break;
                    case 5:
                        // Only device type 4 is sent a command for raise-hand; for other devices
                        // the choice is only stored.
                        if (WearBleManager.getInstance().getDeviceType() == 4) {
                            BleConnection bleConnection = WristbandApplication.getBleHelper();
                            if (bleConnection.getWristbandConfig() == null) {
                                return;
                            }
                            StartEndSettings settings = bleConnection.getWristbandConfig().getTurnWristLighting();
                            settings.setEnabled(switchOn);
                            settings.setStart(mStartHour*60+mStartMinute);
                            settings.setEnd(mEndHour*60+mEndMinute);
                            bleConnection.setTurnWristLightingConfig(settings).subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                        // No event is posted for this type or for type 6.
                        SPUtils.getUserEditor(context)
                                .putBoolean("RAISE_BRIGHT", switchOn)
                                .putInt("RAISE_BRIGHT_START", mStartHour)
                                .putInt("RAISE_BRIGHT_START_MINUTE", mStartMinute)
                                .putInt("RAISE_BRIGHT_END", mEndHour)
                                .putInt("RAISE_BRIGHT_END_MINUTE", mEndMinute)
                                .apply();
                        break;
                    case 6:
                        if (WearBleManager.getInstance().getDeviceType() == 4) {
                            BleConnection bleConnection = WristbandApplication.getBleHelper();
                            // Unlike the other device type 4 branches, a missing config or health
                            // setting skips the send but still stores the values and closes the
                            // screen.
                            if (bleConnection.getWristbandConfig() != null
                                    && bleConnection.getWristbandConfig().getHealth() != null) {
                                BoundedWindowSettings healthyConfig = bleConnection.getWristbandConfig().getHealth();
                                healthyConfig.setEnabled(switchOn);
                                healthyConfig.setStart(mStartHour * 60 + mStartMinute);
                                healthyConfig.setEnd(mEndHour*60+mEndMinute);
                                bleConnection.setHealthyConfig(healthyConfig).subscribe(new CompletableObserver() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                            }
                        }
                        SPUtils.getUserEditor(context)
                                .putBoolean("HEALTH_SWITCH", switchOn)
                                .putInt("HEALTH_START_TIME", mStartHour)
                                .putInt("HEALTH_START_TIME_MIN", mStartMinute)
                                .putInt("HEALTH_STOP_TIME", mEndHour)
                                .putInt("HEALTH_STOP_TIME_MIN", mEndMinute)
                                .apply();
                        break;
                }

            }
            // Reached by every save path that did not return early; the toast follows issuing the
            // command, not a reply from the device.
            Toast.makeText(context, R.string.save_success, Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    /**
     * Only records the state; nothing reaches the device until save.
     */
    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        switchOn = isChecked;
    }

    /**
     * Wheel callbacks record only the position, and the item object goes unused because save looks
     * the entry up again by index.
     */
    private void setStartIndex(int position, Object o) {
        startIndex = position;
    }

    /**
     * Records the end wheel position that save uses to read the end hour and minute.
     */
    private void setEndIndex(int position, Object o) {
        endIndex = position;
    }

    /**
     * Records the sit-time position that save reads as defaultInterval.
     */
    private void setTimeIndex(int position, Object o) {
        timeIndex = position;
    }

    /**
     * Records the interval position that save reads as interval_.
     */
    private void setIntervalIndex(int position, Object o) {
        intervalIndex = position;
    }
}
