/*
 * Shows the user's ECG reports for one day, week, month or year, and lets them page through those
 * ranges or pick a date. The radio group or a tab sets rangeType, which selects one of four stored
 * date pairs. updateDateLabel writes that pair into dateText, and requestData sends it to the
 * presenter as a start day and an end day. The presenter answers through the DataView callbacks,
 * which refill the shared dataList or show the empty layouts. Dates are held as yyyy-MM-dd
 * strings, and each update*Range helper rebuilds its start and end from any day inside the period.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.EcgReportAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.mvp.presenter.EcgReportPresenter;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.CalendarDialog;

import app.contract.DataView;
import app.contract.HealthDataPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * @des ECG detection history record
 **/
public class EcgReportHistoryActivity extends BaseBluetoothDataActivity<HealthDataPresenter> implements
        DataView, OnTabSelectListener, EcgReportAdapter.OnItemClickListener {
    private static final String TAG = "EcgReportHistoryActivity";
    private ImageView backButton;
    private TextView dateText;
    private ConstraintLayout emptyLayout;
    private RecyclerView recyclerView;
    private RelativeLayout noDataLayout;
    private TextView historyTip;
    private EcgReportAdapter adapter;
    /**
     * Backing list handed to the adapter in initData2; the data callbacks clear and refill this
     * same object in place.
     */
    private List dataList = new ArrayList();
    /**
     * today holds the formatted current day; onResume compares it with a fresh date to notice that
     * the day has changed.
     */
    private String selectedDate, today; // Current date selected by the user
    // The starting and ending date of four different time period selection.
    private String weekStartDay, weekEndDay;
    private String monthStartDay, monthEndDay;
    private String yearStartDay, yearEndDay;
    /**
     * These are set only in initDates, from the current day and its week, month and year ends, and
     * do not follow the user's paging; onClick compares the next step against them.
     */
    private long selectedDateMillis, weekEndMillis, monthEndMillis, yearEndMillis;
    // timeType：0、day 1、week 2、month 3、year
    private int rangeType;
    /**
     * Locale.ENGLISH keeps the digits ASCII, so the '-' splits in updateDateLabel and the parses
     * in the range helpers read the same fields this format writes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    // date picker
    private CalendarDialog datePicker;


    public static void start(Context context) {
        AppRouter.getInstance().startEcgReportHistoryActivity(context);
    }

    @Override
    protected void initData2() {
        super.initData2();
        recyclerView = findViewById(R.id.ecg_list_recyclerView);
        noDataLayout = findViewById(R.id.rl_no_data);
        dateText = findViewById(R.id.tv_date);
        historyTip = findViewById(R.id.ecg_history_tip);
        emptyLayout = findViewById(R.id.ecg_list_empty_layout);
        backButton = findViewById(R.id.iv_back);

        RadioGroup rgEcg = findViewById(R.id.rg_ecg);
        RadioButton rbDay = findViewById(R.id.rb_day);
        // Checked before the listener is attached, so this first check fires no callback;
        // rangeType's default of 0 already means day.
        rbDay.setChecked(true);
        // Each change maps the button to rangeType 0-3, then relabels and re-requests with the
        // range already stored for that mode; switching modes does not rebuild the range from
        // selectedDate.
        rgEcg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_day) {
                    rangeType = 0;
                } else if (checkedId == R.id.rb_week) {
                    rangeType = 1;
                } else if (checkedId == R.id.rb_month) {
                    rangeType = 2;
                } else if (checkedId == R.id.rb_year) {
                    rangeType = 3;
                }
                updateDateLabel();
                requestData();
            }
        });

        // Arrow, back and date clicks all reach onClick, which dispatches on the view id.
        findViewById(R.id.iv_next).setOnClickListener(this);
        findViewById(R.id.iv_pre).setOnClickListener(this);
        backButton.setOnClickListener(this);
        dateText.setOnClickListener(this);

        adapter = new EcgReportAdapter(context, dataList);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mkt_ecg_report_history;
    }


    @Override
    protected HealthDataPresenter createPresenter() {
        return new EcgReportPresenter(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        // Dates are set up before the first label and request because both read the range fields;
        // updateDateLabel also needs dateText, which initData2 looks up.
        initDates();
        updateDateLabel();
        requestData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        // The toolbar-bound bar with light icons is used while AppConstants.connected is true;
        // otherwise dark status-bar text and a light navigation bar are used.
        if (AppConstants.connected) {
            immersionBar.titleBar(toolbar)
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.color_dark_navigationbar)
                    .navigationBarDarkIcon(false);
        } else {
            immersionBar.statusBarDarkFont(true)
                    .navigationBarColor(R.color.color_write)
                    .navigationBarDarkIcon(true);
        }
        immersionBar.init();
    }

    private void initDates() {
        // selectedDate and today both start as the current day; the week, month and year ranges
        // and the millis limits are all derived from it here.
        selectedDate = today = DateUtils.formatDate(new Date());
        // Initialize all literal values for week, month and year
        updateWeekRange(selectedDate);
        updateMonthRange(selectedDate);
        updateYearRange(selectedDate);
        // Convert the date literal values of the four time period selections to timestamp values.
        selectedDateMillis = DateUtils.dateToMillis(selectedDate);
        weekEndMillis = DateUtils.dateToMillis(weekEndDay);
        monthEndMillis = DateUtils.dateToMillis(monthEndDay);
        yearEndMillis = DateUtils.dateToMillis(yearEndDay);
    }

    /**
     * The week label takes fields 1 and 2 (month, day) of each yyyy-MM-dd string split on '-'. The
     * month label joins the start's year with the end's month, and the year label is the start's
     * year. A rangeType outside 0-3 leaves the text unchanged.
     */
    private void updateDateLabel() {
        if (rangeType == 0) {
            dateText.setText(selectedDate);
        } else if (rangeType == 1) {
            //MM/dd-MM/dd
            dateText.setText(weekStartDay.split("-")[1] + "/" + weekStartDay.split("-")[2] + "-" + weekEndDay.split("-")[1] + "/" + weekEndDay.split("-")[2]);
        } else if (rangeType == 2) {
            //yyyy-MM
            dateText.setText(monthStartDay.split("-")[0] + "-" + monthEndDay.split("-")[1]);
        } else if (rangeType == 3) {
            //yyyy
            dateText.setText(yearStartDay.split("-")[0]);
        }
    }

    /**
     * request data
     */
    private void requestData() {
        // Nothing is sent while presenter is null. Day mode passes selectedDate as both start and
        // end, so one day is queried as a one-day range.
        if (presenter != null) {
            // current day
            if (rangeType == 0) {
                presenter.requestEcgReportData(selectedDate, selectedDate);
            } else if (rangeType == 1) {
                // week
                presenter.requestEcgReportData(weekStartDay, weekEndDay);
            } else if (rangeType == 2) {
                // month
                presenter.requestEcgReportData(monthStartDay, monthEndDay);
            } else if (rangeType == 3) {
                // year
                presenter.requestEcgReportData(yearStartDay, yearEndDay);
            }
        }
    }

    /**
     * display date picker
     */
    private void showDatePicker(String initDate) {
        // The dialog and its listener are built once; the listener reads the fields when it fires,
        // so later picks still act on the current mode.
        if (datePicker == null) {
            datePicker = new CalendarDialog(this, initDate).create();
            datePicker.setChooseListener(new CalendarDialog.DateChooseListener() {
                @Override
                public void onChoose(String date) {
                    // Only the current mode's range is rebuilt from the chosen date, and the other
                    // modes keep their old ranges. selectedDate changes even outside day mode.
                    selectedDate = date;
                    if (rangeType != 0) {
                        if (rangeType == 1)
                            updateWeekRange(selectedDate);
                        else if (rangeType == 2)
                            updateMonthRange(selectedDate);
                        else if (rangeType == 3)
                            updateYearRange(selectedDate);
                    }
                    updateDateLabel();
                    requestData();
                }
            });
        }
        // Resets the reused dialog to the passed date before each show.
        datePicker.update(initDate, "type_ecg");
        datePicker.show();
    }

    /**
     * update month data, include start day and end day
     */
    private void updateMonthRange(String selectedDate) {
        // Any day inside the month gives the same start and end, because DateUtils derives both
        // from the parsed date. If parsing fails, only the stack trace is printed and the fields
        // keep their previous values. A null parse result throws from requireNonNull instead.
        Calendar calendar = Calendar.getInstance();
        try {
            Date selectDate = dateFormat.parse(selectedDate);
            Objects.requireNonNull(selectDate);
            calendar.setTime(selectDate);
            monthStartDay = dateFormat.format(DateUtils.getMonthStart(calendar.getTime()));
            monthEndDay = dateFormat.format(DateUtils.getMonthEnd(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.logInfo(TAG, "mMonthStartDay = " + monthStartDay + " ; mMonthEndDay = " + monthEndDay);
    }

    /**
     * update the year data ,include start day and end day
     */
    private void updateYearRange(String selectedDate) {
        // Same parse-and-derive steps as updateMonthRange, using the year bounds.
        Calendar calendar = Calendar.getInstance();
        try {
            Date selectDate = dateFormat.parse(selectedDate);
            Objects.requireNonNull(selectDate);
            calendar.setTime(selectDate);
            yearStartDay = dateFormat.format(DateUtils.getYearStart(calendar.getTime()));
            yearEndDay = dateFormat.format(DateUtils.getYearEnd(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.logInfo(TAG, "mYearStartDay = " + yearStartDay + " ; mYearEndDay = " + yearEndDay);
    }

    /**
     * update week data,include week start day and end day
     */
    private void updateWeekRange(String selectedDate) {
        // Same parse-and-derive steps as updateMonthRange, using the week bounds from DateUtils.
        Calendar calendar = Calendar.getInstance();
        try {
            Date selectDate = dateFormat.parse(selectedDate);
            Objects.requireNonNull(selectDate);
            calendar.setTime(selectDate);
            weekStartDay = dateFormat.format(DateUtils.getWeekStart(calendar.getTime()));
            weekEndDay = dateFormat.format(DateUtils.getWeekEnd(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.logInfo(TAG, "mWeekStartDay = " + weekStartDay + " ; mWeekEndDay = " + weekEndDay);
    }

    /**
     * the next day 明天
     */
    private String nextDay(String selectedDate) {
        // On a parse failure the calendar keeps the current time from Calendar.getInstance, so the
        // result is the day after now rather than the day after the input.
        Calendar calendar = Calendar.getInstance();
        try {
            Date selectDate = dateFormat.parse(selectedDate);
            Objects.requireNonNull(selectDate);
            calendar.setTime(selectDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, 1);// The day after it.
        return dateFormat.format(calendar.getTime());
    }


    /**
     * the previous day 昨天
     */
    private String previousDay(String selectedDate) {
        // Calendar.add rolls back across month and year boundaries, so the first of a month yields
        // the last day of the prior month.
        Calendar calendar = Calendar.getInstance();
        try {
            Date selectDate = dateFormat.parse(selectedDate);
            Objects.requireNonNull(selectDate);
            calendar.setTime(selectDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, -1);// The previous day.
        return dateFormat.format(calendar.getTime());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Back finishes the activity; none of the later id checks match iv_back, so no other
        // branch runs.
        if (id == R.id.iv_back) {
            finish();
        }
        if (id == R.id.tv_date) {
            showDatePicker(selectedDate);
            return;
        }
        // previous day
        if (id == R.id.iv_pre) {
            // Stepping back outside day mode takes the day before the current start, which lies in
            // the previous period, and rebuilds that period around it. For example, the day before
            // a month start is the last day of the prior month, so updateMonthRange then yields
            // that whole month.
            if (rangeType == 0) {
                selectedDate = previousDay(selectedDate);
            } else if (rangeType == 1) {
                updateWeekRange(previousDay(weekStartDay));
            } else if (rangeType == 2) {
                updateMonthRange(previousDay(monthStartDay));
            } else if (rangeType == 3) {
                updateYearRange(previousDay(yearStartDay));
            }
            updateDateLabel();
            requestData();
            return;
        }
        // Next day
        if (id == R.id.iv_next) {
            // Moving forward takes the day after the current day or period end and converts it
            // with the same DateUtils call used for the limits. If that value is past the limit,
            // the method returns without relabelling or requesting, so day mode stops at today.
            if (rangeType == 0) {
                String dateStr = nextDay(selectedDate);
                long dateMill = DateUtils.dateToMillis(dateStr);
                if (dateMill > selectedDateMillis)
                    return;
                else
                    selectedDate = dateStr;
            } else if (rangeType == 1) {
                // The day after weekEndDay is the first day of the next week; it is accepted only
                // if it is not past the end of the week that held today in initDates.
                String dateStr = nextDay(weekEndDay);
                long dateMill = DateUtils.dateToMillis(dateStr);
                if (dateMill > weekEndMillis)
                    return;
                else
                    updateWeekRange(dateStr);
            } else if (rangeType == 2) {
                String dateStr = nextDay(monthEndDay);
                long dateMill = DateUtils.dateToMillis(dateStr);
                if (dateMill > monthEndMillis)
                    return;
                else
                    updateMonthRange(dateStr);
            } else if (rangeType == 3) {
                String dateStr = nextDay(yearEndDay);
                long dateMill = DateUtils.dateToMillis(dateStr);
                if (dateMill > monthEndMillis)
                    return;
                else
                    updateYearRange(dateStr);
            }
            // Reached only when a step was taken; every early return above leaves the label, the
            // data and the ranges unchanged.
            updateDateLabel();
            requestData();
        }
    }

    // Tab selection switches the time range
    @Override
    public void onTabSelect(int position) {
        // Tab positions use the same 0-3 coding as the radio group.
        rangeType = position;
        updateDateLabel();
        requestData();
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onItemClick(List dataList, int position) {
        // Reads the item from the list the adapter passes in and hands its id and date-times to
        // the detail screen; the cast requires that list to hold EcgReportData.
        EcgReportDetailActivity.launch(context, ((EcgReportData) dataList.get(position)).getId(), ((EcgReportData) dataList.get(position)).getDateTimes());
    }

    @Override
    public void onRequestEcgReportDataSuccess(List dataList) {
        // A result hides both empty views, replaces the shared list's contents in place and
        // redraws every row.
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        int size = this.dataList.size();
        this.dataList.clear();
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestEcgReportDataSuccess(EcgReportData model) {

    }

    @Override
    public void onRequestEcgReportDataEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        // The old size is taken before clear so notifyItemRangeRemoved can name the removed rows;
        // with five rows it removes positions 0 to 4.
        int size = this.dataList.size();
        this.dataList.clear();
        adapter.notifyItemRangeRemoved(0, size);
    }

    @Override
    public void onSaveEcgReportDataSuccess(EcgReportData model) {

    }

    @Override
    public void onSaveEcgReportDataFail() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // If the formatted current day no longer matches today, every range and limit is rebuilt
        // from the new day and data is reloaded, which discards the user's paging.
        if (!DateUtils.formatDate(new Date()).equals(today)) {// the day has changed, reset to today
            initDates();
            updateDateLabel();
            requestData();
        }
    }
}
