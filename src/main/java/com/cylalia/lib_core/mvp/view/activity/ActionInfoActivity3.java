/*
 * Shows the first warm-up action of a course passed in through the intent extras, then lets the
 * user pick either a repetition count or a duration before opening the course player.
 * readCourseData fills courseData, and initSavedState then shows the action title, thumbnail and
 * bulleted precautions. The start button's click picks one of two pickers by the action type. Each
 * picker is built once on first use and then reused; its select listener writes the choice into
 * selectedCount or selectedMinutes and selectedSeconds, and its custom start label calls
 * returnData so those fields are current before the totals are written into courseData and
 * CoursePlayActivity is started.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.bigkoo.pickerview.listener.CustomListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.Logger;

import java.util.ArrayList;
import java.util.List;

import app.mvp.Lifecycle2;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

public class ActionInfoActivity3 extends BaseActivity {
    private ImageView thumbnailView;
    private TextView pointView;
    private Button startButton;
    /**
     * Both pickers stay null until first shown and are then kept, so later taps reuse the same
     * wheels with their last position.
     */
    private OptionsPickerView timePicker;
    private OptionsPickerView countPicker;
    private CourseData courseData;
    /**
     * Written only by onTimeSelected, so these stay 0 until the time picker reports a selection.
     */
    private int selectedMinutes = 0;
    private int selectedSeconds = 0;
    /**
     * Also used to place the count wheel at start: its index in the 10..100 list is the initial
     * selection.
     */
    private int selectedCount = 15;// 最小10 默认15 最大100

    /**
     * Minimum width in characters of a wheel's unit label; a shorter unit is right-padded with
     * spaces, so a one-character unit gets two trailing spaces.
     */
    private int unitPadWidth = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // courseData must be read before anything below; if the intent has no extras it stays null
        // and the screen is left as laid out.
        readCourseData();
        if (courseData != null) {
            Logger.logInfo("hq", courseData.toString());
            // Relies on initData2 having already bound startButton, or this line throws.
            startButton.setEnabled(true);
            startButton.setText(R.string.string_next);
            List<WarmUpDetail> warmUpDetails = courseData.getWarmUpDetail();
            // Only the first warm-up detail is shown, and the pickers below also work on that
            // entry alone.
            if (warmUpDetails != null && warmUpDetails.size() > 0) {
                WarmUpDetail warmUpDetail = warmUpDetails.get(0);
                setToolbarTitle(warmUpDetail.getActionTitle());
                ImageLoader.getInstance(context).loadImage(warmUpDetail.getActionThumbnail(), thumbnailView);
                List<String> points = warmUpDetail.getPrecautions();
                if (points != null && points.size() > 0) {
                    // Each precaution becomes a bullet followed by a blank line, so two items give
                    // "● a\n\n● b\n\n".
                    StringBuffer sBuffer = new StringBuffer();
                    for (String p : points) {
                        sBuffer.append("● ");
                        sBuffer.append(p);
                        sBuffer.append("\n\n");
                    }
                    pointView.setText(sBuffer.toString());
                }
            }
        }
    }

    private void showCountPicker() {
        if (countPicker == null) {
            List<Integer> counts = new ArrayList<>();
            // Values 10 to 100 inclusive, 91 entries, so a value v sits at index v - 10; the
            // default 15 is index 5.
            for (int i = 10; i < 101; i++) {
                counts.add(i);
            }
            String cUnit = getString(R.string.app_count_unit);
            StringBuffer cUnitBuffer = new StringBuffer(cUnit);
            // The loop runs only when the unit is shorter than unitPadWidth, so longer units are
            // left as they are.
            if (unitPadWidth > cUnit.length()) {
                for (int i = 0; i < unitPadWidth - cUnit.length(); i++) {
                    cUnitBuffer.append(" ");
                }
            }
            // The lambda captures counts so onCountSelected can map the wheel index back to a
            // count value.
            countPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onCountSelected(counts, options1, options2, options3, v))
                    .setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.sure)).setTitleText(getString(R.string.app_plan_count))
                    .setContentTextSize(20).setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(counts.indexOf(selectedCount))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isRestoreItem(false)
                    .setOutSideColor(0)
                    .isCenterLabel(true)
                    .setLabels(cUnitBuffer.toString(), "", "")
                    .isDialog(true).setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            // The custom layout supplies its own title and a start label that does
                            // the job of the confirm button.
                            TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                            TextView tvPos = (TextView) v.findViewById(R.id.tv_pos);
                            // Full width and bottom gravity keep the wheel panel pinned to the
                            // bottom edge with no side margins.
                            FrameLayout.LayoutParams lam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                            lam.leftMargin = 0;
                            lam.rightMargin = 0;
                            v.setLayoutParams(lam);
                            tvTitle.setText(getString(R.string.app_plan_count));
                            tvPos.setText(getString(R.string.app_start_train));
                            tvPos.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData fires the select listener, which updates
                                    // selectedCount; without it the values below would use the
                                    // previous or default count.
                                    countPicker.returnData();
                                    countPicker.dismiss();
                                    // Only reachable through onClick, which has already checked
                                    // that the warm-up list is non-empty.
                                    WarmUpDetail warmUpDetail = courseData.getWarmUpDetail().get(0);
                                    Logger.logInfo("hq", "action = " + warmUpDetail.toString());
                                    warmUpDetail.setTotalActionCounts(selectedCount);
                                    // scale the base action duration to the chosen number of repetitions
                                    int duration = warmUpDetail.getActionDuration() * selectedCount / warmUpDetail.getActionCounts();
                                    // For example a base of 30 seconds over 10 counts with 15
                                    // chosen gives 30 * 15 / 10 = 45; multiplying first keeps
                                    // precision, and integer division truncates any remainder.
                                    warmUpDetail.setTotalPlayingTime(duration);
                                    courseData.setCourseDuration(duration);

                                    // courseData now carries the chosen count and the scaled
                                    // durations for the player.
                                    CoursePlayActivity.startActivity(context, courseData, 3);
                                }
                            });
                        }
                    }).build();
            // A tap on the area around the panel closes the picker without starting training.
            countPicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countPicker.dismiss();
                }
            });
            // The slide animation and bottom gravity make the dialog rise from the bottom edge.
            countPicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            countPicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            // Attributes are copied first so that only the width changes and the rest of the
            // window setup stays as it is.
            final Window window = countPicker.getDialog().getWindow();
            if (null != window) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }

            // A single list gives one wheel, so only options1 carries a meaningful index.
            countPicker.setPicker(counts);
        }
        // Runs on every call, whether the picker was just built or reused.
        countPicker.show();
    }

    private void showTimePicker() {
        if (timePicker == null) {
            // 61 minute entries, 0 to 60, each paired with its own copy of the seconds list 0, 15,
            // 30, 45, so seconds index j means 15 * j seconds.
            List<Integer> timeMinutes = new ArrayList<>();
            List<List<Integer>> timeSeconds = new ArrayList<>();
            for (int i = 0; i < 61; i++) {
                timeMinutes.add(i);
                List<Integer> ls = new ArrayList<>();
                for (int j = 0; j < 4; j++) {
                    ls.add(15 * j);
                }
                timeSeconds.add(ls);
            }
            // The minute and second units are padded the same way as the count unit.
            String mUnit = getString(R.string.app_sleep_quality_unit);
            StringBuffer mBuffer = new StringBuffer(mUnit);
            if (unitPadWidth > mUnit.length()) {
                for (int i = 0; i < unitPadWidth - mUnit.length(); i++) {
                    mBuffer.append(" ");
                }
            }
            String sUnit = getString(R.string.app_second_unit);
            StringBuffer sBuffer = new StringBuffer(sUnit);
            if (unitPadWidth > sUnit.length()) {
                for (int i = 0; i < unitPadWidth - sUnit.length(); i++) {
                    sBuffer.append(" ");
                }
            }

            // setSelectOptions(0, 1) opens the wheels at 0 minutes and 15 seconds, which differs
            // from the 0 and 0 held in the fields until a selection is reported.
            timePicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onTimeSelected(timeMinutes, timeSeconds, options1, options2, options3, v))
                    .setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.sure)).setTitleText(getString(R.string.app_plan_timing))
                    .setContentTextSize(20).setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(0, 1)
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isRestoreItem(false)
                    .isCenterLabel(true)
                    .setOutSideColor(0)
                    .setLabels(mBuffer.toString(), sBuffer.toString(), "")
                    .isDialog(true).setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                            TextView tvPos = (TextView) v.findViewById(R.id.tv_pos);
                            FrameLayout.LayoutParams lam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                            lam.leftMargin = 0;
                            lam.rightMargin = 0;
                            v.setLayoutParams(lam);
                            tvTitle.setText(getString(R.string.app_plan_timing));
                            tvPos.setText(getString(R.string.app_start_train));
                            tvPos.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData refreshes selectedMinutes and selectedSeconds
                                    // before they are read; picking 2 and 30 gives 2 * 60 + 30 =
                                    // 150 seconds.
                                    timePicker.returnData();
                                    timePicker.dismiss();
                                    // The same total in seconds goes to both the action's playing
                                    // time and the course duration.
                                    courseData.getWarmUpDetail().get(0).setTotalPlayingTime(selectedMinutes * 60 + selectedSeconds);
                                    courseData.setCourseDuration(selectedMinutes * 60 + selectedSeconds);
                                    CoursePlayActivity.startActivity(context, courseData, 3);
                                }
                            });
                        }
                    }).build();
            // As with the count picker, tapping outside dismisses without starting.
            timePicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timePicker.dismiss();
                }
            });
            timePicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            timePicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            // Widens the dialog to the full screen width, as done for the count picker.
            final Window window = timePicker.getDialog().getWindow();
            if (null != window) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
            // Two linked wheels: the second wheel's options come from the row matching the chosen
            // minute.
            timePicker.setPicker(timeMinutes, timeSeconds);
        }
        timePicker.show();
    }

    /**
     * Reads the "data" key under which start() stores the course.
     */
    private void readCourseData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                courseData = bundle.getParcelable("data");
            }
        }
    }

    /**
     * options2 and options3 are ignored because the count picker has one wheel.
     */
    private void onCountSelected(List<Integer> counts, int options1, int options2, int options3, View v) {
        selectedCount = counts.get(options1);
    }

    /**
     * Seconds are looked up through the chosen minute's row; every row holds the same four values,
     * so the result depends only on options2.
     */
    private void onTimeSelected(List<Integer> timeMinutes, List<List<Integer>> timeSeconds, int options1, int options2, int options3, View v) {
        selectedMinutes = timeMinutes.get(options1);
        selectedSeconds = timeSeconds.get(options1).get(options2);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this method then only reacts to the start
        // button.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_start_train) {
            if (courseData != null) {
                List<WarmUpDetail> warmUpDetails = courseData.getWarmUpDetail();
                if (warmUpDetails != null && warmUpDetails.size() > 0) {
                    WarmUpDetail warmUpDetail = warmUpDetails.get(0);
                    String actionType = warmUpDetail.getActionType();
                    // Only the exact string "count" opens the count picker; any other type falls
                    // through to the time picker.
                    if (actionType.equals("count")) {
                        showCountPicker();
                    } else {
                        showTimePicker();
                    }
                }
            }
        }
    }

    /**
     * Puts the course under the "data" key that readCourseData reads back.
     */
    public static void start(Context context, CourseData courseData) {
        Intent intent = new Intent();
        intent.setClass(context, ActionInfoActivity3.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", courseData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData2() {
        // Binds the views used by initSavedState and routes start-button taps to this activity's
        // onClick.
        startButton = (Button) findViewById(R.id.btn_start_train);
        thumbnailView = (ImageView) findViewById(R.id.iv_pic);
        pointView = (TextView) findViewById(R.id.tv_point);
        startButton.setOnClickListener(this);
    }
}
