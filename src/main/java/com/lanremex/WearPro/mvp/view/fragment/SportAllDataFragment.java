/*
 * Shows the total distance covered in one sport category and offers a button to start a new
 * session. The category comes from the "type" argument set by newInstance. initData binds the
 * views, picks the icon and label, and asks the presenter for the matching records. Their list
 * comes back through onSportDetailListReceived to be summed and shown. A newly saved record,
 * whether delivered as a message event or as sport detail data, re-runs the query only when its
 * record type belongs to this page's category, and pressing start requests location permissions
 * before opening the sport selection screen.
 */
package com.lanremex.WearPro.mvp.view.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataFragment;
import com.lanremex.WearPro.bean.dao.SportDetailData;
import com.lanremex.WearPro.common.MessageEvent;
import com.lanremex.WearPro.common.PermissionManager;
import com.lanremex.WearPro.module.contract.SportPresenter;
import com.lanremex.WearPro.module.contract.SportView;
import com.lanremex.WearPro.module.presenter.SportHistoryPresenterImpl;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.SpUtils;
import com.lanremex.WearPro.mvp.view.activity.SportSelectActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

/**
 * 运动总数据页面
 */
public class SportAllDataFragment extends BaseBluetoothDataFragment<SportPresenter> implements SportView {

    /**
     * Holds the summed distance; it is bound in initData, so onDataEmpty and
     * onSportDetailListReceived expect initData to have run first.
     */
    private TextView distanceView;
    /**
     * Label naming the category and unit; a non-null value also tells onMetricChanged that the
     * views are already bound.
     */
    private TextView unitView;
    /**
     * Page category (0 running, 3 walking, 4 climbing, 5 cycling) read from the "type" argument;
     * it stays 0 until initData reads it, and loadSportData compares saved record types against
     * it.
     */
    private int sportType = 0;

    /**
     * 权限申请 开始运动
     */
    private void requestLocationPermission() {
        // RxPermissions is built from the hosting activity; requireNonNull throws if the fragment
        // is not attached.
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(getActivity()));

        // requestEach emits one Permission result per requested name and then completes; from
        // Android 10 (Q) background location is requested along with coarse and fine.
        rxPermissions
                .requestEach(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                } : new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION})
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Permission permission) {
                        //收到权限请求之后的回调// 一条一条执行
                        Logger.debug(SportAllDataFragment.class.getName(), "permission.name = " + permission.name + ", " + permission.granted + ", " + permission.shouldShowRequestPermissionRationale);
                        // Only the background location result gets a dialog, and coarse and fine
                        // results are just logged here. When a rationale can still be shown, the
                        // confirm button calls requestLocationPermission again, starting a fresh
                        // request chain; otherwise only the settings button leads anywhere.
                        if (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permission.name)) {
                            //如果是后台定位权限
                            if (!permission.granted && permission.shouldShowRequestPermissionRationale) {
                                //应该是拒绝了但是没有选【不在提醒】，此时可进行提示用户，指导用户打开后台定位权限
                                new MaterialAlertDialogBuilder(context, R.style.Theme_MaterialComponents_DayNight_Dialog_Alert)
                                        .setTitle(getString(R.string.string_tip))
                                        .setMessage(R.string.string_permission_background_location_tips)
                                        .setPositiveButton(R.string.sure, (dialog1, which) -> {
                                            //再次申请权限
                                            requestLocationPermission();
                                        })
                                        .setNegativeButton(R.string.string_go_to_set, (dialog, which) -> {
                                            //去设置
                                            PermissionManager.getInstance().openAppSettings(Objects.requireNonNull(getActivity()));
                                        })
                                        .create().show();
                            } else if (!permission.granted) {
                                //如果是拒绝了并且选了【不再提醒】，提示用户去设置页面开启
                                new MaterialAlertDialogBuilder(context, R.style.Theme_MaterialComponents_DayNight_Dialog_Alert)
                                        .setTitle(getString(R.string.string_tip))
                                        .setMessage(R.string.string_permission_background_location_denied_tips)
                                        .setPositiveButton(R.string.sure, null)
                                        .setNegativeButton(R.string.string_go_to_set, (dialog, which) -> {
                                            //去设置
                                            PermissionManager.getInstance().openAppSettings(Objects.requireNonNull(getActivity()));
                                        })
                                        .create().show();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    // Runs after every result has arrived and re-checks the granted state through
                    // ContextCompat rather than the emitted results.
                    @Override
                    public void onComplete() {
                        // From Q the sport screen needs background location, so fine location
                        // alone is not enough and a user who granted only foreground access stays
                        // on this page.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//安卓10需要额外请求后台定位权限
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                SportSelectActivity.start(context, sportType);
                            }
                        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            // Below Android 10, the sport screen opens once the request stream
                            // completes, if fine location was granted.
                            SportSelectActivity.start(context, sportType);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sport_all_data;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onMetricChanged() {
        super.onMetricChanged();
        loadData();
        // Refreshes this page's unit label and re-queries its total once the views exist.
        if (unitView != null) {
            // initData re-reads the metric preference for the label, re-binds the views and click
            // listener, and issues the category query again, whose result redraws the distance in
            // the new unit.
            initData(null);
        }
    }

    @Override
    public void onDataEmpty() {
        super.onDataEmpty();
        Logger.debug(SportAllDataFragment.class.getSimpleName(), "onResponseSportEmptyData");
        // An empty result makes the field visible and shows 0.0.
        distanceView.setVisibility(View.VISIBLE);
        distanceView.setText("0.0");
    }

    @Override
    public void showSportList(List<SportDetailData> list) {

    }

    @Override
    public void onSportDetailListReceived(List<SportDetailData> details) {
        super.onSportDetailListReceived(details);
        // The "metric" preference defaults to true, so kilometres are shown unless it was set to
        // false.
        boolean isMetric = (boolean) SpUtils.get(context, "metric", true);
        // 展示总数据
        if (details != null && details.size() > 0) {
            double totalDistance = 0;
            for (SportDetailData data : details) {
                // The sum starts at 0 and adds each record's distance; the code then divides by
                // 1000 and treats the result as kilometres.
                totalDistance += data.getDistance();
            }
            totalDistance = totalDistance / 1000;//当前单位是km
            // Miles use the factor 0.62137. For example, records of 1500 and 2500 sum to 4000 and
            // give 4.0 km, and in imperial mode 4.0 × 0.62137 = 2.48548 before MathUtils.round is
            // applied with 2.
            distanceView.setText(String.valueOf(MathUtils.round(isMetric ? totalDistance : (totalDistance * 0.62137), 2)));
        } else {
            // A null or empty list shows the same 0.0 as onDataEmpty.
            distanceView.setText("0.0");
        }
    }

    @Override
    public void onSportDetailData(SportDetailData sportDetailData) {
        super.onSportDetailData(sportDetailData);
        // The record's own type decides, via loadSportData, whether this page's total is queried
        // again.
        loadSportData(sportDetailData.getSportType());
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only a db_save_success event whose data is a SportDetailData triggers a refresh; any
        // other action or payload is left to the superclass handling.
        if ("WearPro.db_save_success".equals(event.getAction())) {
            if (event.getData() instanceof SportDetailData) {
                SportDetailData sportDetailData = (SportDetailData) event.getData();
                loadSportData(sportDetailData.getSportType());
            }
        }
    }

    public static SportAllDataFragment newInstance(int sportType) {
        SportAllDataFragment fragment = new SportAllDataFragment();
        Bundle bundle = new Bundle();
        // initData reads this back under the same "type" key, defaulting to 0 (running) when
        // missing.
        bundle.putInt("type", sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
    }

    /**
     * 按运动记录的类型（1步行 2，3户外跑步和户外徒步 4爬山 11骑行）刷新当前页面（0跑步 3步行 4爬山 5骑行）的总数据
     */
    private void loadSportData(int sportType2) {
        // Record types and page types use different numbers, so each case checks that the saved
        // record belongs to this page before querying, and types outside 1, 2, 3, 4 and 11 issue
        // no query. For example, a saved record of type 3 on the running page (0) re-queries types
        // 2 and 3 together so both count in the total.
        switch (sportType2) {
            case 1://步行
                if (this.sportType == 3) {
                    if (presenter != null) {
                        presenter.querySportDataByType(1);
                    }
                }
                break;
            case 2:
            case 3://户外跑步和户外徒步
                if (this.sportType == 0) {
                    if (presenter != null) {
                        presenter.querySportDataByTypes(new int[]{2, 3});
                    }
                }
                break;
            case 4://爬山
                if (this.sportType == 4) {
                    if (presenter != null) {
                        presenter.querySportDataByType(4);
                    }
                }
                break;
            case 11://骑行
                if (this.sportType == 5) {
                    if (presenter != null) {
                        presenter.querySportDataByType(11);
                    }
                }
                break;
        }
    }


    @Override
    protected SportPresenter createPresenter() {
        // The presenter is handed this fragment as its view.
        return new SportHistoryPresenterImpl(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        //初始化
        distanceView = rootView.findViewById(R.id.sport_all_data);
        unitView = rootView.findViewById(R.id.sport_all_data_unit);
        ImageView startImage = rootView.findViewById(R.id.sport_all_data_start);
        rootView.findViewById(R.id.sport_all_data_start).setOnClickListener(this);
        boolean isMetric = (boolean) SpUtils.get(context, "metric", true);
        // instanceof is false for a null argument bundle, so without arguments no icon, label or
        // query is set and sportType keeps its current value.
        if (getArguments() instanceof Bundle) {
            int type = ((Bundle) getArguments()).getInt("type", 0);
            sportType = type;
            // Each case pairs a page category with the record types it totals, the same mapping
            // loadSportData uses; any other value sets nothing and issues no query.
            switch (type) {
                case 0://跑步
                    startImage.setImageResource(R.mipmap.ic_sport_icon_run);
                    unitView.setText(getString(isMetric ? R.string.string_run_total : R.string.string_run_total_mile));
                    // Running totals combine record types 2 and 3.
                    presenter.querySportDataByTypes(new int[]{2, 3});
                    break;
                case 3://步行
                    startImage.setImageResource(R.mipmap.ic_sport_icon_walk);
                    unitView.setText(getString(isMetric ? R.string.string_walk_total : R.string.string_walk_total_mile));
                    presenter.querySportDataByType(1);
                    break;
                case 4://爬山
                    startImage.setImageResource(R.mipmap.ic_sport_icon_climb);
                    unitView.setText(getString(isMetric ? R.string.string_climb_total : R.string.string_climb_total_mile));
                    presenter.querySportDataByType(4);
                    break;
                case 5://骑行
                    startImage.setImageResource(R.mipmap.ic_sport_icon_bike);
                    unitView.setText(getString(isMetric ? R.string.string_cycling_total : R.string.string_cycling_total_mile));
                    presenter.querySportDataByType(11);
                    break;
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets a fixed status bar colour with dark icons and fits the page to the system windows.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.color_F8FAFF);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Only the start button begins the permission flow; other views get only the superclass
        // handling.
        if (v.getId() == R.id.sport_all_data_start) {//开始运动
            requestLocationPermission();//GPS 定位权限请求
        }
    }

    @Override
    public void hideLoading2() {

    }

    @Override
    protected void onFragmentHidden() {

    }
}
