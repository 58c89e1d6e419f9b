/*
 * Shows one day of body-temperature readings as a curved line chart, a list and a current-value
 * label, and lets the user step back through earlier days. requestDayData sends the selected
 * yyyy-MM-dd date to the presenter, which answers through onResponseDayTempData or
 * onResponseDayTempEmptyData; both replace temperatureDetailList and call refreshChart. Live
 * readings arriving over EventBus are put at the front of the same list, but only while today is
 * shown. Index 0 is treated as the newest reading: its value fills the label, and refreshChart
 * reverses the list into sortedDetailList so the chart runs from oldest to newest, with the x-axis
 * formatter reading times back out of that copy.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.TemperatureAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.TemperatureDetailData;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.mvp.presenter.TemperaturePresenterImpl;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.HealthDataView6;
import app.contract.WearDataPresenterExt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class TemperatureActivity extends BaseBluetoothDataActivity<WearDataPresenterExt> implements HealthDataView6 {

    private static final String TAG = TemperatureActivity.class.getSimpleName();

    private TextView tempDescText;
    private TextView selectDayText;
    private LineChart lineChart;
    private RecyclerView recyclerView;

    /**
     * Days between selectedDate and today: 0 for today, -1 for yesterday, and so on.
     * shiftSelectedDate keeps it in step with selectedDate, and it never goes above 0 because the
     * right arrow is blocked at 0.
     */
    private int dayOffset;

    /**
     * Readings for the selected day, newest at index 0. It is changed in place with clear, addAll
     * and add(0, ...) and is handed to the adapter when the adapter is built.
     */
    private List<TemperatureDetailData> temperatureDetailList = new ArrayList<>();


    /**
     * Locale.ENGLISH keeps the yyyy-MM-dd text in ASCII digits whatever the device language, so
     * shiftSelectedDate can parse it back.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private String selectedDate; //格式yyyy-MM-dd
    private TemperatureAdapter temperatureAdapter; //显示详细数据

    private boolean isCelsius;

    /**
     * 开始页面
     */
    public static void start(Context context) {
        AppRouter.getInstance().startTemperatureActivity(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temperature;
    }

    @Override
    protected WearDataPresenterExt createPresenter() {
        return new TemperaturePresenterImpl(this);
    }

    @Override
    protected void initData2() {
        lineChart = (LineChart) findViewById(R.id.chart);
        selectDayText = (TextView) findViewById(R.id.health_detail_select_day_tv);
        tempDescText = (TextView) findViewById(R.id.tv_temperature_desc);
        recyclerView = (RecyclerView) findViewById(R.id.temperature_list_recyclerView);
        findViewById(R.id.turn_left).setOnClickListener(this);
        findViewById(R.id.turn_right).setOnClickListener(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.string_temperature));
        // Unit flag from user preferences, defaulting to Celsius when unset; refreshChart reads it
        // to pick the unit of the current-value label.
        isCelsius = (boolean) SPUtils.getUserPreference(context, "temperature", true);

        // The date must exist before the header text is built from it. The chart and adapter must
        // exist before requestDayData, because its responses call refreshChart, which notifies the
        // adapter and sets chart data.
        initSelectedDate();
        selectDayText.setText(selectedDate.replace("-", "/"));
        lineChart.setNoDataText(getString(R.string.string_no_data));
        initChart();

        temperatureAdapter = new TemperatureAdapter(context, temperatureDetailList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(temperatureAdapter);

        requestDayData();
    }

    @Override
    public void onMetricChanged() {
        super.onMetricChanged();
        isCelsius = (boolean) SPUtils.getUserPreference(context, "temperature", true);

        requestDayData();
    }

    private void initSelectedDate(){
        Calendar calendar = Calendar.getInstance();
        selectedDate = dateFormat.format(calendar.getTime());
        dayOffset = 0;
    }

    /**
     * Moves selectedDate by offset days and reloads. Calendar.add rolls over month and year, so
     * stepping -1 from the first of a month gives the last day of the previous month. If parsing
     * fails, the calendar keeps the current time and the offset is applied to today, while
     * dayOffset still changes by offset.
     */
    private void shiftSelectedDate(int offset){
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(Objects.requireNonNull(dateFormat.parse(selectedDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.DATE, offset);
        selectedDate = dateFormat.format(c.getTime());
        dayOffset = dayOffset+offset;

        requestDayData();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.turn_left){
            shiftSelectedDate(-1);
        }else if (i == R.id.turn_right){
            // Stops at today. With dayOffset -1 the test is 0 > 0, which is false, so it steps
            // forward to today. With dayOffset 0 it is 1 > 0, so a toast is shown and the date
            // stays.
            if (dayOffset+1 > 0){
                Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
            }else {
                shiftSelectedDate(1);
            }
        }
    }


    /**
     * Delivered on the main thread, so views can be changed directly. Only events of type
     * receive_response_temp_data are handled, and their data is cast to TemperatureData.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceivedDataEvent event) {
        if (event != null) {
            String action = event.getType();
            Object data = event.getData();
            if ("receive_response_temp_data".equals(action)){
                addLatestTemperature((TemperatureData) data);
            }
        }
    }


    /**
     * Only the first reading of the incoming detail list is used, and only while today is shown
     * (dayOffset 0). On past days, or with a null or empty detail list, the event is ignored.
     * Inserting at index 0 keeps newest-first order, so after refreshChart the reading becomes the
     * last chart point and the label value.
     */
    private void addLatestTemperature(TemperatureData temperatureData){
        List<TemperatureDetailData> list = temperatureData.getTempDetailData();
        if (dayOffset == 0 && list != null && list.size() > 0){
            temperatureDetailList.add(0, list.get(0));
            refreshChart();
        }
    }

     /**
      * Oldest-first copy of temperatureDetailList, rebuilt on each refreshChart. Chart entry x
      * values are indices into it, and the x-axis formatter uses them to look up times.
      */
     private List<TemperatureDetailData> sortedDetailList = new ArrayList<>();
    /**
     * 初始化图表样式
     */
    private void initChart() {
        // 不显示描述
        lineChart.getDescription().setEnabled(false);

        /** 自定义刻度显示 */
        ValueFormatter xAxisFormatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // value is an x index into sortedDetailList, which refreshChart fills with the
                // same indices; the axis may reach beyond them, and those steps get no label.
                int index = (int) value;
                if (index < 0 || index >= sortedDetailList.size()) {
                    return "";
                }
                TemperatureDetailData tempDetailData = sortedDetailList.get(index);
                return DateUtils.format(tempDetailData.getTimestamp(), "HH:mm");
            }
        };
        // 自定义X轴
        XAxis xAxis = lineChart.getXAxis();
        // X轴向下
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // 自定义Y轴
        AxisBase leftAxis = lineChart.getAxisLeft();
        // The left axis is pinned to 28–43 whatever the data holds, with label steps no finer than
        // 3.
        leftAxis.setGranularity(3); // Y轴间隔
        leftAxis.setAxisMinimum(28);
        leftAxis.setAxisMaximum(43);
        lineChart.getAxisRight().setEnabled(false);
    }


    /**
     * 刷新列表和图表
     */
    private void refreshChart() {
        temperatureAdapter.notifyDataSetChanged();
        // 初始化，设置LineDataSet数据的入口。
        List<Entry> entries = new ArrayList<>();
        // A copy is reversed, not temperatureDetailList itself, so the list and label keep
        // newest-first order while the chart gets oldest-first. For example, readings [37.1, 36.8,
        // 36.5] with 37.1 newest become points (0, 36.5), (1, 36.8), (2, 37.1).
        List<TemperatureDetailData> reversedDetailList = new ArrayList<>();
        reversedDetailList.addAll(temperatureDetailList);
        Collections.reverse(reversedDetailList);

        sortedDetailList.clear();
        sortedDetailList.addAll(reversedDetailList);
        for (int i = 0; i < sortedDetailList.size(); i++) {
            TemperatureDetailData temperatureDetailData = sortedDetailList.get(i);
            entries.add(new Entry(i, (float) temperatureDetailData.getBodyTemp()));
        }
        // The label shows the newest reading. In Fahrenheit it is converted and rounded to 2
        // places: 36.5 becomes 36.5*9/5+32 = 97.7 ℉. With an empty list the old text is left as it
        // is, which is why onResponseDayTempEmptyData clears it.
        if (temperatureDetailList.size() > 0){
            double temp = temperatureDetailList.get(0).getBodyTemp();
            if (!isCelsius){ //华氏度
                temp = temp*9.0/5+32;
                temp = LanguageUtils.round(temp, 2);
            }
            tempDescText.setText(temp+" "+(isCelsius ? "℃" : "℉"));
        }

        // Built even when entries is empty, so setData replaces the previous day's curve.
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        // 点的配置
        lineDataSet.setDrawCircles(true); // 是否显示圆点
        lineDataSet.setCircleColor(ContextCompat.getColor(context, R.color.color_BB39FF)); // 点的颜色
        // 线变弧度
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); // 贝塞尔曲线


        LineData lineData = new LineData(lineDataSet);
        lineData.setDrawValues(false); // 不在点上显示值
        // 数据集更新
        lineChart.setData(lineData);
        lineChart.invalidate(); // 强制重绘来让数据显示
    }


    /**
     * Shows the selected date in the header with dashes turned to slashes, then asks the presenter
     * for that day. The answer arrives later through one of the two onResponse callbacks.
     */
    private void requestDayData(){
        Logger.d(TAG, "requestData:"+selectedDate);
        selectDayText.setText(selectedDate.replace("-", "/"));
        presenter.requestDayTempData(selectedDate);
    }


    @Override
    public void onResponseDayTempData(List<TemperatureDetailData> list){
        temperatureDetailList.clear();
        temperatureDetailList.addAll(list);
        refreshChart();
    }

    @Override
    public void onResponseDayTempEmptyData(){
        temperatureDetailList.clear();
        // refreshChart only sets the label when readings exist, so it is blanked here.
        tempDescText.setText("");
        refreshChart();
    }

}
