/*
 * Shows blood-oxygen readings for a day, week, month or year, chosen by the integer "type"
 * argument (0 to 3), as a ViewPager of Spo2Day page models that each hold the first date of their
 * period. Swiping the pager, the prev/next arrows, the calendar dialog and selectDate from the
 * host activity all move the pager. onPageSelected then recomputes curDate and, for week, month
 * and year, startDate and endDate, rewrites the header and asks the presenter for that range. The
 * presenter answers through the WearDataCallback methods, which store the result on the Spo2Day at
 * the current position, refresh the adapter for the type and fill the value, range and time texts.
 * initPager uses dayPager, so initWidgets must have run before initData.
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
 * The presenter is built with this fragment as its callback target, so every WearDataCallback
 * override below receives its answers; only the oxygen ones change the screen.
 */
public class Spo2DayFragment extends BaseBluetoothDataFragment<HealthPresenter> implements WearDataCallback {
    private final String TAG = Spo2DayFragment.class.getSimpleName();

    private ImageView prevImage, nextImage;
    private TextView dateText;
    private ViewPager dayPager;
    private TextView recentTimeText, oxygenValueText, avgOxygenText, aboutDesText, aboutDes1Text, aboutDes2Text, aboutDes3Text;

    /**
     * Index of the page shown. onPageSelected and the arrows keep it current, and the response
     * callbacks use it to pick the Spo2Day to fill, so a response is stored on whichever page is
     * current when it arrives.
     */
    private int position;
    /**
     * curDate is a "yyyy-MM-dd" string. startDate and endDate are the inclusive bounds of the
     * current week, month or year page; for type 0 nothing sets them.
     */
    private String curDate, startDate, endDate;
    /**
     * 0 is day, 1 week, 2 month and 3 year, going by the DateUtils calls and presenter requests in
     * each branch.
     */
    private int type;
    /**
     * Raw list of Spo2Day, filled oldest first so the last page is the period of the starting
     * date.
     */
    private List dataList;
    /**
     * Locale.ENGLISH keeps the parsed and formatted digits ASCII whatever the device locale is.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Only the adapter that matches type is created by initPager; the other three stay null.
     */
    private Spo2DayAdapter dayAdapter;
    private Spo2WeekAdapter weekAdapter;
    private Spo2MonthAdapter monthAdapter;
    private Spo2YearAdapter yearAdapter;
    /**
     * Built on first use and reused, so its choose listener is attached only once.
     */
    private CalendarDialog dateChooser;

    /**
     * With no arguments it falls back to today and the day view. For types 1 to 3 it parses
     * curDate and stores the bounds of the week, month or year around it. A ParseException is only
     * printed, which leaves startDate and endDate unset.
     */
    private void initArguments() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            curDate = arguments.getString("date");
            type = arguments.getInt("type", 0);
        } else {
            curDate = DateUtils.toDateString(new Date());
            type = 0;
        }
        if (type == 1) {
            //周
            Calendar calendar = Calendar.getInstance();
            try {
                Date date = (dateFormat.parse(curDate));
                // Rejects a null parse result before it reaches Calendar.setTime.
                Objects.requireNonNull(date);
                calendar.setTime(date);
                // DateUtils supplies the week bounds as Dates, and both are formatted back into
                // the same "yyyy-MM-dd" form that the pages store.
                startDate = dateFormat.format(DateUtils.getWeekStart(calendar.getTime()));
                endDate = dateFormat.format(DateUtils.getWeekEnd(calendar.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            Calendar calendar = Calendar.getInstance();
            try {
                Date date = (dateFormat.parse(curDate));
                Objects.requireNonNull(date);
                calendar.setTime(date);
                startDate = dateFormat.format(DateUtils.getMonthStart(calendar.getTime()));
                endDate = dateFormat.format(DateUtils.getMonthEnd(calendar.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (type == 3) {
            Calendar calendar = Calendar.getInstance();
            try {
                Date date = (dateFormat.parse(curDate));
                Objects.requireNonNull(date);
                calendar.setTime(date);
                startDate = dateFormat.format(DateUtils.getYearStart(calendar.getTime()));
                endDate = dateFormat.format(DateUtils.getYearEnd(calendar.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    //初始化viewpager
    private void initPager() {
        // Builds a new list on every call, so repeated calls replace the pages and the adapter.
        dataList = new ArrayList();
        Logger.logInfo(TAG, "init pager " + type);

        // 1000 day pages. For i from 999 down to 0, the page added has today minus i days, so page
        // 0 is 999 days ago and page 999 is today. A curDate equal to a page's date sets position
        // to 999 - i; yesterday, with i = 1, gives 998. A curDate outside that range leaves
        // position at 999.
        if (type == 0) {
            int curPos = 999;
            position = curPos;
            for (int i = curPos; i >= 0; i--) {
                Spo2Day logo = new Spo2Day();
                String date = DateUtils.getDateFromToday(-i, "yyyy-MM-dd");
                logo.setDate(date);
                if (curDate != null && curDate.equals(date)) {
                    position = curPos - i;
                }
                dataList.add(logo);
            }
            dayAdapter = new Spo2DayAdapter(context, dataList);
            dayPager.setAdapter(dayAdapter);
            dayPager.setCurrentItem(position);
            // setAdapter leaves page 0 current, so setCurrentItem(0) reports no change and
            // onPageSelected does not run. The header, the request and the activity update for
            // that case are therefore done here. Any other position reaches onPageSelected, which
            // does the same work.
            if (position == 0) {
                dateText.setText(DateUtils.formatDate(curDate, getString(R.string.app_date_format)));
                presenter.requestDayOxygenData(curDate, 1000);
                ((Spo2DetailActivity) getActivity()).updateFragments(0, curDate);
            }
        } else if (type == 1) {
            // 1000 week pages. Page k starts (999 - k) * 7 days before startDate, so the last
            // page, 999, is the week of curDate and the pager always opens there.
            int curPos = 999;
            position = curPos;
            for (int i = curPos; i >= 0; i--) {
                Spo2Day logo = new Spo2Day();
                String date = DateUtils.addDays(-i * 7, startDate);
                logo.setDate(date);
                dataList.add(logo);
            }
            weekAdapter = new Spo2WeekAdapter(context, dataList);
            // A touch in a week chart hands its date to the host activity, which the 2 passed with
            // it tells which view to update.
            weekAdapter.setListener(new Spo2WeekAdapter.TouchListener() {
                @Override
                public void onTouch(String curDate) {
                    ((Spo2DetailActivity) getActivity()).updateFragments(2, curDate);
                }
            });
            dayPager.setAdapter(weekAdapter);
            dayPager.setCurrentItem(position);
        } else if (type == 2) {
            // 36 month pages, each startDate minus i months. Page 35 is the month of curDate, and
            // since startDate comes from getMonthStart every page holds a first-of-month date.
            int curPos = 35;
            position = curPos;
            for (int i = curPos; i >= 0; i--) {
                Spo2Day logo = new Spo2Day();
                String date = DateUtils.addMonths(-i, startDate);
                logo.setDate(date);
                dataList.add(logo);
            }
            monthAdapter = new Spo2MonthAdapter(context, dataList);
            monthAdapter.setListener(new Spo2MonthAdapter.TouchListener() {
                @Override
                public void onTouch(String curDate) {
                    ((Spo2DetailActivity) getActivity()).updateFragments(2, curDate);
                }
            });
            dayPager.setAdapter(monthAdapter);
            dayPager.setCurrentItem(position);
        } else if (type == 3) {
            // 11 year pages, each startDate minus i years, with page 10 the year of curDate.
            int curPos = 10;
            position = curPos;
            for (int i = curPos; i >= 0; i--) {
                Spo2Day logo = new Spo2Day();
                String date = DateUtils.addYears(-i, startDate);
                logo.setDate(date);
                dataList.add(logo);
            }
            yearAdapter = new Spo2YearAdapter(context, dataList);
            yearAdapter.setListener(new Spo2YearAdapter.TouchListener() {
                @Override
                public void onTouch(String curDate) {
                    ((Spo2DetailActivity) getActivity()).updateFragments(3, curDate);
                }
            });
            dayPager.setAdapter(yearAdapter);
            dayPager.setCurrentItem(position);
        }

    }


    /**
     * The date must be "yyyy-MM-dd", because initArguments parses it with dateFormat. The type
     * selects the period as listed on the type field.
     */
    public static Spo2DayFragment newInstance(String date, int type) {
        Spo2DayFragment fragment = new Spo2DayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spo2_day;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        prevImage = (ImageView) rootView.findViewById(R.id.iv_pre);
        dateText = (TextView) rootView.findViewById(R.id.tv_date);
        nextImage = (ImageView) rootView.findViewById(R.id.iv_next);

        dayPager = rootView.findViewById(R.id.vp_day);
        recentTimeText = (TextView) rootView.findViewById(R.id.tv_recent_time);
        oxygenValueText = (TextView) rootView.findViewById(R.id.tv_sbp_value);
        avgOxygenText = (TextView) rootView.findViewById(R.id.tv_avg_sbp_value);
        aboutDesText = (TextView) rootView.findViewById(R.id.tv_about_bp_des);
        aboutDes1Text = (TextView) rootView.findViewById(R.id.tv_about_bp_des1);
        aboutDes2Text = (TextView) rootView.findViewById(R.id.tv_about_bp_des2);
        aboutDes3Text = (TextView) rootView.findViewById(R.id.tv_about_bp_des3);


        // All three clicks go to the onClick override below.
        dateText.setOnClickListener(this);
        prevImage.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        // Single place where a page change turns into a header update and a data request, so every
        // way of moving the pager ends here.
        dayPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                Logger.logTagged(TAG, "onPageSelected" + position + "size  = " + dataList.size());
                // Stored before the bounds check so that the arrows and the response callbacks see
                // the new page even if it is out of range.
                Spo2DayFragment.this.position = position;
                if (null != dataList && Spo2DayFragment.this.position <= dataList.size() - 1) {
                    // Day page: the header shows the page date in app_date_format. The activity is
                    // told about the date too, and the response arrives in
                    // onResponseDayOxygenData.
                    if (type == 0) {
                        Spo2Day logo = (Spo2Day) dataList.get(position);
                        curDate = logo.getDate();
                        dateText.setText(DateUtils.formatDate(curDate, getString(R.string.app_date_format)));
                        presenter.requestDayOxygenData(curDate, 1000);
                        //更新通知图表更新数据
                        ((Spo2DetailActivity) getActivity()).updateFragments(0, curDate);
                    } else if (type == 1) {
                        Spo2Day logo = (Spo2Day) dataList.get(position);
                        curDate = logo.getDate();
                        startDate = logo.getDate();
                        // A week page runs from its start to start plus 6 days inclusive, seven
                        // days in all.
                        endDate = DateUtils.addDays(6, startDate);
                        long beginT = DateUtils.toTimestamp(startDate, "yyyy-MM-dd");
                        long endT = DateUtils.toTimestamp(endDate, "yyyy-MM-dd");
                        // Both bounds are turned into timestamps so formatTimestamp can render
                        // them in app_date_format3, joined by "-".
                        dateText.setText(DateUtils.formatTimestamp("" + beginT, getString(R.string.app_date_format3)) + "-" + DateUtils.formatTimestamp("" + endT, getString(R.string.app_date_format3)));
                        presenter.requestWeekOxygenData(startDate, endDate, 1000);
                    } else if (type == 2) {
                        Spo2Day logo = (Spo2Day) dataList.get(position);
                        curDate = logo.getDate();
                        startDate = logo.getDate();
                        // Pages hold first-of-month dates, so adding the month's day count minus
                        // one lands on the last day; a 31-day month adds 30.
                        int lastDay = DateUtils.getDaysOfMonth(startDate);
                        endDate = DateUtils.addDays(lastDay - 1, startDate);
                        long beginT = DateUtils.toTimestamp(startDate, "yyyy-MM-dd");
                        dateText.setText(DateUtils.formatTimestamp("" + beginT, getString(R.string.app_date_format2)));
                        presenter.requestMonthOxygenData(startDate, endDate, 1000);
                    } else if (type == 3) {
                        Spo2Day logo = (Spo2Day) dataList.get(position);
                        curDate = logo.getDate();
                        startDate = logo.getDate();
                        // The year page spans from its stored start to the year end that DateUtils
                        // returns; only the year is shown in the header.
                        endDate = DateUtils.getYearEndDate(startDate);
                        long beginT = DateUtils.toTimestamp(startDate, "yyyy-MM-dd");
                        dateText.setText(DateUtils.formatYear("" + beginT));
                        presenter.requestYearOxygenData(startDate, endDate, 1000);
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    @Override
    protected void initData() {
        // Must come before initPager, which reads type, curDate and startDate.
        initArguments();
        presenter.requestRecentOxygen();
        initPager();
        // Each of the four texts formats a string resource with a threshold wrapped in colored
        // HTML. Masking with 0xFFFFFF drops the alpha byte and "#%06X" pads to six hex digits, so
        // opaque red 0xFFFF0000 becomes "#FF0000".
        String about_sp6_des = String.format(this.context.getString(R.string.app_about_spo2_des), AppUtils.toColorHtml("\u226595%", String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.cl_spo2_text)), true));
        aboutDesText.setText(AppUtils.fromHtml(about_sp6_des));
        about_sp6_des = String.format(this.context.getString(R.string.app_about_spo2_des1), AppUtils.toColorHtml("\u226595%", String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.cl_spo2_text)), true));
        aboutDes1Text.setText(AppUtils.fromHtml(about_sp6_des));
        about_sp6_des = String.format(this.context.getString(R.string.app_about_spo2_des2), AppUtils.toColorHtml("\u226590%", String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.cl_spo2_text)), true));
        aboutDes2Text.setText(AppUtils.fromHtml(about_sp6_des));
        // The "<" is escaped as "&lt;" so fromHtml shows "<90%" instead of reading it as a tag.
        about_sp6_des = String.format(this.context.getString(R.string.app_about_spo2_des3), AppUtils.toColorHtml("&lt;90%", String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.cl_spo2_text)), true));
        aboutDes3Text.setText(AppUtils.fromHtml(about_sp6_des));


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_date) {
            Logger.logInfo(TAG, "curDate = " + curDate);
            showDateChooser(curDate);
        } else if (id == R.id.iv_pre) {
            if (position > 0) {
                position--;
                dayPager.setCurrentItem(position);
            }
        } else if (id == R.id.iv_next) {
            // stop at the last page of the current list
            if (null != dataList && position < dataList.size() - 1) {
                position++;
                dayPager.setCurrentItem(position);
            }
        }
    }

    @Override
    protected void onInvisible() {

    }


    /**
     * The listener looks for the page that contains the chosen date and moves there; if none
     * matches, it stays on the current item. selectDate repeats the same search.
     */
    private void showDateChooser(String inputDate) {
        if (dateChooser == null) {
            dateChooser = new CalendarDialog(getActivity(), inputDate).create();
            dateChooser.setChooseListener(new CalendarDialog.DateChooseListener() {
                @Override
                public void onChoose(String date) {
                    curDate = date;
                    if (null != dataList && dataList.size() > 0) {
                        int curPos = dayPager.getCurrentItem();
                        // Day pages match only on an exact "yyyy-MM-dd" string.
                        if (type == 0) {
                            for (int i = 0; i < dataList.size(); i++) {
                                if (((Spo2Day) dataList.get(i)).getDate().equals(curDate)) {
                                    curPos = i;
                                    break;
                                }
                            }
                        } else if (type == 1) {
                            // Week, month and year pages match by inclusive timestamp ranges, from
                            // the page start to its period end, scanning from the oldest page.
                            long curT = DateUtils.toTimestamp(curDate, "yyyy-MM-dd");
                            for (int i = 0; i < dataList.size(); i++) {
                                String firstData = ((Spo2Day) dataList.get(i)).getDate();
                                String weekEnd = DateUtils.addDays(6, firstData);
                                long beginT = DateUtils.toTimestamp(firstData, "yyyy-MM-dd");
                                long endT = DateUtils.toTimestamp(weekEnd, "yyyy-MM-dd");
                                Logger.logInfo(TAG, "beginT = " + beginT + "endT = " + endT + "curT = " + curT);
                                if (curT >= beginT && curT <= endT) {
                                    curPos = i;
                                    break;
                                }
                            }
                        } else if (type == 2) {
                            long curT = DateUtils.toTimestamp(curDate, "yyyy-MM-dd");
                            for (int i = 0; i < dataList.size(); i++) {
                                String firstData = ((Spo2Day) dataList.get(i)).getDate();
                                String monthday = DateUtils.addDays(DateUtils.getDaysOfMonth(firstData) - 1, firstData);

                                long beginT = DateUtils.toTimestamp(firstData, "yyyy-MM-dd");
                                long endT = DateUtils.toTimestamp(monthday, "yyyy-MM-dd");
                                if (curT >= beginT && curT <= endT) {
                                    curPos = i;
                                    break;
                                }
                            }
                        } else if (type == 3) {
                            for (int i = 0; i < dataList.size(); i++) {
                                String firstData = ((Spo2Day) dataList.get(i)).getDate();
                                String yearday = DateUtils.getYearEndDate(firstData);

                                long beginT = DateUtils.toTimestamp(firstData, "yyyy-MM-dd");
                                long endT = DateUtils.toTimestamp(yearday, "yyyy-MM-dd");
                                long curT = DateUtils.toTimestamp(curDate, "yyyy-MM-dd");
                                if (curT >= beginT && curT <= endT) {
                                    curPos = i;
                                    break;
                                }
                            }
                        }
                        // If the chosen date lies on the page already shown, onPageSelected does
                        // not run and nothing reloads, though curDate now holds the chosen date.
                        dayPager.setCurrentItem(curPos);
                    }
                }
            });
        }
        // Runs on every opening, so the reused dialog shows the date it was opened with.
        dateChooser.update(inputDate, "type_oxygen");
        dateChooser.show();
    }


    @Override
    public void onResponseOxygenData(OxygenData oxygenData) {
        super.onResponseOxygenData(oxygenData);
        Logger.logInfo(TAG, "onResponseOxygen ");
        if (this.type == 0) {
            List<OxygenDetailData> list = oxygenData.getOxygenDetailDataList();
            if (null != list && list.size() > 0) {
                OxygenDetailData oxygenDetailData = list.get(list.size() - 1);
                oxygenValueText.setText(oxygenDetailData.getOxygen() + "%");
                recentTimeText.setVisibility(View.VISIBLE);
                recentTimeText.setText(oxygenDetailData.getDateTimes().split(" ")[1]);
            } else {
                recentTimeText.setVisibility(View.GONE);
                recentTimeText.setText("");
                oxygenValueText.setText("--");
            }

        }
    }

    @Override
    public void onResponseOxygen(List list) {
        super.onResponseOxygen(list);
        Logger.logInfo(TAG, "onResponseOxygen ");
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BloodOxygen bloodOxygen = (BloodOxygen) list.get(i);
                int value = bloodOxygen.getValue();
                Logger.logInfo(TAG, "value = " + value + "time = " + bloodOxygen.getDateTime());
                if (value > 0) {
                    oxygenValueText.setText(value + "%");
                    recentTimeText.setVisibility(View.VISIBLE);
                    recentTimeText.setText(bloodOxygen.getDateTime().split(" ")[1]);
                }
            }
        } else {
            recentTimeText.setVisibility(View.GONE);
            recentTimeText.setText("");
            oxygenValueText.setText("--");
        }


    }

    @Override
    public void onResponseOxygenEmptyData() {
        super.onResponseOxygenEmptyData();
        Logger.logInfo(TAG, "onResponseOxygenEmptyData");
    }

    @Override
    public void onResponseDayBloodData(HealthBloodDetailData bloodDetailData) {
        Logger.logTagged(TAG, "onResponseDayBloodData" + bloodDetailData.toString());
    }

    @Override
    public void onResponseDayHeartData(HealthHeartDetailData heartDetailData) {
    }

    /**
     * Attaches the result to the current page, marks it filled and refreshes dayAdapter, which
     * initPager creates only for type 0. A positive average shows the range as "min%-max%", for
     * example 94 and 99 give "94%-99%". Zero or less is treated as no reading.
     */
    @Override
    public void onResponseDayOxygenData(HealthOxygenDetailData oxygenDetailData) {
        Logger.logTagged(TAG, "onResponseDayOxygenData" + oxygenDetailData.toString());
        if (null != dataList && Spo2DayFragment.this.position <= dataList.size() - 1) {
            Spo2Day logo = (Spo2Day) dataList.get(Spo2DayFragment.this.position);
            logo.setSpo2Data(oxygenDetailData);
            logo.setFlag(true);
            dayAdapter.notifyDataSetChanged();
        }
        int oxygen = oxygenDetailData.getOxygen();
        int maxOxygen = oxygenDetailData.getMaxOxygen();
        int minOxygen = oxygenDetailData.getMinOxygen();
        if (oxygen > 0) {
            avgOxygenText.setText(minOxygen + "%-" + maxOxygen + "%");
            oxygenValueText.setText(oxygenDetailData.getOxygen() + "%");
            recentTimeText.setVisibility(View.VISIBLE);
            recentTimeText.setText(oxygenDetailData.getDateTimes().split(" ")[1]);
        } else {
            resetAvgOxygen();
            recentTimeText.setVisibility(View.GONE);
            recentTimeText.setText("");
            oxygenValueText.setText("--");
        }
    }

    /**
     * "--" is the placeholder used for every empty oxygen field.
     */
    private void resetAvgOxygen() {
        avgOxygenText.setText("--");
    }

    @Override
    public void onResponseDayStepData(HealthStepDetailData stepDetailData) {
        Logger.logTagged(TAG, "onResponseDayStepData" + stepDetailData.toString());
    }

    @Override
    public void onResponseDaySleepData(HealthSleepDetailData sleepDetailData) {
    }

    @Override
    public void onResponseDayGlucoseData(HealthGlucoseDetailData glucoseDetailData) {
    }

    @Override
    public void onResponseWeekOrMonthBloodData(HealthBloodDetailData bloodDetailData) {
        Logger.logTagged(TAG, "onResponseWeekOrMonthBloodData" + bloodDetailData.toString());

    }

    @Override
    public void onResponseWeekOrMonthHeartData(HealthHeartDetailData heartDetailData) {
    }


    @Override
    public void onResponseWeekOrMonthOxygenData(HealthOxygenDetailData oxygenDetailData) {
        Logger.logTagged(TAG, "onResponseWeekOrMonthOxygenData" + oxygenDetailData.toString());
        // Same storing as the day callback, but the adapter is chosen by type: any type other than
        // 1 or 2 refreshes yearAdapter.
        if (null != dataList && Spo2DayFragment.this.position <= dataList.size() - 1) {
            Spo2Day logo = (Spo2Day) dataList.get(Spo2DayFragment.this.position);
            logo.setSpo2Data(oxygenDetailData);
            logo.setFlag(true);
            if (type == 1) {
                weekAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                monthAdapter.notifyDataSetChanged();
            } else {
                yearAdapter.notifyDataSetChanged();
            }
        }
        int oxygen = oxygenDetailData.getOxygen();
        int maxOxygen = oxygenDetailData.getMaxOxygen();
        int minOxygen = oxygenDetailData.getMinOxygen();
        if (oxygen > 0) {
            avgOxygenText.setText(minOxygen + "%-" + maxOxygen + "%");
            oxygenValueText.setText(oxygenDetailData.getOxygen() + "%");
            // Aggregate periods show no single reading time, so the time text is hidden even when
            // data exists.
            recentTimeText.setVisibility(View.GONE);
            recentTimeText.setText("");
        } else {
            resetAvgOxygen();
            recentTimeText.setVisibility(View.GONE);
            recentTimeText.setText("");
            oxygenValueText.setText("--");
        }
    }


    @Override
    public void onResponseWeekOrMonthStepData(HealthStepDetailData stepDetailData) {
        Logger.logTagged(TAG, "onResponseDayStepData" + stepDetailData.toString());
    }

    @Override
    public void onResponseWeekOrMonthSleepData(HealthSleepDetailData sleepDetailData) {

    }

    @Override
    public void onResponseWeekOrMonthGlucoseData(HealthGlucoseDetailData glucoseDetailData) {

    }

    @Override
    protected HealthPresenter createPresenter() {
        // HealthDataPresenter3 receives this fragment, and its answers come back through the
        // callback methods above.
        return new HealthDataPresenter3(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Moves this fragment's pager to the page that contains curDate. It does nothing when the
     * given type equals this fragment's type or the list is empty. The search follows the same
     * per-type rules as the calendar dialog.
     */
    public void selectDate(int type, String curDate) {
        Logger.logInfo(TAG, "type = " + type + " this type = " + this.type + " curDate = " + curDate);
        if (this.type != type) {
            if (null != dataList && dataList.size() > 0) {
                this.curDate = curDate;
                int curPos = dayPager.getCurrentItem();
                // Day pages need an exact string match; with none, the pager stays on the current
                // item.
                if (this.type == 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (((Spo2Day) dataList.get(i)).getDate().equals(curDate)) {
                            curPos = i;
                            break;
                        }
                    }
                } else if (this.type == 1) {
                    // The week range is inclusive of both the start and start plus 6 days, so a
                    // date on either boundary matches that page.
                    long curT = DateUtils.toTimestamp(curDate, "yyyy-MM-dd");
                    for (int i = 0; i < dataList.size(); i++) {
                        String firstData = ((Spo2Day) dataList.get(i)).getDate();
                        String weekEnd = DateUtils.addDays(6, firstData);
                        long beginT = DateUtils.toTimestamp(firstData, "yyyy-MM-dd");
                        long endT = DateUtils.toTimestamp(weekEnd, "yyyy-MM-dd");
                        Logger.logInfo(TAG, "beginT = " + beginT + "endT = " + endT + "curT = " + curT);
                        if (curT >= beginT && curT <= endT) {
                            curPos = i;
                            break;
                        }
                    }
                } else if (this.type == 2) {
                    long curT = DateUtils.toTimestamp(curDate, "yyyy-MM-dd");
                    for (int i = 0; i < dataList.size(); i++) {
                        String firstData = ((Spo2Day) dataList.get(i)).getDate();
                        String monthday = DateUtils.addDays(DateUtils.getDaysOfMonth(firstData) - 1, firstData);

                        long beginT = DateUtils.toTimestamp(firstData, "yyyy-MM-dd");
                        long endT = DateUtils.toTimestamp(monthday, "yyyy-MM-dd");
                        if (curT >= beginT && curT <= endT) {
                            curPos = i;
                            break;
                        }
                    }
                } else {
                    // Each year page covers its start through its year end inclusive; the
                    // scan runs from the oldest page and stops at the first range that contains
                    // the date.
                    for (int i = 0; i < dataList.size(); i++) {
                        String firstData = ((Spo2Day) dataList.get(i)).getDate();
                        String yearday = DateUtils.getYearEndDate(firstData);

                        long beginT = DateUtils.toTimestamp(firstData, "yyyy-MM-dd");
                        long endT = DateUtils.toTimestamp(yearday, "yyyy-MM-dd");
                        long curT = DateUtils.toTimestamp(curDate, "yyyy-MM-dd");
                        if (curT >= beginT && curT <= endT) {
                            curPos = i;
                            break;
                        }
                    }
                }
                // This fires onPageSelected, and with it the reload, only when curPos differs from
                // the page already shown.
                dayPager.setCurrentItem(curPos);
            }

        }
    }
}
