/*
 * Shows step data for one kind of period (type 0 day, 1 week, 2 month, 3 year) as a ViewPager of
 * prebuilt period pages, plus summary text, a goal ring and hourly walk bars. initData reads the
 * arguments and saved goals, then initPagers fills dataList with one StepDay per period, oldest
 * first, and picks a starting page. Selecting a page, whether by swipe, the prev/next buttons, the
 * date picker or scrollToDate, runs onPageSelected, which asks the presenter for that period's
 * data. The presenter answers through the onResponse step callbacks, which store the result on the
 * StepDay at currentPosition and refresh the summary views. The goal dialogs save new goals to
 * preferences, reload the day and, for a connected watch, send the step goal to it.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.caltenex.ble.scan.bean.CRPScanRecordInfo;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.StepDayAdapter;
import com.cylalia.lib_core.adapter.StepMonthAdapter;
import com.cylalia.lib_core.adapter.StepWeekAdapter;
import com.cylalia.lib_core.adapter.StepYearAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.health.HealthBloodDetailData;
import com.cylalia.lib_core.bean.health.HealthGlucoseDetailData;
import com.cylalia.lib_core.bean.health.HealthHeartDetailData;
import com.cylalia.lib_core.bean.health.HealthOxygenDetailData;
import com.cylalia.lib_core.bean.health.HealthSleepDetailData;
import com.cylalia.lib_core.bean.health.HealthStepDetailData;
import com.cylalia.lib_core.bean.step.StepDay;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.WatchCommands;
import com.cylalia.lib_core.mvp.presenter.HealthDataPresenter3;
import com.cylalia.lib_core.mvp.view.activity.StepDetailActivity;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.CalendarDialog;
import com.cylalia.lib_core.widgets.CircleProgress3;
import com.cylalia.lib_core.widgets.ColumnChartView;
import com.cylalia.lib_core.widgets.StepGoalDialog;
import com.cylalia.lib_core.widgets.StepWalkView;
import com.cylalia.lib_core.widgets.WalkGoalDialog;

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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class StepDayFragment extends BaseBluetoothDataFragment<HealthPresenter> implements WearDataCallback {

    protected final String TAG = StepDayFragment.class.getSimpleName();
    //显示日历的控件
    private TextView dateText;
    //前一页
    private ImageView prevButton;
    //下一页
    private ImageView nextButton;
    // day/week/month/year
    protected ViewPager dayPager;
    /**
     * Only the adapter that matches type is created in initPagers, so the other three stay null
     * for the life of this fragment.
     */
    private StepDayAdapter dayAdapter;
    private StepWeekAdapter weekAdapter;
    private StepMonthAdapter monthAdapter;
    private StepYearAdapter yearAdapter;
    //总距离
    private TextView totalDistanceText;
    //距离数据
    protected TextView distanceValue;
    //距离单位
    protected TextView distanceUnit;
    //总消耗
    private TextView totalCalcText;
    //卡路里数据
    protected TextView calcValue;
    //信息栏布局
    protected View infoLayout;
    //目标布局
    protected RelativeLayout goalLayout;
    //目标值
    private TextView goalValue;
    //进度文本信息
    protected TextView progressText;
    //环形进度
    protected CircleProgress3 circleProgress;
    //腿部活动布局
    protected RelativeLayout walkLayout;
    //腿部活动目标
    private RelativeLayout walkGoalLayout;
    //腿部活动目标值
    private TextView walkGoalValue;
    //腿部活动
    protected StepWalkView walkView;
    //腿部活动说明
    protected TextView walkDesText;

    // day/week/month/year 0为日
    protected int type;
    //开始时的日期
    protected String startDate;
    //结束日期
    private String endDate;
    //当前选中的日期
    protected String date;
    /**
     * One StepDay per pager page, ordered oldest to newest, so a page index is also a list index.
     * The pager adapter, onPageSelected and both step response handlers all read and write this
     * same list.
     */
    protected List dataList;
    private CalendarDialog datePickerDialog;
    /**
     * Replaced in initData by the saved "step_goal" value. It is the divisor for the day progress
     * percentage, so it should not be zero.
     */
    protected int stepGoal = 5000;
    //腿部活动目标
    protected int walkGoal = 100;
    /**
     * Both dialogs are built on first use and reused afterwards, so their click listeners are
     * attached only once.
     */
    private StepGoalDialog stepGoalDialog;
    private WalkGoalDialog walkGoalDialog;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    //当前页位置
    protected int currentPosition;
    /**
     * Read from the "metric" preference in initWidgets. When it is false, distances are multiplied
     * by 0.62137 before they are shown.
     */
    private boolean metric = true;

    /**
     * Sets date and type from the arguments, or today and type 0 without a Bundle. For types 1 to
     * 3 it also stores the period's start and end from the DateUtils helpers, and initPagers uses
     * that start as the newest page. Type 0 leaves startDate and endDate unset, and a parse
     * failure leaves them unset as well.
     */
    private void initDates() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            date = bundle.getString("date");
            type = bundle.getInt("type", 0);
        } else {
            date = DateUtils.formatDate(new Date());
            type = 0;
        }
        if (type == 1) {
            //选择的周
            Calendar selectWeek = Calendar.getInstance();
            try {
                // The date must be in yyyy-MM-dd form, the same pattern dateFormat uses, or parse
                // throws and the catch below skips setting the bounds.
                selectWeek.setTime(Objects.requireNonNull(dateFormat.parse(date)));
                startDate = dateFormat.format(DateUtils.getWeekStart(selectWeek.getTime()));
                endDate = dateFormat.format(DateUtils.getWeekEnd(selectWeek.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            Calendar selectMonth = Calendar.getInstance();
            try {
                selectMonth.setTime(Objects.requireNonNull(dateFormat.parse(date)));
                startDate = dateFormat.format(DateUtils.getMonthStart(selectMonth.getTime()));
                endDate = dateFormat.format(DateUtils.getMonthEnd(selectMonth.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (type == 3) {
            //选择当前年
            Calendar selectYear = Calendar.getInstance();
            try {
                selectYear.setTime(Objects.requireNonNull(dateFormat.parse(date)));
                startDate = dateFormat.format(DateUtils.getYearStart(selectYear.getTime()));
                endDate = dateFormat.format(DateUtils.getYearEnd(selectYear.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The keys "date" and "type" written here are the ones initDates reads back, so the two must
     * stay in step.
     */
    public static StepDayFragment newInstance(String date, int type) {
        StepDayFragment fragment = new StepDayFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The dialog and its listener are created once and reused. update() refreshes the shown date
     * on each call. The listener maps the chosen day to a page as follows. Type 0 needs an exact
     * date match. Type 1 looks for the page whose start to start + 6 covers the day. Type 2 covers
     * start to the month's last day. Type 3 covers start to the year's last day.
     */
    private void showDatePicker(String date) {
        // The listener is attached only when the dialog is first built. It reads type and dataList
        // on each choice, so it always sees their current values.
        if (datePickerDialog == null) {
            datePickerDialog = new CalendarDialog(getActivity(), date).create();
            datePickerDialog.setChooseListener(new CalendarDialog.DateChooseListener() {
                @Override
                public void onChoose(String data) {
                    //选中天的时间
                    StepDayFragment.this.date = data;
                    // With no pages there is nothing to match, so the choice only updates date.
                    if (dataList != null && dataList.size() > 0) {
                        // Starts from the page already shown, so a date that matches no page
                        // leaves the pager where it is.
                        int position = dayPager.getCurrentItem();
                        if (type == 1) {
                            long curT = DateUtils.toTimestamp(StepDayFragment.this.date, "yyyy-MM-dd");
                            for (int i = 0; i < dataList.size(); i++) {
                                String beginDate = ((StepDay) dataList.get(i)).getDate();
                                // A week page covers its start day through six days later, so a
                                // page starting on day N matches any chosen day from N to N+6.
                                String endDate = DateUtils.addDays(6, beginDate);
                                long beginT = DateUtils.toTimestamp(beginDate, "yyyy-MM-dd");
                                long endT = DateUtils.toTimestamp(endDate, "yyyy-MM-dd");
                                Logger.logInfo(TAG, "beginT = " + beginT + "endT = " + endT + "curT = " + curT);
                                if (curT >= beginT && curT <= endT) {
                                    position = i;
                                    break;
                                }
                            }
                        } else if (type == 2) {
                            long curT = DateUtils.toTimestamp(StepDayFragment.this.date, "yyyy-MM-dd");
                            for (int i = 0; i < dataList.size(); i++) {
                                String beginDate = ((StepDay) dataList.get(i)).getDate();
                                // The month end is the start plus the month's length minus one.
                                // For a 30-day month that starts on day N, the last matching day
                                // is N+29.
                                String endDate = DateUtils.addDays(DateUtils.getDaysInMonth(beginDate) - 1, beginDate);
                                long beginT = DateUtils.toTimestamp(beginDate, "yyyy-MM-dd");
                                long endT = DateUtils.toTimestamp(endDate, "yyyy-MM-dd");
                                if (curT >= beginT && curT <= endT) {
                                    position = i;
                                    break;
                                }
                            }
                        } else if (type == 3) {
                            //选择完毕日期
                            for (int i = 0; i < dataList.size(); i++) {
                                //遍历当前
                                //当前的开始日期
                                String beginDate = ((StepDay) dataList.get(i)).getDate();
                                //当前的结束日期
                                String endDate = DateUtils.getYearEndDate(beginDate);
                                //循环起始时间
                                long curT = DateUtils.toTimestamp(beginDate, "yyyy-MM-dd");
                                long beginT = DateUtils.toTimestamp(endDate, "yyyy-MM-dd");
                                long endT = DateUtils.toTimestamp(StepDayFragment.this.date, "yyyy-MM-dd");
                                // Here curT holds the page's start, beginT holds the year's last
                                // day, and endT holds the chosen date. The test is start <= chosen
                                // <= year end. The year branch of scrollToDate uses the same
                                // test.
                                if (endT >= curT && endT <= beginT) {
                                    position = i;
                                    break;
                                }
                            }
                        } else if (type == 0) {
                            // The day match compares strings exactly, so the chosen value must use
                            // the same yyyy-MM-dd form as the page dates.
                            for (int i = 0; i < dataList.size(); i++) {
                                if (((StepDay) dataList.get(i)).getDate().equals(StepDayFragment.this.date)) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                        // On a different page, ViewPager fires onPageSelected, which loads that
                        // period. On the same page nothing reloads.
                        dayPager.setCurrentItem(position);
                    }


                }

            });
        }
        datePickerDialog.update(date, "type_step");
        datePickerDialog.show();
    }


    /**
     * The new goal is applied only when the view with id tv_pos is clicked. Any other click
     * reaching this listener does nothing.
     */
    public void showStepGoalDialog(int goal) {
        if (stepGoalDialog == null) {
            stepGoalDialog = new StepGoalDialog(getActivity(), goal).build();
            stepGoalDialog.setPositionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_pos) {
                        stepGoalDialog.dismiss();
                        // The goal is read back from the dialog after it is dismissed, then saved
                        // under "step_goal" so initData restores it next time.
                        stepGoal = stepGoalDialog.getGoal();
                        //保存用户设置
                        SPUtils.putUserValue(context, "step_goal", stepGoal);
                        goalValue.setText(stepGoal + "");
                        // Reloads the selected day so onResponseDayStepData recomputes the
                        // progress percentage with the new stepGoal.
                        presenter.requestDayStepData(date, 1000);
                        // The goal is pushed to the watch only when the GATT state is connected.
                        // Otherwise it stays only in preferences.
                        if (WearBleManager.getInstance().getConnectState() == BluetoothGatt.STATE_CONNECTED) {
                            //同步计步目标
                            if (WearBleManager.getInstance().getDeviceType() == 6) {
                                // Device type 6 sends the goal together with the user's height and
                                // weight, and the weight is cast to int, dropping any fraction.
                                WatchCommands.getInstance().setPsValues(stepGoal, UserOperationManager.get().getHeight(),
                                        (int) UserOperationManager.get().getWeight());
                            } else if (WearBleManager.getInstance().getDeviceType() == 9 ||
                                    WearBleManager.getInstance().getDeviceType() == 10) {
                                // Device types 9 and 10 use this other sender instead of the
                                // generic send command below.
                                WearBleManager.getInstance().getAlexaAckSender().setStepGoal(stepGoal, 0);
                            } else if (WearBleManager.getInstance().getDeviceType() == 8) {
                                // For device type 8 the saved MCU platform picks the call. A
                                // platform that is neither of the two checked values sends
                                // nothing.
                                int platform = (int) SPUtils.getUserPreference(context, SPUtils.mcuPlatformKey, 0);
                                if (platform == CRPScanRecordInfo.McuPlatform.PLATFORM_SIFLI.getValue()) {
                                    WearBleManager.getInstance().getCrpConnectionHolder().setSifliStepGoal(stepGoal);
                                } else if (platform == CRPScanRecordInfo.McuPlatform.PLATFORM_JIELI.getValue()) {
                                    WearBleManager.getInstance().getCrpConnectionHolder().setJieliStepGoal(stepGoal);
                                }
                            } else {
                                WearBleManager.getInstance().getSendCommand().setStepGoal(stepGoal, 0);
                            }
                        }
                        // Posted whether or not a watch is connected, so any subscriber to this
                        // event hears about every goal change.
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_step_goal"));
                    }

                }
            });
        }
        // The dialog is reused, so the current goal is set on it before each show.
        stepGoalDialog.setGoal(goal);
        stepGoalDialog.show();
    }


    /**
     * Mirrors the step goal dialog but stores the value under "walk_goal2" and sends nothing to
     * the watch.
     */
    public void showWalkGoalDialog(int goal) {
        if (walkGoalDialog == null) {
            walkGoalDialog = new WalkGoalDialog(getActivity(), goal).build();
            walkGoalDialog.setPosClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_pos) {
                        walkGoalDialog.dismiss5();
                        walkGoal = walkGoalDialog.getGoal();
                        //保存用户设置
                        SPUtils.putUserValue(context, "walk_goal2", walkGoal);
                        walkGoalValue.setText(walkGoal + "");
                        // Reloads the day so each hourly walk bar is recomputed against the new
                        // walkGoal threshold.
                        presenter.requestDayStepData(date, 1000);
                    }
                }
            });
        }
        walkGoalDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_step_day;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onInvisible() {
    }

    /**
     * Finds every view and routes the date, arrow and goal clicks to onClick. It also installs the
     * page listener, which is what actually loads data for a page.
     */
    @Override
    protected void initWidgets(Bundle state) {
        // The Boolean cast works only because the default given is a Boolean, and it assumes any
        // stored value is one too.
        metric = (boolean) SPUtils.getUserPreference(context, "metric", true);
        prevButton = rootView.findViewById(R.id.iv_pre);
        dateText = rootView.findViewById(R.id.tv_date);
        nextButton = rootView.findViewById(R.id.iv_next);
        dayPager = rootView.findViewById(R.id.vp_day);
        totalDistanceText = rootView.findViewById(R.id.tv_total_distance);
        distanceValue = rootView.findViewById(R.id.tv_distance_value);
        distanceUnit = rootView.findViewById(R.id.tv_distance_unit);
        totalCalcText = rootView.findViewById(R.id.tv_total_calc);
        calcValue = rootView.findViewById(R.id.tv_calc_value);
        infoLayout = rootView.findViewById(R.id.ll_info);
        goalLayout = (RelativeLayout) rootView.findViewById(R.id.rl_goal);
        goalValue = (TextView) rootView.findViewById(R.id.tv_goal_value);
        progressText = (TextView) rootView.findViewById(R.id.tv_progress);
        circleProgress = (CircleProgress3) rootView.findViewById(R.id.cp_progress);
        walkLayout = (RelativeLayout) rootView.findViewById(R.id.rl_walk);
        walkGoalLayout = (RelativeLayout) rootView.findViewById(R.id.rl_walk_goal);
        walkGoalValue = (TextView) rootView.findViewById(R.id.tv_walk_goal_value);
        walkView = (StepWalkView) rootView.findViewById(R.id.sv_walk);
        walkDesText = (TextView) rootView.findViewById(R.id.tv_walk_des);
        dateText.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        goalLayout.setOnClickListener(this);
        walkGoalLayout.setOnClickListener(this);
        dayPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.logTagged(TAG, "onPageSelected" + position + "size  = " + dataList.size());
                // Keeps currentPosition in step with the pager so the response handlers store data
                // on this page.
                currentPosition = position;
                // Positions past the end of the list are ignored.
                if (dataList != null && position <= dataList.size() - 1) {
                    if (type == 0) {
                        //根据当前界面天的位置 进行更新,更新当前选中的天
                        StepDay day = (StepDay) dataList.get(position);
                        // Only the day type changes date on a swipe. For the other types date
                        // keeps the argument value or the last picked value.
                        date = day.getDate();
                        dateText.setText(DateUtils.formatDateString(date, StepDayFragment.this.getString(R.string.app_date_format)));
                        presenter.requestDayStepData(date, 1000);
                        ((StepDetailActivity) getActivity()).refreshFragments(0, date);

                    } else if (type == 1) {
                        StepDay day = (StepDay) dataList.get(position);
                        startDate = day.getDate();
                        //当前的结束日期
                        endDate = DateUtils.addDays(6, startDate);
                        long curT = DateUtils.toTimestamp(startDate, "yyyy-MM-dd");
                        long endT = DateUtils.toTimestamp(endDate, "yyyy-MM-dd");
                        // The header shows the start and end of the week, each formatted from its
                        // timestamp with app_date_format3 and joined by a dash.
                        dateText.setText(DateUtils.formatTimestamp(curT + "", context.getString(R.string.app_date_format3)) + "-" + DateUtils.formatTimestamp(endT + "", context.getString(R.string.app_date_format3)));
                        presenter.requestWeekStepData(startDate, endDate, 1000);
                    } else if (type == 2) {
                        StepDay day = (StepDay) dataList.get(position);
                        startDate = day.getDate();
                        int days = DateUtils.getDaysInMonth(startDate);
                        // A month that starts on day N with 31 days ends on day N+30.
                        endDate = DateUtils.addDays(days - 1, startDate);
                        long curT = DateUtils.toTimestamp(startDate, "yyyy-MM-dd");
                        dateText.setText(DateUtils.formatTimestamp(curT + "", context.getString(R.string.app_date_format2)));
                        presenter.requestMonthStepData(startDate, endDate, 1000);
                    } else if (type == 3) {
                        StepDay day = (StepDay) dataList.get(position);
                        startDate = day.getDate();
                        endDate = DateUtils.getYearEndDate(startDate);
                        long curT = DateUtils.toTimestamp(startDate, "yyyy-MM-dd");
                        dateText.setText(DateUtils.formatYear(curT + ""));
                        presenter.requestYearStepData(startDate, endDate, 1000);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * Stores the day result on the page at currentPosition and marks it as loaded. With a positive
     * step count it fills distance, calories, progress and the hourly walk bars. Otherwise it
     * clears them.
     */
    @Override
    public void onResponseDayStepData(HealthStepDetailData data) {
        //day
        Logger.logTagged(TAG, "onResponseDayStepData" + data.toString());
        // The result goes to whichever page is current when it arrives.
        if (dataList != null && currentPosition <= dataList.size() - 1) {
            //多天的数据哪一天。
            StepDay bean = (StepDay) dataList.get(currentPosition);
            bean.setStepData(data);
            bean.setFlag(true);
            dayAdapter.notifyDataSetChanged();
        }
        int step = data.getStep();
        if (step > 0) {
            double distance = data.getDistance();
            if (!metric) {
                //英制
                distance = distance * 0.62137;
            }
            distanceValue.setText(LanguageUtils.formatDecimal(distance, 2) + "");
            distanceUnit.setText(metric ? getString(R.string.string_distance_unit) : getString(R.string.string_distance_unit_metric));
            calcValue.setText(LanguageUtils.formatDecimal(data.getCalorie(), 2) + "");
            // The result is rounded and not capped: 3750 steps with a goal of 5000 give 75, and
            // 12000 steps give 240.
            int progress = Math.round(step * 1.0f / stepGoal * 100);
            progressText.setText(progress + "%");
            circleProgress.setValue(progress);
            //这是腿部活动
            List<ColumnChartView.ValueBean> dayList = data.getDataList();
            List values = new ArrayList();
            int limit;
            // Builds exactly 24 hourly slots. A slot is 1 when the first entry whose time divided
            // by 60 equals that hour has data at or above walkGoal. For example, time 615 falls in
            // hour 10, and data 120 against a goal of 100 sets it to 1.
            for (int i = 0; i < 24; i++) {
                boolean has = false;
                for (ColumnChartView.ValueBean bean : dayList) {
                    int hour = bean.getTime() / 60;
                    limit = bean.getData();
                    if (hour == i) {
                        if (limit >= walkGoal) {
                            values.add(1);
                        } else values.add(0);
                        has = true;
                        // Only the first entry found for an hour counts. Entries whose hour is 24
                        // or more never match any slot.
                        break;
                    }
                }
                if (!has) {
                    values.add(0);
                }
            }
            // Passes 100 along with the 24 slot values.
            walkView.setData(values, 100);
        } else {
            resetStepViews();
        }
    }

    /**
     * Handles week, month and year totals, so only distance and calories change here. The goal
     * ring and walk views are hidden for these types by updateViewsForType.
     */
    @Override
    public void onResponseWeekOrMonthStepData(HealthStepDetailData data) {
        Logger.logTagged(TAG, "onResponseDayStepData" + data.toString());
        if (dataList != null && currentPosition <= dataList.size() - 1) {
            StepDay bean = (StepDay) dataList.get(currentPosition);
            //设置数据模型 而且已经有数据
            bean.setStepData(data);
            bean.setFlag(true);
            // The adapter notified must be the one initPagers created for this type. Types 1 and 2
            // pick their own adapter, and every other type falls to the year adapter.
            if (type == 1) {
                weekAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                monthAdapter.notifyDataSetChanged();
            } else {
                yearAdapter.notifyDataSetChanged();
            }
        }
        int step = data.getStep();
        if (step > 0) {
            double distance = data.getDistance();
            if (!metric) {
                distance = distance * 0.62137;
            }
            //距离数值
            distanceValue.setText(LanguageUtils.formatDecimal(distance, 2) + "");
            //距离单位
            distanceUnit.setText(metric ? getString(R.string.string_distance_unit) : getString(R.string.string_distance_unit_metric));
            //卡路里数值
            calcValue.setText(LanguageUtils.formatDecimal(data.getCalorie(), 2) + "");
        } else {
            resetStepViews();
        }
    }


    /**
     * The presenter receives this fragment as its WearDataCallback, which is how the onResponse
     * methods get called.
     */
    @Override
    protected HealthPresenter createPresenter() {
        return new HealthDataPresenter3(StepDayFragment.this);
    }


    /**
     * The blood, heart, sleep, oxygen and glucose responses belong to WearDataCallback, but this
     * step screen has no views for them, so they are left empty.
     */
    @Override
    public void onResponseDayBloodData(HealthBloodDetailData data) {

    }

    @Override
    public void onResponseDayHeartData(HealthHeartDetailData data) {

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

    // 获取不同类型数据时候使用的方法
    @Override
    public void onResponseWeekOrMonthBloodData(HealthBloodDetailData data) {

    }

    @Override
    public void onResponseWeekOrMonthHeartData(HealthHeartDetailData data) {

    }

    @Override
    public void onResponseWeekOrMonthSleepData(HealthSleepDetailData data) {

    }

    @Override
    public void onResponseWeekOrMonthOxygenData(HealthOxygenDetailData data) {

    }

    @Override
    public void onResponseWeekOrMonthGlucoseData(HealthGlucoseDetailData data) {

    }


    /**
     * Builds the page list oldest first and selects the newest page, or the argument day for type
     * 0. Days get 1000 pages, weeks 1000, months 36 and years 11, each stepped back from today or
     * from startDate.
     */
    protected void initPagers() {
        dataList = new ArrayList<>();
        Logger.logInfo(TAG, "init pager " + type);
        if (type == 0) {
            StepDay day;
            // Defaults to today's page at index 999 when date matches none of the 1000 days.
            currentPosition = 999;
            for (int i = 999; i >= 0; i--) {
                day = new StepDay();
                //距今天 i 天前的日期
                String date = DateUtils.getDateFromToday(-i, "yyyy-MM-dd");
                day.setDate(date);
                if (this.date != null && this.date.equals(date)) {
                    // Page index is 999 - i, so a day three days ago (i = 3) lands on index 996.
                    currentPosition = 999 - i;
                }
                dataList.add(day);
            }
            dayAdapter = new StepDayAdapter(context, dataList);
            dayPager.setAdapter(dayAdapter);
            dayPager.setCurrentItem(currentPosition);
            // A new pager already shows item 0, so selecting 0 fires no onPageSelected. This
            // branch loads the day and updates the header itself. Any other index gets loaded
            // through the page listener.
            if (currentPosition == 0) {
                dateText.setText(DateUtils.formatDateString(date, getString(R.string.app_date_format)));
                presenter.requestDayStepData(date, 1000);
                ((StepDetailActivity) getActivity()).refreshFragments(0, date);
            }
        } else if (type == 1) {
            currentPosition = 999;
            for (int i = 999; i >= 0; i--) {
                StepDay day = new StepDay();
                // Each week page starts 7*i days before startDate, so index 999 is the week
                // initDates computed and index 998 starts seven days earlier.
                String date = DateUtils.addDays(-i * 7, startDate);
                day.setDate(date);
                dataList.add(day);
            }
            weekAdapter = new StepWeekAdapter(context, dataList);
            // A touch on a week page reports its date to the activity as type 1. The month and
            // year listeners below do the same with 2 and 3.
            weekAdapter.setListener(new StepYearAdapter.OnTouchListener() {
                @Override
                public void onTouch(String date) {
                    ((StepDetailActivity) getActivity()).refreshFragments(1, date);
                }
            });
            dayPager.setAdapter(weekAdapter);
            dayPager.setCurrentItem(currentPosition);
        } else if (type == 2) {
            // 36 monthly pages, the last being the month that starts at startDate.
            currentPosition = 35;
            for (int i = 35; i >= 0; i--) {
                StepDay day = new StepDay();
                String date = DateUtils.addMonths(-i, startDate);
                day.setDate(date);
                dataList.add(day);
            }
            monthAdapter = new StepMonthAdapter(context, dataList);
            monthAdapter.setListener(new StepYearAdapter.OnTouchListener() {
                @Override
                public void onTouch(String date) {
                    ((StepDetailActivity) getActivity()).refreshFragments(2, date);
                }
            });
            dayPager.setAdapter(monthAdapter);
            dayPager.setCurrentItem(currentPosition);
        } else if (type == 3) {
            // 11 yearly pages, the last being the year that starts at startDate.
            currentPosition = 10;
            for (int i = 10; i >= 0; i--) {
                StepDay day = new StepDay();
                String date = DateUtils.addYears(-i, startDate);
                day.setDate(date);
                dataList.add(day);
            }
            yearAdapter = new StepYearAdapter(context, dataList);
            yearAdapter.setListener(new StepYearAdapter.OnTouchListener() {
                @Override
                public void onTouch(String date) {
                    ((StepDetailActivity) getActivity()).refreshFragments(3, date);
                }
            });
            dayPager.setAdapter(yearAdapter);
            dayPager.setCurrentItem(currentPosition);
        }

    }

    /**
     * 根据类型更新页面
     */
    protected void updateViewsForType() {
        // Day mode shows totals with the goal and walk sections. The other modes show averages and
        // hide those sections as INVISIBLE, which keeps their layout space.
        if (type == 0) {
            totalDistanceText.setText(context.getString(R.string.app_total_distance));
            totalCalcText.setText(context.getString(R.string.total_consumption));
            goalLayout.setVisibility(View.VISIBLE);
            walkLayout.setVisibility(View.VISIBLE);
            walkDesText.setVisibility(View.VISIBLE);
        } else {
            totalDistanceText.setText(context.getString(R.string.app_avg_distance));
            totalCalcText.setText(context.getString(R.string.app_avg_calorie));
            goalLayout.setVisibility(View.INVISIBLE);
            walkLayout.setVisibility(View.INVISIBLE);
            walkDesText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs initDates first because initPagers needs startDate for types 1 to 3. It loads both
     * goals before the pagers so the first day response already uses the saved values. It sets
     * text on views that initWidgets finds.
     */
    @Override
    protected void initData() {
        //initData 初始化日期
        initDates();
        //1. 获取用户设置的计步目标
        stepGoal = (int) SPUtils.getUserPreference(context, "step_goal", 5000);
        goalValue.setText(stepGoal + "");
        //2. 获取用户设置的腿部目标
        walkGoal = (int) SPUtils.getUserPreference(context, "walk_goal2", 100);
        walkGoalValue.setText(walkGoal + "");
        //3.更新类型
        updateViewsForType();
        initPagers();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the ids below are checked.
        super.onClick(v);
        if (v.getId() == R.id.tv_date) {
            // Opens the picker on date. For types 1 to 3 that is the argument or last picked date,
            // not the page shown.
            showDatePicker(date);
        } else if (v.getId() == R.id.iv_pre) {
            //切换到上一页
            if (currentPosition > 0) {
                currentPosition--;
                dayPager.setCurrentItem(currentPosition);
            }
        } else if (v.getId() == R.id.iv_next) {
            //点击切换到未来的数据
            if (currentPosition < dataList.size() - 1) {
                currentPosition++;
                dayPager.setCurrentItem(currentPosition);
            }
        } else if (v.getId() == R.id.rl_goal) {
            showStepGoalDialog(stepGoal);
        } else if (v.getId() == R.id.rl_walk_goal) {
            showWalkGoalDialog(walkGoal);
        }
    }


    /**
     * 供详情界面使用，北页面切换调用
     * 1. 根据type 滚动到对应的天
     * 2.修改页面重新加载数据
     */
    public void scrollToDate(int type, String date) {
        // Acts only when the incoming type differs from this fragment's own type, so the fragment
        // that reported a change does not scroll itself. Page matching follows the same rules as
        // the date picker listener, and a date with no matching page leaves the pager where it is.
        Logger.logInfo(TAG, "type = " + type + " this type = " + this.type);
        if (this.type != type) {
            if (dataList != null && dataList.size() > 0) {
                this.date = date;
                int position = dayPager.getCurrentItem();
                if (this.type == 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (((StepDay) dataList.get(i)).getDate().equals(date)) {
                            position = i;
                            break;
                        }
                    }
                } else if (this.type == 1) {
                    //选中天的所在周
                    long curT = DateUtils.toTimestamp(date, "yyyy-MM-dd");
                    for (int i = 0; i < dataList.size(); i++) {
                        String beginDate = ((StepDay) dataList.get(i)).getDate();
                        String endDate = DateUtils.addDays(6, beginDate);
                        long beginT = DateUtils.toTimestamp(beginDate, "yyyy-MM-dd");
                        long endT = DateUtils.toTimestamp(endDate, "yyyy-MM-dd");
                        Logger.logInfo(TAG, "beginT = " + beginT + "endT = " + endT + "curT = " + curT);
                        if (curT >= beginT && curT <= endT) {
                            position = i;
                            break;
                        }
                    }
                } else if (this.type == 2) {
                    //选中月份
                    long curT = DateUtils.toTimestamp(date, "yyyy-MM-dd");
                    for (int i = 0; i < dataList.size(); i++) {
                        String beginDate = ((StepDay) dataList.get(i)).getDate();
                        String endDate = DateUtils.addDays(DateUtils.getDaysInMonth(beginDate) - 1, beginDate);
                        long beginT = DateUtils.toTimestamp(beginDate, "yyyy-MM-dd");
                        long endT = DateUtils.toTimestamp(endDate, "yyyy-MM-dd");
                        if (curT >= beginT && curT <= endT) {
                            position = i;
                            break;
                        }
                    }
                } else {
                    // Any type other than 0, 1 or 2 is treated as the year type here.
                    for (int i = 0; i < dataList.size(); i++) {
                        //遍历当前
                        //当前的开始日期
                        String beginDate = ((StepDay) dataList.get(i)).getDate();
                        //当前的结束日期
                        String endDate = DateUtils.getYearEndDate(beginDate);
                        //循环起始时间
                        long curT = DateUtils.toTimestamp(beginDate, "yyyy-MM-dd");
                        long beginT = DateUtils.toTimestamp(endDate, "yyyy-MM-dd");
                        long endT = DateUtils.toTimestamp(date, "yyyy-MM-dd");
                        if (endT >= curT && endT <= beginT) {
                            position = i;
                            break;
                        }
                    }
                }
                dayPager.setCurrentItem(position);
            }
        }
    }

    //重置步数相关界面
    protected void resetStepViews() {
        // Clears the summary to "--", sets the ring to 0 and redraws 24 empty hourly slots. The
        // distance unit is only refreshed when that view exists.
        distanceValue.setText("--");
        if (distanceUnit != null)
            distanceUnit.setText(getString(metric ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
        calcValue.setText("--");
        progressText.setText("--");
        circleProgress.setValue(0);
        List values = new ArrayList();
        for (int i = 0; i < 24; i++) {
            values.add(0);
        }
        walkView.setData(values, 100);
    }
}
