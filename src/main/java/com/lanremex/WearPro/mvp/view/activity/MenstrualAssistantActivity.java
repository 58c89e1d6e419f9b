/*
 * Runs a menstrual-cycle assistant screen in two phases, chosen by a stored step number. Steps 1
 * to 3 walk the user through a single wheel that sets the most recent period day, the period
 * length and the cycle interval. Step 4 shows a month calendar with tappable summaries of those
 * three values. Each setting is written to SpUtils as soon as it changes and read back by
 * loadSettings. Whenever a value or the visible month changes, updateMonthRange recomputes the
 * month's first and last day and passes them to the presenter's queryMenstrualData, while
 * setSchemeData hands a map keyed by strings to the calendar.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import b.b.a.g.a_2;
import b.b.a.k.b_2;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.module.contract.MenstrualAssistantPresenter;
import com.lanremex.WearPro.module.contract.MenstrualAssistantView;
import com.lanremex.WearPro.module.presenter.MenstrualAssistantPresenterImpl;
import com.lanremex.WearPro.util.DateUtils;
import com.lanremex.WearPro.util.DensityUtils;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.util.SpUtils;
import com.lanremex.WearPro.widgets.MyWheelView;
import com.haibin.calendarview.CalendarView;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Registers itself as the calendar's month-change listener, so every change of the visible month
 * goes through onMonthChange and reloads data for that month.
 */
public class MenstrualAssistantActivity extends BaseBluetoothDataActivity<MenstrualAssistantPresenter> implements MenstrualAssistantView, CalendarView.OnMonthChangeListener {
    private static final String TAG = MenstrualAssistantActivity.class.getName();
    private ConstraintLayout stepLayout;
    private ConstraintLayout stepFourLayout;

    private TextView nextButton;
    private TextView stepTitleView;

    private TextView selectedDayView;
    private ConstraintLayout recentSetLayout;
    private ConstraintLayout periodSetLayout;
    private ConstraintLayout intervalSetLayout;


    private TextView recentDayView;
    private TextView periodDaysView;
    private TextView intervalDaysView;

    private MyWheelView<String> wheelView; // 用于显示不同设置的滚轮
    /**
     * Each picker is built on the first tap of its summary row in step 4 and reused afterwards;
     * until then it is null.
     */
    private b_2<String> recentDayPicker;
    private b_2<String> periodPicker;
    private b_2<String> intervalPicker;

    private CalendarView calendarView;
    private List<String> recentDayOptions;
    private String recentDay;
    /**
     * The option lists hold strings, so integer settings are turned back into text to find their
     * index, e.g. 28 becomes "28".
     */
    private List<String> periodDayOptions;
    private int periodDays;
    private List<String> intervalDayOptions;
    private int intervalDays;
    private int step; // 当前设置步骤
    private boolean wheelInitialized = false; // 滚轮初始化标志
    private WheelView.WheelViewStyle  wheelStyle;
    /**
     * The fixed English locale keeps the yyyy-MM-dd text that is parsed and sent to the presenter
     * independent of the device language.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private String currentMonth; // 当前月份
    /**
     * Both hold yyyy-MM-dd text and are set only by updateMonthRange; they stay null until its
     * first successful parse.
     */
    private String monthFirstDay, monthEndDay; // 当前月份第一天、最后一天

    @Override
    public void setSchemeData(Map<String, com.haibin.calendarview.Calendar> map) {
        // Passes the map straight to the calendar, which marks its days from it.
        calendarView.setSchemeDate(map);
    }

    @Override
    public void onMonthChange(int year, int month) {
        Logger.debug(TAG, "year:" + year + ",month:" + month);
        // The %02d pad turns month 7 into "07", so appending "-01" gives text that the yyyy-MM-dd
        // parser in updateMonthRange accepts.
        currentMonth = year + "-" + String.format(Locale.ENGLISH, "%02d", month);
        updateMonthRange(currentMonth + "-01");
        updateSelectedDayText();
        // Queries with the bounds just computed; if the parse failed, they still hold the previous
        // range.
        presenter.queryMenstrualData(monthFirstDay, monthEndDay);
    }

    @Override
    public boolean isDataRequired() {
        return true;
    }

    private void showIntervalPicker() {
        Logger.debug(TAG, "chooseInterval");
        if (intervalPicker == null) { // 如果是首次打开，则初始化可选设置项
            // The listener gets the chosen row, parses its text back to an int, persists it, shows
            // it in the summary row and re-queries the visible month, so the calendar reflects the
            // new interval.
            a_2 optionsPickerBuilder = new a_2(this, (position, id, extra, v) -> {
                String text = intervalDayOptions.get(position);
                intervalDays = Integer.parseInt(text);
                SpUtils.put(context, "menstrual_interval_duration", intervalDays);
                intervalDaysView.setText(intervalDays + "");
                presenter.queryMenstrualData(monthFirstDay, monthEndDay);
            });
            optionsPickerBuilder.a(getString(R.string.cancel));
            optionsPickerBuilder.b(getString(R.string.sure));
            optionsPickerBuilder.c(getString(R.string.string_menstrual_interval_days_title));
            optionsPickerBuilder.c(20);
            optionsPickerBuilder.d(getResources().getColor(R.color.color_EBEBEB));
            optionsPickerBuilder.f(8);
            optionsPickerBuilder.a(Color.WHITE);
            optionsPickerBuilder.i(Color.WHITE);
            optionsPickerBuilder.j(getResources().getColor(R.color.color_888888));
            optionsPickerBuilder.b(getResources().getColor(R.color.color_ED3131));
            optionsPickerBuilder.g(getResources().getColor(R.color.color_2C7AFF));
            optionsPickerBuilder.h(getResources().getColor(R.color.color_2A2A2A));
            optionsPickerBuilder.b(true);
            optionsPickerBuilder.a(false);
            optionsPickerBuilder.e(0);
            intervalPicker = optionsPickerBuilder.a();
            intervalPicker.a(intervalDayOptions);
        }
        // Each time the picker opens, the current interval's index in the option list is passed
        // in; indexOf gives -1 when the stored value is not one of the options.
        intervalPicker.b(intervalDayOptions.indexOf(intervalDays + ""));
        intervalPicker.j();
    }

    private void showPeriodPicker() {
        Logger.debug(TAG, "choosePeriod");
        if (periodPicker == null) {
            // Built the same way as the interval picker, but this listener writes
            // menstrual_period_duration and updates the period summary.
            a_2 optionsPickerBuilder = new a_2(this, (position, id, extra, v) -> {
                String text = periodDayOptions.get(position);
                periodDays = Integer.parseInt(text);
                SpUtils.put(context, "menstrual_period_duration", periodDays);
                periodDaysView.setText(periodDays + "");
                presenter.queryMenstrualData(monthFirstDay, monthEndDay);
            });
            optionsPickerBuilder.a(getString(R.string.cancel));
            optionsPickerBuilder.b(getString(R.string.sure));
            optionsPickerBuilder.c(getString(R.string.string_menstrual_period_days_title));
            optionsPickerBuilder.c(20);
            optionsPickerBuilder.d(getResources().getColor(R.color.color_EBEBEB));
            optionsPickerBuilder.f(8);
            optionsPickerBuilder.a(Color.WHITE);
            optionsPickerBuilder.i(Color.WHITE);
            optionsPickerBuilder.j(getResources().getColor(R.color.color_888888));
            optionsPickerBuilder.b(getResources().getColor(R.color.color_ED3131));
            optionsPickerBuilder.g(getResources().getColor(R.color.color_2C7AFF));
            optionsPickerBuilder.h(getResources().getColor(R.color.color_2A2A2A));
            optionsPickerBuilder.b(true);
            optionsPickerBuilder.a(false);
            optionsPickerBuilder.e(0);
            periodPicker = optionsPickerBuilder.a();
            periodPicker.a(periodDayOptions);
        }
        periodPicker.b(periodDayOptions.indexOf(periodDays + ""));
        periodPicker.j();
    }

    private void showRecentDayPicker() {
        Logger.debug(TAG, "chooseRecentDay");
        if (recentDayPicker == null) {
            // The listener captures this local list, so a row position is resolved against it
            // rather than against recentDayOptions.
            List<String> options = MathUtils.getRecentDayList();
            a_2 optionsPickerBuilder = new a_2(this, (position, id, extra, v) -> {
                String text = options.get(position);
                recentDay = text;
                SpUtils.put(context, "menstrual_recent_day", recentDay);
                recentDayView.setText(recentDay);
                presenter.queryMenstrualData(monthFirstDay, monthEndDay);
            });
            optionsPickerBuilder.a(getString(R.string.cancel));
            optionsPickerBuilder.b(getString(R.string.sure));
            optionsPickerBuilder.c(getString(R.string.string_menstrual_recent_day_title));
            optionsPickerBuilder.c(20);
            optionsPickerBuilder.d(getResources().getColor(R.color.color_EBEBEB));
            optionsPickerBuilder.f(8);
            optionsPickerBuilder.a(Color.WHITE);
            optionsPickerBuilder.i(Color.WHITE);
            optionsPickerBuilder.j(getResources().getColor(R.color.color_888888));
            optionsPickerBuilder.b(getResources().getColor(R.color.color_ED3131));
            optionsPickerBuilder.g(getResources().getColor(R.color.color_2C7AFF));
            optionsPickerBuilder.h(getResources().getColor(R.color.color_2A2A2A));
            optionsPickerBuilder.b(true);
            optionsPickerBuilder.a(false);
            optionsPickerBuilder.e(0);
            recentDayPicker = optionsPickerBuilder.a();
            recentDayPicker.a(options);
        }
        // The position is looked up in recentDayOptions, the list loaded by loadSettings, while
        // the picker's rows come from the list fetched above.
        recentDayPicker.b(recentDayOptions.indexOf(recentDay));
        recentDayPicker.j();
    }

    private void initCurrentMonth() {
        Date currentDate = new Date();
        currentMonth = DateUtils.formatMonth(currentDate); // 获取当前月
    }

    /**
     * Must run before refreshStepView, which reads every field set here.
     */
    private void loadSettings() {
        recentDayOptions = MathUtils.getRecentDayList();
        // With nothing stored, the recent day falls back to today formatted by
        // DateUtils.formatDate, the period to 5 days and the interval to 28; the casts expect the
        // stored values to keep those types.
        recentDay = (String) SpUtils.get(context, "menstrual_recent_day", DateUtils.formatDate(new Date()));
        periodDayOptions = MathUtils.getPeriodDayList();
        periodDays = (Integer) SpUtils.get(context, "menstrual_period_duration", 5);
        intervalDayOptions = MathUtils.getIntervalDayList();
        intervalDays = (Integer) SpUtils.get(context, "menstrual_interval_duration", 28);
    }

    private void updateStepTitle() { // 根据不同步骤显示不同标题
        Logger.debug(TAG, "initStepTitle step: " + step);
        // A step outside 1 to 3 leaves the title unchanged; refreshStepView calls this only while
        // step is below 4.
        switch (step) {
            case 1:
                stepTitleView.setText(getString(R.string.string_menstrual_recent_day_desc));
                break;
            case 2:
                stepTitleView.setText(getString(R.string.string_menstrual_period_days_desc));
                break;
            case 3:
                stepTitleView.setText(getString(R.string.string_menstrual_interval_days_desc));
                break;
        }
    }

    /**
     * 启动 MenstrualAssistantActivity 活动
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MenstrualAssistantActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    private void updateSelectedDayText() {
        // Swaps every dash for a slash, so month text of the form yyyy-MM is shown as yyyy/MM.
        selectedDayView.setText(currentMonth.replace("-", "/"));
    }

    private void updateStepVisibility() { // 读取当前步骤 -> 更新步骤可见性
        // The step is read back from storage rather than taken from the field, so onClick must
        // persist the new value first; with nothing stored, the wizard starts at 1.
        int savedStep = (int) SpUtils.get(context, "menstrual_setting_step", 1);
        Logger.debug(TAG, "initVisibilityView:" + savedStep);
        this.step = savedStep;
        // A value above 4 matches no case and leaves both layouts as they were.
        switch (savedStep) {
            case 1:
            case 2:
            case 3:
                stepLayout.setVisibility(View.VISIBLE);
                stepFourLayout.setVisibility(View.GONE);
                break;
            case 4: // 设置完成后，切换到详情日历界面
                stepLayout.setVisibility(View.GONE);
                stepFourLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void updateWheelData() {
        // One wheel serves all three wizard steps: its data is swapped and the selection is moved
        // to the current value, e.g. the default interval 28 is looked up as "28".
        switch (step) {
            case 1:
                wheelView.setWheelData(recentDayOptions);
                wheelView.setSelection(recentDayOptions.indexOf(recentDay));
                break;
            case 2:
                wheelView.setWheelData(periodDayOptions);
                wheelView.setSelection(periodDayOptions.indexOf(periodDays + ""));
                break;
            case 3:
                wheelView.setWheelData(intervalDayOptions);
                wheelView.setSelection(intervalDayOptions.indexOf(intervalDays + ""));
                break;
        }
    }

    private void initWheelView() {
        // The style is built once and kept; its fields take colour resources and dp sizes
        // converted to pixels.
        if (wheelStyle == null) {
            wheelStyle = new WheelView.WheelViewStyle();
            wheelStyle.c = ContextCompat.getColor(context, R.color.color_808080);
            wheelStyle.e = DensityUtils.dpToPx(context, 9F);
            wheelStyle.d = ContextCompat.getColor(context, R.color.color_black);
            wheelStyle.f = DensityUtils.dpToPx(context, 10F);
            wheelStyle.b = ContextCompat.getColor(context, R.color.color_F1F1F1);
        }
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this));
        wheelView.setStyle(wheelStyle);
        wheelView.setSkin(WheelView.Skin.Holo);
        // The listener reads step when an item is picked, so the same wheel writes whichever
        // setting the current step owns; each pick is persisted at once, so pressing next needs no
        // separate save.
        wheelView.setOnWheelItemSelectedListener((WheelView.OnWheelItemSelectedListener<String>) (position, o) -> {
            switch (step) {
                case 1:
                    recentDay = recentDayOptions.get(position);
                    SpUtils.put(context, "menstrual_recent_day", recentDay);
                    break;
                case 2:
                    periodDays = Integer.parseInt(periodDayOptions.get(position));
                    SpUtils.put(context, "menstrual_period_duration", periodDays);
                    break;
                case 3:
                    intervalDays = Integer.parseInt(intervalDayOptions.get(position));
                    SpUtils.put(context, "menstrual_interval_duration", intervalDays);
                    break;
            }
        });
    }

    private void refreshStepView() {
        // Steps 1 to 3 share the wheel, which wheelInitialized sets up only once because its
        // adapter, style and listener do not depend on the step; step 4 and above load the
        // calendar phase.
        if (step < 4) {
            updateStepTitle();
            if (!wheelInitialized) {
                initWheelView();
                wheelInitialized = true; // 标记为已设定
            }
            updateWheelData();
        } else {
            // Resets currentMonth to today's month every time this branch runs, so the label and
            // the first query start from the current month.
            initCurrentMonth();
            updateSelectedDayText();
            recentDayView.setText(recentDay);
            periodDaysView.setText(periodDays + "");
            intervalDaysView.setText(intervalDays + "");
            String mCurDate = currentMonth + "-01"; // 当前月的1号
            updateMonthRange(mCurDate);
            presenter.queryMenstrualData(monthFirstDay, monthEndDay);
        }
    }

    /**
     * Parses a yyyy-MM-dd date and stores the first and last days of its month, formatted with the
     * same pattern; for the first day of a 30-day month, the bounds are that day and the 30th.
     */
    private void updateMonthRange(String mCurDate) {
        try {
            Date date = Objects.requireNonNull(dateFormat.parse(mCurDate));
            monthFirstDay = dateFormat.format(DateUtils.getFirstDayOfMonth(date));
            monthEndDay = dateFormat.format(DateUtils.getLastDayOfMonth(date));
        } catch (ParseException e) {
            Logger.error(TAG, "getMonthDay error");
        }

        Logger.info(TAG, "mThisMonthFirstDay = " + monthFirstDay + " ; mThisMonthEndDay = " + monthEndDay);
    }

    @Override
    protected void initViews() {
        super.initViews();
        stepLayout = findViewById(R.id.ma_step_layout);
        stepFourLayout = findViewById(R.id.ma_step_four_layout);
        nextButton = findViewById(R.id.ma_step_next);
        stepTitleView = findViewById(R.id.ma_step_title);
        selectedDayView = findViewById(R.id.menstruation_select_day_tv);
        recentSetLayout = findViewById(R.id.menstruation_recent_set_layout);
        periodSetLayout = findViewById(R.id.menstruation_period_set_layout);
        intervalSetLayout = findViewById(R.id.menstruation_interval_set_layout);

        recentDayView = findViewById(R.id.menstruation_recent_set_tv);
        periodDaysView = findViewById(R.id.menstruation_period_set_tv);
        intervalDaysView = findViewById(R.id.menstruation_interval_set_tv);
        wheelView = findViewById(R.id.ma_days_wheelView);
        calendarView = findViewById(R.id.menstruation_calendarView);
        // The activity is its own click listener; onClick routes by view id.
        recentSetLayout.setOnClickListener(this);
        periodSetLayout.setOnClickListener(this);
        intervalSetLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        calendarView.setOnMonthChangeListener(this);
        findViewById(R.id.turn_left).setOnClickListener(this);
        findViewById(R.id.turn_right).setOnClickListener(this);
        // Sets step from storage here; refreshStepView, run from initData, branches on that value.
        updateStepVisibility();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view; this switch handles only the ids below and
        // ignores the rest.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.ma_step_next:
                // The pre-increment stores the next step, e.g. 3 becomes 4, which selects the
                // calendar phase; updateStepVisibility then re-reads it and switches layouts
                // before refreshStepView fills the phase now shown.
                SpUtils.put(context, "menstrual_setting_step", ++step);
                updateStepVisibility();
                refreshStepView();
                Logger.debug(TAG, recentDay + "," + periodDays + "," + intervalDays);
                break;
            case R.id.menstruation_period_set_layout:
                showPeriodPicker();
                break;
            case R.id.menstruation_recent_set_layout:
                showRecentDayPicker();
                break;
            case R.id.menstruation_interval_set_layout:
                showIntervalPicker();
                break;
            case R.id.turn_left:
                // Moves the calendar one month back or forward; reloading that month's data is
                // left to the month-change listener registered in initViews.
                calendarView.scrollToPre();
                break;
            case R.id.turn_right:
                calendarView.scrollToNext();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Logger.debug(TAG, "initData");
        super.initData(savedInstanceState);
        // Settings must load before refreshStepView, because both the wheel selection and the
        // step-4 summaries read them.
        setTitleText(getString(R.string.string_menstrual_assistant));
        loadSettings();
        refreshStepView();
    }

    @Override
    protected MenstrualAssistantPresenter createPresenter() {
        // Passes this activity, which implements MenstrualAssistantView, to the presenter as its
        // view.
        return new MenstrualAssistantPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menstrual_assistant;
    }
}
