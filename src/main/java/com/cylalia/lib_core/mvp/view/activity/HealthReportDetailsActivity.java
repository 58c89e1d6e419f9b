/*
 * Displays one health report: a two-column grid of summary items plus five sections for heart
 * rate, blood pressure, sleep, blood oxygen and weight, each inflated from its own layout and
 * filled from the report in the "data" extra. start() puts the report into the intent, and
 * handleIntent reads it back. initData2 then builds the views and calls the fill methods, which
 * all read healthData. Each section classifies values with resolveRangeStatus (mostly through
 * getRangeStatus) or getBmiStatus and turns the resulting word and color into markup rendered by
 * AppUtils.parseMarkupText.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.HealthReportBloodPressureAdapter;
import com.cylalia.lib_core.adapter.HealthReportDetailsAdapter;
import com.cylalia.lib_core.adapter.HealthReportSleepAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.bean.health.HealthReportData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.HealthDataPresenter2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.widgets.HealthHeartCustomView;

import app.contract.UserServerPresenter;
import app.contract.ApiResponseView;

import java.io.Serializable;

public class HealthReportDetailsActivity extends BaseBluetoothDataActivity<UserServerPresenter> implements ApiResponseView {

    /**
     * The report travels as a Serializable extra under "data", the key handleIntent reads.
     */
    public static void start(Context context, HealthReportData report) {
        context.startActivity(new Intent(context, HealthReportDetailsActivity.class).putExtra("data", report));
    }

    @Override
    protected void handleIntent(Intent intent) {
        Serializable object = intent.getSerializableExtra("data");
        // A missing or differently typed extra leaves healthData null; the fill methods
        // dereference it, so callers are expected to pass a report.
        if (object instanceof HealthReportData) {
            this.healthData = (HealthReportData) object;
        }
    }

    /**
     * Colors returned by resolveRangeStatus for normal, low and high results. fillBloodPressure
     * compares normalColor by value to detect a normal systolic average, so that check follows any
     * edit here.
     */
    private String normalColor = "#3FE5A0";
    private String lowColor = "#F9B759";
    private String highColor = "#EA4B32";
    private HealthReportData healthData;
    /**
     * Created with the activity. detailsAdapter receives the report in initData2,
     * bloodPressureAdapter receives the average systolic value in fillBloodPressure, and
     * sleepAdapter is only attached.
     */
    private HealthReportDetailsAdapter detailsAdapter = new HealthReportDetailsAdapter();
    private HealthReportBloodPressureAdapter bloodPressureAdapter = new HealthReportBloodPressureAdapter();
    private HealthReportSleepAdapter sleepAdapter = new HealthReportSleepAdapter();

    /**
     * Section roots inflated in initData2. Each fill method looks up its views inside its own
     * section because the layouts reuse ids such as tv_head.
     */
    private View heartView;
    private View bloodPressureView;
    private View sleepView;
    private View bloodOxygenView;
    private View weightView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_report_details;
    }

    /**
     * Nothing is restored from saved state; the report always comes from the intent.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_health_report));
        RecyclerView rvWheatherReport = findViewById(R.id.rv_list);
        rvWheatherReport.setLayoutManager(new GridLayoutManager(this, 2));

        detailsAdapter.setData(healthData);
        rvWheatherReport.setAdapter(detailsAdapter);

        LinearLayoutCompat layoutContainer = findViewById(R.id.llt_contain);

        // Inflated with a null parent and then appended to llt_contain, so the addView order fixes
        // the on-screen order of the sections.
        heartView = LayoutInflater.from(this).inflate(R.layout.layout_health_report_heart, null);
        bloodPressureView = LayoutInflater.from(this).inflate(R.layout.layout_health_report_blood_pressure, null);
        sleepView = LayoutInflater.from(this).inflate(R.layout.layout_health_report_sleep, null);
        bloodOxygenView = LayoutInflater.from(this).inflate(R.layout.layout_health_report_blood_oxygen, null);
        weightView = LayoutInflater.from(this).inflate(R.layout.layout_health_report_weight, null);

        layoutContainer.addView(heartView);
        layoutContainer.addView(bloodPressureView);
        layoutContainer.addView(sleepView);
        layoutContainer.addView(bloodOxygenView);
        layoutContainer.addView(weightView);

        // The fill calls run after all sections exist, and each one only touches its own section.
        fillHeart();
        fillBloodPressure();
        fillSleep();
        fillBloodOxygen();
        fillWeight();
    }

    @Override
    protected UserServerPresenter createPresenter() {
        return new HealthDataPresenter2(this);
    }

    private void fillHeart() {
        int minHeartValue = healthData.getMinHeart();
        int maxHeartValue = healthData.getMaxHeart();
        int avgHeartValue = healthData.getAvgHeart();
        TextView tvHeadValue = heartView.findViewById(R.id.tv_head);
        TextView tvSubHeadValue = heartView.findViewById(R.id.tv_head_des);
        TextView tvHintValue = heartView.findViewById(R.id.tv_heart_des);
        HealthHeartCustomView rvWheatherReport = heartView.findViewById(R.id.hhc_layout);
        // The chart gets limits 60 and 100, the same bounds used for the average's status below,
        // so the chart and the headline word agree; for example, 72 gives normal and 58 gives low.
        rvWheatherReport.setLimits(60, 100);
        rvWheatherReport.setValues(minHeartValue, maxHeartValue, avgHeartValue);
        rvWheatherReport.setLabels("", "", AppUtils.getString2(R.string.string_avg));
        String averageReport = getString(R.string.string_avg_hr, String.valueOf(avgHeartValue));
        StringBuffer averageResultBuffer = new StringBuffer(averageReport)
                .append(" ").append(getString(R.string.unit_bpm)).append(" ");
        Pair<String, String> result = getRangeStatus(60, 100, avgHeartValue);
        tvHeadValue.setText(AppUtils.parseMarkupText(averageResultBuffer.append(AppUtils.colorMarkup(result.getFirst(), result.getSecond())).toString()));
        tvSubHeadValue.setText(AppUtils.parseMarkupText(String.format(getString(R.string.string_report_hr), AppUtils.boldColorMarkup(minHeartValue + "~" + maxHeartValue + getString(R.string.unit_bpm), "#000000", true), AppUtils.boldColorMarkup(avgHeartValue + getString(R.string.unit_bpm), "#000000", true))));
        tvHintValue.setText(AppUtils.parseMarkupText(String.format(getString(R.string.string_report_hr_exp),
                AppUtils.boldColorMarkup("60~100" + getString(R.string.unit_bpm), "#000000", true),
                AppUtils.boldColorMarkup("50~120" + getString(R.string.unit_bpm), "#000000", true),
                AppUtils.boldColorMarkup("50~55" + getString(R.string.unit_bpm), "#000000", true))));
    }

    private void fillBloodPressure() {
        int maxSbpValue = healthData.getMaxSbp();
        int minSbpValue = healthData.getMinSbp();
        int maxDbpValue = healthData.getMaxDbp();
        int minDbpValue = healthData.getMinDbp();
        int avgSbpValue = healthData.getAvgSbp();
        int avgDbpValue = healthData.getAvgDbp();
        TextView tvHeadValue = bloodPressureView.findViewById(R.id.tv_head);
        TextView tvSubHeadValue = bloodPressureView.findViewById(R.id.tv_head_des);
        TextView tvShrinkMax = bloodPressureView.findViewById(R.id.tv_shrink_max_value);
        TextView tvShrinkMin = bloodPressureView.findViewById(R.id.tv_shrink_min_value);
        TextView tvDiastolicMax = bloodPressureView.findViewById(R.id.tv_diastole_max_value);
        TextView tvDiastolicMin = bloodPressureView.findViewById(R.id.tv_diastole_min_value);
        TextView tvHintValue = bloodPressureView.findViewById(R.id.tv_des);
        RecyclerView rvWheatherReport = bloodPressureView.findViewById(R.id.rv_list2);
        rvWheatherReport.setLayoutManager(new LinearLayoutManager(this));
        rvWheatherReport.setAdapter(bloodPressureAdapter);

        // Each extreme is colored on its own: systolic values against 100..119, diastolic values
        // against 65..79.
        Pair<String, String> shrinkMaxResult = getRangeStatus(100, 119, maxSbpValue);
        Pair<String, String> shrinkMinResult = getRangeStatus(100, 119, minSbpValue);
        Pair<String, String> diastolicMaxResult = getRangeStatus(65, 79, maxDbpValue);
        Pair<String, String> diastolicMinResult = getRangeStatus(65, 79, minDbpValue);

        // The headline follows the systolic average first, and only a normal systolic result lets
        // the diastolic average decide. For example, 110/85 is normal then high because 85 > 79,
        // and 125/70 is high from the systolic value alone.
        Pair<String, String> averageResult = getRangeStatus(100, 119, avgSbpValue);
        if (normalColor.equals(averageResult.getSecond())) {
            averageResult = getRangeStatus(65, 79, avgDbpValue);
        }
        StringBuffer averageResultBuffer = new StringBuffer(getString(R.string.string_blood))
                .append(" ").append(avgSbpValue).append("/").append(avgDbpValue).append(" mmhg ").append(AppUtils.colorMarkup(averageResult.getFirst(), averageResult.getSecond()));

        tvHeadValue.setText(AppUtils.parseMarkupText(averageResultBuffer.toString()));
        tvShrinkMax.setText(AppUtils.parseMarkupText(AppUtils.sizedColorMarkup(String.valueOf(maxSbpValue), 20f, shrinkMaxResult.getSecond()) + " mmhg"));
        tvShrinkMin.setText(AppUtils.parseMarkupText(AppUtils.sizedColorMarkup(String.valueOf(minSbpValue), 20f, shrinkMinResult.getSecond()) + " mmhg"));
        tvDiastolicMax.setText(AppUtils.parseMarkupText(AppUtils.sizedColorMarkup(String.valueOf(maxDbpValue), 20f, diastolicMaxResult.getSecond()) + " mmhg"));
        tvDiastolicMin.setText(AppUtils.parseMarkupText(AppUtils.sizedColorMarkup(String.valueOf(minDbpValue), 20f, diastolicMinResult.getSecond()) + " mmhg"));
        bloodPressureAdapter.setSystolic(avgSbpValue);

        tvHintValue.setText(AppUtils.parseMarkupText(String.format(getString(R.string.string_bp_factors),
                AppUtils.boldColorMarkup(getString(R.string.string_height_new), "#000000", true),
                AppUtils.boldColorMarkup(getString(R.string.string_age), "#000000", true),
                AppUtils.boldColorMarkup(getString(R.string.string_bd), "#000000", true),
                AppUtils.boldColorMarkup(getString(R.string.string_posture), "#000000", true),
                AppUtils.boldColorMarkup(getString(R.string.string_vascular), "#000000", true),
                AppUtils.boldColorMarkup(getString(R.string.string_others), "#000000", true))));
    }

    private void fillSleep() {
        RecyclerView rvWheatherReport = sleepView.findViewById(R.id.rv_list3);
        rvWheatherReport.setLayoutManager(new LinearLayoutManager(this));
        rvWheatherReport.setAdapter(sleepAdapter);


        TextView tvHeadValue = sleepView.findViewById(R.id.tv_head);
        TextView tvSubHeadValue = sleepView.findViewById(R.id.tv_head_des);
        Integer lastDeepSleepTimeMinutesValue = healthData.getLastSleepTime();
        Integer avgDeepSleepTimeMinutesValue = healthData.getAvgDeepSleepPer();//avg
        Integer avgLightSleepTimeMinutesValue = healthData.getAvgLightSleepPer();//avg
        Integer avgREMSleepTimeMinutesValue = healthData.getRemSleepPer();
        Integer avgSleepTimeMinutesValue = healthData.getAvgSleepTime();//avg

        // Null or zero shows the no-data text in regular type, hides the subheading and returns
        // before the value is unboxed for formatting.
        if (lastDeepSleepTimeMinutesValue == null || lastDeepSleepTimeMinutesValue == 0) {
            tvHeadValue.setText(getString(R.string.string_report_no_data));
            tvHeadValue.setTypeface(Typeface.DEFAULT);
            tvSubHeadValue.setVisibility(View.GONE);
            return;
        }

        // The value is divided by 60 once for the status check and then split into hours and
        // minutes. For example, 27000 gives 450, then 7 hours and 450 % 60 = 30 minutes.
        int lastDeepSleepTimeValuehours = (lastDeepSleepTimeMinutesValue / 60) / 60;
        int lastDeepSleepTimeValueMin = (lastDeepSleepTimeMinutesValue / 60)  % 60;

        tvSubHeadValue.setVisibility(View.VISIBLE);

        // Uses the little/much wording instead of low/high; 450 lies within 420..540, so it is
        // normal.
        Pair<String, String> result = resolveRangeStatus(420, 540, lastDeepSleepTimeMinutesValue / 60, getString(R.string.app_data_little), getString(R.string.app_data_much), getString(R.string.app_data_normal));
        // Minutes below 10 get a leading zero, so 7 hours and 5 minutes print as 7:05.
        tvHeadValue.setText(AppUtils.parseMarkupText(new StringBuffer().append(getString(R.string.string_latest_sleep)).append(" ")
                .append(AppUtils.colorMarkup(result.getFirst(), result.getSecond())).append(" ").append(getString(R.string.app_duration_min)).append(" ").append(lastDeepSleepTimeValuehours).append(":").append(lastDeepSleepTimeValueMin < 10 ? "0" : "").append(lastDeepSleepTimeValueMin).toString()));
        // Set explicitly because the no-data branch gives this same view the regular typeface.
        tvHeadValue.setTypeface(Typeface.DEFAULT_BOLD);
        // The average sleep time uses the same hour:minute formatting, and the deep, light and REM
        // values are shown as percentages as given.
        tvSubHeadValue.setText(AppUtils.parseMarkupText(String.format(getString(R.string.string_latest_sleep_data),
                AppUtils.boldColorMarkup(avgSleepTimeMinutesValue / 60/60 + ":" + (avgSleepTimeMinutesValue / 60%60 < 10 ? "0" : "") + avgSleepTimeMinutesValue / 60%60, "#000000", true),
                AppUtils.boldColorMarkup(avgDeepSleepTimeMinutesValue + "%", "#000000", true),
                AppUtils.boldColorMarkup(avgLightSleepTimeMinutesValue + "%", "#000000", true),
                AppUtils.boldColorMarkup(avgREMSleepTimeMinutesValue + "%", "#000000", true))));

    }

    private void fillWeight() {
        // Floating-point division keeps the fraction, so a stored 70500 becomes 70.5 before the BMI
        // is computed.
        float weightValue = healthData.getWeight() / 1000f;
        // The height is divided by 100 inside calcBmi before it is squared.
        float heightValue = UserOperationManager.get().getHeight();

        float bmi = calcBmi(weightValue, heightValue);
        TextView tvHeadValue = weightView.findViewById(R.id.tv_head);
        TextView tvHintValue = weightView.findViewById(R.id.tv_weight_hint);

        // The word and color come from getBmiStatus, and the number is the rounded float from
        // calcBmi as text.
        Pair<String, String> result = getBmiStatus(bmi);
        tvHeadValue.setText(AppUtils.parseMarkupText(getString(R.string.string_body_data, AppUtils.colorMarkup(result.getFirst(), result.getSecond()), String.valueOf(bmi))));

        tvHintValue.setText(AppUtils.parseMarkupText(getString(R.string.string_bmi_exp, AppUtils.boldColorMarkup(getString(R.string.bmi_calculate), "#000000", true))));
    }

    private void fillBloodOxygen() {
        int avgBloodOxygenValue = healthData.getAvgOxygen();

        TextView tvHeadValue = bloodOxygenView.findViewById(R.id.tv_head);
        TextView tvSubHeadValue = bloodOxygenView.findViewById(R.id.tv_head_des);
        TextView tvHintValue = bloodOxygenView.findViewById(R.id.tv_blood_oxygen_hint);

        // Judged against 90..100 inclusive: 90 is normal and 89 is low.
        Pair<String, String> result = getRangeStatus(90, 100, avgBloodOxygenValue);

        tvHeadValue.setText(AppUtils.parseMarkupText(new StringBuffer(getString(R.string.string_oxygen)).append(" ").append(avgBloodOxygenValue).append("% ")
                .append(AppUtils.colorMarkup(result.getFirst(), result.getSecond())).toString()));
        tvSubHeadValue.setText(AppUtils.parseMarkupText(String.format(getString(R.string.string_bo_avg), AppUtils.boldColorMarkup(avgBloodOxygenValue + "%", "#000000", true))));
        tvHintValue.setText(AppUtils.parseMarkupText(String.format(getString(R.string.string_bo_exp), AppUtils.boldColorMarkup("95-100%", "#000000", true), AppUtils.boldColorMarkup("90%", "#000000", true))));
    }

    /**
     * For example, 70.5 and 175 give 1.75, then 3.0625, then about 23.02 before
     * LanguageUtils.round is called with precision 1. A zero height makes the float division yield
     * Infinity or NaN instead of throwing, and getBmiStatus puts either into its last branch.
     */
    float calcBmi(float weight, float height) {
        height = height / 100;
        float bmi = (float) LanguageUtils.round(weight / (height * height), 1);
        return bmi;
    }

    /**
     * Supplies the low/high/normal strings; fillSleep calls resolveRangeStatus directly with its
     * own wording.
     */
    public Pair<String, String> getRangeStatus(int rangeFrom, int rangeTo, int value) {
        return resolveRangeStatus(rangeFrom, rangeTo, value, getString(R.string.app_data_low), getString(R.string.app_data_high), getString(R.string.app_data_normal));
    }


    /**
     * Both bounds count as normal: with 100..119, 99 is low, 100 and 119 are normal, and 120 is
     * high. The word is returned first and the color second.
     */
    public Pair<String, String> resolveRangeStatus(int rangeFrom, int rangeTo, int value, String low, String high, String normal) {
        String description, color;
        if (value < rangeFrom) {
            description = low;
            color = lowColor;
        } else if (value > rangeTo) {
            description = high;
            color = highColor;
        } else {
            description = normal;
            color = normalColor;
        }
        return new Pair(description, color);
    }

    /**
     * Branches are tested in order with inclusive upper bounds: 24.0 is normal, 24.1 falls in the
     * next band, and 27 stays there. The initial color survives only in the final branch, which
     * also catches values above 34 and NaN, since every comparison with NaN is false.
     */
    public Pair<String, String> getBmiStatus(float bmi) {
        String description;
        String color = "#B84441";
        //BMI指数
        if (bmi < 18.5) {
            //消瘦肥胖BMI指数：18.5以下
            description = getString(R.string.body_lean);
            color = "#66C9E4";
        } else if (bmi >= 18.5 && bmi <= 24) {
            //正常肥胖BMI指数：18.5-24
            description = getString(R.string.app_data_normal);
            color = "#A1CB44";
        } else if (bmi > 24 && bmi <= 27) {
            //超重肥胖前期BMI指数 ：24-27
            description = getString(R.string.body_choppy);
            color = "#EECD50";
        } else if (bmi > 27 && bmi <= 30) {
            //肥胖BMI指数 ：27-30
            description = getString(R.string.body_obesity);
            color = "#D98535";
        } else if (bmi > 30 && bmi <= 34) {
            //严重肥胖BMI指数 ： 30-34
            description = getString(R.string.body_severe_obese);
            color = "#D6632E";
        } else {
            //非常严重肥胖BMI指数 ：大于34
            description = getString(R.string.body_extremely_obese);
        }
        return new Pair(description, color);
    }


}
