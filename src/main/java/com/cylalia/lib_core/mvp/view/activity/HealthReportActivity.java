/*
 * Shows the paged list of saved health reports and lets the user start a manual measurement or
 * request a new report. HealthReportPresenter does the loading and answers through the
 * HealthDataView callbacks below, which update the counts, the adapter and the refresh layout.
 * onStart and pull-to-refresh reload from page 1 with queryLimit rows. Load-more asks for the next
 * page of pageSize rows and, on success, widens queryLimit so a later reload covers everything
 * already shown. The generating flag lasts from confirming generation until onUploadSucceed,
 * onEmptyData or onUploadFail, and keeps the loading layout up across onStop.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.HealthReportAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.health.HealthReportData;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.HealthReportPresenter;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.widgets.TipDialog3;

import app.refresh.contract.RefreshLayout;

import app.contract.HealthDataView;
import app.contract.WearDataPresenter2;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import app.device.WearBleManager;

public class HealthReportActivity extends BaseBluetoothDataActivity<WearDataPresenter2> implements HealthDataView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView reportList;
    private HealthReportAdapter reportAdapter;
    /**
     * Number of the last page appended by load-more. It starts at 1 because the first query
     * already covers page 1, and only onLoadMoreSucceed advances it, so a failed load-more asks
     * for the same page again.
     */
    private int pageIndex = 1;

    /**
     * layoutDefault and layoutLoading are swapped while a report is being generated; layoutEmpty
     * replaces the list when a query returns no rows.
     */
    private LinearLayoutCompat layoutDefault;
    private ConstraintLayout layoutLoading;
    private ConstraintLayout layoutEmpty;

    /**
     * Measurement counts from the last successful query; the generate button compares them, and
     * the manual measurement screen receives them.
     */
    private int requiredCount;
    private int measuredCount;
    private boolean hasReport;
    /**
     * Total report count from the last query; load-more stays enabled only while fewer rows than
     * this are shown.
     */
    private int totalCount;

    /**
     * True from confirming generation until an upload or empty-data callback; it blocks a second
     * generation and keeps the loading layout visible across onStop.
     */
    private boolean generating;

    // size of one page requested by load-more
    int pageSize=100;
    // rows requested when reloading from the first page; grows with every loaded page
    int queryLimit=100;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HealthReportActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_report;
    }

    @Override
    protected WearDataPresenter2 createPresenter() {
        return new HealthReportPresenter(this);
    }

    @Override
    protected void initData2() {
        //健康记录
        setToolbarTitle(getString(R.string.app_history_report));

        layoutDefault = findViewById(R.id.layout_default);
        layoutLoading = findViewById(R.id.layout_loading);
        refreshLayout = findViewById(R.id.refreshLayout);
        layoutEmpty = findViewById(R.id.layout_empty);

        AppCompatImageView ivLoading = findViewById(R.id.iv_loading);
        ImageLoader.getInstance(context).loadGifResource(R.mipmap.gif_generate_report, ivLoading);


        reportList = findViewById(R.id.rv_list);
        reportList.setLayoutManager(new LinearLayoutManager(this));
        reportAdapter = new HealthReportAdapter(context);
        reportList.setAdapter(reportAdapter);


        findViewById(R.id.btn_manual).setOnClickListener(this);
        findViewById(R.id.btn_generate).setOnClickListener(this);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page after the last one appended, so repeated failures keep
                // requesting the same page.
                int newPageIndex = pageIndex + 1;
                presenter.loadMore(newPageIndex,pageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads from page 1 with queryLimit, which already includes every appended page,
                // so a refresh does not shrink the list; onQuerySucceed and onQueryFail call
                // finishRefresh again with the real outcome.
                presenter.query(1,queryLimit   );
                refreshLayout.finishRefresh(true);
            }
        });

        reportAdapter.setListener(new HealthReportAdapter.ReportItemListener() {
            @Override
            public void onItem(HealthReportData report) {
                HealthReportDetailsActivity.start(context, report);
            }
        });

    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        int id = v.getId();
        // Manual measurement opens only when the device is connected, HealthSyncManager.isSynced()
        // is false, the adapter data has heart, blood oxygen and blood pressure enabled, and the
        // device type is 3, 9 or 10; every other case ends in a toast.
        if (id == R.id.btn_manual) {
            if (WearBleManager.getInstance().getConnectState() != BluetoothProfile.STATE_CONNECTED) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
            } else {
                if (HealthSyncManager.getInstance().isSynced()) {
                    Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                } else {
                    DeviceAdapterData adapterData = UserOperationManager.get().getDeviceAdapterData();
                    if (adapterData != null) {
                        if (adapterData.isHeartStart() && adapterData.isBloodOxygenStart() && adapterData.isBloodPressureStart()) {
                            if (WearBleManager.getInstance().getDeviceType() == 3 ||
                                    WearBleManager.getInstance().getDeviceType() == 9 ||
                                    WearBleManager.getInstance().getDeviceType() == 10) {
                                // return skips the reminder toast below, which covers both failed
                                // feature checks and any other device type.
                                HealthReportManualActivity.start(context, measuredCount, requiredCount);
                                return;
                            }
                        }
                        showToast(getString(R.string.munal_measure_reminder));
                    } else {
                        showToast(getString(R.string.munal_measure_reminder));
                    }
                }
            }
        } else if (id == R.id.btn_generate) {
            // Ignored while generating or while measuredCount is 0. When measuredCount equals
            // requiredCount the dialog only informs and both buttons just dismiss; otherwise
            // confirming starts generation.
            if (!generating && measuredCount != 0) {
                if (measuredCount == requiredCount) {
                    final TipDialog3 dialog = new TipDialog3(context).build();
                    dialog.setDescription(getString(R.string.generate_times, String.valueOf(measuredCount), String.valueOf(requiredCount)));
                    dialog.setPostText(getString(R.string.app_i_get));
                    dialog.setListener(new TipDialog3.TipListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onPost() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    final TipDialog3 dialog = new TipDialog3(context).build();
                    dialog.setDescription(getString(R.string.string_report_produce_reminder, String.valueOf(measuredCount), String.valueOf(requiredCount)));
                    dialog.setListener(new TipDialog3.TipListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onPost() {
                            dialog.dismiss();
                            // The loading layout and the flag are set before presenter.getData(),
                            // so each result callback finds generating true and can restore the
                            // default layout.
                            layoutDefault.setVisibility(View.GONE);
                            layoutLoading.setVisibility(View.VISIBLE);
                            generating = true;
                            presenter.getData();
                        }
                    });
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onQuerySucceed(List<HealthReportData> dataList, boolean hasReport, int measureCount, int requiredCount, int totalCount) {
        // Stores the counts that the button handlers read later.
        this.measuredCount = measureCount;
        this.requiredCount = requiredCount;
        this.hasReport = hasReport;
        this.totalCount = totalCount;

        refreshLayout.finishRefresh(true);

        // Replaces the adapter content rather than appending. For example, 100 rows with
        // totalCount 250 keep load-more enabled, while 250 of 250 disable it.
        reportAdapter.setReports(dataList);
        if(dataList.size() >= totalCount){
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
        }

        // An empty result shows layoutEmpty in place of the list.
        if (dataList.size() > 0) {
            reportList.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
        } else {
            reportList.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQueryFail() {
        // Ends the refresh as failed; the list and the counts keep their previous values.
        refreshLayout.finishRefresh(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Queries on every start, so the list and counts are current after returning from the
        // details or manual screen.
        presenter.query(1,queryLimit );
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While generating, the loading layout stays up so returning still shows progress;
        // otherwise the default layout is restored.
        if (!generating) {
            layoutDefault.setVisibility(View.VISIBLE);
            layoutLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadSucceed(HealthReportData report) {
        // The loading layout is not hidden here; once the opened details screen stops this
        // activity, onStop sees generating false and restores the default layout. The reload
        // afterwards brings the new report into the list.
        generating = false;
        HealthReportDetailsActivity.start(context, report);
        presenter.query(1,queryLimit );
    }

    @Override
    public void onEmptyData() {
        // No data for a report: the default layout is restored and manual measurement is offered,
        // with the same checks as btn_manual.
        generating = false;
        layoutDefault.setVisibility(View.VISIBLE);
        layoutLoading.setVisibility(View.GONE);
        //通知用户
        final TipDialog3 dialog = new TipDialog3(context).build();
        dialog.setDescription(getString(R.string.string_report_no_data));
        dialog.setPostText(getString(R.string.string_manual_measurement));
        dialog.setListener(new TipDialog3.TipListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onPost() {
                // Same checks as btn_manual; the success path dismisses before its return because
                // the trailing dismiss is skipped.
                if (WearBleManager.getInstance().getConnectState() != BluetoothProfile.STATE_CONNECTED) {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                } else {
                    if (HealthSyncManager.getInstance().isSynced()) {
                        Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    } else {
                        DeviceAdapterData adapterData = UserOperationManager.get().getDeviceAdapterData();
                        if (adapterData != null) {
                            if (adapterData.isHeartStart() && adapterData.isBloodOxygenStart() && adapterData.isBloodPressureStart()) {
                                if (WearBleManager.getInstance().getDeviceType() == 3 ||
                                        WearBleManager.getInstance().getDeviceType() == 9 ||
                                        WearBleManager.getInstance().getDeviceType() == 10) {
                                    HealthReportManualActivity.start(context, measuredCount, requiredCount);
                                    dialog.dismiss();
                                    return;
                                }
                            }
                            showToast(getString(R.string.munal_measure_reminder));
                        } else {
                            showToast(getString(R.string.munal_measure_reminder));
                        }
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onUploadFail() {
        generating = false;
        layoutDefault.setVisibility(View.VISIBLE);
        layoutLoading.setVisibility(View.GONE);
        showToast("Failed to upload server");
    }

    @Override
    public void onLoadMoreSucceed(List<HealthReportData> obj) {
        refreshLayout.finishLoadMore(true);
        // After the first successful load-more, pageIndex goes from 1 to 2 and queryLimit from 100
        // to 200, so a following refresh asks page 1 for 200 rows.
        pageIndex++;
        queryLimit+=pageSize;
        reportAdapter.appendReports(obj);
        int currentReportsSize = reportAdapter.getReports() .size();
        // Checks the whole adapter content, not just this page, against totalCount; for example,
        // 200 of 250 keeps load-more on, and 250 turns it off.
        if(currentReportsSize >= totalCount){
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadMoreFail() {
        // pageIndex is unchanged, so the next attempt asks for the same page.
        refreshLayout.finishLoadMore(false);
    }
}
