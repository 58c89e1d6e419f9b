/*
 * Shows totals and a list of workout records for a chosen day, week or month, with an optional
 * sport-type filter, and starts a watch sync when the user pulls to refresh. Arrow clicks, tab
 * changes, filter picks, login results, metric changes and sync-success events all lead to
 * reloadSportData, which asks the presenter for the range and type now shown. The presenter
 * answers through the HealthDataView12 callbacks: list data fills the totals and the shared
 * sportDetails list, empty data zeroes them, and the all-sport callback rebuilds the sportTypes
 * choices used by the popup. initData sets the date fields through initDates before the first date
 * text update or reload.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import app.refresh.contract.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.SportAdapter;
import com.cylalia.lib_core.adapter.SportTypePopupAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.sport.SportTypeEntity;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.mvp.presenter.SportDataPresenter3;
import com.cylalia.lib_core.mvp.view.activity.SportDetailActivity;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.ScreenUtils;
import com.cylalia.lib_core.widgets.CustomPopupWindow;

import app.contract.HealthDataView12;
import app.contract.WearPresenter3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import app.device.WearBleManager;

/**
 * The fragment itself is the listener for tabs, list items and pull-to-refresh, so it passes this
 * in initWidgets. selectedSportType -1 means no type filter.
 */
public class SportDataFragment extends BaseBluetoothDataFragment<WearPresenter3> implements HealthDataView12, OnTabSelectListener, SportAdapter.ItemClickListener, OnRefreshListener {

    private static final String TAG = SportDataFragment.class.getSimpleName();
    // 选择的日期
    private String selectedDate;
    // 今天日期
    private String todayDate;
    // 选择的起始日期
    private String weekStartDay;
    // 选择的结束日期
    private String weekEndDay;
    // 选择的月份
    private String monthStartDay;
    /**
     * Last day of the shown month. With monthStartDay it bounds month queries and the month test
     * in onResponseSportData. Every date string in these fields uses the yyyy-MM-dd form of
     * dateFormat.
     */
    private String monthEndDay;

    // 选择的运动类型，-1 全部
    private int selectedSportType = -1;

    // 当前日期UI
    private TextView selectDayText;

    // 今天的时间上限
    private long dayLimit;
    // 当周最后一天
    private long weekLimit;
    // 当月最后一天
    private long monthLimit;

    // 当前tab下标
    private int tabIndex;

    // 运动总距离
    private TextView distanceValueText;
    private TextView distanceUnitText;
    // 运动总次数
    private TextView countValueText;
    // 运动总时长
    private TextView durationValueText;
    // 运动总卡路里
    private TextView calorieValueText;
    // 运动类型
    private TextView sportTypeText;
    // 运动类型箭头
    private ImageView sportTypeImage;

    /**
     * Backing list shared with sportAdapter. It is cleared and refilled in place with matching
     * notify calls rather than replaced, because the adapter keeps this same reference.
     */
    private List sportDetails = new ArrayList<>();
    /**
     * Choices for the sport-type popup. Each rebuild puts the all-sports entry with type -1 first
     * and leaves out negative types found in the data.
     */
    private List sportTypes = new ArrayList<>();

    private SportAdapter sportAdapter;

    private RefreshLayout refreshLayout;

    // 弹出框
    private CustomPopupWindow sportTypePopup;

    private RecyclerView sportListView;

    /**
     * Shown in place of sportListView and listDescText when the range has no records.
     */
    private ConstraintLayout emptyLayout;

    private TextView listDescText;

    // 时间戳转指定格式
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    // 前一天的日期
    private String previousDay(String date) {
        // If the string fails to parse, the calendar keeps the current time, so the result is the
        // day before today rather than the day before the input.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, -1);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Used both to step forward and, in onResponseSportData, to get the exclusive upper bound of a
     * range: the start of the day after its last day.
     */
    private String nextDay(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, 1);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Resets the selection to today and sets the forward limits. dayLimit is today, weekLimit is
     * the last day of the current week and monthLimit is the last day of the current month, each
     * as millis from DateUtils.parseDateMillis. onClick tests each forward step against these, so
     * the user can page up to the current period but not past it.
     */
    private void initDates() {
        // 初始化时间
        selectedDate = todayDate = DateUtils.formatDate(new Date());

        // 当周第一天
        updateWeekRange(selectedDate);

        // 当月第一天
        updateMonthRange(selectedDate);

        // 最大一天限制
        dayLimit = DateUtils.parseDateMillis(selectedDate);
        weekLimit = DateUtils.parseDateMillis(weekEndDay);
        monthLimit = DateUtils.parseDateMillis(monthEndDay);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sport_data;
    }

    @Override
    protected WearPresenter3 createPresenter() {
        return new SportDataPresenter3(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResponseBind() {
        // After a bind, the filter returns to all sports and the popup choices shrink to that
        // single entry until onResponseAllSportData or updateSportTypes rebuilds them.
        super.onResponseBind();
        sportTypeText.setText(getString(R.string.string_all_sport));
        selectedSportType = -1;
        sportTypes.clear();
        sportTypes.add(new SportTypeEntity(-1, getString(R.string.string_all_sport)));
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        SegmentTabLayout tabLayout = rootView.findViewById(R.id.sport_date_tabLayout);
        refreshLayout = rootView.findViewById(R.id.health_refreshLayout);
        sportListView = rootView.findViewById(R.id.sport_list_recyclerView);
        selectDayText = rootView.findViewById(R.id.sport_select_day_tv);
        distanceValueText = rootView.findViewById(R.id.total_distance_value);
        distanceUnitText = rootView.findViewById(R.id.total_distance_unit);
        countValueText = rootView.findViewById(R.id.total_count_value);
        durationValueText = rootView.findViewById(R.id.total_duration_value);
        calorieValueText = rootView.findViewById(R.id.total_calorie_value);
        sportTypeText = rootView.findViewById(R.id.sport_type);
        sportTypeImage = rootView.findViewById(R.id.sport_type_iv);
        emptyLayout = rootView.findViewById(R.id.sport_list_empty_layout);
        listDescText = rootView.findViewById(R.id.sport_list_desc);

        // The order of these titles fixes the meaning of tabIndex: 0 is day, 1 is week, 2 is
        // month.
        tabLayout.setTabData(new String[]{getString(R.string.string_day), getString(R.string.string_week), getString(R.string.string_month)});
        // 当前项
        tabLayout.setCurrentTab(tabIndex);
        // Both arrows and both parts of the type picker (label and icon) are handled by this
        // fragment's onClick.
        rootView.findViewById(R.id.turn_right).setOnClickListener(this);
        rootView.findViewById(R.id.turn_left).setOnClickListener(this);
        sportTypeText.setOnClickListener(this);
        sportTypeImage.setOnClickListener(this);

        tabLayout.setOnTabSelectListener(this);
        // The adapter gets the sportDetails list itself, so later in-place changes to it appear
        // after the notify calls.
        sportAdapter = new SportAdapter(context, sportDetails);
        sportAdapter.setOnItemClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        // Only pull-down is used; it starts a watch sync, not a paged load.
        refreshLayout.setEnableLoadMore(false);
        // 不能滑动，和行布局实现一样的效果
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        sportListView.setLayoutManager(layoutManager);
        sportListView.setAdapter(sportAdapter);
    }

    @Override
    protected void initData() {
        // 选择公制或者英制
        updateUnitText();
        // The dates must exist before updateDateText and reloadSportData read them.
        initDates();
        updateDateText();
        if (presenter != null) {
            // Fetches all records once so that onResponseAllSportData can build the type choices.
            // The range query below fills the list.
            presenter.requestAllSportData();
        }
        reloadSportData();
    }

    @Override
    public void onLoginFail() {
        super.onLoginFail();
        // Both login outcomes requery the current range and type.
        reloadSportData();
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        reloadSportData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Day mode steps back one day. Week and month modes take the day before the current range
        // start and recompute the range around it, which lands on the previous week or month.
        if (id == R.id.turn_left) {
            if (tabIndex == 0) {
                selectedDate = previousDay(selectedDate);
            } else if (tabIndex == 1) {
                updateWeekRange(previousDay(weekStartDay));
            } else if (tabIndex == 2) {
                updateMonthRange(previousDay(monthStartDay));
            }
            updateDateText();
            reloadSportData();
        } else if (id == R.id.turn_right) {
            if (tabIndex == 0) {
                String date = nextDay(selectedDate);
                // A forward step is refused with a toast once the next day passes the limit from
                // initDates. For example, in week mode the day after the current week's weekEndDay
                // exceeds weekLimit, so the current week is the last one reachable.
                if (DateUtils.parseDateMillis(date) > dayLimit) {
                    Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedDate = date;
            } else if (tabIndex == 1) {
                String date = nextDay(weekEndDay);
                if (DateUtils.parseDateMillis(date) > weekLimit) {
                    Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                    return;
                }
                updateWeekRange(date);
            } else if (tabIndex == 2) {
                String date = nextDay(monthEndDay);
                if (DateUtils.parseDateMillis(date) > monthLimit) {
                    Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                    return;
                }
                updateMonthRange(date);
            }
            updateDateText();
            reloadSportData();
        } else if (id == R.id.sport_type || id == R.id.sport_type_iv) {
            // The text label anchors the popup, whichever of the two views was tapped.
            showSportTypePopup(sportTypeText);
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onItemClick(List data, int position) {
        // The record goes to the detail screen as a Gson JSON string. The cast expects the
        // adapter's list to hold SportDetailData.
        SportDetailData sportDetailData = (SportDetailData) data.get(position);
        Gson gson = new Gson();
        String dataStr = gson.toJson(sportDetailData);
        SportDetailActivity.startSportDetail(context, dataStr, true);
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        switch (event.getType()) {
            //手表传递数据成功
            case "receive_data_success":

                // Sync done: clear the flag set in onRefresh so that another pull is accepted, end
                // the spinner as success, and requery the range to pick up the new data.
                refreshing = false;
                refreshLayout.finishRefresh(true);
                reloadSportData();

                break;
            //接收数据超时
            case "receive_data_time_out":
                // A timeout ends the spinner as failed and does not reload.
                refreshing = false;
                refreshLayout.finishRefresh(false);
                break;
        }
    }

    /**
     * Set when a pull starts a sync and cleared only by the success or timeout event, so later
     * pulls are ignored until one of those arrives.
     */
    private boolean refreshing = false;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 已经在刷新或者健康数据同步中
        if (refreshing || HealthSyncManager.getInstance().isSynced()) {
            return;
        }
        // Syncing starts only when the connect state is 2. A start event is posted first, then a
        // sync request whose event name depends on the device type; any other type gets only the
        // start event, though refreshing is still set.
        if (WearBleManager.getInstance().getConnectState() == 2) {
            refreshing = true;

            EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
            if (WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 3 || WearBleManager.getInstance().getDeviceType() == 7) {
                EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_ble_data"));
            } else if (WearBleManager.getInstance().getDeviceType() == 2) {
                EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_mtk_data"));
            } else if (WearBleManager.getInstance().getDeviceType() == 6) {
                EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_tjd_data"));
            } else if (WearBleManager.getInstance().getDeviceType() == 4) {
                EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_he_tang_data"));
            }
        } else {
            // Not connected: end the pull at once as failed and ask the user to connect first.
            this.refreshLayout.finishRefresh(false);
            showToast(getString(R.string.please_connect_device_first));
        }
    }


    @Override
    public void onResponseAppConfigSuccess(AppConfigData data) {

    }

    @Override
    public void onResponseAllSportData(List list) {
        // Collects the distinct sport types across all records, sorts them ascending and rebuilds
        // sportTypes with the all entry first, dropping negative types. For example, record types
        // 3, 1, 3, -2 give the sorted list -2, 1, 3 and the choices all, 1, 3. The filter value is
        // reset to all.
        List typeList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            if (!typeList.contains(((SportDetailData) list.get(i)).getSportType())) {
                typeList.add(((SportDetailData) list.get(i)).getSportType());
            }
        }

        Collections.sort(typeList);
        sportTypes.clear();
        selectedSportType = -1;
        sportTypes.add(new SportTypeEntity(-1, getString(R.string.string_all_sport)));
        for (int i = 0; i < typeList.size(); i++) {
            int type = (int) typeList.get(i);
            if (type >= 0) {
                sportTypes.add(new SportTypeEntity(type, SportTypeManager.getInstance().lookupTypeName(type)));
            }
        }
    }

    @Override
    public void onResponseAllSportEmptyData() {
        // With no records at all, only the all-sports choice remains.
        sportTypes.clear();
        selectedSportType = -1;
        sportTypes.add(new SportTypeEntity(-1, getString(R.string.string_all_sport)));
    }

    @Override
    public void onResponseSportData(SportDetailData data) {
        super.onResponseSportData(data);
        // A single record changed. The view requeries only if the record falls inside the range
        // now shown and matches the type filter; otherwise nothing happens. Day mode matches by
        // formatting the record time as yyyy-MM-dd and comparing it with selectedDate.
        long sportTime = data.getSportTimes();
        int sportType = data.getSportType();
        // 数据发生变化
        if (tabIndex == 0 && !TextUtils.isEmpty(selectedDate) && selectedDate.equals(DateUtils.formatTime(sportTime, "yyyy-MM-dd"))) {
            if (selectedSportType == -1 || (selectedSportType == sportType)) {
                if (selectedSportType == -1) {
                    presenter.requestSportData(selectedDate, selectedDate);
                } else {
                    presenter.requestSportData(selectedDate, selectedDate, selectedSportType);
                }
                return;
            }

        }
        // Week mode uses a half-open range: from the start of weekStartDay up to, but not
        // including, the start of the day after weekEndDay. A record late on the last day
        // therefore still counts.
        if (tabIndex == 1 && !TextUtils.isEmpty(weekStartDay) && !TextUtils.isEmpty(weekEndDay) && DateUtils.parseTime(nextDay(weekEndDay), "yyyy-MM-dd") > sportTime && DateUtils.parseTime(weekStartDay, "yyyy-MM-dd") <= sportTime) {
            if (selectedSportType == -1 || (selectedSportType == sportType)) {
                if (selectedSportType == -1) {
                    presenter.requestSportData(weekStartDay, weekEndDay);
                } else {
                    presenter.requestSportData(weekStartDay, weekEndDay, selectedSportType);
                }
                return;
            }

        }
        // The same half-open test is applied to the month range.
        if (tabIndex == 2 && !TextUtils.isEmpty(monthStartDay) && !TextUtils.isEmpty(monthEndDay) && DateUtils.parseTime(nextDay(monthEndDay), "yyyy-MM-dd") > sportTime && DateUtils.parseTime(monthStartDay, "yyyy-MM-dd") <= sportTime) {
            if (selectedSportType == -1 || (selectedSportType == sportType)) {
                if (selectedSportType == -1) {
                    presenter.requestSportData(monthStartDay, monthEndDay);
                } else {
                    presenter.requestSportData(monthStartDay, monthEndDay, selectedSportType);
                }
                return;
            }
        }
    }

    @Override
    public void onResponseSportEmptyData() {
        super.onResponseSportEmptyData();
        Logger.logTagged(TAG, "onResponseSportEmptyData");
        // Zero the totals. Distance and calories show one decimal, like the filled case.
        distanceValueText.setText("0.0");
        calorieValueText.setText("0.0");
        countValueText.setText("0");
        durationValueText.setText("0");
        // 清空列表
        int listSize = sportDetails.size();
        // listSize was read before this clear so that the removal notice covers every old row.
        sportDetails.clear();
        sportAdapter.notifyItemRangeRemoved(0, listSize);
        emptyLayout.setVisibility(View.VISIBLE);
        sportListView.setVisibility(View.GONE);
        listDescText.setVisibility(View.GONE);
        // 更新运动类型
        updateSportTypes(new ArrayList<>());
    }

    @Override
    public void onResponseSportListData(List list) {
        super.onResponseSportListData(list);
        Logger.logTagged(TAG, "onResponseSportListData = " + list.toString());
        emptyLayout.setVisibility(View.GONE);
        sportListView.setVisibility(View.VISIBLE);
        listDescText.setVisibility(View.VISIBLE);
        // 运动时间
        int duration = 0;
        // 运动里程
        double distance = 0;
        // 卡路里
        double calorie = 0;
        // Totals are summed over the returned records. Distance is later divided by 1000, duration
        // by 3600, and calories are shown as summed.
        for (int i = 0; i < list.size(); i++) {
            SportDetailData sportDetailData = (SportDetailData) list.get(i);
            duration += sportDetailData.getDuration();
            calorie += sportDetailData.getCalorie();
            distance += sportDetailData.getDistance();
        }
        // 是否使用公制上报
        boolean isMetric = (Boolean) SPUtils.getUserPreference(context, "metric", true);
        // Example: a summed distance of 5000 shows 5.0 in metric mode, and otherwise 5000 / 1000 *
        // 0.62137 = 3.107, shown as 3.1. Locale.ENGLISH keeps the decimal separator a dot.
        distanceValueText.setText(String.format(Locale.ENGLISH, "%.1f", isMetric ? distance * 1.0 / 1000 : distance * 1.0 / 1000 * 0.62137));
        distanceUnitText.setText(getString(isMetric ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
        calorieValueText.setText(String.format(Locale.ENGLISH, "%.1f", calorie));
        countValueText.setText(String.valueOf(list.size()));

        // 时间转换成小时
        double h = duration * 1.0 / 3600;
        // Example: a summed duration of 5400 becomes 5400 / 3600 = 1.5.
        durationValueText.setText(String.format(Locale.ENGLISH, "%.1f", h));

        // 清空列表
        int listSize = sportDetails.size();
        // The old rows are removed and the new ones inserted as two notices, both starting at
        // index 0.
        sportDetails.clear();
        sportAdapter.notifyItemRangeRemoved(0, listSize);

        sportDetails.addAll(list);
        sportAdapter.notifyItemRangeInserted(0, list.size());

        // 更新运动类型
        updateSportTypes(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the calendar day changed while the fragment was away, initData moves the selection to
        // the new today, recomputes the limits and reloads.
        String date = DateUtils.formatDate(new Date());
        if (!date.equals(todayDate)) {
            // 跨天了，初始化数据
            initData();
        }
    }

    @Override
    public void onTabSelect(int pos) {
        // Each mode keeps its own selection (selectedDate, week range, month range), so switching
        // tabs only changes which range is shown and queried.
        tabIndex = pos;
        updateDateText();
        reloadSportData();
    }

    @Override
    public void onTabReselect(int pos) {

    }

    @Override
    public void onMetricChanged() {
        super.onMetricChanged();
        // 调用刷新
        reloadSportData();
    }


    /**
     * Sets weekStartDay and weekEndDay to the bounds of the week containing date, as DateUtils
     * defines a week. On a parse failure both fields keep their previous values.
     */
    private void updateWeekRange(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(date)));
            weekStartDay = dateFormat.format(DateUtils.startOfWeek(calendar.getTime()));
            weekEndDay = dateFormat.format(DateUtils.endOfWeek(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.logInfo(TAG, "mWeekStartDay = " + weekStartDay + " ; mWeekEndDay = " + weekEndDay);
    }

    /**
     * Sets monthStartDay and monthEndDay to the first and last day of the month containing date.
     * On a parse failure both keep their previous values.
     */
    private void updateMonthRange(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(date)));
            monthStartDay = dateFormat.format(DateUtils.startOfMonth(calendar.getTime()));
            monthEndDay = dateFormat.format(DateUtils.endOfMonth(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.logInfo(TAG, "mMonthStartDay = " + monthStartDay + " ; mMonthEndDay = " + monthEndDay);

    }

    //  刷新数据
    private void reloadSportData() {
        // Picks the range from tabIndex. It calls the two-argument query for all sports or the
        // three-argument query for a single type. Nothing is sent while the presenter is null.
        if (presenter != null) {
            if (tabIndex == 0) {
                if (selectedSportType == -1) {
                    presenter.requestSportData(selectedDate, selectedDate);
                } else {
                    presenter.requestSportData(selectedDate, selectedDate, selectedSportType);
                }
            } else if (tabIndex == 1) {
                if (selectedSportType == -1) {
                    presenter.requestSportData(weekStartDay, weekEndDay);
                } else {
                    presenter.requestSportData(weekStartDay, weekEndDay, selectedSportType);
                }
            } else if (tabIndex == 2) {
                if (selectedSportType == -1) {
                    presenter.requestSportData(monthStartDay, monthEndDay);
                } else {
                    presenter.requestSportData(monthStartDay, monthEndDay, selectedSportType);
                }
            }
        }
    }

    // 更新 UI时间显示
    private void updateDateText() {
        // Day shows yyyy/MM/dd, week shows its two ends in that form joined by a dash, and month
        // joins the year of monthStartDay with the month of monthEndDay, giving yyyy-MM.
        if (tabIndex == 0) {
            selectDayText.setText(selectedDate.replace("-", "/"));
        } else if (tabIndex == 1) {
            selectDayText.setText(weekStartDay.replace("-", "/") + "-" + weekEndDay.replace("-", "/"));
        } else if (tabIndex == 2) {
            selectDayText.setText(monthStartDay.split("-")[0] + "-" + monthEndDay.split("-")[1]);
        }
    }

    // 更新 公制和英制
    private void updateUnitText() {
        // 是否使用公制上报
        boolean isMetric = (Boolean) SPUtils.getUserPreference(context, "metric", true);
        // The unit string follows the metric preference, which is taken as true when unset.
        distanceUnitText.setText(getString(isMetric ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
    }

    // 更新运动类型下拉列表
    private void updateSportTypes(List sportData) {
        // If the loaded records do not contain the selected type, the filter falls back to all and
        // the label is reset; an empty list always does this. The choices are rebuilt from these
        // records only when no type is selected, so while a filter is active the earlier choice
        // list stays as it was.
        List typeList = new ArrayList();
        for (int i = 0; i < sportData.size(); i++) {
            SportDetailData sportDetailData = (SportDetailData) sportData.get(i);
            int sportType = sportDetailData.getSportType();
            if (!typeList.contains(sportType)) {
                typeList.add(sportType);
            }
        }

        Collections.sort(typeList);
        if (typeList.isEmpty() || !typeList.contains(selectedSportType)) {
            selectedSportType = -1;
            sportTypeText.setText(getString(R.string.string_all_sport));
        }
        if (selectedSportType == -1) {
            sportTypes.clear();
            sportTypes.add(new SportTypeEntity(-1, getString(R.string.string_all_sport)));
            for (int i = 0; i < typeList.size(); i++) {
                int type = (int) typeList.get(i);
                if (type >= 0) {
                    sportTypes.add(new SportTypeEntity(type, SportTypeManager.getInstance().lookupTypeName(type)));
                }
            }
        }
    }

    //  运动类型
    private void showSportTypePopup(View anchorView) {
        // A tap while the popup is already open is ignored.
        if (sportTypePopup != null && sportTypePopup.isShowing()) {
            return;
        }
        // 根据不同条件来设置选择布局
        CustomPopupWindow.PopupBuilder popupBuilder = new CustomPopupWindow.PopupBuilder(getContext()).setBackgroundAlpha(0.95f).setLayoutResource(R.layout.popup_list);
        // The height is 50dp per choice, capped at six rows. For example, three choices give 150dp
        // and nine choices give 300dp.
        int oneParams = ScreenUtils.dpToPx(context, 50.0f);
        int twoParams = 0;
        if (sportTypes.size() <= 6) {
            twoParams = sportTypes.size();
        } else {
            twoParams = 6;
        }
        sportTypePopup = popupBuilder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, oneParams * twoParams)// 设置大小
                .setAnimationStyle(R.style.Pop_Anim_Down).setChildViewCallback(this::bindPopupList).setTouchable(true).build();// 设置里面的控件事件
        sportTypePopup.showAsDropDown(anchorView);
        // Dismissing the popup restores the down arrow; the up arrow set below marks it as open.
        sportTypePopup.setOnDismissListener(this::resetArrowIcon);
        sportTypeImage.setImageResource(R.mipmap.icon_up);

    }

    private void bindPopupList(View view, int layoutResId) {
        RecyclerView recyclerView = view.findViewById(R.id.popup_data_list);
        // The adapter receives the shared sportTypes list and the current selection. Taps go to
        // selectSportType.
        SportTypePopupAdapter adapter = new SportTypePopupAdapter(getContext(), sportTypes, selectedSportType);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(this::selectSportType);
    }

    private void selectSportType(List data, int position) {
        // The type is read from sportTypes and the label from the list the adapter passed back.
        // Then the range is requeried with the new filter and the popup is closed.
        selectedSportType = ((SportTypeEntity) sportTypes.get(position)).getType();
        sportTypeText.setText(((SportTypeEntity) data.get(position)).getSportName());
        // 刷新新数据
        reloadSportData();
        sportTypePopup.dismiss();
    }

    private void resetArrowIcon() {
        sportTypeImage.setImageResource(R.mipmap.icon_down);
    }

}
