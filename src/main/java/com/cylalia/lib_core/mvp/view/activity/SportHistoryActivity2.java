/*
 * Shows sport records grouped by month, with one tab per sport type and a summary of distance,
 * times, duration and calories. On setup it builds the fixed default tabs, wires the list adapter
 * and asks the presenter for records, choosing updateSportData or requestAllSportData from the
 * connected device's type and subtype. The presenter answers through onResponseAllSportData, which
 * stores the list, rebuilds the tabs from the types it finds and runs updateSummary for
 * initialType. Later tab picks rerun updateSummary on the same stored list. updateSummary owns
 * monthMap, historyList and the total fields and resets them on each call, and
 * notifyDataSetChanged follows each change to historyList.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.GsonBuilder;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.SportAdapter2;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.sport.SportHistory;
import com.cylalia.lib_core.bean.sport.SportTabIndex;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.mvp.presenter.SportDataPresenter3;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.DateUtils;

import app.refresh.contract.RefreshLayout;

import app.contract.WearPresenter3;
import app.contract.HealthDataView12;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import app.device.WearBleManager;

/**
 * The type Sport history activity.
 */
public class SportHistoryActivity2 extends BaseBluetoothDataActivity<WearPresenter3>
        implements HealthDataView12, SportAdapter2.ItemClickListener, OnRefreshListener {
    private final String tag = SportHistoryActivity2.class.getSimpleName();

    /**
     * Maps a month key from DateUtils.toMonthKey to that month's records. It is a LinkedHashMap,
     * so months keep the order in which they first appear in the input, and that order becomes the
     * list order.
     */
    private Map monthMap;
    /**
     * Holds one SportHistory per month. It is handed to SportAdapter2 at construction and refilled
     * in place by updateSummary, so the list object itself is never replaced.
     */
    private List historyList;
    private RelativeLayout preLayout;
    private RelativeLayout nextLayout;
    private RecyclerView sportRecycler;
    private RelativeLayout emptyLayout;
    private TextView startSportButton;
    private LinearLayout dataLayout;
    private TextView distanceValue;
    private TextView distanceTitle;
    private TextView durationValue;
    private TextView timesValue;
    private TextView calcValue;
    private SportAdapter2 adapter;
    protected TabLayout tabLayout;

    /**
     * Canonical types that already have a tab; the total tab's -1 is not in it. buildTabs checks
     * it so each new type gets only one tab.
     */
    protected List typeIds;
    /**
     * Tab descriptors in the same order refreshTabs adds the tabs, so a tab's position indexes
     * directly into this list in onTabSelected.
     */
    protected List tabIndexes;
    /**
     * The last list from the presenter, kept so tab changes can refilter without a new request; it
     * is set to null after an empty response.
     */
    protected List allSportData;

    /**
     * Total distance 所有运动的总距离
     */
    private double totalDistance = 0d;
    /**
     * The Total times 所有运动的总次数
     */
    private int totalTimes = 0;
    /**
     * The Total duration 所有运动的总时长
     */
    private int totalDuration = 0;
    /**
     * The Total calc 所有运动的总卡路里
     */
    private double totalCalc = 0f;
    /**
     * The Initial type 用于存储默认type
     */
    protected int initialType;
    /**
     * The Current type 用于记录当前 activity 中 tab 选中的 type
     */
    protected int currentType;
    /**
     * The tab whose type equals initialType, assigned during refreshTabs (the last match wins) and
     * selected again after each rebuild.
     */
    protected TabLayout.Tab selectedTab;

    @Override
    protected void initData2() {
        super.initData2();
        Intent intent = getIntent();
        if (intent != null) {// 先接收上个页面传的参数
            // Without a type extra this is -1, which matches the total tab and makes updateSummary
            // skip type filtering.
            initialType = intent.getIntExtra("type", -1);
        }
        tabLayout = findViewById(R.id.tab_sport);
        // 上月
        preLayout = findViewById(R.id.rl_pre);
        // 下月
        nextLayout = findViewById(R.id.rl_next);
        // data 数据
        dataLayout = findViewById(R.id.ll_data);
        // distance 数据
        distanceValue = findViewById(R.id.tv_distance_value);
        // distance 单位
        distanceTitle = findViewById(R.id.tv_distance_title);
        // 时长 数据
        durationValue = findViewById(R.id.tv_duration_value);
        // 次数 数据
        timesValue = findViewById(R.id.tv_times_value);
        // 卡路里 数据
        calcValue = findViewById(R.id.tv_calc_value);
        // 运动列表
        sportRecycler = findViewById(R.id.rcy_all_sport);
        // 空数据界面
        emptyLayout = findViewById(R.id.rl_empty);
        // 立即运动 入口
        startSportButton = findViewById(R.id.tv_start_sport);
        // The activity itself is the listener; onClick tells this button apart by its id.
        startSportButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_history2;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        setToolbarTitle(getString(R.string.app_sport_recoder));
        typeIds = new ArrayList();
        tabIndexes = new ArrayList();
        // The default tabs are shown before any data arrives. selectTab runs before the listener
        // is attached, so this first selection loads nothing.
        addDefaultTabs();
        refreshTabs();
        if (selectedTab != null) {
            tabLayout.selectTab(selectedTab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The bounds check skips a position that has no descriptor.
                if (tabIndexes != null && position < tabIndexes.size()) {
                    SportTabIndex sportTabIndex = (SportTabIndex) tabIndexes.get(position);
                    reloadWithType(SportHistoryActivity2.this, allSportData, sportTabIndex.getType());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 存储月运动数据
        monthMap = new LinkedHashMap();
        // 运动列表
        historyList = new ArrayList();
        adapter = new SportAdapter2(context, (ArrayList) historyList);
        sportRecycler.setLayoutManager(new LinearLayoutManager(context));
        sportRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this); // 设置recyclerView的监听方法

        // Devices reporting type 10 with a subtype other than 2 go through updateSportData; all
        // others request the records directly.
        if (WearBleManager.getInstance().getDeviceType() == 10
                && WearBleManager.getInstance().getDeviceSubType() != 2) {
            presenter.updateSportData();
        } else {
            presenter.requestAllSportData();
        }
    }

    /**
     * Rebuilds monthMap, historyList and the totals from zero, so repeated calls never
     * double-count, and saves currentType for the start-sport button. Records with deviceType -1
     * are dropped, and a type of -1 keeps every other record. Each month's SportHistory gets its
     * record count, summed duration and calories, and a distance summed only over the extra sport
     * types; the totals add the same values across months.
     */
    private void updateSummary(List allSportData, int currentType) {
        monthMap.clear();
        historyList.clear();
        totalDistance = 0d;
        totalTimes = 0;
        totalDuration = 0;
        totalCalc = 0f;

        this.currentType = currentType;

        if (allSportData != null && allSportData.size() > 0) {
            for (SportDetailData detailData : (List<SportDetailData>) allSportData) {
                if (detailData.getDeviceType() == -1) { // deviceType 为 -1 的数据不计入
                    continue;
                }
                // 过滤运动类型
                int type = getType(detailData.getSportType());
                // currentType==-1的时候，表示不过滤
                if (currentType != -1 && type != currentType) {
                    continue;
                }
                // 月
                long month = DateUtils.toMonthKey(detailData.getSportTimes());
                // A month's records are appended in input order. put is repeated for each record
                // but keeps the month's first position in the LinkedHashMap.
                List sportList = (List) monthMap.get(month);
                if (sportList == null) {
                    sportList = new ArrayList();
                }
                sportList.add(detailData);
                monthMap.put(month, sportList);
            }

            Iterator iterator = monthMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry next = (Map.Entry) iterator.next();
                long key = (long) next.getKey();
                List value = (List) next.getValue();
                SportHistory sportHistory = new SportHistory();
                sportHistory.setMonth(key);
                sportHistory.setTimes(value.size());
                sportHistory.setSportDetailDatas(value);
                double distance = 0f;
                int duration = 0;
                double calc = 0f;
                // Built once per month. Only records whose sport type is in this list add to
                // distance, while duration, calories and count take every record.
                List extraSports = Arrays.asList(SportTypeManager.getInstance().getExtraTypes());
                // 累加月的距离、时长、卡路里
                for (Object detailData1 : value) {
                    SportDetailData detailData = (SportDetailData) detailData1;
                    double distance_s = detailData.getDistance();
                    int duration_s = detailData.getDuration();
                    double calc_s = detailData.getCalorie();
                    SportDetailData finalDetailData = detailData;
                    if (extraSports.contains(finalDetailData.getSportType())) {
                        distance += distance_s;
                        totalDistance += distance_s;
                    }
                    duration += duration_s;
                    calc += calc_s;
                    // 更新总次数，分钟数，千卡数
                    totalTimes++;
                    // totalTimes counts records one by one, so it ends equal to the sum of every
                    // month's times.
                    totalDuration += duration_s;
                    totalCalc += calc_s;
                }

                sportHistory.setDistance(distance);
                sportHistory.setDuration(duration);
                sportHistory.setCalc(calc);

                historyList.add(sportHistory);
            }

            if (historyList != null && historyList.size() > 0) {
                dataLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.INVISIBLE);
            } else {
                dataLayout.setVisibility(View.INVISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

            // The figures below: stored distance is divided by 1000 and, when the metric
            // preference is false, multiplied by 0.62137, then rounded to two places, so 5000
            // shows 5.0 or 3.11.
            adapter.notifyDataSetChanged();

            // 距离单位
            boolean isMetric = (boolean) SPUtils.getUserPreference(this.context,
                    "metric", true);
            // 更新UI
            distanceValue.setText(String.valueOf(LanguageUtils.round(isMetric ? (totalDistance / 1000)
                    : ((totalDistance / 1000) * 0.62137), 2)));
            distanceTitle.setText(isMetric ? this.context.getString(R.string.string_distance_unit)
                    : this.context.getString(R.string.string_distance_unit_metric));
            timesValue.setText(totalTimes + "");
            // Duration is shown as totalDuration / 3600 rounded to two places, so 5400 shows 1.5;
            // calories are rounded to two places the same way.
            durationValue.setText(String.valueOf(LanguageUtils.round((float) totalDuration / 3600,
                    2)));
            calcValue.setText(String.valueOf(LanguageUtils.round(totalCalc, 2)));
        } else {
            // For null or empty input no months exist, the empty layout shows and every figure is
            // set to 0, while the unit label still follows the preference.
            dataLayout.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            // 距离单位
            boolean isMetric = (boolean) SPUtils.getUserPreference(this.context,
                    "metric", true);
            // 更新UI
            distanceTitle.setText(isMetric ? this.context.getString(R.string.string_distance_unit)
                    : this.context.getString(R.string.string_distance_unit_metric));
            distanceValue.setText("0");
            timesValue.setText("0");
            durationValue.setText("0");
            calcValue.setText("0");
        }
    }

    /**
     * All filtering and tab grouping go through this canonical mapping, so records with different
     * raw sport types can share one tab; subclasses can override it.
     */
    protected int getType(int sportType) {
        return SportTypeManager.getInstance().canonicalType(sportType);
    }

    /**
     * Starts again from the default tabs, then appends one tab for each canonical type found in
     * the records (skipping deviceType -1) that has no tab yet. New tabs follow the order of first
     * appearance and are named by lookupTypeName.
     */
    private void buildTabs(List sportDetailDataList) {
        // 重新计算补充运动类型数据
        typeIds.clear();
        tabIndexes.clear();
        addDefaultTabs();
        // 加载运动类型
        if (sportDetailDataList != null && sportDetailDataList.size() > 0) {
            for (SportDetailData sd : (List<SportDetailData>) sportDetailDataList) {
                if (sd.getDeviceType() != -1) {
                    int type = getType(sd.getSportType());
                    if (!typeIds.contains(type)) {
                        typeIds.add(type);
                        SportTabIndex sportTabIndex = new SportTabIndex();
                        sportTabIndex.setType(type);
                        sportTabIndex.setName(SportTypeManager.getInstance().lookupTypeName(type));
                        tabIndexes.add(sportTabIndex);
                    }
                }
            }
        }

        refreshTabs();
    }

    /**
     * Replaces every tab with one inflated view per descriptor, using the manager's icon or a
     * fallback drawable when it returns null. selectedTab is only assigned here, never cleared.
     */
    private void refreshTabs() {
        tabLayout.removeAllTabs();
        for (Object tabIndex : tabIndexes) {
            final SportTabIndex sportTabIndex = (SportTabIndex) tabIndex;
            int type = sportTabIndex.getType();
            String text = sportTabIndex.getName();

            final TabLayout.Tab tab = tabLayout.newTab();
            View customView = LayoutInflater.from(this.context).inflate(R.layout.layout_sport_type_tab, null);
            ImageView logoImageView = customView.findViewById(R.id.iv_logo);
            TextView sportTypeTextView = customView.findViewById(R.id.tv_sport_type);
            final Integer icon = SportTypeManager.getInstance().getIcon(type);
            if (icon == null) {
                logoImageView.setImageResource(R.drawable.st_sport_tab_else);
            } else {
                logoImageView.setImageResource(icon);
            }
            if (type == initialType) {
                selectedTab = tab;
            }
            sportTypeTextView.setText(text);
            tab.setCustomView(customView);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Starts this screen through AppRouter with the type to preselect.
     */
    public static void openSportHistory(Context context, int type) {
        AppRouter.getInstance().startSportHistoryActivity2(context, type);
    }

    /**
     * Static helper the tab listener uses to refilter the stored list for the chosen type.
     */
    static void reloadWithType(SportHistoryActivity2 activity, List allSportData, int newType) {
        activity.updateSummary(allSportData, newType);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.sport_history_list_back) {
            finish();
        } else if (i == R.id.tv_start_sport) {
            //立即锻炼
            int typeIndex = SportTypeManager.getInstance().getCategoryIndex(currentType);
            // EventBus keeps the sticky post, so a subscriber that registers after the main screen
            // opens still gets the category index. The plain event only reaches subscribers
            // already registered. currentType, the type last summarised, picks the category.
            EventBus.getDefault().postSticky(new ReceivedDataEvent("jump_to_sport_type", typeIndex)); // 延迟的粘性事件
            EventBus.getDefault().post(new ReceivedDataEvent("go_mainactivity_sport")); // 普通事件
            MainBaseActivity.start(context);
        }
    }

    @Override
    public void onItemClick(List sportList, int position) {
        SportDetailData sportDetailData = (SportDetailData) sportList.get(position);
        // Special floating-point values are enabled because Gson otherwise rejects NaN or infinite
        // doubles. The detail screens receive the record as this JSON string.
        String data = new GsonBuilder().serializeSpecialFloatingPointValues().create().toJson(sportDetailData);//数据转json字符串值
        // Records with deviceType 2 open the GPS detail screen; all others open the plain detail
        // screen.
        if (sportDetailData.getDeviceType() == 2) {
            SportGPSDetailActivity.startSportGpsDetail(context, data, true);
        } else {
            SportDetailActivity.startSportDetail(context, data, true);
        }
    }

    @Override
    protected WearPresenter3 createPresenter() {
        return new SportDataPresenter3(this);
    }

    @Override
    public void onResponseAllSportData(List list) {
        // Stored before the tabs are rebuilt, because rebuilding can select a tab and the listener
        // reads allSportData.
        this.allSportData = list;
        Objects.toString(this.allSportData);
        // 构建标签选项页
        buildTabs(allSportData);
        // Rebuilding the tabs can fire onTabSelected with another type, so updateSummary runs last
        // to match initialType and the tab selected here.
        if (selectedTab != null) {
            tabLayout.selectTab(selectedTab);
        }
        // 更新汇总
        updateSummary(allSportData, initialType);
    }

    @Override
    public void onResponseAllSportEmptyData() {
        // Only the records, the list and the shown values are reset here. monthMap and the total
        // fields keep their previous values until the next updateSummary.
        this.allSportData = null;
        historyList.clear();
        dataLayout.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();

        // 更新UI
        distanceValue.setText("0");
        timesValue.setText("0");
        durationValue.setText("0");
        calcValue.setText("0");
    }

    @Override
    public void onResponseAppConfigSuccess(AppConfigData appConfigData) {

    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        // Any update_sport_data event refetches the records through requestAllSportData, whatever
        // the device type.
        if (event != null && "update_sport_data".equals(event.getType())) {
            presenter.requestAllSportData();
        }
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    /**
     * Appends the fixed tabs: total (-1), then types 210, 2, 3, 1 and 11, then 4, with further
     * types added before and after 4 when alternate icons are on. Every default type except -1
     * also goes into typeIds, so buildTabs never duplicates them. The method only appends, so
     * callers clear both lists first or start with new ones.
     */
    protected void addDefaultTabs() {
        boolean altIcons = SportTypeManager.getInstance().isAlternateIcons();
        SportTabIndex totalTypeTdi = new SportTabIndex();
        totalTypeTdi.setType(-1);
        totalTypeTdi.setName(getString(R.string.app_total2));

        SportTabIndex altTypeTd210 = new SportTabIndex();
        altTypeTd210.setType(210);
        altTypeTd210.setName(SportTypeManager.getInstance().lookupTypeName(210));

        SportTabIndex altTypeTd2 = new SportTabIndex();
        altTypeTd2.setType(2);
        altTypeTd2.setName(SportTypeManager.getInstance().lookupTypeName(2));

        SportTabIndex altTypeTd3 = new SportTabIndex();
        altTypeTd3.setType(3);
        altTypeTd3.setName(SportTypeManager.getInstance().lookupTypeName(3));

        SportTabIndex altTypeTd1 = new SportTabIndex();
        altTypeTd1.setType(1);
        altTypeTd1.setName(SportTypeManager.getInstance().lookupTypeName(1));

        SportTabIndex altTypeTd11 = new SportTabIndex();
        altTypeTd11.setType(11);
        altTypeTd11.setName(SportTypeManager.getInstance().lookupTypeName(11));

        SportTabIndex altTypeTd4 = new SportTabIndex();
        altTypeTd4.setType(4);
        altTypeTd4.setName(SportTypeManager.getInstance().lookupTypeName(58));

        tabIndexes.add(totalTypeTdi);
        tabIndexes.add(altTypeTd210);
        tabIndexes.add(altTypeTd2);
        tabIndexes.add(altTypeTd3);
        tabIndexes.add(altTypeTd1);
        tabIndexes.add(altTypeTd11);
        if (altIcons) {
            tabIndexes.add(new SportTabIndex(59, SportTypeManager.getInstance().lookupTypeName(59)));
            tabIndexes.add(new SportTabIndex(5, SportTypeManager.getInstance().lookupTypeName(5)));
            tabIndexes.add(new SportTabIndex(7, getString(R.string.app_marathon)));
            tabIndexes.add(new SportTabIndex(203, SportTypeManager.getInstance().lookupTypeName(203)));
        }
        tabIndexes.add(altTypeTd4);
        if (altIcons) {
            tabIndexes.add(new SportTabIndex(65, SportTypeManager.getInstance().lookupTypeName(65)));
            tabIndexes.add(new SportTabIndex(12, SportTypeManager.getInstance().lookupTypeName(12)));
            tabIndexes.add(new SportTabIndex(164, getString(R.string.app_skiing)));
        }
        typeIds.add(altTypeTd210.getType());
        typeIds.add(altTypeTd2.getType());
        typeIds.add(altTypeTd3.getType());
        typeIds.add(altTypeTd1.getType());
        typeIds.add(altTypeTd11.getType());
        typeIds.add(altTypeTd4.getType());
        if (altIcons) {
            typeIds.add(59);
            typeIds.add(5);
            typeIds.add(7);
            typeIds.add(203);
            typeIds.add(65);
            typeIds.add(12);
            typeIds.add(164);
        }
    }
}
