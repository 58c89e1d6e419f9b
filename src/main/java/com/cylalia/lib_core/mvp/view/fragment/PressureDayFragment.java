/*
 * Shows blood-oxygen (SpO2) readings in a swipeable ViewPager whose pages are days, weeks, months
 * or years, chosen by the "type" argument (0 to 3). initData reads the arguments, asks the
 * presenter for the most recent reading, builds the page list and fills the explanatory texts.
 * Selecting a page, by swiping, by the previous/next arrows or through the calendar dialog,
 * updates the header date and asks the presenter for that period's data. The presenter's callbacks
 * store the result in the Spo2Day at the current position, refresh the matching adapter and update
 * the latest-value, range and time labels.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.Spo2DayAdapter;
import com.cylalia.lib_core.adapter.Spo2MonthAdapter;
import com.cylalia.lib_core.adapter.Spo2WeekAdapter;
import com.cylalia.lib_core.adapter.Spo2YearAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.health.BloodOxygen;
import com.cylalia.lib_core.bean.health.HealthBloodDetailData;
import com.cylalia.lib_core.bean.health.HealthGlucoseDetailData;
import com.cylalia.lib_core.bean.health.HealthHeartDetailData;
import com.cylalia.lib_core.bean.health.HealthOxygenDetailData;
import com.cylalia.lib_core.bean.health.HealthSleepDetailData;
import com.cylalia.lib_core.bean.health.HealthStepDetailData;
import com.cylalia.lib_core.bean.spo2.Spo2Day;
import com.cylalia.lib_core.mvp.presenter.HealthDataPresenter3;
import com.cylalia.lib_core.mvp.view.activity.Spo2DetailActivity;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.AppUtils;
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
 * Acts as the WearDataCallback passed to HealthDataPresenter3, so the presenter's results come
 * back through the onResponse methods below; only the oxygen callbacks change the screen, and the
 * step, heart, sleep, blood and glucose ones at most log.
 */
public class PressureDayFragment extends BaseBluetoothDataFragment<HealthPresenter> implements WearDataCallback {

    private final String TAG = PressureDayFragment.class.getSimpleName();
    private ViewPager viewPager;
    private Spo2DayAdapter dayAdapter;
    private Spo2WeekAdapter weekAdapter;
    private Spo2MonthAdapter monthAdapter;
    private Spo2YearAdapter yearAdapter;

    /**
     * Page granularity read from the arguments: 0 day, 1 week, 2 month, 3 year; every branch below
     * switches on it.
     */
    private int type;
    private ImageView preBtn;
    private ImageView nextBtn;
    private TextView dateText;

    /**
     * Date string in yyyy-MM-dd form for the selected page, or the date picked in the calendar
     * dialog; it seeds initPager and the dialog.
     */
    private String date;

    /**
     * Holds only Spo2Day objects, one per page in time order, with the oldest first and the newest
     * last; the casts below depend on that.
     */
    private List dataList;

    /**
     * Index of the page last selected; the arrow buttons step it, and the oxygen callbacks write
     * their result into the page at this index when they arrive.
     */
    private int position;
    private TextView tvRecentTime;
    private TextView tvSbpData;
    private TextView tvAvgSbpData;
    private TextView aboutTv;
    private TextView aboutTv1;
    private TextView aboutTv2;
    private TextView aboutTv3;

    private CalendarDialog dateDialog;

    /**
     * First and last day of the period on the selected page, both in yyyy-MM-dd form; for types 1
     * to 3 resolveDateArgs fills them and initPager builds its pages from startDate.
     */
    private String startDate;
    private String endDate;

    /**
     * Parses and formats the yyyy-MM-dd strings used in the arguments; Locale.ENGLISH keeps the
     * digits and parsing the same on every device locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spo2_day;
    }

    @Override
    protected void initView() {

    }

    /**
     * Binds the views and wires the listeners; onClick handles the date text and both arrows, and
     * page selection drives all data requests for the period pages.
     */
    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        preBtn = rootView.findViewById(R.id.iv_pre);
        dateText = rootView.findViewById(R.id.tv_date);
        nextBtn = rootView.findViewById(R.id.iv_next);
        viewPager = rootView.findViewById(R.id.vp_day);
        tvRecentTime = rootView.findViewById(R.id.tv_recent_time);
        tvSbpData = rootView.findViewById(R.id.tv_sbp_value);
        tvAvgSbpData = rootView.findViewById(R.id.tv_avg_sbp_value);
        aboutTv = rootView.findViewById(R.id.tv_about_bp_des);
        aboutTv1 = rootView.findViewById(R.id.tv_about_bp_des1);
        aboutTv2 = rootView.findViewById(R.id.tv_about_bp_des2);
        aboutTv3 = rootView.findViewById(R.id.tv_about_bp_des3);

        dateText.setOnClickListener(this);
        preBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

        // onPageSelected makes one request for the new page's period, so each swipe costs one
        // presenter call for that period.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //返回ViewPager的切换
                Logger.logTagged(TAG, "onPageSelected" + position + "size  = " + dataList.size());
                // Saved before the bounds check so the arrow buttons and the response callbacks
                // use the page that is now showing.
                PressureDayFragment.this.position = position;
                if (dataList != null && PressureDayFragment.this.position <= dataList.size() - 1) {
                    // For a day page the header shows that day, a detail request is made, and the
                    // hosting Spo2DetailActivity is told the new day so it can update its other
                    // fragments.
                    if (type == 0) {
                        Spo2Day data = (Spo2Day) dataList.get(position);
                        date = data.getDate();
                        //更新日期数据
                        dateText.setText(DateUtils.formatDateString(date, PressureDayFragment.this.getString(R.string.app_date_format)));

                        // The second argument, 1000, is passed unchanged to each presenter
                        // request.
                        presenter.requestDayOxygenData(date, 1000);

                        ((Spo2DetailActivity) getActivity()).updateFragments(0, date);
                    } else if (type == 1) {
                        Spo2Day data = (Spo2Day) dataList.get(position);
                        date = data.getDate();
                        // A week page spans its stored start date plus six days, so a page
                        // starting on a Monday covers Monday through Sunday.
                        startDate = data.getDate();
                        endDate = DateUtils.addDays(6, startDate);
                        long curBegin = DateUtils.parseToMillis(startDate, "yyyy-MM-dd");
                        long curEnd = DateUtils.parseToMillis(endDate, "yyyy-MM-dd");
                        dateText.setText(DateUtils.formatTimestamp(curBegin + "", PressureDayFragment.this.getString(R.string.app_date_format3)) + "-" + DateUtils.formatTimestamp(curEnd + "", PressureDayFragment.this.getString(R.string.app_date_format3)));
                        //走接口请求一周数据
                        presenter.requestWeekOxygenData(startDate, endDate, 1000);

                    } else if (type == 2) {
                        Spo2Day data = (Spo2Day) dataList.get(position);
                        date = data.getDate();
                        startDate = data.getDate();
                        // Month end is start plus days-in-month minus one; for a 30-day month that
                        // begins on the 1st this is 1 + 29, the 30th.
                        int days = DateUtils.getDaysInMonth(startDate);
                        endDate = DateUtils.addDays(days - 1, startDate);
                        long curBegin = DateUtils.parseToMillis(startDate, "yyyy-MM-dd");
                        dateText.setText(DateUtils.formatTimestamp(curBegin + "", PressureDayFragment.this.getString(R.string.app_date_format2)));

                        //走接口请求月数据
                        presenter.requestMonthOxygenData(startDate, endDate, 1000);
                    } else if (type == 3) {
                        Spo2Day data = (Spo2Day) dataList.get(position);
                        date = data.getDate();
                        startDate = data.getDate();
                        // A year page runs from its stored date to the end of that calendar year,
                        // and the header shows only the year.
                        endDate = DateUtils.getYearEndDate(startDate);
                        long curBegin = DateUtils.parseToMillis(startDate, "yyyy-MM-dd");
                        dateText.setText(DateUtils.formatYear(curBegin + ""));

                        presenter.requestYearOxygenData(startDate, endDate, 1000);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * The arrows move by one page within 0 to size-1 and then go through setCurrentItem, so the
     * data request is left to onPageSelected.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.tv_date) {
            Logger.logInfo(TAG, "curDate = " + date);
            showDateDialog(date);
        } else if (viewId == R.id.iv_pre) {
            // Stops at the first page; a tap at page 0 does nothing.
            if (position > 0) {
                position -= 1;
                viewPager.setCurrentItem(position);
            }
        } else if (viewId == R.id.iv_next) {
            // Stops at the last, newest page; a tap there does nothing.
            if (dataList != null && position < dataList.size() - 1) {
                position += 1;
                viewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * The dialog and its listener are built once and reused; later calls only pass the new date
     * through update before showing it again.
     */
    private void showDateDialog(String date) {
        if (dateDialog == null) {
            dateDialog = new CalendarDialog(getActivity(), date).create();
            dateDialog.setChooseListener(new CalendarDialog.DateChooseListener() {
                @Override
                public void onChoose(String date) {
                    // The picked date replaces the field even when no page covers it, and the
                    // dialog starts from it next time.
                    PressureDayFragment.this.date = date;
                    //通过传入的时间，定位到viewPager里面到哪个内容
                    if (dataList != null && dataList.size() > 0) {

                        // Defaults to the page already showing, so a date outside every page
                        // leaves the pager where it is.
                        int selectedPosition = viewPager.getCurrentItem();

                        switch (type) {
                            case 0:
                                // Day pages need an exact string match between the picked date and
                                // the page date.
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (((Spo2Day) dataList.get(i)).getDate().equals(PressureDayFragment.this.date)) {
                                        selectedPosition = i;
                                        break;
                                    }
                                }
                                break;
                            case 1:
                                // Week pages match when the picked day's millisecond value lies
                                // within the page's start and start+6 days, both ends included.
                                long curT = DateUtils.parseToMillis(PressureDayFragment.this.date, "yyyy-MM-dd");
                                for (int i = 0; i < dataList.size(); i++) {
                                    String lastDate = ((Spo2Day) dataList.get(i)).getDate();
                                    String curDate = DateUtils.addDays(6, lastDate);
                                    long beginT = DateUtils.parseToMillis(lastDate, "yyyy-MM-dd");
                                    long endT = DateUtils.parseToMillis(curDate, "yyyy-MM-dd");
                                    Logger.logInfo(TAG, "beginT = " + beginT + "endT = " + endT + "curT = " + curT);
                                    if (curT >= beginT && curT <= endT) {
                                        selectedPosition = i;
                                        break;
                                    }
                                }
                                break;
                            case 2:
                                // Month pages match when the picked day falls between the page's
                                // first day and the last day of that month.
                                curT = DateUtils.parseToMillis(PressureDayFragment.this.date, "yyyy-MM-dd");
                                for (int i = 0; i < dataList.size(); i++) {
                                    String lastDate = ((Spo2Day) dataList.get(i)).getDate();
                                    String curDate = DateUtils.addDays(DateUtils.getDaysInMonth(lastDate) - 1, lastDate); //获取每月的结束时间
                                    long beginT = DateUtils.parseToMillis(lastDate, "yyyy-MM-dd");
                                    long endT = DateUtils.parseToMillis(curDate, "yyyy-MM-dd");
                                    if (curT >= beginT && curT <= endT) {
                                        selectedPosition = i;
                                        break;
                                    }
                                }

                                break;
                            case 3:
                                for (int i = 0; i < dataList.size(); i++) {
                                    String startTime = ((Spo2Day) dataList.get(i)).getDate();
                                    // Each year page spans its start date to its calendar year end;
                                    // the first matching page wins because of the break.
                                    String endTime = DateUtils.getYearEndDate(startTime);  //获取年的结束时间

                                    long beginT = DateUtils.parseToMillis(startTime, "yyyy-MM-dd");
                                    long endT = DateUtils.parseToMillis(endTime, "yyyy-MM-dd");
                                    long curTime = DateUtils.parseToMillis(PressureDayFragment.this.date, "yyyy-MM-dd");
                                    if (curTime >= beginT && curTime <= endT) {
                                        selectedPosition = i;
                                        break;
                                    }
                                }
                                break;
                        }
                        // When the index differs from the current page, onPageSelected runs and
                        // loads the data, just as a swipe would.
                        viewPager.setCurrentItem(selectedPosition);
                    }
                }
            });
        }
        // The "type_oxygen" key is passed to the calendar dialog each time it opens, with the
        // current date.
        dateDialog.update(date, "type_oxygen");
        dateDialog.show();
    }

    /**
     * The order matters: resolveDateArgs must run first, since initPager builds its pages from
     * date, type and startDate.
     */
    @Override
    protected void initData() {
        resolveDateArgs();

        presenter.requestRecentOxygen();

        initPager();

        // The color is masked to its low 24 bits to form a #RRGGBB string for the bold markup; for
        // example 0xFF12AB34 becomes "#12AB34".
        String aboutSp02 = String.format(this.context.getString(R.string.app_about_spo2_des)
                , AppUtils.boldColorMarkup("≥95%", String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.cl_spo2_text)), true));
        aboutTv.setText(AppUtils.parseMarkupText(aboutSp02));

        String aboutSp02_1 = String.format(this.context.getString(R.string.app_about_spo2_des1)
                , AppUtils.boldColorMarkup("≥95%", String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.cl_spo2_text)), true));
        aboutTv1.setText(AppUtils.parseMarkupText(aboutSp02_1));

        String aboutSp02_2 = String.format(this.context.getString(R.string.app_about_spo2_des2)
                , AppUtils.boldColorMarkup("≥90%", String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.cl_spo2_text)), true));
        aboutTv2.setText(AppUtils.parseMarkupText(aboutSp02_2));

        // This threshold is written with the &lt; entity, whereas the other three thresholds use
        // the ≥ character directly.
        String aboutSp02_3 = String.format(this.context.getString(R.string.app_about_spo2_des3)
                , AppUtils.boldColorMarkup("&lt;90%", String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.cl_spo2_text)), true));
        aboutTv3.setText(AppUtils.parseMarkupText(aboutSp02_3));
    }

    /**
     * Without arguments the screen falls back to today as a day page; for the period types it
     * turns the given date into the first and last day of its week, month or year.
     */
    private void resolveDateArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            date = bundle.getString("date");
            type = bundle.getInt("type", 0);
        } else {
            date = DateUtils.formatDate(new Date());
            type = 0;
        }
        // Week, month and year bounds come from the DateUtils helpers; the parse fails on a date
        // string not in yyyy-MM-dd form.
        if (type == 1) {
            Calendar calendar = Calendar.getInstance();
            try {
                Date dates = dateFormat.parse(date);
                calendar.setTime(Objects.requireNonNull(dates));
                //拿到一周的第一天
                Date sD = DateUtils.getWeekStart(calendar.getTime());
                startDate = dateFormat.format(sD);
                //拿到一周的最后一天
                Date eD = DateUtils.getWeekEnd(calendar.getTime());
                endDate = dateFormat.format(eD);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (type == 2) {
            Calendar calendar = Calendar.getInstance();
            try {
                Date dates = dateFormat.parse(date);
                calendar.setTime(Objects.requireNonNull(dates));
                //拿到一月的第一天
                Date sD = DateUtils.getMonthStart(calendar.getTime());
                startDate = dateFormat.format(sD);
                //拿到一月的最后一天
                Date eD = DateUtils.getMonthEnd(calendar.getTime());
                endDate = dateFormat.format(eD);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (type == 3) {
            Calendar calendar = Calendar.getInstance();
            try {
                Date dates = dateFormat.parse(date);
                calendar.setTime(Objects.requireNonNull(dates));
                //拿到一年的第一天
                Date sD = DateUtils.getYearStart(calendar.getTime());
                startDate = dateFormat.format(sD);
                //拿到一年的最后一天
                Date eD = DateUtils.getYearEnd(calendar.getTime());
                endDate = dateFormat.format(eD);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the page list from oldest to newest and opens on the newest page, except for day
     * pages, which open on the page whose date equals the argument.
     */
    private void initPager() {
        dataList = new ArrayList();
        Logger.logInfo(TAG, "init pager " + type);
        //当前日
        if (type == 0) {
            // There are 1000 day pages ending today; page index = 999 - daysAgo, so today is page
            // 999 and five days ago is page 994.
            int count = 1000;
            position = count - 1;
            for (int i = count - 1; i >= 0; i--) {
                Spo2Day spo2Day = new Spo2Day();
                String current = DateUtils.getDateFromToday(-i, "yyyy-MM-dd");
                spo2Day.setDate(current);
                // If no page matches, for example a date more than 999 days old, position stays
                // 999 and the pager opens on today.
                if (date != null && date.equals(current)) {
                    position = count - 1 - i;
                }
                dataList.add(spo2Day);
            }
            dayAdapter = new Spo2DayAdapter(context, dataList);
            viewPager.setAdapter(dayAdapter);
            viewPager.setCurrentItem(position);
            // When the chosen day is page 0, the header, request and activity update are done here
            // directly, the same three steps onPageSelected performs for a day page.
            if (position == 0) {
                dateText.setText(DateUtils.formatDateString(date, getString(R.string.app_date_format)));
                presenter.requestDayOxygenData(date, 1000);
                ((Spo2DetailActivity) getActivity()).updateFragments(0, date);
            }
        } else if (type == 1) {
            int count = 1000;
            position = count - 1; //设置初始页面
            for (int i = count - 1; i >= 0; i--) {
                Spo2Day spo2Data = new Spo2Day();
                // Each week page starts i*7 days before startDate; with 1000 pages the oldest
                // starts 999 weeks back.
                String onWeek = DateUtils.addDays(-i * 7, startDate);
                spo2Data.setDate(onWeek);
                dataList.add(spo2Data);
            }

            weekAdapter = new Spo2WeekAdapter(context, dataList);
            // A tapped bar in the week chart passes its date to the activity with index 2, the
            // same index used for month bars.
            weekAdapter.setListener(new Spo2WeekAdapter.TouchListener() {
                @Override
                public void onTouch(String date) {
                    //条形图点击，跳转到相应的日期内容
                    ((Spo2DetailActivity) getActivity()).updateFragments(2, date);
                }
            });
            viewPager.setAdapter(weekAdapter);
            viewPager.setCurrentItem(position);
        } else if (type == 2) {
            // There are 36 month pages, from 35 months before startDate through the current month
            // at index 35.
            int count = 36;
            position = count - 1;
            for (int i = count - 1; i >= 0; i--) {
                Spo2Day spo2Month = new Spo2Day();
                // addMonths steps from the month's first day, so each month page also starts on
                // the first day of its month.
                String month = DateUtils.addMonths(-i, startDate);
                spo2Month.setDate(month);
                dataList.add(spo2Month);
            }
            monthAdapter = new Spo2MonthAdapter(context, dataList);
            monthAdapter.setListener(new Spo2MonthAdapter.TouchListener() {
                @Override
                public void onTouch(String date) {
                    ((Spo2DetailActivity) getActivity()).updateFragments(2, date);
                }
            });

            viewPager.setAdapter(monthAdapter);
            viewPager.setCurrentItem(position);
        } else if (type == 3) {
            // There are 11 year pages, ten years back through the current year, and the newest is
            // at index 10.
            int count = 11; //取最近的11年的数据
            position = count - 1;
            for (int i = count - 1; i >= 0; i--) {
                Spo2Day spo2Year = new Spo2Day();
                String year = DateUtils.addYears(-i, startDate);
                spo2Year.setDate(year);
                dataList.add(spo2Year);
            }
            yearAdapter = new Spo2YearAdapter(context, dataList);
            // A tapped bar in the year chart passes its date to the activity with index 3.
            yearAdapter.setListener(new Spo2YearAdapter.TouchListener() {
                @Override
                public void onTouch(String date) {
                    ((Spo2DetailActivity) getActivity()).updateFragments(3, date);
                }
            });

            viewPager.setAdapter(yearAdapter);
            viewPager.setCurrentItem(position);
        }

    }

    /**
     * "--" takes the place of the min-max range when a period has no positive average.
     */
    private void showEmptyAvg() {
        tvAvgSbpData.setText("--");
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * HealthDataPresenter3 receives this fragment as its callback, which is how its results reach
     * the methods below.
     */
    @Override
    protected HealthPresenter createPresenter() {
        return new HealthDataPresenter3(this);
    }

    /**
     * Handles the response to requestRecentOxygen from initData: every BloodOxygen with a positive
     * value overwrites the label, so the last positive entry in the list is what remains shown.
     */
    @Override
    public void onResponseOxygen(List data) {
        //请求后，更新显示最新血氧数据
        super.onResponseOxygen(data);
        Logger.logInfo(TAG, "onResponseOxygen ");
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                BloodOxygen oxygen = (BloodOxygen) data.get(i);
                int oxygen1 = oxygen.getValue();
                String recentTime = oxygen.getDateTime();
                Logger.logInfo(TAG, "value = " + oxygen1 + "time = " + recentTime);
                // Zero or negative values are skipped and leave the previous text; a list with no
                // positive value changes nothing here.
                if (oxygen1 > 0) {
                    tvSbpData.setText(oxygen1 + "%");
                    tvRecentTime.setVisibility(View.VISIBLE);
                    // Shows only the text after the first space of the date-time string, that is,
                    // the time of day.
                    tvRecentTime.setText(recentTime.split(" ")[1]);
                }
            }
        } else {
            tvRecentTime.setVisibility(View.GONE);
            tvRecentTime.setText("");
            tvSbpData.setText("--");
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onResponseDayStepData(HealthStepDetailData data) {
        Logger.logTagged(TAG, "onResponseDayStepData" + data.toString());
    }

    @Override
    public void onResponseDayHeartData(HealthHeartDetailData data) {

    }

    @Override
    public void onResponseDaySleepData(HealthSleepDetailData data) {

    }

    @Override
    public void onResponseDayBloodData(HealthBloodDetailData data) {
        Logger.logTagged(TAG, "onResponseDayBloodData" + data.toString());

    }

    @Override
    public void onResponseDayGlucoseData(HealthGlucoseDetailData data) {

    }

    /**
     * Stores the day detail in the current page's Spo2Day, marked with setFlag(true), and redraws
     * through dayAdapter, which initPager creates only for type 0.
     */
    @Override
    public void onResponseDayOxygenData(HealthOxygenDetailData data) {
        Logger.logTagged(TAG, "onResponseDayOxygenData" + data.toString());
        // The index bound keeps the write inside the list; the data goes to the page that is
        // current when the response arrives.
        if (dataList != null && position <= dataList.size() - 1) {
            Spo2Day oxygenData = ((Spo2Day) dataList.get(position));
            oxygenData.setSpo2Data(data);
            oxygenData.setFlag(true);
            dayAdapter.notifyDataSetChanged();
        }

        // getOxygen is both the test for having data and the value shown as the latest reading,
        // beside a "min%-max%" range such as "94%-99%".
        int oxygenAvgValue = data.getOxygen();
        int maxOxygen = data.getMaxOxygen();
        int minOxygen = data.getMinOxygen();

        // A non-positive average counts as no data: the range shows "--" and the time label is
        // hidden.
        if (oxygenAvgValue > 0) {
            tvAvgSbpData.setText(minOxygen + "%-" + maxOxygen + "%");
            int oxygenLastData = data.getOxygen();
            tvSbpData.setText(oxygenLastData + "%");
            tvRecentTime.setVisibility(View.VISIBLE);
            tvRecentTime.setText(data.getDateTimes().split(" ")[1]);
        } else {
            showEmptyAvg();

            tvRecentTime.setVisibility(View.GONE);
            tvRecentTime.setText("");
            tvSbpData.setText("--");
        }

    }

    @Override
    public void onResponseWeekOrMonthStepData(HealthStepDetailData data) {
        Logger.logTagged(TAG, "onResponseDayStepData" + data.toString());
    }

    @Override
    public void onResponseWeekOrMonthHeartData(HealthHeartDetailData data) {

    }

    @Override
    public void onResponseWeekOrMonthSleepData(HealthSleepDetailData data) {

    }

    @Override
    public void onResponseWeekOrMonthBloodData(HealthBloodDetailData data) {
        Logger.logTagged(TAG, "onResponseWeekOrMonthBloodData" + data.toString());

    }

    @Override
    public void onResponseWeekOrMonthGlucoseData(HealthGlucoseDetailData data) {

    }

    /**
     * Handles week, month and year details alike; type picks which adapter redraws, and any type
     * other than 1 or 2 goes to yearAdapter.
     */
    @Override
    public void onResponseWeekOrMonthOxygenData(HealthOxygenDetailData data) {
        Logger.logTagged(TAG, "onResponseWeekOrMonthOxygenData" + data.toString());
        if (dataList != null && position <= dataList.size() - 1) {
            Spo2Day oxygenData = ((Spo2Day) dataList.get(position));
            oxygenData.setSpo2Data(data);
            oxygenData.setFlag(true);
            // Only the adapter matching the current type exists, since initPager creates just that
            // one.
            if (type == 1) {
                weekAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                monthAdapter.notifyDataSetChanged();
            } else {
                yearAdapter.notifyDataSetChanged();
            }

        }

        int oxygenAvgValue = data.getOxygen();
        int maxOxygen = data.getMaxOxygen();
        int minOxygen = data.getMinOxygen();

        // Period summaries show the range and value but always hide the time label, since no
        // single reading time applies.
        if (oxygenAvgValue > 0) {
            tvAvgSbpData.setText(minOxygen + "%-" + maxOxygen + "%");
            int oxygenLastData = data.getOxygen();
            tvSbpData.setText(oxygenLastData + "%");
            tvRecentTime.setVisibility(View.GONE);
            tvRecentTime.setText("");
        } else {
            showEmptyAvg();

            tvRecentTime.setVisibility(View.GONE);
            tvRecentTime.setText("");
            tvSbpData.setText("--");
        }
    }

    /**
     * Only day pages use this detailed list: the last entry becomes the latest value and time,
     * while week, month and year pages ignore it.
     */
    @Override
    public void onResponseOxygenData(OxygenData data) {
        super.onResponseOxygenData(data);
        Logger.logInfo(TAG, "onResponseOxygen ");
        if (type == 0) {
            List<OxygenDetailData> detailDataList = data.getOxygenDetailDataList();
            if (detailDataList != null && detailDataList.size() > 0) {
                //取最后一条数据
                OxygenDetailData lastData = detailDataList.get(detailDataList.size() - 1);
                // The time is taken from the text after the first space of getDateTimes, just as
                // in the other callbacks.
                tvSbpData.setText(lastData.getOxygen() + "%");
                tvRecentTime.setVisibility(View.VISIBLE);
                tvRecentTime.setText(lastData.getDateTimes().split(" ")[1]);
            } else {
                tvRecentTime.setVisibility(View.GONE);
                tvRecentTime.setText("");
                tvSbpData.setText("--");
            }
        }
    }

    /**
     * Nothing on screen changes here; the call only reaches the superclass and the log.
     */
    @Override
    public void onResponseOxygenEmptyData() {
        super.onResponseOxygenEmptyData();
        Logger.logInfo(TAG, "onResponseOxygenEmptyData");
    }

}
