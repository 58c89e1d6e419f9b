/*
 * Previews a new weight plan from the start weight, goal weight and day count given to start(),
 * and then saves it. initData2 binds the views and reads the Intent, falling back to 75, 70 and
 * 21. initSavedState then draws the range chart and shows the dates counted from now, the weight
 * to lose, a calorie total and a daily intake based on sex and age. It also lists seven activity
 * amounts in a horizontal list. Finally it packs these values into a WeightPlan and hands it to
 * uploadWeightPlan, whose result callbacks only log.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.WeightSportAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.weight.WeightSport;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.WeightPresenter;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.WeightReduceView;

import app.contract.DataResponseView;
import app.contract.WearApiService;

import java.util.ArrayList;
import java.util.List;

public class WeightPlanResultActivity extends BaseBluetoothDataActivity<WearApiService> implements DataResponseView {

    private static final String TAG = "WeightPlanResultActivity";

    private ImageView backView;
    private ImageView moreView;
    private WeightReduceView weightReduceView;
    private TextView startDateView;
    private TextView endDateView;
    private TextView weightView;
    private TextView reduceWeightView;
    private TextView activityView;
    private TextView intakeView;
    private TextView dayView;
    private RecyclerView sportRecyclerView;
    private WeightSportAdapter sportAdapter;

    /**
     * Holds the seven WeightSport items that sportAdapter shows, in the same order as the
     * recommended-exercise string.
     */
    private List sports;

    /**
     * Plan inputs from the Intent, in kilograms, as the pounds conversion shows. A goal above the
     * start weight gives a negative weight to lose.
     */
    private float weight;
    private float goalWeight;
    private int planDays;

    boolean isMetric = true;

    /**
     * If an extra is missing, the value falls back to 75, 70 or 21 days. The keys match those that
     * start() writes.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            weight = intent.getFloatExtra("weight", 75);
            goalWeight = intent.getFloatExtra("goalWeight", 70);
            planDays = intent.getIntExtra("day", 21);
        }
    }

    public static void start(Context context, float weight, float goalWeight, int planDays) {
        Intent intent = new Intent();
        intent.setClass(context, WeightPlanResultActivity.class);

        intent.putExtra("weight", weight);
        intent.putExtra("goalWeight", goalWeight);
        intent.putExtra("day", planDays);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight_plan_result;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initData2() {
        backView = findViewById(R.id.iv_back);
        moreView = findViewById(R.id.iv_more);
        weightReduceView = findViewById(R.id.wr_weight);
        startDateView = findViewById(R.id.tv_start_date);
        endDateView = findViewById(R.id.tv_end_date);
        weightView = findViewById(R.id.tv_weight);
        reduceWeightView = findViewById(R.id.tv_reduce_weight);
        activityView = findViewById(R.id.tv_activity);
        intakeView = findViewById(R.id.tv_intake);
        dayView = findViewById(R.id.tv_day);
        sportRecyclerView = findViewById(R.id.rcy_sport);

        loadIntent();

        // The more button is made invisible rather than gone, so it keeps its space in the layout;
        // no listener is attached to it.
        moreView.setVisibility(View.INVISIBLE);

        backView.setOnClickListener(this);
    }

    @Override
    protected WearApiService createPresenter() {
        return new WeightPresenter(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // The start is now, in seconds. The end adds planDays * 86400, computed as an int before
        // widening to long; 21 days adds 1,814,400.
        long startDate = DateUtils.nowMillis() / 1000;
        long endDate = startDate + planDays * 24 * 60 * 60;
        isMetric = (boolean) SPUtils.getUserPreference(context, "metric", true);

        float[] userWeight = new float[]{weight, goalWeight};

        // The chart range is padded by 1 on each side of the two weights, so 75 and 70 give 76 and
        // 69.
        float maxWeight = Math.max(weight, goalWeight);
        float minWeight = Math.min(weight, goalWeight);

        weightReduceView.setData(userWeight, maxWeight + 1, minWeight - 1, isMetric);
        Logger.logInfo(TAG, "set data");

        startDateView.setText(DateUtils.formatDate(startDate + "", getString(R.string.app_date_format3)));
        endDateView.setText(DateUtils.formatDate(endDate + "", getString(R.string.app_date_format3)));

        if (isMetric) {
            // Both weights go on one line, joined by a hyphen, in kilograms or converted to
            // pounds.
            weightView.setText(weight + getString(R.string.app_weight_unit) + "-" + goalWeight + getString(R.string.app_weight_unit));
        } else {
            weightView.setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(weight)) + getString(R.string.app_weight_unit2) + "-" + AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(goalWeight)) + getString(R.string.app_weight_unit2));
        }

        // Positive when losing weight, so 75 and 70 give 5.0.
        float reduceValue = AppUtils.roundToOneDecimal(weight - goalWeight);
        if (isMetric) {
            reduceWeightView.setText(reduceValue + getString(R.string.app_weight_unit));
        } else {
            reduceWeightView.setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(reduceValue)) + getString(R.string.app_weight_unit2));
        }

        // planDays / 7 is integer division, so only whole weeks count. For example, 5.0 over 21
        // days gives 1540 - 687 + 667 = 1520, and 20 days counts as only 2 weeks.
        int totalCal = (int) (308 * reduceValue - (planDays / 7) * 229 + 667);
        activityView.setText(totalCal + getString(R.string.app_calorie_unit));

        int sex = UserOperationManager.get().getGander();
        int currentYear = DateUtils.getYearOf(System.currentTimeMillis() / 1000);
        // The birth year is the text before the first "-" of the birth string. If that text is not
        // a number, parseInt throws NumberFormatException.
        int birthYear = Integer.parseInt(UserOperationManager.get().getBirth().split("-")[0]);
        // Age stays 0 when the birth year is the current year or later.
        int age = 0;
        if (currentYear > birthYear) {
            age = currentYear - birthYear;
        }
        float base;
        float constant;
        // Sex 1 uses the first set of coefficients, and any other value uses the second. Each set
        // splits ages into under 30, 30 to 59, and 60 or more.
        if (sex == 1) {
            if (age < 30) {
                base = 15.2f;
                constant = 680;
            } else if (age < 60) {
                base = 11.5f;
                constant = 880;
            } else {
                base = 13.4f;
                constant = 490;
            }
        } else {
            if (age < 30) {
                base = 14.6f;
                constant = 450f;
            } else if (age < 60) {
                base = 8.6f;
                constant = 830;
            } else {
                base = 10.4f;
                constant = 600;
            }
        }

        // Intake is base * weight + constant, cut to an int. For example, sex 1, age 35 and weight
        // 75 give 11.5*75 + 880 = 1742.5, shown as 1742.
        float m = base * weight + constant;
        int intakeNum = (int) m;
        intakeView.setText(intakeNum + getString(R.string.app_calorie_unit));

        dayView.setText(planDays + getString(R.string.app_day_unit));

        // Each amount divides totalCal by its activity constant, then by the weight and by 0.0175,
        // and truncates. For walking, 1520 and 75 give about 269.3, so 269.
        int housework = (int) (totalCal / 3f / weight / 0.0175f);
        int walk = (int) (totalCal / 4.3f / weight / 0.0175f);
        int gym = (int) (totalCal / 5.6f / weight / 0.0175f);
        int riding = (int) (totalCal / 6.8f / weight / 0.0175f);
        int swim = (int) (totalCal / 8f / weight / 0.0175f);
        int run = (int) (totalCal / 9f / weight / 0.0175f);
        int ball = (int) (totalCal / 10f / weight / 0.0175f);

        WeightSport weightSport1 = new WeightSport(R.mipmap.sports_record_housework, R.string.app_weight_sport1, housework);
        WeightSport weightSport2 = new WeightSport(R.mipmap.sports_record_walk_3, R.string.app_weight_sport2, walk);
        WeightSport weightSport3 = new WeightSport(R.mipmap.sports_record_gym_3, R.string.app_weight_sport3, gym);
        WeightSport weightSport4 = new WeightSport(R.mipmap.sports_record_riding_3, R.string.app_weight_sport4, riding);
        WeightSport weightSport5 = new WeightSport(R.mipmap.sports_record_swim_3, R.string.app_weight_sport5, swim);
        WeightSport weightSport6 = new WeightSport(R.mipmap.sports_record_run_3, R.string.app_weight_sport6, run);
        WeightSport weightSport7 = new WeightSport(R.mipmap.sports_record_ball_game, R.string.app_weight_sport7, ball);
        sports = new ArrayList<>();
        sports.add(weightSport1);
        sports.add(weightSport2);
        sports.add(weightSport3);
        sports.add(weightSport4);
        sports.add(weightSport5);
        sports.add(weightSport6);
        sports.add(weightSport7);

        // The seven items are shown in a horizontal list that is not reversed.
        sportRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        sportAdapter = new WeightSportAdapter(context, sports);
        sportRecyclerView.setAdapter(sportAdapter);

        // The plan stores the same values shown above, and takes its mid from the current user's
        // uid.
        WeightPlan weightPlan = new WeightPlan();
        weightPlan.setStartTime(startDate);
        weightPlan.setEndTime(endDate);
        weightPlan.setMid(UserOperationManager.get().getUid());
        weightPlan.setWeight(weight);
        weightPlan.setTargetWeight(goalWeight);
        weightPlan.setPlanTime(planDays);
        weightPlan.setConsumeCal(totalCal);
        weightPlan.setIntakeCal(intakeNum);
        // The seven amounts are stored as one bracketed, comma-separated string, in the same order
        // as the sports list.
        weightPlan.setRecommendedExercise("[" + housework + "," + walk + "," + gym + "," + riding + "," + swim + "," + run + "," + ball + "]");

        // The upload runs as soon as the screen is filled, with no user action; its outcome only
        // reaches the logging callbacks below.
        presenter.uploadWeightPlan(weightPlan);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        // The navigation bar colour and icon shade depend on AppConstants.connected, as on the
        // info screen.
        if (AppConstants.connected) {
            immersionBar.navigationBarColor(R.color.color_toolbar_bg).navigationBarDarkIcon(false);
        } else {
            immersionBar.navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        }
        immersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back button has a listener here, so iv_back is the only id handled.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onUploadWeightSuccess() {
        Logger.logInfo(TAG, "onUploadWeightSuccess");
    }

    @Override
    public void onUploadWeightFail() {
        Logger.logInfo(TAG, "onUploadWeightFail");
    }

    /**
     * The weight-list, plan-list, delete and end-plan results are not used by this screen.
     */
    @Override
    public void onResponseWeight(List weights) {

    }

    @Override
    public void onResponseWeightPlan(List plans, List unSyncCounts) {

    }

    @Override
    public void onDeleteWeightSuccess() {

    }

    @Override
    public void onDeleteWeightFail() {

    }

    @Override
    public void onUploadWeightPlanSuccess() {
        Logger.logInfo(TAG, "onUploadWeightPlanSuccess");
    }

    @Override
    public void onUploadWeightPlanFail() {
        Logger.logInfo(TAG, "onUploadWeightPlanFail");
    }

    @Override
    public void onEndWeightPlanSuccess() {

    }

    @Override
    public void onEndWeightPlanFail() {

    }
}
