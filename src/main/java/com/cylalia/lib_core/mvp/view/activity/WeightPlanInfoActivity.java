/*
 * Shows the details of one saved weight plan, which start() passes in through the Intent together
 * with an entry type. initData2 binds the views and reads the Intent. initSavedState then reads
 * that plan to fill the range chart, the dates, the start and target weights, the weight to lose,
 * the BMI and the day count, and it works out an amount for each of seven activities. The more
 * button opens a popup that is built once. Its rows end or share the plan through
 * EndPlanClickListener and SharePlanClickListener, which reach the private plan and popup through
 * the two static accessors.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.weight.WeightSport;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.WeightPresenter;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.CustomPopupWindow;
import com.cylalia.lib_core.widgets.WeightReduceView;

import app.contract.DataResponseView;
import app.contract.WearApiService;

import java.util.ArrayList;
import java.util.List;

public class WeightPlanInfoActivity extends BaseBluetoothDataActivity<WearApiService> implements DataResponseView {

    private static final String TAG = "WeightPlanInfoActivity";

    /**
     * Holds the "type" extra, 0 when absent. Type 0 keeps the end-plan row in the popup, and any
     * other value keeps the share row instead.
     */
    private int entryType = 0;

    private ImageView backView;
    private ImageView moreView;
    private WeightReduceView weightReduceView;
    private TextView startDateView;
    private TextView endDateView;
    private TextView weightView;
    private TextView reduceWeightView;
    private TextView reduceWeightTwoView;
    private TextView bmiView;
    private TextView dayView;

    private List mWeightSports;
    private WeightPlan weightPlan;
    /**
     * Stays null until the first tap on the more button creates it, and is reused after that.
     */
    private CustomPopupWindow popupWindow;

    /**
     * Set from the "metric" user preference in initSavedState. When false, stored kilogram values
     * are shown in pounds via kilogramsToPounds.
     */
    boolean isMetric = true;

    /**
     * Gives the listener classes in this package access to the private popup. It returns null if
     * the popup has not been built yet.
     */
    static CustomPopupWindow getPopupWindow(WeightPlanInfoActivity activity) {
        return activity.popupWindow;
    }

    /**
     * Gives the listeners the same plan instance that this screen shows, so they end or share
     * exactly that plan.
     */
    static WeightPlan getWeightPlan(WeightPlanInfoActivity activity) {
        return activity.weightPlan;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight_plan_info;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    /**
     * Reads the keys that start() writes. If there is no bundle, weightPlan stays null.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                weightPlan = bundle.getParcelable("plan");
            }
            entryType = intent.getIntExtra("type", 0);
            // With vibrateEnabled off and type 1, the more button is hidden, so the popup can
            // never be opened.
            if (!AppConstants.vibrateEnabled && entryType == 1) {
                moreView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Puts the plan in a Bundle under "plan" and the type under "type", matching what loadIntent
     * reads.
     */
    public static void start(Context context, WeightPlan weightPlan, int type) {
        Intent intent = new Intent();
        intent.setClass(context, WeightPlanInfoActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("plan", weightPlan);
        intent.putExtras(bundle);

        intent.putExtra("type", type);

        context.startActivity(intent);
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
        reduceWeightTwoView = findViewById(R.id.tv_reduce_weight2);
        bmiView = findViewById(R.id.tv_bmi_value);
        dayView = findViewById(R.id.tv_day);

        // Must come after the findViewById calls, because loadIntent may hide moreView.
        loadIntent();

        moreView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    protected WearApiService createPresenter() {
        return new WeightPresenter(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

        isMetric = (boolean) SPUtils.getUserPreference(context, "metric", true);

        // The chart gets the plan's start and target weights. Its range is padded by 1 on each
        // side, so 80 and 70 give a maximum of 81 and a minimum of 69.
        float[] userWeight = new float[]{weightPlan.getWeight(), weightPlan.getTargetWeight()};

        float maxWeight = Math.max(weightPlan.getWeight(), weightPlan.getTargetWeight());
        float minWeight = Math.min(weightPlan.getWeight(), weightPlan.getTargetWeight());

        weightReduceView.setData(userWeight, maxWeight + 1, minWeight - 1, isMetric);
        Logger.logInfo(TAG, "set data");

        // The times are turned into strings because formatDate takes a string, then formatted with
        // the app_date_format3 pattern.
        startDateView.setText(DateUtils.formatDate(weightPlan.getStartTime() + "", getString(R.string.app_date_format3)));
        endDateView.setText(DateUtils.formatDate(weightPlan.getEndTime() + "", getString(R.string.app_date_format3)));

        // Stored weights are in kilograms. In non-metric mode each one is converted to pounds and
        // rounded to one decimal before the unit string is added.
        if (isMetric) {
            weightView.setText(weightPlan.getWeight() + getString(R.string.app_weight_unit));
            reduceWeightView.setText(weightPlan.getTargetWeight() + getString(R.string.app_weight_unit));
        } else {
            weightView.setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(weightPlan.getWeight())) + getString(R.string.app_weight_unit2));
            reduceWeightView.setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(weightPlan.getTargetWeight())) + getString(R.string.app_weight_unit2));
        }

        // The weight to lose uses the recorded final weight when it is above 0, and the target
        // otherwise. For example, start 80, target 70 and final 74 give 6.0; with a final weight
        // of 0 the result is 10.0.
        float reduceValue;
        float finalWeight = weightPlan.getFinalWeight();
        if (finalWeight > 0) {
            reduceValue = AppUtils.roundToOneDecimal(weightPlan.getWeight() - finalWeight);
        } else {
            reduceValue = AppUtils.roundToOneDecimal(weightPlan.getWeight() - weightPlan.getTargetWeight());
        }
        if (isMetric) {
            reduceWeightTwoView.setText(reduceValue + getString(R.string.app_weight_unit));
        } else {
            reduceWeightTwoView.setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(reduceValue)) + getString(R.string.app_weight_unit2));
        }

        // BMI comes from the current user's weight and height in UserOperationManager, not from
        // the plan's weights.
        float bmi = calculateBmi(UserOperationManager.get().getWeight(), UserOperationManager.get().getHeight());
        bmiView.setText(bmi + "");

        // Calorie total from the weight to lose and the plan length. For example, 10.0 over 21
        // days gives 308*10 - 3*229 + 667 = 3060.
        int totalCal = (int) (308 * reduceValue - (weightPlan.getPlanTime() / 7) * 229 + 667);

        UserOperationManager.get().getGander();
        DateUtils.getYearOf(System.currentTimeMillis() / 1000);
        Integer.parseInt(UserOperationManager.get().getBirth().split("-")[0]);

        float weight = weightPlan.getWeight();

        dayView.setText(weightPlan.getPlanTime() + getString(R.string.app_day_unit));

        // Each amount is totalCal divided by its activity constant, then by the start weight and
        // by 0.0175, and cut to an int, so a larger constant gives a smaller amount. For
        // housework, 3060/3/80/0.0175 is about 728.6, which gives 728.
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
        mWeightSports = new ArrayList<>();
        mWeightSports.add(weightSport1);
        mWeightSports.add(weightSport2);
        mWeightSports.add(weightSport3);
        mWeightSports.add(weightSport4);
        mWeightSports.add(weightSport5);
        mWeightSports.add(weightSport6);
        mWeightSports.add(weightSport7);
    }

    /**
     * Height is divided by 100 before squaring. For example, 65 and 170 give 65 / 2.89 = 22.49,
     * which roundDecimal rounds to one decimal as 22.5.
     */
    float calculateBmi(float weight, float height) {
        float height2 = height / 100;
        Logger.logInfo(TAG, "height2 = " + height2);
        return (float) LocaleUtils.roundDecimal(weight / (height2 * height2), 1);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        // When connected, the navigation bar uses the toolbar colour with light icons; otherwise
        // it uses color_write with dark icons. init() then applies the chosen settings.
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
        // The base handler runs first. The view id then picks between closing the screen (back)
        // and showing the popup under the more button (more).
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_more) {
            showPopup(moreView);
        }
    }

    /**
     * The popup is built only on the first call; later calls just show the same instance below
     * parent again.
     */
    private void showPopup(View parent) {
        if (popupWindow == null) {
            popupWindow = new CustomPopupWindow.PopupBuilder(context)
                    .setBackgroundAlpha(1.0f)
                    .setLayoutResource(R.layout.view_weight_plan_pop)
                    .setAnimationStyle(R.style.Pop_Anim_Down)
                    .setChildViewCallback((view, i) -> {
                        RelativeLayout dateRl = view.findViewById(R.id.rl_date);
                        RelativeLayout historyRl = view.findViewById(R.id.rl_history);
                        // Only one row stays visible. Type 0 keeps rl_date (end plan) and any
                        // other type keeps rl_history (share). Both rows still get listeners, and
                        // "this" refers to the activity.
                        if (entryType == 0) {
                            historyRl.setVisibility(View.GONE);
                        } else {
                            dateRl.setVisibility(View.GONE);
                        }
                        dateRl.setOnClickListener(new EndPlanClickListener(this));
                        historyRl.setOnClickListener(new SharePlanClickListener(this));
                    })
                    .setTouchable(true)
                    .build();
        }
        popupWindow.showAsDropDown(parent);
    }

    /**
     * Presenter callbacks for uploads are only logged on this screen.
     */
    @Override
    public void onUploadWeightSuccess() {
        Logger.logInfo(TAG, "onUploadWeightSuccess");
    }

    @Override
    public void onUploadWeightFail() {
        Logger.logInfo(TAG, "onUploadWeightFail");
    }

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

    /**
     * EndPlanClickListener finishes the activity right after calling endWeightPlan, without
     * waiting for these results.
     */
    @Override
    public void onEndWeightPlanSuccess() {

    }

    @Override
    public void onEndWeightPlanFail() {

    }
}
