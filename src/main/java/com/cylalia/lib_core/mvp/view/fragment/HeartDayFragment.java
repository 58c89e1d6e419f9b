/*
 * Shows a swipeable heart-rate history at one of four granularities (day, week, month or year),
 * chosen by the "type" argument, and rates the resting heart rate against age and gender bands.
 * initData reads the arguments and the user profile, then initPager builds a list of HeartDay
 * pages ending at the chosen date and gives it to the adapter for that granularity. Selecting a
 * page by swipe, arrow button, calendar dialog or syncSelectedDate runs onPageSelected, which asks
 * the presenter for that page's range. The presenter's heart callbacks attach the result to the
 * selected page and refresh the resting-rate panel. pagerPosition, curDate, beginDate and endDate
 * are shared state that follows the selected page.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.HeartDayAdapter;
import com.cylalia.lib_core.adapter.HeartMonthAdapter;
import com.cylalia.lib_core.adapter.HeartWeekAdapter;
import com.cylalia.lib_core.adapter.HeartYearAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.health.HealthBloodDetailData;
import com.cylalia.lib_core.bean.health.HealthGlucoseDetailData;
import com.cylalia.lib_core.bean.health.HealthHeartDetailData;
import com.cylalia.lib_core.bean.health.HealthOxygenDetailData;
import com.cylalia.lib_core.bean.health.HealthSleepDetailData;
import com.cylalia.lib_core.bean.health.HealthStepDetailData;
import com.cylalia.lib_core.bean.heart.HeartDay;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.presenter.HealthDataPresenter3;
import com.cylalia.lib_core.mvp.view.activity.HeartDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.ReminderSetting2Activity;
import com.cylalia.lib_core.tool.SPUtils;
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

import app.device.WearBleManager;

/**
 * Acts as the presenter's WearDataCallback, so the presenter's results come back through the
 * onResponse methods below, and as the click listener for the header and the goal row.
 */
public class HeartDayFragment extends BaseBluetoothDataFragment<HealthPresenter> implements WearDataCallback {
    // 视图
    private ImageView preButton, nextButton;
    private TextView dateText;
    private ViewPager viewPager;
    private RelativeLayout goalLayout;

    private HeartDayAdapter dayAdapter;
    private HeartWeekAdapter weekAdapter;
    private HeartMonthAdapter monthAdapter;
    private HeartYearAdapter yearAdapter;
    private TextView progressText,walkGoalValue,rateDesText;
    private RelativeLayout state1Layout,state2Layout,state3Layout,state4Layout,state5Layout;
    private RadioGroup ageGroup,ageGroup2;
    private RadioButton ageRadio1,ageRadio2,ageRadio3,ageRadio4,ageRadio5,ageRadio6;
    private TextView refText1,refText2,refText3,refText4,refText5,refText6,refText7,refText8,refText9,refText10;

    // 当前类型，日 周 月 年
    private final String logTag = HeartDayFragment.class.getSimpleName();
    /**
     * Granularity of this fragment: 0 is day, 1 is week, 2 is month and 3 is year, as set in
     * loadDateArguments and tested throughout.
     */
    private int viewType;
    /**
     * All three hold "yyyy-MM-dd" strings. curDate is the selected date, and beginDate and endDate
     * bound the selected week, month or year. Day mode sets only curDate.
     */
    private String beginDate,endDate,curDate;
    /**
     * Raw list of HeartDay pages in ascending date order; the last index is the newest page, and
     * the adapter shows this same list instance.
     */
    private List dataList;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Mirrors the pager's selected index. It is updated in onPageSelected and by the arrow
     * buttons, and it picks which HeartDay receives incoming data.
     */
    private int pagerPosition ;
    /**
     * Created lazily on the first header tap and then reused, so its choose listener is registered
     * only once.
     */
    private CalendarDialog dateChooser;
    /**
     * Read from the user profile in initData. Value 1 selects the male thresholds and labels, and
     * any other value the female ones.
     */
    private int gender;
    /**
     * Whole years from birth year to current year, clamped to 0; it picks one of the six age
     * bands.
     */
    private int age;



    /**
     * The presenter receives this fragment, and the request methods called on it later reply
     * through the onResponse callbacks.
     */
    @Override
    protected HealthPresenter createPresenter() {
        return new HealthDataPresenter3(this);
    }

    /**
     * Moves the pager to the page whose range contains date. The search works the same way as the
     * calendar dialog's choose handler, and a date on no page leaves the current page in place.
     */
    public void syncSelectedDate(int type,String date){
        Logger.logInfo(logTag,"type = "+type+" this type = "+viewType+" curDate = "+date);
        // A call carrying this fragment's own type is ignored, so only fragments of a different
        // granularity follow the date.
        if(viewType!=type) {
            // An empty or missing list means initPager has not run yet, so there is nothing to
            // move to. Note that curDate is only updated inside this branch.
            if(dataList!=null&&dataList.size()>0) {
                curDate = date;
                // This is the fallback: if no page contains the date, the pager stays where it is.
                int position = viewPager.getCurrentItem();
                long beginT, endT, curT;
                // Day pages hold exactly one date, so exact string equality is enough. Both
                // strings must therefore be in "yyyy-MM-dd" form.
                if (viewType == 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        HeartDay h = (HeartDay) dataList.get(i);
                        if (h.getDate().equals(date)) {
                            position = i;
                            break;
                        }
                    }
                } else if (viewType == 1) {
                    // A week page covers its start date through start + 6, both ends inclusive.
                    // For example, a page starting on the 3rd matches dates from the 3rd to the
                    // 9th, and the 10th falls to the next page.
                    curT = DateUtils.parseTimestamp( date, "yyyy-MM-dd");
                    for (int i = 0; i < dataList.size(); i++) {
                        HeartDay h = (HeartDay) dataList.get(i);
                        String d = h.getDate();
                        String d2 = DateUtils.addDays( 6, d);
                        beginT = DateUtils.parseTimestamp( d, "yyyy-MM-dd");
                        endT = DateUtils.parseTimestamp( d2, "yyyy-MM-dd");
                        Logger.logInfo(logTag, "beginT = " + beginT + "endT = " + endT + "curT = " + curT);
                        if (curT >= beginT && curT <= endT) {
                            position = i;
                            break;
                        }
                    }
                } else if (viewType == 2) {
                    // A month page covers its first day through first + (days in month − 1). For a
                    // 30-day month starting on the 1st, the end is the 30th.
                    curT = DateUtils.parseTimestamp(date, "yyyy-MM-dd");
                    for (int i = 0; i < dataList.size(); i++) {
                        HeartDay h = (HeartDay) dataList.get(i);
                        String d = h.getDate();
                        String d2 = DateUtils.addDays( DateUtils.getDaysOfMonth(d) - 1, d);
                        beginT = DateUtils.parseTimestamp(d, "yyyy-MM-dd");
                        endT = DateUtils.parseTimestamp(d2, "yyyy-MM-dd");
                        if (curT >= beginT && curT <= endT) {
                            position = i;
                            break;
                        }
                    }
                } else {
                    // A year page spans its start date through the last day of that year, both
                    // ends inclusive. The first page in list order that matches wins.
                    for (int i = 0; i < dataList.size(); i++) {
                        HeartDay h = (HeartDay) dataList.get(i);
                        String d = h.getDate();
                        String d2 = DateUtils.getLastDayOfYear(d);
                        beginT = DateUtils.parseTimestamp( d, "yyyy-MM-dd");
                        endT = DateUtils.parseTimestamp( d2, "yyyy-MM-dd");
                        curT = DateUtils.parseTimestamp( date, "yyyy-MM-dd");
                        if (curT >= beginT && curT <= endT) {
                            position = i;
                            break;
                        }
                    }
                }
                // ViewPager reports a selection only when the index changes. Landing on the page
                // already shown therefore fires no onPageSelected and no new request.
                viewPager.setCurrentItem(position);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heart_day;
    }

    /**
     * Left empty; widget binding happens in initWidgets instead.
     */
    @Override
    protected void initView() {

    }

    /**
     * Runs after the views are bound, because initPager sets the adapter and header text on
     * viewPager and dateText.
     */
    @Override
    protected void initData() {
        loadDateArguments();
        // The profile is read once here. A later profile change only shows after initData runs
        // again.
        gender = UserOperationManager.get().getGander();
        // The divide by 1000 passes seconds to DateUtils.getYear.
        int curYear = DateUtils.getYear(System.currentTimeMillis() / 1000);
        // Takes the year from the text before the first "-" of the birth string. Month and day are
        // ignored, so the age can be one year higher before the birthday.
        int birshYear = Integer.parseInt(UserOperationManager.get().getBirth().split("-")[0]);
        // A birth year equal to or later than the current year gives age 0, which falls in the
        // youngest band.
        if (curYear > birshYear) {
            age = curYear - birshYear;
        } else {
            age = 0;
        }
        initPager();
    }

    /**
     * Sets curDate and viewType from the arguments, defaulting to today and day mode. For week,
     * month and year it also derives beginDate and endDate, which initPager uses as the newest
     * page's start.
     */
    private void loadDateArguments() {
        Bundle bundle = getArguments();
        // Only "type" has a default (0). "date" is taken exactly as it was stored by newInstance.
        if (null != bundle) {
            curDate = bundle.getString("date");
            viewType = bundle.getInt("type",0);
        } else {
            // Without arguments the fragment opens on today's day view.
            curDate = DateUtils.formatDate(new Date());
            viewType =  0;
        }
        // beginDate is the DateUtils week start of curDate, and the week, month and year pages are
        // all built by stepping back from beginDate.
        if(viewType==1) {
            Calendar calendar = Calendar.getInstance();
            try {
                Date date = dateFormat.parse(curDate);
                calendar.setTime(Objects.requireNonNull(date));
                // If parsing fails, the exception is only printed, and beginDate and endDate keep
                // their earlier values.
                beginDate = dateFormat.format(DateUtils.getWeekStart(calendar.getTime()));
                endDate = dateFormat.format(DateUtils.getWeekEnd(calendar.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else if(viewType==2){
            // Month mode uses the first and last day of curDate's month as the range.
            Calendar calendar = Calendar.getInstance();
            try {
                Date date = dateFormat.parse(curDate);
                calendar.setTime(Objects.requireNonNull(date));
                beginDate = dateFormat.format(DateUtils.getMonthStart(calendar.getTime()));
                endDate = dateFormat.format(DateUtils.getMonthEnd(calendar.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }else if(viewType==3){
            // Year mode uses the first and last day of curDate's year as the range.
            Calendar calendar = Calendar.getInstance();
            try {
                Date date = dateFormat.parse(curDate);
                calendar.setTime(Objects.requireNonNull(date));
                beginDate = dateFormat.format(DateUtils.getYearStart(calendar.getTime()));
                endDate = dateFormat.format(DateUtils.getYearEnd(calendar.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Rebuilds dataList from scratch for the current viewType, attaches a new adapter and selects
     * the page holding curDate. For week, month and year this is the last page; for day it is
     * found by search.
     */
    private void initPager() {
        // A fresh list each time, so pages and data from a previous call are dropped.
        dataList = new ArrayList();
        Logger.logInfo(logTag,"init pager "+viewType);
        // Day mode keeps 1000 pages, from 999 days before today up to today, with no later dates.
        if(viewType == 0) {
            // Default selection is index 999, which is today, used when curDate is not inside the
            // window.
            pagerPosition = 999;
            // Counting i down makes the list ascending. Index k holds today − (999 − k) days, so
            // index 0 is 999 days ago.
            for (int i = 999; i >= 0; i--) {
                HeartDay hd = new HeartDay();
                // This local curDate shadows the field, which is why the comparison below goes
                // through this.curDate.
                String curDate = DateUtils.getDateFromToday( -i, "yyyy-MM-dd");
                hd.setDate(curDate);
                // Maps the matching offset back to an index. For example, if curDate is yesterday,
                // i = 1, so pagerPosition = 998.
                if (this.curDate!=null&&this.curDate.equals(curDate)) {
                    pagerPosition = 999 - i;
                }
                dataList.add(hd);
            }
            // The header text and the first data request are not set here; they come from
            // onPageSelected once the selection lands.
            dayAdapter = new HeartDayAdapter(context, dataList);
            viewPager.setAdapter(dayAdapter);
            // Selecting any index other than 0 changes the pager's item, so onPageSelected fires
            // and loads that day.
            viewPager.setCurrentItem(pagerPosition);
            // After setAdapter the pager already sits on index 0, so selecting 0 is no change and
            // fires no callback. This branch does the header, the request and the activity update
            // by hand instead.
            if (pagerPosition == 0) {
                dateText.setText(DateUtils.convertDateFormat(curDate, getString(R.string.app_date_format)));
                presenter.requestDayHeartData(curDate,1000);
                ((HeartDetailActivity)getActivity()).updateFragments(0,curDate);
            }
        }else if(viewType ==1){
            // Week mode also keeps 1000 pages, each starting 7 days before the next, with the
            // newest at index 999.
            pagerPosition = 999;
            for (int i = 999; i >= 0; i--) {
                HeartDay hd = new HeartDay();
                // With i = 999 the page starts 6993 days before beginDate, and with i = 0 it
                // starts on beginDate itself.
                String date = DateUtils.addDays( -i * 7, beginDate);
                hd.setDate(date);
                dataList.add(hd);
            }
            weekAdapter = new HeartWeekAdapter(context, dataList);
            // A touch on the week chart passes the tapped date to the host activity, which must be
            // a HeartDetailActivity because of the cast.
            weekAdapter.setListener(new HeartWeekAdapter.OnTouchListener() {
                @Override
                public void onTouch(String date) {
                    HeartDetailActivity activity = (HeartDetailActivity)getActivity();
                    activity.updateFragments(2,date);
                }
            });
            viewPager.setAdapter(weekAdapter);
            viewPager.setCurrentItem(pagerPosition);
        }else if(viewType == 2){
            // Month mode keeps 36 pages, with the month of beginDate last, at index 35.
            pagerPosition = 35;
            for (int i = 35; i >= 0; i--) {
                HeartDay hd = new HeartDay();
                // addMonths steps back from beginDate, the first day of the month, so each page
                // starts on the first day of its month.
                String date = DateUtils.addMonths( -i, beginDate);
                hd.setDate(date);
                dataList.add(hd);
            }
            monthAdapter = new HeartMonthAdapter(context, dataList);
            // A touch on the month chart sends the tapped date to the activity with the same first
            // argument as the week listener.
            monthAdapter.setListener(new HeartMonthAdapter.OnTouchListener() {
                @Override
                public void onTouch(String date) {
                    HeartDetailActivity activity = (HeartDetailActivity)getActivity();
                    activity.updateFragments(2,date);
                }

            });
            viewPager.setAdapter(monthAdapter);
            viewPager.setCurrentItem(pagerPosition);
        }else if(viewType == 3){
            // Year mode keeps 11 pages, with beginDate's year last, at index 10.
            pagerPosition = 10;
            for (int i = 10; i >= 0; i--) {
                HeartDay hd = new HeartDay();
                // Each page starts one year before the next, counting back from the year start in
                // beginDate.
                String date = DateUtils.addYears( -i, beginDate);
                hd.setDate(date);
                dataList.add(hd);
            }
            yearAdapter = new HeartYearAdapter(context, dataList);
            // A touch on the year chart passes 3 and the tapped date to the host activity.
            yearAdapter.setListener(new HeartYearAdapter.OnTouchListener() {
                @Override
                public void onTouch(String date) {
                    HeartDetailActivity activity = (HeartDetailActivity)getActivity();
                    activity.updateFragments(3,date);
                }

            });
            viewPager.setAdapter(yearAdapter);
            viewPager.setCurrentItem(pagerPosition);
        }
    }

    /**
     * Builds the fragment with the "date" and "type" arguments that loadDateArguments reads back.
     */
    public static HeartDayFragment newInstance(String date, int type) {
        HeartDayFragment fragment = new HeartDayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds the views and installs all listeners; it must run before initData, which uses
     * viewPager and dateText.
     */
    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        preButton = rootView.findViewById(R.id.iv_pre);
        dateText = rootView.findViewById(R.id.tv_date);
        nextButton = rootView.findViewById(R.id.iv_next);
        viewPager = rootView.findViewById(R.id.vp_day);
        goalLayout = rootView.findViewById(R.id.rl_goal);
        progressText = rootView.findViewById(R.id.tv_progress);
        walkGoalValue = rootView.findViewById(R.id.tv_walk_goal_value);
        rateDesText = rootView.findViewById(R.id.tv_rate_des);
        state1Layout = rootView.findViewById(R.id.rl_state1);
        state2Layout = rootView.findViewById(R.id.rl_state2);
        state3Layout = rootView.findViewById(R.id.rl_state3);
        state4Layout = rootView.findViewById(R.id.rl_state4);
        state5Layout = rootView.findViewById(R.id.rl_state5);
        ageGroup = rootView.findViewById(R.id.rg_age);
        ageRadio1 = rootView.findViewById(R.id.rb_age1);
        ageRadio2 = rootView.findViewById(R.id.rb_age2);
        ageRadio3 = rootView.findViewById(R.id.rb_age3);
        ageGroup2 = rootView.findViewById(R.id.rg_age2);
        ageRadio4 = rootView.findViewById(R.id.rb_age4);
        ageRadio5 = rootView.findViewById(R.id.rb_age5);
        ageRadio6 = rootView.findViewById(R.id.rb_age6);
        refText1 = rootView.findViewById(R.id.tv_ref1);
        refText2 = rootView.findViewById(R.id.tv_ref2);
        refText3 = rootView.findViewById(R.id.tv_ref3);
        refText4 = rootView.findViewById(R.id.tv_ref4);
        refText5 = rootView.findViewById(R.id.tv_ref5);
        refText6 = rootView.findViewById(R.id.tv_ref6);
        refText7 = rootView.findViewById(R.id.tv_ref7);
        refText8 = rootView.findViewById(R.id.tv_ref8);
        refText9 = rootView.findViewById(R.id.tv_ref9);
        refText10 = rootView.findViewById(R.id.tv_ref10);
        // The fragment handles these four clicks itself in onClick.
        dateText.setOnClickListener(this);
        preButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        goalLayout.setOnClickListener(this);
        // The only place that turns a page selection into a data request. The arrow buttons, the
        // date chooser and syncSelectedDate all just move the pager and rely on this callback.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger.logTagged(logTag,"onPageSelected" + position + "size  = " + dataList.size());
                // Stored before the bounds check, so the arrow buttons and the response handlers
                // always see the index the pager reports.
                pagerPosition = position;
                // Guards against an index past the end of the list; an index beyond it requests
                // nothing.
                if(dataList == null || pagerPosition > dataList.size() - 1){
                    return;
                }
                // Day mode also tells the host activity the new date with 0, while the other modes
                // do not notify it here.
                if(viewType == 0){
                    HeartDay hd = (HeartDay) dataList.get(position);
                    curDate = hd.getDate();
                    dateText.setText(DateUtils.convertDateFormat(curDate, getString(R.string.app_date_format)));
                    presenter.requestDayHeartData(curDate,1000);

                    HeartDetailActivity activity = (HeartDetailActivity)getActivity();
                    activity.updateFragments(0,curDate);

                } else if(viewType ==1){
                    // The page's start date becomes both curDate and beginDate, so a later header
                    // tap opens the calendar on the week's first day.
                    HeartDay hd = (HeartDay) dataList.get(position);
                    curDate = hd.getDate();
                    beginDate  = hd.getDate();
                    // Range end is start + 6, so a week always spans 7 calendar days whatever
                    // weekday it starts on.
                    endDate = DateUtils.addDays( 6, beginDate);
                    long beginT = DateUtils.parseTimestamp(beginDate, "yyyy-MM-dd");
                    long endT = DateUtils.parseTimestamp(endDate, "yyyy-MM-dd");
                    // Header shows "start-end", each formatted with app_date_format3 from the
                    // parsed timestamp passed as a string.
                    dateText.setText(DateUtils.formatTimestamp(beginT + "", getString(R.string.app_date_format3))
                            + "-" + DateUtils.formatTimestamp(endT + "", getString(R.string.app_date_format3)));
                    presenter.requestWeekHeartData(beginDate,endDate,1000);
                }else if(viewType == 2){
                    // The month page's first day becomes both curDate and beginDate.
                    HeartDay hd = (HeartDay) dataList.get(position);
                    curDate = hd.getDate();
                    beginDate  = hd.getDate();
                    // Example: for a 31-day month starting on the 1st, days is 31, so endDate =
                    // start + 30 = the 31st.
                    int days  = DateUtils.getDaysOfMonth(beginDate);
                    endDate = DateUtils.addDays( days - 1, beginDate);
                    long beginT = DateUtils.parseTimestamp(beginDate, "yyyy-MM-dd");
                    dateText.setText(DateUtils.formatTimestamp(beginT + "", getString(R.string.app_date_format2)));
                    presenter.requestMonthHeartData(beginDate,endDate,1000);
                }else if(viewType == 3){
                    // The year page's start becomes both curDate and beginDate.
                    HeartDay hd = (HeartDay) dataList.get(position);
                    curDate = hd.getDate();
                    beginDate  = hd.getDate();
                    // The range ends at the last day of that year, and year data goes through
                    // requestYearHeartData.
                    endDate = DateUtils.getLastDayOfYear(beginDate);
                    long beginT = DateUtils.parseTimestamp(beginDate, "yyyy-MM-dd");
                    // Only the year of the page's start timestamp is shown in the header.
                    dateText.setText(DateUtils.formatYear(beginT + ""));
                    presenter.requestYearHeartData(beginDate,endDate,1000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Both age groups start with listeners installed; each listener reinstalls the other after
        // clearing it.
        setupAgeGroupListener();
        setupAgeGroup2Listener();
    }

    /**
     * The six age bands are split over two RadioGroups of three. Checking a band in the first
     * group unchecks the second group, so only one band looks selected, and then the matching
     * ranges are shown.
     */
    private void setupAgeGroupListener() {
        ageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Detached first because unchecking ageRadio4–6 would otherwise fire the second
                // group's listener. That listener would then clear this group in turn.
                ageGroup2.setOnCheckedChangeListener(null);
                ageRadio4.setChecked(false);
                ageRadio5.setChecked(false);
                ageRadio6.setChecked(false);
                // Installs a new listener on the second group once its buttons are cleared.
                setupAgeGroup2Listener();
                // An id outside rb_age1–3 shows no ranges and leaves the reference texts as they
                // were.
                if(checkedId == R.id.rb_age1){
                    showReferenceRanges(1);
                }else if(checkedId == R.id.rb_age2){
                    showReferenceRanges(2);
                }else if(checkedId == R.id.rb_age3){
                    showReferenceRanges(3);
                }
            }
        });
    }

    /**
     * Mirror of setupAgeGroupListener for bands 4–6: it clears the first group with its listener
     * detached, then shows the chosen band's ranges.
     */
    private void setupAgeGroup2Listener() {
        ageGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Without this detach, clearing ageRadio1–3 would fire the first group's listener,
                // and that listener clears this group again.
                ageGroup.setOnCheckedChangeListener(null);
                ageRadio1.setChecked(false);
                ageRadio2.setChecked(false);
                ageRadio3.setChecked(false);
                setupAgeGroupListener();

                if(checkedId == R.id.rb_age4){
                    showReferenceRanges(4);
                }else if(checkedId == R.id.rb_age5){
                    showReferenceRanges(5);
                }else if(checkedId == R.id.rb_age6){
                    showReferenceRanges(6);
                }
            }
        });
    }

    /**
     * Fills the ten reference labels for age band type 1–6. refText1–5 hold the male thresholds
     * and refText6–10 the female ones, matching the cut-offs used in updateRestRateState for the
     * same band. Any other type leaves the labels unchanged.
     */
    private void showReferenceRanges(int type) {
        switch (type) {
            case 1:
                // Band 1, under 25. The male rows match the tests d < 54, d <= 65, d <= 78, d <=
                // 99 in updateRestRateState.
                refText1.setText(": <54");
                refText2.setText(": 54-65");
                refText3.setText(": 66-78");
                refText4.setText(": 79-99");
                refText5.setText(": >99");
                refText6.setText(": <49");
                refText7.setText(": 49-61");
                refText8.setText(": 62-73");
                refText9.setText(": 74-99");
                refText10.setText(": >99");
                break;

            case 2:
                // Band 2, 25–34, where the male and female rows follow that method's age < 35
                // branches.
                refText1.setText(": <49");
                refText2.setText(": 49-61");
                refText3.setText(": 62-74");
                refText4.setText(": 75-99");
                refText5.setText(": >99");
                refText6.setText(": <54");
                refText7.setText(": 54-64");
                refText8.setText(": 65-76");
                refText9.setText(": 77-99");
                refText10.setText(": >99");
                break;

            case 3:
                // Band 3, 35–44.
                refText1.setText(": <50");
                refText2.setText(": 50-62");
                refText3.setText(": 63-75");
                refText4.setText(": 76-99");
                refText5.setText(": >99");
                refText6.setText(": <54");
                refText7.setText(": 54-64");
                refText8.setText(": 65-78");
                refText9.setText(": 79-99");
                refText10.setText(": >99");
                break;

            case 4:
                // Band 4, 45–54.
                refText1.setText(": <50");
                refText2.setText(": 50-63");
                refText3.setText(": 64-76");
                refText4.setText(": 77-99");
                refText5.setText(": >99");
                refText6.setText(": <54");
                refText7.setText(": 54-64");
                refText8.setText(": 65-78");
                refText9.setText(": 79-99");
                refText10.setText(": >99");
                break;

            case 5:
                // Band 5, 55–64.
                refText1.setText(": <51");
                refText2.setText(": 51-61");
                refText3.setText(": 62-75");
                refText4.setText(": 76-99");
                refText5.setText(": >99");
                refText6.setText(": <54");
                refText7.setText(": 54-63");
                refText8.setText(": 64-77");
                refText9.setText(": 78-99");
                refText10.setText(": >99");
                break;

            case 6:
                // Band 6, 65 and over, where both genders use the same cut-offs, so the two rows
                // are identical.
                refText1.setText(": <50");
                refText2.setText(": 50-61");
                refText3.setText(": 62-73");
                refText4.setText(": 74-99");
                refText5.setText(": >99");
                refText6.setText(": <50");
                refText7.setText(": 50-61");
                refText8.setText(": 62-73");
                refText9.setText(": 74-99");
                refText10.setText(": >99");
                break;
        }
    }

    /**
     *
     * 静息心率等级	未达标	低	教好	良好	欠佳
     * ReferenceType     1-5
     *
     * 男性
     * AgeType   1-6
     * 在25岁以下			<54	54-65	66-78	79-99	 	>99
     * 在25-34岁间	<49	49-61	62-74	75-99	 	>99
     * 在35-44岁间	<50	50-62	63-75	76-99	 	>99
     * 在45-54岁间	<50	50-63	64-76	77-99	 	>99
     * 在55-64岁间	<51	51-61	62-75	76-99	 	>99
     * 在65岁及以上	<50	50-61	62-73	74-99	 	>99
     * 女性
     * 在25岁以下			<49	49-61	62-73	74-99	 	>99
     * 在25-34岁间	<54	54-64	65-76	77-99	 	>99
     * 在35-44岁间	<54	54-64	65-78	79-99	 	>99
     * 在45-54岁间	<54	54-64	65-78	79-99	 	>99
     * 在55-64岁间	<54	54-63	64-77	78-99	 	>99
     * 在65岁及以上	<50	50-61	62-73	74-99	 	>99

     *
     * @param d 静息心率
     */

    private void updateRestRateState(int d) {
        // Classifies a resting rate d. gender 1 is male; every other value uses the female
        // thresholds. Age bands are <25, 25–34, 35–44, 45–54, 55–64 and 65+, giving ageType 1–6.
        // The first test is a strict "<" and the others are "<=", so each band includes its upper
        // bound. For example, a male under 25 with d = 54 gets referType 2, and d = 99 gets referType 4.
        int referType, ageType;
        // genderType and referenceType are localised strings put into the description text.
        // referType picks the state layout and ageType picks the radio button and the reference
        // ranges.
        String genderType, referenceType;
        if (gender == 1) {
            genderType = context.getString(R.string.app_male);
            if (age < 25) {
                ageType = 1;
                if (d < 54) {
                    referType = 1;
                    referenceType = context.getString(R.string.app_reference_type1);
                } else if (d <= 65) {
                    referType = 2;
                    referenceType = context.getString(R.string.app_reference_type2);
                } else if (d <= 78) {
                    referType = 3;
                    referenceType = context.getString(R.string.app_reference_type3);
                } else if (d <= 99) {
                    referType = 4;
                    referenceType = context.getString(R.string.app_reference_type4);
                } else {
                    referType = 5;
                    referenceType = context.getString(R.string.app_reference_type5);
                }
            } else if (age < 35) {
                ageType = 2;
                if (d < 49) {
                    referType = 1;
                    referenceType = context.getString(R.string.app_reference_type1);
                } else if (d <= 61) {
                    referType = 2;
                    referenceType = context.getString(R.string.app_reference_type2);
                } else if (d <= 74) {
                    referType = 3;
                    referenceType = context.getString(R.string.app_reference_type3);
                } else if (d <= 99) {
                    referType = 4;
                    referenceType = context.getString(R.string.app_reference_type4);
                } else {
                    referType = 5;
                    referenceType = context.getString(R.string.app_reference_type5);
                }
            } else if (age < 45) {
                ageType = 3;
                if (d < 50) {
                    referType = 1;
                    referenceType = context.getString(R.string.app_reference_type1);
                } else if (d <= 62) {
                    referType = 2;
                    referenceType = context.getString(R.string.app_reference_type2);
                } else if (d <= 75) {
                    referType = 3;
                    referenceType = context.getString(R.string.app_reference_type3);
                } else if (d <= 99) {
                    referType = 4;
                    referenceType = context.getString(R.string.app_reference_type4);
                } else {
                    referType = 5;
                    referenceType = context.getString(R.string.app_reference_type5);
                }
            } else if (age < 55) {
                ageType = 4;
                if (d < 50) {
                    referType = 1;
                    referenceType = context.getString(R.string.app_reference_type1);
                } else if (d <= 63) {
                    referType = 2;
                    referenceType = context.getString(R.string.app_reference_type2);
                } else if (d <= 76) {
                    referType = 3;
                    referenceType = context.getString(R.string.app_reference_type3);
                } else if (d <= 99) {
                    referType = 4;
                    referenceType = context.getString(R.string.app_reference_type4);
                } else {
                    referType = 5;
                    referenceType = context.getString(R.string.app_reference_type5);
                }
            } else if (age < 65) {
                ageType = 5;
                if (d < 51) {
                    referType = 1;
                    referenceType = context.getString(R.string.app_reference_type1);
                } else if (d <= 61) {
                    referType = 2;
                    referenceType = context.getString(R.string.app_reference_type2);
                } else if (d <= 75) {
                    referType = 3;
                    referenceType = context.getString(R.string.app_reference_type3);
                } else if (d <= 99) {
                    referType = 4;
                    referenceType = context.getString(R.string.app_reference_type4);
                } else {
                    referType = 5;
                    referenceType = context.getString(R.string.app_reference_type5);
                }
            } else {
                ageType = 6;
                if (d < 50) {
                    referType = 1;
                    referenceType = context.getString(R.string.app_reference_type1);
                } else if (d <= 61) {
                    referType = 2;
                    referenceType = context.getString(R.string.app_reference_type2);
                } else if (d <= 73) {
                    referType = 3;
                    referenceType = context.getString(R.string.app_reference_type3);
                } else if (d <= 99) {
                    referType = 4;
                    referenceType = context.getString(R.string.app_reference_type4);
                } else {
                    referType = 5;
                    referenceType = context.getString(R.string.app_reference_type5);
                }
            }
        } else {
            genderType = context.getString(R.string.app_female);
            if (age < 25) {
                ageType = 1;
                if (d < 49) {
                    referType = 1;
                    referenceType = context.getString(R.string.app_reference_type1);
                } else if (d <= 61) {
                    referType = 2;
                    referenceType = context.getString(R.string.app_reference_type2);
                } else if (d <= 73) {
                    referType = 3;
                    referenceType = context.getString(R.string.app_reference_type3);
                } else if (d <= 99) {
                    referType = 4;
                    referenceType = context.getString(R.string.app_reference_type4);
                } else {
                    referType = 5;
                    referenceType = context.getString(R.string.app_reference_type5);
                }
            } else if (age < 35) {
                ageType = 2;
                if (d < 54) {
                    referType = 1;
                    referenceType = context.getString(R.string.app_reference_type1);
                } else if (d <= 64) {
                    referType = 2;
                    referenceType = context.getString(R.string.app_reference_type2);
                } else if (d <= 76) {
                    referType = 3;
                    referenceType = context.getString(R.string.app_reference_type3);
                } else if (d <= 99) {
                    referType = 4;
                    referenceType = context.getString(R.string.app_reference_type4);
                } else {
                    referType = 5;
                    referenceType = context.getString(R.string.app_reference_type5);
                }
            } else if (age < 45) {
                ageType = 3;
                if (d < 54) {
                    referType = 1;
                    referenceType = context.getString(R.string.app_reference_type1);
                } else if (d <= 64) {
                    referType = 2;
                    referenceType = context.getString(R.string.app_reference_type2);
                } else if (d <= 78) {
                    referType = 3;
                    referenceType = context.getString(R.string.app_reference_type3);
                } else if (d <= 99) {
                    referType = 4;
                    referenceType = context.getString(R.string.app_reference_type4);
                } else {
                    referType = 5;
                    referenceType = context.getString(R.string.app_reference_type5);
                }
            } else if (age < 55) {
                ageType = 4;
                if (d < 54) {
                    referType = 1;
                    referenceType = context.getString(R.string.app_reference_type1);
                } else if (d <= 64) {
                    referType = 2;
                    referenceType = context.getString(R.string.app_reference_type2);
                } else if (d <= 78) {
                    referType = 3;
                    referenceType = context.getString(R.string.app_reference_type3);
                } else if (d <= 99) {
                    referType = 4;
                    referenceType = context.getString(R.string.app_reference_type4);
                } else {
                    referType = 5;
                    referenceType = context.getString(R.string.app_reference_type5);
                }
            } else if (age < 65) {
                ageType = 5;
                if (d < 54) {
                    referType = 1;
                    referenceType = context.getString(R.string.app_reference_type1);
                } else if (d <= 63) {
                    referType = 2;
                    referenceType = context.getString(R.string.app_reference_type2);
                } else if (d <= 77) {
                    referType = 3;
                    referenceType = context.getString(R.string.app_reference_type3);
                } else if (d <= 99) {
                    referType = 4;
                    referenceType = context.getString(R.string.app_reference_type4);
                } else {
                    referType = 5;
                    referenceType = context.getString(R.string.app_reference_type5);
                }
            } else {
                ageType = 6;
                if (d < 50) {
                    referType = 1;
                    referenceType = context.getString(R.string.app_reference_type1);
                } else if (d <= 61) {
                    referType = 2;
                    referenceType = context.getString(R.string.app_reference_type2);
                } else if (d <= 73) {
                    referType = 3;
                    referenceType = context.getString(R.string.app_reference_type3);
                } else if (d <= 99) {
                    referType = 4;
                    referenceType = context.getString(R.string.app_reference_type4);
                } else {
                    referType = 5;
                    referenceType = context.getString(R.string.app_reference_type5);
                }
            }
        }
        // The description combines the gender label and the rating label through the
        // app_rest_rate_des format string.
        rateDesText.setText(context.getString(R.string.app_rest_rate_des,genderType,referenceType));
        // Exactly one of the five state layouts is made visible, matching referType 1–5. The
        // others become INVISIBLE, so they keep their space in the layout.
        switch (referType) {
            case 1:
                state1Layout.setVisibility(View.VISIBLE);
                state2Layout.setVisibility(View.INVISIBLE);
                state3Layout.setVisibility(View.INVISIBLE);
                state4Layout.setVisibility(View.INVISIBLE);
                state5Layout.setVisibility(View.INVISIBLE);
                break;
               case 2:
                state1Layout.setVisibility(View.INVISIBLE);
                state2Layout.setVisibility(View.VISIBLE);
                state3Layout.setVisibility(View.INVISIBLE);
                state4Layout.setVisibility(View.INVISIBLE);
                state5Layout.setVisibility(View.INVISIBLE);
                break;
            case 3:
                state1Layout.setVisibility(View.INVISIBLE);
                state2Layout.setVisibility(View.INVISIBLE);
                state3Layout.setVisibility(View.VISIBLE);
                state4Layout.setVisibility(View.INVISIBLE);
                state5Layout.setVisibility(View.INVISIBLE);
                break;
            case 4:
                state1Layout.setVisibility(View.INVISIBLE);
                state2Layout.setVisibility(View.INVISIBLE);
                state3Layout.setVisibility(View.INVISIBLE);
                state4Layout.setVisibility(View.VISIBLE);
                state5Layout.setVisibility(View.INVISIBLE);
                break;
            case 5:
                state1Layout.setVisibility(View.INVISIBLE);
                state2Layout.setVisibility(View.INVISIBLE);
                state3Layout.setVisibility(View.INVISIBLE);
                state4Layout.setVisibility(View.INVISIBLE);
                state5Layout.setVisibility(View.VISIBLE);
                break;
        }
        // Checking the band's radio fires its group's listener, which clears the other group and
        // shows that band's ranges too. The explicit showReferenceRanges still fills the labels if
        // the radio was already checked and no change event fires.
        switch (ageType) {
            case 1:
                ageRadio1.setChecked(true);
                showReferenceRanges(1);
                break;
            case 2:
                ageRadio2.setChecked(true);
                showReferenceRanges(2);
                break;
            case 3:
                ageRadio3.setChecked(true);
                showReferenceRanges(3);
                break;
            case 4:
                ageRadio4.setChecked(true);
                showReferenceRanges(4);
                break;
            case 5:
                ageRadio5.setChecked(true);
                showReferenceRanges(5);
                break;
            case 6:
                ageRadio6.setChecked(true);
                showReferenceRanges(6);
                break;
        }
    }

    /**
     * Header tap opens the calendar, the arrows step one page, and the goal row opens reminder
     * settings once the device checks pass.
     */
    @Override
    public void onClick(View v) {
        // The base class gets the click first, and its handling is not shown here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_date) {
            Logger.logInfo(logTag,"curDate = " + curDate);
            // The dialog opens on curDate, which in week, month and year mode is the start of the
            // selected page.
            showDateChooser(curDate);
        } else if (id == R.id.iv_pre) {
            // Moves one page back; the bound stops at index 0, and the load itself happens in
            // onPageSelected.
            if(pagerPosition > 0){
                pagerPosition--;
                viewPager.setCurrentItem(pagerPosition);
            }
        } else if (id == R.id.iv_next) {
            // Moves one page forward only while a later page exists, so on the newest page the
            // button does nothing.
            if(pagerPosition < dataList.size() - 1){
                pagerPosition++;
                viewPager.setCurrentItem(pagerPosition);
            }
        } else if(id == R.id.rl_goal){
            // Only connection state 2 gets past this check; any other value shows a toast and
            // stops.
            int state = WearBleManager.getInstance().getConnectState();
            if(state != 2){
                Toast.makeText(context,getString(R.string.please_connect_device_first),Toast.LENGTH_SHORT).show();
                return;
            }

            // While isSynced() returns true, a wait message is shown and the settings screen is
            // not opened.
            if(HealthSyncManager.getInstance().isSynced()){
                Toast.makeText(context,getString(R.string.is_syn_data_wait),Toast.LENGTH_SHORT).show();
                return;
            }

            // Device type 4 opens the reminder screen with 6, and every other device type uses 2.
            if (WearBleManager.getInstance().getDeviceType() == 4){
                ReminderSetting2Activity.start(context,6);
            } else {
                ReminderSetting2Activity.start(context,2);
            }
        }
    }

    /**
     * Shows the calendar dialog at date. The choose listener reads viewType and dataList when a
     * date is picked, not when the dialog is created.
     */
    private void showDateChooser(String date) {
        // Built and wired once; later calls only update and show the same dialog.
        if (null == dateChooser) {
            dateChooser = new CalendarDialog(getActivity(), date).create();
            // The handler finds the page whose range contains the chosen date and selects it;
            // onPageSelected then loads the data.
            dateChooser.setChooseListener(new CalendarDialog.DateChooseListener() {
                @Override
                public void onChoose(String date) {
                    // curDate takes the chosen day even when the pager moves to a week, month or
                    // year that only contains it.
                    curDate = date;
                    // With no pages built yet, only curDate changes and the pager is left alone.
                    if(dataList!=null&&dataList.size()>0) {
                        int position = viewPager.getCurrentItem();
                        long beginT, endT, curT;
                        // Day pages match on the exact "yyyy-MM-dd" string, so a date outside the
                        // 1000-day window finds no page.
                        if (viewType == 0) {
                            for (int i = 0; i < dataList.size(); i++) {
                                HeartDay h = (HeartDay) dataList.get(i);
                                // The comparison reads the field curDate, which was just set to
                                // the chosen date.
                                if (h.getDate().equals(curDate)) {
                                    position = i;
                                    break;
                                }
                            }
                        } else if (viewType == 1) {
                            // Same inclusive 7-day window as syncSelectedDate: page start through
                            // start + 6.
                            curT = DateUtils.parseTimestamp(curDate, "yyyy-MM-dd");
                            for (int i = 0; i < dataList.size(); i++) {
                                HeartDay h = (HeartDay) dataList.get(i);
                                String d = h.getDate();
                                String d2 = DateUtils.addDays( 6, d);
                                beginT = DateUtils.parseTimestamp( d, "yyyy-MM-dd");
                                endT = DateUtils.parseTimestamp( d2, "yyyy-MM-dd");
                                Logger.logInfo(logTag, "beginT = " + beginT + "endT = " + endT + "curT = " + curT);
                                if (curT >= beginT && curT <= endT) {
                                    position = i;
                                    break;
                                }
                            }
                        } else if (viewType == 2) {
                            curT = DateUtils.parseTimestamp(curDate, "yyyy-MM-dd");
                            for (int i = 0; i < dataList.size(); i++) {
                                HeartDay h = (HeartDay) dataList.get(i);
                                String d = h.getDate();
                                String d2 = DateUtils.addDays( DateUtils.getDaysOfMonth(d) - 1, d);
                                beginT = DateUtils.parseTimestamp(d, "yyyy-MM-dd");
                                endT = DateUtils.parseTimestamp(d2, "yyyy-MM-dd");
                                if (curT >= beginT && curT <= endT) {
                                    position = i;
                                    break;
                                }
                            }
                        } else if (viewType == 3) {
                            // Year pages span their start through the last day of that year; the
                            // first page in list order that matches wins.
                            for (int i = 0; i < dataList.size(); i++) {
                                HeartDay h = (HeartDay) dataList.get(i);
                                String d = h.getDate();
                                String d2 = DateUtils.getLastDayOfYear(d);
                                beginT = DateUtils.parseTimestamp( d, "yyyy-MM-dd");
                                endT = DateUtils.parseTimestamp( d2, "yyyy-MM-dd");
                                curT = DateUtils.parseTimestamp( curDate, "yyyy-MM-dd");
                                if (curT >= beginT && curT <= endT) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                        // With no match, position is still the current item, so nothing changes
                        // and no new request is made.
                        viewPager.setCurrentItem(position);
                    }
                }
            });
        }
        // Refreshes the dialog to the given date and the "type_heart" mode before every show,
        // including the first.
        dateChooser.update(date, "type_heart");
        dateChooser.show();
    }

    /**
     * Nothing is released or paused when the fragment is hidden.
     */
    @Override
    protected void onInvisible() {

    }

    /**
     * Step data is only logged; this fragment does not display it.
     */
    @Override
    public void onResponseDayStepData(HealthStepDetailData stepData) {
        Logger.logTagged(logTag,"onResponseDayStepData" + stepData.toString());
    }

    @Override
    public void onResponseDaySleepData(HealthSleepDetailData sleepData) {

    }

    /**
     * Handles day heart data. The result is stored on whatever page is selected when the response
     * arrives, and then the resting-rate panel is refreshed.
     */
    @Override
    public void onResponseDayHeartData(HealthHeartDetailData heartData) {
        Logger.logTagged(logTag,"onResponseDayHeartData" + heartData.toString());
        // pagerPosition may point past the list only if the list changed; in that case the page
        // update is skipped but the panel still updates.
        if(dataList != null && pagerPosition <= dataList.size() - 1){
            HeartDay hd = (HeartDay) dataList.get(pagerPosition);
            hd.setHeartData(heartData);
            hd.setFlag(true);
            // dayAdapter is the adapter created in day mode; this call makes the pager redraw with
            // the newly attached data.
            dayAdapter.notifyDataSetChanged();
        }

        // A resting rate above 0 is shown and rated; 0 or less counts as no reading and resets the
        // panel.
        int rateData = heartData.getRestHeart();
        if(rateData > 0){
            walkGoalValue.setText("" + rateData );
            updateRestRateState(rateData);
        }else {
            resetRestRateState();
        }

    }

    /**
     * Shows "--", clears the description, hides all five states and selects the age band for the
     * user's age. Both gender branches pick the same band, because the band depends only on age.
     */
    private void resetRestRateState() {
        walkGoalValue.setText("--");
        rateDesText.setText("");
        state1Layout.setVisibility(View.INVISIBLE);
        state2Layout.setVisibility(View.INVISIBLE);
        state3Layout.setVisibility(View.INVISIBLE);
        state4Layout.setVisibility(View.INVISIBLE);
        state5Layout.setVisibility(View.INVISIBLE);
        // Bands are age < 25, < 35, < 45, < 55, < 65, and 65 or more, the same bounds as
        // updateRestRateState.
        if(gender == 1){
            if(age < 25){
                ageRadio1.setChecked(true);
                showReferenceRanges(1);
            }else if(age < 35){
                ageRadio2.setChecked(true);
                showReferenceRanges(2);
            }else if(age < 45){
                ageRadio3.setChecked(true);
                showReferenceRanges(3);
            }else if(age < 55){
                ageRadio4.setChecked(true);
                showReferenceRanges(4);
            }else if(age < 65){
                ageRadio5.setChecked(true);
                showReferenceRanges(5);
            }else{
                ageRadio6.setChecked(true);
                showReferenceRanges(6);
            }
        }else{
            if(age < 25){
                ageRadio1.setChecked(true);
                showReferenceRanges(1);
            }else if(age < 35){
                ageRadio2.setChecked(true);
                showReferenceRanges(2);
            }else if(age < 45){
                ageRadio3.setChecked(true);
                showReferenceRanges(3);
            }else if(age < 55){
                ageRadio4.setChecked(true);
                showReferenceRanges(4);
            }else if(age < 65){
                ageRadio5.setChecked(true);
                showReferenceRanges(5);
            }else{
                ageRadio6.setChecked(true);
                showReferenceRanges(6);
            }

        }
    }

    /**
     * Blood, glucose and oxygen results are ignored here, as are the week and month versions
     * below.
     */
    @Override
    public void onResponseDayBloodData(HealthBloodDetailData bloodData) {

    }

    @Override
    public void onResponseDayGlucoseData(HealthGlucoseDetailData glucoseData) {

    }

    @Override
    public void onResponseDayOxygenData(HealthOxygenDetailData oxygenData) {

    }

    /**
     * Only logged; the log text reuses the day-step label.
     */
    @Override
    public void onResponseWeekOrMonthStepData(HealthStepDetailData stepData) {
        Logger.logTagged(logTag,"onResponseDayStepData" + stepData.toString());
    }

    @Override
    public void onResponseWeekOrMonthSleepData(HealthSleepDetailData sleepData) {

    }

    /**
     * Handles week, month and year heart data alike: it stores the result on the selected page,
     * redraws that mode's adapter and updates the resting-rate panel.
     */
    @Override
    public void onResponseWeekOrMonthHeartData(HealthHeartDetailData heartData) {
        Logger.logTagged(logTag,"onResponseWeekOrMonthHeartData" + heartData.toString());
        if(dataList != null && pagerPosition <= dataList.size() - 1){
            HeartDay hd = (HeartDay) dataList.get(pagerPosition);
            hd.setHeartData(heartData);
            hd.setFlag(true);
            // Every viewType other than 1 and 2 lands on yearAdapter, which makes this the path
            // for year responses too.
            if(viewType == 1){
                weekAdapter.notifyDataSetChanged();
            } else if(viewType == 2){
                monthAdapter.notifyDataSetChanged();
            } else{
                yearAdapter.notifyDataSetChanged();
            }

        }

        // As for day data, only a resting rate above 0 is displayed and rated.
        int rateData = heartData.getRestHeart();
        if(rateData > 0){
            walkGoalValue.setText("" + rateData );
            updateRestRateState(rateData);
        }else {
            resetRestRateState();

        }
    }

    @Override
    public void onResponseWeekOrMonthBloodData(HealthBloodDetailData bloodData) {

    }

    @Override
    public void onResponseWeekOrMonthGlucoseData(HealthGlucoseDetailData glucoseData) {

    }

    @Override
    public void onResponseWeekOrMonthOxygenData(HealthOxygenDetailData oxygenData) {

    }

    /**
     * Refreshes the heart-setting status each time the fragment resumes, so a change made on the
     * reminder screen shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // HEART_SWITCH defaults to false when unset. True shows app_has_set in the heart-state
        // colour, and false shows app_not_get in the plain text colour.
        boolean  heartSwitch = (boolean) SPUtils.getUserPreference(context,"HEART_SWITCH",Boolean.FALSE);
        progressText.setTextColor(heartSwitch?getResources().getColor(R.color.cl_hr_state):getResources().getColor(R.color.cl_step_text2));
        progressText.setText(heartSwitch?getString(R.string.app_has_set):getString(R.string.app_not_get));
    }
}
