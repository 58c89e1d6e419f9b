/*
 * Shows the sport records for a chosen day, week or month, with totals for distance, calories,
 * count and duration. The user can step through periods, filter by sport type from a popup, and
 * pull down to ask the connected device for a sync. Every change of period, tab or type goes
 * through loadSportData, which asks the presenter for the matching date range, filtered when
 * selectedSportType is not -1. The presenter replies through onSportDataLoaded or onEmptyData,
 * which refresh the totals and the list and rebuild the type choices. Sync results and new detail
 * records trigger a reload when they fall inside the period on screen.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.SportAdapter;
import com.lanremex.WearPro.adapter.SportTypePopupAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.bean.dao.SportDetailData;
import com.lanremex.WearPro.bean.sport.SportTypeEntity;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.event.DataSyncManager;
import com.lanremex.WearPro.event.MessageEvent;
import com.lanremex.WearPro.presenter.contract.SportPresenter;
import com.lanremex.WearPro.presenter.contract.SportView;
import com.lanremex.WearPro.presenter.impl.SportHistoryPresenterImpl;
import com.lanremex.WearPro.util.DateUtils;
import com.lanremex.WearPro.util.DensityUtils;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.SpUtils;
import com.lanremex.WearPro.widgets.CustomPopup;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class SportHistoryActivity extends BaseBluetoothDataActivity<SportPresenter> implements SportView,
        SportAdapter.SportItemListener, OnTabSelectListener, OnRefreshListener {
    private static final String TAG = SportHistoryActivity.class.getName();
    private ConstraintLayout emptyLayout;
    private RecyclerView sportListRecyclerView;
    private RefreshLayout refreshLayout;
    private ImageView sportTypeIcon;
    /**
     * The same value is also the tab index: initViews selects tab dateMode, and onTabSelect stores
     * the tapped position here.
     */
    private int dateMode; //日期模式;0:天 1:周 2:月

    private TextView sportTypeText, selectDayText, totalDistanceText, totalDistanceUnitText,
            sportListDescText, totalCountText, totalDurationText, totalCalorieText;
    /**
     * -1 means no filter, which is the all-sports entry. Any other value is a sport type code that
     * also indexes the sport_detail_type string array.
     */
    private int selectedSportType = -1;
    private SportAdapter sportAdapter;
    private List<SportDetailData> sportDetailList = new ArrayList<>();
    private List<SportTypeEntity> sportTypeList = new ArrayList<>();
    private CustomPopup popupWindow;
    private String selectedDay; // 天模式下的所选日期
    private String weekStartDay; // 周模式下的所选周起始日，有别于selectedDay
    private String weekEndDay;  // 周模式的结束日期
    private String monthStartDay; // 月模式下的起始日期
    private String monthEndDay; // 月模式下的结束日期
    /**
     * Set once in initCurrentDate from today. The turn_right handler refuses to move past them, so
     * the newest selectable day, week and month stay fixed while the screen is open.
     */
    private long selectedDayTime, weekEndTime, monthEndTime; // 设置所能选中最大日期的时间戳
    /**
     * Shared by the day arithmetic and the range helpers, so every date string passed to the
     * presenter and DateUtils has this one pattern. Locale.ENGLISH keeps the digits ASCII.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Set when a pull-to-refresh sync is sent and cleared by the success or time-out message, so a
     * second pull sends nothing while a sync is pending.
     */
    private boolean isRefreshing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_history;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initViews() {
        SegmentTabLayout segmentTabLayout = findViewById(R.id.sport_date_tabLayout);
        refreshLayout = findViewById(R.id.health_refreshLayout);
        sportListRecyclerView = findViewById(R.id.sport_list_recyclerView);
        selectDayText = findViewById(R.id.sport_select_day_tv);
        totalDistanceText = findViewById(R.id.total_distance_value);
        totalDistanceUnitText = findViewById(R.id.total_distance_unit);
        totalCountText = findViewById(R.id.total_count_value);
        totalDurationText = findViewById(R.id.total_duration_value);
        totalCalorieText = findViewById(R.id.total_calorie_value);
        sportTypeText = findViewById(R.id.sport_type);
        sportTypeIcon = findViewById(R.id.sport_type_iv);
        emptyLayout = findViewById(R.id.sport_list_empty_layout);
        sportListDescText = findViewById(R.id.sport_list_desc);

        // The tab order must match the dateMode values: 0 for day, 1 for week, 2 for month.
        String[] tabTitles = new String[3];
        tabTitles[0] = getString(R.string.string_day);
        tabTitles[1] = getString(R.string.string_week);
        tabTitles[2] = getString(R.string.string_month);
        segmentTabLayout.setTabData(tabTitles);
        segmentTabLayout.setCurrentTab(dateMode);

        findViewById(R.id.turn_right).setOnClickListener(this);
        findViewById(R.id.turn_left).setOnClickListener(this);
        sportTypeText.setOnClickListener(this);
        sportTypeIcon.setOnClickListener(this);
        segmentTabLayout.setOnTabSelectListener(this);
        findViewById(R.id.sport_history_list_back).setOnClickListener(this);

        sportAdapter = new SportAdapter(context, sportDetailList);
        sportAdapter.setOnItemClickListener(this);
        refreshLayout.a(this);
        refreshLayout.b(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        sportListRecyclerView.setLayoutManager(layoutManager);
        sportListRecyclerView.setAdapter(sportAdapter);
    }

    @Override
    public void onSportDetailData(SportDetailData data) {
        super.onSportDetailData(data);
        long time = data.getSportTimes();
        int sportType = data.getSportType();
        // In day mode the record's time is formatted to yyyy-MM-dd and compared as a string with
        // selectedDay.
        if (dateMode == 0 && !TextUtils.isEmpty(selectedDay) &&
                selectedDay.equals(DateUtils.formatTime(time, "yyyy-MM-dd")) &&
                (selectedSportType == -1 || selectedSportType == sportType)) {
            if (selectedSportType == -1) {
                presenter.querySportData(selectedDay, selectedDay);
            } else {
                presenter.querySportDataByType(selectedDay, selectedDay, selectedSportType);
            }
        } else if (dateMode == 1 && !TextUtils.isEmpty(weekStartDay) && !TextUtils.isEmpty(weekEndDay) &&
                DateUtils.parseTime(weekStartDay, "yyyy-MM-dd") <= time && DateUtils.parseTime(getNextDay(weekEndDay), "yyyy-MM-dd") > time &&
                (selectedSportType == -1 || selectedSportType == sportType)) {
            if (selectedSportType == -1) {
                presenter.querySportData(weekStartDay, weekEndDay);
            } else {
                presenter.querySportDataByType(weekStartDay, weekEndDay, selectedSportType);
            }

        } else if (dateMode == 2 && !TextUtils.isEmpty(monthStartDay) && !TextUtils.isEmpty(monthEndDay) &&
                DateUtils.parseTime(monthStartDay, "yyyy-MM-dd") <= time && DateUtils.parseTime(getNextDay(monthEndDay), "yyyy-MM-dd") > time &&
                (selectedSportType == -1 || selectedSportType == sportType)) {
            if (selectedSportType == -1) {
                presenter.querySportData(monthStartDay, monthEndDay);
            } else {
                presenter.querySportDataByType(monthStartDay, monthEndDay, selectedSportType);
            }
        }
    }

    @Override
    public void onTabSelect(int position) {
        // The tab position is taken directly as the date mode. The date label is updated before
        // the query, so it already shows the new period.
        dateMode = position;
        updateDateText();
        loadSportData();
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onSportTypesCleared() {
        sportTypeList.clear();
        selectedSportType = -1;
        sportTypeList.add(new SportTypeEntity(-1, getString(R.string.string_all_sport)));
    }

    @Override
    public void onSportTypesLoaded(List<SportDetailData> data) {
        List<Integer> typeList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (!typeList.contains(data.get(i).getSportType())) {
                typeList.add(data.get(i).getSportType());
            }
        }
        Collections.sort(typeList);
        sportTypeList.clear();
        selectedSportType = -1;
        sportTypeList.add(new SportTypeEntity(-1, getString(R.string.string_all_sport)));
        for (int i = 0; i < typeList.size(); i++) {
            int type = typeList.get(i);
            if (type >= 0) {
                sportTypeList.add(new SportTypeEntity(type, getResources().getStringArray(R.array.sport_detail_type)[type]));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSportData();
    }

    @Override
    protected void initData(Bundle bundle) {
        updateDistanceUnit();
        initCurrentDate();
        updateDateText();
        if (presenter != null) {
            presenter.querySportTypes();
        }
        loadSportData();
    }

    private void updateDistanceUnit() {
        // The "metric" preference defaults to true. onSportDataLoaded reads the same key.
        boolean metric = (boolean) SpUtils.get(context, "metric", true);
        totalDistanceUnitText.setText(getString(metric ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
    }

    private void initCurrentDate() {
        // All three ranges are computed from today, so switching tabs first shows the week and
        // month that contain today.
        selectedDay = DateUtils.formatDay(new Date());
        updateWeekRange(selectedDay);
        updateMonthRange(selectedDay);
        selectedDayTime = DateUtils.getDayMillis(selectedDay);
        weekEndTime = DateUtils.getDayMillis(weekEndDay);
        monthEndTime = DateUtils.getDayMillis(monthEndDay);
    }

    @SuppressLint("SetTextI18n")
    private void updateDateText() {
        if (dateMode == 0) {
            // The day label swaps dashes for slashes. The week label joins the two slashed days
            // with '-'. The month label takes the year from monthStartDay and the month from
            // monthEndDay, giving year-month.
            selectDayText.setText(selectedDay.replace("-", "/"));
        } else if (dateMode == 1) {
            selectDayText.setText(weekStartDay.replace("-", "/") + "-" + weekEndDay.replace("-", "/"));
        } else if (dateMode == 2) {
            selectDayText.setText(monthStartDay.split("-")[0] + "-" + monthEndDay.split("-")[1]);
        }
    }

    @Override
    protected SportPresenter createPresenter() {
        return new SportHistoryPresenterImpl(this);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onSportDataLoaded(List<SportDetailData> data) {
        super.onSportDataLoaded(data);
        emptyLayout.setVisibility(View.GONE);
        sportListRecyclerView.setVisibility(View.VISIBLE);
        sportListDescText.setVisibility(View.VISIBLE);
        int duration = 0;
        double calorie = 0, distance = 0;
        for (SportDetailData sportDetailBean : data) {
            duration += sportDetailBean.getDuration();
            calorie += sportDetailBean.getCalorie();
            distance += sportDetailBean.getDistance();
        }
        boolean metric = (boolean) SpUtils.get(context, "metric", true);
        totalDistanceText.setText(String.format(Locale.ENGLISH, "%.1f", metric ? (distance * 1.0 / 1000) : (distance * 1.0 / 1000 * 0.62137)));
        totalDistanceUnitText.setText(getString(metric ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
        totalCalorieText.setText(String.format(Locale.ENGLISH, "%.1f", calorie));
        totalCountText.setText(String.valueOf(data.size()));
        totalDurationText.setText(String.format(Locale.ENGLISH, "%.1f", duration * 1.0 / 3600));
        // sportDetailList is the list handed to the adapter at construction, so it is refilled in
        // place rather than replaced.
        sportDetailList.clear();
        sportDetailList.addAll(data);
        sportAdapter.notifyDataSetChanged();

        // Rebuilds the popup choices from the records just shown, and may drop a filter that no
        // longer matches.
        updateSportTypes(data);
    }

    @Override
    public void onEmptyData() {
        super.onEmptyData();
        Logger.d(TAG, "onResponseSportEmptyData");
        totalDistanceText.setText("0.0");
        totalCalorieText.setText("0.0");
        totalCountText.setText("0");
        totalDurationText.setText("0");
        sportDetailList.clear();
        sportAdapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.VISIBLE);
        sportListRecyclerView.setVisibility(View.GONE);
        sportListDescText.setVisibility(View.GONE);
        updateSportTypes(new ArrayList<>());
    }

    /**
     * Builds the sorted distinct types found in the data. If the selected type is not among them,
     * the filter falls back to all-sports and the label is reset.
     */
    private void updateSportTypes(List<SportDetailData> data) {
        List<Integer> typeList = new ArrayList<>();
        for (SportDetailData sportDetailBean : data) {
            int sportType = sportDetailBean.getSportType();
            if (!typeList.contains(sportType)) {
                typeList.add(sportType);
            }
        }

        Collections.sort(typeList);
        boolean wasFiltered = false;
        // Example: with type 5 selected and no data returned, wasFiltered becomes true, the type
        // becomes -1 and one unfiltered reload follows. The next pass cannot reload again, because
        // the filter is now -1.
        if (typeList.isEmpty() || !typeList.contains(selectedSportType)) {
            wasFiltered = selectedSportType != -1;
            selectedSportType = -1;
            sportTypeText.setText(getString(R.string.string_all_sport));
        }

        // While a filter is active the data holds only that type, so the choices are rebuilt only
        // when unfiltered. This keeps the full list in the popup.
        if (selectedSportType == -1) {
            sportTypeList.clear();
            sportTypeList.add(new SportTypeEntity(-1, getString(R.string.string_all_sport)));
            for (int i = 0; i < typeList.size(); i++) {
                int type = typeList.get(i);
                if (type >= 0) {
                    sportTypeList.add(new SportTypeEntity(type, getResources().getStringArray(R.array.sport_detail_type)[type]));
                }
            }
        }
        if (wasFiltered) {
            loadSportData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.turn_left:
                if (dateMode == 0) {
                    selectedDay = getPreviousDay(selectedDay);
                } else if (dateMode == 1) {
                    updateWeekRange(getPreviousDay(weekStartDay));
                } else if (dateMode == 2) {
                    updateMonthRange(getPreviousDay(monthStartDay));
                }
                updateDateText();
                loadSportData();
                break;
            case R.id.turn_right:
                if (dateMode == 0) {
                    // turn_right takes the day after the current end. If that day is later than
                    // the fixed cap, a toast is shown and nothing changes. In week or month mode,
                    // the day after the end falls in the next period, and updateWeekRange or
                    // updateMonthRange builds that whole range.
                    String toMillis = getNextDay(selectedDay);
                    if (DateUtils.getDayMillis(toMillis) > selectedDayTime) {
                        Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedDay = toMillis;
                } else if (dateMode == 1) {
                    String toMillis = getNextDay(weekEndDay);
                    if (DateUtils.getDayMillis(toMillis) > weekEndTime) {
                        Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    updateWeekRange(toMillis);
                } else if (dateMode == 2) {
                    String toMillis = getNextDay(monthEndDay);
                    if (DateUtils.getDayMillis(toMillis) > monthEndTime) {
                        Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    updateMonthRange(toMillis);
                }
                updateDateText();
                loadSportData();
                break;
            case R.id.sport_type_iv:
            case R.id.sport_type:
                showTypePopup(sportTypeText);
                break;
            case R.id.sport_history_list_back:
                finish();
                break;
        }


    }

    /**
     * Every reload passes through here, and nothing happens when presenter is null. Day mode sends
     * selectedDay as both the start and the end of the range.
     */
    private void loadSportData() {
        if (presenter != null) {
            if (dateMode == 0) {
                if (selectedSportType == -1) {
                    presenter.querySportData(selectedDay, selectedDay);
                } else {
                    presenter.querySportDataByType(selectedDay, selectedDay, selectedSportType);
                }
            } else if (dateMode == 1) {
                if (selectedSportType == -1) {
                    presenter.querySportData(weekStartDay, weekEndDay);
                } else {
                    presenter.querySportDataByType(weekStartDay, weekEndDay, selectedSportType);
                }
            } else if (dateMode == 2) {
                if (selectedSportType == -1) {
                    presenter.querySportData(monthStartDay, monthEndDay);
                } else {
                    presenter.querySportDataByType(monthStartDay, monthEndDay, selectedSportType);
                }
            }
        }
    }

    public static void start(Context c) {
        Intent intent = new Intent(c, SportHistoryActivity.class);
        c.startActivity(intent);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getMessage();
        switch (action) {
            case "receive_data_success":
                isRefreshing = false;
                refreshLayout.a(true);
                loadSportData();
                break;
            case "receive_data_time_out":
                isRefreshing = false;
                refreshLayout.a(false);
                break;
        }
    }

    /**
     * If parsing fails, the stack trace is printed and the calendar keeps the current time. The
     * result is then the day before now.
     */
    private String getPreviousDay(String day) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(mFormat.parse(day)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return mFormat.format(calendar.getTime());
    }

    /**
     * Mirror of getPreviousDay, stepping one day forward, with the same fallback to now when
     * parsing fails.
     */
    private String getNextDay(String day) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(mFormat.parse(day)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return mFormat.format(calendar.getTime());
    }

    /**
     * Any day inside a week yields that week's start and end as given by DateUtils. If parsing
     * fails, the old values are kept.
     */
    private void updateWeekRange(String day) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(mFormat.parse(day)));
            weekStartDay = mFormat.format(DateUtils.getWeekStart(calendar.getTime()));
            weekEndDay = mFormat.format(DateUtils.getWeekEnd(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.i(TAG, "mWeekStartDay = " + weekStartDay + " ; mWeekEndDay = " + weekEndDay);
    }

    /**
     * Same as updateWeekRange, but uses the month bounds from DateUtils.
     */
    private void updateMonthRange(String day) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(mFormat.parse(day)));
            monthStartDay = mFormat.format(DateUtils.getMonthStart(calendar.getTime()));
            monthEndDay = mFormat.format(DateUtils.getMonthEnd(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.i(TAG, "mMonthStartDay = " + monthStartDay + " ; mMonthEndDay = " + monthEndDay);
    }

    @Override
    public void onItemClick(List<SportDetailData> realDataList, int position) {
        SportDetailData data = realDataList.get(position);
        SportDetailActivity.start(context, new Gson().toJson(data), true);
    }

    /**
     * Does nothing if the popup is already open. The height is 50dp per entry, capped at six rows,
     * so eight entries give 300dp and scroll inside the popup's list. The arrow icon points up
     * while the popup is open and down again on dismiss.
     */
    private void showTypePopup(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        CustomPopup.Builder builder = new CustomPopup.Builder(this);
        builder.setBackgroundAlpha(0.95f);
        builder.setView(R.layout.popup_list);
        builder.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(context, 50f) * Math.min(sportTypeList.size(), 6));
        builder.setAnimationStyle(R.style.Pop_Anim_Down);
        builder.setViewCreatedListener((v, layoutResId) -> {
            RecyclerView recyclerView = v.findViewById(R.id.popup_data_list);
            SportTypePopupAdapter sportTypePopupAdapter = new SportTypePopupAdapter(this,
                    sportTypeList, selectedSportType);
            recyclerView.setAdapter(sportTypePopupAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            sportTypePopupAdapter.setOnItemClickListener((list, position) -> {
                // Picking an entry sets the filter and the label, reloads with the new filter,
                // then closes the popup.
                selectedSportType = sportTypeList.get(position).getType();
                sportTypeText.setText(((SportTypeEntity) list.get(position)).getSportName());
                loadSportData();
                popupWindow.dismiss();
            });
        });
        builder.setOutsideTouchable(true);
        popupWindow = builder.create();
        popupWindow.showAsDropDown(view);
        popupWindow.setOnDismissListener(() -> sportTypeIcon.setImageResource(R.mipmap.icon_down));
        sportTypeIcon.setImageResource(R.mipmap.icon_up);

    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (isRefreshing) {
            return;
        }
        if (DataSyncManager.getInstance().isSyncing()) {
            return;
        }
        if (DeviceManager.getInstance().getConnectState() == 2) {
            isRefreshing = true;
            EventBus.c().b(new MessageEvent("receive_step_data_start"));
            // the sync request depends on the connected device's platform
            if (DeviceManager.getInstance().getDeviceType() == 1 || DeviceManager.getInstance().getDeviceType() == 3 ||
                    DeviceManager.getInstance().getDeviceType() == 7) {
                EventBus.c().b(new MessageEvent("auto_syn_ble_data"));
            } else if (DeviceManager.getInstance().getDeviceType() == 9) {
                EventBus.c().b(new MessageEvent("auto_syn_frk_data"));
            } else if (DeviceManager.getInstance().getDeviceType() == 2) {
                EventBus.c().b(new MessageEvent("auto_syn_mtk_data"));
            } else if (DeviceManager.getInstance().getDeviceType() == 6) {
                EventBus.c().b(new MessageEvent("auto_syn_tjd_data"));
            } else if (DeviceManager.getInstance().getDeviceType() == 4) {
                EventBus.c().b(new MessageEvent("auto_syn_he_tang_data"));
            }
        } else {
            this.refreshLayout.a(false);
            showToast(getString(R.string.please_connect_device_first));
        }
    }

}
