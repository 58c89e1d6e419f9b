/*
 * Shows a month calendar of menstrual data and lets the user edit the period length, the cycle
 * length and a list of past period dates, sending each edit to the presenter. On setup,
 * initSavedState reads the stored values from SPUtils preferences, and loadSettings reads them
 * again. refreshMenstrualData then works out the shown month's first and last day and requests
 * data for that range; the reply arrives in onResponseMenstrualData and is drawn as calendar
 * schemes. Each edit dialog builds a MensturalHistory2 from the current fields and calls
 * updateMensturalHistory. onSetSuccess stores the fields and reloads, while onSetFail reads the
 * stored values back so the unsaved edit is dropped.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.bigkoo.pickerview.listener.CustomListener;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.haibin.calendarview.CalendarView;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.mvp.presenter.MenstrualPresenter;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.widgets.CalendarDialog2;

import app.contract.CallbackDataService2;
import app.contract.HealthDataView14;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class FemaleInfoActivity extends BaseBluetoothDataActivity<CallbackDataService2> implements HealthDataView14, CalendarView.OnMonthChangeListener {
    private String tag = FemaleInfoActivity.class.getSimpleName();

    // 日期view
    private TextView dateText;
    private ImageView prevButton;
    private ImageView nextButton;
    private CalendarView calendarView;

    // 设置view
    private RelativeLayout dateLayout;
    private RelativeLayout lengthLayout;
    private RelativeLayout periodLayout;
    private TextView lengthText;
    private TextView periodText;
    /**
     * Past period dates, loaded from the "menstrual_history" preference and replaced by the date
     * dialog; every update sends it as its toString() in the days field.
     */
    private List historyList;

    /**
     * Shown month as year and two-digit month joined by a dash; "-01" is appended to it to get the
     * first day of the month for updateMonthRange.
     */
    private String currentMonth;
    private String today;
    /**
     * Last period start, sent as lastMenstrualPeriod in every update; loadSettings falls back to
     * today's day string when nothing is stored.
     */
    private String recentDay;
    /**
     * Period length in days (stored default 5); the period-days picker changes it before the
     * update is sent, and onSetFail restores the stored value.
     */
    private int periodDuration;
    /**
     * Cycle length in days (stored default 28); the cycle picker changes it, and a failed update
     * restores the stored value.
     */
    private int cycleLength;

    private List menstrualDays;
    private List ovulationDays;
    private List fertileDays;

    /**
     * The three dialogs are each built on first use and then reused, so their option lists and
     * listeners are set up only once.
     */
    private CalendarDialog2 dateChooser;
    private OptionsPickerView periodDaysPicker;
    private OptionsPickerView cycleLengthPicker;

    /**
     * Target width, in characters, that the day-unit label is padded to with spaces when a picker
     * is built.
     */
    private int padWidth = 3;

    /**
     * Bounds of the shown month in yyyy-MM-dd form, set by updateMonthRange and passed as the
     * range of requestMenstrualData2.
     */
    private String monthFirstDay;
    private String monthLastDay;
    /**
     * A fixed locale keeps the parsed and formatted bounds independent of the device language.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Set by onSetSuccess before it reloads, and cleared when the calendar data arrives; while it
     * is set, onMonthChange neither logs nor requests data.
     */
    private boolean ignoreMonthChange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_female_info;
    }

    /**
     * Opens this screen through AppRouter, not through an Intent built here.
     */
    public static void startActivity(Context context) {
        AppRouter.getInstance().startFemaleInfoActivity(context);
    }

    /**
     * Binds the views and makes this activity the click and month-change listener, so every tap
     * goes through onClick and every calendar page change goes through onMonthChange.
     */
    @Override
    protected void initData2() {
        dateText = findViewById(R.id.tv_date);
        prevButton = findViewById(R.id.iv_pre);
        nextButton = findViewById(R.id.iv_next);
        calendarView = findViewById(R.id.menstruation_calendarView);

        dateLayout = findViewById(R.id.rl_date);
        lengthLayout = findViewById(R.id.rl_length);
        periodLayout = findViewById(R.id.rl_period);
        lengthText = findViewById(R.id.tv_length);
        periodText = findViewById(R.id.tv_period);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        calendarView.setOnMonthChangeListener(this);

        dateLayout.setOnClickListener(this);
        lengthLayout.setOnClickListener(this);
        periodLayout.setOnClickListener(this);

        initToday();
    }

    /**
     * Arrow taps page the calendar. rl_date opens the date list dialog with the current history,
     * rl_length opens the period-days picker, and rl_period opens the cycle-length picker.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_pre) {
            calendarView.scrollToPre();
        } else if (id == R.id.iv_next) {
            calendarView.scrollToNext();
        } else if (id == R.id.rl_date) {
            showDateChooser(historyList);
        } else if (id == R.id.rl_length) {
            showPeriodDaysPicker();
        } else if (id == R.id.rl_period) {
            showCycleLengthPicker();
        }
    }

    /**
     * Rebuilds the month string from the calendar's values; month 3 is zero-padded to "03". The
     * label, the range bounds and a data request then follow the new month, unless a reload after
     * saving is still pending.
     */
    @Override
    public void onMonthChange(int year, int month) {
        if (!ignoreMonthChange) {
            Logger.logTagged(tag, "year:" + year + ",month:" + month);
            currentMonth = year + "-" + String.format(Locale.ENGLISH, "%02d", month);
            updateMonthRange(currentMonth + "-01");
            showCurrentMonth();
            // 月份改变，重新请求日历数据
            presenter.requestMenstrualData2(monthFirstDay, monthLastDay);
        }
    }

    @Override
    protected CallbackDataService2 createPresenter() {
        return new MenstrualPresenter(this);
    }

    /**
     * Sets up the first screen. The date label first shows today in the app_date_format2 format,
     * but refreshMenstrualData at the end overwrites it with currentMonth.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_female_assistant));

        currentMonth = DateUtils.formatYearMonth(new Date());
        today = DateUtils.formatDay(new Date());
        // Parses today's day string to epoch milliseconds, because formatTime takes the time as a
        // string of milliseconds.
        long tm = DateUtils.parseTime(today, "yyyy-MM-dd");
        dateText.setText(DateUtils.formatTime(tm + "", context.getString(R.string.app_date_format2)));

        periodDuration = (Integer) SPUtils.getUserPreference(context, "menstrual_period_duration", 5);
        cycleLength = (Integer) SPUtils.getUserPreference(context, "menstrual_interval_duration", 28);
        // An empty list is used when no history is stored, so historyList.toString() in the update
        // paths has a list to work on.
        historyList = SPUtils.getUserList(context, "menstrual_history", new ArrayList());
        lengthText.setText(periodDuration + getString(R.string.app_day_unit));
        periodText.setText(cycleLength + getString(R.string.app_day_unit));

        loadSettings();
        refreshMenstrualData();
    }

    /**
     * The map from the presenter goes straight to the calendar as scheme dates. Clearing the flag
     * here lets later month changes request data again.
     */
    @Override
    public void onResponseMenstrualData(Map map) {
        calendarView.setSchemeDate(map);
        ignoreMonthChange = false;
    }

    /**
     * Reloads durations, recent day and history from preferences, so any values a picker or the
     * date dialog changed in memory are discarded before the error toast.
     */
    @Override
    public void onSetFail() {
        hideLoading();
        loadSettings();
        historyList = SPUtils.getUserList(context, "menstrual_history", new ArrayList());
        showToast(getString(R.string.string_update_user_fail));
    }

    /**
     * Shows and stores the accepted values. The flag is set before reloading so month callbacks do
     * not start a second request while this refresh is in flight.
     */
    @Override
    public void onSetSuccess() {
        lengthText.setText(periodDuration + getString(R.string.app_day_unit));
        SPUtils.putUserValue(context, "menstrual_period_duration", periodDuration);
        periodText.setText(cycleLength + getString(R.string.app_day_unit));
        SPUtils.putUserValue(context, "menstrual_interval_duration", cycleLength);
        // Stored through the application instance instead of the activity context, under the same
        // key that loadSettings reads.
        SPUtils.putUserValue(MyApp.getInstance(), "menstrual_recent_day", recentDay);
        SPUtils.putUserList(context, "menstrual_history", historyList);
        ignoreMonthChange = true;
        loadSettings();
        refreshMenstrualData();
    }

    /**
     * Turns a day string into the first and last day of its month, using DateUtils for the month
     * arithmetic. If parsing fails, both bounds keep their previous values, and the log line
     * prints them.
     */
    private void updateMonthRange(String dateStr) {
        try {
            Date date = dateFormat.parse(dateStr);
            // requireNonNull makes a null parse result throw at once rather than reaching
            // getFirstDayOfMonth.
            monthFirstDay = dateFormat.format(DateUtils.getFirstDayOfMonth(Objects.requireNonNull(date)));
            monthLastDay = dateFormat.format(DateUtils.getLastDayOfMonth(date));
        } catch (ParseException e) {
            Logger.logWarning(tag, "getMonthDay error");
        }
        Logger.logInfo(tag, "mThisMonthFirstDay = " + monthFirstDay + " ; mThisMonthEndDay = " + monthLastDay);
    }

    /**
     * The dialog is created only on the first call, from the list passed then; later calls show
     * the same dialog again.
     */
    private void showDateChooser(final List list) {
        if (dateChooser == null) {
            dateChooser = new CalendarDialog2(this, list).build();
            dateChooser.setChooseListener(new CalendarDialog2.CalendarSelectListener() {
                @Override
                public void onCancel() {
                    dateChooser.dismiss();
                }

                @Override
                public void onSure(List dates) {
                    dateChooser.dismiss();
                    // A null or empty selection clears the history to a new empty list instead of
                    // keeping the old dates.
                    if (dates != null && dates.size() > 0) {
                        historyList = dates;
                    } else {
                        historyList = new ArrayList();
                    }
                    // 保存数据
                    MensturalHistory2 mensturalHistory = new MensturalHistory2();
                    mensturalHistory.setType(1);
                    mensturalHistory.setLastMenstrualPeriod(recentDay);
                    mensturalHistory.setMenstrualLength(periodDuration);
                    mensturalHistory.setCycleLength(cycleLength);
                    mensturalHistory.setDays(historyList.toString());
                    presenter.updateMensturalHistory(mensturalHistory);
                    Logger.logInfo(tag, "dates" + dates.size());
                }
            });
        }
        dateChooser.setCancelable(false);
        dateChooser.show();
    }

    /**
     * option1 indexes the list the picker was built with; in the 1–14 list, index 4 gives 5 days.
     * Only the field changes here, and saving happens in the custom confirm button.
     */
    private void onPeriodDaysSelected(List list, int option1, int option2, int option3, View v) {
        periodDuration = (int) list.get(option1);
    }

    /**
     * Same lookup for the 17–60 list; index 11 gives 17 + 11 = 28 days.
     */
    private void onCycleLengthSelected(List list, int option1, int option2, int option3, View v) {
        cycleLength = (int) list.get(option1);
    }

    /**
     * Builds the period-length wheel once, preselecting the current periodDuration. The
     * preselection is fixed at build time, and a value outside 1–14 makes indexOf return -1.
     */
    private void showPeriodDaysPicker() {
        if (periodDaysPicker == null) {
            List<Integer> firstList = new ArrayList<>();
            // Options run from 1 to 14 days, 14 entries in all.
            for (int i = 1; i < 15; i++) {
                firstList.add(i);
            }
            String str = getString(R.string.app_day_unit);
            StringBuffer sb = new StringBuffer(str);
            // With a one-character unit and padWidth 3, two spaces are appended.
            if (padWidth > str.length()) {
                for (int i = 0; i < padWidth - str.length(); i++) {
                    sb.append(" ");
                }
            }
            // The lambda passes firstList along, so the selected index can be mapped back to a day
            // count.
            periodDaysPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> FemaleInfoActivity.this.onPeriodDaysSelected(firstList, options1, option2, options3, v))
                    .setCancelText(getString(R.string.cancel)) //取消按钮文字
                    .setSubmitText(getString(R.string.sure))//确定按钮文字
                    .setTitleText(getString(R.string.string_menstrual_period_days_title))//标题
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(firstList.indexOf(periodDuration))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTextColorOut(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isCenterLabel(false)
                    .setOutSideColor(0)
                    .setOutSideCancelable(true)
                    .setLabels("", "", "")
                    .isDialog(true)
                    .setLineSpacingMultiplier(2.6F)
                    .setLayoutRes(R.layout.view_custom_options_dialog3, new CustomListener() {
                        // Replaces the library's layout with the app's own, stretched full width
                        // along the bottom, and sets the title, the description and the confirm
                        // button.
                        @Override
                        public void customLayout(View v) {
                            TextView tvTitle = v.findViewById(R.id.tv_title);
                            TextView tvDes = v.findViewById(R.id.tv_des);
                            TextView btnPos = v.findViewById(R.id.tv_pos);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                            params.leftMargin = 0;
                            params.rightMargin = 0;
                            v.setLayoutParams(params);
                            tvTitle.setText(getString(R.string.string_menstrual_period_days_title));
                            tvDes.setText(getString(R.string.app_female_length_des));
                            btnPos.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData fires the select listener, which updates
                                    // periodDuration before the record below reads it; building
                                    // the record first would send the old value.
                                    periodDaysPicker.returnData();
                                    periodDaysPicker.dismiss();

                                    // 保存数据
                                    MensturalHistory2 mensturalHistory = new MensturalHistory2();
                                    mensturalHistory.setType(1);
                                    mensturalHistory.setLastMenstrualPeriod(recentDay);
                                    mensturalHistory.setMenstrualLength(periodDuration);
                                    mensturalHistory.setCycleLength(cycleLength);
                                    mensturalHistory.setDays(historyList.toString());
                                    presenter.updateMensturalHistory(mensturalHistory);
                                }
                            });

                        }
                    })
                    .build();
            // A tap on the area around the wheel closes the dialog without calling returnData, so
            // nothing is saved.
            periodDaysPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    periodDaysPicker.dismiss();
                }
            });

            // Slides the dialog in from the bottom, and the block below widens its window to the
            // full screen width.
            periodDaysPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            periodDaysPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Window dialogWindow = periodDaysPicker.getDialog().getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialogWindow.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
            // Loads the option list into the single wheel.
            periodDaysPicker.setPicker(firstList);
        }
        periodDaysPicker.show();
    }

    /**
     * Builds the cycle-length wheel once, in the same way as the period picker, preselecting
     * cycleLength; values outside 17–60 give index -1.
     */
    private void showCycleLengthPicker() {
        if (cycleLengthPicker == null) {
            List<Integer> firstList = new ArrayList<>();
            // Options run from 17 to 60 days, 44 entries in all.
            for (int i = 17; i < 61; i++) {
                firstList.add(i);
            }
            String str = getString(R.string.app_day_unit);
            StringBuffer sb = new StringBuffer(str);
            if (padWidth > str.length()) {
                for (int i = 0; i < padWidth - str.length(); i++) {
                    sb.append(" ");
                }
            }
            cycleLengthPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> FemaleInfoActivity.this.onCycleLengthSelected(firstList, options1, option2, options3, v))
                    .setCancelText(getString(R.string.cancel)) //取消按钮文字
                    .setSubmitText(getString(R.string.sure))//确定按钮文字
                    .setTitleText(getString(R.string.app_female_period))//标题
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(firstList.indexOf(cycleLength))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTextColorOut(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isCenterLabel(false)
                    .setOutSideColor(0)
                    .setOutSideCancelable(true)
                    .setLabels("", "", "")
                    .isDialog(true)
                    .setLineSpacingMultiplier(2.6F)
                    .setLayoutRes(R.layout.view_custom_options_dialog3, new CustomListener() {
                        // Same custom layout as the period picker, with the cycle title and
                        // description texts.
                        @Override
                        public void customLayout(View v) {
                            TextView tvTitle = v.findViewById(R.id.tv_title);
                            TextView tvDes = v.findViewById(R.id.tv_des);
                            TextView btnPos = v.findViewById(R.id.tv_pos);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                            params.leftMargin = 0;
                            params.rightMargin = 0;
                            v.setLayoutParams(params);
                            tvTitle.setText(getString(R.string.app_female_period));
                            tvDes.setText(getString(R.string.app_female_period_des));
                            btnPos.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData first updates cycleLength through
                                    // onCycleLengthSelected, so the record carries the newly
                                    // chosen value.
                                    cycleLengthPicker.returnData();
                                    cycleLengthPicker.dismiss();

                                    // 保存数据
                                    MensturalHistory2 mensturalHistory = new MensturalHistory2();
                                    mensturalHistory.setType(1);
                                    mensturalHistory.setLastMenstrualPeriod(recentDay);
                                    mensturalHistory.setMenstrualLength(periodDuration);
                                    mensturalHistory.setCycleLength(cycleLength);
                                    mensturalHistory.setDays(historyList.toString());
                                    presenter.updateMensturalHistory(mensturalHistory);
                                }
                            });

                        }
                    })
                    .build();
            // Closing by tapping outside skips returnData and the update.
            cycleLengthPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cycleLengthPicker.dismiss();
                }
            });

            // Bottom slide animation and full-width window, the same as the period picker.
            cycleLengthPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            cycleLengthPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Window dialogWindow = cycleLengthPicker.getDialog().getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialogWindow.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
            cycleLengthPicker.setPicker(firstList);
        }
        cycleLengthPicker.show();
    }

    private void initToday() {
        // Starts the calendar on the current month; initSavedState sets this again.
        currentMonth = DateUtils.formatYearMonth(new Date());
    }

    /**
     * Reads the recent day and both durations from preferences with their defaults (today, 5, 28).
     * These reads make the stored values win over whatever is in memory.
     */
    private void loadSettings() {
        menstrualDays = LocaleUtils.getMenstrualDays();
        recentDay = (String) SPUtils.getUserPreference(context, "menstrual_recent_day", DateUtils.formatDay(new Date()));
        ovulationDays = LocaleUtils.getOvulationDays();
        periodDuration = (Integer) SPUtils.getUserPreference(context, "menstrual_period_duration", 5);
        fertileDays = LocaleUtils.getFertileDays();
        cycleLength = (Integer) SPUtils.getUserPreference(context, "menstrual_interval_duration", 28);
    }

    private void showCurrentMonth() {
        dateText.setText(currentMonth);
    }

    /**
     * Shows the month label, computes the month bounds from its first day and requests that range
     * from the presenter.
     */
    private void refreshMenstrualData() {
        showCurrentMonth();
        updateMonthRange(currentMonth + "-01");
        presenter.requestMenstrualData2(monthFirstDay, monthLastDay);
    }
}
