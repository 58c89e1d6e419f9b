/*
 * Shows one stored ECG report. initSavedState reads the id and dateTimes extras and asks the
 * presenter for the report, which answers through the DataView callbacks. On success, the date,
 * height, weight and average heart rate fill text views, and the comma-separated sample string is
 * parsed into integers and drawn by the touch-enabled ECG preview. The other callbacks do nothing
 * here.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.mvp.presenter.EcgReportPresenter;
import com.cylalia.lib_core.widgets.EcgPreview;

import app.contract.DataView;
import app.contract.HealthDataPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * ECG Report Detail Activity
 */

public class EcgReportDetailActivity extends BaseBluetoothDataActivity<HealthDataPresenter> implements DataView {
    private TextView reportTimeView, heightView, weightView, heartRateView, avgHeartView;
    private EcgPreview ecgPreview;

    private List<Integer> ecgValues = new ArrayList<>();
    private int ecgChannelCount = 6;
    private int ecgRowCount = 34;
    private int ecgMaxValue = 350;
    private int ecgMinValue = 10;

    /**
     * Navigation goes through AppRouter with the report id and time string.
     */
    public static void launch(Context context, long id, String dateTimes) {
        AppRouter.getInstance().startEcgReportDetailActivity(context, id, dateTimes);
    }

    @Override
    protected void initData2() {
        super.initData2();
        reportTimeView = (TextView) findViewById(R.id.detail_ecg_report_time);
        heightView = (TextView) findViewById(R.id.detail_ecg_report_height);
        weightView = (TextView) findViewById(R.id.detail_ecg_report_weight);
        heartRateView = (TextView) findViewById(R.id.detail_ecg_report_heart);
        avgHeartView = (TextView) findViewById(R.id.tv_title_avg_value);

        ecgPreview = (EcgPreview) findViewById(R.id.ep_ecg);
        ecgPreview.setTouch(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ecg_report_detail;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        setToolbarTitle(getString(R.string.ecg_detection));
        Intent intent = getIntent();
        if (intent != null) {
            // A missing id gives 0 and a missing dateTimes gives null; both are passed to the
            // presenter unchanged.
            long id = intent.getLongExtra("id", 0L);
            String dateTimes = intent.getStringExtra("dateTimes");
            presenter.requestEcgReportData(id, dateTimes);
        }
    }

    @Override
    protected HealthDataPresenter createPresenter() {
        // An EcgReportPresenter bound to this view, so its results come back to the callbacks
        // below.
        return new EcgReportPresenter(this);
    }

    @Override
    public void onRequestEcgReportDataEmpty() {

    }

    @Override
    public void onRequestEcgReportDataSuccess(EcgReportData ecgReportData) {
        // Only the part before the first space is shown, so a "date time" string shows just its
        // date.
        reportTimeView.setText(ecgReportData.getDateTimes().split(" ")[0]);
        heightView.setText(String.valueOf(ecgReportData.getHeight()));
        weightView.setText(String.valueOf(ecgReportData.getWeight()));
        heartRateView.setText(String.valueOf(ecgReportData.getAvgHeart()));
        avgHeartView.setText(String.valueOf(ecgReportData.getAvgHeart()));
        // The details field is a comma list of integers, e.g. "12,40,35" becomes [12, 40, 35]; a
        // blank or non-numeric item makes parseInt throw NumberFormatException.
        String[] ecgStrings = ecgReportData.getDetails().split(",");
        List<Integer> ecgValues = new ArrayList<>();
        for (int i = 0; i < ecgStrings.length; i++) {
            int value = Integer.parseInt(ecgStrings[i]);
            ecgValues.add(value);
        }
        ecgPreview.setData(ecgValues, 25);
    }

    @Override
    public void onRequestEcgReportDataSuccess(List<EcgReportData> reportDataList) {

    }

    @Override
    public void onSaveEcgReportDataSuccess(EcgReportData ecgReportData) {

    }

    @Override
    public void onSaveEcgReportDataFail() {

    }

}
