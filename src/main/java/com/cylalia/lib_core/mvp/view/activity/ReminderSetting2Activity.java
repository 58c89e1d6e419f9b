/*
 * Lets the user view and change one wearable-device setting, chosen by the integer "type" extra
 * given to start(), and sends each change to the device as soon as it is made. handleIntent stores
 * the type. initData2 binds the views and calls updateVisibility to show only the rows that type
 * uses. initSavedState then calls loadSettings, which reads stored user preferences into the time,
 * frequency, threshold and repeat-day fields and the matching picker indices. Each edit (switch
 * toggle, wheel-picker submit, repeat-day dialog or mode row tap) updates those fields and calls
 * saveSettings. saveSettings turns the indices back into numbers, sends them over one of four
 * paths chosen by device type, writes the preferences and posts an EventBus event. For type 0, a
 * background query of today's step data feeds buildStepChart, which marks the hours whose steps
 * reach the chosen threshold.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.Lifecycle2;
import app.settings.window.BoundedWindowSettings;
import app.settings.window.ClampedSettings;
import app.settings.window.IntervalWindowSettings;
import app.settings.window.RangeSettings;
import app.settings.window.StartEndSettings;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;
import com.caltenex.ble.conn.bean.CRPSedentaryReminderPeriodInfo;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.ReminderMethodAdapter;
import com.cylalia.lib_core.adapter.WeekCheckAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.ScreenUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.TextFormatUtils;
import com.cylalia.lib_core.widgets.CustomViewDialog;
import com.cylalia.lib_core.widgets.StepWalkView;
import com.cylalia.lib_core.widgets.SwitchButton;
import com.wx.wheelview.widget.WheelView;

import app.device.WearBleManager;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import wristband.BleConnection;
import wristband.WristbandApplication;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

/**
 * The activity is its own SwitchButton listener, so toggling the enable switch lands in
 * onCheckedChanged. The row click listeners registered in initData2 also point at this activity.
 */
public class ReminderSetting2Activity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    /**
     * Screen selector copied from the intent. Values 0 to 6 pick the branches of loadSettings and
     * updateVisibility. saveSettings treats every value outside 0, 1, 2, 4, 5 and 6 as the
     * reminder-mode screen and writes ALARM_MODE from startHourWheelIndex.
     */
    private int reminderType;

    /**
     * Each picker is built on first use and then cached in its field. The submit handlers inside
     * the builders also reach the picker through this field.
     */
    private OptionsPickerView startTimePicker;
    /**
     * startHourWheelIndex indexes optionList for the one-column picker. On the reminder-mode
     * screen (type 3) the same field holds the selected mode's list position instead of an hour.
     */
    private int startHourWheelIndex;
    private int startHour;
    private int startMinute;
    /**
     * startHourIndex and startMinuteIndex index hourList and minuteList, and are used only when
     * optionList is null (the two-column hour/minute picker). The end-time fields below follow the
     * same split.
     */
    private int startHourIndex;
    private int startMinuteIndex;
    private OptionsPickerView endTimePicker;
    private int endHourWheelIndex;
    private int endHour;
    private int endMinute;
    private int endHourIndex;
    private int endMinuteIndex;
    private OptionsPickerView frequencyPicker;
    private OptionsPickerView thresholdPicker;
    /**
     * frequencyValue and thresholdValue hold the numbers read from preferences. After loading,
     * saveSettings recomputes the numbers from the lists at frequencyWheelIndex and
     * thresholdWheelIndex, not from these fields.
     */
    private int frequencyValue;
    private int frequencyWheelIndex;
    private int thresholdWheelIndex;
    private int thresholdValue;

    /**
     * Whether optionList is null decides both the picker shape and how saveSettings reads times
     * back. loadSettings sets it for types 0 and 1 (hour options) and type 3 (mode names), and
     * leaves it null for 2, 4, 5 and 6.
     */
    private List<String> optionList;
    private List<String> hourList;
    private List<String> minuteList;
    /**
     * thresholdList is filled only by the type 0 branch, and only when the device type is not 4.
     * Being null is what buildStepChart and the threshold click test to skip threshold work.
     */
    private List<String> thresholdList;
    private List<String> frequencyList;

    /**
     * Selected repeat days, in the string form produced by TextFormatUtils.splitToDays.
     * loadSettings, the week dialog and onActivityResult replace or refill the list, and
     * saveSettings joins it back into one string.
     */
    private ArrayList<String> repeatDays = new ArrayList<>(7);
    /**
     * The week adapter is shared across every opening of the repeat dialog, so its multi-select
     * mode set in loadSettings stays in force for the whole screen.
     */
    private WeekCheckAdapter weekAdapter = new WeekCheckAdapter();
    private ReminderMethodAdapter methodAdapter = new ReminderMethodAdapter();
    private boolean switchOn;

    private LinearLayoutCompat layoutFrequency;
    private LinearLayoutCompat layoutThreshold;
    private LinearLayoutCompat layoutRepeat;
    private LinearLayoutCompat layoutOpen;
    private LinearLayoutCompat layoutStyle1;
    private LinearLayoutCompat layoutStyle2;
    private LinearLayoutCompat layoutTime;
    private View walkView;
    private TextView repeatContentText;
    private TextView openText;
    private TextView tipText;
    private TextView tipText1;
    private TextView tipText2;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView frequencyText;
    private TextView thresholdText;
    private TextView frequencyTitleText;
    private SwitchButton switchOpen;

    /**
     * Raw list written by queryStepData on a pool thread and read by buildStepChart on the UI
     * thread once runOnUiThread has posted back. Only element 0 is used.
     */
    private List stepDataList;
    private StepWalkView stepWalkView;
    /**
     * Minimum width of the wheel label: a shorter unit string is right-padded with spaces up to 7
     * characters. For example, a 3-character unit gets 4 spaces, and an empty label becomes 7
     * spaces.
     */
    private int padLength = 7;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reminder_setting2;
    }

    @Override
    protected void initData2() {
        // The toolbar button is hidden but still registered, and its click path in onClickView
        // calls saveSettings.
        toolbarRight.setVisibility(View.GONE);
        toolbarRight.setOnClickListener(this);
        toolbarRight.setTextColor(ContextCompat.getColor(this, R.color.color_primary));

        // Every row and text view must be bound here before loadSettings runs from initSavedState,
        // because loadSettings writes straight into these views.
        layoutFrequency = findViewById(R.id.layout_frequency);
        layoutThreshold = findViewById(R.id.layout_threshold_value);
        walkView = findViewById(R.id.rl_walk);
        layoutRepeat = findViewById(R.id.layout_setting_repeat);
        layoutTime = findViewById(R.id.layout_time);
        layoutOpen = findViewById(R.id.layout_open);
        layoutStyle1 = findViewById(R.id.layout_style1);
        layoutStyle2 = findViewById(R.id.layout_style2);
        openText = findViewById(R.id.tv_open);
        tipText = findViewById(R.id.tv_tip);
        tipText1 = findViewById(R.id.tv_tip1);
        tipText2 = findViewById(R.id.tv_tip2);
        startTimeText = findViewById(R.id.tv_start_time);
        endTimeText = findViewById(R.id.tv_end_time);
        frequencyText = findViewById(R.id.tv_frequency_time);
        frequencyTitleText = findViewById(R.id.tv_frequency);
        thresholdText = findViewById(R.id.tv_threshold_value);
        repeatContentText = findViewById(R.id.tv_repeat_content);
        stepWalkView = findViewById(R.id.sv_walk);
        switchOpen = findViewById(R.id.switch_open);
        // From this point, any change of the switch calls onCheckedChanged, which saves at once.
        switchOpen.setOnCheckedChangeListener(this);
        findViewById(R.id.layout_start_time).setOnClickListener(this);
        findViewById(R.id.layout_end_time).setOnClickListener(this);
        layoutFrequency.setOnClickListener(this);
        layoutThreshold.setOnClickListener(this);
        layoutRepeat.setOnClickListener(this);

        // updateVisibility reads reminderType, so the type must already be set by handleIntent.
        // With the field's default of 0, the sedentary rows would be shown.
        updateVisibility();
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    /**
     * Loads the current type's stored values and puts them on screen. Stored hours and minutes are
     * formatted as two-digit strings and looked up in the option lists to find the wheel indices,
     * so a stored value absent from a list gives index -1. Only the frequency in type 1 and the
     * threshold in type 0 fall back to a default when that happens.
     */
    private void loadSettings() {

        switch (reminderType) {
            //久坐提醒
            case 0:
                // The step query runs on the shared thread pool, and the chart is drawn later,
                // once queryStepData posts back to the UI thread.
                AppUtils.threadPool.execute(() -> queryStepData());
                optionList = LocaleUtils.getHourOptions(false);
                frequencyList = LocaleUtils.getSedentaryFrequencyList();

                // Device type 4 skips threshold and repeat-day loading entirely, which leaves
                // thresholdList null and repeatDays at its initial empty list for the sedentary
                // screen.
                if (WearBleManager.getInstance().getDeviceType() != 4) {
                    if (WearBleManager.getInstance().getDeviceType() == 8) {
                        thresholdList = LocaleUtils.getCrpThresholdList();
                    } else {
                        thresholdList = LocaleUtils.getThresholdList();
                    }

                    // For device type 10, sub-type 2, the week list becomes multi-select. A stored
                    // repeat string that contains no "1" character is replaced by an empty string
                    // before splitToDays parses it.
                    String repeatString = (String) SPUtils.getUserPreference(context, "SIT_REPEAT_WEEK", "");
                    if (WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2) {
                        weekAdapter.setMultiSelect(true);//设置为多选
                        if (repeatString != null && !repeatString.contains("1")) {
                            repeatString = "";
                        }
                    }
                    repeatDays = TextFormatUtils.splitToDays(repeatString);
                    // SIT_STEP defaults to 100. If the stored number is not in thresholdList, both
                    // the value and its index are reset to the entry "100".
                    thresholdValue = (int) SPUtils.getUserPreference(context, "SIT_STEP", 100);
                    thresholdWheelIndex = thresholdList.indexOf(String.valueOf(thresholdValue));
                    if (thresholdWheelIndex == -1) {
                        thresholdValue = 100;
                        thresholdWheelIndex = thresholdList.indexOf(String.valueOf(100));
                    }

                    repeatContentText.setText(TextFormatUtils.describeRepeatDays(context, repeatDays));
                    thresholdText.setText("" + thresholdValue);

                }

                tipText1.setVisibility(View.VISIBLE);
                tipText2.setVisibility(View.VISIBLE);

                tipText1.setText(getString(R.string.sedentary_reminder_tips1));
                tipText2.setText(getString(R.string.sedentary_reminder_tips2));
                setToolbarTitle(getString(R.string.sedentary_reminder));


                // The sedentary screen stores whole hours only. Start and stop default to 0 and
                // the frequency to 30, with no minute keys read.
                switchOn = (boolean) SPUtils.getUserPreference(context, "SIT_SWITCH", false);
                startHour = (int) SPUtils.getUserPreference(context, "SIT_START_TIME", 0);
                endHour = (int) SPUtils.getUserPreference(context, "SIT_STOP_TIME", 0);
                frequencyValue = (int) SPUtils.getUserPreference(context, "SIT_TIME", 30);

                switchOpen.setChecked(switchOn);

                // Hours are matched against optionList entries of the form "HH:00". For example,
                // start hour 9 looks up "09:00", and the found index both chooses the displayed
                // text and sets where the picker opens.
                startHourWheelIndex = optionList.indexOf(String.format(Locale.ENGLISH, "%02d", startHour) + ":00");
                endHourWheelIndex = optionList.indexOf(String.format(Locale.ENGLISH, "%02d", endHour) + ":00");
                frequencyWheelIndex = frequencyList.indexOf(String.valueOf(frequencyValue));

                startTimeText.setText(optionList.get(startHourWheelIndex));
                endTimeText.setText(optionList.get(endHourWheelIndex));
                frequencyText.setText(frequencyValue + getString(R.string.string_minute_unit));

                break;

            //喝水提醒
            case 1:
                hourList = LocaleUtils.getHourList();
                minuteList = LocaleUtils.getMinuteList();
                // Device type 8 gets its own drink-frequency list, so the valid frequency values
                // differ by device.
                if (WearBleManager.getInstance().getDeviceType() == 8) {
                    frequencyList = LocaleUtils.getCrpDrinkFrequencyList();
                } else {
                    frequencyList = LocaleUtils.getDrinkFrequencyList();
                }

                openText.setText(getText(R.string.water_reminder));
                setToolbarTitle(getString(R.string.water_reminder));

                // As on the sedentary screen, device type 4 loads no repeat days here.
                if (WearBleManager.getInstance().getDeviceType() != 4) {


                    String repeatString = (String) SPUtils.getUserPreference(context, "DRINK_REPEAT_WEEK", "");
                    if (WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2) {
                        weekAdapter.setMultiSelect(true);//设置为多选
                        if (repeatString != null && !repeatString.contains("1")) {
                            repeatString = "";
                        }
                    }


                    repeatDays = TextFormatUtils.splitToDays(repeatString);
                    repeatContentText.setText(TextFormatUtils.describeRepeatDays(context, repeatDays));
                }
                // The drink screen stores minutes as well as hours, and its frequency defaults to
                // 30.
                switchOn = (boolean) SPUtils.getUserPreference(context, "DRINK_SWITCH", false);
                startHour = (int) SPUtils.getUserPreference(context, "DRINK_START_TIME", 0);
                startMinute = (int) SPUtils.getUserPreference(context, "DRINK_START_TIME_MIN", 0);
                endHour = (int) SPUtils.getUserPreference(context, "DRINK_STOP_TIME", 0);
                endMinute = (int) SPUtils.getUserPreference(context, "DRINK_STOP_TIME_MIN", 0);
                frequencyValue = (int) SPUtils.getUserPreference(context, "DRINK_FREQUENCY", 30);

                // optionList is set here too. The drink start and end pickers therefore show one
                // column from it, and saveSettings reads hour and minute from the chosen "HH:MM"
                // entry rather than from hourList and minuteList.
                optionList = LocaleUtils.getHourOptions(false);

                startHourWheelIndex = optionList.indexOf(String.format(Locale.ENGLISH, "%02d", startHour) + ":00");
                endHourWheelIndex = optionList.indexOf(String.format(Locale.ENGLISH, "%02d", endHour) + ":00");

                switchOpen.setChecked(switchOn);

                startHourIndex = hourList.indexOf(String.format(Locale.ENGLISH, "%02d", startHour));
                startMinuteIndex = minuteList.indexOf(String.format(Locale.ENGLISH, "%02d", startMinute));
                endHourIndex = hourList.indexOf(String.format(Locale.ENGLISH, "%02d", endHour));
                endMinuteIndex = minuteList.indexOf(String.format(Locale.ENGLISH, "%02d", endMinute));
                frequencyWheelIndex = frequencyList.indexOf(String.valueOf(frequencyValue));
                // A stored frequency that is not in the current device's list is replaced by 30
                // and re-indexed, so switching device type cannot leave the frequency wheel at -1.
                if (frequencyWheelIndex == -1) {
                    frequencyValue = 30;
                    frequencyWheelIndex = frequencyList.indexOf(String.valueOf(30));
                }

                // The text shows the stored numbers directly; for example, start 8 and 5 display
                // as "08:05".
                startTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", startHour, startMinute));
                endTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", endHour, endMinute));
                frequencyText.setText(frequencyValue + getString(R.string.string_minute_unit));

                break;

            //心率检测
            case 2:
                // optionList is left null here, so the heart pickers have two columns (hour and
                // minute). The frequency defaults to 10.
                hourList = LocaleUtils.getHourList();
                minuteList = LocaleUtils.getMinuteList();
                frequencyList = LocaleUtils.getHeartFrequencyList();

                openText.setText(getText(R.string.heart_detection));
                tipText1.setVisibility(View.VISIBLE);
                tipText1.setText(getString(R.string.heart_rate_detection_tips));
                setToolbarTitle(getString(R.string.heart_detection));

                switchOn = (boolean) SPUtils.getUserPreference(context, "HEART_SWITCH", false);
                // Repeat days are loaded without a device check, although updateVisibility always
                // hides the repeat row for this type.
                repeatDays = TextFormatUtils.splitToDays((String) SPUtils.getUserPreference(context, "HEART_REPEAT_WEEK", ""));
                startHour = (int) SPUtils.getUserPreference(context, "HEART_START_TIME", 0);
                startMinute = (int) SPUtils.getUserPreference(context, "HEART_START_TIME_MIN", 0);
                endHour = (int) SPUtils.getUserPreference(context, "HEART_STOP_TIME", 0);
                endMinute = (int) SPUtils.getUserPreference(context, "HEART_STOP_TIME_MIN", 0);
                frequencyValue = (int) SPUtils.getUserPreference(context, "HEART_FREQUENCY", 10);

                switchOpen.setChecked(switchOn);
                repeatContentText.setText(TextFormatUtils.describeRepeatDays(context, repeatDays));

                startHourIndex = hourList.indexOf(String.format(Locale.ENGLISH, "%02d", startHour));
                startMinuteIndex = minuteList.indexOf(String.format(Locale.ENGLISH, "%02d", startMinute));
                endHourIndex = hourList.indexOf(String.format(Locale.ENGLISH, "%02d", endHour));
                endMinuteIndex = minuteList.indexOf(String.format(Locale.ENGLISH, "%02d", endMinute));
                frequencyWheelIndex = frequencyList.indexOf(String.valueOf(frequencyValue));

                startTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", startHour, startMinute));
                endTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", endHour, endMinute));
                frequencyText.setText(frequencyValue + getString(R.string.string_minute_unit));

                break;

            //提醒模式
            case 3:
                // The mode names come from a string array. Because optionList is then non-null,
                // saveSettings must return on the mode path before it tries to parse entries as
                // times.
                optionList = Arrays.asList(getResources().getStringArray(R.array.reminder_mode_array));
                setToolbarTitle(getString(R.string.reminder_mode));

                // ALARM_MODE is stored 1-based and converted to a 0-based list position. For
                // example, the default 3 selects row 2.
                startHourWheelIndex = ((int) SPUtils.getUserPreference(context, "ALARM_MODE", 3)) - 1;
                methodAdapter.setDatas(optionList);
                methodAdapter.setSelectedPosition(startHourWheelIndex);
                break;

            //勿扰模式
            case 4:
                // Do-not-disturb has no frequency or threshold list, so saveSettings computes 0
                // for both.
                hourList = LocaleUtils.getHourList();
                minuteList = LocaleUtils.getMinuteList();
                openText.setText(getText(R.string.disturb_mode));
                tipText.setText(getString(R.string.quiet_mode_tips));
                setToolbarTitle(getString(R.string.disturb_mode));

                switchOn = (boolean) SPUtils.getUserPreference(context, "NO_SWITCH", false);
                startHour = (int) SPUtils.getUserPreference(context, "NO_START_TIME", 0);
                startMinute = (int) SPUtils.getUserPreference(context, "NO_START_TIME_MIN", 0);
                endHour = (int) SPUtils.getUserPreference(context, "NO_STOP_TIME", 0);
                endMinute = (int) SPUtils.getUserPreference(context, "NO_STOP_TIME_MIN", 0);


                switchOpen.setChecked(switchOn);
                startHourIndex = hourList.indexOf(String.format(Locale.ENGLISH, "%02d", startHour));
                startMinuteIndex = minuteList.indexOf(String.format(Locale.ENGLISH, "%02d", startMinute));
                endHourIndex = hourList.indexOf(String.format(Locale.ENGLISH, "%02d", endHour));
                endMinuteIndex = minuteList.indexOf(String.format(Locale.ENGLISH, "%02d", endMinute));

                startTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", startHour, startMinute));
                endTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", endHour, endMinute));
                break;

            //抬腕亮屏
            case 5:
                hourList = LocaleUtils.getHourList();
                minuteList = LocaleUtils.getMinuteList();

                openText.setText(getText(R.string.raise_hand));
                setToolbarTitle(getString(R.string.raise_hand));

                // The raise-to-wake keys use a _MINUTE suffix rather than the _MIN suffix of the
                // other screens, and saveSettings writes the same names back.
                switchOn = (boolean) SPUtils.getUserPreference(context, "RAISE_BRIGHT", false);
                startHour = (int) SPUtils.getUserPreference(context, "RAISE_BRIGHT_START", 0);
                startMinute = (int) SPUtils.getUserPreference(context, "RAISE_BRIGHT_START_MINUTE", 0);
                endHour = (int) SPUtils.getUserPreference(context, "RAISE_BRIGHT_END", 0);
                endMinute = (int) SPUtils.getUserPreference(context, "RAISE_BRIGHT_END_MINUTE", 0);

                switchOpen.setChecked(switchOn);
                startHourIndex = hourList.indexOf(String.format(Locale.ENGLISH, "%02d", startHour));
                startMinuteIndex = minuteList.indexOf(String.format(Locale.ENGLISH, "%02d", startMinute));
                endHourIndex = hourList.indexOf(String.format(Locale.ENGLISH, "%02d", endHour));
                endMinuteIndex = minuteList.indexOf(String.format(Locale.ENGLISH, "%02d", endMinute));

                startTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", startHour, startMinute));
                endTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", endHour, endMinute));

                break;


            case 6:
                hourList = LocaleUtils.getHourList();
                minuteList = LocaleUtils.getMinuteList();

                openText.setText(getString(R.string.health_detection));
                tipText.setText(getString(R.string.health_detection_tip));
                setToolbarTitle(getString(R.string.health_detection));

                // The health screen follows the same two-column time layout as types 4 and 5, with
                // no frequency.
                switchOn = (boolean) SPUtils.getUserPreference(context, "HEALTH_SWITCH", false);
                startHour = (int) SPUtils.getUserPreference(context, "HEALTH_START_TIME", 0);
                startMinute = (int) SPUtils.getUserPreference(context, "HEALTH_START_TIME_MIN", 0);
                endHour = (int) SPUtils.getUserPreference(context, "HEALTH_STOP_TIME", 0);
                endMinute = (int) SPUtils.getUserPreference(context, "HEALTH_STOP_TIME_MIN", 0);


                switchOpen.setChecked(switchOn);

                startHourIndex = hourList.indexOf(String.format(Locale.ENGLISH, "%02d", startHour));
                startMinuteIndex = minuteList.indexOf(String.format(Locale.ENGLISH, "%02d", startMinute));
                endHourIndex = hourList.indexOf(String.format(Locale.ENGLISH, "%02d", endHour));
                endMinuteIndex = minuteList.indexOf(String.format(Locale.ENGLISH, "%02d", endMinute));

                startTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", startHour, startMinute));
                endTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", endHour, endMinute));
                break;

            default:
                break;

        }
    }

    /**
     * Shows or hides rows for the current type. Rows that a case does not mention keep whatever
     * visibility the layout gives them. Only type 3 swaps layoutStyle1 for layoutStyle2 and wires
     * the mode list.
     */
    private void updateVisibility() {
        switch (reminderType) {
            case 0:
                layoutFrequency.setVisibility(View.VISIBLE);
                walkView.setVisibility(View.VISIBLE);
                frequencyTitleText.setText(getString(R.string.sedentary_reminder));
                // The repeat row is hidden for device types 4 and 8, which matches loadSettings
                // and saveSettings not using repeat days on those paths.
                if (WearBleManager.getInstance().getDeviceType() == 4 || WearBleManager.getInstance().getDeviceType() == 8) {
                    layoutRepeat.setVisibility(View.GONE);
                } else {
                    layoutRepeat.setVisibility(View.VISIBLE);
                }
                layoutOpen.setVisibility(View.VISIBLE);

                break;
            case 1:
                layoutFrequency.setVisibility(View.VISIBLE);
                walkView.setVisibility(View.GONE);
                if (WearBleManager.getInstance().getDeviceType() == 4 || WearBleManager.getInstance().getDeviceType() == 8) {
                    layoutRepeat.setVisibility(View.GONE);
                } else {
                    layoutRepeat.setVisibility(View.VISIBLE);
                }
                layoutOpen.setVisibility(View.VISIBLE);
                break;
            case 2:
                layoutFrequency.setVisibility(View.VISIBLE);
                walkView.setVisibility(View.GONE);
                // For device type 8 the whole time row is hidden on the heart screen. The
                // device-type-8 branch of saveSettings uses only the switch and the frequency.
                if (WearBleManager.getInstance().getDeviceType() == 8) {
                    layoutTime.setVisibility(View.GONE);
                }
                layoutRepeat.setVisibility(View.GONE);
                layoutOpen.setVisibility(View.VISIBLE);
                break;
            case 4:
            case 5:
                layoutFrequency.setVisibility(View.GONE);
                walkView.setVisibility(View.GONE);
                layoutRepeat.setVisibility(View.GONE);
                layoutOpen.setVisibility(View.VISIBLE);
                break;
            case 3:
                layoutFrequency.setVisibility(View.GONE);
                walkView.setVisibility(View.GONE);
                layoutRepeat.setVisibility(View.GONE);
                layoutOpen.setVisibility(View.GONE);
                layoutStyle1.setVisibility(View.GONE);
                layoutStyle2.setVisibility(View.VISIBLE);
                // The mode list is bound here rather than in initData2, and a tapped row goes
                // straight to onModeSelected, which saves at once.
                RecyclerView listView = findViewById(R.id.rv_list);
                listView.setLayoutManager(new LinearLayoutManager(this));
                listView.setAdapter(methodAdapter);
                methodAdapter.setListener(position -> onModeSelected(position));
                break;

            case 6:
                layoutFrequency.setVisibility(View.GONE);
                walkView.setVisibility(View.GONE);
                layoutRepeat.setVisibility(View.GONE);
                layoutOpen.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = ContextCompat.getColor(context, R.color.color_808080);
        style.textSize = ScreenUtils.toPx(context, 9.0F);
        style.selectedTextColor = ContextCompat.getColor(context, R.color.color_black);
        style.selectedTextSize = ScreenUtils.toPx(context, 10.0F);
        // loadSettings runs from here and writes into views bound in initData2 using the type
        // stored by handleIntent, so both must have run before this call.
        loadSettings();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        //获取参数
        if (intent != null) {
            // A missing "type" extra yields -1 and the activity is finished.
            reminderType = intent.getIntExtra("type", -1);
            if (reminderType == -1) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 with a non-empty "data" list refills repeatDays in place. An empty or
        // missing list leaves it unchanged. No saveSettings call follows, so the device only sees
        // the new days on the next save.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("data");
                if (list != null && list.size() > 0) {
                    repeatDays.clear();
                    repeatDays.addAll(list);
                    repeatContentText.setText(TextFormatUtils.describeRepeatDays(context, repeatDays));
                }
            }
        }
    }

    /**
     * Builds the start-time wheel. It uses one column from optionList when that list is set;
     * otherwise it uses two independent columns, hourList and minuteList, opened at the stored
     * indices. The result is kept in startTimePicker as well as returned, because the submit
     * button's handler refers to that field.
     */
    private OptionsPickerView buildStartTimePicker(String title, String str) {

        List options1 = optionList;
        List options2 = null;
        int option1 = startHourWheelIndex;
        int option2 = 0;

        // A null optionList marks the two-column screens (types 2, 4, 5 and 6).
        if (options1 == null) {
            options1 = hourList;
            options2 = minuteList;
            option1 = startHourIndex;
            option2 = startMinuteIndex;
        }


        // A null label is treated as empty, so padding still produces a 7-space label.
        if (str == null) {
            str = "";
        }

        StringBuffer sb = new StringBuffer(str);

        // Pads the label to padLength characters; for example, a 2-character label gets 5 trailing
        // spaces.
        if (padLength > str.length()) {
            for (int index = 0; index < padLength - str.length(); index++) {
                sb.append(" ");
            }
        }

        // The select listener forwards the chosen wheel positions to onStartTimePicked, which
        // updates the field and saves.
        startTimePicker = new OptionsPickerBuilder(this, (options1_, options2_, options3, v) -> ReminderSetting2Activity.this.onStartTimePicked(options1_, options2_, options3, v))
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.sure))
                .setTitleText(title)
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                .setSelectOptions(option1, option2)//设置默认选中项
                .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                .setTitleColor(getResources().getColor(R.color.color_888888))
                .setCancelColor(getResources().getColor(R.color.color_ED3131))
                .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                .isRestoreItem(true)
                .setOutSideColor(0)
                .isCenterLabel(true)

                .setLabels(sb.toString(), "", "")

                .isDialog(true)
                .setLineSpacingMultiplier(2.6f)
                .setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Replaces the library's default title and submit handling with the custom
                        // layout's own views.
                        final TextView tv_title = v.findViewById(R.id.tv_title);
                        final TextView tvSubmit = v.findViewById(R.id.tv_pos);
                        // 修改默认对齐方式与间隙
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                Gravity.BOTTOM);
                        // Full width, anchored to the bottom, with no side margins.
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        v.setLayoutParams(params);

                        tv_title.setText(title);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel positions to the select
                                // listener given to the builder; dismiss then closes the dialog.
                                // Without returnData the choice would be discarded.
                                startTimePicker.returnData();
                                startTimePicker.dismiss();
                            }
                        });
                    }
                })
                .build();
        // Tapping the area outside the wheel closes the picker without returning data, so nothing
        // is saved.
        startTimePicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker.dismiss();
            }
        });
        // Slide animation and bottom gravity on the dialog window keep the sheet attached to the
        // screen's bottom edge.
        startTimePicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
        startTimePicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        //设置宽占满屏幕
        Window window = startTimePicker.getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copies the current attributes before widening them, so only the width changes and
            // the window's other settings are kept.
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // setNPicker sets the columns independently; a null second list gives a single column.
        startTimePicker.setNPicker(options1, options2, null);
        return startTimePicker;
    }

    /**
     * Same construction as buildStartTimePicker, but it starts from the end indices and reports to
     * onEndTimePicked.
     */
    private OptionsPickerView buildEndTimePicker(String title, String str) {

        List options1 = optionList;
        List options2 = null;
        int option1 = endHourWheelIndex;
        int option2 = 0;

        // Same null-optionList switch to the two-column hour/minute wheels as the start picker.
        if (options1 == null) {
            options1 = hourList;
            options2 = minuteList;
            option1 = endHourIndex;
            option2 = endMinuteIndex;
        }

        if (str == null) {
            str = "";
        }

        StringBuffer sb = new StringBuffer(str);

        if (padLength > str.length()) {
            for (int index = 0; index < padLength - str.length(); index++) {
                sb.append(" ");
            }
        }

        // Selections from this picker update the end fields only, then save.
        endTimePicker = new OptionsPickerBuilder(this, (options1_, options2_, options3, v) -> ReminderSetting2Activity.this.onEndTimePicked(options1_, options2_, options3, v))
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.sure))
                .setTitleText(title)
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                .setSelectOptions(option1, option2)//设置默认选中项
                .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                .setTitleColor(getResources().getColor(R.color.color_888888))
                .setCancelColor(getResources().getColor(R.color.color_ED3131))
                .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                .isRestoreItem(true)
                .setOutSideColor(0)
                .isCenterLabel(true)

                .setLabels(sb.toString(), "", "")

                .isDialog(true)
                .setLineSpacingMultiplier(2.6f)
                .setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_title = v.findViewById(R.id.tv_title);
                        final TextView tvSubmit = v.findViewById(R.id.tv_pos);
                        // 修改默认对齐方式与间隙
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                Gravity.BOTTOM);
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        v.setLayoutParams(params);

                        tv_title.setText(title);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Delivers the end-time wheel positions to onEndTimePicked before
                                // closing.
                                endTimePicker.returnData();
                                endTimePicker.dismiss();
                            }
                        });
                    }
                })
                .build();
        // Dismissing from outside leaves the end time unchanged.
        endTimePicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTimePicker.dismiss();
            }
        });
        endTimePicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
        endTimePicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        //设置宽占满屏幕
        Window window = endTimePicker.getDialog().getWindow();
        // Same full-width override as the start picker's window.
        if (window != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        endTimePicker.setNPicker(options1, options2, null);
        return endTimePicker;
    }

    /**
     * Builds a one-column wheel from the given list, opened at index, with str as its padded unit
     * label. The caller supplies the listener, so selection handling stays in onFrequencyPicked.
     */
    private OptionsPickerView buildFrequencyPicker(String title, List list, int index, String str, OnOptionsSelectListener listener) {
        List options1 = list;
        int option1 = index;
        if (str == null) {
            str = "";
        }

        StringBuffer sb = new StringBuffer(str);

        if (padLength > str.length()) {
            for (int j = 0; j < padLength - str.length(); j++) {
                sb.append(" ");
            }
        }

        frequencyPicker = new OptionsPickerBuilder(this, listener
        )
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.sure))
                .setTitleText(title)
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                .setSelectOptions(option1)//设置默认选中项
                .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                .setTitleColor(getResources().getColor(R.color.color_888888))
                .setCancelColor(getResources().getColor(R.color.color_ED3131))
                .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                .isRestoreItem(true)
                .setOutSideColor(0)
                .isCenterLabel(true)

                .setLabels(sb.toString(), "", "")

                .isDialog(true)
                .setLineSpacingMultiplier(2.6f)
                .setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_title = v.findViewById(R.id.tv_title);
                        final TextView tvSubmit = v.findViewById(R.id.tv_pos);
                        // 修改默认对齐方式与间隙
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                Gravity.BOTTOM);
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        v.setLayoutParams(params);

                        tv_title.setText(title);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the selected frequency position to the caller's listener,
                                // then closes.
                                frequencyPicker.returnData();
                                frequencyPicker.dismiss();
                            }
                        });
                    }
                })
                .build();
        frequencyPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frequencyPicker.dismiss();
            }
        });

        frequencyPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
        frequencyPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        //设置宽占满屏幕
        Window window = frequencyPicker.getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        // setPicker with one list gives a single linked column.
        frequencyPicker.setPicker(options1);
        return frequencyPicker;
    }

    /**
     * Same one-column builder as buildFrequencyPicker, kept in thresholdPicker so its own submit
     * handler can reach it.
     */
    private OptionsPickerView buildThresholdPicker(String title, List list, int index, String str, OnOptionsSelectListener listener
    ) {
        List options1 = list;
        int option1 = index;
        if (str == null) {
            str = "";
        }

        StringBuffer sb = new StringBuffer(str);

        if (padLength > str.length()) {
            for (int j = 0; j < padLength - str.length(); j++) {
                sb.append(" ");
            }
        }

        thresholdPicker = new OptionsPickerBuilder(this, listener
        )
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.sure))
                .setTitleText(title)
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                .setSelectOptions(option1)//设置默认选中项
                .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                .setTitleColor(getResources().getColor(R.color.color_888888))
                .setCancelColor(getResources().getColor(R.color.color_ED3131))
                .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                .isRestoreItem(true)
                .setOutSideColor(0)
                .isCenterLabel(true)

                .setLabels(sb.toString(), "", "")

                .isDialog(true)
                .setLineSpacingMultiplier(2.6f)
                .setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_title = v.findViewById(R.id.tv_title);
                        final TextView tvSubmit = v.findViewById(R.id.tv_pos);
                        // 修改默认对齐方式与间隙
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                Gravity.BOTTOM);
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        v.setLayoutParams(params);

                        tv_title.setText(title);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the selected threshold position to onThresholdPicked, then
                                // closes.
                                thresholdPicker.returnData();
                                thresholdPicker.dismiss();
                            }
                        });
                    }
                })
                .build();
        thresholdPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thresholdPicker.dismiss();
            }
        });

        thresholdPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
        thresholdPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        //设置宽占满屏幕
        Window window = thresholdPicker.getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        // Only the threshold strings are shown; the number is parsed from them later.
        thresholdPicker.setPicker(options1);
        return thresholdPicker;
    }

    /**
     * The new state is kept in switchOn even when saveSettings then refuses to send, so a later
     * successful save sends whatever the switch last showed.
     */
    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean checked) {
        switchOn = checked;
        saveSettings();
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);

        // While HealthSyncManager.isSynced() returns true, every click here, including the toolbar
        // save, is refused with a toast.
        if (HealthSyncManager.getInstance().isSynced()) {
            Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
            return;
        }

        int vId = v.getId();
        if (vId == R.id.layout_start_time) {
            // Built on the first tap only. Later taps reuse the same picker instead of rebuilding
            // it from the current indices.
            if (startTimePicker == null) {
                startTimePicker = buildStartTimePicker(getString(R.string.app_begin_time), "");
            }
            startTimePicker.show();

        } else if (vId == R.id.layout_end_time) {
            if (endTimePicker == null) {
                endTimePicker = buildEndTimePicker(getString(R.string.app_end_time), "");
            }
            endTimePicker.show();
        } else if (vId == R.id.layout_frequency) {
            if (frequencyPicker == null) {
                frequencyPicker = buildFrequencyPicker(getString(R.string.app_frequency),
                        frequencyList, frequencyWheelIndex, getString(R.string.string_minute_unit),
                        (options1, options2, options3, v1) -> ReminderSetting2Activity.this.onFrequencyPicked(options1, options2, options3, v1));
            }
            frequencyPicker.show();
        } else if (vId == R.id.layout_threshold_value && thresholdList != null) {
            if (thresholdPicker == null) {
                thresholdPicker = buildThresholdPicker(getString(R.string.app_threshold),
                        thresholdList, thresholdWheelIndex, getString(R.string.string_sport_step),
                        (options1, options2, options3, v1) -> ReminderSetting2Activity.this.onThresholdPicked(options1, options2, options3, v1));
            }
            thresholdPicker.show();
        } else if (vId == R.id.layout_setting_repeat) {
            // A new dialog is created on each tap, but it reuses the shared weekAdapter, seeded
            // with the current repeatDays.
            CustomViewDialog dialog = new CustomViewDialog(context);

            dialog.inflateView(R.layout.view_options_week_check_dialog, new CustomViewDialog.OnViewListener() {

                @Override
                public void onView(View view) {
                    RecyclerView listView = view.findViewById(R.id.rv_list);
                    listView.setLayoutManager(new LinearLayoutManager(ReminderSetting2Activity.this));
                    listView.setAdapter(weekAdapter);
                    weekAdapter.setCheckStates(repeatDays);
                    final TextView tvSubmit = view.findViewById(R.id.tv_pos);
                    final TextView tvCancel = view.findViewById(R.id.tv_cancel);
                    final TextView tvTitle = view.findViewById(R.id.tv_title);
                    tvTitle.setText(getString(R.string.app_repeat));
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty selection keeps the old days and skips saving. A non-empty
                            // list replaces repeatDays (by reference, not a copy), updates the
                            // summary text and saves.
                            ArrayList<String> list = weekAdapter.getCheckStates();
                            if (list != null && list.size() > 0) {
                                repeatDays = list;
                                repeatContentText.setText(TextFormatUtils.describeRepeatDays(context, repeatDays));
                                saveSettings();
                            }
                            dialog.dismiss();
                        }
                    });
                    tvCancel.setOnClickListener(v -> dialog.dismiss());
                    // Tapping the dialog's root view closes it without applying the checks.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }).show();

        } else if (vId == R.id.toolbar_right) {
            // Explicit save from the toolbar button; it is subject to the same sync and connection
            // checks as every other save.
            saveSettings();

        }
    }

    /**
     * Stores the chosen positions and shows the time. In the one-column case, option1 indexes
     * optionList and option2 is ignored. Otherwise the hourList and minuteList entries are joined
     * with ":". Then saveSettings sends the change at once.
     */
    private void onStartTimePicked(int option1, int option2, int option3, View v) {
        //返回的分别是三个级别的选中位置
        if (optionList != null) {
            startHourWheelIndex = option1;
            String tx = optionList.get(option1);
            startTimeText.setText(tx);
        } else {
            startHourIndex = option1;
            startMinuteIndex = option2;
            String tx = hourList.get(option1) + ":"
                    + minuteList.get(option2);
            startTimeText.setText(tx);
        }
        saveSettings();
    }

    /**
     * Mirror of onStartTimePicked, updating only the end fields and text before saving.
     */
    private void onEndTimePicked(int option1, int option2, int option3, View v) {
        //返回的分别是三个级别的选中位置
        if (optionList != null) {
            endHourWheelIndex = option1;
            String tx = optionList.get(option1);
            endTimeText.setText(tx);
        } else {
            endHourIndex = option1;
            endMinuteIndex = option2;
            String tx = hourList.get(option1) + ":"
                    + minuteList.get(option2);
            endTimeText.setText(tx);
        }
        saveSettings();
    }

    /**
     * Only the index is stored; saveSettings reads the number back from frequencyList at that
     * index, and the text appends the minute unit to the raw entry.
     */
    private void onFrequencyPicked(int option1, int option2, int option3, View v) {

        frequencyWheelIndex = option1;
        String tx = frequencyList.get(option1);
        frequencyText.setText(tx + getString(R.string.string_minute_unit));
        saveSettings();
    }

    /**
     * The chart is rebuilt before saving, so the hour marks reflect the new threshold even if the
     * save is refused.
     */
    private void onThresholdPicked(int option1, int option2, int option3, View v) {

        thresholdWheelIndex = option1;
        String tx = thresholdList.get(option1);
        thresholdText.setText(tx);
        buildStepChart();
        saveSettings();
    }


    /**
     * Runs on the UI thread after the step query; it only redraws the chart.
     */
    private void onStepDataLoaded() {
        buildStepChart();
    }


    /**
     * Formats today's date and parses it back with the pattern yyyy-MM-dd to get a date value
     * without a time of day. That value and the current user's uid are the query keys. It runs on
     * a pool thread because it does a database call.
     */
    private void queryStepData() {
        long date = DateUtils.parseToMillis((DateUtils.formatDate(new Date())), "yyyy-MM-dd");
        stepDataList = AppDatabase.getInstance(context).stepDao().query(date, UserOperationManager.get().getUid());
        // Drawing has to happen on the UI thread, so the chart update is posted back.
        runOnUiThread(() -> onStepDataLoaded());
    }

    /**
     * The list position goes into startHourWheelIndex, which the mode path of saveSettings turns
     * into a 1-based mode number.
     */
    private void onModeSelected(int position) {
        startHourWheelIndex = position;
        saveSettings();
    }

    /**
     * Reads the current fields and sends them to the device, then stores them. The device path is
     * chosen by device type: 4 uses the BleConnection config, 8 the Crp connection, 9 and 10 the
     * setting command, and all others the raw send command. Early returns skip the preference
     * writes and the event.
     */
    private void saveSettings() {
        // Nothing is saved or stored unless the connection state is 2; otherwise only a toast is
        // shown.
        if (WearBleManager.getInstance().getConnectState() != 2) {
            Toast.makeText(context, R.string.please_connect_device_first, Toast.LENGTH_SHORT).show();
            return;
        }

        if (reminderType != 0 &&
                reminderType != 1 &&
                reminderType != 2 &&
                reminderType != 4 &&
                reminderType != 5 &&
                reminderType != 6
        ) {
            // The mode is stored 1-based, so position 2 is written and sent as 3, matching
            // loadSettings subtracting 1.
            SPUtils.putUserValue(context, "ALARM_MODE", (startHourWheelIndex + 1));
            // Device types 9 and 10 get the mode through the setting command; all others get it as
            // a one-byte key command.
            if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                WearBleManager.getInstance().getSettingCommand()
                        .sendReminderMode(new byte[]{(byte) (startHourWheelIndex + 1)});
            } else {
                WearBleManager.getInstance().getSendCommand()
                        .sendKeyCommand((byte) 0x06, (byte) 0x65, new byte[]{(byte) (startHourWheelIndex + 1)});
            }
            return;
        }

        // The time values are derived from whichever picker form is active, so that every branch
        // below receives plain hour and minute numbers.
        int startTimeValue;
        int startMinuteValue;
        int endHourValue;
        int endMinuteValue;

        // In the optionList form the entry is split at ":". For example, "21:00" gives hour 21 and
        // minute 0, and the same entry supplies both values.
        if (optionList != null && optionList.size() > 0) {
            startTimeValue = Integer.parseInt(optionList.get(startHourWheelIndex).split(":")[0]);
        } else {
            // In the two-column form the hour and minute come from separate lists at their own
            // indices.
            startTimeValue = Integer.parseInt(hourList.get(startHourIndex));
        }
        if (optionList != null && optionList.size() > 0) {
            startMinuteValue = Integer.parseInt(optionList.get(startHourWheelIndex).split(":")[1]);
        } else {
            startMinuteValue = Integer.parseInt(minuteList.get(startMinuteIndex));
        }
        if (optionList != null && optionList.size() > 0) {
            endHourValue = Integer.parseInt(optionList.get(endHourWheelIndex).split(":")[0]);
        } else {
            endHourValue = Integer.parseInt(hourList.get(endHourIndex));
        }
        if (optionList != null && optionList.size() > 0) {
            endMinuteValue = Integer.parseInt(optionList.get(endHourWheelIndex).split(":")[1]);
        } else {
            endMinuteValue = Integer.parseInt(minuteList.get(endMinuteIndex));
        }

        // Repeat days are joined back into one string, for both preference storage and the week
        // byte.
        String repeatString = TextFormatUtils.joinStrings(repeatDays);
        // This local shadows the field. It is 0 when there is no threshold list, which is what the
        // non-sedentary screens and device type 4 send.
        int thresholdValue = 0;
        if (thresholdList != null && thresholdList.size() > 0) {
            thresholdValue = Integer.parseInt(thresholdList.get(thresholdWheelIndex));
        }

        // Likewise 0 when frequencyList is null, which happens on screens 4, 5 and 6.
        int frequencyValue = 0;
        if (frequencyList != null && frequencyList.size() > 0) {
            frequencyValue = Integer.parseInt(frequencyList.get(frequencyWheelIndex));
        }


        if (reminderType == 0) {


            if (WearBleManager.getInstance().getDeviceType() == 4) {


                // The band config holds one settings object per feature. If the config is null,
                // the method returns before anything is stored or any event is posted.
                BleConnection bleHelper = WristbandApplication.getBleHelper();
                if (bleHelper.getWristbandConfig() == null) {
                    return;
                }
                ClampedSettings sedentarySetting = bleHelper.getWristbandConfig().getSedentary();
                sedentarySetting.setEnabled(switchOn);
                // Sedentary times go to the band as minutes since midnight built from whole hours;
                // for example, 9 becomes 540. The interval is the frequency in minutes.
                sedentarySetting.setStart(startTimeValue * 60);
                sedentarySetting.setEnd(endHourValue * 60);
                sedentarySetting.setInterval(frequencyValue);

                // The observer's callbacks are empty, so neither completion nor failure changes
                // anything on this screen.
                bleHelper.setSedentaryConfig(sedentarySetting).subscribe(new CompletableObserver() {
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


            } else if (WearBleManager.getInstance().getDeviceType() == 8) {
                // Device type 8 gets the switch and the period as separate calls. Each value is
                // cast to a byte, so a value above 127 wraps negative; for example, 150 becomes
                // -106.
                WearBleManager.getInstance().getCrpConnection()
                        .setSedentaryReminderEnabled(switchOn);

                CRPSedentaryReminderPeriodInfo info = new CRPSedentaryReminderPeriodInfo((byte) frequencyValue, (byte) thresholdValue, (byte) startTimeValue, (byte) endHourValue);
                WearBleManager.getInstance().getCrpConnection()
                        .setSedentaryReminderPeriod(info);
                // Only the frequency gets an extra write here; the switch, hours and threshold are
                // written after the branches.
                SPUtils.getUserEditor(context).putInt("SIT_TIME", frequencyValue).apply();

            } else {
                // The 8-byte layout is: switch, start hour, end hour, week byte, frequency as 16
                // bits, then threshold as 16 bits.
                byte[] data = new byte[8];

                data[0] = (byte) (switchOn ? 0x01 : 0x00);
                data[1] = (byte) startTimeValue;
                data[2] = (byte) endHourValue;
                data[3] = LocaleUtils.weekToByte(repeatString);
                // 16-bit values are sent low byte first. For example, 300 gives 0x2C then 0x01.
                data[4] = (byte) (frequencyValue & 0xFF);
                data[5] = (byte) ((frequencyValue >> 8) & 0xFF);
                data[6] = (byte) (thresholdValue & 0xFF);
                data[7] = (byte) ((thresholdValue >> 8) & 0xFF);
                // SIT_REPEAT_WEEK is written only on this path, so device types 4 and 8 keep their
                // previous stored repeat string.
                SPUtils.getUserEditor(context).putString("SIT_REPEAT_WEEK", repeatString).putInt("SIT_TIME", frequencyValue).apply();

                if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                    WearBleManager.getInstance().getSettingCommand()
                            .sendSedentaryReminder(data);
                } else {
                    WearBleManager.getInstance().getSendCommand()
                            .sendDataCommand((byte) 0x25, data);
                }
            }

            // This runs for every sedentary device path that reaches it. SIT_STEP receives the
            // local threshold, which is 0 when no list exists.
            SPUtils.getUserEditor(context).putBoolean("SIT_SWITCH", switchOn).putInt("SIT_START_TIME", startTimeValue).putInt("SIT_STOP_TIME", endHourValue).putInt("SIT_STEP", thresholdValue).apply();

            // Other parts of the app can react to the change through this EventBus event.
            EventBus.getDefault().post(new ReceivedDataEvent("receive_change_sit_sedentary"));

        } else if (reminderType == 1) {


            if (WearBleManager.getInstance().getDeviceType() == 4) {


                BleConnection bleHelper = WristbandApplication.getBleHelper();
                if (bleHelper.getWristbandConfig() == null) {
                    return;
                }
                IntervalWindowSettings drinkWaterSettings = bleHelper.getWristbandConfig().getDrinkWater();
                drinkWaterSettings.setEnabled(switchOn);
                // Drink times include minutes; for example, 8:30 becomes 8 * 60 + 30 = 510.
                drinkWaterSettings.setStart(startTimeValue * 60 + startMinuteValue);
                drinkWaterSettings.setEnd(endHourValue * 60 + endMinuteValue);
                drinkWaterSettings.setInterval(frequencyValue);

                bleHelper.setDrinkWaterConfig(drinkWaterSettings).subscribe(new CompletableObserver() {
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


            } else if (WearBleManager.getInstance().getDeviceType() == 8) {


                // Device type 8 takes a start time and a reminder count instead of an end time.
                // The count is the whole span in minutes divided by the frequency. When the start
                // is later than the end, the span wraps past midnight; for example, 22:00 to 06:30
                // every 60 minutes gives (24 - 22 + 6) * 60 + 30 = 510, then 510 / 60 = 8.
                int remindCount = 0;

                if (startTimeValue > endHourValue) {
                    remindCount = ((24 - startTimeValue + endHourValue) * 60 + (endMinuteValue - startMinuteValue)) / frequencyValue;
                } else if (startTimeValue == endHourValue) {
                    // Same hour with the start minute after the end minute counts almost a full
                    // day. For example, 8:30 to 8:10 every 30 minutes gives (10 - 30 + 1440) / 30
                    // = 47.
                    if (startMinuteValue > endMinuteValue) {
                        remindCount = (endMinuteValue - startMinuteValue + 24 * 60) / frequencyValue;
                    } else {
                        remindCount = (endMinuteValue - startMinuteValue) / frequencyValue;
                    }
                } else {
                    // Ordinary same-day span. For example, 8:00 to 20:00 every 30 minutes gives
                    // 720 / 30 = 24.
                    remindCount = ((endHourValue - startTimeValue) * 60 + (endMinuteValue - startMinuteValue)) / frequencyValue;
                }


                // Adds one so that the reminder at the start time itself is counted; the 8:00 to
                // 20:00 example sends 25.
                remindCount = remindCount + 1;


                WearBleManager.getInstance().getCrpConnection()
                        .setDrinkWaterPeriod(new CRPDrinkWaterPeriodInfo(switchOn, startTimeValue, startMinuteValue, remindCount, frequencyValue));

            } else {

                // The 8-byte layout is: switch, start hour, start minute, end hour, end minute,
                // week byte, then frequency as 16 bits low byte first.
                byte[] data = new byte[8];

                data[0] = (byte) (switchOn ? 0x01 : 0x00);
                data[1] = (byte) startTimeValue;
                data[2] = (byte) startMinuteValue;
                data[3] = (byte) endHourValue;
                data[4] = (byte) endMinuteValue;
                data[5] = LocaleUtils.weekToByte(repeatString);
                data[6] = (byte) (frequencyValue & 0xFF);
                data[7] = (byte) ((frequencyValue >> 8) & 0xFF);

                SPUtils.putUserValue(context, "DRINK_REPEAT_WEEK", repeatString);

                if (9 == WearBleManager.getInstance().getDeviceType() || WearBleManager.getInstance().getDeviceType() == 10) {
                    WearBleManager.getInstance().getSettingCommand()
                            .sendDrinkWaterReminder(data);
                } else {
                    WearBleManager.getInstance().getSendCommand()
                            .sendDataCommand((byte) 0x28, data);
                }
            }

            // Written for every drink path except the type-4 early return on a null config.
            SPUtils.getUserEditor(context).putBoolean("DRINK_SWITCH", switchOn).putString("DRINK_REPEAT_WEEK", repeatString).putInt("DRINK_START_TIME", startTimeValue).putInt("DRINK_START_TIME_MIN", startMinuteValue).putInt("DRINK_STOP_TIME", endHourValue).putInt("DRINK_STOP_TIME_MIN", endMinuteValue).putInt("DRINK_FREQUENCY", frequencyValue).apply();

            EventBus.getDefault().post(new ReceivedDataEvent("receive_change_water"));
        } else if (reminderType == 2) {

            // The heart payload carries the frequency in a single byte, so values above 255 do not
            // fit.
            byte[] data = new byte[6];
            data[0] = (byte) (switchOn ? 0x01 : 0x00);
            data[1] = (byte) startTimeValue;
            data[2] = (byte) startMinuteValue;
            data[3] = (byte) endHourValue;
            data[4] = (byte) endMinuteValue;
            data[5] = (byte) frequencyValue;

            // Preferences are written before sending, so they change even though nothing here
            // waits for the device.
            SPUtils.getUserEditor(context).putBoolean("HEART_SWITCH", switchOn).putString("HEART_REPEAT_WEEK", repeatString).putInt("HEART_START_TIME", startTimeValue).putInt("HEART_START_TIME_MIN", startMinuteValue).putInt("HEART_STOP_TIME", endHourValue).putInt("HEART_STOP_TIME_MIN", endMinuteValue).putInt("HEART_FREQUENCY", frequencyValue).apply();

            if (9 == WearBleManager.getInstance().getDeviceType() || WearBleManager.getInstance().getDeviceType() == 10) {
                WearBleManager.getInstance().getSettingCommand()
                        .sendHeartDetection(data);
            } else if (WearBleManager.getInstance().getDeviceType() == 8) {
                // The Crp call takes the frequency divided by 5 with integer division; for
                // example, 10 gives 2 and 12 also gives 2.
                if (switchOn) {
                    WearBleManager.getInstance().getCrpConnection()
                            .enableTimingHeartRate(frequencyValue / 5);
                } else {
                    WearBleManager.getInstance().getCrpConnection()
                            .disableTimingHeartRate();
                }
            } else {
                WearBleManager.getInstance().getSendCommand()
                        .sendKeyCommand((byte) 0x09, (byte) 0x92, data);
            }

            EventBus.getDefault().post(new ReceivedDataEvent("receive_change_heart_detection"));
        } else if (reminderType == 4) {

            // Do-not-disturb on the band uses minutes since midnight for both ends, with no
            // interval.
            if (WearBleManager.getInstance().getDeviceType() == 4) {


                BleConnection bleHelper = WristbandApplication.getBleHelper();
                if (bleHelper.getWristbandConfig() == null) {
                    return;
                }
                RangeSettings disturbSetting = bleHelper.getWristbandConfig().getNoDisturb();
                disturbSetting.setEnabled(switchOn);
                disturbSetting.setStart(startTimeValue * 60 + startMinuteValue);
                disturbSetting.setEnd(endHourValue * 60 + endMinuteValue);


                bleHelper.setNotDisturbConfig(disturbSetting).subscribe(new CompletableObserver() {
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


            } else if (WearBleManager.getInstance().getDeviceType() == 8) {
                // With the switch on, equal start and end times are rejected with a hint toast.
                // The method then returns without sending, storing or posting the event.
                if (switchOn) {
                    if (startTimeValue == endHourValue && startMinuteValue == endMinuteValue) {
                        showToast(getString(R.string.app_time_set_hint));
                        return;
                    }

                    WearBleManager.getInstance().getCrpConnection()
                            .setDoNotDisturbTime(new CRPPeriodTimeInfo(startTimeValue, startMinuteValue, endHourValue, endMinuteValue));
                } else {
                    // With the switch off, a 0:00 to 0:00 period is sent, while the chosen times
                    // are still stored below.
                    WearBleManager.getInstance().getCrpConnection()
                            .setDoNotDisturbTime(new CRPPeriodTimeInfo(0, 0, 0, 0));
                }
                SPUtils.getUserEditor(context).putBoolean("NO_SWITCH", switchOn).putInt("NO_START_TIME", startTimeValue).putInt("NO_START_TIME_MIN", startMinuteValue).putInt("NO_STOP_TIME", endHourValue).putInt("NO_STOP_TIME_MIN", endMinuteValue).apply();
            } else {
                // The 5-byte layout is: switch, start hour, start minute, end hour, end minute.
                byte[] data = new byte[5];
                data[0] = (byte) (switchOn ? 0x01 : 0x00);
                data[1] = (byte) startTimeValue;
                data[2] = (byte) startMinuteValue;
                data[3] = (byte) endHourValue;
                data[4] = (byte) endMinuteValue;


                // Stored before sending. For device type 4, no NO_* preferences are written on
                // this screen.
                SPUtils.getUserEditor(context).putBoolean("NO_SWITCH", switchOn).putInt("NO_START_TIME", startTimeValue).putInt("NO_START_TIME_MIN", startMinuteValue).putInt("NO_STOP_TIME", endHourValue).putInt("NO_STOP_TIME_MIN", endMinuteValue).apply();

                if (9 == WearBleManager.getInstance().getDeviceType() || WearBleManager.getInstance().getDeviceType() == 10) {
                    WearBleManager.getInstance().getSettingCommand()
                            .sendDoNotDisturb(data);
                } else {
                    WearBleManager.getInstance().getSendCommand()
                            .sendKeyCommand((byte) 0x06, (byte) 0x64, data);
                }
            }

            // Posted for every do-not-disturb path that did not return early.
            EventBus.getDefault().post(new ReceivedDataEvent("receive_change_disturb_mode"));
        } else if (reminderType == 5) {


            // Only device type 4 gets a command for raise-to-wake. The preferences are written for
            // every device type that passes the connection check.
            if (WearBleManager.getInstance().getDeviceType() == 4) {


                BleConnection bleHelper = WristbandApplication.getBleHelper();
                if (bleHelper.getWristbandConfig() == null) {
                    return;
                }
                StartEndSettings turnWristLightingSettings = bleHelper.getWristbandConfig().getTurnWristLightingConfig();
                turnWristLightingSettings.setEnabled(switchOn);
                // Minutes since midnight, as in the other band settings; for example, 7:15 becomes
                // 435.
                turnWristLightingSettings.setStart(startTimeValue * 60 + startMinuteValue);
                turnWristLightingSettings.setEnd(endHourValue * 60 + endMinuteValue);

                bleHelper.setTurnWristLightingConfig(turnWristLightingSettings).subscribe(new CompletableObserver() {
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


            // No event is posted for this screen, unlike types 0, 1, 2 and 4.
            SPUtils.getUserEditor(context).putBoolean("RAISE_BRIGHT", switchOn).putInt("RAISE_BRIGHT_START", startTimeValue).putInt("RAISE_BRIGHT_START_MINUTE", startMinuteValue).putInt("RAISE_BRIGHT_END", endHourValue).putInt("RAISE_BRIGHT_END_MINUTE", endMinuteValue).apply();
        } else if (reminderType == 6) {

            if (WearBleManager.getInstance().getDeviceType() == 4) {
                BleConnection bleHelper = WristbandApplication.getBleHelper();
                // Both the config and its health object must exist. Otherwise nothing is sent, but
                // the preferences below are still written.
                if (bleHelper.getWristbandConfig() != null && bleHelper.getWristbandConfig().getHealth() != null) {
                    BoundedWindowSettings healthMeasureSettings = bleHelper.getWristbandConfig().getHealth();
                    healthMeasureSettings.setEnabled(switchOn);
                    healthMeasureSettings.setStart(startTimeValue * 60 + startMinuteValue);
                    healthMeasureSettings.setEnd(endHourValue * 60 + endMinuteValue);

                    bleHelper.setHealthyConfig(healthMeasureSettings).subscribe(new CompletableObserver() {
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


            // Like raise-to-wake, the health screen posts no event after storing.
            SPUtils.getUserEditor(context).putBoolean("HEALTH_SWITCH", switchOn).putInt("HEALTH_START_TIME", startTimeValue).putInt("HEALTH_START_TIME_MIN", startMinuteValue).putInt("HEALTH_STOP_TIME", endHourValue).putInt("HEALTH_STOP_TIME_MIN", endMinuteValue).apply();


        }

    }

    /**
     * @param type 久坐：0      喝水：1      心率：2      提醒模式：3
     *             勿扰模式：4    抬腕亮屏：5    健康检测：6
     */
    public static void start(Context activity, int type) {
        // The type is the only extra; any value handleIntent reads as -1 closes the screen.
        Intent starter = new Intent(activity, ReminderSetting2Activity.class);
        starter.putExtra("type", type);
        activity.startActivity(starter);
    }

    /**
     * Builds 24 flags, one per hour from 0 to 23, by comparing that hour's steps with the
     * threshold chosen on the wheel. If no step record or detail exists, the view is left
     * unchanged.
     */
    private void buildStepChart() {
        // A band (type 4) keeps no step threshold, so there is nothing to mark against; nor does
        // its threshold row open a picker.
        if (thresholdList == null) {
            return;
        }
        // The threshold comes from the list at the current wheel index, not from the
        // thresholdValue field. This lets onThresholdPicked redraw before anything is saved.
        int threshold = Integer.parseInt(thresholdList.get(thresholdWheelIndex));
        if (stepDataList != null && !stepDataList.isEmpty()) {
            // Only the first record returned by the query is charted.
            StepData stepData = (StepData) stepDataList.get(0);
            List<StepDetailData> stepDetails = stepData.getStepDetails();
            if (stepDetails != null && !stepDetails.isEmpty()) {
                // 每小时一项：首条匹配记录达到阈值为1，否则为0
                List data = new ArrayList();
                // For example, with threshold 100 and a detail for hour 9 with 150 steps, slot 9
                // gets 1. An hour with 40 steps, or with no detail at all, gets 0.
                for (int hour = 0; hour < 24; hour++) {
                    boolean updated = false;
                    for (StepDetailData stepDetail : stepDetails) {
                        int h = stepDetail.getHour();
                        int step = stepDetail.getRealStep();
                        if (h == hour) {
                            if (step >= threshold) {
                                data.add(1);
                            } else {
                                data.add(0);
                            }
                            updated = true;
                            break;
                        }
                    }
                    if (!updated) {
                        data.add(0);
                    }
                }
                // The list always holds exactly 24 entries by this point, because each hour adds
                // exactly one value.
                stepWalkView.setData(data, 100);
            }
        }
    }
}
