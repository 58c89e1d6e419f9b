/*
 * Runs a four-step setup flow for menstrual settings: the last period day, the period length and
 * the cycle interval, then a calendar view. The current step is stored in user preferences under
 * "menstrual_setting_step" and read back by initVisibilityView, so the flow resumes where it
 * stopped. Steps 1 to 3 edit one value each through a shared wheel, and step 4 shows the values
 * with lazily built picker dialogs. Each change is saved at once and then passed through the
 * presenter's requestMenstrualData, along with the current month's first and last day. The
 * presenter calls back into onResponseMenstrualData, which marks those days on the calendar.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.haibin.calendarview.CalendarView;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.mvp.presenter.MenstrualPresenter;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.ScreenUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.MyWheelView;
import com.wx.wheelview.widget.WheelView;

import app.contract.CallbackDataService2;
import app.contract.HealthDataView14;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import adapter.WheelAdapter;

/**
 * A dedicated screen that walks users through personal menstrual settings.
 * Steps 1 to 3 show a wheel for one setting each; from step 4 on the calendar
 * with all settings is shown instead.
 */
public class MenstrualAssistantActivity extends BaseBluetoothDataActivity<CallbackDataService2> implements HealthDataView14, CalendarView.OnMonthChangeListener {
    private static final String logTag = "MenstrualAssistantActivity";

    private ConstraintLayout stepLayout;
    private ConstraintLayout stepFourLayout;
    private ConstraintLayout recentSetLayout;
    private ConstraintLayout periodSetLayout;
    private ConstraintLayout intervalSetLayout;
    private TextView stepNext;
    private TextView selectDayText;
    private TextView stepTitle;
    private TextView recentSetText;
    private TextView periodSetText;
    private TextView intervalSetText;
    private WheelView.WheelViewStyle wheelStyle;

    private MyWheelView daysWheel;
    private CalendarView calendarView;

    private String currentMonth;
    /**
     * Used both to parse the "year-month-01" string and to format the month bounds, so the range
     * strings sent to the presenter use this same pattern; the English locale keeps the digits
     * ASCII.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Bounds of the month shown on the calendar, set only by updateMonthRange and sent with every
     * data request; they stay null until a range has been computed.
     */
    private String thisMonthFirstDay;
    private String thisMonthEndDay;

    /**
     * Option lists of display strings; durations are matched by turning the stored int into text,
     * so 5 is looked up as "5".
     */
    private List recentDays;
    private List periodDays;
    private List intervalDays;

    /**
     * Mirrors the stored setting step; initVisibilityView reloads it from preferences, and the
     * other step switches read only this field.
     */
    private int step;
    private int periodDuration;
    private int intervalDuration;
    private String recentDay;
    /**
     * Guards initWheelStyle so the wheel's adapter, style and listener are set up only once per
     * activity.
     */
    private boolean wheelInitialized;
    private OptionsPickerView recentDayPicker;
    private OptionsPickerView periodPicker;
    private OptionsPickerView intervalPicker;

    @Override
    protected void initData2() {
        super.initData2();
        // Looks up every view and wires the clicks, then shows the layout for the stored step; the
        // wheel and calendar contents are filled later by refreshStepView.
        stepLayout = findViewById(R.id.ma_step_layout);
        stepFourLayout = findViewById(R.id.ma_step_four_layout);
        stepNext = findViewById(R.id.ma_step_next);
        stepTitle = findViewById(R.id.ma_step_title);
        selectDayText = findViewById(R.id.menstruation_select_day_tv);
        recentSetLayout = findViewById(R.id.menstruation_recent_set_layout);
        periodSetLayout = findViewById(R.id.menstruation_period_set_layout);
        intervalSetLayout = findViewById(R.id.menstruation_interval_set_layout);
        recentSetText = findViewById(R.id.menstruation_recent_set_tv);
        periodSetText = findViewById(R.id.menstruation_period_set_tv);
        intervalSetText = findViewById(R.id.menstruation_interval_set_tv);
        daysWheel = findViewById(R.id.ma_days_wheelView);
        calendarView = findViewById(R.id.menstruation_calendarView);

        recentSetLayout.setOnClickListener(this);
        periodSetLayout.setOnClickListener(this);
        intervalSetLayout.setOnClickListener(this);
        stepNext.setOnClickListener(this);
        calendarView.setOnMonthChangeListener(this);

        findViewById(R.id.turn_left).setOnClickListener(this);
        findViewById(R.id.turn_right).setOnClickListener(this);

        initVisibilityView();
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected CallbackDataService2 createPresenter() {
        // The presenter gets this activity as its view, which is how onResponseMenstrualData is
        // reached.
        return new MenstrualPresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.turn_left) {
            calendarView.scrollToPre();
        } else if (viewId == R.id.turn_right) {
            calendarView.scrollToNext();
        } else if (viewId == R.id.ma_step_next) {
            // Pre-increment stores the new step before initVisibilityView reads it back from
            // preferences; storing the old value would leave the screen on the same step. Pressing
            // next at step 4 stores 5, which leaves visibility as it is and still takes the
            // calendar branch of refreshStepView.
            SPUtils.putUserValue(context, "menstrual_setting_step", ++step);
            initVisibilityView();
            refreshStepView();

            // The values logged here were already saved while the wheel was scrolled, so next does
            // not need to save them again.
            Logger.logTagged(logTag, recentDay + "," + periodDuration + "," + intervalDuration);
        } else if (viewId == R.id.menstruation_recent_set_layout) {
            showRecentDayPicker();
        } else if (viewId == R.id.menstruation_period_set_layout) {
            showPeriodPicker();
        } else if (viewId == R.id.menstruation_interval_set_layout) {
            showIntervalPicker();
        }
    }

    // region view initialization helpers

    private void initCurrentMonth() {
        // Resets the calendar header to today's month; onMonthChange later replaces it with the
        // year-month the user scrolls to.
        currentMonth = DateUtils.formatYearMonth(new Date());
    }

    private void loadSettings() {
        // Each value falls back when nothing is stored: the last period day to today's date as
        // formatted by DateUtils, the period length to 5 and the interval to 28. The casts assume
        // the stored types are String and int.
        recentDays = LanguageUtils.getRecentDayList();
        recentDay = (String) SPUtils.getUserPreference(context,
                "menstrual_recent_day", DateUtils.formatDate(new Date()));

        periodDays = LanguageUtils.getPeriodDayList();
        periodDuration = (int) SPUtils.getUserPreference(context,
                "menstrual_period_duration", 5);

        intervalDays = LanguageUtils.getIntervalDayList();
        intervalDuration = (int) SPUtils.getUserPreference(context,
                "menstrual_interval_duration", 28);
    }

    private void initStepTitle() {
        Logger.logTagged(logTag, "initStepTitle step: " + step);
        // Any step outside 1 to 3 keeps whatever title is already shown.
        switch (step) {
            case 1:
                stepTitle.setText(getString(R.string.string_menstrual_recent_day_desc));
                break;
            case 2:
                stepTitle.setText(getString(R.string.string_menstrual_period_days_desc));
                break;
            case 3:
                stepTitle.setText(getString(R.string.string_menstrual_interval_days_desc));
                break;
            default:
                break;
        }
    }

    private void showSelectedDay() {
        // Replaces every dash, so a "year-month" string shows as "year/month".
        selectDayText.setText(currentMonth.replace("-", "/"));
    }

    private void initVisibilityView() {
        // Step defaults to 1 on first use. Values above 4 match no case, so both layouts keep
        // their current visibility.
        int localStep = (int) SPUtils.getUserPreference(context,
                "menstrual_setting_step", 1);

        Logger.logTagged(logTag, "initVisibilityView:" + localStep);

        step = localStep;
        switch (step) {
            case 1:
            case 2:
            case 3:
                stepLayout.setVisibility(View.VISIBLE);
                stepFourLayout.setVisibility(View.GONE);
                break;
            case 4:
                stepLayout.setVisibility(View.GONE);
                stepFourLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void updateWheelData() {
        // Swaps the wheel's options to the list for the current step and selects the saved value
        // by its text. A value missing from the list gives an index of -1.
        switch (step) {
            case 1:
                daysWheel.setWheelData(recentDays);
                daysWheel.setSelection(recentDays.indexOf(recentDay));
                break;
            case 2:
                daysWheel.setWheelData(periodDays);
                daysWheel.setSelection(periodDays.indexOf("" + periodDuration));
                break;
            case 3:
                daysWheel.setWheelData(intervalDays);
                daysWheel.setSelection(intervalDays.indexOf("" + intervalDuration));
                break;
            default:
                break;
        }
    }

    private void initWheelStyle() {
        // The style is built only on the first call; the adapter, skin and selection listener are
        // attached on each call, which refreshStepView limits to one.
        if (wheelStyle == null) {
            wheelStyle = new WheelView.WheelViewStyle();
            wheelStyle.textColor = ContextCompat.getColor(context, R.color.color_808080);
            wheelStyle.textSize = ScreenUtils.dpToPx(context, 9.0F);
            wheelStyle.selectedTextColor = ContextCompat.getColor(context, R.color.color_black);
            wheelStyle.selectedTextSize = ScreenUtils.dpToPx(context, 10.0F);
            wheelStyle.holoBorderColor = ContextCompat.getColor(context, R.color.color_F1F1F1);
        }
        daysWheel.setWheelAdapter(new WheelAdapter(this));
        daysWheel.setStyle(wheelStyle);
        daysWheel.setSkin(WheelView.Skin.Holo);
        // The listener passes the selected position on; onWheelItemSelected reads the value from
        // the current step's list rather than from the item object.
        daysWheel.setOnWheelItemSelectedListener((p, s) -> onWheelItemSelected(p, (String) s));
    }

    // endregion

    // region picker dialogs

    private void showRecentDayPicker() {
        Logger.logTagged(logTag, "chooseRecentDay");
        // Each picker is built once and reused; later calls only move its selection to the current
        // value before showing it.
        if (recentDayPicker == null) {
            // The options come from a fresh LanguageUtils call and are captured for the callback,
            // but the initial selection at 272 is looked up in recentDays, so both lists must have
            // the same order for the highlighted row to match.
            List defaultDays = LanguageUtils.getRecentDayList();
            recentDayPicker = new OptionsPickerBuilder(this,
                    (int options1, int options2, int options3, View v) ->
                            onRecentDayPicked(defaultDays, options1, options2, options3, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.string_menstrual_recent_day_title))
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setItemVisibleCount(8)
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isCenterLabel(true)
                    .setCyclic(false, false, false)
                    .setSelectOptions(0)
                    .build();
            recentDayPicker.setPicker(defaultDays);
        }
        recentDayPicker.setSelectOptions(recentDays.indexOf(recentDay));
        recentDayPicker.show();
    }

    private void showPeriodPicker() {
        Logger.logTagged(logTag, "choosePeriod");
        if (periodPicker == null) {
            periodPicker = new OptionsPickerBuilder(this,
                    (int options1, int options2, int options3, View v) ->
                            onPeriodPicked(options1, options2, options3, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.string_menstrual_period_days_title))
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setItemVisibleCount(8)
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isCenterLabel(true)
                    .setCyclic(false, false, false)
                    .setSelectOptions(0)
                    .build();
            periodPicker.setPicker(periodDays);
        }
        // Selects the saved length by its text, for example 5 matches the row "5".
        periodPicker.setSelectOptions(periodDays.indexOf("" + periodDuration));
        periodPicker.show();
    }

    private void showIntervalPicker() {
        Logger.logTagged(logTag, "chooseInterval");
        if (intervalPicker == null) {
            intervalPicker = new OptionsPickerBuilder(this,
                    (int options1, int options2, int options3, View v) ->
                            onIntervalPicked(options1, options2, options3, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.string_menstrual_interval_days_title))
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setItemVisibleCount(8)
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isCenterLabel(true)
                    .setCyclic(false, false, false)
                    .setSelectOptions(0)
                    .build();
            intervalPicker.setPicker(intervalDays);
        }
        intervalPicker.setSelectOptions(intervalDays.indexOf("" + intervalDuration));
        intervalPicker.show();
    }

    // endregion

    // region picker callbacks

    private void onRecentDayPicked(List data, int options1, int options2, int options3, View v) {
        // options1 indexes the captured list the picker was built with; options2, options3 and v
        // are unused because each picker has a single column.
        String item = (String) data.get(options1);
        recentDay = item;
        // Saved under the same key that loadSettings and the step-1 wheel use, so the setup wheel
        // and the picker stay in step.
        SPUtils.putUserValue(context, "menstrual_recent_day", item);
        recentSetText.setText(item);
        // Re-requests the month currently shown so the calendar marks are recomputed with the new
        // value; this relies on the month range having been set already.
        presenter.requestMenstrualData(thisMonthFirstDay, thisMonthEndDay);
    }

    private void onPeriodPicked(int options1, int options2, int options3, View v) {
        String item = (String) periodDays.get(options1);
        // The list entries must be numeric strings, or parseInt throws NumberFormatException.
        periodDuration = Integer.parseInt(item);
        SPUtils.putUserValue(context, "menstrual_period_duration", periodDuration);
        periodSetText.setText("" + periodDuration);
        presenter.requestMenstrualData(thisMonthFirstDay, thisMonthEndDay);
    }

    private void onIntervalPicked(int options1, int options2, int options3, View v) {
        String item = (String) intervalDays.get(options1);
        intervalDuration = Integer.parseInt(item);
        SPUtils.putUserValue(context, "menstrual_interval_duration", intervalDuration);
        intervalSetText.setText("" + intervalDuration);
        presenter.requestMenstrualData(thisMonthFirstDay, thisMonthEndDay);
    }

    private void onWheelItemSelected(int position, String item) {
        // Saves on every wheel selection, not only when next is pressed, so leaving the screen
        // mid-step keeps the last value scrolled to.
        switch (step) {
            case 1:
                recentDay = (String) recentDays.get(position);
                SPUtils.putUserValue(context, "menstrual_recent_day", recentDay);
                break;
            case 2:
                periodDuration = Integer.parseInt((String) periodDays.get(position));
                SPUtils.putUserValue(context, "menstrual_period_duration", periodDuration);
                break;
            case 3:
                intervalDuration = Integer.parseInt((String) intervalDays.get(position));
                SPUtils.putUserValue(context, "menstrual_interval_duration", intervalDuration);
                break;
            default:
                break;
        }
    }

    // endregion

    // region calendar callbacks

    @Override
    public void onMonthChange(int year, int month) {
        Logger.logTagged(logTag, "year:" + year + ",month:" + month);
        // The month is zero-padded, so month 3 becomes "03" and the string matches the yyyy-MM-dd
        // pattern once "-01" is added.
        currentMonth = year + "-" + String.format(Locale.ENGLISH, "%02d", month);
        updateMonthRange(currentMonth + "-01");
        showSelectedDay();
        // Month changes from the arrows (scrollToPre and scrollToNext) or from swiping the
        // calendar all end here and load that month's data.
        presenter.requestMenstrualData(thisMonthFirstDay, thisMonthEndDay);
    }

    /**
     * Takes a date string in the dateFormat pattern and stores the first and last day of its
     * month. For "…-03-01" the bounds become the 1st and the 31st of that month.
     */
    private void updateMonthRange(String dateString) {
        try {
            Date date = dateFormat.parse(dateString);
            // Throws if parse returned null instead of letting a null date reach DateUtils.
            Objects.requireNonNull(date);
            thisMonthFirstDay = dateFormat.format(DateUtils.getFirstDayOfMonth(date));
            thisMonthEndDay = dateFormat.format(DateUtils.getLastDayOfMonth(date));
        } catch (ParseException e) {
            Logger.logWarning(logTag, "getMonthDay error");
        }
        Logger.logInfo(logTag, "mThisMonthFirstDay = " + thisMonthFirstDay +
                " ; mThisMonthEndDay = " + thisMonthEndDay);
    }

    // endregion

    private void refreshStepView() {
        // Steps 1 to 3 set the title and refill the wheel. Step 4 and above show today's month
        // with the saved values and request its data. This relies on step having been loaded by
        // initVisibilityView.
        if (step < 4) {
            initStepTitle();
            if (!wheelInitialized) {
                initWheelStyle();
                wheelInitialized = true;
            }
            updateWheelData();
        } else {
            initCurrentMonth();
            showSelectedDay();
            recentSetText.setText(recentDay);
            periodSetText.setText("" + periodDuration);
            intervalSetText.setText("" + intervalDuration);
            // The range must be computed here before the request, because the picker callbacks
            // reuse these bounds without computing them.
            updateMonthRange(currentMonth + "-01");
            presenter.requestMenstrualData(thisMonthFirstDay, thisMonthEndDay);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menstrual_assistant;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        Logger.logTagged(logTag, "initData");
        super.initSavedState(savedInstanceState);

        setToolbarTitle(getString(R.string.string_menstrual_assistant));
        // Settings are loaded before refreshStepView, because the wheel selection and the step-4
        // texts read recentDay, periodDuration and intervalDuration.
        loadSettings();

        refreshStepView();
    }

    @Override
    public void onResponseMenstrualData(Map map) {
        // The map from the presenter is handed to the calendar unchanged as its scheme dates,
        // replacing the marks shown before.
        calendarView.setSchemeDate(map);
    }

    @Override
    public void onSetFail() {

    }

    @Override
    public void onSetSuccess() {

    }
}
