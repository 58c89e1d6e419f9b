/*
 * Shows a saved weight-loss plan: start and end dates, start and target weight in kilograms or
 * pounds, the weight to lose, activity and intake calorie figures, the plan length, and a
 * horizontal list of seven sports scaled to the activity figure. start() packs the plan and a type
 * flag into the intent, and initData2 binds the views and reads both back. initSavedState then
 * derives and fills in every figure. The more button opens a lazily built popup in which type
 * hides one of two rows. The remaining row either asks to end the plan, sending it to the
 * presenter and finishing on either reply, or opens the share screen.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.CommonAlertDialog2;
import com.cylalia.lib_core.widgets.CustomPopupWindow;
import com.cylalia.lib_core.widgets.WeightReduceView;

import app.contract.DataResponseView;
import app.contract.WearApiService;

import java.util.ArrayList;
import java.util.List;

public class WeightPlanResultActivity2 extends BaseBluetoothDataActivity<WearApiService> implements DataResponseView {

    private static final String TAG = WeightPlanResultActivity2.class.getSimpleName();

    private ImageView ivBack;
    private ImageView ivMore;
    private WeightReduceView weightReduceView;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvWeight;
    private TextView tvReduceWeight;
    private TextView tvActivity;
    private TextView tvIntake;
    private TextView tvDay;
    private RecyclerView rcySport;
    private WeightSportAdapter sportAdapter;
    private List sportList;
    private WeightPlan plan;
    private CustomPopupWindow popupWindow;
    /**
     * Read from the intent's "type" extra. 0 keeps the popup's delete row and hides the share row;
     * any other value does the reverse.
     */
    private int type = 0;

    /**
     * True shows kilograms. It is loaded from the "metric" user preference, with true passed as
     * the default.
     */
    boolean metric = true;

    /**
     * These static accessors give the package-level click listeners access to this activity's
     * private popup, its plan and its delete dialog.
     */
    static CustomPopupWindow getPopupWindow(WeightPlanResultActivity2 activity) {
        return activity.popupWindow;
    }

    static WeightPlan getPlan(WeightPlanResultActivity2 activity) {
        return activity.plan;
    }

    static void deletePlan(WeightPlanResultActivity2 activity) {
        activity.showDeleteDialog();
    }

    /**
     * Rebuilds the immersion bar after the base setup. While AppConfig2.connected is set it uses
     * the toolbar colour with light icons, otherwise color_write with dark icons. init() then
     * applies the chosen style.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        if (AppConfig2.connected) {
            immersionBar.navigationBarColor(R.color.color_toolbar_bg)
                    .navigationBarDarkIcon(false);
        } else {
            immersionBar.navigationBarColor(R.color.color_write)
                    .navigationBarDarkIcon(true);
        }
        immersionBar.init();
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
     * The presenter replies through the DataResponseView callbacks below. Only the two end-plan
     * replies change the screen, and both do it by finishing it.
     */
    @Override
    protected WearApiService createPresenter() {
        return new WeightPresenter(this);
    }

    /**
     * Derives every figure from plan, the metric preference and the user's stored gender, birth
     * date and weight. plan and all the views are used without null checks, so initData2 must
     * already have bound them and the intent must have carried a plan.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        metric = (boolean) SPUtils.getUserPreference(context, "metric", true);
        float[] s = {plan.getWeight(), plan.getTargetWeight()};
        float max = Math.max(plan.getWeight(), plan.getTargetWeight());
        float min = Math.min(plan.getWeight(), plan.getTargetWeight());
        // The chart gets the start and target weights with one unit of padding on each side. For
        // 70 and 65 the range runs from 64 to 71.
        weightReduceView.setData(s, max + 1, min - 1, metric);
        Logger.logInfo(TAG, "set data");
        // Times are turned into strings by concatenation, then formatted with the app_date_format3
        // pattern.
        tvStartDate.setText(DateUtils.formatTime(plan.getStartTime() + "", getString(R.string.app_date_format3)));
        tvEndDate.setText(DateUtils.formatTime(plan.getEndTime() + "", getString(R.string.app_date_format3)));
        // The imperial branch converts each kilogram value to pounds and rounds it to one decimal.
        // The plan itself stays in kilograms.
        if (metric) {
            tvWeight.setText(plan.getWeight() + getString(R.string.app_weight_unit) + "-" + plan.getTargetWeight() + getString(R.string.app_weight_unit));
        } else {
            tvWeight.setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(plan.getWeight())) + getString(R.string.app_weight_unit2) + "-" +
                    AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(plan.getTargetWeight())) + getString(R.string.app_weight_unit2));
        }
        // Weight to lose is start minus target, rounded to one decimal in kilograms. The imperial
        // branch converts this already-rounded value and rounds again. A target above the start
        // gives a negative figure.
        float reduceWeight = AppUtils.roundToOneDecimal(plan.getWeight() - plan.getTargetWeight());
        if (metric) {
            tvReduceWeight.setText(reduceWeight + getString(R.string.app_weight_unit));
        } else {
            tvReduceWeight.setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(reduceWeight)) + getString(R.string.app_weight_unit2));
        }

        // Activity calories rise by 308 per unit of weight to lose and fall by 229 for each seven
        // plan days. Losing 5 over 28 days gives 308*5 - 4*229 + 667 = 1291. The cast truncates
        // toward zero.
        int activityCalories = (int) (308 * reduceWeight - plan.getPlanTime() / 7 * 229 + 667);
        tvActivity.setText(activityCalories + getString(R.string.app_calorie_unit));

        int intakeCalories;
        // Gender code 1 takes the first set of coefficients below; any other value takes the
        // second set.
        int gander = UserOperationManager.get().getGander();
        // Age is the difference in calendar years only, ignoring month and day. DateUtils.getYear
        // is given seconds, hence the division by 1000. The birth string must start with a numeric
        // year before its first dash, or parseInt throws. A birth year not before the current year
        // gives age 0.
        int currentYear = DateUtils.getYear(System.currentTimeMillis() / 1000);
        String birth = UserOperationManager.get().getBirth();
        String[] split = birth.split("-");
        int birthYear = Integer.parseInt(split[0]);
        int age = (currentYear > birthYear) ? currentYear - birthYear : 0;
        float weight = plan.getWeight();
        // Intake is a linear function of starting weight. Its slope and offset depend on gender
        // and on the age bands under 30, 30 to 59, and 60 up. A 25-year-old in the second set
        // weighing 60 gets (int)(14.6*60 + 450) = 1326.
        if (gander == 1) {
            // 男
            if (age < 30) {
                intakeCalories = (int) (15.2f * weight + 680);
            } else if (age < 60) {
                intakeCalories = (int) (11.5f * weight + 880);
            } else {
                intakeCalories = (int) (13.4f * weight + 490);
            }
        } else {
            // 女
            if (age < 30) {
                intakeCalories = (int) (14.6f * weight + 450);
            } else if (age < 60) {
                intakeCalories = (int) (8.6f * weight + 830);
            } else {
                intakeCalories = (int) (10.4f * weight + 600);
            }
        }
        tvIntake.setText(intakeCalories + getString(R.string.app_calorie_unit));
        tvDay.setText(plan.getPlanTime() + getString(R.string.app_day_unit));

        // Each sport value divides activity calories by that sport's factor, then by starting
        // weight and by 0.0175, and truncates. 1291 calories at 70 with factor 3 gives
        // 1291/3/70/0.0175 ≈ 351. For positive calories the factors grow down the list, so the
        // values shrink from first to last.
        WeightSport weightSport1 = new WeightSport(
                R.mipmap.sports_record_housework,
                R.string.app_weight_sport1,
                (int) (activityCalories / 3f / plan.getWeight() / 0.0175f));

        WeightSport weightSport2 = new WeightSport(
                R.mipmap.sports_record_walk_3,
                R.string.app_weight_sport2,
                (int) (activityCalories / 4.3f / plan.getWeight() / 0.0175f));

        WeightSport weightSport3 = new WeightSport(
                R.mipmap.sports_record_gym_3,
                R.string.app_weight_sport3,
                (int) (activityCalories / 5.6f / plan.getWeight() / 0.0175f));

        WeightSport weightSport4 = new WeightSport(
                R.mipmap.sports_record_riding_3,
                R.string.app_weight_sport4,
                (int) (activityCalories / 6.8f / plan.getWeight() / 0.0175f));

        WeightSport weightSport5 = new WeightSport(
                R.mipmap.sports_record_swim_3,
                R.string.app_weight_sport5,
                (int) (activityCalories / 8f / plan.getWeight() / 0.0175f));

        WeightSport weightSport6 = new WeightSport(
                R.mipmap.sports_record_run_3,
                R.string.app_weight_sport6,
                (int) (activityCalories / 9f / plan.getWeight() / 0.0175f));

        WeightSport weightSport7 = new WeightSport(
                R.mipmap.sports_record_ball_game,
                R.string.app_weight_sport7,
                (int) (activityCalories / 10f / plan.getWeight() / 0.0175f));

        // Insertion order is the order in which the adapter shows the seven entries.
        sportList = new ArrayList();
        sportList.add(weightSport1);
        sportList.add(weightSport2);
        sportList.add(weightSport3);
        sportList.add(weightSport4);
        sportList.add(weightSport5);
        sportList.add(weightSport6);
        sportList.add(weightSport7);


        // A horizontal, non-reversed layout, so the entries scroll sideways.
        rcySport.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        sportAdapter = new WeightSportAdapter(context, sportList);
        rcySport.setAdapter(sportAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight_plan_result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponseWeight(List records) {

    }

    @Override
    public void onResponseWeightPlan(List records, List allSettingItems) {

    }


    @Override
    public void onUploadWeightSuccess() {
        Logger.logInfo(TAG, "onUploadWeightSuccess");
    }

    @Override
    public void onUploadWeightFail() {
        Logger.logInfo(TAG, "onUploadWeightFail");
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
     * Ending the plan closes this screen whether the server call succeeds or fails.
     */
    @Override
    public void onEndWeightPlanSuccess() {
        finish();
    }

    @Override
    public void onEndWeightPlanFail() {
        finish();
    }

    /**
     * Pulls the plan from the extras bundle under "plan" and type from "type", defaulting to 0.
     * These keys must match those written in start(). Without extras, plan stays null.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                plan = bundle.getParcelable("plan");
            }
            type = intent.getIntExtra("type", 0);
        }
    }

    /**
     * Binds the views before reading the intent and wiring clicks. Both buttons route to this
     * activity's onClick.
     */
    @Override
    protected void initData2() {
        ivBack = findViewById(R.id.iv_back);
        ivMore = findViewById(R.id.iv_more);
        weightReduceView = findViewById(R.id.wr_weight);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvWeight = findViewById(R.id.tv_weight);
        tvReduceWeight = findViewById(R.id.tv_reduce_weight);
        tvActivity = findViewById(R.id.tv_activity);
        tvIntake = findViewById(R.id.tv_intake);
        tvDay = findViewById(R.id.tv_day);
        rcySport = findViewById(R.id.rcy_sport);

        readIntent();

        ivMore.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    /**
     * Lets the base class handle the click first. It then finishes on the back button, or drops
     * the popup below the more button.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_more) {
            showPopup(ivMore);
        }
    }

    /**
     * Confirming sets the plan's status to 3, records the user's current stored weight as the
     * final weight and the current time in seconds as the actual end, then asks the presenter to
     * end the plan. Its reply callbacks finish the activity. Cancel only dismisses the dialog.
     */
    private void showDeleteDialog() {
        final CommonAlertDialog2 dialog = new CommonAlertDialog2(this).build();
        dialog.setMessage(getString(R.string.remind_delete_plan));
        dialog.setPositiveButton(getString(R.string.string_delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                plan.setStatus(3);
                plan.setFinalWeight(UserOperationManager.get().getWeight());
                long fri = DateUtils.getCurrentTimeMillis() / 1000;
                plan.setActualEndTime(fri);
                presenter.endWeightPlan(plan);
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the popup once on first use and reuses it afterwards, so the row visibility reflects
     * type at build time. Each call shows it anchored below the given view.
     */
    private void showPopup(View clickView) {
        if (null == popupWindow) {
            popupWindow = new CustomPopupWindow.PopupBuilder(context)
                    .setBackgroundAlpha(1)
                    .setLayoutResource(R.layout.view_weight_plan_pop)
                    .setAnimationStyle(R.style.Pop_Anim_Down)
                    .setChildViewCallback((view, layoutResId) -> {
                        RelativeLayout rlDate = (RelativeLayout) view.findViewById(R.id.rl_date);
                        RelativeLayout rlHistory = (RelativeLayout) view.findViewById(R.id.rl_history);
                        // type 0 leaves only the delete row visible; any other value leaves only
                        // the share row. Both rows still get listeners.
                        if (type == 0) {
                            rlHistory.setVisibility(View.GONE);
                        } else {
                            rlDate.setVisibility(View.GONE);
                        }
                        // Both listeners dismiss this same popup through getPopupWindow before
                        // acting. popupWindow is assigned once build() returns, which is before
                        // either row can be tapped.
                        rlDate.setOnClickListener(new DeletePlanClickListener(this));

                        rlHistory.setOnClickListener(new SharePlanClickListener2(this));

                    })
                    .setTouchable(true)
                    .build();
        }
        popupWindow.showAsDropDown(clickView);
    }

    /**
     * Passes the plan as a Parcelable under "plan" and the popup mode under "type", the keys that
     * readIntent expects.
     */
    public static void start(Context context, WeightPlan plan, int type) {
        Intent intent = new Intent();
        intent.setClass(context, WeightPlanResultActivity2.class);
        Bundle bundle = new Bundle();

        bundle.putParcelable("plan", plan);
        intent.putExtras(bundle);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
