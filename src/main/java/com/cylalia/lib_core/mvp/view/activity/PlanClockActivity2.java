/*
 * Edits the reminder time of a plan that is already joined. The intent carries a PlanDetail under
 * "data"; if its notice time is positive, its hour and minute become the starting time for the
 * label and the picker. Tapping the reminder row checks calendar write permission and opens an
 * hour/minute picker that is built once. Confirming it rewrites the plan's calendar events through
 * CalendarUtil for every day not marked off. The next button sends today's date plus the chosen
 * time to presenter.updatePlanTime and shows loading until onResponsePlanTimeSuccess or
 * onResponsePlanTimeFail hides it.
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
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.PlanInfo;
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

/**
 * 设置锻炼计划提醒时间
 */
public class PlanClockActivity2 extends BaseBluetoothDataActivity<SyncCallbackApi> implements WearView2 {


    private RelativeLayout reminderLayout;
    private TextView timeText;
    private OptionsPickerView timePicker;
    private Button nextButton;
    /**
     * Stays at 00:00 unless the plan carries a positive notice time or the user picks a time.
     */
    private int hour = 0;
    private int minute = 0;
    /**
     * Null when the intent has no "data" extra; the label setup, the calendar writes and the next
     * button all check for null first.
     */
    private PlanDetail planDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_clock;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        readIntentExtras();
        setToolbarTitle(getString(R.string.app_plan_clock_title));
        if (planDetail != null) {
            // Notice time is in milliseconds, so it is divided by 1000 for the DateUtils hour and
            // minute getters; zero or negative keeps 00:00 and the label shows "00:00".
            long time = planDetail.getNoticeTime();
            if (time > 0) {
                hour = DateUtils.getHour(time / 1000);
                minute = DateUtils.getMinute(time / 1000);
            }
            timeText.setText(formatTime(hour, minute));
        }
    }

    /**
     * 弹出时间选择器
     */
    private void showTimePicker() {
        // Built once and reused; setSelectOptions below reads hour and minute only at this first
        // build, so the picker opens at the saved time, with each value equal to its wheel
        // position.
        if (timePicker == null) {
            //选项1
            List<Integer> o1List = new ArrayList<>();
            //选项2
            List<List<Integer>> o2List = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                o1List.add(i);
                List<Integer> cList = new ArrayList<>();
                for (int j = 0; j < 60; j++) {
                    cList.add(j);
                }
                o2List.add(cList);
            }
            // The picker reports wheel positions; onTimeSelected turns them into hour and minute
            // using these lists.
            timePicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onTimeSelected(o1List, o2List, options1, options2, options3, v))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.app_reminder_time))
                    .setContentTextSize(20)
                    .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                    .setSelectOptions(hour, minute)//分别对应各列的第几个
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
                                    // returnData fires the select callback first, so the events
                                    // below use the newly chosen hour and minute rather than the
                                    // previous ones.
                                    timePicker.returnData();
                                    timePicker.dismiss();

                                    // Without calendar permission, the request is started instead
                                    // and no events are deleted or added.
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) ==
                                            PackageManager.PERMISSION_GRANTED) {
                                        if (planDetail != null) {
                                            // The plan's events from an earlier confirm (title and description
                                            // both the plan's title) go first, so each day keeps one reminder,
                                            // at the time chosen last.
                                            getContentResolver().delete(CalendarContract.Events.CONTENT_URI, CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DESCRIPTION + "=?", new String[]{planDetail.getTitle(), planDetail.getTitle()});
                                            // A day is skipped only when its off-day string equals
                                            // "true". Its date is used directly as the base for
                                            // millisecond offsets, so 07:30 adds 27,000,000 ms to
                                            // the start and 27,600,000 ms to the end.
                                            for (PlanInfo info : planDetail.getPlanList()) {
                                                if (!info.getOffDay().equals("true")) {
                                                    CalendarUtil.addCalendarEvent(context, planDetail.getTitle(), planDetail.getTitle(), info.getDate() + hour * 60 * 60 * 1000L + minute * 60 * 1000, info.getDate() + hour * 60 * 60 * 1000 + (minute + 10) * 60 * 1000, 10);
                                                }
                                            }
                                        }
                                    } else {
                                        CalendarUtil.requestCalendarPermission(PlanClockActivity2.this);
                                    }
                                }
                            });
                        }
                    }).build();
            // Tapping outside the picker content closes it without returnData, so the chosen time
            // is left unchanged.
            timePicker.getDialogContainerLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timePicker.dismiss();
                }
            });
            // The dialog slides in from the bottom and is then widened to the full screen width.
            timePicker.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            timePicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
            final Window window = timePicker.getDialog().getWindow();
            if (window != null) {
                final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(window.getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            timePicker.setPicker(o1List, o2List);
        }

        timePicker.show();
    }

    /**
     * Pads each part to two digits: 9 and 0 give "09:00", 18 and 45 give "18:45".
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
     * Reads only the "data" key that startActivity writes; this screen takes no title extra.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                planDetail = bundle.getParcelable("data");
            }
        }
    }

    /**
     * WearView2 callbacks not used by this screen are left empty; only the join and plan-time
     * callbacks act.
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

    /**
     * Any code is treated as success here: it returns RESULT_OK and closes the screen.
     */
    @Override
    public void onResponseJoinPlanSuccess(int code) {
        showSuccessToast(getString(R.string.app_set_plan_success));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onResponseJoinPlanFail() {
        showToast(getString(R.string.app_add_fail));
    }

    @Override
    public void onResponsePlanTimeSuccess() {
        // hideLoading matches the showLoading call in onClick. Success closes the screen, while
        // failure keeps it open so the user can save again.
        hideLoading();
        showToast(getString(R.string.save_success));
        finish();
    }

    @Override
    public void onResponsePlanTimeFail() {
        hideLoading();
        showToast(getString(R.string.save_fail));
    }

    @Override
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseEndPlanFail() {

    }

    @Override
    protected void initData2() {
        // The next button is enabled by onTimeSelected once a time is picked.
        nextButton = findViewById(R.id.btn_next);
        reminderLayout = findViewById(R.id.rl_reminder_time);
        timeText = findViewById(R.id.tv_time);
        nextButton.setOnClickListener(this);
        reminderLayout.setOnClickListener(this);
    }

    /**
     * options1 selects the hour and options2 the minute within that hour's row; options3 and v are
     * not read.
     */
    private void onTimeSelected(List<Integer> optionsList1, List<List<Integer>> optionsList2, int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        hour = optionsList1.get(options1);
        minute = optionsList2.get(options1).get(options2);
        timeText.setText(formatTime(hour, minute));
        nextButton.setEnabled(true);
    }

    /**
     * Started with plain startActivity, so no result goes back to the caller; the PlanDetail
     * travels under the key readIntentExtras expects.
     */
    public static void startActivity(BaseActivity baseActivity, PlanDetail planDetail) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", planDetail);
        intent.putExtras(bundle);
        intent.setClass(baseActivity, PlanClockActivity2.class);
        baseActivity.startActivity(intent);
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
            if (planDetail != null) {
                String todayTime = DateUtils.formatDate(new Date());
                long dateTime = DateUtils.dateToTimestamp(todayTime);
                // Today's date from DateUtils, scaled from seconds to milliseconds, plus the
                // chosen time: 06:45 adds 21,600,000 + 2,700,000 = 24,300,000 ms.
                long time = dateTime * 1000L + hour * 60 * 60 * 1000L + minute * 60 * 1000L;
                showLoading();
                presenter.updatePlanTime(planDetail.getPlanId(), time);
            }
        } else if (id == R.id.rl_reminder_time) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) ==
                    PackageManager.PERMISSION_GRANTED) {
                showTimePicker();
            } else {
                // The CalendarUtil flag is cleared before each request from this row; the picker's
                // confirm path does not clear it.
                CalendarUtil.calendarRequested = false;
                CalendarUtil.requestCalendarPermission(this);
            }
        }
    }
}
