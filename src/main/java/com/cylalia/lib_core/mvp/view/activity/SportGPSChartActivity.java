/*
 * Shows one recorded workout as a chart with a main series and an optional second series, plus max
 * and average figures for each, and can share a screenshot of the chart area. launch packs the
 * workout JSON, mainType and tabType into the Intent. initData2 binds the views and reads the unit
 * preference. initSavedState then reads the extras, assigns the four non-main series to
 * tabView2..tabView5 through tabIndexes, parses the JSON with Gson and hands it to loadSportData.
 * loadSportData builds five sample lists and their extremes, hides empty or irrelevant tabs and
 * draws the main curve. Tab clicks toggle selectedTab, and refreshView, drawSelectedChart and
 * refreshUnitLabels then redraw from that shared state. initSavedState uses views bound in
 * initData2, so binding has to happen first.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.widgets.SportGpsTouchView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.mvp.Lifecycle2;

public class SportGPSChartActivity extends BaseActivity {
    private View chartLayout;//需要保存为图片的部分
    private SportGpsTouchView chartView;
    private AppCompatImageView backButton;
    private View shareButton;
    private View layoutValue3;
    private View layoutValue4;

    private TextView sportTypeView;
    private TextView unitView1;
    private TextView unitView2;
    private TextView maxValueView1;
    private TextView avgValueView1;
    private TextView maxValueView2;
    private TextView avgValueView2;
    private TextView descView1;
    private TextView descView2;
    private TextView descView3;
    private TextView descView4;
    private TextView dateView;

    private TextView tabView1;
    private TextView tabView2;
    private TextView tabView3;
    private TextView tabView4;
    private TextView tabView5;
    private AppCompatImageView valueIcon1;
    private AppCompatImageView valueIcon2;
    private AppCompatImageView valueIcon3;
    private AppCompatImageView valueIcon4;

    /**
     * 主类型
     */
    private int mainType;
    /**
     * 默认展示的图类型
     */
    private int tabType;
    /**
     * Series ids are 0 pace/speed, 1 heart, 2 altitude, 3 cadence and 4 stride. initSavedState
     * removes the main series id, and the four ids left map by position to tabView2..tabView5. For
     * example, tabType 1 leaves [0, 2, 3, 4], so tabView2 shows pace and tabView3 shows altitude.
     */
    private List<Integer> tabIndexes = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4));
    /**
     * Holds -1 when no second curve is shown; otherwise it holds a series id taken from tabIndexes
     * and never equals tabType.
     */
    private int selectedTab = -1;
    /**
     * Defaults to true when the preference is missing. When false, pace, altitude, stride and the
     * summary values are converted to feet or miles.
     */
    private boolean metric;
    private SportDetailData sportData;

    /**
     * Raw lists of SportGpsTouchView.ValueBean. loadSportData appends to all five in the same
     * pass, so the same index refers to the same sample in every list.
     */
    private List heartSamples = new ArrayList();
    private List cadenceSamples = new ArrayList();
    private List paceSamples = new ArrayList();
    private List altitudeSamples = new ArrayList();
    private List strideSamples = new ArrayList();

    /**
     * Extremes start at 0, so a max is never below 0 and a min never above 0. Heart samples of
     * 120..160 give minHeart 0 and maxHeart 160. They serve both the chart range and the all-zero
     * tab hiding.
     */
    private int maxHeart = 0, maxCadence = 0, maxPace = 0, maxAltitude = 0, maxStride = 0;
    private int minHeart = 0, minCadence = 0, minPace = 0, minAltitude = 0, minStride = 0;

    /**
     * The layout supplies its own back button (iv_back), so the base toolbar is turned off.
     */
    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    /**
     * data must be JSON for SportDetailData because initSavedState parses it with Gson. A tabType
     * outside 0..4 is later reset to 0.
     */
    public static void launch(Context context, String data, int mainType,int tabType) {
        Intent intent = new Intent(context, SportGPSChartActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("mainType", mainType);
        intent.putExtra("tabType", tabType);
        context.startActivity(intent);
    }

    /**
     * tabView1 gets no click listener because it always shows the fixed main series. Only the four
     * secondary tabs, back and share are routed to onClick.
     */
    @Override
    protected void initData2() {
        sportTypeView = findViewById(R.id.tv_sport_type);
        tabView1 = findViewById(R.id.tv_tab1);
        tabView2 = findViewById(R.id.tv_tab2);
        tabView3 = findViewById(R.id.tv_tab3);
        tabView4 = findViewById(R.id.tv_tab4);
        tabView5 = findViewById(R.id.tv_tab5);
        unitView1 = findViewById(R.id.tv_unit1);
        unitView2 = findViewById(R.id.tv_unit2);
        dateView = findViewById(R.id.tv_date);
        backButton = findViewById(R.id.iv_back);

        valueIcon1 = findViewById(R.id.iv_value_icon1);
        valueIcon2 = findViewById(R.id.iv_value_icon2);
        valueIcon3 = findViewById(R.id.iv_value_icon3);
        valueIcon4 = findViewById(R.id.iv_value_icon4);

        layoutValue3 = findViewById(R.id.layout_value3);
        layoutValue4 = findViewById(R.id.layout_value4);

        maxValueView1 = findViewById(R.id.tv_max_value1);
        avgValueView1 = findViewById(R.id.tv_avg_value1);
        maxValueView2 = findViewById(R.id.tv_max_value2);
        avgValueView2 = findViewById(R.id.tv_avg_value2);
        descView1 = findViewById(R.id.tv_des1);
        descView2 = findViewById(R.id.tv_des2);
        descView3 = findViewById(R.id.tv_des3);
        descView4 = findViewById(R.id.tv_des4);
        chartView = findViewById(R.id.sg_chart);
        shareButton = findViewById(R.id.iv_share);
        chartLayout = findViewById(R.id.layout_gps_char);

        // The cast relies on the stored preference being a Boolean. The true default means metric
        // units unless the user changed them.
        metric = (boolean) SPUtils.get(context, "metric", true);

        tabView2.setOnClickListener(this);
        tabView3.setOnClickListener(this);
        tabView4.setOnClickListener(this);
        tabView5.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    /**
     * The bitmap uses the view's measured size, so the view must already be laid out.
     * Bitmap.createBitmap rejects a zero width or height. view.draw renders the view and its
     * children into the ARGB_8888 bitmap.
     */
    public Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Each secondary tab maps to the series id at the matching tabIndexes position, 0..3. With
     * tabType 0, tabIndexes is [1, 2, 3, 4]: tapping tabView3 sets selectedTab to 2 (altitude),
     * and tapping it again sets -1. All three refresh calls follow every toggle so colours, curve
     * and units stay in step.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            hideKeyboard();
            finish();
        } else if (v.getId() == R.id.tv_tab2) {
            if (selectedTab == (int) tabIndexes.get(0)) {//点击已显示的曲线 取消显示第二条
                selectedTab = -1;
            } else {
                selectedTab = (int) tabIndexes.get(0);
            }
            refreshView();
            drawSelectedChart(selectedTab);
            refreshUnitLabels();
        } else if (v.getId() == R.id.tv_tab3) {
            if (selectedTab == (int) tabIndexes.get(1)) {
                selectedTab = -1;
            } else {
                selectedTab = (int) tabIndexes.get(1);
            }
            refreshView();
            drawSelectedChart(selectedTab);
            refreshUnitLabels();
        } else if (v.getId() == R.id.tv_tab4) {
            if (selectedTab == (int) tabIndexes.get(2)) {
                selectedTab = -1;
            } else {
                selectedTab = (int) tabIndexes.get(2);
            }
            refreshView();
            drawSelectedChart(selectedTab);
            refreshUnitLabels();
        } else if (v.getId() == R.id.tv_tab5) {
            if (selectedTab == (int) tabIndexes.get(3)) {
                selectedTab = -1;
            } else {
                selectedTab = (int) tabIndexes.get(3);
            }
            refreshView();
            drawSelectedChart(selectedTab);
            refreshUnitLabels();
        } else if (v.getId() == R.id.iv_share) {
            shareChart();
        }
    }

    /**
     * gpsMinuteArr is a comma-separated list of records with pipe-separated fields. Field 0 is an
     * offset, fields 1..4 are heart, cadence, pace/speed and altitude, and field 5 is divided by
     * cadence to get the stride value. A null or empty string adds no samples, so every tab except
     * the main one gets hidden below.
     */
    private void loadSportData(SportDetailData sportData) {
        this.sportData = sportData;
        long sportTime = sportData.getSportTimes();
        dateView.setText(DateUtils.formatTime(sportTime, "yyyy-MM-dd\nHH:mm:ss"));
        String sportData1 = sportData.getGpsMinuteArr();
        if (!TextUtils.isEmpty(sportData1)) {
            List minList = Arrays.asList(sportData1.split(","));
            int minListLength = minList.size();
            int interval;
            float convertValue;
            if (minListLength > 1) { //至少两个点才画曲线
                // Down-samples to at most about 360 points. 1000 records give interval 1000/360+1
                // = 3, so positions 0, 3, … 999 are read (334 points). 361 records give interval 2
                // (181 points), and 360 or fewer keep every record.
                interval = minListLength > 360 ? (minListLength / 360 + 1) : 1;//这里防止GPS数据太多，超过360个点图表不适合于与展示，所以只取主要的点
                SportGpsTouchView.ValueBean heartItem;
                SportGpsTouchView.ValueBean cadenceItem;
                SportGpsTouchView.ValueBean paceItem;
                SportGpsTouchView.ValueBean altitudeItem;
                SportGpsTouchView.ValueBean strideItem;
                for (int i = 0; i < minListLength; i++) {
                    int position = i * interval;
                    // With interval above 1 the loop index outruns the list long before i reaches
                    // minListLength, and this break ends the loop there.
                    if (position >= minListLength) {
                        break;
                    }
                    String minData = (String) minList.get(position);
                    String[] itemData1 = minData.split("\\|");
                    // Records with fewer than six fields are skipped. A non-numeric value in
                    // fields 0..4 throws NumberFormatException out of this method into the catch
                    // in initSavedState. Only field 5 has its own fallback to 0.
                    if (itemData1.length >= 6) {
                        // recordTime is the absolute time, sportTimes plus the offset;
                        // recordMinute keeps the raw offset. Both are stored on every bean.
                        long recordTime = sportTime + Integer.parseInt(itemData1[0]);
                        long recordMinute = Integer.parseInt(itemData1[0]);
                        int record_heart = Integer.parseInt(itemData1[1]);
                        int record_cadence = Integer.parseInt(itemData1[2]);
                        long record_stride;
                        try {
                            record_stride = Long.parseLong(itemData1[5]);
                        } catch (Exception e) {
                            record_stride = 0;
                        }
                        float record_pace = Integer.parseInt(itemData1[3]);
                        // Altitude arrives in tenths. 1234 becomes 123.4 in metric, or about 404.8
                        // after the ×3.28084 imperial factor.
                        float record_altitude = (Integer.parseInt(itemData1[4])) / 10.0f * (metric ? 1f : 3.28084f);
                        // Uses integer division, so 1500 / 150 gives 10. Zero cadence yields 0 to
                        // avoid dividing by zero, and negative results are clamped to 0.
                        int stride = record_cadence == 0 ? 0 : (int) (record_stride / record_cadence);
                        if (stride < 0) {
                            stride = 0;
                        }
                        //这几类运动的数值需先除以10
                        if (mainType == 4 || mainType == 3 || mainType == 5 || mainType == 7) {
                            record_pace = record_pace / 10.0f;
                        }
                        if (!metric) {//非公制单位换算，保留两位小数
                            // Type 4 multiplies by 3.2808399, type 6 divides by it, types 3/5/7
                            // multiply by 0.62137, and all others divide by 0.62137. For example,
                            // pace 300 for another type gives 300/0.62137×100 = 48280.9, which
                            // rounds to 48281 and becomes 482.81.
                            if (mainType == 4) {
                                convertValue = Math.round(record_pace * 3.2808399f * 100);
                            } else if (mainType == 6) {
                                convertValue = Math.round(record_pace / 3.2808399f * 100);
                            } else if (mainType == 3 || mainType == 5 || mainType == 7) {
                                convertValue = Math.round(record_pace * 0.62137f * 100);
                            } else {
                                convertValue = Math.round(record_pace / 0.62137f * 100);
                            }
                            record_pace = convertValue / 100;
                        }
                        // Fresh beans per kept record, so each list owns its own objects even
                        // though all five share the same time values.
                        heartItem = new SportGpsTouchView.ValueBean();
                        cadenceItem = new SportGpsTouchView.ValueBean();
                        paceItem = new SportGpsTouchView.ValueBean();
                        altitudeItem = new SportGpsTouchView.ValueBean();
                        strideItem = new SportGpsTouchView.ValueBean();

                        heartItem.setTime(recordTime);
                        cadenceItem.setTime(recordTime);
                        paceItem.setTime(recordTime);
                        altitudeItem.setTime(recordTime);
                        strideItem.setTime(recordTime);

                        heartItem.setTime2(recordMinute);
                        cadenceItem.setTime2(recordMinute);
                        paceItem.setTime2(recordMinute);
                        altitudeItem.setTime2(recordMinute);
                        strideItem.setTime2(recordMinute);

                        heartItem.setValue(record_heart);
                        cadenceItem.setValue(record_cadence);
                        paceItem.setValue(record_pace);
                        altitudeItem.setValue(record_altitude);
                        strideItem.setValue(stride);
                        maxHeart = Math.max(record_heart, maxHeart);
                        maxCadence = Math.max(record_cadence, maxCadence);
                        // Adding 0.5 before the int cast rounds non-negative values to the nearest
                        // integer (12.6 gives 13). Pace below 0.5 therefore counts as 0 for the
                        // extremes.
                        maxPace = Math.max((int) (record_pace + 0.5f), maxPace);
                        maxAltitude = Math.max((int) (record_altitude + 0.5f), maxAltitude);
                        maxStride = Math.max(stride, maxStride);

                        minHeart = Math.min(record_heart, minHeart);
                        minCadence = Math.min(record_cadence, minCadence);
                        minPace = Math.min((int) (record_pace + 0.5f), minPace);
                        minAltitude = Math.min((int) (record_altitude + 0.5f), minAltitude);
                        minStride = Math.min(stride, minStride);
                        heartSamples.add(heartItem);
                        cadenceSamples.add(cadenceItem);
                        paceSamples.add(paceItem);
                        altitudeSamples.add(altitudeItem);
                        strideSamples.add(strideItem);
                    }
                }
            }
        }

        //隐藏数据全为0 的曲线
        if (minHeart == 0 && maxHeart == 0) {
            // hideTab takes a series id, not a tab position. The main series has been removed from
            // tabIndexes, so it is never hidden even when all its samples are zero.
            hideTab(1);
        }
        if (minCadence == 0 && maxCadence == 0) {
            hideTab(3);
        }
        if (minPace == 0 && maxPace == 0) {
            hideTab(0);
        }
        if (minAltitude == 0 && maxAltitude == 0) {
            hideTab(2);
        }
        if (minStride == 0 && maxStride == 0) { //步距
            hideTab(4);
        }
        // Hides series that do not apply to these sport types even when they hold data. Any
        // mainType not listed hides nothing extra.
        switch (mainType) {
            case 2:
                hideTab(2); //隐藏海拔
                break;
            case 3:
            case 5:
            case 6:
            case 7:
                hideTab(3); //隐藏步频
                hideTab(4);
                break;
            case 8:
                hideTab(0); //隐藏配速
                hideTab(3); //隐藏步频
                hideTab(4);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                hideTab(0); //隐藏配速/速度
                hideTab(2); //隐藏海拔
                hideTab(3); //隐藏步频
                hideTab(4); //隐藏步距
                break;
        }
        // The main curve is drawn once here; later tab clicks only change the secondary curve.
        // refreshView then fills the summary texts now that sportData is set.
        drawChartCurve(tabType);
        refreshView();
    }

    /**
     * indexOf returns -1 for the main series id, since it was removed from tabIndexes, so that tab
     * is left alone. Index 0..3 maps to tabView2..tabView5. Hiding only sets visibility and leaves
     * selectedTab untouched.
     */
    private void hideTab(Integer position) {
        int index = tabIndexes.indexOf(position);
        if (index != -1) {
            if (index == 0) {
                tabView2.setVisibility(View.GONE);
            } else if (index == 1) {
                tabView3.setVisibility(View.GONE);
            } else if (index == 2) {
                tabView4.setVisibility(View.GONE);
            } else if (index == 3) {
                tabView5.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置图形
     *
     * @param type
     */
    private void drawChartCurve(int type) {
        // Takes a series id and passes its list, twice its rounded max as the upper bound, its
        // min, 0, a colour and an icon. Speed types (3/4/5/7) use setDataWithColors; pace for
        // other types uses setDataWithFormat with an extra argument of 1. For example, maxHeart
        // 160 gives an upper bound of 320. Ids outside 0..4 draw nothing.
        if (type == 0) {
            if (mainType == 4 || mainType == 3 || mainType == 5 || mainType == 7) {
                chartView.setDataWithColors(paceSamples, maxPace * 2, minPace, 0, Color.parseColor("#2FDFED"), R.mipmap.ydxq_pace_icon);
            } else {
                chartView.setDataWithFormat(paceSamples, maxPace * 2, minPace, 0, Color.parseColor("#2FDFED"), R.mipmap.ydxq_pace_icon, 1);
            }
        } else if (type == 1) {
            chartView.setDataWithColors(heartSamples, maxHeart * 2, minHeart, 0, Color.parseColor("#E44C66"), R.mipmap.ydxq_hr_icon);
        } else if (type == 2) {
            chartView.setDataWithColors(altitudeSamples, maxAltitude * 2, minAltitude, 0, Color.parseColor("#BF66D3"), R.mipmap.ydxq_hb_icon);
        } else if (type == 3) {
            chartView.setDataWithColors(cadenceSamples, maxCadence * 2, minCadence, 0, Color.parseColor("#FF8400"), R.mipmap.ydxq_bp_icon);
        } else if (type == 4) {
            chartView.setDataWithColors(strideSamples, maxStride * 2, minStride, 0, Color.parseColor("#FBBF1B"), R.mipmap.ydxq_bf_icon);
        }
    }

    /**
     * Mirrors drawChartCurve for the second curve. Any other id, including -1 after a deselect,
     * clears it by passing null data.
     */
    private void drawSelectedChart(int type) {
        if (type == 0) {
            if (mainType == 4 || mainType == 3 || mainType == 5 || mainType == 7) {
                chartView.setSecondaryDataWithColors(paceSamples, maxPace * 2, minPace, 0, Color.parseColor("#2FDFED"), R.mipmap.ydxq_pace_icon);
            } else {
                chartView.setSecondaryDataWithFormat(paceSamples, maxPace * 2, minPace, 0, Color.parseColor("#2FDFED"), R.mipmap.ydxq_pace_icon, 1);
            }
        } else if (type == 1) {
            chartView.setSecondaryDataWithColors(heartSamples, maxHeart * 2, minHeart, 0, Color.parseColor("#E44C66"), R.mipmap.ydxq_hr_icon);
        } else if (type == 2) {
            chartView.setSecondaryDataWithColors(altitudeSamples, maxAltitude * 2, minAltitude, 0, Color.parseColor("#BF66D3"), R.mipmap.ydxq_hb_icon);
        } else if (type == 3) {
            chartView.setSecondaryDataWithColors(cadenceSamples, maxCadence * 2, minCadence, 0, Color.parseColor("#FF8400"), R.mipmap.ydxq_bp_icon);
        } else if (type == 4) {
            chartView.setSecondaryDataWithColors(strideSamples, maxStride * 2, minStride, 0, Color.parseColor("#FBBF1B"), R.mipmap.ydxq_bf_icon);
        } else {
            chartView.setSecondaryData(null, 0, 0, 0);
        }
    }

    /**
     * These colours must match the ones passed in drawChartCurve and drawSelectedChart so tab
     * text, icons and units match the curves. Unknown ids fall back to the pace colour.
     */
    private int getTabColor(int type) {
        if (type == 0) { //默认配速
            return Color.parseColor("#2FDFED");
        } else if (type == 1) {
            return Color.parseColor("#E44C66");
        } else if (type == 2) {
            return Color.parseColor("#BF66D3");
        } else if (type == 3) {
            return Color.parseColor("#FF8400");
        } else if (type == 4) {
            return Color.parseColor("#FBBF1B");
        }
        return Color.parseColor("#2FDFED");
    }

    /**
     * Only series 0 depends on mainType: vertical speed for type 4, speed for 3/5/7, and pace
     * otherwise. This grouping matches the one used for conversions.
     */
    private String getTabTitle(int type) {
        if (type == 0) { //默认配速
            if (mainType == 4) {
                return getString(R.string.app_vertical_speed);
            } else if (mainType == 3 || mainType == 5 || mainType == 7)
                return getString(R.string.string_sport_speed);
            else
                return getString(R.string.string_sport_pace);
        } else if (type == 1) {
            return getString(R.string.string_heart);
        } else if (type == 2) {
            return getString(R.string.app_altitude);
        } else if (type == 3) {
            return getString(R.string.string_sport_cadence);
        } else if (type == 4) {
            return getString(R.string.string_sport_stride);
        }
        return getString(R.string.string_sport_pace);
    }

    /**
     * The mainType grouping for series 0 (4; 3/5/7; 6; others) matches the factors in
     * loadSportData and setValueTexts. Changing one group means changing all three places.
     */
    private String getUnitText(int tabIndex) {
        if (tabIndex == 0) { //配速/速度
            if (mainType == 4) {
                return metric ? getString(R.string.app_mile_per_hour_unit) : getString(R.string.app_ft_per_hour_unit);
            } else if (mainType == 3 || mainType == 5 || mainType == 7) {
                return metric ? getString(R.string.string_sport_speed_unit) : getString(R.string.string_sport_speed_unit_metric);
            } else if (mainType == 6) {
                return metric ? getString(R.string.app_seconds_hm_unit) : getString(R.string.app_seconds_hf_unit);
            } else {
                return metric ? getString(R.string.app_minute_kilometer_unit) : getString(R.string.app_minute_mile_unit);
            }
        } else if (tabIndex == 1) {
            return getString(R.string.heart_once);
        } else if (tabIndex == 2) {
            return metric ? getString(R.string.string_mile) : getString(R.string.app_foot);
        } else if (tabIndex == 3) {
            return getString(R.string.string_sport_cadence_unit);
        } else if (tabIndex == 4) {
            return metric ? getString(R.string.string_sport_stride_unit) : getString(R.string.app_inch_unit);
        }
        return metric ? getString(R.string.app_minute_kilometer_unit) : getString(R.string.app_minute_mile_unit);
    }

    /**
     * Altitude shows rise and drop labels instead of max and average. An id outside 0..4 leaves
     * both views unchanged.
     */
    private void setDescriptionTexts(int tabIndex, TextView leftView, TextView rightView) {
        if (tabIndex == 0) { //配速/速度
            if (mainType == 4 || mainType == 3 || mainType == 5 || mainType == 7) {
                leftView.setText(getString(R.string.app_max_speed));
                rightView.setText(getString(R.string.app_avg_speed));
            } else {
                leftView.setText(getString(R.string.app_best_pace));
                rightView.setText(getString(R.string.string_avg_pace));
            }
        } else if (tabIndex == 1) {
            leftView.setText(getString(R.string.app_max_rate));
            rightView.setText(getString(R.string.avg_heart));
        } else if (tabIndex == 2) {
            leftView.setText(getString(R.string.app_rise_height));
            rightView.setText(getString(R.string.app_drop_height));
        } else if (tabIndex == 3) {
            leftView.setText(getString(R.string.app_max_cadence));
            rightView.setText(getString(R.string.app_avg_cadence));
        } else if (tabIndex == 4) {
            leftView.setText(getString(R.string.app_max_stride));
            rightView.setText(getString(R.string.app_avg_stride));
        }
    }

    /**
     * Values come from the summary fields of sportData, not from the sample lists. For speed types
     * the unit conversion and two-decimal rounding come before the division by 10. For example,
     * type 3 speed 123 in imperial gives 123×0.62137×100 = 7642.9, which rounds to 7643, becomes
     * 76.43 and then 7.643 before formatDecimal.
     */
    private void setValueTexts(int tabIndex, SportDetailData sportData, TextView leftView, TextView rightView) {
        double avgValue = 0;
        double maxValue = 0;
        if (tabIndex == 0) { //配速/速度
            avgValue = sportData.getSpeed();
            maxValue = sportData.getMaxSpeed();
            if (!metric) {//非公制单位换算，保留两位小数
                if (mainType == 4) {
                    maxValue = Math.round(maxValue * 3.2808399f * 100);
                    avgValue = Math.round(avgValue * 3.2808399f * 100);
                } else if (mainType == 6) {
                    maxValue = Math.round(maxValue / 3.2808399f * 100);
                    avgValue = Math.round(avgValue / 3.2808399f * 100);
                } else if (mainType == 3 || mainType == 5 || mainType == 7) {
                    maxValue = Math.round(maxValue * 0.62137f * 100);
                    avgValue = Math.round(avgValue * 0.62137f * 100);
                } else {
                    maxValue = Math.round(maxValue / 0.62137f * 100);
                    avgValue = Math.round(avgValue / 0.62137f * 100);
                }
                avgValue = (float) avgValue / 100;
                maxValue = (float) maxValue / 100;
            }
            if (mainType == 4 || mainType == 3 || mainType == 5 || mainType == 7) {
                avgValue = avgValue / 10.0;
                maxValue = maxValue / 10.0;
                leftView.setText(AppUtils.formatDecimal(maxValue));
                rightView.setText(AppUtils.formatDecimal(avgValue));
            } else {
                // Pace values are truncated to int before LocaleUtils.formatPace, so any fraction
                // left by the imperial conversion is dropped.
                leftView.setText(LocaleUtils.formatPace((int) maxValue)); //配速 分秒 直接转成int
                rightView.setText(LocaleUtils.formatPace((int) avgValue)); //配速 分秒 直接转成int
            }
        } else if (tabIndex == 1) {
            leftView.setText(String.valueOf(sportData.getMaxHeart()));
            rightView.setText(String.valueOf(sportData.getHeart()));
        } else if (tabIndex == 2) {
            // Metric shows the stored rise and drop values as they are; imperial multiplies them
            // by 3.28084 and formats them with AppUtils.formatDecimal.
            leftView.setText(metric ? String.valueOf(sportData.getRiseHeight()) : AppUtils.formatDecimal(sportData.getRiseHeight() * 3.28084d));
            rightView.setText(metric ? String.valueOf(sportData.getDropHeight()) : AppUtils.formatDecimal(sportData.getDropHeight() * 3.28084d));
        } else if (tabIndex == 3) {
            leftView.setText(String.valueOf(sportData.getMaxCadence()));
            rightView.setText(String.valueOf(sportData.getCadence()));
        } else if (tabIndex == 4) {
            leftView.setText(String.valueOf(sportData.getMaxStride()));
            rightView.setText(String.valueOf(sportData.getStride()));
        }
    }

    /**
     * The first two icons always use the main series colour. The selected secondary tab takes its
     * series colour and the rest stay grey (#666666). The second value row appears only while a
     * second series is selected. sportData is null until loadSportData runs, so texts are skipped
     * in that case.
     */
    private void refreshView() {
        valueIcon1.setImageTintList(ColorStateList.valueOf(getTabColor(tabType)));//第一条曲线的颜色
        valueIcon2.setImageTintList(ColorStateList.valueOf(getTabColor(tabType)));
        tabView2.setTextColor(selectedTab == (int) tabIndexes.get(0) ? getTabColor(tabIndexes.get(0)) : Color.parseColor("#666666"));
        tabView3.setTextColor(selectedTab == (int) tabIndexes.get(1) ? getTabColor(tabIndexes.get(1)) : Color.parseColor("#666666"));
        tabView4.setTextColor(selectedTab == (int) tabIndexes.get(2) ? getTabColor(tabIndexes.get(2)) : Color.parseColor("#666666"));
        tabView5.setTextColor(selectedTab == (int) tabIndexes.get(3) ? getTabColor(tabIndexes.get(3)) : Color.parseColor("#666666"));
        layoutValue3.setVisibility(selectedTab == -1 ? View.GONE : View.VISIBLE);
        layoutValue4.setVisibility(selectedTab == -1 ? View.GONE : View.VISIBLE);

        if (selectedTab != -1) {
            valueIcon3.setImageTintList(ColorStateList.valueOf(getTabColor(selectedTab)));//第二条曲线的颜色
            valueIcon4.setImageTintList(ColorStateList.valueOf(getTabColor(selectedTab)));
        }
        if (sportData != null) {
            setDescriptionTexts(tabType, descView1, descView2);
            setValueTexts(tabType, sportData, maxValueView1, avgValueView1);
            if (selectedTab != -1) {
                setDescriptionTexts(selectedTab, descView3, descView4);
                setValueTexts(selectedTab, sportData, maxValueView2, avgValueView2);
            }
        }
    }

    /**
     * The second unit label is hidden whenever no second series is selected, so its text never
     * goes stale on screen.
     */
    private void refreshUnitLabels() {
        String firstText = getUnitText(tabType);
        int firstColor = getTabColor(tabType);
        unitView1.setTextColor(firstColor);
        unitView1.setText(firstText);

        if (selectedTab != -1) {
            unitView2.setVisibility(View.VISIBLE);
            String secondText = getUnitText(selectedTab);
            int secondColor = getTabColor(selectedTab);
            unitView2.setTextColor(secondColor);
            unitView2.setText(secondText);
        } else {
            unitView2.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_gps_chart;
    }

    /**
     * Extras default to 0 when missing. The tab views used here must already be bound by
     * initData2.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        String data = getIntent().getStringExtra("data");
        mainType = getIntent().getIntExtra("mainType", 0);
        tabType = getIntent().getIntExtra("tabType", 0);
        // Clamps values outside the five series ids, so a tabType of 7 or -1 becomes 0
        // (pace/speed).
        if (tabType >= 5 || tabType < 0) {
            tabType = 0;
        }
        tabView1.setText(getTabTitle(tabType));
        tabView1.setTextColor(getTabColor(tabType));
        // Integer.valueOf makes this remove by value rather than by index. Afterwards the list
        // always holds exactly four ids for the four secondary tabs.
        tabIndexes.remove(Integer.valueOf(tabType));
        tabView2.setText(getTabTitle(tabIndexes.get(0)));
        tabView3.setText(getTabTitle(tabIndexes.get(1)));
        tabView4.setText(getTabTitle(tabIndexes.get(2)));
        tabView5.setText(getTabTitle(tabIndexes.get(3)));

        // Called before parsing, so the main unit label shows even when the data fails to load.
        refreshUnitLabels();
        try {
            Gson gson = new Gson();
            // Gson returns null for null input, and the following call then throws. Any parse or
            // load failure lands in the catch and shows a toast, and the chart stays empty.
            SportDetailData sportData = gson.fromJson(data, SportDetailData.class);
            String distance = AppUtils.formatDecimal(sportData.getDistance() / 1000.0);
            int sportType = sportData.getSportType();
            String sportName = SportTypeManager.getInstance().getTypeName(sportType);
            sportTypeView.setText(sportName);
            loadSportData(sportData);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("data is error");
        }
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        if (AppConfig2.connected) {
            // The status bar text is light while AppConfig2.connected is true and dark otherwise.
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    /**
     * Renders chartLayout to a PNG in a "share" folder under the Downloads directory from
     * FileUtils, named with the current milliseconds, and offers it to other apps. If captureView
     * returns null, nothing happens.
     */
    private void shareChart() {
        Bitmap bitmapDraw = captureView(chartLayout);
        if (bitmapDraw != null) {
            String parent = FileUtils.getDirPath(context, Environment.DIRECTORY_DOWNLOADS, "share");
            String filePath = parent + "/" + System.currentTimeMillis() + ".png";
            File file = new File(filePath);
            // Clears any existing file with the same timestamp name so createNewFile starts from
            // an empty file.
            if (file.exists()) {
                file.delete();
            }
            boolean result = false;
            FileOutputStream out = null;
            try {
                file.createNewFile();
                out = new FileOutputStream(file.getPath());
                // result stays false if creating the file, opening the stream or compressing
                // throws, which leads to the failure toast below. The stream is closed in finally
                // either way.
                result = bitmapDraw.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (result) {
                Intent intent = new Intent();
                // The authority must match the FileProvider declared for the app, otherwise
                // getUriForFile throws IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(this, AppConfig2.appPackageName + ".fileProvider", file);
                // The read grant lets the chosen receiving app open the content URI without any
                // storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, getString(R.string.app_share_to)));
            } else {
                showToast(getString(R.string.app_share_fail));
            }
        }
    }

}
