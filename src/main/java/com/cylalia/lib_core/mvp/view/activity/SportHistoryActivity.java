/*
 * Shows the user's workout history for one day, week or month, with totals for distance, calories,
 * count and duration, plus a list of workouts that opens a detail screen when tapped. The selected
 * tab and the stored date bounds drive requestSportData2, which asks the presenter for the records
 * in the current range, with an optional sport type filter. The presenter answers through the
 * onResponse callbacks, which fill the totals, the adapter-backed list and the sport type choices.
 * Arrow buttons move the range back or forward, but never past the period that contains the day
 * the screen opened. Pull-to-refresh posts EventBus sync events for the connected wearable, and a
 * success or timeout event ends the refresh, reloading the range on success.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import com.flyco.tablayout.SegmentTabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.SportAdapter;
import com.cylalia.lib_core.adapter.SportTypePopupAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.sport.SportTypeEntity;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.mvp.presenter.SportDataPresenter3;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ScreenUtils;
import com.cylalia.lib_core.widgets.CustomPopupWindow;

import app.refresh.contract.RefreshLayout;
import app.contract.HealthDataView12;
import app.contract.WearPresenter3;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.device.WearBleManager;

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

public class SportHistoryActivity extends BaseBluetoothDataActivity<WearPresenter3> implements HealthDataView12, SportAdapter.ItemClickListener, OnTabSelectListener, OnRefreshListener {

    private static final String TAG = "SportHistoryActivity";
    private SportAdapter sportAdapter;
    /**
     * Backing list shared with sportAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same list.
     */
    private List<SportDetailData> mSportDetails = new ArrayList<>();
    private TextView totalDistanceText;

    private TextView distanceUnitText;

    private TextView totalCountText;
    private TextView totalDurationText;
    private TextView totalCalorieText;
    private TextView sportTypeText;
    private TextView selectDayText;
    private ConstraintLayout emptyLayout;
    private TextView sportListDescText;
    private ImageView sportTypeIcon;
    private CustomPopupWindow typePopup;
    /**
     * Sport type filter. -1 means all types; any other value is passed as the third argument of
     * requestSportData.
     */
    private int mSportType = -1;
    private RecyclerView sportRecyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Choices shown in the type popup. The list always starts with the -1 "all" entry and is
     * rebuilt by onResponseAllSportData, onResponseAllSportEmptyData and updateSportTypes.
     */
    private List<SportTypeEntity> mSportTypes = new ArrayList<>();
    /**
     * The selected day and the week and month bounds are yyyy-MM-dd strings in dateFormat. Each
     * pair of bounds is recomputed together from any day inside its period.
     */
    private String mSelectDay;
    private String mWeekStartDay;
    private String mWeekEndDay;
    private String mMonthStartDay;
    private String mMonthEndDay;
    /**
     * Locale.ENGLISH keeps the digits ASCII, so strings produced here parse back with the same
     * pattern.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * 0 is day, 1 is week and 2 is month, following the tab order set in initData2.
     */
    private int mSelectTab;
    /**
     * Set once in initDate from the start-up day, week end and month end. onClick refuses to move
     * forward past these, so the latest reachable period is the one containing the day the screen
     * opened.
     */
    private long mDayEndTimestamp;
    private long mWeekDayEndTimestamp;
    private long mMonthDayEndTimestamp;
    /**
     * True from the moment onRefresh posts sync events until a success or timeout event arrives.
     * It blocks overlapping pulls.
     */
    private boolean isRefreshing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_history;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        updateDistanceUnit();
        initDate();
        updateSelectDayText();
        if (presenter != null) {
            presenter.requestAllSportData();
        }
        requestSportData2();
    }

    /**
     * Returns the day before the given yyyy-MM-dd string. If parsing fails, the error is only
     * printed and the calendar keeps the current time, so the result is the day before now.
     */
    private String previousDay(String mSelectDay) {
        Calendar yesterday = Calendar.getInstance();
        try {
            Date date = dateFormat.parse(mSelectDay);
            yesterday.setTime(Objects.requireNonNull(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        yesterday.add(Calendar.DATE, -1);
        return dateFormat.format(yesterday.getTime());
    }

    /**
     * Mirror of previousDay that moves one day forward, with the same fallback to the current time
     * on a parse error.
     */
    private String nextDay(String mSelectDay) {
        Calendar yesterday = Calendar.getInstance();
        try {
            Date date = dateFormat.parse(mSelectDay);
            yesterday.setTime(Objects.requireNonNull(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        yesterday.add(Calendar.DATE, 1);
        return dateFormat.format(yesterday.getTime());
    }

    /**
     * Stores the first and last day of the week containing the given day, as computed by
     * DateUtils. On a parse error both fields keep their previous values.
     */
    private void updateWeekStartAt_endDayAt(String mSelectDay) {
        Calendar yesterday = Calendar.getInstance();
        try {
            Date date = dateFormat.parse(mSelectDay);
            yesterday.setTime(Objects.requireNonNull(date));
            mWeekStartDay = dateFormat.format(DateUtils.getWeekStart(yesterday.getTime()));
            mWeekEndDay = dateFormat.format(DateUtils.getWeekEnd(yesterday.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.logInfo(TAG, "mWeekStartDay = " + mWeekStartDay + " ; mWeekEndDay = " + mWeekEndDay);
    }

    /**
     * Same as the week version, for the month containing the given day; a parse error leaves the
     * month bounds unchanged.
     */
    private void updateMonthStartAt_endDayAt(String mSelectDay) {
        Calendar yesterday = Calendar.getInstance();
        try {
            Date date = dateFormat.parse(mSelectDay);
            yesterday.setTime(Objects.requireNonNull(date));
            mMonthStartDay = dateFormat.format(DateUtils.getMonthStart(yesterday.getTime()));
            mMonthEndDay = dateFormat.format(DateUtils.getMonthEnd(yesterday.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.logInfo(TAG, "mMonthStartDay = " + mMonthStartDay + " ; mMonthEndDay = " + mMonthEndDay);
    }

    /**
     * Anchors all three ranges on today and records their end timestamps, which later cap forward
     * navigation.
     */
    private void initDate() {
        mSelectDay = DateUtils.formatDate(new Date());
        updateWeekStartAt_endDayAt(mSelectDay);
        updateMonthStartAt_endDayAt(mSelectDay);
        mDayEndTimestamp = DateUtils.dateToMillis(mSelectDay);
        mWeekDayEndTimestamp = DateUtils.dateToMillis(mWeekEndDay);
        mMonthDayEndTimestamp = DateUtils.dateToMillis(mMonthEndDay);
    }

    private void updateDistanceUnit() {
        // Reads the "metric" preference, defaulting to true when unset. The same key decides the
        // distance conversion in onResponseSportListData.
        boolean metricType = (boolean) SPUtils.get(context, "metric", Boolean.TRUE);
        distanceUnitText.setText(getString(metricType ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Label format per tab: the day tab shows the date with slashes, and the week tab shows start
     * and end joined by a dash. The month tab shows the year taken from the start bound and the
     * month number taken from the end bound, which lie in the same month.
     */
    private void updateSelectDayText() {
        if (mSelectTab == 0) {
            selectDayText.setText(mSelectDay.replace("-", "/"));
        } else if (mSelectTab == 1) {
            selectDayText.setText(mWeekStartDay.replace("-", "/") + "-" + mWeekEndDay.replace("-", "/"));
        } else if (mSelectTab == 2) {
            selectDayText.setText(mMonthStartDay.split("-")[0] + "-" + mMonthEndDay.split("-")[1]);
        }
    }

    @Override
    protected void initData2() {
        SegmentTabLayout sportDateTabLayout = findViewById(R.id.sport_date_tabLayout);
        refreshLayout = findViewById(R.id.health_refreshLayout);
        sportRecyclerView = findViewById(R.id.sport_list_recyclerView);
        selectDayText = findViewById(R.id.sport_select_day_tv);
        totalDistanceText = findViewById(R.id.total_distance_value);
        distanceUnitText = findViewById(R.id.total_distance_unit);
        totalCountText = findViewById(R.id.total_count_value);
        totalDurationText = findViewById(R.id.total_duration_value);
        totalCalorieText = findViewById(R.id.total_calorie_value);
        sportTypeText = findViewById(R.id.sport_type);
        sportTypeIcon = findViewById(R.id.sport_type_iv);
        emptyLayout = findViewById(R.id.sport_list_empty_layout);
        sportListDescText = findViewById(R.id.sport_list_desc);
        // Tab positions 0, 1 and 2 set here are the values that mSelectTab and onTabSelect use for
        // day, week and month.
        sportDateTabLayout.setTabData(new String[]{getString(R.string.string_day), getString(R.string.string_week), getString(R.string.string_month)});
        sportDateTabLayout.setCurrentTab(mSelectTab);
        findViewById(R.id.turn_right).setOnClickListener(this);
        findViewById(R.id.turn_left).setOnClickListener(this);
        sportTypeText.setOnClickListener(this);
        sportTypeIcon.setOnClickListener(this);
        sportDateTabLayout.setOnTabSelectListener(this);
        findViewById(R.id.sport_history_list_back).setOnClickListener(this);
        sportAdapter = new SportAdapter(context, mSportDetails);
        sportAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // Disables the list's own vertical scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        sportRecyclerView.setLayoutManager(linearLayoutManager);
        sportRecyclerView.setAdapter(sportAdapter);

    }

    @Override
    protected WearPresenter3 createPresenter() {
        return new SportDataPresenter3(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base class can still handle these views.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.sport_history_list_back) {
            finish();
        } else if (id == R.id.turn_left) {
            // Going back: for week and month, the day before the current start lies in the
            // previous period, so recomputing from it shifts the whole range back by one period.
            if (mSelectTab == 0) {
                mSelectDay = previousDay(mSelectDay);
            } else if (mSelectTab == 1) {
                updateWeekStartAt_endDayAt(previousDay(mWeekStartDay));
            } else if (mSelectTab == 2) {
                updateMonthStartAt_endDayAt(previousDay(mMonthStartDay));
            }
            updateSelectDayText();
            requestSportData2();
        } else if (id == R.id.turn_right) {
            // Going forward: the candidate is the day after the current day or period end. If its
            // timestamp is beyond the cap set in initDate, a toast is shown and nothing is
            // requested. Example: on the week tab with the current week shown, the day after the
            // week end exceeds mWeekDayEndTimestamp, so the move is refused.
            if (mSelectTab == 0) {
                String nextDay = nextDay(mSelectDay);
                if (DateUtils.dateToMillis(nextDay) > mDayEndTimestamp) {
                    Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mSelectDay = nextDay;
                }
            } else if (mSelectTab == 1) {
                String nextDay = nextDay(mWeekEndDay);
                if (DateUtils.dateToMillis(nextDay) > mWeekDayEndTimestamp) {
                    Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    updateWeekStartAt_endDayAt(nextDay);
                }
            } else if (mSelectTab == 2) {
                String nextDay = nextDay(mMonthEndDay);
                if (DateUtils.dateToMillis(nextDay) > mMonthDayEndTimestamp) {
                    Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    updateMonthStartAt_endDayAt(nextDay);
                }
            }
            updateSelectDayText();
            requestSportData2();
        } else if (id == R.id.sport_type || id == R.id.sport_type_iv) {
            showTypePopup(sportTypeText);
        }
    }

    @Override
    public void onItemClick(List list, int position) {
        SportDetailData sportDetailData = (SportDetailData) list.get(position);
        // serializeSpecialFloatingPointValues lets NaN or infinite values in the record be written
        // out instead of making Gson throw. The detail screen receives the record as JSON text.
        Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        String gsonData = gson.toJson(sportDetailData);
        SportDetailActivity.startSportDetail(context, gsonData, true);
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        // Only these two event types end a refresh. Both clear isRefreshing, and only a successful
        // sync reloads the current range.
        switch (event.getType()) {
            case "receive_data_success":
                isRefreshing = false;
                refreshLayout.finishRefresh(true);
                requestSportData2();
                break;
            case "receive_data_time_out":
                isRefreshing = false;
                refreshLayout.finishRefresh(false);
                break;
            default:
                break;

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Returns without finishing the spinner when a sync is already running here or when
        // HealthSyncManager reports synced.
        if (isRefreshing || HealthSyncManager.getInstance().isSynced()) {
            return;
        }
        // Any connect state other than 2 ends the refresh as failed and asks the user to connect a
        // device.
        if (WearBleManager.getInstance().getConnectState() != 2) {
            this.refreshLayout.finishRefresh(false);
            showToast(getString(R.string.please_connect_device_first));
            return;
        }
        // After the start event, the sync event to post is chosen by device type. For a type not
        // listed below, only the start event is posted, and isRefreshing stays true until a
        // success or timeout event arrives.
        isRefreshing = true;
        EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
        // the sync event depends on the connected device family
        if (WearBleManager.getInstance().getDeviceType() == 1
                || WearBleManager.getInstance().getDeviceType() == 3
                || WearBleManager.getInstance().getDeviceType() == 7) {
            EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_ble_data"));
        } else if (WearBleManager.getInstance().getDeviceType() == 9
                || WearBleManager.getInstance().getDeviceType() == 10) {
            EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_frk_data"));
        } else if (WearBleManager.getInstance().getDeviceType() == 2) {
            EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_mtk_data"));
        } else if (WearBleManager.getInstance().getDeviceType() == 6) {
            EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_tjd_data"));
        } else if (WearBleManager.getInstance().getDeviceType() == 4) {
            EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_he_tang_data"));
        }
    }

    /**
     * Picks the range for the current tab: the single day for tab 0, the week bounds for 1 and the
     * month bounds for 2. The three-argument call adds the type filter when one is set. Nothing is
     * requested while there is no presenter.
     */
    private void requestSportData2() {
        if (presenter != null) {
            if (mSelectTab == 0) {
                if (mSportType == -1) {
                    presenter.requestSportData(mSelectDay, mSelectDay);
                } else {
                    presenter.requestSportData(mSelectDay, mSelectDay, mSportType);
                }
            } else if (mSelectTab == 1) {
                if (mSportType == -1) {
                    presenter.requestSportData(mWeekStartDay, mWeekEndDay);
                } else {
                    presenter.requestSportData(mWeekStartDay, mWeekEndDay, mSportType);
                }
            } else if (mSelectTab == 2) {
                if (mSportType == -1) {
                    presenter.requestSportData(mMonthStartDay, mMonthEndDay);
                } else {
                    presenter.requestSportData(mMonthStartDay, mMonthEndDay, mSportType);
                }
            }
        }
    }

    @Override
    public void onResponseAllSportEmptyData() {
        mSportTypes.clear();
        mSportType = -1;
        mSportTypes.add(new SportTypeEntity(-1, getString(R.string.string_all_sport)));
    }

    @Override
    public void onResponseAllSportData(List list) {
        // Collects the distinct sport types of all records and sorts them ascending, so the popup
        // order is stable. Example: types 3, 1, 3 become [1, 3].
        List<Integer> mSportTypeTemp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!mSportTypeTemp.contains(((SportDetailData) list.get(i)).getSportType())) {
                mSportTypeTemp.add(((SportDetailData) list.get(i)).getSportType());
            }
        }
        Collections.sort(mSportTypeTemp);

        mSportTypes.clear();
        mSportType = -1;
        mSportTypes.add(new SportTypeEntity(-1, getString(R.string.string_all_sport)));
        for (int i = 0; i < mSportTypeTemp.size(); i++) {
            int type = mSportTypeTemp.get(i);
            // Negative types are not listed, so -1 stays unique to the "all" entry.
            if (type >= 0) {
                mSportTypes.add(new SportTypeEntity(type, SportTypeManager.getInstance().lookupTypeName(type)));
            }
        }
    }

    @Override
    public void onResponseSportData(SportDetailData sportDetailData) {
        super.onResponseSportData(sportDetailData);
        long timestamp = sportDetailData.getSportTimes();
        int sportType = sportDetailData.getSportType();
        // Day tab: the record's timestamp, formatted as yyyy-MM-dd, must equal the selected day.
        if (mSelectTab == 0 && !TextUtils.isEmpty(mSelectDay)
                && mSelectDay.equals(DateUtils.formatMillis(timestamp, "yyyy-MM-dd"))) {
            if (mSportType == -1 || mSportType == sportType) {
                if (mSportType == -1) {
                    presenter.requestSportData(mSelectDay, mSelectDay);
                } else {
                    presenter.requestSportData(mSelectDay, mSelectDay, mSportType);
                }
                return;
            }
        }
        // Week tab: the record counts when start of week <= timestamp < start of the day after the
        // week end, so anything on the last day is included.
        if (mSelectTab == 1 && !TextUtils.isEmpty(mWeekStartDay) && !TextUtils.isEmpty(mWeekEndDay)
                && DateUtils.parseMillis(mWeekStartDay, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseMillis(nextDay(mWeekEndDay), "yyyy-MM-dd") > timestamp) {
            if (mSportType == -1 || mSportType == sportType) {
                if (mSportType == -1) {
                    presenter.requestSportData(mWeekStartDay, mWeekEndDay);
                } else {
                    presenter.requestSportData(mWeekStartDay, mWeekEndDay, mSportType);
                }
                return;
            }
        }

        // Same half-open test as the week tab, using the month bounds.
        if (mSelectTab == 2 && !TextUtils.isEmpty(mMonthStartDay) && !TextUtils.isEmpty(mMonthEndDay)
                && DateUtils.parseMillis(mMonthStartDay, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseMillis(nextDay(mMonthEndDay), "yyyy-MM-dd") > timestamp) {
            if (mSportType == -1 || mSportType == sportType) {
                if (mSportType == -1) {
                    presenter.requestSportData(mMonthStartDay, mMonthEndDay);
                } else {
                    presenter.requestSportData(mMonthStartDay, mMonthEndDay, mSportType);
                }
            }
        }
    }

    @Override
    public void onResponseSportEmptyData() {
        super.onResponseSportEmptyData();
        Logger.logTagged(TAG, "onResponseSportEmptyData");
        totalDistanceText.setText("0.0");
        totalCalorieText.setText("0.0");
        totalCountText.setText("0");
        totalDurationText.setText("0");
        mSportDetails.clear();
        sportAdapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.VISIBLE);
        sportRecyclerView.setVisibility(View.GONE);
        sportListDescText.setVisibility(View.GONE);
        updateSportTypes(new ArrayList<>());
    }

    @Override
    public void onResponseSportListData(List list) {
        // Totals are summed over every record in the returned range before anything is displayed.
        super.onResponseSportListData(list);
        emptyLayout.setVisibility(View.GONE);
        sportRecyclerView.setVisibility(View.VISIBLE);
        sportListDescText.setVisibility(View.VISIBLE);
        double totalCalorie = 0;
        double totalDistance = 0;
        int totalDuration = 0;
        for (int i = 0; i < list.size(); i++) {
            totalDuration += ((SportDetailData) list.get(i)).getDuration();
            totalCalorie += ((SportDetailData) list.get(i)).getCalorie();
            totalDistance += ((SportDetailData) list.get(i)).getDistance();
        }

        // Worked example for the distance line below: a sum of 5000 gives "5.0" when metric, and
        // 3.1 (5.0 × 0.62137) otherwise. The unit label is then set from the same flag.
        boolean metricType = (boolean) SPUtils.get(context, "metric", Boolean.TRUE);

        // meters to km, or to miles when not metric
        totalDistanceText.setText(String.format(Locale.ENGLISH, "%.1f", 1.0 * totalDistance / 1000 * (metricType ? 1 : 0.62137)));
        distanceUnitText.setText(getString(metricType ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
        totalCalorieText.setText(String.format(Locale.ENGLISH, "%.1f", totalCalorie));
        totalCountText.setText(String.valueOf(list.size()));
        // Duration is summed as an int and shown divided by 3600 with one decimal; for example,
        // 5400 becomes "1.5".
        totalDurationText.setText(String.format(Locale.ENGLISH, "%.1f", 1.0 * totalDuration / 3600));
        // The list is replaced in place rather than reassigned, because the adapter holds this
        // list.
        mSportDetails.clear();
        mSportDetails.addAll(list);
        sportAdapter.notifyDataSetChanged();
        updateSportTypes(list);
    }

    /**
     * Keeps the filter and the popup choices consistent with the records just shown.
     */
    private void updateSportTypes(List list) {
        List<Integer> sportTypeTemps = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SportDetailData sportDetailData = (SportDetailData) list.get(i);
            int sportType = sportDetailData.getSportType();
            if (sportTypeTemps.contains(sportType)) {
                continue;
            }
            sportTypeTemps.add(sportType);
        }
        Collections.sort(sportTypeTemps);

        // If the filter's type does not appear in the result, or nothing was returned, the filter
        // falls back to "all". A reload is issued only when a real filter was cleared, so the
        // follow-up response with -1 does not trigger another reload.
        if (sportTypeTemps.isEmpty() || !sportTypeTemps.contains(mSportType)) {
            boolean wasFiltered = mSportType != -1;
            mSportType = -1;
            sportTypeText.setText(getString(R.string.string_all_sport));
            if (wasFiltered) {
                requestSportData2();
            }
        }
        // Choices are rebuilt only from an unfiltered result, which holds every type in the range.
        // A filtered result would hold a single type and shrink the popup.
        if (mSportType == -1) {
            mSportTypes.clear();
            mSportTypes.add(new SportTypeEntity(-1, getString(R.string.string_all_sport)));
            for (int i = 0; i < sportTypeTemps.size(); i++) {
                int type = sportTypeTemps.get(i);
                if (type >= 0) {
                    mSportTypes.add(new SportTypeEntity(type, SportTypeManager.getInstance().lookupTypeName(type)));
                }
            }
        }
    }

    @Override
    public void onResponseAppConfigSuccess(AppConfigData appConfigData) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        requestSportData2();
    }

    @Override
    public void onTabSelect(int position) {
        mSelectTab = position;
        updateSelectDayText();
        requestSportData2();
    }

    @Override
    public void onTabReselect(int position) {
    }

    private void showTypePopup(View v) {
        // A second tap while the popup is open is ignored.
        if (typePopup != null && typePopup.isShowing()) {
            return;
        }
        typePopup = new CustomPopupWindow.PopupBuilder(this)
                .setBackgroundAlpha(0.95f)
                .setLayoutResource(R.layout.popup_list)
                .setSize(-1, ScreenUtils.dp2px(context, 50.0f) * Math.min(mSportTypes.size(), 6))
                .setAnimationStyle(R.style.Pop_Anim_Down)
                .setChildViewCallback((view, pos) -> showTypeList(view, pos))
                .setTouchable(true)
                .build();
        typePopup.showAsDropDown(v);
        // The arrow points up while the popup is open and is restored on dismiss.
        typePopup.setOnDismissListener(() -> resetTypeArrow());
        sportTypeIcon.setImageResource(R.mipmap.icon_up);
    }

    private void showTypeList(View parentView, int mPosition) {
        RecyclerView typeListView = parentView.findViewById(R.id.popup_data_list);
        // The adapter gets the current filter along with the choices.
        SportTypePopupAdapter sportTypePopupAdapter = new SportTypePopupAdapter(this, mSportTypes, mSportType);
        typeListView.setAdapter(sportTypePopupAdapter);
        typeListView.setLayoutManager(new LinearLayoutManager(context));
        sportTypePopupAdapter.setOnItemClickListener((list, position) -> onSportTypeSelected(list, position));
    }

    private void resetTypeArrow() {
        sportTypeIcon.setImageResource(R.mipmap.icon_down);
    }

    private void onSportTypeSelected(List list, int position) {
        // Stores the chosen type, updates the label, reloads the range and then closes the popup.
        mSportType = mSportTypes.get(position).getType();
        sportTypeText.setText(((SportTypeEntity) list.get(position)).getSportName());
        requestSportData2();
        typePopup.dismiss();
    }


}
