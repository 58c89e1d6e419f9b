/*
 * Shows the user's recorded sport sessions for one day, week or month, with totals for distance,
 * count, duration and calories, a list of sessions and a filter by sport type. loadData sets up
 * the date bounds and asks the presenter for the sport types and the session list. The presenter
 * answers through onSportDetailListReceived, onDataEmpty and onSportTypesLoaded, which fill the
 * views. Arrow clicks, tab changes and filter choices change the shared state (dateMode, the
 * period strings and sportTypeFilter), then call requestData. Pull-to-refresh starts a device sync
 * through message events, and a success event queries the list again.
 */
package com.lanremex.WearPro.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.SportAdapter;
import com.lanremex.WearPro.adapter.SportTypePopupAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataFragment;
import com.lanremex.WearPro.bean.dao.SportDetailData;
import com.lanremex.WearPro.bean.sport.SportTypeEntity;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.event.DataSyncManager;
import com.lanremex.WearPro.event.MessageEvent;
import com.lanremex.WearPro.presenter.contract.SportPresenter;
import com.lanremex.WearPro.presenter.contract.SportView;
import com.lanremex.WearPro.presenter.impl.SportHistoryPresenterImpl;
import com.lanremex.WearPro.utils.DensityUtils;
import com.lanremex.WearPro.utils.DateUtils;
import com.lanremex.WearPro.utils.Logger;
import com.lanremex.WearPro.utils.SpUtils;
import com.lanremex.WearPro.mvp.view.activity.SportDetailActivity;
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

public class SportFragment extends BaseBluetoothDataFragment<SportPresenter> implements SportView, OnTabSelectListener, SportAdapter.SportItemListener, OnRefreshListener {
    private static final String TAG = SportFragment.class.getSimpleName();
    /**
     * The selected day as a "yyyy-MM-dd" string, the same format that sdf parses and that the
     * presenter queries receive.
     */
    private String selectedDay;
    /**
     * Inclusive bounds of the shown week. updateWeek moves them on their own, apart from
     * selectedDay.
     */
    private String weekStartDay, weekEndDay;
    private String monthStartDay, monthEndDay;
    /**
     * 0 is day, 1 is week and 2 is month, matching the tab order set in initData. Every range
     * choice branches on this value.
     */
    private int dateMode;
    /**
     * Set once per loadData from today's date. They cap forward navigation at today, at the end of
     * the current week and at the end of the current month.
     */
    private long maxDayTime, maxWeekTime, maxMonthTime;
    private TextView selectDayTv, totalDistanceTv, totalCountTv, totalDurationTv, totalCalorieTv, sportTypeTv, emptyDescTv, distanceUnitTv;
    private ImageView sportTypeIv;
    private RecyclerView recyclerView;
    private ConstraintLayout emptyLayout;
    private RefreshLayout refreshLayout;
    private SportAdapter sportAdapter;
    private String today;
    private CustomPopup popupWindow;
    /**
     * -1 means all types. Any other value is a sport type code that switches queries to the
     * by-type form.
     */
    private int sportTypeFilter = -1;
    /**
     * The same list instance is given to sportAdapter. It is changed in place and each change is
     * followed by a notify call, so it is never reassigned.
     */
    private List<SportDetailData> dataList = new ArrayList<>();
    private List<SportTypeEntity> sportTypes = new ArrayList<>();
    /**
     * Locale.ENGLISH keeps the digits and separators in this pattern fixed whatever the device
     * locale is.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Set when a refresh starts a sync and cleared by either result event, so overlapping
     * refreshes are ignored.
     */
    private boolean loading = false;

    /**
     * Gathers the distinct type codes in the results and sorts them. Example: types 3, 1, 3 give
     * 1, 3, so the popup lists All, then name[1] and name[3].
     */
    private void updateSportTypes(List<SportDetailData> dataList) {
        List<Integer> sportTypeList = new ArrayList<>();
        for (SportDetailData detailData : dataList) {
            int sportType = detailData.getSportType();
            if (!sportTypeList.contains(sportType))
                sportTypeList.add(sportType);
        }

        Collections.sort(sportTypeList);
        // If the current filter is not among the returned types, it falls back to All and the
        // label is reset. An empty result always triggers this.
        if (sportTypeList.isEmpty() || !sportTypeList.contains(sportTypeFilter)) {
            sportTypeFilter = -1;
            sportTypeTv.setText(getString(R.string.string_all_sport));
        }
        // The popup list is rebuilt only while no filter is active. With a filter set, the list
        // keeps the earlier full set so the user can still pick another type.
        if (sportTypeFilter == -1) {
            sportTypes.clear();
            sportTypes.add(new SportTypeEntity(-1, getString(R.string.string_all_sport)));
            for (int i = 0; i < sportTypeList.size(); i++) {
                int detailType = sportTypeList.get(i);
                // Negative codes have no name entry and are left out.
                if (detailType < 0) {
                    continue;
                }
                // The type code is used directly as the index into the sport_detail_type string
                // array.
                sportTypes.add(new SportTypeEntity(detailType, getResources().getStringArray(R.array.sport_detail_type)[detailType]));
            }
        }
    }

    /**
     * Sets the month bounds around the given day. If parsing fails, the old bounds stay and only
     * the stack trace is printed.
     */
    private void updateMonth(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(sdf.parse(date)));
            monthStartDay = sdf.format(DateUtils.getMonthFirstDay(calendar.getTime()));
            monthEndDay = sdf.format(DateUtils.getMonthLastDay(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.info(TAG, "mMonthStartDay = " + monthStartDay + " ; mMonthEndDay = " + monthEndDay);
    }

    /**
     * If parsing fails, the calendar keeps the current time, so the result is the day before
     * today.
     */
    private String previousDay(String date) {
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(Objects.requireNonNull(sdf.parse(date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.add(Calendar.DAY_OF_MONTH, -1);

        return sdf.format(calendar.getTime());
    }

    /**
     * The mirror of previousDay. A parse failure gives the day after today.
     */
    private String nextDay(String date) {
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(Objects.requireNonNull(sdf.parse(date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.add(Calendar.DAY_OF_MONTH, 1);

        return sdf.format(calendar.getTime());
    }

    /**
     * Must run before updateDateText or requestData, since both read the period strings set here.
     */
    private void initDates() {
        selectedDay = DateUtils.formatDate(new Date());
        // Saved so onResume can notice that the calendar day has changed since the last load.
        today = selectedDay;
        updateWeek(selectedDay);
        updateMonth(selectedDay);
        maxDayTime = DateUtils.dateToMillis(selectedDay);
        // weekEndDay and monthEndDay are set by the two update calls above. These lines depend on
        // that order.
        maxWeekTime = DateUtils.dateToMillis(weekEndDay);
        maxMonthTime = DateUtils.dateToMillis(monthEndDay);
    }

    private void updateWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(sdf.parse(date)));
            weekStartDay = sdf.format(DateUtils.getWeekFirstDay(calendar.getTime()));
            weekEndDay = sdf.format(DateUtils.getWeekLastDay(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.info(TAG, "mWeekStartDay = " + weekStartDay + " ; mWeekEndDay = " + weekEndDay);
    }

    private void updateDistanceUnit() {
        // Reads the "metric" preference, which defaults to true when it is unset.
        boolean isMetric = (boolean) SpUtils.get(context, "metric", true);
        distanceUnitTv.setText(getString(isMetric ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
    }

    @SuppressLint("SetTextI18n")
    private void updateDateText() {
        if (dateMode == 0) {
            selectDayTv.setText(selectedDay.replace("-", "/"));
        } else if (dateMode == 1) {
            selectDayTv.setText(weekStartDay.replace("-", "/") + "-" + weekEndDay.replace("-", "/"));
        } else if (dateMode == 2) {
            // Month mode joins the year from the start bound and the month from the end bound.
            // Both come from the same month, so the text reads "yyyy-MM".
            selectDayTv.setText(monthStartDay.split("-")[0] + "-" + monthEndDay.split("-")[1]);
        }
    }

    /**
     * Picks the range for the current dateMode, then the plain or by-type query. Nothing is sent
     * without a presenter or for any other dateMode value.
     */
    private void requestData() {
        if (null != presenter) {
            if (dateMode == 0) {
                if (sportTypeFilter == -1) {
                    presenter.querySportList(selectedDay, selectedDay);
                } else {
                    presenter.querySportListByType(selectedDay, selectedDay, sportTypeFilter);
                }
            } else if (dateMode == 1) {
                if (sportTypeFilter == -1) {
                    presenter.querySportList(weekStartDay, weekEndDay);
                } else {
                    presenter.querySportListByType(weekStartDay, weekEndDay, sportTypeFilter);
                }
            } else if (dateMode == 2) {
                if (sportTypeFilter == -1) {
                    presenter.querySportList(monthStartDay, monthEndDay);
                } else {
                    presenter.querySportListByType(monthStartDay, monthEndDay, sportTypeFilter);
                }
            }
        }
    }

    @Override
    public void onLoginFailed() {
        // The list is queried again after either login result.
        super.onLoginFailed();
        requestData();
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        requestData();
    }

    @Override
    public void onMetricChanged() {
        // The query is run again so that onSportDetailListReceived redraws the totals in the new
        // unit.
        super.onMetricChanged();
        requestData();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        SegmentTabLayout tabLayout = rootView.findViewById(R.id.sport_date_tabLayout);
        refreshLayout = rootView.findViewById(R.id.health_refreshLayout);
        recyclerView = rootView.findViewById(R.id.sport_list_recyclerView);
        selectDayTv = rootView.findViewById(R.id.sport_select_day_tv);
        totalDistanceTv = rootView.findViewById(R.id.total_distance_value);
        distanceUnitTv = rootView.findViewById(R.id.total_distance_unit);
        totalCountTv = rootView.findViewById(R.id.total_count_value);
        totalDurationTv = rootView.findViewById(R.id.total_duration_value);
        totalCalorieTv = rootView.findViewById(R.id.total_calorie_value);
        sportTypeTv = rootView.findViewById(R.id.sport_type);
        sportTypeIv = rootView.findViewById(R.id.sport_type_iv);
        emptyLayout = rootView.findViewById(R.id.sport_list_empty_layout);
        emptyDescTv = rootView.findViewById(R.id.sport_list_desc);
        tabLayout.setTabData(new String[]{getString(R.string.string_day), getString(R.string.string_week), getString(R.string.string_month)});
        // dateMode is 0 on first creation, so the Day tab starts selected.
        tabLayout.setCurrentTab(dateMode);

        // The arrows and both type views send clicks to onClick below.
        rootView.findViewById(R.id.turn_right).setOnClickListener(this);
        rootView.findViewById(R.id.turn_left).setOnClickListener(this);
        sportTypeTv.setOnClickListener(this);
        sportTypeIv.setOnClickListener(this);
        tabLayout.setOnTabSelectListener(this);
        sportAdapter = new SportAdapter(context, dataList);
        sportAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used. It starts a device sync rather than paging.
        refreshLayout.setEnableLoadMore(false);
        // 创建 LinearLayoutManager 实现禁用滑动
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁用垂直滑动
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sportAdapter);
    }

    @Override
    public void onSportDetailData(SportDetailData bracelletSportDetailBean) {
        super.onSportDetailData(bracelletSportDetailBean);
        long times = bracelletSportDetailBean.getSportTimes();
        int sportType = bracelletSportDetailBean.getSportType();

        // Day mode compares the record's formatted date with selectedDay.
        if (dateMode == 0 && !TextUtils.isEmpty(selectedDay) && selectedDay.equals(DateUtils.formatTime(times, "yyyy-MM-dd"))) {
            if (sportTypeFilter == -1 || sportTypeFilter == sportType) {
                if (sportTypeFilter == -1) {
                    presenter.querySportList(selectedDay, selectedDay);
                } else {
                    presenter.querySportListByType(selectedDay, selectedDay, sportTypeFilter);
                }
                return;
            }
        }

        // The upper bound is midnight of the day after weekEndDay, so a record late on the last
        // day still counts. The start bound is inclusive.
        if (dateMode == 1 && !TextUtils.isEmpty(weekStartDay) && !TextUtils.isEmpty(weekEndDay)
                && DateUtils.parseMillis(weekStartDay, "yyyy-MM-dd") <= times
                && DateUtils.parseMillis(nextDay(weekEndDay), "yyyy-MM-dd") > times) {
            if (sportTypeFilter == -1 || sportTypeFilter == sportType) {
                if (sportTypeFilter == -1) {
                    presenter.querySportList(weekStartDay, weekEndDay);
                } else {
                    presenter.querySportListByType(weekStartDay, weekEndDay, sportTypeFilter);
                }
                return;
            }
        }

        // Uses the same half-open range as week mode, from the first day of the month up to the
        // start of the day after its last day.
        if (dateMode == 2 && !TextUtils.isEmpty(monthStartDay) && !TextUtils.isEmpty(monthEndDay)
                && DateUtils.parseMillis(monthStartDay, "yyyy-MM-dd") <= times
                && DateUtils.parseMillis(nextDay(monthEndDay), "yyyy-MM-dd") > times) {
            if (sportTypeFilter == -1 || sportTypeFilter == sportType) {
                if (sportTypeFilter == -1) {
                    presenter.querySportList(monthStartDay, monthEndDay);
                } else {
                    presenter.querySportListByType(monthStartDay, monthEndDay, sportTypeFilter);
                }
                return;
            }
        }
    }

    @Override
    public void onBindResponse() {
        super.onBindResponse();
        sportTypeTv.setText(getString(R.string.string_all_sport));
        sportTypeFilter = -1;
        sportTypes.clear();
        sportTypes.add(new SportTypeEntity(-1, getString(R.string.string_all_sport)));
    }

    @Override
    public void onTabSelect(int position) {
        // Each mode keeps its own stored bounds. Switching to week or month shows the period last
        // reached in that mode, not the one around selectedDay.
        dateMode = position;
        updateDateText();
        requestData();
    }

    @Override
    public void resetSportTypes() {
        sportTypes.clear();
        sportTypeFilter = -1;
        sportTypes.add(new SportTypeEntity(-1, getString(R.string.string_all_sport)));
    }

    @Override
    public void onDataEmpty() {
        super.onDataEmpty();
        Logger.debug(TAG, "onResponseSportEmptyData");
        totalDistanceTv.setText("0.0");
        totalCalorieTv.setText("0.0");
        totalCountTv.setText("0");
        totalDurationTv.setText("0");
        // The old size is read before clearing so the removal notice covers every row that was
        // shown.
        int oldCount = dataList.size();
        dataList.clear();
        sportAdapter.notifyItemRangeRemoved(0, oldCount);
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyDescTv.setVisibility(View.GONE);
        // An empty list makes updateSportTypes reset the filter to All and leave only the All
        // entry. No new query follows.
        List<SportDetailData> temp = new ArrayList<>();
        updateSportTypes(temp);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    protected SportPresenter createPresenter() {
        // The presenter is given this fragment, so its results come back through the SportView
        // callbacks.
        return new SportHistoryPresenterImpl(this);
    }

    @Override
    public void onSportTypesLoaded(List<SportDetailData> data) {
        List<Integer> sportTypeList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (!sportTypeList.contains(data.get(i).getSportType()))
                sportTypeList.add(data.get(i).getSportType());
        }

        Collections.sort(sportTypeList);

        sportTypes.clear();
        sportTypeFilter = -1;
        sportTypes.add(new SportTypeEntity(-1, getString(R.string.string_all_sport)));
        for (int i = 0; i < sportTypeList.size(); i++) {
            int detailType = sportTypeList.get(i);
            if (detailType < 0) {
                continue;
            }
            sportTypes.add(new SportTypeEntity(detailType, getResources().getStringArray(R.array.sport_detail_type)[detailType]));
        }
    }

    /**
     * The parameter shadows the field, so this.dataList is the adapter's list.
     */
    @Override
    public void onSportDetailListReceived(List<SportDetailData> dataList) {
        super.onSportDetailListReceived(dataList);
        Logger.debug(TAG, "onResponseSportListData = " + dataList.toString());
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        emptyDescTv.setVisibility(View.VISIBLE);
        double calorie = 0;
        int duration = 0;
        double distance = 0;
        // Adds up duration, calorie and distance over every record in the result.
        for (SportDetailData sportDetailData : dataList) {
            duration += sportDetailData.getDuration();
            calorie += sportDetailData.getCalorie();
            distance += sportDetailData.getDistance();
        }
        boolean isMetric = (boolean) SpUtils.get(context, "metric", true);
        // Distance is divided by 1000. In non-metric mode it is also scaled by 0.62137. Example:
        // 12500 shows as 12.5, or 12500/1000*0.62137 ≈ 7.77, shown as 7.8.
        totalDistanceTv.setText(String.format(Locale.ENGLISH, "%.1f", isMetric ? (distance * 1.000 / 1000) : (distance * 1.000 / 1000 * 0.62137)));
        distanceUnitTv.setText(getString(isMetric ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
        totalCalorieTv.setText(String.format(Locale.ENGLISH, "%.1f", calorie));
        totalCountTv.setText(String.valueOf(dataList.size()));
        // Duration is turned from seconds to hours. Example: 5400 shows as 1.5.
        totalDurationTv.setText(String.format(Locale.ENGLISH, "%.1f", duration * 1.000 / 3600));
        // The old rows are removed and notified before the new ones are added, so the adapter sees
        // consistent counts at each step.
        int oldCount = this.dataList.size();
        this.dataList.clear();
        sportAdapter.notifyItemRangeRemoved(0, oldCount);
        this.dataList.addAll(dataList);
        sportAdapter.notifyItemRangeInserted(0, dataList.size());
        // The filter is checked against the types in this result and may fall back to All.
        updateSportTypes(dataList);
    }

    private void showSportTypePopup(View parent) {
        // Stops a second popup from opening while one is already showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        CustomPopup.Builder builder = new CustomPopup.Builder(getContext());
        builder.setBackgroundAlpha(0.95f);
        builder.setView(R.layout.popup_list);
        // Each row takes 50 dp, and the height is capped at six rows. Example: 9 types give 300
        // dp, and 3 types give 150 dp.
        builder.setWidthAndHeight(-1, DensityUtils.dp2px(context, 50) * (sportTypes.size() <= 6 ? sportTypes.size() : 6));
        builder.setAnimationStyle(R.style.Pop_Anim_Down);
        builder.setViewOnClickListener((contentView, layoutId) -> {
            RecyclerView dataList = contentView.findViewById(R.id.popup_data_list);
            SportTypePopupAdapter adapter = new SportTypePopupAdapter(getContext(), sportTypes, sportTypeFilter);
            dataList.setAdapter(adapter);
            dataList.setLayoutManager(new LinearLayoutManager(context));
            adapter.setOnItemClickListener((list, position) -> {
                // The filter comes from sportTypes by position, and the label comes from the
                // adapter's list at that same position.
                sportTypeFilter = sportTypes.get(position).getType();
                sportTypeTv.setText(list.get(position).getSportName());
                requestData();
                popupWindow.dismiss();
            });
        });
        builder.setOutsideTouchable(true);
        popupWindow = builder.create();
        popupWindow.showAsDropDown(parent);
        // The arrow icon points up while the popup is open and goes back down when it is dismissed
        // by any means.
        popupWindow.setOnDismissListener(() -> sportTypeIv.setImageResource(R.mipmap.icon_down));
        sportTypeIv.setImageResource(R.mipmap.icon_up);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sport;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        // Dates must be set before updateDateText and requestData. The type query is sent before
        // the list query.
        updateDistanceUnit();
        initDates();
        updateDateText();
        if (null != presenter) {
            presenter.querySportTypes();
        }
        requestData();
    }

    @Override
    protected void onFragmentHidden() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.turn_left:
                // There is no lower limit, so the user can go back as far as they like.
                if (dateMode == 0) {
                    selectedDay = previousDay(selectedDay);
                } else if (dateMode == 1) {
                    // The day before the week's start lies in the previous week, so updateWeek
                    // moves both bounds back by one week.
                    updateWeek(previousDay(weekStartDay));
                } else if (dateMode == 2) {
                    // The day before the month's first day lies in the previous month.
                    updateMonth(previousDay(monthStartDay));
                }
                updateDateText();
                requestData();
                break;
            case R.id.turn_right:
                if (dateMode == 0) {
                    String nextDay = nextDay(selectedDay);
                    // Moving forward is refused once the next day would pass today.
                    if (DateUtils.dateToMillis(nextDay) > maxDayTime) {
                        Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedDay = nextDay;
                } else if (dateMode == 1) {
                    String nextDay = nextDay(weekEndDay);
                    // maxWeekTime is the end of the current week, so the step past the current
                    // week is refused.
                    if (DateUtils.dateToMillis(nextDay) > maxWeekTime) {
                        Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    updateWeek(nextDay);
                } else if (dateMode == 2) {
                    // The day after the month's end is the first day of the next month. It is
                    // allowed only up to the end of the current month.
                    String nextDay = nextDay(monthEndDay);
                    if (DateUtils.dateToMillis(nextDay) > maxMonthTime) {
                        Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    updateMonth(nextDay);
                }
                updateDateText();
                requestData();
                break;
            case R.id.sport_type:
            case R.id.sport_type_iv:
                showSportTypePopup(sportTypeTv);
                break;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String eventType = event.getMessage();
        switch (eventType) {
            // A finished sync ends the refresh as a success and queries the list again.
            case "receive_data_success":
                loading = false;
                refreshLayout.finishRefresh(true);
                requestData();
                break;
            // A timeout ends the refresh as a failure without querying the list again.
            case "receive_data_time_out":
                loading = false;
                refreshLayout.finishRefresh(false);
                break;
        }
    }

    @Override
    public boolean isNeedRefresh() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment that comes back on a new calendar day. Reloading moves today and the
        // forward caps ahead.
        if (!DateUtils.formatDate(new Date()).equals(today)) {
            loadData();
        }
    }

    @Override
    public void onItemClick(List<SportDetailData> list, int pos) {
        SportDetailData data = list.get(pos);
        // The whole record is passed to the detail screen as a JSON string.
        SportDetailActivity.start(context, new Gson().toJson(data), true);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Ignored while this fragment's own sync is running or while DataSyncManager reports a
        // sync in progress.
        if (loading || DataSyncManager.getInstance().isSyncing()) {
            return;
        }

        int state = DeviceManager.getInstance().getConnectState();
        // A sync starts only when the connect state equals 2. Any other state ends the refresh as
        // failed and shows a prompt to connect.
        if (state == 2) {
            loading = true;
            // The start message is always sent first. Then one sync message is chosen by device
            // type. Device types not listed below get only the start message.
            EventBus.c().b(new MessageEvent("receive_step_data_start"));
            if (DeviceManager.getInstance().getDeviceType() == 1 || DeviceManager.getInstance().getDeviceType() == 3 || DeviceManager.getInstance().getDeviceType() == 7) {
                EventBus.c().b(new MessageEvent("auto_syn_ble_data"));
            } else if (DeviceManager.getInstance().getDeviceType() == 2) {
                EventBus.c().b(new MessageEvent("auto_syn_mtk_data"));
            } else if (DeviceManager.getInstance().getDeviceType() == 6) {
                EventBus.c().b(new MessageEvent("auto_syn_tjd_data"));
            } else if (DeviceManager.getInstance().getDeviceType() == 4) {
                EventBus.c().b(new MessageEvent("auto_syn_he_tang_data"));
            }
        } else {
            refreshLayout.finishRefresh(false);
            showToast(getString(R.string.please_connect_device_first));
        }
    }
}
