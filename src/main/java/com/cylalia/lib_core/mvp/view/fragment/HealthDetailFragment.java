/*
 * Shows one health metric as a pager of day, week or month pages that reaches back from the
 * current period; requestData maps type code 101 to steps, 102 to sleep, 103 to heart rate, 104 to
 * blood pressure and 105 to blood oxygen. On start it asks the presenter for the current period,
 * and each response becomes a page through a create...ItemView method and addItemView. addItemView
 * moves the date fields back one period and requests again until five periods are loaded, and
 * later pages are fetched one at a time as the user swipes to earlier pages. Live readings from
 * the wearable refresh the newest page until the user first moves to an earlier page. On day pages
 * a start button sends measure start and stop commands over Bluetooth, guarded by a ten second
 * timeout that the device's measurement callbacks cancel.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.cunoraz.gifview.library.GifView;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.HealthDetailAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.health.HealthBloodDetailData;
import com.cylalia.lib_core.bean.health.HealthGlucoseDetailData;
import com.cylalia.lib_core.bean.health.HealthHeartDetailData;
import com.cylalia.lib_core.bean.health.HealthOxygenDetailData;
import com.cylalia.lib_core.bean.health.HealthSleepDetailData;
import com.cylalia.lib_core.bean.health.HealthStepDetailData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.HealthDataPresenter3;
import com.cylalia.lib_core.mvp.view.activity.HealthDetailActivity;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.ColumnChartView;
import com.cylalia.lib_core.widgets.SleepChartView;
import com.cylalia.lib_core.widgets.SleepHistogramView;

import app.contract.HealthPresenter;
import app.contract.WearDataCallback;
import app.device.WearBleManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 健康详情碎片
 */
public class HealthDetailFragment extends BaseBluetoothDataFragment<HealthPresenter> implements WearDataCallback,
        ViewPager.OnPageChangeListener, HealthDetailActivity.OnFragmentBackListener {

    private static final String TAG = "HealthDetailFragment";

    /**
     * Views looked up from the fragment's root layout in initWidgets; they are null until then, so
     * every method that touches them relies on initWidgets having run first.
     */
    private TextView selectDayText;
    private ViewPager viewPager;
    private ConstraintLayout startLayout;
    private Button startButton;
    private GifView startGif;
    private ImageView startImage;
    private TextView startDataText;
    private TextView startUnitText;
    private ImageView leftArrow;
    private ImageView rightArrow;

    /**
     * Holds the page views. setViews replaces all of them once five periods are loaded, and
     * setViewAt replaces a single page when a period that was already loaded comes in again.
     */
    private HealthDetailAdapter adapter;

    //测量中
    private boolean measuring = false;
    //数据类型
    private int dataType;
    //查看类型：按天、按周、按月
    private int viewMode;
    //日期格式化
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    //记录已经添加过数据的日期
    private ArrayList addedDates = new ArrayList();
    //各页对应的日期
    private String[] dateLabels = new String[1000 + 1];
    //和dateLabels对应
    private View[] itemViews = new View[1000 + 1];

    //请求数据对应的页面位置，每请求一次更早的数据减一
    private int pageOffset = 1000;
    //最新数据所在的页面
    private int centerPage = 1000;
    //已添加的日期数量，达到5后刷新适配器
    private int loadedCount = 0;
    //已选中过的最早页面，滑到更早的页面时再请求一页数据
    private int selectedPage = 1000;
    //记录页面位置是否改变，在页面选中的时候置为true，在滚动状态变化为0时重置
    private boolean pageChanged = false;
    //表示公里
    private boolean metricUnits = true;

    /**
     * Bounds of the current day, week and month, set once in initDates. Unlike the cursor fields
     * below they never move, so the live-data handlers use them to test whether an incoming
     * reading belongs to the newest page.
     */
    private String todayDate;
    private String weekStartDate;
    private String weekEndDate;
    private String monthStartDate;
    private String monthEndDate;

    /**
     * Cursor for the next request: addItemView and onPageSelected step these back one day, week or
     * month before each requestData call, and updateDateLabel shows them.
     */
    private String dayDate;
    private String weekFirstDay;
    private String weekLastDay;
    private String monthFirstDay;
    private String monthLastDay;

    /**
     * The detail shown on centerPage for each metric. Week and month live readings pass it to the
     * presenter, and they do nothing until it is filled; sleep has no such field.
     */
    private HealthStepDetailData stepData;
    private HealthHeartDetailData heartData;
    private HealthBloodDetailData bloodData;
    private HealthOxygenDetailData oxygenData;

    /**
     * Main-looper handler that is used here only to post and cancel timeoutRunnable.
     */
    private Handler handler28 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    //更换日期
    private void setPreviousDay(String date) {
        // Starts from the current time. If the date fails to parse, the error is only printed and
        // dayDate ends up as yesterday rather than the day before the input.
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(dateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar handles month and year ends, so the first day of a month yields the last day of
        // the previous month.
        cal.add(Calendar.DATE, -1);
        dayDate = dateFormat.format(cal.getTime());
    }

    private void computeWeekRange(String date) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(dateFormat.parse(date));
            // DateUtils decides which weekday starts a week; both ends are written back as
            // yyyy-MM-dd strings. On a parse failure the previous weekFirstDay and weekLastDay
            // stay unchanged.
            weekFirstDay = dateFormat.format(DateUtils.getFirstDayOfWeek(cal.getTime()));
            weekLastDay = dateFormat.format(DateUtils.getLastDayOfWeek(cal.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.logInfo(TAG, "mThisWeekFirstDay = " + weekFirstDay + " ; mThisWeekEndDay = " + weekLastDay);
    }

    private void computeMonthRange(String date) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(dateFormat.parse(date));
            // Same pattern as the week range; a parse failure leaves the previous month bounds in
            // place.
            monthFirstDay = dateFormat.format(DateUtils.getFirstDayOfMonth(cal.getTime()));
            monthLastDay = dateFormat.format(DateUtils.getLastDayOfMonth(cal.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.logInfo(TAG, "mThisMonthFirstDay = " + monthFirstDay + " ; mThisMonthEndDay = " + monthLastDay);
    }

    private void initDates() {
        Calendar c = Calendar.getInstance();
        // dayDate is the moving cursor and todayDate the fixed copy; both start on the same day.
        dayDate = dateFormat.format((c.getTime()));
        todayDate = dateFormat.format((c.getTime()));
        // The range helpers write the moving week and month fields. These are copied into the
        // fixed start and end fields below before any request moves them.
        computeWeekRange(dayDate);
        computeMonthRange(dayDate);

        weekStartDate = this.weekFirstDay;
        weekEndDate = this.weekLastDay;
        monthStartDate = this.monthFirstDay;
        monthEndDate = this.monthLastDay;
    }

    private int getRangeLength() {
        // Maps the metric type code to the second argument of sendMeasureCommand; an unknown code
        // gives 0.
        switch (dataType) {
            case 101:
                return 3;
            case 102:
                return 1;
            case 103:
                return 2;
            case 104:
                return 5;
            case 105:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * 创建步数的item布局
     *
     * @param stepData
     * @return
     */
    private View createStepItemView(HealthStepDetailData stepData) {
        Logger.logTagged(TAG, "initStepView = " + stepData.toString());
        // Inflated without a parent, so the root's XML layout parameters are not applied until the
        // pager attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_step_detail_item, null);
        TextView firstTitle = view.findViewById(R.id.detail_first_tv_unit);
        firstTitle.setText(R.string.max_step);

        TextView secondTitle = view.findViewById(R.id.detail_second_tv_unit);
        // The label follows the unit preference read in initWidgets, and the number below is
        // converted to match it.
        secondTitle.setText(metricUnits ? R.string.kilometers : R.string.string_distance_unit_metric);

        TextView thirdTitle = view.findViewById(R.id.detail_third_tv_unit);
        thirdTitle.setText(R.string.duration_minute);

        TextView fourTitle = view.findViewById(R.id.detail_four_tv_unit);
        fourTitle.setText(R.string.consumption);

        TextView firstText = view.findViewById(R.id.detail_first_tv);
        firstText.setText(String.valueOf(stepData.getMaxStep()));

        TextView secondText = view.findViewById(R.id.detail_second_tv);
        double distance = stepData.getDistance();
        // An exact zero prints as 0 instead of 0.00. Otherwise the value gets two decimals, and
        // when metricUnits is false it is multiplied by 0.62137, so 5.0 becomes 3.11.
        if (distance == 0) {
            secondText.setText("0");
        } else {
            secondText.setText(String.format(Locale.ENGLISH, "%.2f", metricUnits ? distance : distance * 0.62137));
        }

        //按距离估算时长（分钟）
        TextView thirdText = view.findViewById(R.id.detail_third_tv);
        // Computed from the unconverted distance at 15 minutes per unit, so 4.0 gives 60 whatever
        // the unit preference. Math.round rounds halves up and returns a long.
        thirdText.setText(String.valueOf(Math.round(stepData.getDistance() * 15)));

        TextView fourText = view.findViewById(R.id.detail_four_tv);
        double calorie = stepData.getCalorie();
        // Same zero rule as the distance.
        if (calorie == 0) {
            fourText.setText("0");
        } else {
            fourText.setText(String.format(Locale.ENGLISH, "%.2f", calorie));
        }

        ColumnChartView columnChartView = view.findViewById(R.id.detail_step_columnChartView);
        // The chart mode equals viewMode for 0, 1 and 2; any other value leaves the chart's
        // default mode. The other metric pages repeat this mapping.
        if (viewMode == 0) {
            columnChartView.setMode(0);
        } else if (viewMode == 1) {
            columnChartView.setMode(1);
        } else if (viewMode == 2) {
            columnChartView.setMode(2);
        }
        TextView title = view.findViewById(R.id.total_title_tv);
        title.setTextColor(context.getResources().getColor(R.color.color_0A1648));
        title.setText(String.valueOf(stepData.getStep()));
        TextView titleUnit = view.findViewById(R.id.total_title_tv_unit);
        titleUnit.setText(R.string.step_unit);
        // Scaled to the largest step value so the tallest bar fills the chart. refreshChart comes
        // after the max and the data are set, so the redraw uses both.
        columnChartView.setMaxValue(stepData.getMaxStep());
        columnChartView.setHistogramData(stepData.getDataList());
        columnChartView.refreshChart();

        return view;
    }

    /**
     * 创建心率的item布局
     *
     * @param heartData
     * @return
     */
    private View createHeartItemView(HealthHeartDetailData heartData) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_heart_detail_item, null);

        TextView firstUnitText = view.findViewById(R.id.detail_first_tv_unit);
        firstUnitText.setText(R.string.avg_heart_once);
        TextView secondUnitText = view.findViewById(R.id.detail_second_tv_unit);
        secondUnitText.setText(R.string.max_heart_once);
        TextView thirdUnitText = view.findViewById(R.id.detail_third_tv_unit);
        thirdUnitText.setText(R.string.min_heart_once);
        View fourLayout = view.findViewById(R.id.detail_four_ll);
        // Heart rate fills only three statistic cells. INVISIBLE hides the fourth while keeping
        // its space in the layout.
        fourLayout.setVisibility(View.INVISIBLE);

        TextView firstText = view.findViewById(R.id.detail_first_tv);
        firstText.setText(String.valueOf(heartData.getAvgHeart()));
        TextView secondText = view.findViewById(R.id.detail_second_tv);
        secondText.setText(String.valueOf(heartData.getMaxHeart()));
        TextView thirdText = view.findViewById(R.id.detail_third_tv);
        thirdText.setText(String.valueOf(heartData.getMinHeart()));

        ColumnChartView columnChartView = view.findViewById(R.id.detail_heart_columnChartView);
        // The title's time line is hidden; only the current heart value is shown.
        view.findViewById(R.id.heart_title_time).setVisibility(View.GONE);
        TextView title = view.findViewById(R.id.heart_title_heart);
        title.setText(String.valueOf(heartData.getHeart()));
        if (viewMode == 0) {
            columnChartView.setMode(0);
        } else if (viewMode == 1) {
            columnChartView.setMode(1);
        } else if (viewMode == 2) {
            columnChartView.setMode(2);
        }

        //设置曲线数据
        columnChartView.setFirstLineValue(heartData.getData());
        // When the maximum is 0 or negative, the chart falls back to a scale of 200 so it still
        // has a range to draw against.
        if (heartData.getMaxHeart() > 0) {
            columnChartView.setMaxValue(heartData.getMaxHeart());
        } else {
            columnChartView.setMaxValue(200);
        }
        columnChartView.refreshChart();

        return view;
    }

    /**
     * 创建血压的item布局
     *
     * @param bloodData
     * @return
     */
    private View createBloodItemView(HealthBloodDetailData bloodData) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_blood_detail_item, null);
        TextView firstUnitText = view.findViewById(R.id.detail_first_tv_unit);
        firstUnitText.setText(R.string.string_avg_dbp_unit);
        TextView secondUnitText = view.findViewById(R.id.detail_second_tv_unit);
        secondUnitText.setText(R.string.string_avg_sbp_unit);
        //隐藏第四个布局
        View fourLayout = view.findViewById(R.id.detail_four_ll);
        fourLayout.setVisibility(View.INVISIBLE);
        //隐藏第三个布局
        View thirdLayout = view.findViewById(R.id.detail_third_ll);
        thirdLayout.setVisibility(View.INVISIBLE);

        TextView firstText = view.findViewById(R.id.detail_first_tv);
        firstText.setText(String.valueOf(bloodData.getAvgDBP()));
        TextView secondText = view.findViewById(R.id.detail_second_tv);
        secondText.setText(String.valueOf(bloodData.getAvgSBP()));

        ColumnChartView columnChartView = view.findViewById(R.id.detail_blood_columnChartView);
        if (viewMode == 0) {
            columnChartView.setMode(0);
        } else if (viewMode == 1) {
            columnChartView.setMode(1);
        } else if (viewMode == 2) {
            columnChartView.setMode(2);
        }

        // Two lines share one chart, diastolic first and systolic second, on a fixed maximum of
        // 200 rather than one taken from the data.
        columnChartView.setFirstLineValue(bloodData.getDbpData());
        columnChartView.setSecondLineValue(bloodData.getSbpData());
        columnChartView.setMaxValue(200);
        columnChartView.refreshChart();

        return view;
    }

    /**
     * 创建血氧的item布局
     *
     * @param oxygenData
     * @return
     */
    private View createOxygenItemView(HealthOxygenDetailData oxygenData) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_oxygen_detail_item, null);
        TextView title = view.findViewById(R.id.detail_oxygen_title);
        title.setText(String.valueOf(oxygenData.getOxygen()));
        TextView firstUnitText = view.findViewById(R.id.detail_first_tv_unit);
        firstUnitText.setText(R.string.avg_oxygen);
        TextView secondUnitText = view.findViewById(R.id.detail_second_tv_unit);
        secondUnitText.setText(R.string.max_oxygen);
        TextView thirdUnitText = view.findViewById(R.id.detail_third_tv_unit);
        thirdUnitText.setText(R.string.min_oxygen);
        View fourLayout = view.findViewById(R.id.detail_four_ll);
        fourLayout.setVisibility(View.INVISIBLE);

        TextView firstText = view.findViewById(R.id.detail_first_tv);
        firstText.setText(String.valueOf(oxygenData.getAvgOxygen()));
        TextView secondText = view.findViewById(R.id.detail_second_tv);
        secondText.setText(String.valueOf(oxygenData.getMaxOxygen()));
        TextView thirdText = view.findViewById(R.id.detail_third_tv);
        thirdText.setText(String.valueOf(oxygenData.getMinOxygen()));

        ColumnChartView columnChartView = view.findViewById(R.id.detail_oxygen_columnChartView);
        if (viewMode == 0) {
            columnChartView.setMode(0);
        } else if (viewMode == 1) {
            columnChartView.setMode(1);
        } else if (viewMode == 2) {
            columnChartView.setMode(2);
        }

        columnChartView.setFirstLineValue(oxygenData.getData());
        // Fixed maximum of 100, the top of a percentage reading.
        columnChartView.setMaxValue(100);
        columnChartView.refreshChart();

        return view;
    }

    private View createSleepItemView(HealthSleepDetailData sleepData) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sleep_detail_item, null);

        TextView firstUnitText = view.findViewById(R.id.detail_first_tv_unit);
        firstUnitText.setText(R.string.deep_sleep_duration);
        TextView secondUnitText = view.findViewById(R.id.detail_second_tv_unit);
        secondUnitText.setText(R.string.light_sleep_duration);
        TextView thirdUnitText = view.findViewById(R.id.detail_third_tv_unit);
        thirdUnitText.setText(R.string.sleep_duration);
        TextView fourUnitText = view.findViewById(R.id.detail_four_tv_unit);
        fourUnitText.setText(R.string.awake_duration);

        Locale locale = Locale.ENGLISH;
        // Durations arrive as minutes and are split into hours and remainder, so 135 gives 2 and
        // 15, shown as 02:15.
        int hourDeep = sleepData.getDeepSleep() / 60;
        int minuteDeep = sleepData.getDeepSleep() % 60;
        // The light figure adds getEyeTime() to getLightSleep() before splitting, so 100 plus 20
        // shows as 02:00.
        int hourLight = (sleepData.getLightSleep() + sleepData.getEyeTime()) / 60;
        int minuteLight = (sleepData.getLightSleep() + sleepData.getEyeTime()) % 60;
        int hourAwake = sleepData.getAwakeTime() / 60;
        int minuteAwake = sleepData.getAwakeTime() % 60;
        int hourSleep = sleepData.getSleepTime() / 60;
        int minuteSleep = sleepData.getSleepTime() % 60;

        // %02d pads to two digits but does not cap the hours, so 600 minutes prints as 10:00 and
        // 6000 as 100:00.
        String deepSleepHour = String.format(locale, "%02d", hourDeep);
        String deepSleepMinute = String.format(locale, "%02d", minuteDeep);
        String deepSleepText = deepSleepHour + ":" + deepSleepMinute;
        String lightSleepHour = String.format(locale, "%02d", hourLight);
        String lightSleepMinute = String.format(locale, "%02d", minuteLight);
        String lightSleepText = lightSleepHour + ":" + lightSleepMinute;
        String awakeHour = String.format(locale, "%02d", hourAwake);
        String awakeMinute = String.format(locale, "%02d", minuteAwake);
        String awakeText = awakeHour + ":" + awakeMinute;
        String sleepHour = String.format(locale, "%02d", hourSleep);
        String sleepMinute = String.format(locale, "%02d", minuteSleep);
        String sleepText = sleepHour + ":" + sleepMinute;

        TextView firstText = view.findViewById(R.id.detail_first_tv);
        firstText.setText(deepSleepText);
        TextView secondText = view.findViewById(R.id.detail_second_tv);
        secondText.setText(lightSleepText);
        TextView thirdText = view.findViewById(R.id.detail_third_tv);
        thirdText.setText(sleepText);
        TextView fourText = view.findViewById(R.id.detail_four_tv);
        fourText.setText(awakeText);

        SleepChartView sleepChartView = view.findViewById(R.id.detail_sleepChartView);
        SleepHistogramView sleepHistogramView = view.findViewById(R.id.detail_sleepHistogramView);

        // Day mode draws the segment chart. Week and month draw the histogram, in histogram mode 0
        // for week and 1 for month. A null or empty list clears the chart instead of being passed
        // on.
        if (viewMode == 0) {
            sleepChartView.setVisibility(View.VISIBLE);
            sleepHistogramView.setVisibility(View.GONE);
            List<SleepChartView.SleepSegment> list = sleepData.getChartDataList();
            if (null != list && list.size() > 0) {
                sleepChartView.setValue(list);
            } else {
                sleepChartView.clear();
            }
        } else {
            sleepChartView.setVisibility(View.GONE);
            sleepHistogramView.setVisibility(View.VISIBLE);
            if (viewMode == 1) {
                sleepHistogramView.setMode(0);
            } else {
                sleepHistogramView.setMode(1);
            }
            List<SleepHistogramView.SleepValue> list = sleepData.getHistogramDataList();
            if (null != list && list.size() > 0) {
                sleepHistogramView.setValue(list);
            } else {
                sleepHistogramView.clearValues();
            }
        }

        // The title uses the same total sleep minutes in the form 07h 30m for 450 minutes. The
        // unit label is hidden because the text already carries h and m.
        String titleText = String.format(locale, "%02d", hourSleep) + "h " + String.format(locale, "%02d", minuteSleep) + "m";
        TextView title = view.findViewById(R.id.total_title_tv);
        title.setTextColor(context.getResources().getColor(R.color.color_0A1648));
        title.setText(titleText);
        view.findViewById(R.id.total_title_tv_unit).setVisibility(View.GONE);
        return view;
    }

    private void addItemView(View view, String date, int position) {
        // A new date is stored in dateLabels and itemViews at the page index the response carried,
        // and it counts toward the initial load. A date seen before changes only the adapter page;
        // the arrays keep their first entry.
        boolean contains = false;
        if (!addedDates.contains(date)) {
            addedDates.add(date);
            loadedCount++;
            dateLabels[position] = date;
            itemViews[position] = view;
        } else {
            contains = true;
        }
        // With five distinct periods loaded, the adapter gets data: a repeated date swaps one page
        // and a new date pushes the whole array. Below five, a repeated date does nothing, so a
        // live update arriving during the initial load is dropped.
        if (loadedCount >= 5) {
            if (contains) {
                adapter.setViewAt(view, position);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setViews(itemViews);
                adapter.notifyDataSetChanged();
            }
            // Only the fifth new date triggers the jump to the newest page. Dates added later by
            // swiping leave the current page alone.
            if (loadedCount == 5 && !contains) {
                viewPager.setCurrentItem(centerPage); //页面跳转到第centerPage页，即偏移0
            }
        } else if (!contains) {
            //读数据
            if (viewMode == 0) {
                // Below five, the cursor moves back one period and the next request is chained, so
                // the initial requests carry offsets 1000 down to 996. For week and month, the day
                // before the period's first day falls in the previous period, whose bounds are
                // then recomputed from it.
                setPreviousDay(dayDate);
            } else if (viewMode == 1) {
                setPreviousDay(weekFirstDay);
                computeWeekRange(dayDate);
            } else if (viewMode == 2) {
                setPreviousDay(monthFirstDay);
                computeMonthRange(dayDate);
            }
            // Decremented before the request so the next response is placed one page earlier.
            pageOffset--;
            requestData();
        }
    }

    private void updateDateLabel() {
        // Day shows yyyy/MM/dd and week shows both ends joined by a dash. Month shows only year
        // and month as yyyy-MM, taken from the first two parts of monthFirstDay.
        if (viewMode == 0) {
            selectDayText.setText(dayDate.replace("-", "/"));
        } else if (viewMode == 1) {
            String text = weekFirstDay.replace("-", "/");
            text = text + "-" + weekLastDay.replace("-", "/");
            selectDayText.setText(text);
        } else if (viewMode == 2) {
            String monthFirst = monthFirstDay.split("-")[0];
            String ms = monthFirstDay.split("-")[1];
            selectDayText.setText(monthFirst + "-" + ms);
        }
    }

    /**
     * 获取更新/原始数据
     */
    private void requestData() {
        // Dispatches on view mode, then on type code. Day requests send the cursor date; week and
        // month requests send both range ends. Every request carries pageOffset so its response
        // can be placed on a page. An unknown mode or code sends nothing, which also ends the
        // loading chain.
        if (viewMode == 0) {
            if (dataType == 101) {
                presenter.requestDayStepData(dayDate, pageOffset);
            } else if (dataType == 102) {
                presenter.requestDaySleepData(dayDate, pageOffset);
            } else if (dataType == 103) {
                presenter.requestDayHeartData(dayDate, pageOffset);
            } else if (dataType == 104) {
                presenter.requestDayBloodData(dayDate, pageOffset);
            } else if (dataType == 105) {
                presenter.requestDayOxygenData(dayDate, pageOffset);
            }
        } else if (viewMode == 1) {
            if (dataType == 101) {
                presenter.requestWeekStepData(weekFirstDay, weekLastDay, pageOffset);
            } else if (dataType == 102) {
                presenter.requestWeekSleepData(weekFirstDay, weekLastDay, pageOffset);
            } else if (dataType == 103) {
                presenter.requestWeekHeartData(weekFirstDay, weekLastDay, pageOffset);
            } else if (dataType == 104) {
                presenter.requestWeekBloodData(weekFirstDay, weekLastDay, pageOffset);
            } else if (dataType == 105) {
                presenter.requestWeekOxygenData(weekFirstDay, weekLastDay, pageOffset);
            }
        } else if (viewMode == 2) {
            if (dataType == 101) {
                presenter.requestMonthStepData(monthFirstDay, monthLastDay, pageOffset);
            } else if (dataType == 102) {
                presenter.requestMonthSleepData(monthFirstDay, monthLastDay, pageOffset);
            } else if (dataType == 103) {
                presenter.requestMonthHeartData(monthFirstDay, monthLastDay, pageOffset);
            } else if (dataType == 104) {
                presenter.requestMonthBloodData(monthFirstDay, monthLastDay, pageOffset);
            } else if (dataType == 105) {
                presenter.requestMonthOxygenData(monthFirstDay, monthLastDay, pageOffset);
            }
        }
    }

    private void updateArrowIcons() {
        // Picks the arrow artwork for the metric. Type 101 uses the icon_ecg pair, and an unknown
        // code keeps whatever the layout defines.
        switch (dataType) {
            case 102:
                leftArrow.setImageResource(R.mipmap.icon_sleep_forward);
                rightArrow.setImageResource(R.mipmap.icon_sleep_backward);
                break;
            case 103:
                leftArrow.setImageResource(R.mipmap.icon_heart_forward);
                rightArrow.setImageResource(R.mipmap.icon_heart_backward);
                break;
            case 105:
                leftArrow.setImageResource(R.mipmap.icon_oxygen_forward);
                rightArrow.setImageResource(R.mipmap.icon_oxygen_backward);
                break;
            case 101:
                leftArrow.setImageResource(R.mipmap.icon_ecg_forward);
                rightArrow.setImageResource(R.mipmap.icon_ecg_backward);
                break;
            case 104:
                leftArrow.setImageResource(R.mipmap.icon_pressure_forward);
                rightArrow.setImageResource(R.mipmap.icon_pressure_backward);
                break;
        }
    }

    private void updateStartButton() {
        // The measure panel appears only on day pages. It is hidden in week and month mode and
        // when there is no device adapter data.
        if (viewMode != 0) {
            startLayout.setVisibility(View.GONE);
            return;
        }
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (null == deviceAdapterData) {
            startLayout.setVisibility(View.GONE);
            return;
        }
        switch (dataType) {
            // Steps and sleep have no on-demand measurement, so the panel is hidden for them.
            case 101:
            case 102:
                startLayout.setVisibility(View.GONE);
                return;
            case 103:
                // Heart, blood pressure and oxygen style the panel for the metric. Each shows it
                // only when its matching flag in the device adapter data is true.
                showStartPlaceholder();
                startImage.setImageResource(R.mipmap.ic_heart_start_bg);
                startGif.setGifResource(R.mipmap.ic_heart_rate_measuring);
                startButton.setTextColor(context.getResources().getColor(R.color.color_heart_start_btn_text));
                boolean heartStart = deviceAdapterData.getHeartStart();
                startLayout.setVisibility(heartStart ? View.VISIBLE : View.GONE);
                return;
            case 104:
                showStartPlaceholder();
                startImage.setImageResource(R.mipmap.ic_blood_pressure_start_bg);
                startGif.setGifResource(R.mipmap.ic_blood_pressure_measuring);
                startButton.setTextColor(context.getResources().getColor(R.color.color_pressure_start_btn_text));
                startLayout.setVisibility(deviceAdapterData.getBloodPressureStart() ? View.VISIBLE : View.GONE);
                return;
            case 105:
                showStartPlaceholder();
                startImage.setImageResource(R.mipmap.ic_blood_oxygen_start_bg);
                startGif.setGifResource(R.mipmap.ic_blood_oxygen_measuring);
                startButton.setTextColor(context.getResources().getColor(R.color.color_oxygen_start_btn_text));
                startLayout.setVisibility(deviceAdapterData.getBloodOxygenStart() ? View.VISIBLE : View.GONE);
                return;
            default:
        }
    }

    private void showStartPlaceholder() {
        // Resets the panel to its idle look: reading and unit hidden, reading reset to --,
        // animation visible.
        startDataText.setVisibility(View.GONE);
        startDataText.setText("--");
        startUnitText.setVisibility(View.GONE);
        startGif.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        //读取数据类型和查看类型
        Bundle arguments = getArguments();
        // Without arguments, dataType and viewMode stay 0, which matches no type code, so nothing
        // is requested; newInstance always supplies both keys.
        if (null != arguments) {
            dataType = arguments.getInt("type");
            viewMode = arguments.getInt("position");
        }
        Logger.logTagged(TAG, "initView = " + viewMode + " ; " + dataType);
        selectDayText = rootView.findViewById(R.id.health_detail_select_day_tv);
        viewPager = rootView.findViewById(R.id.health_detail_viewPager);
        startLayout = rootView.findViewById(R.id.detail_start_layout);
        startButton = rootView.findViewById(R.id.detail_start_btn);
        startGif = rootView.findViewById(R.id.detail_start_gv);
        startImage = rootView.findViewById(R.id.detail_start_iv);
        startDataText = rootView.findViewById(R.id.detail_start_data_tv);
        startUnitText = rootView.findViewById(R.id.detail_start_unit_tv);

        // The fragment itself receives page events and arrow and start button clicks.
        viewPager.addOnPageChangeListener(this);
        leftArrow = (ImageView) rootView.findViewById(R.id.turn_left);
        rightArrow = (ImageView) rootView.findViewById(R.id.turn_right);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        startButton.setOnClickListener(this);
        //初始化
        adapter = new HealthDetailAdapter();
        viewPager.setAdapter(adapter);
        // The pager is placed on page 1000 before any views exist. The jump to centerPage that
        // shows data happens in addItemView once five pages are loaded.
        viewPager.setCurrentItem(pageOffset); //创建的时候指定的是当前页开始
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);//设置缓存的页数
        // Defaults to true (metric) when the preference is absent. It is read only here, so pages
        // already built keep the unit they were built with.
        metricUnits = (boolean) SPUtils.getUserPreference(context, "metric", true);

        // Registered so the host activity forwards back presses to onBackPressed; onDestroy clears
        // it again.
        if (context instanceof HealthDetailActivity) {
            ((HealthDetailActivity) context).setOnFragmentBackListener(this);
        }
    }

    @Override
    protected void initData() {
        // The icons and the start panel need only dataType and viewMode from initWidgets. The date
        // label and the first request need the dates from initDates, so initDates runs before
        // them.
        updateArrowIcons();
        updateStartButton();
        initDates();
        updateDateLabel();
        requestData();//开始读取数据
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Left goes one page earlier; at page 0 ViewPager clamps the index, so it stays on 0.
        // Moving past the earliest selected page fetches another period through onPageSelected.
        if (v.getId() == R.id.turn_left) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else if (v.getId() == R.id.turn_right) {
            // Right is compared with the length of the adapter's view array. With the 1001-slot
            // array the newest period sits at the last index, 1000, so going further shows the
            // no-tomorrow toast.
            if (viewPager.getCurrentItem() + 1 >= adapter.getViews().length) {
                Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        } else if (v.getId() == R.id.detail_start_btn) {
            dealStartButtonClick();
        }
    }

    private void dealStartButtonClick() {
        // Both branches disable the button and arm the 10 second timeout before sending; only the
        // command code differs, 0x01 to start and 0x02 to stop. measuring itself is changed only
        // by the device callbacks and the timeout, not here.
        int rangeLength = getRangeLength();
        if (!measuring) {
            //测量的血压，血氧，心率
            startButton.setEnabled(false);
            handler28.postDelayed(timeoutRunnable,10 * 1000);
            // Device types 9 and 10 send through a separate sender object; all other types use
            // getSendCommand. Both get the same code and range length.
            if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                WearBleManager.getInstance().getAlexaAckSender().sendMeasureCommand(0x01,rangeLength);
            } else {
                WearBleManager.getInstance().getSendCommand().sendMeasureCommand(0x01, rangeLength);
            }
        } else {
            //停止测量
            startButton.setEnabled(false);
            handler28.postDelayed(timeoutRunnable,10 * 1000);
            if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                WearBleManager.getInstance().getAlexaAckSender().sendMeasureCommand(0x02,rangeLength);
            } else {
                WearBleManager.getInstance().getSendCommand().sendMeasureCommand(0x02, rangeLength);
            }
        }
    }



    @Override
    protected void initView() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Marks that the gesture really changed page, so onPageScrollStateChanged does not treat
        // it as a snap-back at the end.
        pageChanged = true;
        // Shows the stored label as it is, with dashes, or nothing if that page is not loaded yet.
        selectDayText.setText(TextUtils.isEmpty(dateLabels[position]) ? "" : dateLabels[position]);
        // selectedPage is the earliest page ever selected. Only moving below it fetches one more
        // earlier period; for example, going from 1000 to 999 after the initial load requests page
        // 995. Revisiting pages already passed requests nothing.
        if (position < selectedPage) {
            //读数据
            if (viewMode == 0) {
                setPreviousDay(dayDate);
            } else if (viewMode == 1) {
                setPreviousDay(weekFirstDay);
                computeWeekRange(dayDate);
            } else if (viewMode == 2) {
                setPreviousDay(monthFirstDay);
                computeMonthRange(dayDate);
            }
            pageOffset--;
            requestData();
            selectedPage = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Idle with no onPageSelected before it means the drag snapped back. On the last page that
        // means the user tried to go past the newest period, so the no-tomorrow toast is shown.
        if (state == ViewPager.SCROLL_STATE_IDLE && !pageChanged) {
            if (viewPager.getCurrentItem() + 1 >= adapter.getViews().length) {
                Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
            }
        }
        // Reset on every state change so the next gesture starts fresh.
        pageChanged = false;
    }

    @Override
    public void onResponseDayStepData(HealthStepDetailData detailData) {
        // Accepts only day-mode step responses. getCount gives the page index, and the newest
        // page's detail is kept in stepData.
        if (viewMode == 0 && dataType == 101) {
            String date = detailData.getDate();
            int position = detailData.getCount();
            if (position == centerPage) {
                stepData = detailData;
            }
            addItemView(createStepItemView(detailData), date, position);
        }
    }

    @Override
    public void onResponseStepData(StepData data) {
        super.onResponseStepData(data);
        // A live reading from the device refreshes the display only if it falls in the newest
        // period for the current mode and selectedPage still equals centerPage. Because
        // selectedPage never increases, one swipe to an earlier page stops live updates for this
        // fragment's lifetime.
        long timestamp = data.getTimestamp();
        if (viewMode == 0
                && !TextUtils.isEmpty(todayDate)
                && todayDate.equals(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd"))
                && selectedPage == centerPage
                && dataType == 101) {
            //更新显示
            if (null != presenter) {
                // Rebuilds today's detail through the presenter at centerPage and feeds it back
                // through the normal response path. addItemView then sees a known date and
                // replaces that page.
                HealthStepDetailData detailData = presenter.dealStepData(data, DateUtils.formatDate(new Date()), centerPage);
                onResponseDayStepData(detailData);
            }
        } else if (viewMode == 1
                && !TextUtils.isEmpty(weekStartDate)
                && !TextUtils.isEmpty(weekEndDate)
                && DateUtils.parseTimestamp(weekStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd").compareTo(weekEndDate) <= 0
                && selectedPage == centerPage
                && dataType == 101) {
            //更新显示
            if (null != stepData && null != presenter) {
                // The week check pairs a timestamp lower bound with a string upper bound;
                // yyyy-MM-dd strings sort in date order, so a reading on weekEndDate itself
                // passes. The presenter gets the cached centre detail, true for week, and the
                // fixed range.
                presenter.dealStepWeekOrMonthData(data,
                        stepData, true, weekStartDate, weekEndDate, centerPage);
            }
        } else if (viewMode == 2
                && !TextUtils.isEmpty(monthEndDate)
                && !TextUtils.isEmpty(monthStartDate)
                && DateUtils.parseTimestamp(monthStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd").compareTo(monthEndDate) <= 0
                && selectedPage == centerPage
                && dataType == 101) {
            //更新显示
            if (null != stepData && null != presenter) {
                // Same as the week branch, with false and the fixed month range.
                presenter.dealStepWeekOrMonthData(data,
                        stepData, false, monthStartDate, monthEndDate, centerPage);
            }
        }
    }

    @Override
    public void onResponseWeekOrMonthStepData(HealthStepDetailData detailData) {
        // The guard checks the type code only in month mode; in week mode a response of any type
        // passes. The newest page's detail is kept in stepData for live updates.
        if ((viewMode == 1 || (viewMode == 2 && dataType == 101))) {
            String date = detailData.getDate();
            int position = detailData.getCount();
            if (position == centerPage) {
                stepData = detailData;
            }
            Logger.logInfo(getClass().getSimpleName(), "onResponseWeekOrMonthStepData = " + date + " ; " + position);
            addItemView(createStepItemView(detailData), date, position);
        }
    }

    @Override
    public void onResponseDayHeartData(HealthHeartDetailData detailData) {
        // Same flow as the day step response, keeping the newest heart detail in heartData.
        if (viewMode == 0 && dataType == 103) {
            String date = detailData.getDate();
            int position = detailData.getCount();
            if (position == centerPage) {
                heartData = detailData;
            }
            Logger.logInfo(getClass().getSimpleName(), "onResponseDayHeartData = " + date + " ; " + position);
            addItemView(createHeartItemView(detailData), date, position);
        }
    }

    @Override
    public void onResponseHeartData(HeartData data) {
        // Applies the live-update rules of onResponseStepData to heart readings: dealHeartData for
        // today, and dealHeartWeekOrMonthData with the cached heartData for week and month.
        super.onResponseHeartData(data);
        long timestamp = data.getTimestamp();
        if (viewMode == 0
                && !TextUtils.isEmpty(todayDate)
                && todayDate.equals(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd"))
                && selectedPage == centerPage
                && dataType == 103) {
            //更新显示
            if (null != presenter) {
                HealthHeartDetailData detailData = presenter.dealHeartData(data, DateUtils.formatDate(new Date()), centerPage);
                onResponseDayHeartData(detailData);
            }
        } else if (viewMode == 1
                && !TextUtils.isEmpty(weekStartDate)
                && !TextUtils.isEmpty(weekEndDate)
                && DateUtils.parseTimestamp(weekStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd").compareTo(weekEndDate) <= 0
                && selectedPage == centerPage
                && dataType == 103) {
            //更新显示
            if (null != heartData && null != presenter) {
                presenter.dealHeartWeekOrMonthData(data,
                        heartData, true, weekStartDate, weekEndDate, centerPage);
            }
        } else if (viewMode == 2
                && !TextUtils.isEmpty(monthStartDate)
                && !TextUtils.isEmpty(monthEndDate)
                && DateUtils.parseTimestamp(monthStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd").compareTo(monthEndDate) <= 0
                && selectedPage == centerPage
                && dataType == 103) {
            //更新显示
            if (null != heartData && null != presenter) {
                presenter.dealHeartWeekOrMonthData(data,
                        heartData, false, monthStartDate, monthEndDate, centerPage);
            }
        }
    }

    @Override
    public void onResponseWeekOrMonthHeartData(HealthHeartDetailData detailData) {
        // Same guard shape as the week or month step response, checking for 103 in month mode
        // only.
        if ((viewMode == 1 || (viewMode == 2 && dataType == 103))) {
            String date = detailData.getDate();
            int position = detailData.getCount();
            if (position == centerPage) {
                heartData = detailData;
            }
            Logger.logInfo(getClass().getSimpleName(), "onResponseWeekOrMonthHeartData = " + date + " ; " + position);
            addItemView(createHeartItemView(detailData), date, position);
        }
    }

    @Override
    public void onResponseDayBloodData(HealthBloodDetailData detailData) {
        // Same flow as the day step response, keeping the newest blood pressure detail in
        // bloodData.
        if (viewMode == 0 && dataType == 104) {
            String date = detailData.getDate();
            int position = detailData.getCount();
            Logger.logInfo(getClass().getSimpleName(), "onResponseDayBloodData = " + date + " ; " + position);
            if (position == centerPage) {
                bloodData = detailData;
            }
            addItemView(createBloodItemView(detailData), date, position);

        }
    }

    @Override
    public void onResponseBloodData(BloodData data) {
        // Applies the live-update rules of onResponseStepData to blood pressure readings, with
        // dealBloodData for today and the cached bloodData for week and month.
        super.onResponseBloodData(data);
        long timestamp = data.getTimestamp();
        if (viewMode == 0
                && !TextUtils.isEmpty(todayDate)
                && todayDate.equals(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd"))
                && selectedPage == centerPage
                && dataType == 104) {
            //更新显示
            if (null != presenter) {
                HealthBloodDetailData detailData = presenter.dealBloodData(data, DateUtils.formatDate(new Date()), centerPage);
                onResponseDayBloodData(detailData);
            }
        } else if (viewMode == 1
                && !TextUtils.isEmpty(weekStartDate)
                && !TextUtils.isEmpty(weekEndDate)
                && DateUtils.parseTimestamp(weekStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd").compareTo(weekEndDate) <= 0
                && selectedPage == centerPage
                && dataType == 104) {
            //更新显示
            if (null != bloodData && null != presenter) {
                presenter.dealBloodWeekOrMonthData(data,
                        bloodData, true, weekStartDate, weekEndDate, centerPage);
            }
        } else if (viewMode == 2
                && !TextUtils.isEmpty(monthStartDate)
                && !TextUtils.isEmpty(monthEndDate)
                && DateUtils.parseTimestamp(monthStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd").compareTo(monthEndDate) <= 0
                && selectedPage == centerPage
                && dataType == 104) {
            //更新显示
            if (null != bloodData && null != presenter) {
                presenter.dealBloodWeekOrMonthData(data,
                        bloodData, false, monthStartDate, monthEndDate, centerPage);
            }
        }
    }

    @Override
    public void onResponseWeekOrMonthBloodData(HealthBloodDetailData detailData) {
        // Same guard shape as the other week or month responses, checking for 104 in month mode
        // only.
        if ((viewMode == 1 || (viewMode == 2 && dataType == 104))) {
            String date = detailData.getDate();
            int position = detailData.getCount();
            Logger.logInfo(getClass().getSimpleName(), "onResponseWeekOrMonthBloodData = " + date + " ; " + position);
            if (position == centerPage) {
                bloodData = detailData;
            }
            addItemView(createBloodItemView(detailData), date, position);
        }
    }

    @Override
    public void onResponseDayGlucoseData(HealthGlucoseDetailData detailData) {

    }

    @Override
    public void onResponseWeekOrMonthGlucoseData(HealthGlucoseDetailData detailData) {

    }

    @Override
    public void onResponseDaySleepData(HealthSleepDetailData detailData) {
        // Sleep pages are built but no detail is kept, since no handler here reads a cached sleep
        // detail.
        if (viewMode == 0 && dataType == 102) {
            String date = detailData.getDate();
            int position = detailData.getCount();
            Logger.logInfo(getClass().getSimpleName(), "onResponseDaySleepData = " + date + " ; " + position);
            addItemView(createSleepItemView(detailData), date, position);
        }
    }

    @Override
    public void onResponseWeekOrMonthSleepData(HealthSleepDetailData detailData) {
        // Same guard shape as the other week or month responses, checking for 102 in month mode
        // only.
        if ((viewMode == 1 || (viewMode == 2 && dataType == 102))) {
            String date = detailData.getDate();
            int position = detailData.getCount();
            Logger.logInfo(getClass().getSimpleName(), "onResponseWeekOrMonthSleepData = " + date + " ; " + position);
            addItemView(createSleepItemView(detailData), date, position);
        }
    }

    @Override
    public void onResponseDayOxygenData(HealthOxygenDetailData detailData) {
        // Same flow as the day step response, keeping the newest oxygen detail in oxygenData.
        if (viewMode == 0 && dataType == 105) {
            String date = detailData.getDate();
            int position = detailData.getCount();
            Logger.logInfo(getClass().getSimpleName(), "onResponseDayOxygenData = " + date + " ; " + position + " \uff1b " + detailData.toString());
            if (position == centerPage) {
                oxygenData = detailData;
            }
            addItemView(createOxygenItemView(detailData), date, position);
        }
    }

    @Override
    public void onResponseOxygenData(OxygenData data) {
        // Applies the live-update rules of onResponseStepData to oxygen readings, with
        // dealOxygenData for today and the cached oxygenData for week and month.
        super.onResponseOxygenData(data);
        long timestamp = data.getTimestamp();
        if (viewMode == 0
                && !TextUtils.isEmpty(todayDate)
                && todayDate.equals(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd"))
                && selectedPage == centerPage
                && dataType == 105) {
            //更新显示
            if (null != presenter) {
                HealthOxygenDetailData detailData = presenter.dealOxygenData(data, DateUtils.formatDate(new Date()), centerPage);
                onResponseDayOxygenData(detailData);
            }
        } else if (viewMode == 1
                && !TextUtils.isEmpty(weekStartDate)
                && !TextUtils.isEmpty(weekEndDate)
                && DateUtils.parseTimestamp(weekStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd").compareTo(weekEndDate) <= 0
                && selectedPage == centerPage
                && dataType == 105) {
            //更新显示
            if (null != oxygenData && null != presenter) {
                presenter.dealOxygenWeekOrMonthData(data,
                        oxygenData, true, weekStartDate, weekEndDate, centerPage);
            }
        } else if (viewMode == 2
                && !TextUtils.isEmpty(monthStartDate)
                && !TextUtils.isEmpty(monthEndDate)
                && DateUtils.parseTimestamp(monthStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd").compareTo(monthEndDate) <= 0
                && selectedPage == centerPage
                && dataType == 105) {
            //更新显示
            if (null != oxygenData && null != presenter) {
                presenter.dealOxygenWeekOrMonthData(data,
                        oxygenData, false, monthStartDate, monthEndDate, centerPage);
            }
        }
    }

    @Override
    public void onResponseWeekOrMonthOxygenData(HealthOxygenDetailData detailData) {
        // Same guard shape as the other week or month responses, checking for 105 in month mode
        // only.
        if ((viewMode == 1 || (viewMode == 2 && dataType == 105))) {
            String date = detailData.getDate();
            int position = detailData.getCount();
            Logger.logInfo(getClass().getSimpleName(), "onResponseWeekOrMonthOxygenData = " + date + " ; " + position);
            if (position == centerPage) {
                oxygenData = detailData;
            }
            addItemView(createOxygenItemView(detailData), date, position);
        }
    }

    @Override
    public void onBackPressed() {
        // The stop command is sent only in month mode while measuring is true, through the same
        // sender choice as the start button. The host activity is then finished in every case.
        if (viewMode == 2 && measuring) {
            //退出页面时，测量中
            int rangeLength = getRangeLength();
            if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                WearBleManager.getInstance().getAlexaAckSender().sendMeasureCommand(0x02,rangeLength);
            } else {
                WearBleManager.getInstance().getSendCommand().sendMeasureCommand(0x02, rangeLength);
            }
        }
        // getActivity returns null once the fragment is detached, and finishing is skipped then.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops any pending timeoutRunnable so onMeasureTimeout cannot run after the fragment is
        // destroyed.
        if (handler28 != null) {
            handler28.removeCallbacksAndMessages(null);
        }
        // Unregisters from the activity so back presses stop reaching this fragment.
        if (context instanceof HealthDetailActivity) {
            ((HealthDetailActivity) context).setOnFragmentBackListener(null);
        }
    }

    @Override
    public void onMeasurementStart(byte[] value) {
        // measuring is set before the mode check, so it becomes true in every view mode. The
        // button, text and animation change only on day pages, where the panel is shown.
        measuring = true;
        if (viewMode != 0) {
            //当天才操作
            return;
        }
        Logger.logTagged(TAG, "onResponseMeasuringStart");
        // Cancels the timeout armed by the button press; the button becomes a stop button and the
        // animation plays.
        handler28.removeCallbacks(timeoutRunnable);
        startButton.setEnabled(true);
        startButton.setText(getString(R.string.string_stop_measuring));
        startGif.setVisibility(View.VISIBLE);
        startDataText.setVisibility(View.GONE);
        startUnitText.setVisibility(View.GONE);
        startGif.play();
    }

    @Override
    public void onMeasurementEnd(byte[] value) {
        // Unlike the start callback, this one clears measuring only on day pages.
        if (viewMode != 0) {
            //当天才操作
            return;
        }
        Logger.logTagged(TAG, "onResponseMeasuringEnd");
        // Returns the panel to the idle start state, with the animation paused.
        handler28.removeCallbacks(timeoutRunnable);
        measuring = false;
        startButton.setEnabled(true);
        startButton.setText(getString(R.string.string_start_measuring));
        startGif.setVisibility(View.VISIBLE);
        startDataText.setVisibility(View.GONE);
        startUnitText.setVisibility(View.GONE);
        startGif.pause();
    }

    @Override
    public void onMeasurementError() {
        if (viewMode != 0) {
            //当天才操作
            return;
        }
        Logger.logTagged(TAG, "onResponseMeasuringError");
        // Same reset as the end callback, plus a failure toast and the reading placeholder set
        // back to --.
        handler28.removeCallbacks(timeoutRunnable);
        showToast(getString(R.string.string_start_measuring_fail));
        startButton.setText(getString(R.string.string_start_measuring));
        measuring = false;
        startButton.setEnabled(true);
        startGif.setVisibility(View.VISIBLE);
        startGif.pause();
        startDataText.setVisibility(View.GONE);
        startUnitText.setVisibility(View.GONE);
        startDataText.setText("--");
    }

    /**
     * Each start or stop press posts it on handler28 for 10 seconds, and each day-mode measurement
     * callback removes it. If no callback arrives in time, it reports a timeout.
     */
    private Runnable timeoutRunnable = () -> runTimeoutCheck();

    private void onMeasureTimeout() {
        // Re-enables the button and clears measuring, but leaves the button text as it was.
        showToast(getString(R.string.string_timeout));
        startButton.setEnabled(true);
        measuring = false;
        startGif.pause();
    }

    private void runTimeoutCheck() {
        // Also skips the update when the fragment has no activity.
        if (null != getActivity()) {
            getActivity().runOnUiThread(() -> onMeasureTimeout());
        }
    }

    @Override
    public void onMeasurementNotSupported() {
        if (viewMode != 0) {
            //当天才操作
            return;
        }
        Logger.logTagged(TAG, "onResponseMeasuringNotSupport");
        // Same reset as the error callback, with a not-supported toast.
        handler28.removeCallbacks(timeoutRunnable);
        showToast(getString(R.string.string_start_measuring_not_supported));
        startButton.setText(getString(R.string.string_start_measuring));
        measuring = false;
        startButton.setEnabled(true);
        startGif.setVisibility(View.VISIBLE);
        startGif.pause();
        startDataText.setVisibility(View.GONE);
        startUnitText.setVisibility(View.GONE);
        startDataText.setText("--");
    }

    @Override
    public void onMeasurementDeviceBusy() {
        if (viewMode != 0) {
            //当天才操作
            return;
        }
        Logger.logTagged(TAG, "onResponseMeasuringBusy");
        // Same reset as the error callback, with a device-busy toast.
        handler28.removeCallbacks(timeoutRunnable);
        showToast(getString(R.string.string_device_busy));
        startButton.setText(getString(R.string.string_start_measuring));
        measuring = false;
        startButton.setEnabled(true);
        startGif.setVisibility(View.VISIBLE);
        startGif.pause();
        startDataText.setVisibility(View.GONE);
        startUnitText.setVisibility(View.GONE);
        startDataText.setText("--");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_detail;
    }

    @Override
    protected HealthPresenter createPresenter() {
        // Built with this fragment as its argument; requestData and the live handlers call into
        // it.
        return new HealthDataPresenter3(this);
    }

    public static HealthDetailFragment newInstance(int dataType, int viewMode) {
        // The keys type and position must match those read in initWidgets. dataType is one of 101
        // to 105, and viewMode is 0 for day, 1 for week and 2 for month.
        HealthDetailFragment fragment = new HealthDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",dataType);
        bundle.putInt("position",viewMode);
        fragment.setArguments(bundle);
        return fragment;
    }
}
