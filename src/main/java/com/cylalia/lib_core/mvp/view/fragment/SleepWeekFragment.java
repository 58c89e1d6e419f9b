/*
 * Shows one week of sleep data at a time in a fragment, with a ViewPager of 1000 weekly pages that
 * ends at the week containing the selected date. initData first works out that week's start and
 * end, then builds the week list and moves the pager to its last page. Each page selection sets
 * the header range and asks the presenter for that week's sleep data. The reply arrives in
 * onResponseWeekOrMonthSleepData, which stores it on the current SleepDay and fills in the totals,
 * stage percentages, state labels, pie chart and score rating. The date picker and scrollToDate
 * jump to the page whose seven-day range holds a given date.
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
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.SleepWeekAdapter;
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
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.widgets.CalendarDialog;

import app.contract.HealthPresenter;
import app.contract.WearDataCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 按周显示睡眠数据
 */
public class SleepWeekFragment extends BaseBluetoothDataFragment<HealthPresenter> implements
        WearDataCallback {
    private final String TAG = SleepWeekFragment.class.getSimpleName();
    /**
     * Holds 1000 weeks in date order: index 999 is the week of the selected date and each lower
     * index is seven days earlier. Only the start date is set when the list is built; sleep data
     * is attached later as replies arrive.
     */
    private List<SleepDay> dayList;
    private ImageView preImage;
    private TextView dateText;
    private ImageView nextImage;
    private ViewPager dayPager;
    private TextView scoreText;
    private AppCompatRatingBar qualityRatingBar;
    private TextView rateStateText;
    private TextView rateDesText;
    private LinearLayout qualityMoreLayout;
    private PieChart pieChart;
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
    private ImageView closeImage;
    private RelativeLayout adjustLayout;

    /**
     * Current pager position, kept in 0..999. It is set by onPageSelected and the arrow buttons,
     * and onResponseWeekOrMonthSleepData reads it to choose which SleepDay gets the reply.
     */
    private int currentDayIndex; // size设置为1000  类似于无限滑动
    private SleepWeekAdapter weekAdapter;
    private CalendarDialog datePickerDialog;
    /**
     * Start and end of the shown week as yyyy-MM-dd strings, updated on every page selection;
     * weekStart is also the base date for the whole week list.
     */
    private String weekStart;
    private String weekEnd;
    /**
     * Last date chosen through the arguments, the picker or scrollToDate; it seeds the date picker
     * when the header is tapped.
     */
    private String selectedDate;
    /**
     * Parses and formats yyyy-MM-dd strings; the fixed locale keeps the format the same whatever
     * the device locale is.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Starts false, so the single toggleQualityPanel call in initWidgets opens the quality details
     * panel and leaves this true.
     */
    private boolean qualityExpanded;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sleep_week;
    }

    @Override
    protected void initView() {
    }

    /**
     * Binds the views and sends their clicks to onClick, opens the quality panel, and hooks the
     * pager so that each selected page loads its week.
     */
    @Override
    protected void initWidgets(Bundle bundle) {

        preImage = rootView.findViewById(R.id.iv_pre);
        dateText = rootView.findViewById(R.id.tv_date);
        nextImage = rootView.findViewById(R.id.iv_next);
        dayPager = rootView.findViewById(R.id.vp_day);
        scoreText = rootView.findViewById(R.id.tv_index);
        qualityRatingBar = rootView.findViewById(R.id.rb_state);
        rateStateText = rootView.findViewById(R.id.tv_rate_state);
        rateDesText = rootView.findViewById(R.id.tv_index_des);
        qualityMoreLayout = rootView.findViewById(R.id.ll_quality_more);
        pieChart = rootView.findViewById(R.id.pc_sleep);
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
        closeImage = rootView.findViewById(R.id.iv_close);
        adjustLayout = rootView.findViewById(R.id.rl_sleep_adjust);

        // The fragment is the click listener for all five views, and onClick tells them apart by
        // view id.
        dateText.setOnClickListener(this);
        preImage.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        adjustLayout.setOnClickListener(this);

        toggleQualityPanel();

        dayPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.logTagged(TAG, "onPageSelected" + position + "size  = " + dayList.size());
                currentDayIndex = position;
                // Only positions inside the week list are handled, so a position beyond its end
                // loads nothing.
                if (dayList != null && currentDayIndex <= dayList.size() - 1) {
                    SleepDay day = dayList.get(position);
                    weekStart = day.getDate();
                    // The week is the inclusive range from the start date to six days later. For
                    // start day D the end is D+6, so seven days in all.
                    weekEnd = DateUtils.addDays(6, weekStart);
                    long startT = DateUtils.toTimestamp(weekStart, "yyyy-MM-dd");
                    long endT = DateUtils.toTimestamp(weekEnd, "yyyy-MM-dd");
                    // The header shows both dates in the app_date_format3 pattern joined by "-";
                    // formatTimestamp takes the millisecond value as a string.
                    dateText.setText(DateUtils.formatTimestamp("" + startT, context.getString(R.string.app_date_format3)) + "-"
                            + DateUtils.formatTimestamp("" + endT, context.getString(R.string.app_date_format3)));
                    presenter.requestWeekSleepData(weekStart, weekEnd, 1000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * initDates must run before initDayList, because the week list is built from weekStart. The
     * header set here shows the raw yyyy-MM-dd strings until onPageSelected replaces them.
     */
    @Override
    protected void initData() {
        initDates();
        dateText.setText(weekStart + " " + weekEnd);
        initDayList();
    }

    /**
     * Takes the "date" argument, or today when the fragment has no arguments, and derives the
     * bounds of the week that holds it. If the argument key is missing or the text does not parse,
     * weekStart and weekEnd are left as they were.
     */
    private void initDates() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedDate = bundle.getString("date");

        } else {
            selectedDate = DateUtils.formatDate(new Date());
        }

        Calendar calendar = Calendar.getInstance();
        try {
            if (selectedDate != null) {
                calendar.setTime(Objects.requireNonNull(dateFormat.parse(selectedDate)));
                // DateUtils decides which weekday starts a week; every later page start is this
                // date shifted by whole weeks.
                weekStart = dateFormat.format(DateUtils.getFirstDayOfWeek(calendar.getTime()));
                weekEnd = dateFormat.format(DateUtils.getLastDayOfWeek(calendar.getTime()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the pager with 1000 weeks that end at the current one, so there are no pages after the
     * current week and the "next" arrow stops at index 999.
     */
    private void initDayList() {
        dayList = new ArrayList<>();
        currentDayIndex = 999;
        // Counting i down from 999 means list index k holds weekStart minus 7*(999-k) days. Index
        // 999 is weekStart, index 998 is seven days earlier, and index 0 is 6993 days earlier.
        for (int i = 999; i >= 0; i--) {
            SleepDay day = new SleepDay();
            day.setDate(DateUtils.addDays(-7 * i, weekStart));
            dayList.add(day);
        }
        weekAdapter = new SleepWeekAdapter(context, dayList);
        dayPager.setAdapter(weekAdapter);
        dayPager.setCurrentItem(currentDayIndex);
        // A date picked inside the adapter is handed to the host activity, which refreshes its
        // fragments. The host must be a SleepDetailActivity, or the cast fails.
        weekAdapter.setListener(new SleepWeekAdapter.SelectionListener() {
            @Override
            public void onSelected(String selectedDate) {
                SleepDetailActivity activity = (SleepDetailActivity) getActivity();
                activity.refreshFragments(SleepWeekFragment.this, selectedDate);
            }
        });

    }

    /**
     * Builds the calendar dialog and its listener on the first call only; later calls just update
     * the dialog's date and show it again.
     */
    private void showDatePicker(String selectedDate) {
        if (datePickerDialog == null) {
            datePickerDialog = new CalendarDialog(getActivity(), selectedDate);
            // create() returns the dialog to keep, so the reference is replaced with its result
            // before the listener is set.
            datePickerDialog = datePickerDialog.create();
            datePickerDialog.setChooseListener(new CalendarDialog.DateChooseListener() {
                @Override
                public void onChoose(String date) {
                    SleepWeekFragment.this.selectedDate = date;
                    if (dayList != null && dayList.size() > 0) {
                        // This is the fallback when no week holds the date, for example a date
                        // after the current week ends or more than 999 weeks back; the pager then
                        // stays where it is.
                        int selectedIndex = dayPager.getCurrentItem();
                        long begin;
                        long end;
                        //日期转换为时间戳
                        long curT = DateUtils.toTimestamp(SleepWeekFragment.this.selectedDate, "yyyy-MM-dd");
                        for (int i = 0; i < dayList.size(); i++) {
                            SleepDay sleepDay = dayList.get(i);
                            String startDate = sleepDay.getDate();
                            String lastDate = DateUtils.addDays(6, startDate);
                            begin = DateUtils.toTimestamp(startDate, "yyyy-MM-dd");
                            end = DateUtils.toTimestamp(lastDate, "yyyy-MM-dd");
                            Logger.logInfo(TAG, "beginT = " + begin + "endT = " + end + "curT = " + curT);
                            // The bounds are the timestamps of the first and last day, compared
                            // inclusively. A date on the sixth day after the start equals end and
                            // still matches.
                            if (curT >= begin && curT <= end) {
                                selectedIndex = i;
                                break;
                            }
                        }

                        dayPager.setCurrentItem(selectedIndex);
                    }

                }
            });
        }
        datePickerDialog.update(selectedDate, "type_sleep");
        datePickerDialog.show();
    }


    /**
     * The arrow buttons step one week at a time within 0..999. The date label opens the picker,
     * the close icon folds or unfolds the quality panel, and the adjust row opens
     * SleepAdjustActivity.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_date) {
            showDatePicker(selectedDate);
        } else if (id == R.id.iv_pre) {
            if (currentDayIndex > 0) {
                currentDayIndex = currentDayIndex - 1;
                // Moving the pager fires onPageSelected, which sets the header and asks for that
                // week's data.
                dayPager.setCurrentItem(currentDayIndex);
            }
        } else if (id == R.id.iv_next) {
            if (currentDayIndex < 999) {
                currentDayIndex = currentDayIndex + 1;
                dayPager.setCurrentItem(currentDayIndex);
            }
        } else if (id == R.id.iv_close) {
            toggleQualityPanel();
        } else if (id == R.id.rl_sleep_adjust) {
            SleepAdjustActivity.startActivity(context);
        }
    }

    /**
     * Shows or hides the quality details and swaps the icon to match. The flag flips after the
     * views change, so it always reflects what is now visible.
     */
    private void toggleQualityPanel() {
        if (!qualityExpanded) {
            qualityMoreLayout.setVisibility(View.VISIBLE);
            closeImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sleep_quality_retract));
        } else {
            qualityMoreLayout.setVisibility(View.GONE);
            closeImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sleep_quality_open));
        }
        qualityExpanded = !qualityExpanded;
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * The presenter gets this fragment as its WearDataCallback. Of those callbacks, only
     * onResponseWeekOrMonthSleepData does anything here; the others are empty.
     */
    @Override
    protected HealthPresenter createPresenter() {
        return new HealthDataPresenter3(this);
    }

    @Override
    public void onResponseDayHeartData(HealthHeartDetailData data) {

    }

    @Override
    public void onResponseDayBloodData(HealthBloodDetailData data) {

    }

    @Override
    public void onResponseDayStepData(HealthStepDetailData data) {

    }

    @Override
    public void onResponseDaySleepData(HealthSleepDetailData data) {

    }

    @Override
    public void onResponseDayOxygenData(HealthOxygenDetailData data) {

    }

    @Override
    public void onResponseDayGlucoseData(HealthGlucoseDetailData data) {

    }

    /**
     * Stores the reply on the week at currentDayIndex and refreshes the pager, then fills the
     * detail views. If total sleep is zero or less, the details are cleared with placeholders
     * instead, although the week still keeps the reply.
     */
    @Override
    public void onResponseWeekOrMonthSleepData(HealthSleepDetailData data) {
        Logger.logTagged(TAG, "onResponseWeekOrMonthSleepData" + data.toString());
        if (dayList != null && currentDayIndex <= dayList.size() - 1) {
            SleepDay day = dayList.get(currentDayIndex);
            day.setSleepData(data);
            day.setFlag(true);
            weekAdapter.notifyDataSetChanged();
        }
        // Durations are in minutes, as the hour thresholds and the /60 and %60 splits show. For
        // example, 450 gives 7 h 30 min.
        int totalSleep = data.getSleepTime();
        int deepSleep = data.getDeepSleep();
        int lightSleep = data.getLightSleep();
        int eyeSleep = data.getEyeTime();
        int awakeSleep = data.getAwakeTime();
        int awakeCount = data.getAwakeTimes();

        if (totalSleep > 0) {
            //总睡眠时长
            if (totalSleep < 7 * 60) {
                totalStateText.setTextColor(getResources().getColor(R.color.cl_sleep_low_state));
                totalStateText.setText(R.string.app_data_low);
            } else if (totalSleep > 9 * 60) {
                totalStateText.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
                totalStateText.setText(R.string.app_data_high);
            } else {
                totalStateText.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
                totalStateText.setText(R.string.app_data_normal);
            }
            int totalH = totalSleep / 60;
            int totalMin = totalSleep % 60;

            totalHourText.setText(totalH + "");
            totalMinText.setText(totalMin + "");

            // The float copy keeps the stage shares from being cut to zero by integer division.
            float fTotalSleep = totalSleep;
            //深浅眠
            int deepNum = 0;
            float weightPer = deepSleep / fTotalSleep;
            // Each stage's share is rounded to a whole percent of total sleep. With a total of 450
            // and 135 deep, 135/450 = 0.3 gives 30, which is normal because the normal band for
            // deep sleep is 20..60.
            deepNum = Math.round(weightPer * 100);
            int deepHour = deepSleep / 60;
            int deepMin = deepSleep % 60;
            deepPercentText.setText(deepNum + "%");
            // Deep sleep below 20% is low, above 60% is high, and anything else is normal.
            if (deepNum < 20) {
                deepStateText.setTextColor(getResources().getColor(R.color.cl_sleep_low_state));
                deepStateText.setText(R.string.app_data_low);
            } else if (deepNum > 60) {
                deepStateText.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
                deepStateText.setText(R.string.app_data_high);
            } else {
                deepStateText.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
                deepStateText.setText(R.string.app_data_normal);
            }

            deepHourText.setText(deepHour + "");
            deepMinText.setText(deepMin + "");
            //light sleep
            int lightNum = 0;
            weightPer = lightSleep / fTotalSleep;
            lightNum = Math.round(weightPer * 100);
            int lightHour = lightSleep / 60;
            int lightMin = lightSleep % 60;

            lightPercentText.setText(lightNum + "%");
            // Light sleep has only two states: 55% or more is high. For example, 270 of 450
            // minutes gives 60%, which is high.
            if (lightNum >= 55) {
                lightStateText.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
                lightStateText.setText(R.string.app_data_high);
            } else {
                lightStateText.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
                lightStateText.setText(R.string.app_data_normal);
            }
            lightHourText.setText(lightHour + "");
            lightMinText.setText(lightMin + "");
            //眼动
            int eyeNum = 0;
            weightPer = eyeSleep / fTotalSleep;
            eyeNum = Math.round(weightPer * 100);
            int eyeHour = eyeSleep / 60;
            int eyeMin = eyeSleep % 60;

            eyePercentText.setText(eyeNum + "%");
            // REM below 10% is low and above 30% is high; for example, 45 of 450 minutes gives
            // 10%, which is normal.
            if (eyeNum < 10) {
                eyeStateText.setTextColor(getResources().getColor(R.color.cl_sleep_low_state));
                eyeStateText.setText(R.string.app_data_low);
            } else if (eyeNum > 30) {
                eyeStateText.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
                eyeStateText.setText(R.string.app_data_high);
            } else {
                eyeStateText.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
                eyeStateText.setText(R.string.app_data_normal);
            }

            eyeHourText.setText(eyeHour + "");
            eyeMinText.setText(eyeMin + "");

            // More than two wake-ups counts as high; the awake count is shown but has no slice in
            // the pie.
            if (awakeCount > 2) {
                awakeStateText.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
                awakeStateText.setText(R.string.app_data_high);
            } else {
                awakeStateText.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
                awakeStateText.setText(R.string.app_data_normal);
            }
            awakeText.setText(awakeCount + "");

            // The slices use the three rounded percentages in deep, light, REM order, matching the
            // color order below. The chart sizes them relative to each other, so they need not add
            // up to 100.
            List<PieEntry> pieEntryList = new ArrayList<>();
            pieEntryList.add(new PieEntry(deepNum, ""));
            pieEntryList.add(new PieEntry(lightNum, ""));
            pieEntryList.add(new PieEntry(eyeNum, ""));

            PieDataSet pieSet = new PieDataSet(pieEntryList, "");
            pieSet.setColors(getResources().getColor(R.color.cl_sleep_deep2), getResources().getColor(R.color.cl_sleep_light2), getResources().getColor(R.color.cl_sleep_eye));
            pieSet.setValueTextColor(Color.WHITE);
            // A zero text size hides the value labels on the slices, so the percentage formatter
            // has no visible effect.
            pieSet.setValueTextSize(0);

            PieData pieData = new PieData(pieSet);
            pieData.setValueFormatter(new PercentFormatter());

            pieChart.setData(pieData);
            pieChart.setHoleRadius(60F);
            pieChart.setTransparentCircleRadius(60F);
            Description description = pieChart.getDescription();
            description.setEnabled(false);
            pieChart.getLegend().setEnabled(false);
            pieChart.setDrawEntryLabels(false);
            pieChart.invalidate();

            // The score maps to stars: 90 and up gives 5, 83-89 gives 4.5, 75-82 gives 4, 65-74
            // gives 3, 55-64 gives 2, and anything lower gives 1.
            int score = data.getIndex();
            scoreText.setText(score + "");
            if (score >= 90) {
                qualityRatingBar.setRating(5F);
                rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state1));
                rateStateText.setText(R.string.app_rate_state1);
                rateDesText.setText(R.string.app_sleep_quality_des1);
            } else if (score >= 83) {
                qualityRatingBar.setRating(4.5F);
                rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state2));
                rateStateText.setText(R.string.app_rate_state2);
                rateDesText.setText(R.string.app_sleep_quality_des2);
            } else if (score >= 75) {
                qualityRatingBar.setRating(4F);
                rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state3));
                rateStateText.setText(R.string.app_rate_state3);
                rateDesText.setText(R.string.app_sleep_quality_des3);
            } else if (score >= 65) {
                qualityRatingBar.setRating(3F);
                rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state4));
                rateStateText.setText(R.string.app_rate_state4);
                rateDesText.setText(R.string.app_sleep_quality_des4);
            } else if (score >= 55) {
                qualityRatingBar.setRating(2F);
                rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state5));
                rateStateText.setText(R.string.app_rate_state5);
                rateDesText.setText(R.string.app_sleep_quality_des5);
            } else {
                qualityRatingBar.setRating(1F);
                rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state6));
                rateStateText.setText(R.string.app_rate_state6);
                rateDesText.setText(R.string.app_sleep_quality_des6);
            }

        } else {
            resetViews();
        }


    }

    /**
     * Puts placeholder text in every detail field and clears the score and stars. State text
     * colors are not changed, so they keep whatever color was set last.
     */
    private void resetViews() {
        totalStateText.setText("--");//总睡眠状态  低 or 正常 or 过多
        totalHourText.setText("--");//总睡眠时间 hour
        totalMinText.setText("--");
        scoreText.setText("--");
        qualityRatingBar.setRating(0F);
        rateStateText.setText("");
        rateDesText.setText("");
        //深睡
        deepPercentText.setText("--");//深睡占比
        deepStateText.setText("--");
        deepHourText.setText("--");//深睡时间小时
        deepMinText.setText("--");//深睡时间分钟
        //浅睡
        lightPercentText.setText("--");//浅睡占比
        lightStateText.setText("--");
        lightHourText.setText("--");
        lightMinText.setText("--");
        //眼动
        eyePercentText.setText("--");//眼动占比
        eyeStateText.setText("--");
        eyeHourText.setText("--");
        eyeMinText.setText("--");
        awakeStateText.setText("--");
        awakeText.setText("--");

        // Two equal slices in the empty color draw a full neutral ring in place of stage shares.
        List<PieEntry> pieEntryList = new ArrayList<>();
        pieEntryList.add(new PieEntry(50, ""));
        pieEntryList.add(new PieEntry(50, ""));

        PieDataSet pieSet = new PieDataSet(pieEntryList, "");
        pieSet.setColors(getResources().getColor(R.color.cl_sleep_empty), getResources().getColor(R.color.cl_sleep_empty));
        pieSet.setValueTextColor(Color.WHITE);
        pieSet.setValueTextSize(0);

        PieData pieData = new PieData(pieSet);
        pieData.setValueFormatter(new PercentFormatter());

        pieChart.setData(pieData);
        pieChart.setHoleRadius(60F);
        pieChart.setTransparentCircleRadius(60F);
        Description description = pieChart.getDescription();
        description.setEnabled(false);
        pieChart.getLegend().setEnabled(false);
        pieChart.setDrawEntryLabels(false);
        pieChart.invalidate();
    }

    @Override
    public void onResponseWeekOrMonthHeartData(HealthHeartDetailData data) {

    }

    @Override
    public void onResponseWeekOrMonthBloodData(HealthBloodDetailData data) {

    }

    @Override
    public void onResponseWeekOrMonthOxygenData(HealthOxygenDetailData data) {

    }

    @Override
    public void onResponseWeekOrMonthGlucoseData(HealthGlucoseDetailData data) {

    }

    @Override
    public void onResponseWeekOrMonthStepData(HealthStepDetailData data) {

    }

    /**
     * Moves the pager to the week that holds the given date. It uses the same inclusive
     * first-day-to-sixth-day search as the date picker and stays on the current page if no week
     * matches.
     */
    public void scrollToDate(BaseBluetoothDataFragment fragment, String date) {
        // Calls whose source fragment's class is named SleepWeekFragment are ignored, so a
        // selection made on a week page does not move the week pager.
        if (fragment.getClass().getSimpleName().equals("SleepWeekFragment")) return;
        if (dayList != null && dayList.size() > 0) {
            // selectedDate changes only when the week list exists and has entries, so a call
            // before initDayList leaves it untouched.
            this.selectedDate = date;
            int selectedIndex = dayPager.getCurrentItem();
            long begin;
            long end;
            //日期转换为时间戳
            long curT = DateUtils.toTimestamp(this.selectedDate, "yyyy-MM-dd");
            for (int i = 0; i < dayList.size(); i++) {
                SleepDay sleepDay = dayList.get(i);
                String date1 = sleepDay.getDate();
                String lastDate = DateUtils.addDays(6, date1);
                begin = DateUtils.toTimestamp(date1, "yyyy-MM-dd");
                end = DateUtils.toTimestamp(lastDate, "yyyy-MM-dd");
                Logger.logInfo(TAG, "beginT = " + begin + "endT = " + end + "curT = " + curT);
                if (curT >= begin && curT <= end) {
                    selectedIndex = i;
                    break;
                }
            }

            dayPager.setCurrentItem(selectedIndex);
        }

    }
}
