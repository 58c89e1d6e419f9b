/*
 * Shows one night's sleep summary in a fragment with a day pager of 1000 dates ending today. The
 * starting date comes from the "date" argument or today. Picking a page, by swiping, the arrows,
 * the calendar dialog or another fragment's date change, asks the presenter for that day's sleep.
 * The page change also tells the hosting SleepDetailActivity, so sibling fragments can follow. The
 * answer arrives in onResponseDaySleepData, which fills the totals, stage percentages, pie chart,
 * analysis list and quality rating, or blanks them all through clearSleepData when no sleep was
 * recorded.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.SleepAnalyzeAdapter;
import com.cylalia.lib_core.adapter.SleepDayAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.health.HealthBloodDetailData;
import com.cylalia.lib_core.bean.health.HealthGlucoseDetailData;
import com.cylalia.lib_core.bean.health.HealthHeartDetailData;
import com.cylalia.lib_core.bean.health.HealthOxygenDetailData;
import com.cylalia.lib_core.bean.health.HealthSleepDetailData;
import com.cylalia.lib_core.bean.health.HealthStepDetailData;
import com.cylalia.lib_core.bean.sleep.SleepDay;
import com.cylalia.lib_core.mvp.presenter.HealthDataPresenter3;
import com.cylalia.lib_core.mvp.view.activity.SleepAdjustActivity;
import com.cylalia.lib_core.mvp.view.activity.SleepDetailActivity;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.CalendarDialog;

import app.contract.HealthPresenter;
import app.contract.WearDataCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Of the WearDataCallback methods, only the day sleep answer does any work here; the rest have
 * empty bodies.
 */
public class SleepDayFragment extends BaseBluetoothDataFragment<HealthPresenter> implements WearDataCallback {
    private final String logTag = SleepDayFragment.class.getSimpleName();
    private ImageView prevButton;
    private TextView dateText;
    private ImageView nextButton;
    private ViewPager dayPager;
    private TextView indexText;
    private AppCompatRatingBar stateRating;
    private TextView rateStateText;
    private TextView indexDesText;
    private LinearLayout qualityMoreLayout;
    private PieChart sleepChart;
    private TextView totalStateText;
    private TextView totalHourText;
    private TextView totalMinText;
    private TextView deepPercentText;
    private TextView deepStateText;
    private TextView deepHourText;
    private TextView deepMinText;
    private TextView lightPercentText;
    private TextView lightStateText;
    private TextView lightHourText;
    private TextView lightMinText;
    private TextView eyePercentText;
    private TextView eyeStateText;
    private TextView eyeHourText;
    private TextView eyeMinText;
    private TextView awakeStateText;
    private TextView awakeText;
    private ImageView closeButton;
    private LinearLayout sleepAnalyzeLayout;
    private androidx.recyclerview.widget.RecyclerView sleepRecyclerView;
    private SleepAnalyzeAdapter analyzeAdapter;
    private List<Integer> analyzeTypes;
    private RelativeLayout sleepAdjustLayout;

    private CalendarDialog datePicker;
    private SleepDayAdapter dayAdapter;
    private List<SleepDay> dayList;
    private String selectedDate; //用户显示选择的日期
    private int dayIndex; //用户显示选择日期再页面的位置
    private boolean qualityExpanded;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sleep_day;
    }

    @Override
    protected void initView() {
    }

    /**
     * Looks up every view from rootView, so it must run before initData and before any data
     * callback touches these fields.
     */
    @Override
    protected void initWidgets(Bundle bundle) {
        prevButton = rootView.findViewById(R.id.iv_pre);
        dateText = rootView.findViewById(R.id.tv_date);
        nextButton = rootView.findViewById(R.id.iv_next);
        dayPager = rootView.findViewById(R.id.vp_day);
        indexText = rootView.findViewById(R.id.tv_index);
        stateRating = rootView.findViewById(R.id.rb_state);
        rateStateText = rootView.findViewById(R.id.tv_rate_state);
        indexDesText = rootView.findViewById(R.id.tv_index_des);
        qualityMoreLayout = rootView.findViewById(R.id.ll_quality_more);

        sleepChart = rootView.findViewById(R.id.pc_sleep);

        totalStateText = rootView.findViewById(R.id.tv_total_state);
        totalHourText = rootView.findViewById(R.id.tv_total_hour);
        totalMinText = rootView.findViewById(R.id.tv_total_min);

        deepPercentText = rootView.findViewById(R.id.tv_deep_percent);
        deepStateText = rootView.findViewById(R.id.tv_deep_state);
        deepHourText = rootView.findViewById(R.id.tv_deep_hour);
        deepMinText = rootView.findViewById(R.id.tv_deep_min);

        lightPercentText = rootView.findViewById(R.id.tv_light_percent);
        lightStateText = rootView.findViewById(R.id.tv_light_state);
        lightHourText = rootView.findViewById(R.id.tv_light_hour);
        lightMinText = rootView.findViewById(R.id.tv_light_min);

        eyePercentText = rootView.findViewById(R.id.tv_eye_percent);
        eyeStateText = rootView.findViewById(R.id.tv_eye_state);
        eyeHourText = rootView.findViewById(R.id.tv_eye_hour);
        eyeMinText = rootView.findViewById(R.id.tv_eye_min);

        awakeStateText = rootView.findViewById(R.id.tv_awake_state);
        awakeText = rootView.findViewById(R.id.tv_awake);

        closeButton = rootView.findViewById(R.id.iv_close);

        sleepAnalyzeLayout = rootView.findViewById(R.id.ll_sleep_analyze);

        sleepRecyclerView = rootView.findViewById(R.id.rcy_sleep);
        // The analysis list adapter shares the analyzeTypes list itself, so later code clears and
        // refills that list and then calls notifyDataSetChanged instead of making a new adapter.
        sleepRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        analyzeTypes = new ArrayList<>();
        analyzeAdapter = new SleepAnalyzeAdapter(context, analyzeTypes);
        sleepRecyclerView.setAdapter(analyzeAdapter);

        sleepAdjustLayout = rootView.findViewById(R.id.rl_sleep_adjust);

        // qualityExpanded starts false, so this first call opens the detail panel when
        // AppConfig2.notifyEnabled is set and leaves the flag true; otherwise the panel is hidden.
        toggleQualityPanel();

        dateText.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        sleepAdjustLayout.setOnClickListener(this);
        dayPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger.logTagged(logTag, "onPageSelected" + position + "size  = " + dayList.size());
                dayIndex = position;
                // Only indexes that are inside the list are handled. dayIndex is updated before
                // this check, so the arrow buttons keep their position even when nothing is
                // loaded.
                if (dayList != null && dayIndex <= dayList.size() - 1) {
                    SleepDay sleepDay = dayList.get(position);
                    selectedDate = sleepDay.getDate();

                    dateText.setText(DateUtils.formatDate(selectedDate, getString(R.string.app_date_format)));

                    presenter.requestDaySleepData(selectedDate, 1000);

                    // The fragment must be hosted by SleepDetailActivity, because the cast here is
                    // not checked first.
                    SleepDetailActivity detailActivity = (SleepDetailActivity) getActivity();
                    detailActivity.refreshFragments(SleepDayFragment.this, selectedDate);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void initData() {
        // selectedDate must be set before it is formatted for the header and before initDayList
        // searches for its page.
        initDate();
        dateText.setText(DateUtils.formatDate(selectedDate, getString(R.string.app_date_format)));
        initDayList();
    }

    @Override
    protected HealthPresenter createPresenter() {
        // Hands this fragment, as the WearDataCallback, to the presenter that serves the data
        // requests.
        return new HealthDataPresenter3(this);
    }

    private void initDate() {
        // A passed "date" argument wins over today. It has to be in the same form as the list's
        // "yyyy-MM-dd" dates to be found by initDayList.
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedDate = bundle.getString("date");
        } else {
            selectedDate = DateUtils.dateToString(new Date());
        }
    }

    /**
     * Builds the days oldest first: index 0 is 999 days ago and index 999 is today. For example,
     * yesterday comes from i = 1 and lands at index 998. When selectedDate matches no entry,
     * dayIndex keeps 999 and the pager opens on today.
     */
    private void initDayList() {
        dayList = new ArrayList<>();
        dayIndex = 999;
        for (int i = 999; i >= 0; i--) {
            SleepDay sleepDay = new SleepDay();
            String date = DateUtils.getOffsetDate(-i, "yyyy-MM-dd");
            sleepDay.setDate(date);
            if (selectedDate != null && selectedDate.equals(date)) {
                dayIndex = 999 - i;
            }
            dayList.add(sleepDay);
        }
        dayAdapter = new SleepDayAdapter(context, dayList);
        dayPager.setAdapter(dayAdapter);
        dayPager.setCurrentItem(dayIndex);
        // A fresh ViewPager already sits on item 0, and it reports onPageSelected only when the
        // item changes. Index 0 therefore gets no callback, so the load and the activity refresh
        // are done here by hand.
        if (dayIndex == 0) {
            presenter.requestDaySleepData(selectedDate, 1000);
            SleepDetailActivity detailActivity = (SleepDetailActivity) getActivity();
            detailActivity.refreshFragments(SleepDayFragment.this, selectedDate);
        }
    }

    /**
     * The dialog and its listener are made only once. Later calls just move it to the given date
     * with update and show it again.
     */
    private void showDatePicker(String date) {
        if (datePicker == null) {
            datePicker = new CalendarDialog(getActivity(), date).create();
            datePicker.setChooseListener(new CalendarDialog.DateChooseListener() {
                @Override
                public void onChoose(String date) {
                    selectedDate = date;
                    if (dayList != null && dayList.size() > 0) {
                        // When the chosen date is outside the 1000 days, index stays at the
                        // current page and the pager does not move.
                        int index = dayPager.getCurrentItem();
                        for (int i = 0; i < dayList.size(); i++) {
                            if (dayList.get(i).getDate().equals(selectedDate)) {
                                index = i;
                                break;
                            }
                        }
                        // Moving the pager fires onPageSelected, which loads the day and refreshes
                        // the other fragments; this listener does not request data itself.
                        dayPager.setCurrentItem(index);
                    }
                }
            });
        }
        datePicker.update(date, "type_sleep");
        datePicker.show();
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.tv_date) {
            showDatePicker(selectedDate);
        } else if (viewId == R.id.iv_pre) {
            // The arrows are kept within 0 to 999. Pre-increment and pre-decrement change dayIndex
            // first, then onPageSelected sets it again to the same position and loads the day.
            if (dayIndex > 0) {
                dayPager.setCurrentItem(--dayIndex);
            }
        } else if (viewId == R.id.iv_next) {
            if (dayIndex < 999) {
                dayPager.setCurrentItem(++dayIndex);
            }
        } else if (viewId == R.id.iv_close) {
            // Each tap on the close icon flips the detail panel between shown and hidden, but only
            // when AppConfig2.notifyEnabled is set.
            toggleQualityPanel();
        } else if (viewId == R.id.rl_sleep_adjust) {
            SleepAdjustActivity.startActivity(context);
        }
    }

    /**
     * Called when another fragment changes the date. The pager is moved to that date, and that in
     * turn requests its data through onPageSelected.
     */
    public void onDateChangedByOther(BaseBluetoothDataFragment changedFragment, String date) {
        // The caller is matched by its simple class name. Changes that come from a
        // SleepDayFragment, such as this fragment's own refreshFragments call, are ignored so that
        // they do not bounce back here.
        boolean isDayFragment = changedFragment.getClass().getSimpleName().equals("SleepDayFragment");
        if (!isDayFragment) {
            if (dayList != null && dayList.size() > 0) {
                selectedDate = date;
                int index = dayPager.getCurrentItem();
                for (int i = 0; i < dayList.size(); i++) {
                    if (dayList.get(i).getDate().equals(date)) {
                        index = i;
                        break;
                    }
                }
                dayPager.setCurrentItem(index);
            }
        }
    }

    @Override
    public void onResponseDaySleepData(HealthSleepDetailData healthSleepDetailData) {
        Logger.logTagged(logTag, "onResponseDaySleepData" + healthSleepDetailData.toString());

        // An answer for a day the pager has already left is dropped; that page asks again when it
        // is selected. Otherwise the result is stored on the current page, whose date it carries.
        if (dayList != null && dayIndex <= dayList.size() - 1
                && !dayList.get(dayIndex).getDate().replace("-", "/").equals(healthSleepDetailData.getDate())) {
            return;
        }
        if (dayList != null && dayIndex <= dayList.size() - 1) {
            SleepDay sleepDay = dayList.get(dayIndex);
            sleepDay.setSleepData(healthSleepDetailData);
            // The day's result is kept on its SleepDay and the pager adapter is told, so the day
            // page can draw from the stored data.
            sleepDay.setFlag(true);
            dayAdapter.notifyDataSetChanged();
        }

        // All durations are in minutes: the hour and minute fields below come from / 60 and % 60,
        // and the total is graded against 7 * 60 and 9 * 60.
        int totalTime = healthSleepDetailData.getSleepTime();
        int deepTime = healthSleepDetailData.getDeepSleep();
        int lightTime = healthSleepDetailData.getLightSleep();
        int eyeTime = healthSleepDetailData.getEyeTime();
        healthSleepDetailData.getAwakeTime();
        int awakeCount = healthSleepDetailData.getAwakeTimes();


        // Zero or negative total sleep means no record for the day. The screen is blanked and no
        // percentages are computed, which also avoids dividing by zero below.
        if (totalTime <= 0) {
            //清空数据
            clearSleepData();
            return;
        }
        // Total sleep is graded as low below 420 minutes, high above 540, and normal in between.
        // For example, 450 minutes is normal and is shown as 7 h 30 min.
        if (totalTime < 7 * 60) {
            totalStateText.setTextColor(getResources().getColor(R.color.cl_sleep_low_state));
            totalStateText.setText(R.string.app_data_low);
        } else if (totalTime > 9 * 60) {
            totalStateText.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
            totalStateText.setText(R.string.app_data_high);
        } else {
            totalStateText.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
            totalStateText.setText(R.string.app_data_normal);
        }
        int totalHour = totalTime / 60;
        int totalMin = totalTime % 60;
        totalHourText.setText(totalHour + "");
        totalMinText.setText(totalMin + "");

        // Each stage percentage is its minutes over total minutes, rounded. For example, 90 deep
        // minutes of 450 gives 0.2, which is 20%, and that is normal because only below 20 counts
        // as low and above 60 as high.
        float deepRate = deepTime / (float) totalTime;
        int deepPercent = Math.round(deepRate * 100);
        int deepHour = deepTime / 60;
        int deepMin = deepTime % 60;
        deepPercentText.setText(deepPercent + "%");
        if (deepPercent < 20) {
            deepStateText.setTextColor(getResources().getColor(R.color.cl_sleep_low_state));
            deepStateText.setText(R.string.app_data_low);
        } else if (deepPercent > 60) {
            deepStateText.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
            deepStateText.setText(R.string.app_data_high);
        } else {
            deepStateText.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
            deepStateText.setText(R.string.app_data_normal);
        }
        deepHourText.setText(deepHour + "");
        deepMinText.setText(deepMin + "");

        float lightRate = lightTime / (float) totalTime;
        int lightPercent = Math.round(lightRate * 100);
        int lightHour = lightTime / 60;
        int lightMin = lightTime % 60;
        lightPercentText.setText(lightPercent + "%");
        // Light sleep has no low band: under 55% is normal, and 55% or more is high.
        if (lightPercent < 55) {
            lightStateText.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
            lightStateText.setText(R.string.app_data_normal);
        } else {
            lightStateText.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
            lightStateText.setText(R.string.app_data_high);
        }
        lightHourText.setText(lightHour + "");
        lightMinText.setText(lightMin + "");

        float eyeRate = eyeTime / (float) totalTime;
        int eyePercent = Math.round(eyeRate * 100);
        int eyeHour = eyeTime / 60;
        int eyeMin = eyeTime % 60;
        eyePercentText.setText(eyePercent + "%");
        // REM-labelled "eye" time is low below 10%, high above 30%, and normal otherwise.
        if (eyePercent < 10) {
            eyeStateText.setTextColor(getResources().getColor(R.color.cl_sleep_low_state));
            eyeStateText.setText(R.string.app_data_low);
        } else if (eyePercent > 30) {
            eyeStateText.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
            eyeStateText.setText(R.string.app_data_high);
        } else {
            eyeStateText.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
            eyeStateText.setText(R.string.app_data_normal);
        }
        eyeHourText.setText(eyeHour + "");
        eyeMinText.setText(eyeMin + "");
        // Up to two wakings is normal; three or more are shown as high.
        if (awakeCount > 2) {
            awakeStateText.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
            awakeStateText.setText(R.string.app_data_high);
        } else {
            awakeStateText.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
            awakeStateText.setText(R.string.app_data_normal);
        }
        awakeText.setText(awakeCount + "");


        // The slices are the three rounded percentages, and awake time is not among them. PieChart
        // sizes slices by their share of the sum, so a set that rounds to 99 or 101 still fills
        // the ring.
        List<PieEntry> entryList = new ArrayList<>();
        entryList.add(new PieEntry(deepPercent, ""));
        entryList.add(new PieEntry(lightPercent, ""));
        entryList.add(new PieEntry(eyePercent, ""));

        PieDataSet pieDataSet = new PieDataSet(entryList, "");
        pieDataSet.setColors(getResources().getColor(R.color.cl_sleep_deep2), getResources().getColor(R.color.cl_sleep_light2), getResources().getColor(R.color.cl_sleep_eye));
        pieDataSet.setValueTextColor(Color.WHITE);
        // A value text size of 0 keeps the percentage labels off the slices, because the
        // percentages are already shown in the text fields.
        pieDataSet.setValueTextSize(0f);

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        sleepChart.setData(pieData);
        sleepChart.setHoleRadius(60f);
        sleepChart.setTransparentCircleRadius(60f);
        sleepChart.getDescription().setEnabled(false);
        sleepChart.getLegend().setEnabled(false);
        sleepChart.setDrawEntryLabels(false);
        sleepChart.invalidate();


        // The analysis codes are rebuilt from scratch for each day. Code 1 is a fall-asleep hour
        // from 1 to 9. Code 2 is at most 6.5 hours in total. Code 3 is two or more wakings. Code 4
        // is a deep share of at most 15%.
        analyzeTypes.clear();
        //入睡分析
        int sleepIndex = DateUtils.getHour(DateUtils.parseDate(healthSleepDetailData.getFallSleepTime(), "yyyy-MM-dd HH:mm"));
        if (sleepIndex >= 1 && sleepIndex < 10) {
            analyzeTypes.add(1);
        }

        //总时长分析
        float hour = totalTime / 60f;
        if (hour <= 6.5f) {
            analyzeTypes.add(2);
        }

        //醒来分析
        if (awakeCount >= 2) {
            analyzeTypes.add(3);
        }
        //深睡分析
        if (deepRate <= 0.15f) {
            analyzeTypes.add(4);
        }

        Logger.logInfo(logTag, "types = " + analyzeTypes.toString());
        // The analysis section is only ever made visible here, and only when
        // AppConfig2.notifyEnabled is set. clearSleepData hides it again.
        if (AppConfig2.notifyEnabled) {
            sleepAnalyzeLayout.setVisibility(View.VISIBLE);
        }
        // Code 0 is added only when no other rule matched, so the list is never empty for a day
        // that has sleep.
        if (analyzeTypes.size() == 0) {
            analyzeTypes.add(0);
        }
        analyzeAdapter.notifyDataSetChanged();

        // The device's quality index is mapped to stars and text by falling thresholds. For
        // example, 80 fails the 90 and 83 checks and meets 75, so it gets 4 stars with state and
        // description 3. Anything below 55 gets 1 star.
        int qualityIndex = healthSleepDetailData.getIndex();
        indexText.setText(qualityIndex + "");
        if (qualityIndex >= 90) {
            stateRating.setRating(5f);
            rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state1));
            rateStateText.setText(R.string.app_rate_state1);
            indexDesText.setText(R.string.app_sleep_quality_des1);
        } else if (qualityIndex >= 83) {
            stateRating.setRating(4.5f);
            rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state2));
            rateStateText.setText(R.string.app_rate_state2);
            indexDesText.setText(R.string.app_sleep_quality_des2);
        } else if (qualityIndex >= 75) {
            stateRating.setRating(4f);
            rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state3));
            rateStateText.setText(R.string.app_rate_state3);
            indexDesText.setText(R.string.app_sleep_quality_des3);
        } else if (qualityIndex >= 65) {
            stateRating.setRating(3f);
            rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state4));
            rateStateText.setText(R.string.app_rate_state4);
            indexDesText.setText(R.string.app_sleep_quality_des4);
        } else if (qualityIndex >= 55) {
            stateRating.setRating(2f);
            rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state5));
            rateStateText.setText(R.string.app_rate_state5);
            indexDesText.setText(R.string.app_sleep_quality_des5);
        } else {
            stateRating.setRating(1f);
            rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state6));
            rateStateText.setText(R.string.app_rate_state6);
            indexDesText.setText(R.string.app_sleep_quality_des6);
        }
    }

    /**
     * Only day sleep data drives this screen; this and the other day and week or month callbacks
     * below are present only to satisfy WearDataCallback.
     */
    @Override
    public void onResponseDayOxygenData(HealthOxygenDetailData healthOxygenDetailData) {

    }

    @Override
    public void onResponseDayStepData(HealthStepDetailData healthStepDetailData) {

    }

    @Override
    public void onResponseDayHeartData(HealthHeartDetailData healthHeartDetailData) {

    }

    @Override
    public void onResponseDayBloodData(HealthBloodDetailData healthBloodDetailData) {

    }

    @Override
    public void onResponseDayGlucoseData(HealthGlucoseDetailData healthGlucoseDetailData) {
    }

    @Override
    public void onResponseWeekOrMonthSleepData(HealthSleepDetailData healthSleepDetailData) {

    }

    @Override
    public void onResponseWeekOrMonthOxygenData(HealthOxygenDetailData healthOxygenDetailData) {

    }

    @Override
    public void onResponseWeekOrMonthStepData(HealthStepDetailData healthStepDetailData) {

    }

    @Override
    public void onResponseWeekOrMonthHeartData(HealthHeartDetailData healthHeartDetailData) {

    }

    @Override
    public void onResponseWeekOrMonthBloodData(HealthBloodDetailData healthBloodDetailData) {

    }

    @Override
    public void onResponseWeekOrMonthGlucoseData(HealthGlucoseDetailData healthGlucoseDetailData) {

    }

    /**
     * Resets every field to "--" or empty and the rating to zero, so nothing from the last day
     * with data stays on screen.
     */
    private void clearSleepData() {
        //基本数据
        totalStateText.setText("--");
        totalHourText.setText("--");
        totalMinText.setText("--");

        indexText.setText("--");
        stateRating.setRating(0);
        rateStateText.setText("");
        indexDesText.setText("");

        deepPercentText.setText("--");
        deepStateText.setText("--");
        deepHourText.setText("--");
        deepMinText.setText("--");


        lightPercentText.setText("--");
        lightStateText.setText("--");
        lightHourText.setText("--");
        lightMinText.setText("--");


        eyePercentText.setText("--");
        eyeStateText.setText("--");
        eyeHourText.setText("--");
        eyeMinText.setText("--");


        awakeStateText.setText("--");
        awakeText.setText("--");

        // The analysis section is hidden here and can only come back through a later day that has
        // sleep data.
        sleepAnalyzeLayout.setVisibility(View.GONE);

        //图表数据
        List<PieEntry> entryList = new ArrayList<>();
        // Two equal slices in the empty colour draw a full ring in one colour, so the chart still
        // shows its shape with no data.
        entryList.add(new PieEntry(50f, ""));
        entryList.add(new PieEntry(50f, ""));

        PieDataSet pieDataSet = new PieDataSet(entryList, "");
        pieDataSet.setColors(getResources().getColor(R.color.cl_sleep_empty), getResources().getColor(R.color.cl_sleep_empty));
        pieDataSet.setValueTextColor(Color.WHITE);
        pieDataSet.setValueTextSize(0f);

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        sleepChart.setData(pieData);
        sleepChart.setHoleRadius(60f);
        sleepChart.setTransparentCircleRadius(60f);
        sleepChart.getDescription().setEnabled(false);
        sleepChart.getLegend().setEnabled(false);
        sleepChart.setDrawEntryLabels(false);
        sleepChart.invalidate();

        //睡眠分析数据
        analyzeTypes.clear();
        analyzeAdapter.notifyDataSetChanged();

    }

    /**
     * The flag is flipped only when AppConfig2.notifyEnabled is set, so the open and retract icons
     * stay in step with the panel. When the setting is off, the panel is always hidden and the
     * flag never changes.
     */
    private void toggleQualityPanel() {
        if (AppConfig2.notifyEnabled) {
            if (!qualityExpanded) {
                qualityMoreLayout.setVisibility(View.VISIBLE);
                closeButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sleep_quality_retract));
            } else {
                qualityMoreLayout.setVisibility(View.GONE);
                closeButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sleep_quality_open));
            }
            qualityExpanded = !qualityExpanded;
        } else {
            qualityMoreLayout.setVisibility(View.GONE);
        }

    }
}
