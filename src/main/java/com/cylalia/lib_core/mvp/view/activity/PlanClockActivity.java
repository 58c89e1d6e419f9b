/*
 * Lets the user choose a daily reminder time for a plan they are about to join, then sends the
 * join request. The intent carries a JoinPlanRequest under "data" and a title under "title", and
 * readIntentExtras copies them into fields during initSavedState. Tapping the reminder row checks
 * calendar write permission and opens an hour/minute picker that is built once and reused.
 * Confirming the picker stores hour and minute, enables the next button and adds a calendar event
 * through CalendarUtil for each day of the request not marked off. The next button stamps a notice
 * time on the request and calls presenter.joinPlan, and the toolbar skip action joins without
 * changing it; the outcome arrives in onResponseJoinPlanSuccess or onResponseJoinPlanFail.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.bigkoo.pickerview.listener.CustomListener;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.HistoryPlan;
import com.cylalia.lib_core.http.bean.JoinPlanRequest;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.PlanInfo;
import com.cylalia.lib_core.http.bean.PlanWeek;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.PlanPresenter;
import com.cylalia.lib_core.tool.CalendarUtil;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.SyncCallbackApi;
import app.contract.WearView2;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlanClockActivity extends BaseBluetoothDataActivity<SyncCallbackApi> implements WearView2 {


    private RelativeLayout reminderLayout;
    private TextView timeText;
    private OptionsPickerView timePicker;
    private Button nextButton;
    /**
     * The chosen time starts at 00:00, so pressing next before any pick gives a notice time at the
     * start of today.
     */
    private int hour = 0;
    private int minute = 0;
    /**
     * Null when the intent has no "data" extra; every action that uses it checks for null first
     * and otherwise does nothing.
     */
    private JoinPlanRequest joinRequest;
    /**
     * Used as both the title and the description of each calendar event, and as the key that finds
     * those events again for deletion.
     */
    private String planTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_clock;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Runs before anything else so joinRequest and planTitle are set before any click can
        // reach onClick or the picker.
        readIntentExtras();
        setToolbarTitle(getString(R.string.app_plan_clock_title));
        // The right toolbar button is a skip action: onClick routes toolbar_right to joinPlan
        // without touching the notice time.
        toolbarRight.setText(R.string.app_jump);
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setOnClickListener(this);
    }

    /**
     * 弹出时间选择器
     */
    private void showTimePicker() {
        // The picker is built on first use and kept, so later opens reuse it and, with
        // isRestoreItem, keep the last selection.
        if (timePicker == null) {
            //选项1
            List<Integer> o1List = new ArrayList<>();
            //选项2
            List<List<Integer>> o2List = new ArrayList<>();
            // Builds 24 hour values, and for each hour its own list of 60 minutes; the nested list
            // is what the linked second column needs, even though every row is identical here.
            // Because each value equals its index, a wheel position is the hour or minute itself.
            for (int i = 0; i < 24; i++) {
                o1List.add(i);
                List<Integer> cList = new ArrayList<>();
                for (int j = 0; j < 60; j++) {
                    cList.add(j);
                }
                o2List.add(cList);
            }
            // The picker reports wheel positions, not values; onTimeSelected turns them into hour
            // and minute using these same lists.
            timePicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onTimeSelected(o1List, o2List, options1, options2, options3, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.app_reminder_time))
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(0, 0)//分别对应各列的第几个
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setOutSideColor(0)
                    .setLabels("", "", "")
                    .isDialog(true)
                    .setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(R.layout.view_custom_options_dialog, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvTitle = v.findViewById(R.id.tv_title);
                            final TextView tvPos = v.findViewById(R.id.tv_pos);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                            params.leftMargin = 0;
                            params.rightMargin = 0;
                            v.setLayoutParams(params);
                            tvTitle.setText(getString(R.string.app_reminder_time));
                            tvPos.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData fires the select callback, so hour and minute are
                                    // updated before the events below are built from them;
                                    // dismissing or writing events first would use the previous
                                    // time.
                                    timePicker.returnData();
                                    timePicker.dismiss();

                                    // Permission is checked again at confirm time; without it, the
                                    // permission request is started instead and no events are
                                    // written or deleted.
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) ==
                                            PackageManager.PERMISSION_GRANTED) {
                                        if (joinRequest != null) {
                                            // The plan's events from an earlier confirm (title and description
                                            // both the plan's title) go first, so each day keeps one reminder,
                                            // at the time chosen last.
                                            getContentResolver().delete(CalendarContract.Events.CONTENT_URI, CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DESCRIPTION + "=?", new String[]{planTitle, planTitle});
                                            for (PlanWeek planWeek : joinRequest.getArray()) {
                                                if (!planWeek.isOffDay()) {
                                                    // The week's date is turned into a string and parsed
                                                    // by DateUtils; the timestamp it gives is scaled by
                                                    // 1000, so it is treated as seconds and the event
                                                    // times are in milliseconds.
                                                    long dateTime = DateUtils.dateToTimestamp(DateUtils.parseString2Date_yyyyMMdd2(planWeek.getDate() + "")) * 1000L;

                                                    // The event starts at the start of the day, in
                                                    // milliseconds, plus the chosen time and ends ten
                                                    // minutes later. For 07:30 the offsets are
                                                    // 27,000,000 ms and 27,600,000 ms.
                                                    CalendarUtil.addCalendarEvent(context, planTitle, planTitle, dateTime + hour * 60 * 60 * 1000L + minute * 60 * 1000L, dateTime + hour * 60 * 60 * 1000L + (minute + 10) * 60 * 1000L, 10);
                                                }
                                            }
                                        }
                                    } else {
                                        CalendarUtil.requestCalendarPermission(PlanClockActivity.this);
                                    }
                                }
                            });
                        }
                    }).build();
            // Tapping the area outside the picker content closes it without calling returnData, so
            // hour and minute keep their earlier values.
            timePicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timePicker.dismiss();
                }
            });
            // The dialog slides in from the bottom, and the window is then widened to the full
            // screen width.
            timePicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            timePicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            final Window window = timePicker.getDialog().getWindow();
            if (window != null) {
                final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(window.getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            // The option lists are attached last, after the dialog window has been set up.
            timePicker.setPicker(o1List, o2List);
        }

        timePicker.show();
    }

    /**
     * Pads each part to two digits: 7 and 5 give "07:05", 12 and 30 give "12:30".
     */
    private String formatTime(int hour, int minute) {
        StringBuffer timeBuffer = new StringBuffer();
        if (hour > 9) {
            timeBuffer.append(hour + ":");
        } else {
            timeBuffer.append("0" + hour + ":");
        }
        if (minute > 9) {
            timeBuffer.append(minute + "");
        } else {
            timeBuffer.append("0" + minute);
        }
        return timeBuffer.toString();
    }

    /**
     * The keys "title" and "data" match what startActivity puts into the intent; missing extras
     * leave both fields null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            planTitle = intent.getStringExtra("title");
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                joinRequest = bundle.getParcelable("data");
            }
        }
    }

    /**
     * WearView2 callbacks that this screen does nothing with are left empty; only the join-plan
     * callbacks act here.
     */
    @Override
    public void onResponseActionData(WarmUpDetail warmUpDetail, int value, boolean flag) {

    }

    @Override
    public void onResponseActionFail() {

    }

    @Override
    public void onResponseCourseData(CourseData courseData, int value, boolean flag) {

    }

    @Override
    public void onResponseCourseFail() {

    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo sleepMusicInfo) {

    }

    @Override
    public void onResponseMusicInfoFail() {

    }

    @Override
    public void onResponseCurrentPlanData(List planInfoList) {

    }

    @Override
    public void onResponseCurrentPlanFail() {

    }

    @Override
    public void onResponsePlanHistoryData(HistoryPlan historyPlan) {

    }

    @Override
    public void onResponsePlanHistoryFail() {

    }

    @Override
    public void onResponsePlanInfoData(PlanDetail detail) {

    }

    @Override
    public void onResponsePlanInfoFail() {

    }

    @Override
    public void onResponseHistoryPlanInfoData(PlanDetail detail) {

    }

    @Override
    public void onResponseHistoryPlanInfoFail() {

    }

    @Override
    public void onResponsePlanExtraData(List planExtraList) {

    }

    @Override
    public void onResponsePlanExtraFail() {

    }

    @Override
    public void onResponseJoinPlanSuccess(int code) {
        // Code 32 shows the plan-full toast and keeps the screen open. Any other code counts as
        // success, returns RESULT_OK to the caller that started this screen for a result, and
        // closes it.
        if (code == 32) {
            showToast(getString(R.string.app_join_plan_full));
        } else {
            showSuccessToast(getString(R.string.app_set_plan_success));
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onResponseJoinPlanFail() {
        // On failure the screen stays open, so the user can press next or skip again.
        showToast(getString(R.string.app_add_fail));
    }

    @Override
    public void onResponsePlanTimeSuccess() {

    }

    @Override
    public void onResponsePlanTimeFail() {

    }

    @Override
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseEndPlanFail() {

    }

    @Override
    protected void initData2() {
        // The next button and reminder row are bound here and routed to onClick; onTimeSelected
        // enables the button once a time has been chosen.
        nextButton = findViewById(R.id.btn_next);
        reminderLayout = findViewById(R.id.rl_reminder_time);
        timeText = findViewById(R.id.tv_time);
        nextButton.setOnClickListener(this);
        reminderLayout.setOnClickListener(this);
    }

    /**
     * options1 is the hour position and options2 the minute position within that hour's row;
     * options3 and v are not read.
     */
    private void onTimeSelected(List<Integer> optionsList1, List<List<Integer>> optionsList2, int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        hour = optionsList1.get(options1);
        // The minute comes from the row of the selected hour, which matches how the picker's
        // second column is linked to the first.
        minute = optionsList2.get(options1).get(options2);
        timeText.setText(formatTime(hour, minute));
        nextButton.setEnabled(true);
    }

    /**
     * Packs the request and title under the keys that readIntentExtras reads, and starts the
     * screen for a result with PlanWeekActivity.requestCode so the caller is told about a
     * successful join.
     */
    public static void startActivity(BaseActivity baseActivity, JoinPlanRequest joinRequest, String title) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", joinRequest);
        intent.putExtras(bundle);
        intent.putExtra("title", title);
        intent.setClass(baseActivity, PlanClockActivity.class);
        baseActivity.startActivityForResult(intent, PlanWeekActivity.requestCode);
    }

    @Override
    protected SyncCallbackApi createPresenter() {
        return new PlanPresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_next) {
            if (joinRequest != null) {
                String todayTime = DateUtils.formatDate(new Date());
                long dateTime = DateUtils.dateToTimestamp(todayTime);
                // The notice time is today's date from DateUtils, scaled from seconds to
                // milliseconds, plus the chosen time; for 21:15 the offset is 75,600,000 + 900,000
                // = 76,500,000 ms.
                joinRequest.setNoticeTime(dateTime * 1000L + hour * 60 * 60 * 1000L + minute * 60 * 1000L);
                presenter.joinPlan(joinRequest);
            }
        } else if (id == R.id.toolbar_right) {
            if (joinRequest != null) {
                // Skip sends the request with whatever notice time it already carried.
                presenter.joinPlan(joinRequest);
            }
        } else if (id == R.id.rl_reminder_time) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) ==
                    PackageManager.PERMISSION_GRANTED) {
                showTimePicker();
            } else {
                // The CalendarUtil flag is cleared before each request made from this row; the
                // picker's confirm path requests permission without clearing it.
                CalendarUtil.calendarRequested = false;
                CalendarUtil.requestCalendarPermission(this);
            }
        }
    }
}
