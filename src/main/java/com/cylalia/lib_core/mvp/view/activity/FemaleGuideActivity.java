/*
 * Runs a setup screen that gathers three answers from bottom-sheet pickers: the start date of the
 * last period, the period length and the cycle length. Each picker is built on first use and then
 * reused, and its submit handler stores the chosen value, sets its own flag and enables the start
 * button once all three flags are true. The start button packs the values into a MensturalHistory2
 * and sends it through the presenter. On success the same values are written to per-user
 * preferences, then FemaleInfoActivity opens and this screen finishes; on failure a toast is shown
 * and the screen stays open for another try.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.bigkoo.pickerview.listener.CustomListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import app.contract.CallbackDataService2;
import app.contract.HealthDataView14;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.mvp.presenter.MenstrualPresenter;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

public class FemaleGuideActivity extends BaseBluetoothDataActivity<CallbackDataService2> implements HealthDataView14 {

    /**
     * Tappable rows that open the three pickers; the matching TextViews below show the value
     * picked in each.
     */
    private RelativeLayout      dateLayout,    lengthLayout,    periodLayout;
    private TextView            dateText,    lengthText,    periodText;

    /**
     * Defaults that the two option pickers select on first opening; 7 sits at index 6 of the 1..14
     * list and 28 at index 11 of the 17..60 list.
     */
    private int menstrualLength = 7, cycleLength = 28;
    private Button startButton;

    /**
     * Chosen date as yyyy-MM-dd, the form that is sent and saved; it stays null until a date is
     * submitted.
     */
    private String lastMenstrualDate;

    /**
     * Pickers are created lazily on the first tap of their row and kept, so a picker reopens with
     * the same item list.
     */
    private TimePickerView datePicker;
    private OptionsPickerView lengthPicker,periodPicker;
    /**
     * Reused on each start tap; it is cleared and refilled with just the chosen date, and
     * onSetSuccess reads it again.
     */
    private List            days;

    /**
     * Each flag is set only by its picker's submit tap and never cleared; all three together
     * enable the start button.
     */
    private boolean dateSelected,lengthSelected,periodSelected;
    private int                 unitPadWidth = 3;

    /**
     * Opens the screen with a plain intent and no extras, since every value starts from the field
     * defaults.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, FemaleGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_female_guide;
    }

    /**
     * The presenter is given this activity, which implements HealthDataView14, as the view it
     * works with.
     */
    @Override
    protected CallbackDataService2 createPresenter() {
        return new MenstrualPresenter(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_female_assistant));
    }

    @Override
    protected void initData2() {
        dateLayout = (RelativeLayout) findViewById(R.id.rl_date);
        lengthLayout = (RelativeLayout) findViewById(R.id.rl_length);
        periodLayout = (RelativeLayout) findViewById(R.id.rl_period);

        dateText = (TextView) findViewById(R.id.tv_date);
        lengthText = (TextView) findViewById(R.id.tv_length);
        periodText = (TextView) findViewById(R.id.tv_period);

        startButton = (Button) findViewById(R.id.btn_start);

        dateLayout.setOnClickListener(this);
        lengthLayout.setOnClickListener(this);
        periodLayout.setOnClickListener(this);
        startButton.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; the id checks below then act only on this
        // screen's views.
        super.onClick(v);
        // Each row opens its own picker. The start button, enabled once each answer is given,
        // builds the record from the current fields.
        if(v.getId() == R.id.rl_date){
            showDatePicker();
        }else if(v.getId() == R.id.rl_length){
            showLengthPicker();
        }else if(v.getId() == R.id.rl_period){
            showPeriodPicker();
        }else if(v.getId() == R.id.btn_start){
            MensturalHistory2 menstrualData = new MensturalHistory2();
            menstrualData.setType(1);
            menstrualData.setLastMenstrualPeriod( lastMenstrualDate);
            menstrualData.setMenstrualLength( menstrualLength);
            menstrualData.setCycleLength( cycleLength);

            // Created on the first tap and reused after that; clear() keeps one entry even when
            // the button is tapped more than once.
            if(days == null){
                days = new ArrayList<>();
            }
            days.clear();
            // If no date has been picked yet, lastMenstrualDate is null and the list prints as
            // [null].
            days.add(lastMenstrualDate);

            // ArrayList.toString() yields a bracketed text such as [yyyy-MM-dd], which is the form
            // sent here and later saved.
            menstrualData.setDays(days.toString());
            presenter.updateMensturalHistory(menstrualData);
        }
    }

    // Bottom-sheet picker for the start date of the last period
    private void showDatePicker() {
        if (datePicker == null) {
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            // Together with endDate, which is the current time, this limits the wheel to dates
            // from 1900 up to now, so a future date cannot be chosen.
            startDate.set(1900, 1, 1);
            Calendar endDate = Calendar.getInstance();
            // The builder's listener is what onDateSelected hangs off; it runs only when
            // returnData() is called from the custom submit view below.
            datePicker = new TimePickerBuilder(this, (date, v) ->FemaleGuideActivity.this.onDateSelected(date, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setContentTextSize(20)
                    .setTitleText(getString(R.string.app_female_last_date))
                    .isCyclic(true)
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setDate(selectedDate)
                    .setRangeDate(startDate, endDate)
                    .setLabel("", "", "", "", "", "")
                    .isDialog(true)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isCenterLabel(false)
                    .setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_date_dialog, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tvTitle = v.findViewById(R.id.tv_title);
                            TextView ivSubmit = v.findViewById(R.id.tv_pos);
                            // Stretches the sheet edge to edge and pins it to the bottom of the
                            // dialog container, with no side margins.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM);
                            params.leftMargin = 0;
                            params.rightMargin = 0;
                            v.setLayoutParams(params);
                            tvTitle.setText(getString(R.string.app_female_last_date));

                            ivSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData() hands the wheel's current date to the builder's
                                    // listener, so onDateSelected fills lastMenstrualDate before
                                    // the flag below is set.
                                    datePicker.returnData();
                                    datePicker.dismiss();
                                    dateSelected = true;
                                    // The same three-flag check runs in every picker, so whichever
                                    // answer comes last is the one that enables the button.
                                    if(dateSelected && lengthSelected && periodSelected){
                                        startButton.setEnabled(true);
                                    }
                                }
                            });
                        }
                    })
                    .build();
            // Tapping the dimmed area outside the sheet closes it without returnData(), so neither
            // the value nor the flag changes.
            datePicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datePicker.dismiss();
                }
            });
            // Slides the dialog in and docks it at the bottom of the screen, matching the gravity
            // of the sheet inside it.
            datePicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            datePicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Window window = datePicker.getDialog().getWindow();

            if (window != null) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // The existing window attributes are copied first so that only the width changes
                // and the gravity and animation set above stay.
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }
        datePicker.show();
    }

    // Bottom-sheet picker for the period length, 1 to 14 days
    private void showLengthPicker() {
        if (lengthPicker == null) {
            // Values 1 to 14 as boxed Integers; wheel index i maps to value i + 1, e.g. index 4 is
            // 5 days.
            List list = new ArrayList();
            for (int i = 1; i < 15; i++) {
                list.add(i);
            }
            String measureUnit = getString(R.string.app_day_unit);
            StringBuffer unit = new StringBuffer(measureUnit);
            if (unitPadWidth > measureUnit.length()) {
                for (int i = 0; i < unitPadWidth - measureUnit.length(); i++) {
                    unit.append(" ");
                }
            }

            // The lambda passes this list along, so onLengthSelected turns the selected index back
            // into a day count.
            lengthPicker = new OptionsPickerBuilder(this, (options11, option2, option3, v) ->FemaleGuideActivity.this.onLengthSelected(list, options11, option2, option3, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.string_menstrual_period_days_title))
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(list.indexOf(menstrualLength))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isRestoreItem(false)
                    .setOutSideColor(0)
                    .isCenterLabel(true)
                    .setLabels("", "", "")
                    .isDialog(true)
                    .setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_options_dialog3, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tvTitle = v.findViewById(R.id.tv_title);
                            TextView tvDes = v.findViewById(R.id.tv_des);
                            TextView ivSubmit = v.findViewById(R.id.tv_pos);

                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM);
                            params.leftMargin = 0;
                            params.rightMargin = 0;
                            v.setLayoutParams(params);
                            tvTitle.setText(getString(R.string.string_menstrual_period_days_title));
                            tvDes.setText(getString(R.string.app_female_length_des));

                            ivSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Pushes the selected index to onLengthSelected before the
                                    // flag is set, just as in the date picker.
                                    lengthPicker.returnData();
                                    lengthPicker.dismiss();
                                    lengthSelected = true;
                                    if(dateSelected && lengthSelected && periodSelected){
                                        startButton.setEnabled(true);
                                    }
                                }
                            });
                        }
                    })
                    .build();
            // An outside tap dismisses without submitting, so lengthSelected keeps its old value.
            lengthPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lengthPicker.dismiss();
                }
            });
            lengthPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            lengthPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Window window = lengthPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
            // Items are supplied once, when the picker is first built; later openings reuse them
            // and skip this block.
            lengthPicker.setPicker(list);
        }
        lengthPicker.show();
    }

    // Bottom-sheet picker for the cycle length, 17 to 60 days
    private void showPeriodPicker() {

        if (periodPicker == null) {
            List list = new ArrayList();

            // Values 17 to 60; wheel index i maps to value i + 17, e.g. index 11 is 28 days.
            for (int i = 17; i < 61; i++) {
                list.add(i);
            }

            String measureUnit = getString(R.string.app_day_unit);
            StringBuffer unit = new StringBuffer(measureUnit);
            if (unitPadWidth > measureUnit.length()) {
                for (int i = 0; i < unitPadWidth - measureUnit.length(); i++) {
                    unit.append(" ");
                }
            }

            // As with the length picker, the captured list lets onPeriodSelected turn an index
            // into a day count.
            periodPicker = new OptionsPickerBuilder(this, (options11, option2, option3, v) ->FemaleGuideActivity.this.onPeriodSelected(list, options11, option2, option3, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.app_female_period))
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(list.indexOf(cycleLength))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isRestoreItem(false)
                    .setOutSideColor(0)
                    .isCenterLabel(true)
                    .setLabels("", "", "")
                    .isDialog(true)
                    .setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_options_dialog3, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tvTitle = v.findViewById(R.id.tv_title);
                            TextView tvDes = v.findViewById(R.id.tv_des);
                            TextView ivSubmit = v.findViewById(R.id.tv_pos);

                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM);
                            params.leftMargin = 0;
                            params.rightMargin = 0;
                            v.setLayoutParams(params);
                            tvTitle.setText(getString(R.string.app_female_period));
                            tvDes.setText(getString(R.string.app_female_period_des));

                            ivSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Stores the cycle length through onPeriodSelected before this
                                    // answer is counted for the start button.
                                    periodPicker.returnData();
                                    periodPicker.dismiss();
                                    periodSelected = true;
                                    if(dateSelected && lengthSelected && periodSelected){
                                        startButton.setEnabled(true);
                                    }
                                }
                            });
                        }
                    })
                    .build();
            // Closing from outside leaves cycleLength and periodSelected as they were.
            periodPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    periodPicker.dismiss();
                }
            });
            periodPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            periodPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Window window = periodPicker.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
            // The 44 items are set only on first build, like the length picker's.
            periodPicker.setPicker(list);
        }

        periodPicker.show();
    }

    private void onDateSelected(Date date, View v){

        // Date.getTime() is in milliseconds; dividing by 1000 turns it into seconds before it is
        // formatted as yyyy-MM-dd.
        lastMenstrualDate = DateUtils.formatTimestamp(date.getTime()/1000,"yyyy-MM-dd");

        // The label shows the same date re-formatted with the locale pattern in app_date_format,
        // while the field keeps the yyyy-MM-dd form.
        dateText.setText(DateUtils.formatDate(lastMenstrualDate,getString(R.string.app_date_format)));
    }

    /**
     * Only the first wheel exists, so i is the index into list and i1 and i2 are not used.
     */
    private void onLengthSelected(List list, int i, int i1, int i2, View v) {
        // The list holds boxed Integers, so the cast unboxes the value; index 6 gives 7.
        menstrualLength = (int) list.get(i);
        // Shows the bare number without the day unit.
        lengthText.setText("" + menstrualLength);
    }

    private void onPeriodSelected(List list, int i, int i1, int i2, View v) {
        // Index 0 gives 17 and index 43 gives 60, the ends of the list built in showPeriodPicker.
        cycleLength = (int) list.get(i);
        periodText.setText("" + cycleLength );
    }

    @Override
    public void onResponseMenstrualData(Map data) {

    }

    @Override
    public void onSetFail() {
        // Nothing is saved and the screen stays open with the flags still set, so the start button
        // can be tapped again.
        showToast(getString(R.string.string_update_user_fail));
    }

    @Override
    public void onSetSuccess() {
        // Saves the same values that were sent, under fixed keys, so later screens can read them
        // without a new request.
        SPUtils.putUserValue(context,"menstrual_recent_day",lastMenstrualDate);
        SPUtils.putUserValue(context,"menstrual_period_duration",menstrualLength);
        SPUtils.putUserValue(context,"menstrual_interval_duration",cycleLength);
        // days is only filled by the start click, so this relies on that click having run before
        // success is reported.
        SPUtils.putUserValue(context,"menstrual_history",days.toString());

        FemaleInfoActivity.startActivity(context);
        // Finishing removes this screen from the back stack, so Back from FemaleInfoActivity does
        // not return to the guide.
        finish();
    }
}
