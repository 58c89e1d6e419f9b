/*
 * Loads one ECG report by the id and date string given to start(). When the presenter calls
 * showReport, it fills in date, height, weight and average heart rate. It then splits the
 * comma-separated sample string into rows of chart points, one inner list per row in sectionList,
 * which EcgReportDetailAdapter shows in a vertical list.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.EcgReportDetailAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.bean.dao.EcgReportData;
import com.lanremex.WearPro.module.contract.EcgPresenter;
import com.lanremex.WearPro.module.contract.EcgView;
import com.lanremex.WearPro.module.presenter.EcgPresenterImpl;
import com.lanremex.WearPro.util.DensityUtils;
import com.lanremex.WearPro.widgets.EcgReportView;

import java.util.ArrayList;
import java.util.List;

/**
 * 心电检测报告详情
 */
public class EcgReportDetailActivity extends BaseBluetoothDataActivity<EcgPresenter> implements EcgView {

    private TextView timeView;
    private TextView heightView;
    private TextView weightView;
    private TextView heartView;
    private RecyclerView recyclerView;

    /**
     * One inner list per chart row. The adapter holds this same list and redraws from it.
     */
    private List<List<EcgReportView.EcgPoint>> sectionList = new ArrayList<>();
    private EcgReportDetailAdapter reportAdapter;

    /**
     * These three constants and an offset of 50 map a sample to y as sample / 350 * 10 * 6 + 50.
     * For example, sample 175 gives 0.5 * 60 + 50 = 80, and sample 0 gives 50.
     */
    private int amplitudeScale = 6;
    private int maxValue = 350;
    private int unitScale = 10;

    public static void start(Context context, long id, String dateTimes) {
        Intent intent = new Intent(context, EcgReportDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("dateTimes", dateTimes);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ecg_report_detail;
    }

    @Override
    protected EcgPresenter createPresenter() {
        return new EcgPresenterImpl(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText(getString(R.string.ecg_detection));
        Intent intent = getIntent();
        if (intent != null) {
            // A missing id defaults to 0 and is passed to the presenter unchanged.
            long id = intent.getLongExtra("id", 0);
            String dateTimes = intent.getStringExtra("dateTimes");
            presenter.loadReport(id, dateTimes);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        timeView = findViewById(R.id.detail_ecg_report_time);
        heightView = findViewById(R.id.detail_ecg_report_height);
        weightView = findViewById(R.id.detail_ecg_report_weight);
        heartView = findViewById(R.id.detail_ecg_report_heart);
        recyclerView = findViewById(R.id.detail_ecg_report_recyclerView);
        reportAdapter = new EcgReportDetailAdapter(context, sectionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(reportAdapter);
    }

    @Override
    public void showReport(EcgReportData data) {
        // Only the text before the first space of the report's date-time string is shown.
        timeView.setText(data.getDateTimes().split(" ")[0]);
        heightView.setText(String.valueOf(data.getHeight()));
        weightView.setText(String.valueOf(data.getWeight()));
        heartView.setText(String.valueOf(data.getAvgHeart()));
        String datas = data.getDetails();
        if (!TextUtils.isEmpty(datas)) {
            String[] rawLists = datas.split(",");
            // Points are placed 8 px apart, so a row holds screen width / 8 samples and spans the
            // screen. For example, a width of 1080 gives 135 samples per row.
            int section_length = DensityUtils.getScreenWidth(context) / 8;
            // The whole number of full rows. For example, 300 samples at 135 per row give 2 full
            // rows, and sectionCount2 is the 30 left over.
            int sectionCount = (int) (rawLists.length * 1.0d / section_length);
            int sectionCount2 = rawLists.length % section_length;
            String[] sectionData = new String[section_length];
            int maxBottomData = 0;
            for (int i = 0; i < sectionCount; i++) {
                // Each full row is copied into the same buffer before its points are built.
                System.arraycopy(rawLists, i * section_length, sectionData, 0, section_length);
                List<EcgReportView.EcgPoint> points = new ArrayList<>();
                int x = 0;//x坐标
                for (int j = 0; j < section_length; j++) {
                    // Every entry must parse as a number for Double.parseDouble. x restarts at 0
                    // for each row.
                    String ecgData = sectionData[j];
                    EcgReportView.EcgPoint point = new EcgReportView.EcgPoint();
                    //计算描点规则
                    int y = (int) (Double.parseDouble(ecgData) / maxValue * unitScale * amplitudeScale + 50);
                    if (y > maxBottomData) {
                        maxBottomData = y;
                    }
                    point.setX(x);
                    point.setY(y);
                    points.add(point);
                    x += 8;
                }
                sectionList.add(points);
            }
            // Leftover samples form one shorter final row, which uses a buffer sized to the
            // remainder.
            if (0 != sectionCount2) {
                int lastRemainCount = (rawLists.length - (sectionCount * section_length));
                sectionData = new String[lastRemainCount];
                System.arraycopy(rawLists, sectionCount * section_length, sectionData, 0, (rawLists.length - (sectionCount * section_length)));
                List<EcgReportView.EcgPoint> points = new ArrayList<>();
                int x = 0;
                for (int j = 0; j < lastRemainCount; j++) {
                    String ecgData = sectionData[j];
                    EcgReportView.EcgPoint point = new EcgReportView.EcgPoint();
                    int y = (int) (Double.parseDouble(ecgData) / maxValue * unitScale * amplitudeScale + 50);
                    if (y > maxBottomData) {
                        maxBottomData = y;
                    }
                    point.setX(x);
                    point.setY(y);
                    points.add(point);
                    x += 8;
                }
                sectionList.add(points);
            }
            // The adapter is notified once, after all rows have been added.
            reportAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReportsLoaded(List<EcgReportData> ecgReportDataList) {
    }

    @Override
    public void onReportsEmpty() {
    }

    @Override
    public void onReportAdded(EcgReportData reportData) {
    }

    @Override
    public void onReportDeleted() {
    }
}
