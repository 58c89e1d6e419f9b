/*
 * Shows blood glucose readings for one period type (day, week, month or year), chosen by the
 * "type" argument, as a swipeable row of pages. initData reads the arguments and builds the page
 * list, one GlucoseDay per period, ending at today's period. Selecting a page, by swipe, by the
 * arrows, by the date picker or by scrollToDate, goes through onPageSelected. That handler updates
 * the header date and asks the presenter for that period. The presenter's callbacks then store the
 * result on the page at currentPosition and refresh the summary texts. currentPosition, curDate,
 * startDate and endDate are shared by all of these paths, so they must stay in step with the
 * pager's current item.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.GlucoseDayAdapter;
import com.cylalia.lib_core.adapter.GlucoseMonthAdapter;
import com.cylalia.lib_core.adapter.GlucoseWeekAdapter;
import com.cylalia.lib_core.adapter.GlucoseYearAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.GlucoseDetailData;
import com.cylalia.lib_core.bean.glucose.GlucoseDay;
import com.cylalia.lib_core.bean.health.HealthBloodDetailData;
import com.cylalia.lib_core.bean.health.HealthGlucoseDetailData;
import com.cylalia.lib_core.bean.health.HealthHeartDetailData;
import com.cylalia.lib_core.bean.health.HealthOxygenDetailData;
import com.cylalia.lib_core.bean.health.HealthSleepDetailData;
import com.cylalia.lib_core.bean.health.HealthStepDetailData;
import com.cylalia.lib_core.mvp.presenter.HealthDataPresenter3;
import com.cylalia.lib_core.mvp.view.activity.BloodSugarDetailActivity;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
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
 * The fragment is its own WearDataCallback: the presenter built in createPresenter receives this
 * instance and reports results back through the onResponse methods below.
 */
public class BloodSugarDayFragment extends BaseBluetoothDataFragment<HealthPresenter> implements WearDataCallback {

    private final String TAG = BloodSugarDayFragment.class.getSimpleName();

    //calendar
    private String curDate,startDate,endDate;
    private CalendarDialog chooseDialog;
    /**
     * Parses and formats the yyyy-MM-dd strings held in curDate, startDate and endDate. An English
     * locale keeps the digits and parsing independent of the device language.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    //ui
    private ImageView preButton,nextButton;
    private TextView dateText,avgSbpValueText,sbpValueText,recentTimeText;
    private ViewPager dayPager;
    private int type;//0,1,2,3 代表:天、周、月和年

    private GlucoseDayAdapter dayAdapter;
    private GlucoseWeekAdapter weekAdapter;
    private GlucoseMonthAdapter monthAdapter;
    private GlucoseYearAdapter yearAdapter;
    /**
     * Index of the page whose period is being shown. The response callbacks write their data into
     * dataList at this index, so it has to match the pager's current item.
     */
    private int currentPosition;
    /**
     * Raw list of GlucoseDay pages, oldest first. The same list is shared with whichever adapter
     * matches type, so filling in an element and notifying that adapter redraws the page.
     */
    private List dataList;

    private LinearLayout desLayout;

    /**
     * Only the date and type are passed. The date is expected as yyyy-MM-dd because
     * parseDateArguments parses it with dateFormat and the day pages compare it to their own
     * dates.
     */
    public static BloodSugarDayFragment newInstance(String date, int type) {
        BloodSugarDayFragment fragment = new BloodSugarDayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date",date);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_sugar_day;
    }

    @Override
    protected void initView() {

    }

    /**
     * Binds the views and routes the three clickable views to onClick. It also installs the page
     * listener that drives every data request after the first one.
     */
    @Override
    protected void initWidgets(Bundle state) {
        preButton = (ImageView) rootView.findViewById(R.id.iv_pre);
        dateText = (TextView) rootView.findViewById(R.id.tv_date);
        nextButton = (ImageView) rootView.findViewById(R.id.iv_next);
        dayPager = (ViewPager) rootView.findViewById(R.id.vp_day);
        recentTimeText = (TextView) rootView.findViewById(R.id.tv_recent_time);
        sbpValueText = (TextView) rootView.findViewById(R.id.tv_sbp_value);
        avgSbpValueText = (TextView) rootView.findViewById(R.id.tv_avg_sbp_value);
        desLayout =  (LinearLayout) rootView.findViewById(R.id.ll_des);

        dateText.setOnClickListener(this);
        preButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        dayPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Runs on every page change, whether swiped or set by setCurrentItem. It recomputes
            // the period bounds from the page's stored start date, rewrites the header and issues
            // the presenter request matching type; the answer arrives later in a response
            // callback.
            @Override
            public void onPageSelected(int i) {
                Logger.d(TAG, "onPageSelected" + i + "size  = " + dataList.size());
                //get page
                currentPosition = i;

                // Guards against an index past the end of the list. A position of 0 on a
                // one-element list passes, since 0 <= 1 - 1.
                if(dataList != null && currentPosition <= dataList.size()-1 ) {
                    // Only day pages tell the hosting activity about the change, so it can resync
                    // its other fragments. Week, month and year pages report their dates through
                    // their adapters' touch listeners instead.
                    if(type == 0) {
                        GlucoseDay day = (GlucoseDay) dataList.get(i);
                        String date = day.getDate();
                        curDate = date;
                        dateText.setText(DateUtils.convertDateFormat(curDate,getString(R.string.app_date_format)));

                        //request data
                        presenter.requestDayGlucoseData(curDate,1000);
                        //refresh curDay
                        ((BloodSugarDetailActivity)getActivity()).refreshFragments(0, curDate);
                    }
                    else if(type == 1) {
                        GlucoseDay day = (GlucoseDay) dataList.get(i);
                        String date = day.getDate();
                        curDate = date;
                        startDate = day.getDate();
                        // A week page covers its start date plus six days. A page starting on a
                        // Monday therefore ends on the following Sunday, matching the week bounds
                        // set in parseDateArguments.
                        endDate = DateUtils.addDays(6, startDate);
                        long startTime = DateUtils.dateToTimestamp(startDate, "yyyy-MM-dd");
                        long endTime = DateUtils.dateToTimestamp(endDate, "yyyy-MM-dd");
                        // The timestamps are passed as strings because formatTimestamp takes a
                        // string. Both ends use the shorter format3 so the header reads as a
                        // start-to-end range.
                        dateText.setText(DateUtils.formatTimestamp(""+startTime,getString(R.string.app_date_format3)) + "-" + DateUtils.formatTimestamp(""+endTime,getString(R.string.app_date_format3)));

                        //request data
                        presenter.requestWeekGlucoseData(startDate,endDate,1000);
                    }else if(type == 2) {
                        GlucoseDay day = (GlucoseDay) dataList.get(i);
                        startDate = day.getDate();
                        curDate = startDate;

                        int monthDays = DateUtils.getDaysInMonth(startDate);
                        // The month ends daysInMonth - 1 days after its first day. For a 30-day
                        // month the end is the 1st plus 29 days, which is the 30th.
                        endDate = DateUtils.addDays(monthDays-1, startDate);
                        long monthTime = DateUtils.dateToTimestamp(startDate, "yyyy-MM-dd");
                        dateText.setText(DateUtils.formatTimestamp(""+monthTime,context.getString(R.string.app_date_format2)));
                        //request data
                        presenter.requestMonthGlucoseData(startDate,endDate,1000);
                    }else if(type == 3) {
                        GlucoseDay day = (GlucoseDay) dataList.get(i);
                        startDate = day.getDate();
                        curDate = startDate;
                        // The year ends on the last day of the year that contains startDate, as
                        // given by getYearEndDate.
                        endDate = DateUtils.getYearEndDate(startDate);
                        long yearTime = DateUtils.dateToTimestamp(startDate, "yyyy-MM-dd");
                        dateText.setText(DateUtils.formatYearTimestamp(""+yearTime));

                        //request data
                        presenter.requestYearGlucoseData(startDate,endDate,1000);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The order matters: parseDateArguments must set type, curDate and startDate before initPager
     * builds the pages from them. requestRecentGlucose fills the latest-reading text, which
     * onResponseGlucoseData handles.
     */
    @Override
    protected void initData() {
        parseDateArguments();
        presenter.requestRecentGlucose();
        initPager();

        // The description block is hidden only for device type 7. A null deviceType also shows it,
        // because the null check comes before the comparison.
        if(AppConstants.deviceType !=null && AppConstants.deviceType == 7){
            desLayout.setVisibility(View.GONE);
        }else{
            desLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without arguments it falls back to today and day mode. For week, month and year it widens
     * curDate into startDate and endDate. Day mode leaves both null, which is fine because the day
     * pages never read them.
     */
    private void parseDateArguments() {
        Bundle args = getArguments();
        if(null != args) {
            curDate = args.getString("date");
            type = args.getInt("type");
        }else {
            curDate = DateUtils.formatDate(new Date());
            type = 0;
        }

        if(type == 1) {
            Calendar calendar = Calendar.getInstance();
            try {
                // requireNonNull turns a null parse result into an exception at this point rather
                // than later. A malformed date string throws ParseException, which is only
                // printed, so startDate and endDate keep their previous values.
                calendar.setTime(Objects.requireNonNull(dateFormat.parse(curDate)));
                // The week is bounded by getFirstDayOfWeek and getLastDayOfWeek. initPager later
                // steps back from this start date in 7-day jumps.
                Date monday = DateUtils.getFirstDayOfWeek(calendar.getTime());
                startDate = dateFormat.format(monday);
                Date sunday = DateUtils.getLastDayOfWeek(calendar.getTime());
                endDate = dateFormat.format(sunday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else if(type == 2) {
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(Objects.requireNonNull(dateFormat.parse(curDate)));

                Date firstDay = DateUtils.getFirstDayOfMonth(calendar.getTime());
                startDate = dateFormat.format(firstDay);
                Date endDay = DateUtils.getLastDayOfMonth(calendar.getTime());
                endDate = dateFormat.format(endDay);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else if(type == 3) {
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(Objects.requireNonNull(dateFormat.parse(curDate)));

                Date firstDay = DateUtils.getFirstDayOfYear(calendar.getTime());
                startDate = dateFormat.format(firstDay);
                Date endDay = DateUtils.getLastDayOfYear(calendar.getTime());
                endDate = dateFormat.format(endDay);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds the pages oldest first, so the last page is always the current period. Each mode's
     * count is fixed: 1000 days, 1000 weeks, 36 months or 11 years. Each adapter gets a listener
     * that forwards a touched date to the activity as that mode's type.
     */
    private void initPager() {
        dataList = new ArrayList();
        Logger.log(TAG, "init pager " + type);
        //init tempData
        if(type == 0) {
            // Defaults to the last page, today. When curDate is found, the loop index i counts
            // days back from today, so the page is 999 - i; a date three days ago gives i = 3 and
            // page 996.
            currentPosition = 999;
            for(int i = 999; i >= 0; i--) {
                GlucoseDay day = new GlucoseDay();
                // Day pages are built from today, not from curDate. A curDate more than 999 days
                // back, or in the future, matches no page, and the pager opens on today.
                String date = DateUtils.getDateFromToday(-i, "yyyy-MM-dd");
                day.setDate(date);
                if(curDate != null && curDate.equals(date)) {
                    currentPosition = 999 - i;
                }
                dataList.add(day);
            }

            dayAdapter = new GlucoseDayAdapter(context,dataList);
            dayPager.setAdapter(dayAdapter);
            dayPager.setCurrentItem(currentPosition);
            // This branch does by hand, for page 0, what onPageSelected does for the other
            // positions: it sets the header, requests the day's data and notifies the activity.
            if(currentPosition == 0) {
                dateText.setText(DateUtils.convertDateFormat(curDate,getString(R.string.app_date_format)));
                presenter.requestDayGlucoseData(curDate,1000);
                ((BloodSugarDetailActivity)getActivity()).refreshFragments(0, curDate);
            }
        }else if(type == 1) {
            //weeks counting back to the current week
            currentPosition = 999;
            for(int i = 999; i >= 0; i--){
                GlucoseDay day = new GlucoseDay();
                // Each step goes back seven days from the current week's start, so every page
                // keeps the same weekday as startDate. Page 999 is the current week and page 0 is
                // 999 weeks earlier.
                String date = DateUtils.addDays(-i*7,startDate);
                day.setDate(date);
                dataList.add(day);
            }

            weekAdapter = new GlucoseWeekAdapter(context,dataList);
            weekAdapter.setTouchListener(new GlucoseWeekAdapter.GlucoseWeekTouchListener() {
                @Override
                public void onTouch(String date) {
                    ((BloodSugarDetailActivity)getActivity()).refreshFragments(1, date);
                }
            });
            dayPager.setAdapter(weekAdapter);
            dayPager.setCurrentItem(currentPosition);
        }else if(type == 2) {
            // 36 pages cover the current month and the 35 before it. Page 35 is the month
            // containing curDate.
            currentPosition = 35;
            for(int i = 35; i >= 0; i--){
                GlucoseDay day = new GlucoseDay();
                // addMonths steps back from the first day of the month, so each page's date is
                // also the first day of its month. getDaysInMonth relies on that in onPageSelected
                // and in the date-matching loops.
                String date = DateUtils.addMonths(-i, startDate);
                day.setDate(date);
                dataList.add(day);
            }

            monthAdapter = new GlucoseMonthAdapter(context,dataList);
            monthAdapter.setTouchListener(new GlucoseMonthAdapter.GlucoseMonthTouchListener() {
                @Override
                public void onTouch(String date) {
                    ((BloodSugarDetailActivity)getActivity()).refreshFragments(2, date);
                }
            });
            dayPager.setAdapter(monthAdapter);
            dayPager.setCurrentItem(currentPosition);
        }else if(type == 3) {
            // 11 pages cover the current year and the ten years before it. Page 10 is the year
            // containing curDate.
            currentPosition = 10;
            for(int i = 10; i >= 0; i--){
                GlucoseDay day = new GlucoseDay();
                String date = DateUtils.addYears(-i, startDate);
                day.setDate(date);
                dataList.add(day);
            }

            yearAdapter = new GlucoseYearAdapter(context,dataList);
            yearAdapter.setTouchListener(new GlucoseYearAdapter.GlucoseYearTouchListener() {
                @Override
                public void onTouch(String date) {
                    ((BloodSugarDetailActivity)getActivity()).refreshFragments(3, date);
                }
            });
            dayPager.setAdapter(yearAdapter);
            dayPager.setCurrentItem(currentPosition);
        }
    }

    /**
     * The arrows only move the pager by one page within the list's bounds. Loading the data is
     * left to onPageSelected, which fires for the new page.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if(id == R.id.tv_date) {
            Logger.log(TAG, "curDate = " + curDate);
            showDatePicker(curDate);
        }else if(id == R.id.iv_pre) {
            if(currentPosition > 0) {
                currentPosition--;
                dayPager.setCurrentItem(currentPosition);
            }
        }else if(id == R.id.iv_next) {
            if(null != dataList && currentPosition < dataList.size() - 1) {
                currentPosition++;
                dayPager.setCurrentItem(currentPosition);
            }
        }
    }

    /**
     * The dialog and its listener are created once and reused. Each call only passes the new date
     * and the glucose type through update before showing it.
     */
    private void showDatePicker(String date) {
        if (chooseDialog == null) {
            chooseDialog = new CalendarDialog(getActivity(), date).create();
            chooseDialog.setChooseListener(new CalendarDialog.DateChooseListener() {
                @Override
                public void onChoose(String chooseStr) {
                    // curDate is set before the page lookup so the matching loops can compare
                    // against it.
                    curDate = chooseStr;
                    //cur date to view pager position
                    if (dataList != null && dataList.size() > 0) {
                        // The lookup starts from the current page. If no page contains the chosen
                        // date, the pager stays where it is.
                        int dstPos = dayPager.getCurrentItem();
                        if (type == 0) {
                            for (int i = 0; i < dataList.size(); i++) {
                                if (((GlucoseDay)dataList.get(i)).getDate().equals(curDate)) {
                                    dstPos = i;
                                    break;
                                }
                            }
                        } else if (type == 1) {
                            long curT = DateUtils.dateToTimestamp(curDate, "yyyy-MM-dd");
                            for (int i = 0; i < dataList.size(); i++) {
                                String beginStr = ((GlucoseDay)dataList.get(i)).getDate();
                                String endStr = DateUtils.addDays(6, beginStr);
                                long beginT = DateUtils.dateToTimestamp(beginStr, "yyyy-MM-dd");
                                long endT = DateUtils.dateToTimestamp(endStr, "yyyy-MM-dd");
                                Logger.log(TAG, "beginT = " + beginT + "endT = " + endT + "curT = " + curT);
                                // The week range is inclusive at both ends. A chosen date exactly
                                // six days after a page's start still matches that page.
                                if (curT >= beginT && curT <= endT) {
                                    dstPos = i;
                                    break;
                                }
                            }
                        } else if (type == 2) {
                            long curT = DateUtils.dateToTimestamp(curDate, "yyyy-MM-dd");
                            for (int i = 0; i < dataList.size(); i++) {
                                String beginStr = ((GlucoseDay)dataList.get(i)).getDate();
                                int monthDays = DateUtils.getDaysInMonth(beginStr);
                                String endStr = DateUtils.addDays(monthDays - 1, beginStr);
                                long beginT = DateUtils.dateToTimestamp(beginStr, "yyyy-MM-dd");
                                long endT = DateUtils.dateToTimestamp(endStr, "yyyy-MM-dd");
                                if (curT >= beginT && curT <= endT) {
                                    dstPos = i;
                                    break;
                                }
                            }
                        } else if (type == 3) {
                            for (int i = 0; i < dataList.size(); i++) {
                                String beginStr = ((GlucoseDay)dataList.get(i)).getDate();
                                // A year page is matched from its start date through the last
                                // day of that year, inclusive.
                                String endStr = DateUtils.getYearEndDate(beginStr);
                                long beginT = DateUtils.dateToTimestamp(beginStr, "yyyy-MM-dd");
                                long endT = DateUtils.dateToTimestamp(endStr, "yyyy-MM-dd");
                                long curT = DateUtils.dateToTimestamp(curDate, "yyyy-MM-dd");
                                if (curT >= beginT && curT <= endT) {
                                    dstPos = i;
                                    break;
                                }
                            }
                        }
                        // Moving the pager makes onPageSelected reload the data and rewrite the
                        // header for the chosen page.
                        dayPager.setCurrentItem(dstPos);
                    }
                }
            });
        }
        // The date passed here is the one current when the picker opens, not whatever date the
        // dialog was first built with.
        chooseDialog.update(date,"type_glucose");
        chooseDialog.show();
    }

    @Override
    public void onResponseDayBloodData(HealthBloodDetailData data) {
        Logger.d(TAG,"onResponseDayBloodData"+data.toString());
    }

    @Override
    public void onResponseDayHeartData(HealthHeartDetailData data) {
    }

    @Override
    public void onResponseDayStepData(HealthStepDetailData data) {
        Logger.d(TAG,"onResponseDayStepData"+data.toString());
    }

    @Override
    public void onResponseDayOxygenData(HealthOxygenDetailData data) {
    }

    /**
     * The result is stored on the page at currentPosition when the response arrives, and flagged
     * so the adapter draws it. Only dayAdapter is notified, so this path assumes day mode.
     */
    @Override
    public void onResponseDayGlucoseData(HealthGlucoseDetailData data) {
        Logger.d(TAG,"onResponseDayGlucoseData"+data.toString());
        if(dataList != null && currentPosition <= dataList.size()-1 ) {
            GlucoseDay day = (GlucoseDay) dataList.get(currentPosition);
            day.setGlucoseData(data);
            day.setFlag(true);
            dayAdapter.notifyDataSetChanged();
        }

        // Glucose values arrive as integers in tenths of mmol/L and are divided by 10. For example
        // 56 is shown as 5.6, and min 42 with max 78 gives "4.2-7.8 mmol/L".
        int average = data.getGlucose();
        int maxValue = data.getMaxGlucose();
        int minValue = data.getMinGlucose();
        String unit = " mmol/L";
        String unitColor = "#676E78";
        float charSize = 10.67f;
        if(average > 0) {
            String tempAvg = unit;
            // The unit suffix is wrapped in smaller, grey styled markup, and fromHtml renders it,
            // so the number and the unit look different in the same TextView.
            tempAvg = AppUtils.styleText(tempAvg, charSize,unitColor);

            avgSbpValueText.setText(AppUtils.fromHtml(minValue / 10f + "-" + maxValue / 10f + tempAvg));

            float dValue = data.getGlucose() / 10f;

            sbpValueText.setText(AppUtils.fromHtml(dValue +""+ tempAvg));

            recentTimeText.setVisibility(View.VISIBLE);
            // Shows only the part of getDateTimes after the first space, which is the time of day.
            // A value without a space would make index 1 fail.
            recentTimeText.setText(data.getDateTimes().split(" ")[1]);
        }
        else {
            // An average of zero or less counts as no data: both value texts show "--" and the
            // time row is hidden.
            resetAvgText();

            recentTimeText.setVisibility(View.GONE);
            recentTimeText.setText("");
            sbpValueText.setText("--");
        }
    }

    @Override
    public void onResponseWeekOrMonthBloodData(HealthBloodDetailData data) {
        Logger.d(TAG,"onResponseWeekOrMonthBloodData"+data.toString());
    }

    @Override
    public void onResponseWeekOrMonthHeartData(HealthHeartDetailData data) {
    }

    @Override
    public void onResponseWeekOrMonthStepData(HealthStepDetailData data) {
        Logger.d(TAG,"onResponseDayStepData"+data.toString());
    }

    @Override
    public void onResponseWeekOrMonthOxygenData(HealthOxygenDetailData data) {
    }

    @Override
    public void onResponseWeekOrMonthSleepData(HealthSleepDetailData data) {
    }

    @Override
    public void onResponseDaySleepData(HealthSleepDetailData data) {
    }

    /**
     * Shared by week, month and year responses. The adapter to notify is chosen by type, and any
     * type other than 1 or 2 falls through to yearAdapter.
     */
    @Override
    public void onResponseWeekOrMonthGlucoseData(HealthGlucoseDetailData data) {
        Logger.d(TAG,"onResponseWeekOrMonthGlucoseData"+data.toString());
        if(dataList != null && currentPosition <= dataList.size()-1 ) {
            GlucoseDay day = (GlucoseDay) dataList.get(currentPosition);
            day.setGlucoseData(data);
            day.setFlag(true);
            if(type == 1) {
                weekAdapter.notifyDataSetChanged();
            }
            else if(type == 2) {
                monthAdapter.notifyDataSetChanged();
            }
            else {
                yearAdapter.notifyDataSetChanged();
            }
        }

        int average = data.getGlucose();
        int maxValue = data.getMaxGlucose();
        int minValue = data.getMinGlucose();
        String unit = " mmol/L";
        String unitColor = "#676E78";
        float charSize = 10.67f;
        if(average > 0) {
            String tempAvg = unit;
            tempAvg = AppUtils.styleText(tempAvg, charSize,unitColor);

            avgSbpValueText.setText(AppUtils.fromHtml(minValue / 10f + "-" + maxValue / 10f + tempAvg));

            float dValue = data.getGlucose() / 10f;

            sbpValueText.setText(AppUtils.fromHtml(dValue +""+ tempAvg));

            // A range covers many readings, so the single-reading time is hidden even when data
            // exists.
            recentTimeText.setVisibility(View.GONE);
            recentTimeText.setText("");
        }
        else {
            resetAvgText();

            recentTimeText.setVisibility(View.GONE);
            recentTimeText.setText("");
            sbpValueText.setText("--");
        }
    }

    @Override
    public void onResponseGlucoseData(GlucoseData data) {
        super.onResponseGlucoseData(data);
        Logger.log(TAG, "onResponseGlucose " + data.toString());
        List<GlucoseDetailData> detailList = data.getGlucoseDetailDataList();
        if(detailList != null && detailList.size() > 0) {
            //show the latest measurement
            GlucoseDetailData lastData = detailList.get(detailList.size() - 1);
            // The value is in tenths of mmol/L, so 63 is shown as 6.3.
            float dValue = lastData.getGlucose() / 10f;
            String tempValue = AppUtils.styleText(" mmol/L", 10.67f, "#676E78");

            sbpValueText.setText(AppUtils.fromHtml(dValue + "" + tempValue));
            recentTimeText.setVisibility(View.VISIBLE);
            recentTimeText.setText(lastData.getDateTimes().split(" ")[1]);
        }else{
            recentTimeText.setVisibility(View.GONE);
            recentTimeText.setText("");
            sbpValueText.setText("--");
        }
    }

    /**
     * Walks the list and overwrites the reading text for each entry above zero, so the text ends
     * up showing the last positive entry. A non-empty list with no positive entry leaves the texts
     * unchanged.
     */
    @Override
    public void onResponseGlucoseListData(List list) {
        super.onResponseGlucoseListData(list);
        if(null != list && list.size()>0){
            for(int i = 0;i<list.size();i++) {
                GlucoseData data = (GlucoseData) list.get(i);
                // Despite the variable's name, this holds the glucose value in tenths of mmol/L,
                // the same scale as the other callbacks.
                int oneVoltage = data.getGlucose();
                Logger.log(TAG, "value = " + oneVoltage + "time = " + data.getDateTimes());
                if (oneVoltage > 0) {
                    String unit = " mmol/L";
                    String unitColor = "#676E78";
                    float charSize = 10.67f;
                    String tempValue = unit;
                    tempValue = AppUtils.styleText(tempValue, charSize, unitColor);

                    sbpValueText.setText(AppUtils.fromHtml(oneVoltage / 10f + "" + tempValue));
                    recentTimeText.setVisibility(View.VISIBLE);
                    recentTimeText.setText(data.getDateTimes().split(" ")[1]);
                }
            }
        }else{
            recentTimeText.setVisibility(View.GONE);
            recentTimeText.setText("");
            sbpValueText.setText("--");
        }
    }

    @Override
    protected HealthPresenter createPresenter() {
        return new HealthDataPresenter3(this);
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Clears only the range text. Callers reset the value and time views themselves.
     */
    private void resetAvgText() {
        avgSbpValueText.setText("--");
    }

    /**
     * Moves this fragment's pager to the page containing date, so it follows a selection made in a
     * fragment of another type. A call carrying this fragment's own type is ignored. Like the date
     * picker, it sets curDate first and keeps the current page when nothing matches.
     */
    public void scrollToDate(int type, String date) {
        Logger.log(TAG, "type = " + type + " this type = " + this.type + " curDate = " + date);
        if(this.type != type) {
            if(dataList != null && dataList.size() > 0) {
                curDate = date;
                int dstPos = dayPager.getCurrentItem();
                // The branch follows this fragment's own type, not the type argument. That
                // argument only decides whether to act at all.
                if(this.type == 0) {
                    for(int i = 0; i < dataList.size(); i++) {
                        if(((GlucoseDay)dataList.get(i)).getDate().equals(curDate)) {
                            dstPos = i;
                            break;
                        }
                    }
                }
                else if(this.type == 1) {
                    long curT = DateUtils.dateToTimestamp(curDate, "yyyy-MM-dd");
                    for(int i = 0; i < dataList.size(); i++) {
                        String beginStr = ((GlucoseDay)dataList.get(i)).getDate();
                        String endStr = DateUtils.addDays(6, beginStr);
                        long beginT = DateUtils.dateToTimestamp(beginStr, "yyyy-MM-dd");
                        long endT = DateUtils.dateToTimestamp(endStr, "yyyy-MM-dd");
                        Logger.log(TAG, "beginT = " + beginT + "endT = " + endT + "curT = " + curT);
                        if(curT >= beginT && curT <= endT) {
                            dstPos = i;
                            break;
                        }
                    }
                }else if(this.type == 2) {
                    long curT = DateUtils.dateToTimestamp(curDate, "yyyy-MM-dd");
                    for(int i = 0; i < dataList.size(); i++) {
                        String beginStr = ((GlucoseDay)dataList.get(i)).getDate();
                        int monthDays = DateUtils.getDaysInMonth(beginStr);
                        String endStr = DateUtils.addDays(monthDays-1, beginStr);
                        long beginT = DateUtils.dateToTimestamp(beginStr, "yyyy-MM-dd");
                        long endT = DateUtils.dateToTimestamp(endStr, "yyyy-MM-dd");
                        if(curT >= beginT && curT <= endT) {
                            dstPos = i;
                            break;
                        }
                    }
                }else {
                    for(int i = 0; i < dataList.size(); i++) {
                        String beginStr = ((GlucoseDay)dataList.get(i)).getDate();
                        // This branch runs for every type other than 0 to 2. It matches the start
                        // date through the last day of that year.
                        String endStr = DateUtils.getYearEndDate(beginStr);
                        long beginT = DateUtils.dateToTimestamp(beginStr, "yyyy-MM-dd");
                        long endT = DateUtils.dateToTimestamp(endStr, "yyyy-MM-dd");
                        long curT = DateUtils.dateToTimestamp(curDate, "yyyy-MM-dd");
                        if(curT >= beginT && curT <= endT) {
                            dstPos = i;
                            break;
                        }
                    }
                }
                // This triggers onPageSelected, which reloads the data for the new page. It does
                // not call refreshFragments back for week, month or year.
                dayPager.setCurrentItem(dstPos);
            }
        }
    }

    @Override
    public void onResponseOxygenEmptyData() {
        // Only the base behaviour and a log line run. This fragment shows no oxygen data.
        super.onResponseOxygenEmptyData();
        Logger.log(TAG, "onResponseOxygenEmptyData");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
