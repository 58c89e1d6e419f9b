/*
 * Shows the user's weight records as a chart, the selected and latest readings with BMI, and the
 * most recent weight plan's progress, calorie figures and activity list. On setup it reads height
 * and the unit preference and asks the presenter for weights and plans. The presenter answers
 * through onResponseWeight and onResponseWeightPlan, which share the weights, planList and
 * currentWeight fields and redraw the screen in whichever order they arrive. When no weights come
 * back, it offers to upload the profile weight, and every upload result triggers a new weight
 * query. A toolbar popup leads either to a date picker that moves the chart to a matching day or
 * to the history screen.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.DataResponseView;
import app.contract.WearApiService;

import com.bigkoo.pickerview.view.TimePickerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.WeightSportAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.weight.WeightSport;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.WeightPresenter;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.BmiStatusView;
import com.cylalia.lib_core.widgets.CircleProgress3;
import com.cylalia.lib_core.widgets.CommonAlertDialog2;
import com.cylalia.lib_core.widgets.CustomPopupWindow;
import com.cylalia.lib_core.widgets.WeightListView;
import com.cylalia.lib_core.widgets.WeightStatusView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import org.greenrobot.eventbus.EventBus;

/**
 * 称重主界面
 */
public class WeightActivity extends BaseBluetoothDataActivity<WearApiService> implements DataResponseView {
    private final static String TAG = WeightActivity.class.getSimpleName();

    private TextView timeText;
    private RelativeLayout dataLayout;
    private RelativeLayout noDataLayout;
    private WeightListView weightListView;
    private TextView weightText;
    private TextView weightUnitText;
    private TextView bmiText;
    private TextView bmiStatusText;
    private TextView planHistoryText;
    private RelativeLayout noPlanLayout;
    private RelativeLayout planLayout;
    private TextView planCurWeightText;
    private TextView planGoalText;
    private TextView planReduceText;

    private RelativeLayout calcLayout;
    private CircleProgress3 progressView;
    private TextView percentText;
    private TextView planPercentText;
    private TextView eatValueText;
    private TextView activityValueText;

    private RecyclerView sportRecycler;
    private WeightSportAdapter sportAdapter;
    private List sportList;
    private Button goSportButton;

    private TextView indexText;
    private RelativeLayout indexChatLayout;
    private TextView curWeightText;
    private TextView curWeightUnitText;
    private WeightStatusView weightStatusView;
    private TextView curBmiText;
    private BmiStatusView bmiStatusView;

    private Button addButton;

    private CustomPopupWindow weightPopup;
    private CommonAlertDialog2 syncDialog;
    /**
     * Body height read from the user profile at setup; every BMI calculation divides it by 100, so
     * it is handled as centimetres.
     */
    private float height;
    /**
     * Weight in kilograms used by the plan figures and by the sync dialog upload; set to the
     * latest record, or to the profile weight when no records arrive.
     */
    private float currentWeight;

    /**
     * Weight records from the presenter, handled as oldest first: the last element is taken as the
     * current reading, and chart indices map straight onto this list.
     */
    private List weights;
    /**
     * Plans from the last non-empty plan response; only the last element is displayed or opened.
     */
    private List planList;

    /**
     * Becomes true only at the end of initSavedState, which gates the reloads in onResume.
     */
    private boolean initialized = false;
    /**
     * True shows kilograms; false converts the stored kilogram values to pounds for display only,
     * while all calculations stay in kilograms.
     */
    boolean isMetric2 = true;

    // Accessors used by the popup click listeners
    static CustomPopupWindow getWeightPopup(WeightActivity activity) {
        // Listeners are attached only through the popup's child view callback, so by the time one
        // is clicked this field has been assigned.
        return activity.weightPopup;
    }

    static void openDatePicker(WeightActivity activity) {
        activity.showDatePicker();
    }

    public static void startActivity(Context context) {
        Intent it = new Intent(context, WeightActivity.class);
        context.startActivity(it);
    }

    /**
     * Built on first use and then reused, so its initial date and upper range bound are those of
     * the first opening.
     */
    private TimePickerView datePicker;

    private void showDatePicker() {
        if(datePicker == null) {
            Calendar now = Calendar.getInstance();
            Calendar start = Calendar.getInstance();
            String curTime = DateUtils.formatDate(new Date());
            // Splits today's formatted date on '-', expecting year, 1-based month and day;
            // subtracting 1 gives Calendar's 0-based month.
            now.set(Integer.parseInt(curTime.split("-")[0]), Integer.parseInt(curTime.split("-")[1]) - 1, Integer.parseInt(curTime.split("-")[2]));
            start.set(1900, 1, 1);
            // Upper bound of the range is the moment the picker is built, so later days cannot be
            // chosen.
            Calendar end = Calendar.getInstance();
            //时间选择器
            datePicker = new TimePickerBuilder(this, (date, v) -> onDatePicked(date, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setContentTextSize(20)
                    .isCyclic(true)
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg_weight))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg_weight))
                    .setDate(now)
                    .setRangeDate(start, end)
                    .setLabel("",  "",  "",  "",  "", "")
                    .setType(new boolean[] {true, true, true, false, false, false})
                    .isCenterLabel(false)
                    .build();
        }
        datePicker.show();
    }

    /**
     * Formats the picked day as yyyy-MM-dd and compares it with each record's date string; a match
     * moves the chart selection, otherwise a no-data toast is shown.
     */
    private void onDatePicked(Date date, View v) {
        String selTime = DateUtils.formatSeconds(date.getTime() / 1000, "yyyy-MM-dd");
        int selPos = -1;

        if(weights != null) {
            // Scanning from the end means that when several records share a day, the latest one is
            // chosen: records at indices 3 and 5 with the same date select 5.
            for(int i = weights.size() - 1; i >= 0; i--) {
                if(selTime.equals(((Weight)weights.get(i)).getDateTimes())) {
                    selPos = i;
                    break;
                }
            }

            if(selPos != -1) {
                weightListView.setSelectIndex(selPos);
            } else {
                showToast(getString(R.string.app_weight_no_data));
            }
        } else {
            showToast(getString(R.string.app_weight_no_data));
        }
    }

    /**
     * Called by the popup builder for its inflated content; wires both rows to listeners that
     * dismiss the popup before acting.
     */
    private void bindPopupViews(View contentView, int layoutResId) {
        RelativeLayout dateLayout = (RelativeLayout) contentView.findViewById(R.id.rl_date);
        RelativeLayout historyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_history);

        dateLayout.setOnClickListener(new DateClickListener(this));
        historyLayout.setOnClickListener(new HistoryClickListener(this));
    }

    /**
     * Built once and reused; it drops down below the anchor, which onShareClick passes as the
     * toolbar's more icon.
     */
    private void showPopup(View anchorView) {
        if(weightPopup == null) {
            weightPopup = new CustomPopupWindow.PopupBuilder(context)
                    .setBackgroundAlpha(1f)
                    .setLayoutResource(R.layout.view_weight_pop)
                    .setAnimationStyle(R.style.Pop_Anim_Down)
                    .setChildViewCallback((contentView, layoutResId) -> bindPopupViews(contentView, layoutResId))
                    .setTouchable(true)
                    .build();
        }
        weightPopup.showAsDropDown(anchorView);
    }

    /**
     * Created once; the positive button reads currentWeight at click time, which onResponseWeight
     * has set to the profile weight before showing the dialog.
     */
    private void showSyncDialog() {
        if(syncDialog == null) {
            syncDialog = new CommonAlertDialog2(this).build();
            syncDialog.setMessage(getString(R.string.sync_weight_data));
            syncDialog.setPositiveButton(getString(R.string.app_music_sync_sure), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    syncDialog.dismiss();
                    // The record carries the user id, today's date string and the current time in
                    // seconds; upload success and failure both re-query weights.
                    Weight weight = new Weight();
                    weight.setMid(UserOperationManager.get().getUid());
                    weight.setDateTimes(DateUtils.formatDate(new Date()));
                    weight.setTimestamp(DateUtils.getCurrentTime() / 1000);
                    weight.setWeight(currentWeight);
                    presenter.uploadWeight(weight);
                }
            });

            syncDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    syncDialog.dismiss();
                }
            });
        }
        syncDialog.show();
    }

    /**
     * Binds the views and click targets; initSavedState and the response callbacks write to these
     * fields and need them bound.
     */
    @Override
    protected void initData2() {
        timeText = (TextView) findViewById(R.id.tv_time);
        dataLayout = (RelativeLayout) findViewById(R.id.rl_data);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_no_data);
        weightListView = (WeightListView) findViewById(R.id.wlv_weight);
        weightText = (TextView) findViewById(R.id.tv_weight);
        weightUnitText = (TextView) findViewById(R.id.tv_weight_unit);
        bmiText = (TextView) findViewById(R.id.tv_bmi_value);
        bmiStatusText = (TextView) findViewById(R.id.tv_bmi_status);
        planHistoryText = (TextView) findViewById(R.id.tv_plan_history);
        noPlanLayout = (RelativeLayout) findViewById(R.id.rl_weight_plan);
        planLayout = (RelativeLayout) findViewById(R.id.rl_weight_plan2);
        planCurWeightText = (TextView) findViewById(R.id.tv_cur_weight_value2);
        planGoalText = (TextView) findViewById(R.id.tv_goal_weight_value2);
        planReduceText = (TextView) findViewById(R.id.tv_reduce_weight_value2);

        calcLayout = (RelativeLayout) findViewById(R.id.rl_calc);
        progressView = (CircleProgress3) findViewById(R.id.cp_progress);
        percentText = (TextView) findViewById(R.id.tv_percent);
        planPercentText = (TextView) findViewById(R.id.tv_percent2);
        eatValueText = (TextView) findViewById(R.id.tv_weight_eat_value);
        activityValueText = (TextView) findViewById(R.id.tv_weight_activity_value);

        sportRecycler = (RecyclerView) findViewById(R.id.rcy_sport);
        goSportButton = (Button) findViewById(R.id.btn_go_sport);

        indexText = (TextView) findViewById(R.id.tv_index);
        indexChatLayout = (RelativeLayout) findViewById(R.id.rl_index_chat);
        curWeightText = (TextView) findViewById(R.id.tv_cur_weight_value);
        curWeightUnitText = (TextView) findViewById(R.id.tv_cur_weight_unit);
        weightStatusView = (WeightStatusView) findViewById(R.id.wsv_weight);
        curBmiText = (TextView) findViewById(R.id.tv_cur_bmi_value);
        bmiStatusView = (BmiStatusView) findViewById(R.id.wsv_bmi);

        addButton = (Button) findViewById(R.id.btn_add);

        planHistoryText.setOnClickListener(this);
        noPlanLayout.setOnClickListener(this);
        calcLayout.setOnClickListener(this);
        goSportButton.setOnClickListener(this);

        addButton.setOnClickListener(this);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected void onShareClick() {
        super.onShareClick();
        showPopup(toolbarShare);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own ids first; the ids below reach this method because
        // initData2 registered this activity as their listener.
        super.onClick(v);
        int id = v.getId();
        if(id == R.id.tv_plan_history) {
            WeightPlanHistoryActivity.start(context);
        } else if(id == R.id.btn_add) {
            WeightInputActivity.start(context);
        } else if(id == R.id.rl_weight_plan) {
            WeightPlanAddActivity.start(context);
        } else if(id == R.id.rl_calc) {
            // Opens the last plan only when one exists; with no plans the click does nothing.
            if(planList != null && planList.size() > 0) {
                WeightPlanResultActivity2.start(context, (WeightPlan) planList.get(planList.size() - 1), 0);
            }
        } else if(id == R.id.btn_go_sport) {
            // Posts an event asking the main screen to show sport, then closes this screen.
            EventBus.getDefault().post(new ReceivedDataEvent("go_mainactivity_sport"));
            finish();
        }
    }

    @Override
    public void onDeleteWeightFail() {

    }

    @Override
    public void onDeleteWeightSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEndWeightPlanFail() {

    }

    @Override
    public void onEndWeightPlanSuccess() {

    }

    /**
     * Stores the weight records and refreshes the plan panel if plans are already known. It then
     * sizes the chart range and fills or hides the current-weight section.
     */
    @Override
    public void onResponseWeight(List list) {
        Logger.logInfo(TAG, "onResponseWeight" + list.size());
        // An empty result is replaced by a fresh list; the profile weight becomes currentWeight,
        // and the user is offered to upload it as today's record.
        if(list.size() <= 0) {
            list = new ArrayList();
            currentWeight = UserOperationManager.get().getWeight();
            showSyncDialog();
        }

        // Assigned before the plan refresh because onResponseWeightPlan reads this field for the
        // current weight.
        weights = list;

        // planList is set only by a non-empty plan response, so this redraws the plans when they
        // arrived before the weights.
        if(planList != null) {
            onResponseWeightPlan(planList, list);
        }

        // The minimum is seeded from the first record, while the maximum starts at 0; that works
        // as long as weights are positive.
        float maxValue = 0;
        float minValue = 0;

        if(weights != null && weights.size() > 0) {
            for(int i = 0; i < weights.size(); i++) {
                if(i == 0) {
                    minValue = ((Weight)weights.get(i)).getWeight();
                } else {
                    minValue = Math.min(minValue, ((Weight)weights.get(i)).getWeight());
                }

                maxValue = Math.max(maxValue, ((Weight)weights.get(i)).getWeight());
            }
        }

        // Both values at 0 means no records or only zero weights, so a fixed 20 to 70 range is
        // used. Otherwise the range is padded by 2 on each side, and the lower bound is lowered
        // only if it exceeds 2. For example, 58, 60.5 and 62 give 56 to 64, while a minimum of 1.5
        // stays 1.5.
        if(maxValue == 0 && minValue == 0) {
            maxValue = 70;
            minValue = 20;
        } else {
            maxValue += 2;
            if(minValue > 2) {
                minValue -= 2;
            }
        }

        weightListView.setData(weights, maxValue, minValue, 50);

        //初始化当前体重状态
        if(weights != null && weights.size() > 0) {
            dataLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            indexText.setVisibility(View.VISIBLE);
            indexChatLayout.setVisibility(View.VISIBLE);

            // The last record is the current reading; its kilogram value drives the status views
            // and the BMI.
            Weight curWeight = (Weight) weights.get(weights.size() - 1);
            currentWeight = curWeight.getWeight();
            if(isMetric2) {
                curWeightText.setText("" + AppUtils.roundToOneDecimal(curWeight.getWeight()));
            } else {
                curWeightText.setText("" + AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(curWeight.getWeight())));
            }
            // Height is passed in metres, with the unit flag alongside.
            weightStatusView.setData(height / 100, currentWeight, isMetric2);
            bmiStatusView.setData(height / 100, currentWeight, isMetric2);

            // calcBmi receives height in centimetres and converts it itself.
            float bmi = calcBmi(curWeight.getWeight(), height);
            curBmiText.setText("" + bmi);
        } else {
            dataLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            indexText.setVisibility(View.GONE);
            indexChatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Divides kilograms by the square of the height converted from centimetres to metres, then
     * passes the result to LocaleUtils.round with 1. For example, 70 kg at 175 cm gives 70 / (1.75
     * × 1.75) ≈ 22.86.
     */
    float calcBmi(float weight, float height) {
        float h = height / 100;
        Logger.logInfo(TAG, "height2 = " + h);
        float rawBmi = weight / (h * h);
        return (float) LocaleUtils.round(rawBmi, 1);
    }

    /**
     * Shows the latest plan while it runs, deriving day progress, weight change, two calorie
     * figures and a list of activity values from it. Without a running plan, it shows the empty
     * plan layout. The running branch reads the weights field, while the no-plan branch checks the
     * parameter of the same name.
     */
    @Override
    public void onResponseWeightPlan(List weightPlans, List weights) {
        if(weightPlans != null && weightPlans.size() > 0) {
            planList = weightPlans;

            noPlanLayout.setVisibility(View.GONE);
            planLayout.setVisibility(View.VISIBLE);

            // Only the last plan is used, as in onClick.
            WeightPlan weightPlan = (WeightPlan) weightPlans.get(weightPlans.size() - 1);
            Logger.logInfo(TAG, "plan = " + weightPlan.toString());
            //如果当前时间在计划区间范围内 并且 不是已结束的计划则显示
            long curTime = DateUtils.getCurrentTime() / 1000;
            long startTime = weightPlan.getStartTime();
            // The plan is hidden once the current time in seconds reaches its end time or its
            // status is 3.
            if(!(curTime >= weightPlan.getEndTime() || weightPlan.getStatus() == 3)) {
                //显示计划
                if(this.weights != null && this.weights.size() > 0) {
                    currentWeight = ((Weight) this.weights.get(this.weights.size() - 1)).getWeight();

                    //减重计划
                    if(isMetric2) {
                        planCurWeightText.setText("" + weightPlan.getWeight());
                        planGoalText.setText("" + weightPlan.getTargetWeight());
                    } else {
                        planCurWeightText.setText("" + AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(weightPlan.getWeight())));
                        planGoalText.setText("" + AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(weightPlan.getTargetWeight())));
                    }

                    // Current weight minus the plan's starting weight, so a loss is negative: a
                    // plan at 80 kg and a current 77.4 kg give -2.6.
                    float reduceWeight = AppUtils.roundToOneDecimal(currentWeight - weightPlan.getWeight());
                    if(isMetric2) {
                        planReduceText.setText("" + reduceWeight);
                    } else {
                        planReduceText.setText("" + AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(reduceWeight)));
                    }

                    // Whole days since the plan start plus one, so the start day counts as day 1:
                    // 3.5 elapsed days give 3 + 1 = 4.
                    int duration = (int) ((curTime - startTime) / 86400) + 1;
                    planPercentText.setText(duration + "/" +weightPlan.getPlanTime());

                    progressView.setMaxValue(weightPlan.getPlanTime());
                    progressView.setValue(duration);

                    // The float cast keeps the fraction before scaling: day 4 of 28 gives 0.142… ×
                    // 100, which is truncated to 14%.
                    int percent = (int) ((duration / (float)weightPlan.getPlanTime()) * 100);
                    percentText.setText(percent + "%");

                    float desiredReduceWeight = weightPlan.getWeight() - weightPlan.getTargetWeight();
                    // Starting minus target weight times 308, less 229 for each 7 days of plan,
                    // plus 667, truncated to int. For example, 80 to 75 kg over 28 days gives 5 ×
                    // 308 − 4 × 229 + 667 = 1291.
                    int desiredReduceValue = (int) (desiredReduceWeight * 308 - (weightPlan.getPlanTime() / 7) * 229 + 667);
                    activityValueText.setText("" + desiredReduceValue);

                    int gender = UserOperationManager.get().getGander();

                    // Age is a difference of calendar years only, taken from the text before the
                    // first '-' of the birth string. A birth year that is not before the current
                    // year leaves age at 0, and a non-numeric year throws NumberFormatException.
                    int yearOfNow = DateUtils.getYear(System.currentTimeMillis() / 1000);
                    int yearOfBirth = Integer.parseInt(UserOperationManager.get().getBirth().split("-")[0]);
                    int age = 0;
                    if(yearOfNow > yearOfBirth) {
                        age = yearOfNow - yearOfBirth;
                    }

                    int value = 0;
                    float calcBmr = 0;
                    // Gender 1 and every other value use separate coefficient sets, each split at
                    // ages 30 and 60. For example, gender 1, age 25 and 70 kg give 15.2 × 70 + 680
                    // = 1744.
                    if(gender == 1) {
                        if(age < 30) {
                            calcBmr = (15.2f * currentWeight) + 680;
                        } else if(age < 60) {
                            calcBmr = (11.5f * currentWeight) + 880;
                        } else {
                            calcBmr = (13.4f * currentWeight) + 490;
                        }
                    } else {
                        if(age < 30) {
                            calcBmr = (14.6f * currentWeight) + 450;
                        } else if(age < 60) {
                            calcBmr = (8.6f * currentWeight) + 830;
                        } else {
                            calcBmr = (10.4f * currentWeight) + 600;
                        }
                    }
                    value = (int) calcBmr;
                    eatValueText.setText("" + value);

                    // Each entry's value is the desired figure divided by a per-activity factor,
                    // the current weight and 0.0175, then truncated. The factors rise from 3.0 to
                    // 10.0, so the values fall along the list. For example, 1291 / 3.0 / 75 /
                    // 0.0175 ≈ 327.9, which gives 327.
                    float testValue = desiredReduceValue;
                    WeightSport weightSport1 = new WeightSport(R.mipmap.sports_record_housework, R.string.app_weight_sport1, (int)(testValue / 3.0f / currentWeight / 0.0175f));
                    WeightSport weightSport2 = new WeightSport(R.mipmap.sports_record_walk_3, R.string.app_weight_sport2, (int)(testValue / 4.3f / currentWeight / 0.0175f));
                    WeightSport weightSport3 = new WeightSport(R.mipmap.sports_record_gym_3, R.string.app_weight_sport3, (int)(testValue / 5.6f / currentWeight / 0.0175f));
                    WeightSport weightSport4 = new WeightSport(R.mipmap.sports_record_riding_3, R.string.app_weight_sport4, (int)(testValue / 6.8f / currentWeight / 0.0175f));
                    WeightSport weightSport5 = new WeightSport(R.mipmap.sports_record_swim_3, R.string.app_weight_sport5, (int)(testValue / 8.0f / currentWeight / 0.0175f));
                    WeightSport weightSport6 = new WeightSport(R.mipmap.sports_record_run_3, R.string.app_weight_sport6, (int)(testValue / 9.0f / currentWeight / 0.0175f));
                    WeightSport weightSport7 = new WeightSport(R.mipmap.sports_record_ball_game, R.string.app_weight_sport7, (int)(testValue / 10.0f / currentWeight / 0.0175f));

                    sportList = new ArrayList();
                    sportList.add(weightSport1);
                    sportList.add(weightSport2);
                    sportList.add(weightSport3);
                    sportList.add(weightSport4);
                    sportList.add(weightSport5);
                    sportList.add(weightSport6);
                    sportList.add(weightSport7);

                    // A new layout manager and adapter are set on every plan refresh, replacing
                    // the previous list.
                    sportRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    sportAdapter = new WeightSportAdapter(context, sportList);
                    sportRecycler.setAdapter(sportAdapter);
                }
            } else {
                //显示空页面
                noPlanLayout.setVisibility(View.VISIBLE);
                planLayout.setVisibility(View.GONE);
            }
        } else {
            // Checks the parameter, not the field; the empty-data event is posted only when the
            // response carries no plans and no weights.
            if(weights == null || weights.isEmpty()) {
                EventBus.getDefault().post(new ReceivedDataEvent("weight_data_empty"));
            }
            //显示空页面
            noPlanLayout.setVisibility(View.VISIBLE);
            planLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While initialized is false, resuming does nothing, since initSavedState issues the first
        // queries itself. Once it is set, every resume reloads both, for example on returning from
        // the input or plan screens.
        if(initialized) {
            presenter.queryWeight();
            presenter.queryWeightPlan();
        }
    }

    @Override
    public void onUploadWeightFail() {
        Logger.logInfo(TAG, "onUploadWeightFail");
        // Failure also re-queries, so the sync dialog comes back if the list is still empty.
        presenter.queryWeight();
    }

    @Override
    public void onUploadWeightPlanFail() {
        Logger.logInfo(TAG, "onUploadWeightPlanFail");
    }

    @Override
    public void onUploadWeightPlanSuccess() {
        Logger.logInfo(TAG, "onUploadWeightPlanSuccess");
    }

    @Override
    public void onUploadWeightSuccess() {
        Logger.logInfo(TAG, "onUploadWeightSuccess");
        // Reloading after success lets the uploaded record replace the empty state.
        presenter.queryWeight();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight;
    }

    @Override
    protected WearApiService createPresenter() {
        return new WeightPresenter(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_weight_manager));
        SPUtils.putUserValue(context, "star_flag", true);

        // The toolbar share button is reused as a more icon, and onShareClick opens the popup
        // anchored to it.
        toolbarShare.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_more));
        toolbarShare.setVisibility(View.VISIBLE);

        height = UserOperationManager.get().getHeight();

        // Starts as an empty list so the chart listener and the date picker have a list before the
        // first response.
        weights = new ArrayList();
        // The unit preference defaults to metric and is read only here.
        isMetric2 = (boolean) SPUtils.getUserPreference(context, "metric", true);

        if(isMetric2) {
            weightUnitText.setText(R.string.app_weight_unit);
            curWeightUnitText.setText(R.string.app_weight_unit);
        } else {
            weightUnitText.setText(R.string.app_weight_unit2);
            curWeightUnitText.setText(R.string.app_weight_unit2);
        }

        // Both queries start here; their callbacks can arrive in either order, since each handler
        // redraws using what the other has stored.
        presenter.queryWeight();
        presenter.queryWeightPlan();

        weightListView.setListener(new WeightListView.OnWeightSelectListener() {
            @Override
            public void onSelect(int pos, float weight) {
                // Ignores positions outside the list, such as a negative index.
                if(pos < 0 || weights == null || pos >= weights.size()) {
                    return;
                }

                Weight item = (Weight) weights.get(pos);
                timeText.setText(DateUtils.formatTimestamp(item.getTimestamp() + "", getString(R.string.app_time_format2)));
                if(isMetric2) {
                    weightText.setText("" + AppUtils.roundToOneDecimal(item.getWeight()));
                } else {
                    weightText.setText("" + AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(item.getWeight())));
                }
                // BMI is computed twice: the rounded value is displayed, while the raw value picks
                // the status label, so the label follows the exact ratio.
                float bmi = calcBmi(item.getWeight(), height);
                float mHeight = height / 100;
                float rawBmi = item.getWeight() / (mHeight * mHeight);
                bmiText.setText(bmi + "");

                // The bands are below 18.5, below 24, below 28, and 28 or more; a raw 23.9 reads
                // as normal and 24.0 as overweight.
                if (rawBmi < 18.5f) {
                    bmiStatusText.setText(R.string.app_bmi_thin);
                } else if (rawBmi < 24) {
                    bmiStatusText.setText(R.string.app_bmi_normal);
                } else if (rawBmi < 28) {
                    bmiStatusText.setText(R.string.app_bmi_over_weight);
                } else {
                    bmiStatusText.setText(R.string.app_bmi_heavy);
                }
            }
        });

        // Set last, so the queries in onResume start only after this setup has finished.
        initialized = true;
    }
}
