/*
 * Shows one day's body temperature readings from the wearable as a line chart and a list, with a
 * text label for the newest reading in the unit the user picked. A day is asked for by its
 * yyyy-MM-dd string through the presenter. Results come back either as a full list through
 * setTemperatureList or one reading at a time through the "receive_response_temp_data" event. Both
 * paths update the shared temperatures list and then call refreshChart. The left and right buttons
 * move the date one day at a time and stop at today.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.TemperatureAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.bean.dao.TemperatureData;
import com.lanremex.WearPro.bean.dao.TemperatureDetailData;
import com.lanremex.WearPro.common.MessageEvent;
import com.lanremex.WearPro.presenter.contract.TemperaturePresenter;
import com.lanremex.WearPro.presenter.contract.TemperatureView;
import com.lanremex.WearPro.presenter.impl.TemperaturePresenterImpl;
import com.lanremex.WearPro.utils.DateUtils;
import com.lanremex.WearPro.utils.Logger;
import com.lanremex.WearPro.utils.MathUtils;
import com.lanremex.WearPro.utils.SpUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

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

public class TemperatureActivity extends BaseBluetoothDataActivity<TemperaturePresenter> implements TemperatureView {
	private static final String TAG = TemperatureActivity.class.getName();
	private LineChart chart;
	/**
	 * Kept newest first and passed as the same reference to TemperatureAdapter, so changing this
	 * list and then notifying the adapter is enough to update the on-screen list.
	 */
	private List<TemperatureDetailData> temperatures = new ArrayList<>();
	/**
	 * Oldest-first copy of temperatures whose indices are the chart's x values, which lets the
	 * axis formatter map an x position back to a reading's timestamp.
	 */
	private List<TemperatureDetailData> mTemperatureItems = new ArrayList<>();
	private TemperatureAdapter adapter;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
	private TextView dateText, tempText;
	private RecyclerView recyclerView;
	private String date;

	/**
	 * Days between date and today: 0 is today and past days are negative. Only shiftDate changes
	 * it, and resetDate sets it back to 0.
	 */
	private int dayOffset;

	/**
	 * Read from the "temperature" preference that UnitSettingActivity writes; it defaults to true
	 * when the preference is unset.
	 */
	private boolean celsius;

	public static void start(Context context) {
		Intent intent = new Intent(context, TemperatureActivity.class);
		context.startActivity(intent);
	}

	private void resetDate() {
		Calendar calendar = Calendar.getInstance();
		date = dateFormat.format(calendar.getTime());
		dayOffset = 0;
	}

	@Override
	protected TemperaturePresenter createPresenter() {
		return new TemperaturePresenterImpl(this);
	}

	private void setupChart() {
		chart.getDescription().setEnabled(false);
		ValueFormatter callback = new ValueFormatter() {

			@Override
			public String getAxisLabel(float value, AxisBase axis) {
				// An x value such as 2.0 selects mTemperatureItems index 2. Values outside the
				// list, which the chart can produce at the edges or when the list is empty, get an
				// empty label.
				int index = (int) value;
				if (index < 0 || index >= mTemperatureItems.size()) {
					return "";
				}
				long timestamp = mTemperatureItems.get(index).getTimestamp();
				return DateUtils.format(timestamp, "HH:mm");
			}
		};
		XAxis xAxis = chart.getXAxis();
		xAxis.setValueFormatter(callback);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);

		YAxis leftAxis = chart.getAxisLeft();
		// The y range is fixed at 28 to 43 in steps of 3, whatever the selected unit is.
		leftAxis.setGranularity(3);
		leftAxis.setAxisMinimum(28);
		leftAxis.setAxisMaximum(43);

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setEnabled(false);
	}

	private void refreshChart() {
		// The adapter reads temperatures directly, so it can be notified before the chart copy is
		// rebuilt.
		adapter.notifyDataSetChanged();
		List<Entry> entries = new ArrayList<>();
		// the list holds the newest reading first, the chart runs oldest first
		List<TemperatureDetailData> list = new ArrayList<>();
		list.addAll(temperatures);
		Collections.reverse(list);
		mTemperatureItems.clear();
		mTemperatureItems.addAll(list);
		for (int i = 0; i < mTemperatureItems.size(); i++) {
			// The chart always plots the stored body temperature unchanged. Only the text label
			// below is converted to Fahrenheit.
			float temp = (float) mTemperatureItems.get(i).getBodyTemp();
			entries.add(new Entry(i, temp));
		}
		if (temperatures.size() > 0) {
			// Index 0 is the newest reading. For example, 36.6 in Fahrenheit mode becomes 36.6 * 9
			// / 5 + 32 = 97.88 before MathUtils.round is applied with 2.
			double temp = temperatures.get(0).getBodyTemp();
			if (!celsius) {
				temp = MathUtils.round(temp * 9 / 5 + 32, 2);
			}
			tempText.setText(temp + " " + (celsius ? "℃" : "℉"));
		}
		// When the list is empty, the chart still receives an empty data set, which clears the
		// previous day's line.
		LineDataSet dataSet = new LineDataSet(entries, "");
		dataSet.setDrawCircles(true);
		dataSet.setCircleColor(ContextCompat.getColor(this, R.color.color_BB39FF));
		dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
		LineData lineData = new LineData(dataSet);
		lineData.setDrawValues(false);
		chart.setData(lineData);
		chart.invalidate();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_temperature;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		setTitle(getString(R.string.string_temperature));
		celsius = (boolean) SpUtils.get(context, "temperature", true);
		resetDate();
		dateText.setText(date.replace("-", "/"));
		chart.setNoDataText(getString(R.string.string_no_data));
		setupChart();
		// The adapter and the chart are set up before the first request, so setTemperatureList,
		// clearData and refreshChart find them ready.
		adapter = new TemperatureAdapter(context,temperatures);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(adapter);
		requestData();
	}

	private void requestData() {
		Logger.d(TAG, "requestData:" + date);
		dateText.setText(date.replace("-", "/"));
		// The date passed is the yyyy-MM-dd string; the slashes are used only for display.
		presenter.requestTemperature(date);
	}

	@Override
	protected void initViews() {
		chart = (LineChart) findViewById(R.id.chart);
		dateText = (TextView) findViewById(R.id.health_detail_select_day_tv);
		tempText = (TextView) findViewById(R.id.tv_temperature_desc);
		recyclerView = (RecyclerView) findViewById(R.id.temperature_list_recyclerView);
		findViewById(R.id.turn_left).setOnClickListener(this);
		findViewById(R.id.turn_right).setOnClickListener(this);
	}

	private void addTemperatureData(TemperatureData temperatureData) {
		List<TemperatureDetailData> tmpList = temperatureData.getTempDetailData();
		if (tmpList == null) {
			return;
		}
		if (tmpList.size() > 0) {
			// Only the first detail record of each event is used. Inserting it at index 0 keeps
			// the list newest first.
			TemperatureDetailData tmp = tmpList.get(0);
			temperatures.add(0, tmp);
			refreshChart();
		}
	}

	@Override
	public void clearData() {
		temperatures.clear();
		// This label stays empty, because refreshChart only writes it when there is at least one
		// reading.
		tempText.setText("");
		refreshChart();
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// The unit preference is read again here, so a change made in the settings screen shows on
		// the next refresh.
		celsius = (boolean) SpUtils.get(context, "temperature", true);
		requestData();
	}

	@Override
	public void setTemperatureList(List<TemperatureDetailData> list) {
		temperatures.clear();
		temperatures.addAll(list);
		refreshChart();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.turn_left:
				shiftDate(-1);
				break;
			case R.id.turn_right:
				// no data for days after today
				if (dayOffset + 1 > 0) {
					Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
				} else {
					shiftDate(1);
				}
				break;
		}

	}

	private void shiftDate(int offset) {
		Calendar calendar = Calendar.getInstance();
		try {
			// The Calendar parses the current date string and adds whole days to it, so month and
			// year boundaries roll over correctly. For example, -1 from the first of a month gives
			// the last day of the month before.
			calendar.setTime(Objects.requireNonNull(dateFormat.parse(date)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendar.add(Calendar.DAY_OF_MONTH, offset);
		date = dateFormat.format(calendar.getTime());
		dayOffset += offset;
		requestData();
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent event) {
		if (event != null) {
			String message = event.getMessage();
			Object value = event.getValue();
			if ("receive_response_temp_data".equals(message)) {
				TemperatureData data = (TemperatureData) value;
				addTemperatureData(data);
			}
		}
	}
}
