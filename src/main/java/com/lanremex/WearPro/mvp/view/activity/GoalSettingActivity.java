/*
 * Lets the user view and change six goals kept in SpUtils under the keys step_goal, sleep_goal,
 * walk_goal, run_goal, cycling_goal and climb_goal. initData writes each stored value, or its
 * default, into that row's TextView. A tap on a row reaches onClick, which calls the matching show
 * method. Each show method builds an OptionsPickerView once from a fixed list of integers, caches
 * it in a field and reuses it on later taps. When a choice is confirmed, the picker's callback
 * stores the value and rewrites the row text. For every goal but sleep, it also passes the value
 * to a DeviceManager controller when the device type is 2.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.data.AppDataManager;
import com.lanremex.WearPro.data.SettingsController;
import com.lanremex.WearPro.data.MessageEvent;
import com.lanremex.WearPro.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoalSettingActivity extends BaseActivity {

    /**
     * One cached picker per goal. Each stays null until its row is first tapped, and once built it
     * keeps the value list and callback it was created with for the life of the activity.
     */
    private OptionsPickerView stepGoalPicker;
    private OptionsPickerView sleepGoalPicker;
    private OptionsPickerView walkGoalPicker;
    private OptionsPickerView runGoalPicker;
    private OptionsPickerView cyclingGoalPicker;
    private OptionsPickerView climbGoalPicker;
    /**
     * Row labels for the six goals. initData sets them from storage, and each picker callback
     * overwrites its own label right after saving a confirmed choice, so a label matches the last
     * saved value.
     */
    private TextView stepGoalView;
    private TextView sleepGoalView;
    private TextView walkGoalView;
    private TextView runGoalView;
    private TextView cyclingGoalView;
    private TextView climbGoalView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GoalSettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goal_setting;
    }

    @Override
    protected void initViews() {
        // These lookups must run before initData, which writes into all six TextViews and would
        // hit a null field otherwise.
        stepGoalView = (TextView) findViewById(R.id.step_goal_setting);
        sleepGoalView = (TextView) findViewById(R.id.sleep_goal_setting);
        walkGoalView = (TextView) findViewById(R.id.walk_goal_setting);
        runGoalView = (TextView) findViewById(R.id.run_goal_setting);
        cyclingGoalView = (TextView) findViewById(R.id.cycling_goal_setting);
        climbGoalView = (TextView) findViewById(R.id.climb_goal_setting);

        // The clickable parent layouts carry the listener, not the TextViews themselves, and this
        // activity handles all six in onClick.
        findViewById(R.id.step_goal_setting_layout).setOnClickListener(this);
        findViewById(R.id.sleep_goal_setting_layout).setOnClickListener(this);
        findViewById(R.id.walk_goal_setting_layout).setOnClickListener(this);
        findViewById(R.id.run_goal_setting_layout).setOnClickListener(this);
        findViewById(R.id.cycling_goal_setting_layout).setOnClickListener(this);
        findViewById(R.id.climb_goal_setting_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The superclass handler runs first for every click. Only the six row ids below are routed
        // on from here, and any other id falls to default and does nothing more.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.step_goal_setting_layout:
                showStepGoalPicker();
                break;
            case R.id.sleep_goal_setting_layout:
                showSleepGoalPicker();
                break;
            case R.id.walk_goal_setting_layout:
                showWalkGoalPicker();
                break;
            case R.id.run_goal_setting_layout:
                showRunGoalPicker();
                break;
            case R.id.cycling_goal_setting_layout:
                showCyclingGoalPicker();
                break;
            case R.id.climb_goal_setting_layout:
                showClimbGoalPicker();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.string_goal_setting));
        // The third argument is the fallback used when nothing is stored: 10000 for steps, 8 for
        // sleep and 5000 for each of the other four goals. The result is cast to int.
        int stepGoal = (int) SpUtils.get(context, "step_goal", 10000);
        stepGoalView.setText(getString(R.string.string_step_goal_value, stepGoal));

        int sleepGoal = (int) SpUtils.get(context, "sleep_goal", 8);
        sleepGoalView.setText(getString(R.string.string_sleep_goal_value, sleepGoal));

        int walkGoal = (int) SpUtils.get(context, "walk_goal", 5000);
        // The walk, run, cycling and climb rows reuse the step value format string, while sleep
        // has its own.
        walkGoalView.setText(getString(R.string.string_step_goal_value, walkGoal));

        int runGoal = (int) SpUtils.get(context, "run_goal", 5000);
        runGoalView.setText(getString(R.string.string_step_goal_value, runGoal));

        int cyclingGoal = (int) SpUtils.get(context, "cycling_goal", 5000);
        cyclingGoalView.setText(getString(R.string.string_step_goal_value, cyclingGoal));

        int climbGoal = (int) SpUtils.get(context, "climb_goal", 5000);
        climbGoalView.setText(getString(R.string.string_step_goal_value, climbGoal));
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    private void showStepGoalPicker() {
        // The stored goal is read only here, when the picker is first built, and serves just to
        // pick the starting entry.
        if (stepGoalPicker == null) {
            int goal = (int) SpUtils.get(context, "step_goal", 10000);
            List<Integer> goals = new ArrayList<>();
            // 1000 to 50000 in steps of 1000 gives 50 entries. The default 10000 sits at index
            // (10000 - 1000) / 1000 = 9.
            for (int i = 1000; i <= 50000; i = i + 1000) {
                goals.add(i);
            }
            // options1 is the chosen index in goals, so goals.get(options1) is the value the user
            // picked. The lambda holds this goals list for as long as the picker stays cached.
            OptionsPickerBuilder builder = new OptionsPickerBuilder(GoalSettingActivity.this, (options1, options2, options3, v) -> {
                SpUtils.put(context, "step_goal", goals.get(options1));
                stepGoalView.setText(getString(R.string.string_step_goal_value, goals.get(options1)));
                // The chosen step goal reaches a device only for device type 2. Other types just
                // keep the saved value and label.
                if (DeviceManager.getInstance().getDeviceType() == 2) {
                    // Model 6 takes the step goal through SettingsController, together with the
                    // user's height and weight from AppDataManager. Model 9 uses the alternate
                    // controller's sendGoal, and any other model the default controller's setGoal.
                    // Both of those pass 0 as the second argument, the step goal's place among the
                    // values 0 to 4 used by the five device-synced goals.
                    if (DeviceManager.getInstance().getDeviceModel() == 6) {
                        SettingsController.getInstance().setStepGoal(goals.get(options1), AppDataManager.getInstance().getUserHeight(), AppDataManager.getInstance().getUserWeight());
                    } else {
                        if (DeviceManager.getInstance().getDeviceModel() == 9) {
                            DeviceManager.getInstance().getAlternateController().sendGoal(goals.get(options1), 0);
                        } else {
                            DeviceManager.getInstance().getDefaultController().setGoal(goals.get(options1), 0);
                        }
                    }
                }
                // Only the step and sleep callbacks build a MessageEvent, here with the text
                // receive_change_step_goal, and hand it to EventBus. The walk, run, cycling and
                // climb callbacks do not.
                EventBus.c().b(new MessageEvent("receive_change_step_goal"));
            });
            builder.a(getString(R.string.cancel));// 取消按钮文字
            builder.b(getString(R.string.sure));// 确认按钮文字
            builder.c(getString(R.string.string_step_goal_unit));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));

            // indexOf returns -1 when the stored goal is not in the list. For example, a stored
            // 10500 falls between 10000 and 11000 and has no entry.
            builder.f(goals.indexOf(goal));
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);
            stepGoalPicker = builder.a();
            stepGoalPicker.a(goals);
        }
        // Reached on every tap, for a newly built picker as well as a cached one.
        stepGoalPicker.j();
    }

    private void showSleepGoalPicker() {
        if (sleepGoalPicker == null) {
            int goal = (int) SpUtils.get(context, "sleep_goal", 8);
            List<Integer> goals = new ArrayList<>();
            // 1 to 18 gives 18 entries. The default 8 is at index 7.
            for (int i = 1; i <= 18; i++) {
                goals.add(i);
            }
            OptionsPickerBuilder builder = new OptionsPickerBuilder(GoalSettingActivity.this, (options1, options2, options3, v) -> {
                // The sleep goal is only stored, shown and announced through a MessageEvent. No
                // DeviceManager call is made for it.
                SpUtils.put(context, "sleep_goal", goals.get(options1));
                sleepGoalView.setText(getString(R.string.string_sleep_goal_value, goals.get(options1)));
                EventBus.c().b(new MessageEvent("receive_change_sleep_goal"));
            });
            builder.a(getString(R.string.cancel));// 取消按钮文字
            builder.b(getString(R.string.sure));// 确认按钮文字
            builder.c(getString(R.string.string_sleep_goal_unit));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));

            builder.f(goals.indexOf(goal));
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);
            sleepGoalPicker = builder.a();
            sleepGoalPicker.a(goals);

        }
        sleepGoalPicker.j();
    }

    private void showWalkGoalPicker() {
        if (walkGoalPicker == null) {
            int goal = (int) SpUtils.get(context, "walk_goal", 5000);
            List<Integer> goals = new ArrayList<>();
            // 3000 to 100000 in steps of 500 gives (100000 - 3000) / 500 + 1 = 195 entries, and
            // the default 5000 is at index 4. A stored value such as 5200 is not a multiple of
            // 500, so indexOf finds no entry for it.
            for (int i = 3000; i <= 100000; i = i + 500) {
                goals.add(i);
            }
            OptionsPickerBuilder builder = new OptionsPickerBuilder(GoalSettingActivity.this, (options1, options2, options3, v) -> {
                SpUtils.put(context, "walk_goal", goals.get(options1));
                walkGoalView.setText(getString(R.string.string_step_goal_value, goals.get(options1)));
                // Unlike the step goal, there is no model 6 branch here. Model 9 uses the
                // alternate controller and every other model the default controller, with 1 as the
                // second argument for this goal.
                if (DeviceManager.getInstance().getDeviceType() == 2) {
                    if (DeviceManager.getInstance().getDeviceModel() == 9) {
                        DeviceManager.getInstance().getAlternateController().sendGoal(goals.get(options1), 1);
                    } else {
                        DeviceManager.getInstance().getDefaultController().setGoal(goals.get(options1), 1);
                    }
                }
            });
            builder.a(getString(R.string.cancel));// 取消按钮文字
            builder.b(getString(R.string.sure));// 确认按钮文字
            builder.c(getString(R.string.string_walk_goal_unit));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));

            builder.f(goals.indexOf(goal));
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);
            walkGoalPicker = builder.a();
            walkGoalPicker.a(goals);

        }
        walkGoalPicker.j();
    }

    private void showRunGoalPicker() {
        if (runGoalPicker == null) {
            int goal = (int) SpUtils.get(context, "run_goal", 5000);
            List<Integer> goals = new ArrayList<>();
            // Same 195-entry range and 5000 default as walk.
            for (int i = 3000; i <= 100000; i = i + 500) {
                goals.add(i);
            }
            OptionsPickerBuilder builder = new OptionsPickerBuilder(GoalSettingActivity.this, (options1, options2, options3, v) -> {
                SpUtils.put(context, "run_goal", goals.get(options1));
                runGoalView.setText(getString(R.string.string_step_goal_value, goals.get(options1)));
                if (DeviceManager.getInstance().getDeviceType() == 2) {
                    if (DeviceManager.getInstance().getDeviceModel() == 9) {
                        // Run goals go to the device with 2 as the second argument.
                        DeviceManager.getInstance().getAlternateController().sendGoal(goals.get(options1), 2);
                    } else {
                        DeviceManager.getInstance().getDefaultController().setGoal(goals.get(options1), 2);
                    }
                }
            });
            builder.a(getString(R.string.cancel));// 取消按钮文字
            builder.b(getString(R.string.sure));// 确认按钮文字
            builder.c(getString(R.string.string_run_goal_unit));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));

            builder.f(goals.indexOf(goal));
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);
            runGoalPicker = builder.a();
            runGoalPicker.a(goals);
        }
        runGoalPicker.j();
    }

    private void showCyclingGoalPicker() {
        if (cyclingGoalPicker == null) {
            int goal = (int) SpUtils.get(context, "cycling_goal", 5000);
            List<Integer> goals = new ArrayList<>();
            // Cycling uses the same range and default as walk and run.
            for (int i = 3000; i <= 100000; i = i + 500) {
                goals.add(i);
            }
            OptionsPickerBuilder builder = new OptionsPickerBuilder(GoalSettingActivity.this, (options1, options2, options3, v) -> {
                SpUtils.put(context, "cycling_goal", goals.get(options1));
                cyclingGoalView.setText(getString(R.string.string_step_goal_value, goals.get(options1)));
                if (DeviceManager.getInstance().getDeviceType() == 2) {
                    if (DeviceManager.getInstance().getDeviceModel() == 9) {
                        // Cycling passes 3 as the second argument.
                        DeviceManager.getInstance().getAlternateController().sendGoal(goals.get(options1), 3);
                    } else {
                        DeviceManager.getInstance().getDefaultController().setGoal(goals.get(options1), 3);
                    }
                }
            });
            builder.a(getString(R.string.cancel));// 取消按钮文字
            builder.b(getString(R.string.sure));// 确认按钮文字
            builder.c(getString(R.string.string_cycling_goal_unit));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));

            builder.f(goals.indexOf(goal));
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);
            cyclingGoalPicker = builder.a();
            cyclingGoalPicker.a(goals);
        }
        cyclingGoalPicker.j();
    }

    private void showClimbGoalPicker() {
        if (climbGoalPicker == null) {
            int goal = (int) SpUtils.get(context, "climb_goal", 5000);
            List<Integer> goals = new ArrayList<>();
            // Climb uses the same 195-entry range as well.
            for (int i = 3000; i <= 100000; i = i + 500) {
                goals.add(i);
            }
            OptionsPickerBuilder builder = new OptionsPickerBuilder(GoalSettingActivity.this, (options1, options2, options3, v) -> {
                SpUtils.put(context, "climb_goal", goals.get(options1));
                climbGoalView.setText(getString(R.string.string_step_goal_value, goals.get(options1)));
                if (DeviceManager.getInstance().getDeviceType() == 2) {
                    if (DeviceManager.getInstance().getDeviceModel() == 9) {
                        // Climb passes 4, the last of the values 0 to 4 sent by the five
                        // device-synced goals.
                        DeviceManager.getInstance().getAlternateController().sendGoal(goals.get(options1), 4);
                    } else {
                        DeviceManager.getInstance().getDefaultController().setGoal(goals.get(options1), 4);
                    }
                }
            });
            builder.a(getString(R.string.cancel));// 取消按钮文字
            builder.b(getString(R.string.sure));// 确认按钮文字
            builder.c(getString(R.string.string_climb_goal_unit));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));

            builder.f(goals.indexOf(goal));
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);
            climbGoalPicker = builder.a();
            climbGoalPicker.a(goals);
        }
        // As with the other goals, the picker is built once and then reused here on each tap.
        climbGoalPicker.j();
    }
}
