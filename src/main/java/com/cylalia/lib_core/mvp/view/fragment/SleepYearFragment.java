/*
 * Shows a year-based sleep summary in an Android fragment: a ViewPager of SleepDay pages, a date
 * label with previous and next arrows, a pie chart of deep, light and REM shares, per-stage
 * figures and a 1 to 5 star sleep index. initWidgets finds the views and wires the listeners, and
 * initData then derives startDate from the "date" argument and builds the pages, so it relies on
 * the views already being found. Selecting a page stores that page's start and end dates and asks
 * the presenter for data. onResponseWeekOrMonthSleepData caches the result in the current page and
 * fills the screen, or clears it through resetUI when the total sleep time is not positive. The
 * date picker and selectDate both move the pager to the first page whose range holds a given date.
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
import com.cylalia.lib_core.adapter.SleepYearAdapter;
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

public class SleepYearFragment extends BaseBluetoothDataFragment<HealthPresenter> implements WearDataCallback {

    /**
     * Log tag built from the simple class name.
     */
    private final String tag = SleepYearFragment.class.getSimpleName();
    /**
     * Last chosen date in yyyy-MM-dd form, set by initDate, the picker or selectDate; it seeds the
     * picker when the date label is tapped.
     */
    private String date;
    private ImageView iv_pre;
    private TextView tv_date;
    private ImageView iv_next;
    private ViewPager vp_day;
    /**
     * days holds one SleepDay per pager page, in the order handed to the adapter; the response
     * handler writes fetched data into the entry at currentPosition.
     */
    private SleepYearAdapter mYearAdapter;
    private List<SleepDay> days;
    private TextView tv_index;
    private AppCompatRatingBar rb_state;
    private TextView tv_rate_state;
    private TextView tv_index_des;
    private LinearLayout ll_quality_more;
    private PieChart pc_sleep;
    private TextView tv_total_state;
    private TextView tv_total_hour;
    private TextView tv_total_min;
    private TextView tv_deep_percent;
    private TextView tv_deep_state;
    private TextView tv_deep_hour;
    private TextView tv_deep_min;
    private TextView tv_light_percent;
    private TextView tv_light_state;
    private TextView tv_light_hour;
    private TextView tv_light_min;
    private TextView tv_eye_percent;
    private TextView tv_eye_state;
    private TextView tv_eye_hour;
    private TextView tv_eye_min;
    private TextView tv_awake_state;
    private TextView tv_awake;
    /**
     * Index of the shown page, kept equal to the pager item by onPageSelected and by the arrow
     * handlers, which also bound it to 0..days.size()-1.
     */
    private int currentPosition;
    private ImageView iv_close;
    /**
     * False while the extra quality panel is hidden; every call to setQualityMore flips it.
     */
    private boolean isQualityOpen;
    private RelativeLayout rl_sleep_adjust;
    /**
     * Together with startDate, the inclusive range of the shown page that is sent to the
     * presenter; set first by initDate, then by each page selection.
     */
    private String endDate;
    private String startDate;
    /**
     * Created on first use and reused afterwards, so its choose listener is registered only once.
     */
    private CalendarDialog datePicker;
    /**
     * Every date string in this class is parsed and formatted with this yyyy-MM-dd pattern;
     * Locale.ENGLISH keeps it independent of the device locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Toggles the extra quality panel and swaps the icon to match. initWidgets calls it once while
     * isQualityOpen is still false, so the panel starts visible with the retract icon and the flag
     * becomes true; the next tap on iv_close hides the panel again.
     */
    private void setQualityMore() {
        if (!isQualityOpen) {
            ll_quality_more.setVisibility(View.VISIBLE);
            iv_close.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sleep_quality_retract));
        } else {
            ll_quality_more.setVisibility(View.GONE);
            iv_close.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sleep_quality_open));
        }
        isQualityOpen = !isQualityOpen;
    }

    /**
     * 初始化年月日
     */
    private void initDate() {
        // With no arguments the date falls back to today via DateUtils.formatDate; with arguments
        // but no "date" key, date is null and startDate and endDate stay unset.
        Bundle arguments = getArguments();
        if (arguments != null) {
            date = arguments.getString("date");
        } else {
            date = DateUtils.formatDate(new Date());
        }
        //date默认
        Calendar calendar = Calendar.getInstance();
        try {
            if (date != null) {
                // The string must match yyyy-MM-dd; otherwise the ParseException is printed below
                // and the range fields keep their earlier values.
                calendar.setTime(Objects.requireNonNull(dateFormat.parse(date)));
                // Both ends come from DateUtils applied to the same parsed day and are formatted
                // back to yyyy-MM-dd for the label, the page list and the presenter.
                startDate = dateFormat.format(DateUtils.startOfRange(calendar.getTime()));
                endDate = dateFormat.format(DateUtils.endOfRange(calendar.getTime()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds eleven pages: i runs from 10 down to 0 and each page's date is startDate passed
     * through DateUtils.shiftDate with -i, so index 0 holds the largest shift and index 10 the
     * shift of 0. currentPosition is set to 10 so the pager opens on that last page.
     */
    private void initDays() {
        days = new ArrayList<>();
        currentPosition = 10;
        for (int i = 10; i >= 0; i--) {

            SleepDay sleepDay = new SleepDay();
            String date = DateUtils.shiftDate(-i, startDate);
            sleepDay.setDate(date);
            days.add(sleepDay);
        }
        mYearAdapter = new SleepYearAdapter(context, days);
        vp_day.setAdapter(mYearAdapter);
        vp_day.setCurrentItem(currentPosition);
        // A selection inside a page is forwarded with this fragment to the hosting activity; the
        // cast means the fragment must live in a SleepDetailActivity, or a ClassCastException is
        // thrown.
        mYearAdapter.setListener(new SleepYearAdapter.SelectionListener() {
            @Override
            public void onSelected(String day) {
                ((SleepDetailActivity) getActivity()).refreshFragments(SleepYearFragment.this, day);
            }
        });
    }

    /**
     * Reuses one dialog: the first call creates it and attaches the choose listener, and every
     * call refreshes it with the given date and the "type_sleep" mode before showing it.
     */
    private void showDataPicker(String date) {
        if (datePicker == null) {
            datePicker = new CalendarDialog(getActivity(), date).create();
            datePicker.setChooseListener(new CalendarDialog.DateChooseListener() {
                @Override
                public void onChoose(String date) {
                    // Stores the choice in the field so the next opening of the picker starts from
                    // it.
                    SleepYearFragment.this.date = date;
                    // Same page search as selectDate: first page whose range, from its date to
                    // its year end, contains the chosen date, else the current page.
                    if (days != null && days.size() > 0) {
                        int pos = vp_day.getCurrentItem();
                        for (int i = 0; i < days.size(); i++) {
                            String resultDate = days.get(i).getDate();
                            // This local endDate shadows the field, so the search leaves the shown
                            // page's range untouched; the field changes only when onPageSelected
                            // runs for the new page.
                            String endDate = DateUtils.getYearEndDate(resultDate);
                            long start = DateUtils.parseMillis(resultDate, "yyyy-MM-dd");
                            long end = DateUtils.parseMillis(endDate, "yyyy-MM-dd");
                            long currentTime = DateUtils.parseMillis(SleepYearFragment.this.date, "yyyy-MM-dd");
                            if (currentTime >= start && currentTime <= end) {
                                pos = i;
                                break;
                            }
                        }
                        // If pos is already the current item, ViewPager reports no new selection,
                        // so no new request is made.
                        vp_day.setCurrentItem(pos);
                    }
                }
            });
        }
        datePicker.update(date, "type_sleep");
        datePicker.show();
    }

    /**
     * Clears the screen for a range without sleep: every figure becomes "--", the stars go to 0,
     * the rating labels go blank, and the pie becomes two equal slices of 50 in the empty colour,
     * which shows as one plain ring. Value text size 0, with legend, description and entry labels
     * off, keeps numbers from showing.
     */
    private void resetUI() {
        tv_total_state.setText("--");
        tv_total_hour.setText("--");
        tv_total_min.setText("--");
        tv_index.setText("--");
        rb_state.setRating(0);
        tv_rate_state.setText("");
        tv_index_des.setText("");

        //深睡数据
        tv_deep_percent.setText("--");
        tv_deep_state.setText("--");
        tv_deep_hour.setText("--");
        tv_deep_min.setText("--");

        //浅睡数据
        tv_light_percent.setText("--");
        tv_light_state.setText("--");
        tv_light_hour.setText("--");
        tv_light_min.setText("--");

        //REM睡数据
        tv_eye_percent.setText("--");
        tv_eye_state.setText("--");
        tv_eye_hour.setText("--");
        tv_eye_min.setText("--");

        //清醒次数
        tv_awake_state.setText("--");
        tv_awake.setText("--");
        List<PieEntry> pieEntries = new ArrayList<PieEntry>();
        pieEntries.add(new PieEntry(50, ""));
        pieEntries.add(new PieEntry(50, ""));
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setColors(getResources().getColor(R.color.cl_sleep_empty), getResources().getColor(R.color.cl_sleep_empty));
        pieDataSet.setValueTextColor(Color.WHITE);
        pieDataSet.setValueTextSize(0f);
        PieData data = new PieData(pieDataSet);
        data.setValueFormatter(new PercentFormatter());
        pc_sleep.setData(data);
        // The hole and transparent circle use the same radius of 60 as the data chart, so the
        // empty ring has the same shape.
        pc_sleep.setHoleRadius(60f);
        pc_sleep.setTransparentCircleRadius(60f);
        pc_sleep.getDescription().setEnabled(false);
        pc_sleep.getLegend().setEnabled(false);
        pc_sleep.setDrawEntryLabels(false);

        // invalidate makes the chart redraw with the data just set.
        pc_sleep.invalidate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sleep_year;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        // Every view is looked up in rootView here, so this must run before initData, resetUI or
        // the response handler touch them.
        iv_pre = rootView.findViewById(R.id.iv_pre);
        tv_date = rootView.findViewById(R.id.tv_date);
        iv_next = rootView.findViewById(R.id.iv_next);
        vp_day = rootView.findViewById(R.id.vp_day);
        tv_index = rootView.findViewById(R.id.tv_index);
        rb_state = rootView.findViewById(R.id.rb_state);
        tv_rate_state = rootView.findViewById(R.id.tv_rate_state);
        tv_index_des = rootView.findViewById(R.id.tv_index_des);
        ll_quality_more = rootView.findViewById(R.id.ll_quality_more);
        pc_sleep = rootView.findViewById(R.id.pc_sleep);
        tv_total_state = rootView.findViewById(R.id.tv_total_state);
        tv_total_hour = rootView.findViewById(R.id.tv_total_hour);
        tv_total_min = rootView.findViewById(R.id.tv_total_min);
        tv_deep_percent = rootView.findViewById(R.id.tv_deep_percent);
        tv_deep_state = rootView.findViewById(R.id.tv_deep_state);
        tv_deep_hour = rootView.findViewById(R.id.tv_deep_hour);
        tv_deep_min = rootView.findViewById(R.id.tv_deep_min);
        tv_light_percent = rootView.findViewById(R.id.tv_light_percent);
        tv_light_state = rootView.findViewById(R.id.tv_light_state);
        tv_light_hour = rootView.findViewById(R.id.tv_light_hour);
        tv_light_min = rootView.findViewById(R.id.tv_light_min);
        tv_eye_percent = rootView.findViewById(R.id.tv_eye_percent);
        tv_eye_state = rootView.findViewById(R.id.tv_eye_state);
        tv_eye_hour = rootView.findViewById(R.id.tv_eye_hour);
        tv_eye_min = rootView.findViewById(R.id.tv_eye_min);
        tv_awake_state = rootView.findViewById(R.id.tv_awake_state);
        tv_awake = rootView.findViewById(R.id.tv_awake);
        iv_close = rootView.findViewById(R.id.iv_close);
        rl_sleep_adjust = rootView.findViewById(R.id.rl_sleep_adjust);

        // All five clickable views go to onClick, which dispatches on the view id.
        tv_date.setOnClickListener(this);
        iv_pre.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        rl_sleep_adjust.setOnClickListener(this);

        // This first call opens the quality panel and sets isQualityOpen to true.
        setQualityMore();
        vp_day.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int pos) {
                Logger.logTagged(tag, "onPageSelected" + pos + "size  = " + days.size());
                currentPosition = pos;
                //保存选择时间，并显示label
                if (days != null && ((currentPosition <= days.size() - 1))) {
                    SleepDay sleepDay = days.get(pos);
                    // The page's own date becomes the start of the requested range and
                    // DateUtils.endDateOf gives its end, so both fields describe the page the user
                    // now sees.
                    startDate = sleepDay.getDate();
                    endDate = DateUtils.endDateOf(startDate);
                    long startDateMillis = DateUtils.parseMillis(startDate, "yyyy-MM-dd");
                    // The label is given the start date as epoch milliseconds written as a decimal
                    // string, which DateUtils.formatDisplay turns into display text.
                    tv_date.setText(DateUtils.formatDisplay(startDateMillis + ""));
                    // Starts the request for this page's range; the screen changes only when
                    // onResponseWeekOrMonthSleepData is called.
                    presenter.requestYearSleepData(startDate, endDate, 1000);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    @Override
    protected void initData() {
        // initDate must come first, because the label and initDays both read startDate.
        initDate();
        // A null startDate, from a missing or unparsable date, leaves the label as laid out.
        if (startDate != null) {
            long dateMillis = DateUtils.parseMillis(startDate, "yyyy-MM-dd");
            tv_date.setText(DateUtils.formatDisplay(dateMillis + ""));
        }
        initDays();

    }

    @Override
    protected HealthPresenter createPresenter() {
        // Passes this fragment, which implements WearDataCallback, to HealthDataPresenter3.
        return new HealthDataPresenter3(this);
    }


    @Override
    public void onClick(View view) {
        // The base handler runs first for every click.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_date) {
            // Opens the picker at the last chosen date, not at the shown page's date.
            showDataPicker(date);
        } else if (id == R.id.iv_pre) {
            // The pre-decrement updates currentPosition before the pager moves, and the bound
            // stops it at 0; onPageSelected then sets the same value again and issues the request.
            if ((currentPosition > 0)) {
                vp_day.setCurrentItem(--currentPosition);
            }
        } else if (id == R.id.iv_next) {
            if (days != null && currentPosition < days.size() - 1) {
                vp_day.setCurrentItem(++currentPosition);
            }
        } else if (id == R.id.iv_close) {
            setQualityMore();
        } else if (id == R.id.rl_sleep_adjust) {
            SleepAdjustActivity.startActivity(context);
        }
    }

    @Override
    protected void onInvisible() {
    }

    /**
     * Day-level results are ignored here; only onResponseWeekOrMonthSleepData changes this screen.
     */
    @Override
    public void onResponseDaySleepData(HealthSleepDetailData sleep) {

    }

    @Override
    public void onResponseDayStepData(HealthStepDetailData healthStepDetailData) {

    }

    @Override
    public void onResponseDayHeartData(HealthHeartDetailData healthHeartDetailData) {

    }

    @Override
    public void onResponseDayBloodData(HealthBloodDetailData bloodData) {

    }

    @Override
    public void onResponseDayOxygenData(HealthOxygenDetailData oxygenData) {
    }

    @Override
    public void onResponseDayGlucoseData(HealthGlucoseDetailData glucoseData) {
    }

    /**
     * Handles the sleep figures for the requested range. It first caches them in the SleepDay at
     * currentPosition, marks that entry and tells the adapter to redraw; the entry used is the
     * page shown when this call arrives. Then, when the total sleep time is above 0, it fills
     * every stage, the pie and the index; otherwise it calls resetUI.
     */
    @Override
    public void onResponseWeekOrMonthSleepData(HealthSleepDetailData sleepData) {
        Logger.logTagged(tag, "onResponseWeekOrMonthSleepData" + sleepData.toString());

        if (days != null && (currentPosition <= days.size() - 1)) {
            SleepDay sleepDay = days.get(currentPosition);
            sleepDay.setSleepData(sleepData);
            // setFlag(true) marks the page as filled before the adapter is told to redraw.
            sleepDay.setFlag(true);
            mYearAdapter.notifyDataSetChanged();
        }

        HealthSleepDetailData data = sleepData;
        int sleepTime = data.getSleepTime();
        int deepSleep = data.getDeepSleep();
        int shallowSleep = data.getLightSleep();
        int remSleep = data.getEyeTime();
        int awake = data.getAwakeTime();
        int awakeNum = data.getAwakeTimes();

        // The total is split by /60 and %60 into the hour and minute fields, so 420 and 540 are 7
        // h and 9 h: 400 shows low, 450 shows normal as 7 h 30 min, 600 shows high.
        if (sleepTime > 0) {
            if (sleepTime < 420) {
                tv_total_state.setTextColor(getResources().getColor(R.color.cl_sleep_low_state));
                tv_total_state.setText(R.string.app_data_low);
            } else if (sleepTime > 540) {
                tv_total_state.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
                tv_total_state.setText(R.string.app_data_high);
            } else {

                tv_total_state.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
                tv_total_state.setText(R.string.app_data_normal);
            }
            int total_hour = sleepTime / 60;
            int total_min = sleepTime % 60;
            tv_total_hour.setText(total_hour + "");
            tv_total_min.setText(total_min + "");

            //深睡数据
            int deep_percent = Math.round((deepSleep / (float) sleepTime) * 100);
            int deep_hour = deepSleep / 60;
            int deep_min = deepSleep % 60;
            tv_deep_percent.setText(deep_percent + "%");
            // Each share is rounded on its own: 90 deep out of 450 gives 20, which is normal
            // because only shares below 20 are low and only those above 60 are high.
            if (deep_percent < 20) {
                tv_deep_state.setTextColor(getResources().getColor(R.color.cl_sleep_low_state));
                tv_deep_state.setText(R.string.app_data_low);
            } else if (deep_percent > 60) {
                tv_deep_state.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
                tv_deep_state.setText(R.string.app_data_high);
            } else {

                tv_deep_state.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
                tv_deep_state.setText(R.string.app_data_normal);
            }
            tv_deep_hour.setText(deep_hour + "");
            tv_deep_min.setText(deep_min + "");

            //浅睡数据
            int light_percent = Math.round((shallowSleep / (float) sleepTime) * 100);
            int light_hour = shallowSleep / 60;
            int light_min = shallowSleep % 60;
            tv_light_percent.setText(light_percent + "%");
            // Light sleep has only two states: 55 percent and up is high, anything lower is
            // normal, with no low state.
            if (light_percent >= 55) {
                tv_light_state.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
                tv_light_state.setText(R.string.app_data_high);
            } else {

                tv_light_state.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
                tv_light_state.setText(R.string.app_data_normal);
            }
            tv_light_hour.setText(light_hour + "");
            tv_light_min.setText(light_min + "");

            //REM睡数据
            int eye_percent = Math.round((remSleep / (float) sleepTime) * 100);
            int eye_hour = remSleep / 60;
            int eye_min = remSleep % 60;
            tv_eye_percent.setText(eye_percent + "%");
            // REM below 10 percent is low and above 30 high; for example 100 out of 450 rounds to
            // 22 and is normal.
            if (eye_percent < 10) {
                tv_eye_state.setTextColor(getResources().getColor(R.color.cl_sleep_low_state));
                tv_eye_state.setText(R.string.app_data_low);
            } else if (eye_percent > 30) {
                tv_eye_state.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
                tv_eye_state.setText(R.string.app_data_high);
            } else {
                tv_eye_state.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
                tv_eye_state.setText(R.string.app_data_normal);
            }
            tv_eye_hour.setText(eye_hour + "");
            tv_eye_min.setText(eye_min + "");


            //清醒次数
            if (awakeNum > 2) {
                // More than 2 awakenings counts as high; 0 to 2 counts as normal.
                tv_awake_state.setTextColor(getResources().getColor(R.color.cl_sleep_high_state));
                tv_awake_state.setText(R.string.app_data_high);
            } else {
                tv_awake_state.setTextColor(getResources().getColor(R.color.cl_sleep_normal_state));
                tv_awake_state.setText(R.string.app_data_normal);
            }
            tv_awake.setText(awakeNum + "");

            // Only deep, light and REM become slices, so awake time is not drawn. Because each
            // percent is rounded separately they may not add up to 100; the chart sizes each slice
            // by its share of the sum of entries.
            List<PieEntry> pieEntries = new ArrayList<PieEntry>();
            pieEntries.add(new PieEntry(deep_percent, ""));
            pieEntries.add(new PieEntry(light_percent, ""));
            pieEntries.add(new PieEntry(eye_percent, ""));
            PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
            pieDataSet.setColors(getResources().getColor(R.color.cl_sleep_deep2), getResources().getColor(R.color.cl_sleep_light2), getResources().getColor(R.color.cl_sleep_eye));
            pieDataSet.setValueTextColor(Color.WHITE);
            pieDataSet.setValueTextSize(0f);
            PieData pieData = new PieData(pieDataSet);
            pieData.setValueFormatter(new PercentFormatter());
            pc_sleep.setData(pieData);
            pc_sleep.setHoleRadius(60f);
            pc_sleep.setTransparentCircleRadius(60f);
            pc_sleep.getDescription().setEnabled(false);
            pc_sleep.getLegend().setEnabled(false);
            pc_sleep.setDrawEntryLabels(false);

            pc_sleep.invalidate();
            // The index falls into one of six bands, checked from the top: 90 and up gives 5
            // stars, 83 to 89 gives 4.5, 75 to 82 gives 4, 65 to 74 gives 3, 55 to 64 gives 2 and
            // anything lower gives 1, each with its own colour, label and description; 80, for
            // example, gives 4 stars and the third label.
            int index = data.getIndex();
            tv_index.setText(index + "");
            //睡眠指数
            if (index >= 90) {
                rb_state.setRating(5);
                tv_rate_state.setTextColor(getResources().getColor(R.color.cl_sleep_state1));
                tv_rate_state.setText(R.string.app_rate_state1);
                tv_index_des.setText(R.string.app_sleep_quality_des1);
            } else if (index >= 83) {
                rb_state.setRating(4.5f);
                tv_rate_state.setTextColor(getResources().getColor(R.color.cl_sleep_state2));
                tv_rate_state.setText(R.string.app_rate_state2);
                tv_index_des.setText(R.string.app_sleep_quality_des2);
            } else if (index >= 75) {
                rb_state.setRating(4f);
                tv_rate_state.setTextColor(getResources().getColor(R.color.cl_sleep_state3));
                tv_rate_state.setText(R.string.app_rate_state3);
                tv_index_des.setText(R.string.app_sleep_quality_des3);
            } else if (index >= 65) {
                rb_state.setRating(3f);
                tv_rate_state.setTextColor(getResources().getColor(R.color.cl_sleep_state4));
                tv_rate_state.setText(R.string.app_rate_state4);
                tv_index_des.setText(R.string.app_sleep_quality_des4);
            } else if (index >= 55) {
                rb_state.setRating(2f);
                tv_rate_state.setTextColor(getResources().getColor(R.color.cl_sleep_state5));
                tv_rate_state.setText(R.string.app_rate_state5);
                tv_index_des.setText(R.string.app_sleep_quality_des5);

            } else {
                rb_state.setRating(1);
                tv_rate_state.setTextColor(getResources().getColor(R.color.cl_sleep_state6));
                tv_rate_state.setText(R.string.app_rate_state6);
                tv_index_des.setText(R.string.app_sleep_quality_des6);
            }
        } else {
            // A total of zero or less clears all figures instead of showing percentages, which
            // also keeps sleepTime out of the divisions above.
            resetUI();
        }
    }

    /**
     * The other week and month callbacks carry no sleep data and are left empty.
     */
    @Override
    public void onResponseWeekOrMonthStepData(HealthStepDetailData healthData) {
    }

    @Override
    public void onResponseWeekOrMonthHeartData(HealthHeartDetailData healthHeartDetailData) {

    }

    @Override
    public void onResponseWeekOrMonthBloodData(HealthBloodDetailData bloodData) {

    }

    @Override
    public void onResponseWeekOrMonthOxygenData(HealthOxygenDetailData oxygenData) {
    }

    @Override
    public void onResponseWeekOrMonthGlucoseData(HealthGlucoseDetailData glucoseData) {
    }

    /**
     * Moves the pager to the page matching a date chosen elsewhere. It does nothing when the
     * caller's simple class name is SleepYearFragment or when no pages exist; otherwise it stores
     * the date and runs the same first-match search as the picker.
     */
    public void selectDate(BaseBluetoothDataFragment currentFragment, String date) {
        if (!currentFragment.getClass().getSimpleName().equals("SleepYearFragment") && days != null && days.size() > 0) {
            this.date = date;
            int pos = vp_day.getCurrentItem();
            // Picks the first page whose range, from its date to its year end, contains the given
            // date. Both ends are inclusive. If no page matches, the pager stays where it is.
            for (int i = 0; i < days.size(); i++) {
                String resultDate = days.get(i).getDate();
                String endDate = DateUtils.getYearEndDate(resultDate);
                long start = DateUtils.parseMillis(resultDate, "yyyy-MM-dd");
                long end = DateUtils.parseMillis(endDate, "yyyy-MM-dd");
                long currentTime = DateUtils.parseMillis(date, "yyyy-MM-dd");
                if (currentTime >= start && currentTime <= end) {
                    pos = i;
                    break;
                }
            }
            // If pos is already the current item, ViewPager reports no new selection, so the shown
            // range and its data stay as they are.
            vp_day.setCurrentItem(pos);
        }
    }
}
