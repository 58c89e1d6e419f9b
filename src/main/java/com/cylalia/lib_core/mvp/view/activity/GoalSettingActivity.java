/*
 * Lets the user set six goals, each through a wheel picker opened by tapping its row, and stores
 * them in user preferences under keys such as step_goal and sleep_goal. initData2 binds the six
 * value labels and the row click listeners. initSavedState fills the labels from the stored
 * values, falling back to defaults, and builds the shared option lists. onClick sends each row tap
 * to its show method, which builds that row's picker on first use, caches it in a field and shows
 * it again on later taps. A confirmed choice is saved and written to its label; the step, walk,
 * run, cycling and climb goals are also sent to the wearable when WearBleManager reports connect
 * state 2, and step and sleep changes are posted on EventBus.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.mvp.Lifecycle2;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.caltenex.ble.scan.bean.CRPScanRecordInfo;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.WatchCommands;
import com.cylalia.lib_core.tool.SPUtils;

import app.device.WearBleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;

/**
 * Holds one label and one picker per goal. The label fields are set in initData2; each picker
 * field stays null until its row is first tapped, so each picker is built at most once per
 * activity instance.
 */
public class GoalSettingActivity extends BaseActivity {

            /**
             * Value labels, one per row. initData2 binds them, and both initSavedState and the
             * select listeners write to them, so they must be bound before either of those runs.
             */
            private TextView stepGoalView;
            private TextView sleepGoalView;
            private TextView walkGoalView;
            private TextView runGoalView;
            private TextView cyclingGoalView;
            private TextView climbGoalView;
            /**
             * Cached pickers. The matching show method creates each one on the first tap of its
             * row and reuses it afterwards; null means the picker has not been built yet.
             */
            private OptionsPickerView stepGoalPicker;
            private OptionsPickerView sleepGoalPicker;
            private OptionsPickerView walkGoalPicker;
            private OptionsPickerView runGoalPicker;
            private OptionsPickerView cyclingGoalPicker;
            private OptionsPickerView climbGoalPicker;

            /**
             * Hour strings "01" to "12", twelve entries. They are zero-padded so a stored hour can
             * be found by formatting it the same way with %02d.
             */
            private List<String> sleepHours;
            /**
             * Minute strings "00" to "59", sixty entries, padded the same way as the hours.
             */
            private List<String> sleepMinutes;

             /**
              * Step options from 5000 to 20000 in steps of 1000, sixteen values, so index 0 is
              * 5000 and index 3 is 8000. The step picker uses this list for its initial index, its
              * column and its listener.
              */
             private List<Integer> stepGoalValues;

             /**
              * Opens this screen through AppRouter rather than building an Intent here.
              */
             public static void start(Context context) {
                     AppRouter.getInstance().startGoalSettingActivity(context);
                }

                 /**
                  * Returns null. This screen makes its preference and device calls directly in the
                  * methods below.
                  */
                 @Override
                 protected Lifecycle2 createPresenter() {
                         return null;
                            }

             /**
              * The layout must contain the six *_goal_setting labels and the six
              * *_goal_setting_layout rows looked up in initData2. Otherwise findViewById returns
              * null and the later setText or setOnClickListener calls throw.
              */
             @Override
             protected int getLayoutId() {
                     return R.layout.activity_goal_setting;
                    }

             /**
              * Binds the labels and makes this activity the click listener of each row. Taps then
              * arrive in onClick, which tells the rows apart by view id.
              */
             @Override
             protected void initData2() {
                     stepGoalView=(TextView) findViewById(R.id.step_goal_setting);
                         sleepGoalView=(TextView) findViewById(R.id.sleep_goal_setting);
                         walkGoalView=(TextView) findViewById(R.id.walk_goal_setting);
                         runGoalView=(TextView) findViewById(R.id.run_goal_setting);
                         cyclingGoalView=(TextView) findViewById(R.id.cycling_goal_setting);
                         climbGoalView=(TextView) findViewById(R.id.climb_goal_setting);

                         // The whole row, not only its label, is the tap target.
                         findViewById(R.id.step_goal_setting_layout).setOnClickListener(this);
                         findViewById(R.id.sleep_goal_setting_layout).setOnClickListener(this);
                         findViewById(R.id.walk_goal_setting_layout).setOnClickListener(this);
                         findViewById(R.id.run_goal_setting_layout).setOnClickListener(this);
                         findViewById(R.id.cycling_goal_setting_layout).setOnClickListener(this);
                         findViewById(R.id.climb_goal_setting_layout).setOnClickListener(this);
                    }

             /**
              * super.onClick runs first, then the id picks the picker to show. An id other than
              * the six rows matches no branch and does nothing here.
              */
             @Override
             public void onClick(View v) {
                     super.onClick(v);
                         int id = v.getId();
                         if(id==R.id.step_goal_setting_layout) {
                                    showStepGoalPicker();
                            } else if(id==R.id.sleep_goal_setting_layout) {
                                 showSleepGoalPicker();
                            } else if(id==R.id.walk_goal_setting_layout) {
                                 showWalkGoalPicker();
                            } else if(id==R.id.run_goal_setting_layout) {
                                 showRunGoalPicker();
                            } else if(id==R.id.cycling_goal_setting_layout) {
                                 showCyclingGoalPicker();
                            } else if(id==R.id.climb_goal_setting_layout) {
                                 showClimkGoalPicker();
                            }
                    }

             /**
              * Sets the title, fills each label from preferences and builds the three shared
              * option lists. It needs initData2 to have bound the labels first. The pickers read
              * sleepHours, sleepMinutes and stepGoalValues, so this must run before any row is
              * tapped.
              */
             @Override
             protected void initSavedState(Bundle savedInstanceState) {
                     setToolbarTitle(getString(R.string.string_goal_setting));

                         // An unset step goal shows 5000. The walk, run, cycling and climb labels
                         // below reuse the same string_step_goal_value format, each with its own
                         // key and the same default.
                         stepGoalView.setText(getString(R.string.string_step_goal_value,(int) SPUtils.getUserPreference(context, "step_goal", 5000)));
                         // Hours and minutes are passed as separate unpadded strings, with
                         // defaults 8 and 0. For example, 7 hours 30 minutes gives "7" and "30",
                         // not "07".
                         sleepGoalView.setText(getString(R.string.string_sleep_goal2_value,String.valueOf((int) SPUtils.getUserPreference(context, "sleep_goal", 8)),String.valueOf((int) SPUtils.getUserPreference(context, "sleep_goal_min", 0))));
                         walkGoalView.setText(getString(R.string.string_step_goal_value,(int) SPUtils.getUserPreference(context, "walk_goal", 5000)));
                         runGoalView.setText(getString(R.string.string_step_goal_value,(int) SPUtils.getUserPreference(context, "run_goal", 5000)));
                         cyclingGoalView.setText(getString(R.string.string_step_goal_value,(int) SPUtils.getUserPreference(context, "cycling_goal", 5000)));
                         climbGoalView.setText(getString(R.string.string_step_goal_value,(int) SPUtils.getUserPreference(context, "climb_goal", 5000)));

                         sleepHours=new ArrayList<>();
                         // i runs from 1 to 12, so there is no hour 0. A stored hour outside 1 to
                         // 12 has no matching entry.
                         for(int i=1;i<13;i++) {
                                 // Locale.ENGLISH keeps the digits ASCII whatever the device
                                 // locale. The formatting in showSleepGoalPicker uses the same
                                 // locale, so its strings match these entries.
                                 sleepHours.add(String.format(Locale.ENGLISH, "%02d", i));
                                }

                         sleepMinutes=new ArrayList<>();
                         // Sixty entries, 00 through 59.
                         for(int i=0;i<60;i++) {
                                 sleepMinutes.add(String.format(Locale.ENGLISH, "%02d", i));
                                }

                         stepGoalValues=new ArrayList<>();
                         // The upper bound is inclusive: 5000, 6000, and so on up to 20000,
                         // sixteen values in all.
                         for(int i=5000;i<=20000;i=i+1000) {
                                 stepGoalValues.add(i);
                                }
                    }

                 /**
                  * Builds the step picker on the first call and then shows it. The starting wheel
                  * position is the index of the stored step goal in stepGoalValues, read once at
                  * build time. A stored value off the 1000 grid, such as 5500, gives indexOf -1.
                  * The picker uses the custom dialog layout view_custom_options_dialog2, which
                  * supplies its own confirm and cancel views.
                  */
                 private void showStepGoalPicker() {
                         if (stepGoalPicker == null) {
                                 // Same list as stepGoalValues, used only to find the starting
                                 // index.
                                 List<Integer> options1Items = stepGoalValues;
                                 // The default 5000 maps to index 0.
                                 int stepGoal = (int) SPUtils.getUserPreference(context, "step_goal", 5000);
                                    stepGoalPicker = new OptionsPickerBuilder(GoalSettingActivity.this, new OnOptionsSelectListener() {
                                             // Runs when a selection is delivered. It saves the
                                             // chosen value, refreshes the label, pushes the value
                                             // to a connected device and posts the change event.
                                             // options1 indexes stepGoalValues, so 3 gives 8000.
                                             // option2 and options3 go unused because the picker
                                             // has a single column.
                                             @Override
                                             public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                                 SPUtils.putUserValue(context, "step_goal", stepGoalValues.get(options1));
                                                        stepGoalView.setText(getString(R.string.string_step_goal_value,stepGoalValues.get(options1)));

                                                        // The device is updated only when getConnectState()
                                                        // returns 2. In any other state the value is stored
                                                        // locally only.
                                                        if(WearBleManager.getInstance().getConnectState()== 2){
                                                                // Each branch reads the device type again. Type 6
                                                                // uses WatchCommands, 9 or 10 uses
                                                                // getAlexaAckSender(), 8 uses a platform-specific
                                                                // call, and any other type uses
                                                                // getSendCommand().setGoal.
                                                                if(WearBleManager.getInstance().getDeviceType()== 6){
                                                                        // Sends the goal together with the user's height and
                                                                        // the weight passed through an int cast. Both come
                                                                        // from UserOperationManager at the moment of
                                                                        // selection.
                                                                        WatchCommands.getInstance().setPsValues(stepGoalValues.get(options1),UserOperationManager.get().getHeight(),(int) UserOperationManager.get().getWeight());
                                                                    }else if((WearBleManager.getInstance().getDeviceType()== 9)||(WearBleManager.getInstance().getDeviceType()== 10)){
                                                                        // The step picker passes 0 as the second argument.
                                                                        // The walk, run, cycling and climb pickers pass 1,
                                                                        // 2, 3 and 4 to the same method.
                                                                        WearBleManager.getInstance().getAlexaAckSender().setStepGoal(stepGoalValues.get(options1),0);
                                                                    }else if(WearBleManager.getInstance().getDeviceType()== 8){
                                                                        // 按芯片平台选择下发方式
                                                                        int mcuPlatform=(int) SPUtils.getUserPreference(context, SPUtils.mcuPlatformKey, 0);
                                                                        // mcuPlatform is 0 when the key is unset. If it
                                                                        // matches neither the SIFLI nor the JIELI value, a
                                                                        // type-8 device gets no goal command from this
                                                                        // branch.
                                                                        if(mcuPlatform== CRPScanRecordInfo.McuPlatform.PLATFORM_SIFLI.getValue()){
                                                                                WearBleManager.getInstance().getCrpConnectionHolder().sendSifliStepGoal(stepGoalValues.get(options1));
                                                                            }else if(mcuPlatform== CRPScanRecordInfo.McuPlatform.PLATFORM_JIELI.getValue()){
                                                                                WearBleManager.getInstance().getCrpConnectionHolder().sendJieliStepGoal(stepGoalValues.get(options1));
                                                                            }
                                                                    }
                                                                else{
                                                                        // Used for any device type not matched above, again
                                                                        // with 0 as the second argument.
                                                                        WearBleManager.getInstance().getSendCommand().setGoal(stepGoalValues.get(options1),0);
                                                                    }
                                                            }

                                                        // The ReceivedDataEvent is built and handed to EventBus
                                                        // on every selection. This happens after the save,
                                                        // whatever the connection state.
                                                        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_step_goal"));

                                                    }
                                         })
                                                .setCancelText(getString(R.string.cancel))
                                                .setSubmitText(getString(R.string.sure))
                                                .setTitleText(getString(R.string.string_step_goal_unit))
                                                .setContentTextSize(20)
                                                .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                                                .setSelectOptions(options1Items.indexOf(stepGoal))//设置初选中的item
                                                .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                                                .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                                                .setTitleColor(getResources().getColor(R.color.color_888888))
                                                .setCancelColor(getResources().getColor(R.color.color_ED3131))
                                                .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                                                .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                                                .isRestoreItem(true)
                                                .setOutSideColor(0)
                                                .isCenterLabel(true)
                                                .setLabels("", "", "")
                                                .isDialog(true)
                                                .setLineSpacingMultiplier(2.6f)
                                                .setLayoutRes(R.layout.view_custom_options_dialog2, /* 自定义布局文件*/
                                                       new CustomListener() {
                                                                // Sets up the custom layout: pins it to the bottom
                                                                // at full width, sets its title and wires its own
                                                                // confirm and cancel views to the picker.
                                                                @Override
                                                                public void customLayout(View v) {
                                                                        // All three ids must exist in
                                                                        // view_custom_options_dialog2. Otherwise
                                                                        // findViewById returns null and the setText or
                                                                        // setOnClickListener calls below throw.
                                                                        final TextView title = (TextView) v.findViewById(R.id.tv_title);
                                                                            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_pos);
                                                                            final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

                                                                            // Full width, content height, anchored to the bottom
                                                                            // of the FrameLayout parent.
                                                                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                                                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                                                                            // Zero side margins make the sheet span edge to
                                                                            // edge.
                                                                            lp.leftMargin = 0;
                                                                            lp.rightMargin = 0;
                                                                            v.setLayoutParams(lp);

                                                                            // The layout's own tv_title view gets the step unit
                                                                            // text.
                                                                            title.setText(getString(R.string.string_step_goal_unit));

                                                                            // Confirm calls returnData, which hands the current
                                                                            // wheel position to onOptionsSelect. The save, the
                                                                            // device send and the event therefore all happen on
                                                                            // this tap, before dismiss closes the dialog.
                                                                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View view) {
                                                                                            //回传选中项后关闭
                                                                                            stepGoalPicker.returnData();
                                                                                            stepGoalPicker.dismiss();
                                                                                        }
                                                                                });

                                                                            // Cancel closes without calling returnData, so
                                                                            // nothing is saved or sent.
                                                                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View view) {
                                                                                            stepGoalPicker.dismiss();
                                                                                        }
                                                                                });
                                                                        }
                                                           })
                                                .build();
                                 // A tap on the dialog's container layout also dismisses without
                                 // saving.
                                 stepGoalPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                                 stepGoalPicker.dismiss();
                                            }
                                     });
                                 // Slide animation and bottom gravity for the dialog window.
                                 stepGoalPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
                                    stepGoalPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
                                    Window dialogWindow = stepGoalPicker.getDialog().getWindow();
                                    if (dialogWindow != null) {
                                             // copyFrom keeps the window's existing attributes, so
                                             // only the width changes to MATCH_PARENT.
                                             WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                             lp.copyFrom(dialogWindow.getAttributes());
                                             lp.width = ViewGroup.LayoutParams.MATCH_PARENT;  // 根据需要设置宽度
                                             dialogWindow.setAttributes(lp);
                                        }
                                 // Loads the sixteen step values as the only column. The index
                                 // given to setSelectOptions points into this list.
                                 stepGoalPicker.setPicker(stepGoalValues);
                                 }
                         // Runs on every call, whether the picker was just built or reused. A
                         // reused picker is not repositioned from preferences, because the
                         // starting index is computed only inside the null check.
                         stepGoalPicker.show();
                    }

                 /**
                  * Builds and shows the two-column sleep picker. The stored hour and minute are
                  * formatted with %02d and looked up in sleepHours and sleepMinutes. For example,
                  * 8 hours 0 minutes gives "08" at index 7 and "00" at index 0, while a stored
                  * hour of 0 or above 12 gives -1. This picker sends nothing to the device.
                  */
                 private void showSleepGoalPicker() {
                         if (sleepGoalPicker == null) {
                                 // The defaults 8 and 0 are the same ones initSavedState uses for
                                 // the label.
                                 int oldHour=(int) SPUtils.getUserPreference(context, "sleep_goal", 8);
                                 int oldMinutes=(int) SPUtils.getUserPreference(context, "sleep_goal_min", 0);
                                    sleepGoalPicker = new OptionsPickerBuilder(GoalSettingActivity.this, new OnOptionsSelectListener() {
                                             // Turns the chosen strings back into ints. For
                                             // example, indexes 6 and 30 give "07" and "30", so 7
                                             // and 30. Hours and minutes are saved under separate
                                             // keys, the label is updated and a sleep change is
                                             // posted.
                                             @Override
                                             public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                                 // options1 indexes the hour column and option2 the
                                                 // minute column, matching the order passed to
                                                 // setNPicker.
                                                 int hours = Integer.parseInt(sleepHours.get(options1));
                                                        int minutes = Integer.parseInt(sleepMinutes.get(option2));
                                                        SPUtils.putUserValue(context, "sleep_goal", hours);
                                                        SPUtils.putUserValue(context, "sleep_goal_min", minutes);
                                                        sleepGoalView.setText(getString(R.string.string_sleep_goal2_value,String.valueOf(hours),String.valueOf(minutes)));

                                                        // Posted on every confirmed selection, whatever the
                                                        // connection state.
                                                        EventBus.getDefault().post(new ReceivedDataEvent("receive_change_sleep_goal"));
                                                    }
                                         })
                                                .setCancelText(getString(R.string.cancel))
                                                .setSubmitText(getString(R.string.sure))
                                                .setTitleText(getString(R.string.string_sleep_goal_unit))
                                                .setContentTextSize(20)
                                                .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                                                .setSelectOptions(sleepHours.indexOf(String.format(Locale.ENGLISH, "%02d", oldHour)),sleepMinutes.indexOf(String.format(Locale.ENGLISH, "%02d", oldMinutes)))
                                                .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                                                .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                                                .setTitleColor(getResources().getColor(R.color.color_888888))
                                                .setCancelColor(getResources().getColor(R.color.color_ED3131))
                                                .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                                                .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                                                .isRestoreItem(true)
                                                .setOutSideColor(0)
                                                .isCenterLabel(true)
                                                .setLabels("", "", "")
                                                .isDialog(true)
                                                .setLineSpacingMultiplier(2.6f)
                                                .setLayoutRes(R.layout.view_custom_options_dialog2, /* 自定义布局文件*/
                                                       new CustomListener() {
                                                                // Same custom layout setup as the step picker,
                                                                // titled with the sleep unit instead.
                                                                @Override
                                                                public void customLayout(View v) {
                                                                        final TextView title = (TextView) v.findViewById(R.id.tv_title);
                                                                            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_pos);
                                                                            final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

                                                                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                                                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                                                                            lp.leftMargin = 0;
                                                                            lp.rightMargin = 0;
                                                                            v.setLayoutParams(lp);

                                                                            title.setText(getString(R.string.string_sleep_goal_unit));

                                                                            // Confirm hands both column positions to
                                                                            // onOptionsSelect through returnData, then closes.
                                                                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View view) {
                                                                                            //回传选中项后关闭
                                                                                            sleepGoalPicker.returnData();
                                                                                            sleepGoalPicker.dismiss();
                                                                                        }
                                                                                });

                                                                            // Cancel leaves the stored sleep goal unchanged.
                                                                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View view) {
                                                                                            sleepGoalPicker.dismiss();
                                                                                        }
                                                                                });
                                                                        }
                                                           })
                                                .build();
                                 // A tap on the container dismisses without saving.
                                 sleepGoalPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                                 sleepGoalPicker.dismiss();
                                            }
                                     });
                                 sleepGoalPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
                                    sleepGoalPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
                                    Window dialogWindow = sleepGoalPicker.getDialog().getWindow();
                                    if (dialogWindow != null) {
                                             WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                             lp.copyFrom(dialogWindow.getAttributes());
                                             lp.width = ViewGroup.LayoutParams.MATCH_PARENT;  // 根据需要设置宽度
                                             dialogWindow.setAttributes(lp);
                                        }
                                 // setNPicker gives two columns that do not depend on each other,
                                 // hours then minutes. The null adds no third column.
                                 sleepGoalPicker.setNPicker(sleepHours, sleepMinutes,null);
                                 }
                         // A reused picker keeps its own state; preferences are read only when it
                         // is built.
                         sleepGoalPicker.show();
                    }

                 /**
                  * Builds and shows the walk picker, a single column of 195 values from 3000 to
                  * 100000 in steps of 500, held in a local list that the listener captures. It
                  * uses the library's default layout rather than the custom dialog and posts no
                  * EventBus event.
                  */
                 private void showWalkGoalPicker() {
                         if (walkGoalPicker == null) {
                                 List<Integer> options1Items = new ArrayList<>();
                                 // Count check: (100000 - 3000) / 500 + 1 = 195 entries, with both
                                 // ends included.
                                 for(int i=3000;i<=100000;i=i+500) {
                                         options1Items.add(i);
                                        }
                                 // Read once at build time. The default 5000 is index (5000 -
                                 // 3000) / 500 = 4, and a stored value off the 500 grid, such as
                                 // 5250, gives indexOf -1.
                                 int walkGoal = (int) SPUtils.getUserPreference(context, "walk_goal", 5000);
                                    // options1 indexes options1Items, so 10 gives 3000 + 10 * 500
                                    // = 8000. That value is saved under walk_goal and shown with
                                    // the step format string.
                                    walkGoalPicker = new OptionsPickerBuilder(GoalSettingActivity.this, (options1, option2, options3, v) -> {
                                             SPUtils.putUserValue(context, "walk_goal", options1Items.get(options1));
                                                    walkGoalView.setText(getString(R.string.string_step_goal_value,options1Items.get(options1)));

                                                    // The value is sent only for connect state 2. Device
                                                    // types 9 and 10 use getAlexaAckSender() and every
                                                    // other type uses getSendCommand(), both with 1 as
                                                    // the second argument.
                                                    if(WearBleManager.getInstance().getConnectState()== 2){
                                                            if((WearBleManager.getInstance().getDeviceType()== 9)||(WearBleManager.getInstance().getDeviceType()== 10)){
                                                                    WearBleManager.getInstance().getAlexaAckSender().setStepGoal(options1Items.get(options1),1);
                                                                }else{
                                                                    WearBleManager.getInstance().getSendCommand().setGoal(options1Items.get(options1),1);
                                                                }
                                                        }

                                                }).setCancelText(getString(R.string.cancel))
                                                .setSubmitText(getString(R.string.sure))
                                                .setTitleText(getString(R.string.string_walk_goal_unit))
                                                .setContentTextSize(20)
                                                .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                                                .setSelectOptions(options1Items.indexOf(walkGoal))//设置初选中的item
                                                .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                                                .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                                                .setTitleColor(getResources().getColor(R.color.color_888888))
                                                .setCancelColor(getResources().getColor(R.color.color_ED3131))
                                                .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                                                .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                                                .isRestoreItem(true)
                                                .setOutSideColor(0)
                                                .isCenterLabel(false)
                                                .build();

                                 // The only column. The listener's options1 indexes this same
                                 // list.
                                 walkGoalPicker.setPicker(options1Items);
                                }
                         // Reused after the first build, so the stored goal is not read again on
                         // later opens.
                         walkGoalPicker.show();
                    }

                 /**
                  * Works like the walk picker, with the same 195-value list, but stores under
                  * run_goal, uses the run unit as title and passes 2 to the device senders.
                  */
                 private void showRunGoalPicker() {
                         if (runGoalPicker == null) {
                                 List<Integer> options1Items = new ArrayList<>();
                                 for(int i=3000;i<=100000;i=i+500) {
                                         options1Items.add(i);
                                        }
                                 // The default 5000 gives starting index 4. An off-grid stored
                                 // value gives -1.
                                 int runGoal = (int) SPUtils.getUserPreference(context, "run_goal", 5000);
                                    runGoalPicker = new OptionsPickerBuilder(GoalSettingActivity.this, (options1, option2, options3, v) -> {
                                             SPUtils.putUserValue(context, "run_goal", options1Items.get(options1));
                                                    runGoalView.setText(getString(R.string.string_step_goal_value,options1Items.get(options1)));

                                                    // The device is updated only for connect state 2.
                                                    // Types 9 and 10 go to getAlexaAckSender(), all
                                                    // others to getSendCommand().
                                                    if(WearBleManager.getInstance().getConnectState()== 2){
                                                            if((WearBleManager.getInstance().getDeviceType()== 9)||(WearBleManager.getInstance().getDeviceType()== 10)){
                                                                    WearBleManager.getInstance().getAlexaAckSender().setStepGoal(options1Items.get(options1),2);
                                                                }else{
                                                                    WearBleManager.getInstance().getSendCommand().setGoal(options1Items.get(options1),2);
                                                                }
                                                        }
                                                }).setCancelText(getString(R.string.cancel))
                                                .setSubmitText(getString(R.string.sure))
                                                .setTitleText(getString(R.string.string_run_goal_unit))
                                                .setContentTextSize(20)
                                                .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                                                .setSelectOptions(options1Items.indexOf(runGoal))//设置初选中的item
                                                .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                                                .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                                                .setTitleColor(getResources().getColor(R.color.color_888888))
                                                .setCancelColor(getResources().getColor(R.color.color_ED3131))
                                                .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                                                .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                                                .isRestoreItem(true)
                                                .setOutSideColor(0)
                                                .isCenterLabel(false)
                                                .build();
                                 // Single column over the list that the listener above captured.
                                 runGoalPicker.setPicker(options1Items);
                                }
                         // Shown again without rebuilding on later taps.
                         runGoalPicker.show();
                    }

                 /**
                  * Works like the walk picker but stores under cycling_goal, uses the cycling unit
                  * as title and passes 3 to the device senders.
                  */
                 private void showCyclingGoalPicker() {
                         if (cyclingGoalPicker == null) {
                                 List<Integer> options1Items = new ArrayList<>();
                                 for(int i=3000;i<=100000;i=i+500) {
                                         options1Items.add(i);
                                        }
                                 // Same starting rule as the other 500-step pickers: 5000 is index
                                 // 4.
                                 int cyclingGoal = (int) SPUtils.getUserPreference(context, "cycling_goal", 5000);
                                    cyclingGoalPicker = new OptionsPickerBuilder(GoalSettingActivity.this, (options1, option2, options3, v) -> {
                                             SPUtils.putUserValue(context, "cycling_goal", options1Items.get(options1));
                                                    cyclingGoalView.setText(getString(R.string.string_step_goal_value,options1Items.get(options1)));

                                                    // The device is updated only for connect state 2,
                                                    // with 3 as the second argument on both sender
                                                    // paths.
                                                    if(WearBleManager.getInstance().getConnectState()== 2){
                                                            if((WearBleManager.getInstance().getDeviceType()== 9)||(WearBleManager.getInstance().getDeviceType()== 10)){
                                                                    WearBleManager.getInstance().getAlexaAckSender().setStepGoal(options1Items.get(options1),3);
                                                                }else{
                                                                    WearBleManager.getInstance().getSendCommand().setGoal(options1Items.get(options1),3);
                                                                }
                                                        }
                                                }).setCancelText(getString(R.string.cancel))
                                                .setSubmitText(getString(R.string.sure))
                                                .setTitleText(getString(R.string.string_cycling_goal_unit))
                                                .setContentTextSize(20)
                                                .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                                                .setSelectOptions(options1Items.indexOf(cyclingGoal))//设置初选中的item
                                                .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                                                .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                                                .setTitleColor(getResources().getColor(R.color.color_888888))
                                                .setCancelColor(getResources().getColor(R.color.color_ED3131))
                                                .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                                                .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                                                .isRestoreItem(true)
                                                .setOutSideColor(0)
                                                .isCenterLabel(false)
                                                .build();
                                 // Single column; options1 in the listener indexes this list.
                                 cyclingGoalPicker.setPicker(options1Items);
                                }
                         cyclingGoalPicker.show();
                    }

                 /**
                  * Works like the walk picker but stores under climb_goal, uses the climb unit as
                  * title and passes 4 to the device senders. The onClick branch for the climb row
                  * calls it by this name.
                  */
                 private void showClimkGoalPicker() {
                         if (climbGoalPicker == null) {
                                 List<Integer> options1Items = new ArrayList<>();
                                 for(int i=3000;i<=100000;i=i+500) {
                                         options1Items.add(i);
                                        }
                                 // The default 5000 gives index 4. A value off the 500 grid gives
                                 // -1.
                                 int climbGoal = (int) SPUtils.getUserPreference(context, "climb_goal", 5000);
                                    climbGoalPicker = new OptionsPickerBuilder(GoalSettingActivity.this, (options1, option2, options3, v) -> {
                                             SPUtils.putUserValue(context, "climb_goal", options1Items.get(options1));
                                                    climbGoalView.setText(getString(R.string.string_step_goal_value,options1Items.get(options1)));

                                                    // The device is updated only for connect state 2,
                                                    // with 4 as the second argument on both sender
                                                    // paths.
                                                    if(WearBleManager.getInstance().getConnectState()== 2){
                                                            if((WearBleManager.getInstance().getDeviceType()== 9)||(WearBleManager.getInstance().getDeviceType()== 10)){
                                                                    WearBleManager.getInstance().getAlexaAckSender().setStepGoal(options1Items.get(options1),4);
                                                                }else{
                                                                    WearBleManager.getInstance().getSendCommand().setGoal(options1Items.get(options1),4);
                                                                }
                                                        }
                                                }).setCancelText(getString(R.string.cancel))
                                                .setSubmitText(getString(R.string.sure))
                                                .setTitleText(getString(R.string.string_climb_goal_unit))
                                                .setContentTextSize(20)
                                                .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                                                .setSelectOptions(options1Items.indexOf(climbGoal))//设置初选中的item
                                                .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                                                .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                                                .setTitleColor(getResources().getColor(R.color.color_888888))
                                                .setCancelColor(getResources().getColor(R.color.color_ED3131))
                                                .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                                                .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                                                .isRestoreItem(true)
                                                .setOutSideColor(0)
                                                .isCenterLabel(false)
                                                .build();
                                 // Single column; the listener's options1 indexes this list.
                                 climbGoalPicker.setPicker(options1Items);
                                }
                         // Reused after the first build, so the stored climb goal is not read
                         // again on later opens.
                         climbGoalPicker.show();
                    }
        }
