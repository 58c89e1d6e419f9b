/*
 * Shows sleep statistics one month per page, in a ViewPager of 36 monthly SleepDay entries with
 * the newest last, and fills the summary panel from the presenter's month sleep reply. initData
 * finds the starting month from the "date" argument or today, builds the pages and selects the
 * newest. Each page selection sets the shared weekStartDate/weekEndDate range, updates the header
 * and asks the presenter for that range. The reply arrives in onResponseWeekOrMonthSleepData,
 * which stores it on the page at currentPosition and turns totals, stage shares, awakenings and
 * the index into coloured labels, stars and a pie chart. The arrows, the date picker and
 * syncDateWith all navigate by moving the pager, so any page change they cause ends in the same
 * page-selected handler.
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
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.SleepMonthAdapter;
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

/**
 * Of the WearDataCallback methods, only the week/month sleep callback does work here. The
 * presenter built in createPresenter receives this fragment as its callback.
 */
public class SleepMonthFragment extends BaseBluetoothDataFragment<HealthPresenter>
        implements WearDataCallback {

    private final String TAG = SleepMonthFragment.class.getSimpleName();
    /**
     * Raw list of SleepDay objects, one per pager page. Index i holds the month i-35 relative to
     * the starting month, and the entry gets its sleep data and flag when a reply arrives while it
     * is the current page.
     */
    private List dayList;
    /**
     * Index of the selected page in dayList, from 0 to 35. onPageSelected keeps it in step with
     * the pager, and the reply handler uses it to pick the entry it stores data on.
     */
    private int currentPosition;
    private SleepMonthAdapter adapter;
    private ImageView preButton;
    private TextView dateText;
    private ImageView nextButton;
    private ViewPager dayPager;
    /**
     * Starts false, and initWidgets calls toggleQualityPanel once, so the quality details begin
     * expanded.
     */
    private boolean qualityExpanded;
    private TextView indexText;
    private AppCompatRatingBar ratingBar;
    private TextView rateStateText;
    private TextView indexDesText;
    private LinearLayout qualityMoreLayout;
    private PieChart sleepPieChart;
    private TextView totalStateText, totalHourText, totalMinText;
    private TextView deepPercentText, deepStateText, deepHourText, deepMinText;
    private TextView lightPercentText, lightStateText, lightHourText, lightMinText;
    private TextView eyePercentText, eyeStateText, eyeHourText, eyeMinText;
    private TextView awakeStateText, awakeText;
    private ImageView closeButton;
    private RelativeLayout adjustLayout;
    /**
     * Start and end of the range the current page covers, as sent to the presenter. initDates sets
     * them to the month of currentDate, and onPageSelected overwrites them from the selected
     * entry.
     */
    private String weekStartDate;
    private String weekEndDate;
    /**
     * The date last chosen or synced, in yyyy-MM-dd form; it seeds the date picker when the header
     * is tapped.
     */
    private String currentDate;
    /**
     * One pattern serves every parse and format here; the fixed English locale keeps the output
     * independent of the device locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Built on first use and then reused, so its choose listener is registered only once.
     */
    private CalendarDialog datePickerDialog;


    /**
     * Shows the extra quality layout with the retract icon, or hides it with the open icon, then
     * inverts the flag so the next call does the opposite.
     */
    private void toggleQualityPanel() {
        if (!qualityExpanded) {
            qualityMoreLayout.setVisibility(View.VISIBLE);
            closeButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sleep_quality_retract));
        } else {
            qualityMoreLayout.setVisibility(View.GONE);
            closeButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sleep_quality_open));
        }
        qualityExpanded = !qualityExpanded;
    }

    /**
     * Sets currentDate from the "date" argument, or from today when there are no arguments, and
     * derives the month range from it. If the key is missing, getString gives null; a parse
     * failure is only printed. In both cases weekStartDate and weekEndDate are left unset.
     */
    private void initDates() {
        Bundle args = getArguments();
        if (args != null) {
            currentDate = args.getString("date");
        } else {
            // The formatted date is parsed below with yyyy-MM-dd, so DateUtils.formatDate must
            // produce that pattern.
            currentDate = DateUtils.formatDate(new Date());
        }
        Calendar cal = Calendar.getInstance();
        try {
            if (currentDate != null) {
                cal.setTime(dateFormat.parse(currentDate));
                // startOfMonth and endOfMonth bound the month that contains currentDate; the start
                // also anchors the month offsets of every pager page.
                weekStartDate = dateFormat.format(DateUtils.startOfMonth(cal.getTime()));
                weekEndDate = dateFormat.format(DateUtils.endOfMonth(cal.getTime()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the monthly pages from weekStartDate, so initDates must run first, and dayPager must
     * already be bound by initWidgets.
     */
    private void setupDayPager() {
        dayList = new ArrayList();
        int daysBefore = 35;
        currentPosition = daysBefore;
        // Builds 36 entries, indices 0 to 35, each dated by offsetting weekStartDate by -i months;
        // the last entry (offset 0) is at index 35, which is also the starting page.
        for (int i = daysBefore; i >= 0; i--) {
            SleepDay day = new SleepDay();
            String dStr = DateUtils.addMonths(-i, weekStartDate);
            day.setDate(dStr);
            dayList.add(day);
        }
        adapter = new SleepMonthAdapter(context, dayList);
        dayPager.setAdapter(adapter);
        // Index 35 holds the starting month, so the pager opens on it and earlier months sit at
        // lower indices.
        dayPager.setCurrentItem(currentPosition);
        // A selection inside the adapter is passed to the hosting activity. That activity must be
        // a SleepDetailActivity, or the cast throws ClassCastException.
        adapter.setListener(new SleepMonthAdapter.SelectionListener() {
            @Override
            public void onSelected(String time) {
                ((SleepDetailActivity) getActivity()).refreshFragments(SleepMonthFragment.this, time);
            }
        });
    }

    /**
     * Opens the calendar dialog on the given date. The dialog and its listener are created on the
     * first call only, and every call refreshes the dialog with update before showing it.
     */
    private void showDatePicker(String date) {
        if (datePickerDialog == null) {
            datePickerDialog = new CalendarDialog(getActivity(), date).create();
            datePickerDialog.setChooseListener(new CalendarDialog.DateChooseListener() {
                @Override
                public void onChoose(String date) {
                    currentDate = date;
                    // With no pages there is nothing to move, though currentDate has already taken
                    // the chosen value.
                    if (dayList != null && dayList.size() > 0) {
                        // Defaults to the current page, so a date outside every page's span leaves
                        // the pager where it is.
                        int position = dayPager.getCurrentItem();
                        long items = DateUtils.parseMillis(currentDate, "yyyy-MM-dd");
                        //查找对应的位置
                        for (int i = 0; i < dayList.size(); i++) {
                            SleepDay day = (SleepDay) dayList.get(i);
                            String strDate = day.getDate();
                            // A page covers its own date through that date shifted by one less
                            // than DateUtils.weekday of it, both ends inclusive in milliseconds.
                            // The first page whose span holds the chosen date wins.
                            String tmpEnd = DateUtils.shiftDate(DateUtils.weekday(strDate) - 1, strDate);
                            long startTs = DateUtils.parseMillis(strDate, "yyyy-MM-dd");
                            long endTs = DateUtils.parseMillis(tmpEnd, "yyyy-MM-dd");
                            if (items >= startTs && items <= endTs) {
                                position = i;
                                break;
                            }
                        }
                        // If the found index equals the current page, no page selection fires and
                        // no new request is made.
                        dayPager.setCurrentItem(position);
                    }
                }
            });
        }
        datePickerDialog.update(date, "type_sleep");
        datePickerDialog.show();
    }

    /**
     * Puts every value back to a placeholder and draws an empty ring; the reply handler uses this
     * when a reply has no positive sleep time.
     */
    private void resetViews() {
        totalStateText.setText("--");
        totalHourText.setText("--");
        totalMinText.setText("--");
        indexText.setText("--");
        ratingBar.setRating(0);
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

        // Two 50-value slices in the same empty colour render as one uniform grey ring, and value
        // text size 0 hides their numbers.
        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(50, ""));
        entries.add(new PieEntry(50, ""));
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setColors(getResources().getColor(R.color.cl_sleep_empty), getResources().getColor(R.color.cl_sleep_empty));
        pieDataSet.setValueTextColor(Color.WHITE);
        pieDataSet.setValueTextSize(0f);
        PieData data = new PieData(pieDataSet);
        data.setValueFormatter(new PercentFormatter());
        sleepPieChart.setData(data);
        sleepPieChart.setHoleRadius(60f);
        sleepPieChart.setTransparentCircleRadius(60f);
        sleepPieChart.getDescription().setEnabled(false);
        sleepPieChart.getLegend().setEnabled(false);
        sleepPieChart.setDrawEntryLabels(false);
        sleepPieChart.invalidate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sleep_month;
    }

    @Override
    protected void initView() {

    }

    /**
     * Binds every view, sends five clickable views to onClick and registers the page listener that
     * drives data loading.
     */
    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        preButton = rootView.findViewById(R.id.iv_pre);
        dateText = rootView.findViewById(R.id.tv_date);
        nextButton = rootView.findViewById(R.id.iv_next);
        dayPager = rootView.findViewById(R.id.vp_day);
        indexText = rootView.findViewById(R.id.tv_index);
        ratingBar = rootView.findViewById(R.id.rb_state);
        rateStateText = rootView.findViewById(R.id.tv_rate_state);
        indexDesText = rootView.findViewById(R.id.tv_index_des);
        qualityMoreLayout = rootView.findViewById(R.id.ll_quality_more);
        sleepPieChart = rootView.findViewById(R.id.pc_sleep);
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
        adjustLayout = rootView.findViewById(R.id.rl_sleep_adjust);
        dateText.setOnClickListener(this);
        preButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        adjustLayout.setOnClickListener(this);
        // Runs once while the flag is false, so the panel opens and the flag becomes true.
        toggleQualityPanel();
        dayPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.logTagged(TAG, "onPageSelected" + position + "size  = " + dayList.size());
                currentPosition = position;
                // Checks the index against the list bounds before reading the entry.
                if (dayList != null && currentPosition <= dayList.size() - 1) {
                    SleepDay day = (SleepDay) dayList.get(currentPosition);
                    // The entry's date becomes the range start. The end is that date shifted by
                    // one less than DateUtils.weekday of it, the same span the picker search
                    // tests.
                    weekStartDate = day.getDate();
                    int week = DateUtils.weekday(weekStartDate);
                    weekEndDate = DateUtils.shiftDate(week - 1, weekStartDate);
                    long millis = DateUtils.parseMillis(weekStartDate, "yyyy-MM-dd");
                    // The header shows the start date as a millisecond string reformatted with
                    // app_date_format2.
                    dateText.setText(DateUtils.formatDateString(millis + "", getString(R.string.app_date_format2)));
                    // The answer to this request comes back through
                    // onResponseWeekOrMonthSleepData.
                    presenter.requestMonthSleepData(weekStartDate, weekEndDate, 1000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        initDates();
        // Skipped when no start date could be resolved, so the header keeps its layout text.
        if (weekStartDate != null) {
            long millis = DateUtils.parseMillis(weekStartDate, "yyyy-MM-dd");
            dateText.setText(DateUtils.formatDateString(millis + "", context.getString(R.string.app_date_format2)));
        }
        setupDayPager();
    }


    @Override
    protected HealthPresenter createPresenter() {
        return new HealthDataPresenter3(this);
    }

    /**
     * super.onClick runs first for any base-class handling; then the clicked view's id selects the
     * action.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_date) {
            showDatePicker(currentDate);
        } else {
            if (v.getId() == R.id.iv_pre) {
                // The arrows step one page within 0 to 35 and leave data loading to
                // onPageSelected; at either end a click does nothing.
                if (currentPosition > 0) {
                    currentPosition--;
                    dayPager.setCurrentItem(currentPosition);
                }
            } else if (v.getId() == R.id.iv_next) {
                // 35 is the last index of the 36-entry list built in setupDayPager.
                if (currentPosition < 35) {
                    currentPosition++;
                    dayPager.setCurrentItem(currentPosition);
                }
            } else if (v.getId() == R.id.iv_close) {
                toggleQualityPanel();
            } else if (v.getId() == R.id.rl_sleep_adjust) {
                SleepAdjustActivity.startActivity(context);
            }
        }
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * The day callbacks and the other week/month callbacks have empty bodies here.
     */
    @Override
    public void onResponseDayBloodData(HealthBloodDetailData bloodData) {

    }

    @Override
    public void onResponseDayGlucoseData(HealthGlucoseDetailData sugarData) {

    }

    @Override
    public void onResponseDayHeartData(HealthHeartDetailData heartData) {

    }

    @Override
    public void onResponseDayOxygenData(HealthOxygenDetailData oxygenData) {

    }

    @Override
    public void onResponseDaySleepData(HealthSleepDetailData sleepData) {

    }

    @Override
    public void onResponseDayStepData(HealthStepDetailData stepData) {

    }

    @Override
    public void onResponseWeekOrMonthBloodData(HealthBloodDetailData bloodData) {

    }

    @Override
    public void onResponseWeekOrMonthGlucoseData(HealthGlucoseDetailData sugarData) {

    }

    @Override
    public void onResponseWeekOrMonthHeartData(HealthHeartDetailData heartData) {

    }

    @Override
    public void onResponseWeekOrMonthOxygenData(HealthOxygenDetailData oxygenData) {

    }

    /**
     * Stores the reply on the current page and renders it. Values are treated as minutes: totals
     * are split with /60 and %60, and each stage share is rounded against sleepTime.
     */
    @Override
    public void onResponseWeekOrMonthSleepData(HealthSleepDetailData sleepData) {
        Logger.logTagged(TAG, "onResponseWeekOrMonthSleepData" + sleepData.toString());
        // The entry is the one at currentPosition when the reply arrives. If the user paged on
        // before it came back, it is stored on the newer page.
        if (dayList != null && currentPosition <= dayList.size() - 1) {
            SleepDay day = (SleepDay) dayList.get(currentPosition);
            day.setSleepData(sleepData);
            // Sets the entry's flag along with its data, then refreshes the adapter so the pages
            // rebind from the updated list.
            day.setFlag(true);
            adapter.notifyDataSetChanged();
        }
        int sleepTime = sleepData.getSleepTime();
        int deepSleepTime = sleepData.getDeepSleep();
        int lightSleepTime = sleepData.getLightSleep();
        int eyeTime = sleepData.getEyeTime();
        int awakeTime = sleepData.getAwakeTime();
        int awakeTimes = sleepData.getAwakeTimes();
        // A total of zero or less means there is nothing to show, and it also keeps the share
        // divisions below from dividing by zero; that case goes to resetViews.
        if (sleepTime > 0) {
            // Below 420 minutes (7 h) is low, above 540 (9 h) is high, otherwise normal. For
            // example, 450 is normal and shows as 7 h 30 min.
            if (sleepTime < 420) {
                totalStateText.setTextColor(getResources().getColor(R.color.cl_sleep_low_state));
                totalStateText.setText(R.string.app_data_low);
            } else if (sleepTime > 540) {
                totalStateText.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
                totalStateText.setText(R.string.app_data_high);
            } else {
                totalStateText.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
                totalStateText.setText(R.string.app_data_normal);
            }
            int hours = sleepTime / 60;
            int mins = sleepTime % 60;
            totalHourText.setText(hours + "");
            totalMinText.setText(mins + "");

            // The share of the total is rounded to a whole percent. 90 deep of 450 total gives
            // 20.0, which is normal, because low means under 20 and high means over 60.
            int deepPercent = Math.round((deepSleepTime / (float) sleepTime) * 100);
            hours = deepSleepTime / 60;
            mins = deepSleepTime % 60;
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
            deepHourText.setText(hours + "");
            deepMinText.setText(mins + "");


            // Light sleep has only two states: 55 percent or more is high, lower is normal. For
            // example, 248 of 450 is 55.1, which rounds to 55 and is high.
            int lightPercent = Math.round((lightSleepTime / (float) sleepTime) * 100);
            hours = lightSleepTime / 60;
            mins = lightSleepTime % 60;
            lightPercentText.setText(lightPercent + "%");
            if (lightPercent >= 55) {
                lightStateText.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
                lightStateText.setText(R.string.app_data_high);
            } else {
                lightStateText.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
                lightStateText.setText(R.string.app_data_normal);
            }
            lightHourText.setText(hours + "");
            lightMinText.setText(mins + "");

            // eyeTime share bands: under 10 is low, over 30 is high, and 10 to 30 is normal.
            int eyePercent = Math.round((eyeTime / (float) sleepTime) * 100);
            hours = eyeTime / 60;
            mins = eyeTime % 60;
            eyePercentText.setText(eyePercent + "%");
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
            eyeHourText.setText(hours + "");
            eyeMinText.setText(mins + "");
            // More than two awakenings is high, and zero to two is normal. The text shows the
            // count itself, not a duration.
            if (awakeTimes > 2) {
                awakeStateText.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
                awakeStateText.setText(R.string.app_data_high);
            } else {
                awakeStateText.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
                awakeStateText.setText(R.string.app_data_normal);
            }
            awakeText.setText(awakeTimes + "");

            // Slices take the three rounded percentages, and awake time has no slice. The chart
            // sizes each slice by its share of the entries' sum, so the slices fill the ring even
            // when the percentages add to less than 100.
            List<PieEntry> entries = new ArrayList<>();
            entries.add(new PieEntry(deepPercent, ""));
            entries.add(new PieEntry(lightPercent, ""));
            entries.add(new PieEntry(eyePercent, ""));
            PieDataSet pieDataSet = new PieDataSet(entries, "");
            pieDataSet.setColors(getResources().getColor(R.color.cl_sleep_deep2), getResources().getColor(R.color.cl_sleep_light2), getResources().getColor(R.color.cl_sleep_eye));
            pieDataSet.setValueTextColor(Color.WHITE);
            // Value text size 0 hides the numbers on the slices; the percentages appear in the
            // text views instead.
            pieDataSet.setValueTextSize(0f);
            PieData data = new PieData(pieDataSet);
            data.setValueFormatter(new PercentFormatter());
            sleepPieChart.setData(data);
            sleepPieChart.setHoleRadius(60f);
            sleepPieChart.setTransparentCircleRadius(60f);
            sleepPieChart.getDescription().setEnabled(false);
            sleepPieChart.getLegend().setEnabled(false);
            sleepPieChart.setDrawEntryLabels(false);
            sleepPieChart.invalidate();

            // The index maps to stars and texts in bands: 90 or more gives 5, 83 to 89 gives 4.5,
            // 75 to 82 gives 4, 65 to 74 gives 3, 55 to 64 gives 2, and below 55 gives 1. For
            // example, 80 gives four stars with the state3 colour and texts.
            int sleepIndex = sleepData.getIndex();
            indexText.setText(sleepIndex + "");
            if (sleepIndex >= 90) {
                ratingBar.setRating(5);
                rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state1));
                rateStateText.setText(R.string.app_rate_state1);
                indexDesText.setText(R.string.app_sleep_quality_des1);
            } else if (sleepIndex >= 83) {
                ratingBar.setRating(4.5f);
                rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state2));
                rateStateText.setText(R.string.app_rate_state2);
                indexDesText.setText(R.string.app_sleep_quality_des2);
            } else if (sleepIndex >= 75) {
                ratingBar.setRating(4);
                rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state3));
                rateStateText.setText(R.string.app_rate_state3);
                indexDesText.setText(R.string.app_sleep_quality_des3);
            } else if (sleepIndex >= 65) {
                ratingBar.setRating(3);
                rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state4));
                rateStateText.setText(R.string.app_rate_state4);
                indexDesText.setText(R.string.app_sleep_quality_des4);
            } else if (sleepIndex >= 55) {
                ratingBar.setRating(2);
                rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state5));
                rateStateText.setText(R.string.app_rate_state5);
                indexDesText.setText(R.string.app_sleep_quality_des5);
            } else {
                ratingBar.setRating(1);
                rateStateText.setTextColor(getResources().getColor(R.color.cl_sleep_state6));
                rateStateText.setText(R.string.app_rate_state6);
                indexDesText.setText(R.string.app_sleep_quality_des6);
            }
        } else {
            resetViews();
        }
    }

    @Override
    public void onResponseWeekOrMonthStepData(HealthStepDetailData stepData) {

    }

    /**
     * Moves this pager to the page whose span contains time when another fragment reports a date.
     * Calls whose source has the simple class name SleepMonthFragment, this one included, are
     * ignored. With a null or empty list nothing changes, not even currentDate. Otherwise the
     * search is the same as in showDatePicker: an inclusive millisecond span per page, the first
     * match wins, and no match keeps the current page.
     */
    public void syncDateWith(BaseBluetoothDataFragment fragment, String time) {
        if (!fragment.getClass().getSimpleName().equals("SleepMonthFragment")) {
            if (dayList != null && dayList.size() > 0) {
                currentDate = time;
                int position = dayPager.getCurrentItem();
                long items = DateUtils.parseMillis(time, "yyyy-MM-dd");
                //查找对应的位置
                for (int i = 0; i < dayList.size(); i++) {
                    SleepDay day = (SleepDay) dayList.get(i);
                    String strDate = day.getDate();
                    String tmpEnd = DateUtils.shiftDate(DateUtils.weekday(strDate) - 1, strDate);
                    long startTs = DateUtils.parseMillis(strDate, "yyyy-MM-dd");
                    long endTs = DateUtils.parseMillis(tmpEnd, "yyyy-MM-dd");
                    if (items >= startTs && items <= endTs) {
                        position = i;
                        break;
                    }
                }
                // Selecting a different page runs onPageSelected, which requests data for the new
                // range.
                dayPager.setCurrentItem(position);
            }
        }
    }
}
