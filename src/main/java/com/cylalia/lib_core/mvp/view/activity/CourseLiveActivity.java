/*
 * Presents a course as a live session that starts at the next full hour, and lets the user book a
 * calendar reminder for it. initSavedState reads the CourseData extra, rounds the current time up
 * to the hour, grows a stored live count, fills the course views, then either opens
 * CoursePlayActivity at once or starts a countdown to that hour. The reminder path runs from the
 * next button through a WRITE_CALENDAR check to a one-column minute picker. Confirming the picker
 * writes a calendar event and calls refreshJoinedState, which sets the joined flag that the
 * countdown reads on each tick to show the remaining time on the button. onDestroy cancels the
 * timer.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.bigkoo.pickerview.listener.CustomListener;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.CourseResult;
import com.cylalia.lib_core.bean.course.CourseSearchResult;
import com.cylalia.lib_core.bean.course.PlanInfo;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.mvp.presenter.CoursePresenter;
import com.cylalia.lib_core.tool.CalendarUtil;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;

import app.contract.HealthDataView9;
import app.contract.ServerApiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

public class CourseLiveActivity extends BaseBluetoothDataActivity<ServerApiCallback> implements HealthDataView9 {
    private ImageButton backIV;
    private TextView startTimeTV;
    private ImageView iconIV;
    private TextView titleTV;
    private TextView desTV;
    private TextView levelTV;
    private TextView durationTV;
    private TextView calTV;
    private RelativeLayout infoLayout;
    private TextView liveTV;
    private Button nextBtn;
    private ImageView myIV;
    /**
     * Course read from the "data" extra; it stays null when the screen is opened through
     * startActivity(Context), and then the course views, the countdown and the calendar lookup are
     * all skipped.
     */
    private CourseData courseData;
    /**
     * Target character width of the picker's unit label; a shorter label is padded with trailing
     * spaces up to this length.
     */
    private int padding = 7;
    private OptionsPickerView pvOptions1;
    /**
     * Reminder lead time in minutes, one of the picker values 1 to 5; it defaults to 5 and is
     * updated by onMinuteSelected before the calendar event is written.
     */
    private int selectMinutes = 5;
    /**
     * Epoch seconds, not milliseconds; it is multiplied by 1000 wherever a millisecond value is
     * passed on, and it is taken again after a reminder is saved.
     */
    private long startTime;
    /**
     * Next full hour as "HH:00", joined with today's date to build the start timestamp.
     */
    private String startTimeStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_live;
    }

    @Override
    protected ServerApiCallback createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        readCourseData();
        startTime = DateUtils.getCurrentTimeMillis() / 1000;
        int startHour = DateUtils.getHour(startTime);
        int startMinute = DateUtils.getMinute(startTime);
        // Any minute past the hour rounds up to the next hour, e.g. 14:37 gives 15 and 8:10 gives
        // 9, while exactly 14:00 stays 14.
        if (startMinute > 0) {
            startHour = startHour + 1;
        }
        // Hours below 10 get a leading zero to match the HH part of the date pattern used below,
        // e.g. 9 becomes "09:00".
        if (startHour > 9) {
            startTimeStr = startHour + ":00";
        } else {
            startTimeStr = "0" + startHour + ":00";
        }
        startTimeTV.setText(startTimeStr);

        // Randomly grow the displayed live count
        Random random = new Random();
        // A stored value of 0 means no count yet, so it starts somewhere from 20 to 149; otherwise
        // each visit adds 10 to 29. The result is saved back, so the next visit grows from it.
        int liveNum = UserOperationManager.get().getLiveNum();
        if (liveNum == 0) {
            liveNum = random.nextInt(130) + 20;
        } else {
            liveNum += 10 + random.nextInt(20);
        }
        UserOperationManager.get().setLiveNum(liveNum);
        liveTV.setText(liveNum + "");

        if (courseData != null) {
            ImageLoader.getInstance(context).loadImage(courseData.getCourseHeader(), iconIV);
            // Course types 1 to 6 map to the six sport type strings; any other type leaves the
            // title text unchanged.
            switch (courseData.getCourseType()) {
                case 1:
                    titleTV.setText(getText(R.string.app_sport_type0));
                    break;
                case 2:
                    titleTV.setText(getText(R.string.app_sport_type1));
                    break;
                case 3:
                    titleTV.setText(getText(R.string.app_sport_type2));
                    break;
                case 4:
                    titleTV.setText(getText(R.string.app_sport_type3));
                    break;
                case 5:
                    titleTV.setText(getText(R.string.app_sport_type4));
                    break;
                case 6:
                    titleTV.setText(getText(com.cylalia.lib_core.R.string.app_sport_type5));
                    break;
            }
            desTV.setText(courseData.getCourseTitle());
            levelTV.setText(courseData.getCourseDifficulty());
            // Duration is in seconds, e.g. 125 is shown as 2'5''; seconds are not zero-padded.
            int minutes = courseData.getCourseDuration() / 60;
            int seconds = courseData.getCourseDuration() % 60;
            durationTV.setText(minutes + "'" + seconds + "''");
            // getCal() is divided by 1000 before rounding to two decimals, e.g. 12345 becomes
            // 12.345 and then about 12.35.
            calTV.setText(String.valueOf(LanguageUtils.round(courseData.getCal() / 1000f, 2)));

            // Within the first minutes past the hour the course starts right away
            if (startMinute <= 5) {
                CoursePlayActivity.startActivity(context, courseData, 5);
                return;
            }
            long tDuration = DateUtils.parseToSeconds(DateUtils.formatDate(startTime + "")
                    + " " + startTimeStr + ":00", "yyyy-MM-dd HH:mm:ss");
            // Difference in seconds turned into milliseconds, e.g. at 14:37:20 the target is
            // 15:00:00, leaving 1360 s, so the timer runs for 1,360,000 ms.
            long duration = (tDuration - startTime) * 1000;
            startCountdown(duration);
            // Looking for an existing booking needs only READ_CALENDAR; without it, a dialog
            // explains the need and its positive button asks for the permission.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                refreshJoinedState(startTime, startTimeStr);
            } else {
                new MaterialAlertDialogBuilder(context)
                        .setTitle(getString(R.string.string_permission_calendar))
                        .setMessage(getString(R.string.string_permission_calendar_des))
                        .setPositiveButton(R.string.sure, (dialog, which) -> onCalendarPermissionConfirmed(dialog, which))
                        .create().show();
            }
        }
    }

    private void readCourseData() {
        // Leaves courseData as it is when there is no intent or no extras; the "data" key matches
        // the one written by startActivity(Context, CourseData).
        final Intent data = getIntent();
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                courseData = bundle.getParcelable("data");
            }
        }
    }

    /**
     * Binds views and click handlers; initSavedState writes to startTimeTV, liveTV and the course
     * views, so these lookups have to have run before it.
     */
    @Override
    protected void initData2() {
        super.initData2();
        backIV = findViewById(R.id.ib_back);
        startTimeTV = findViewById(R.id.tv_begin_time_value);
        infoLayout = findViewById(R.id.rl_info);
        iconIV = findViewById(R.id.iv_pic);
        titleTV = findViewById(R.id.tv_title);
        desTV = findViewById(R.id.tv_des);
        levelTV = findViewById(R.id.tv_level);
        durationTV = findViewById(R.id.tv_min);
        calTV = findViewById(R.id.tv_calorie);
        liveTV = findViewById(R.id.tv_reminder_value);
        nextBtn = findViewById(R.id.btn_next);
        myIV = findViewById(R.id.iv_my);

        backIV.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ib_back) {
            finish();
        } else if (v.getId() == R.id.rl_info) {
            CourseLiveInfoActivity.startActivityWithData(context, courseData);
        } else if (v.getId() == R.id.btn_next) {
            // Adding an event needs WRITE_CALENDAR, a different permission from the READ_CALENDAR
            // check in initSavedState; without it, this tap only requests the permission and no
            // picker is shown.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                showMinutePicker();
            } else {
                CalendarUtil.requestCalendarPermission(CourseLiveActivity.this);
            }
        }
    }

    private void showMinutePicker() {
        // The picker is built once and cached, so later taps show the same dialog again with its
        // last selection.
        if (pvOptions1 == null) {
            List<Integer> options1Items = new ArrayList<>();
            for (int start = 1; start < 6; start++) {
                options1Items.add(start);
            }

            String leftStr = getString(R.string.string_minute_unit);
            StringBuffer adjustStr = new StringBuffer(leftStr);
            // e.g. a 3-character unit gets 4 trailing spaces to reach 7; longer labels are left as
            // they are.
            if (padding > leftStr.length()) {
                for (int k = 0; k < padding - leftStr.length(); k++) {
                    adjustStr.append(" ");
                }
            }
            // setSelectOptions opens the wheel on the current value, index 4 for the default of 5;
            // the submit callback goes to onMinuteSelected.
            pvOptions1 = new OptionsPickerBuilder(this, (options1, option2, options3, v) ->
                    onMinuteSelected(options1Items, options1, option2, options3, v))
                    .setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.sure)).setTitleText(getString(R.string.app_set_reminder))
                    .setContentTextSize(20).setDividerColor(getResources().getColor(R.color.color_EBEBEB)).setSelectOptions(options1Items.indexOf(selectMinutes))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTitleColor(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .isRestoreItem(true).setOutSideColor(0).isCenterLabel(true).setLabels(adjustStr.toString(), "", "").isDialog(true).setLineSpacingMultiplier(2.6f)
                    .setLayoutRes(com.cylalia.lib_core.R.layout.view_custom_options_dialog, new CustomListener() {
                        @Override
                        public void customLayout(View v) {

                            // The custom layout supplies its own title and confirm button, and
                            // these params pin the panel to the bottom at full width.
                            TextView titleTV = v.findViewById(R.id.tv_title);
                            TextView posBtn = v.findViewById(R.id.tv_pos);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                            layoutParams.leftMargin = 0;
                            layoutParams.rightMargin = 0;
                            v.setLayoutParams(layoutParams);

                            titleTV.setText(getString(R.string.app_set_reminder));
                            posBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData() fires the select callback first, so
                                    // selectMinutes holds the chosen value before the event below
                                    // is built.
                                    pvOptions1.returnData();
                                    pvOptions1.dismiss();
                                    //订阅
                                    String dStr = DateUtils.formatDate(startTime + "");
                                    String endTimeStr = dStr + " " + startTimeStr + ":00";
                                    Logger.logInfo("hq", "endTime = " + endTimeStr);
                                    // Event start and end are both the next full hour in
                                    // milliseconds; the reminder lead is selectMinutes in
                                    // milliseconds, e.g. 5 gives 300000.
                                    long endT = DateUtils.parseToSeconds(endTimeStr, "yyyy-MM-dd HH:mm:ss");
                                    Logger.logInfo("hq", "endT = " + endT);
                                    String id = CalendarUtil.addCalendarEvent(context, CourseLiveActivity.this.getString(R.string.app_together),
                                            CourseLiveActivity.this.getString(R.string.app_together), endT * 1000,
                                            endT * 1000, selectMinutes * 60 * 1000);
                                    Logger.logInfo("hq", "id = " + id);

                                    // startTime is refreshed so the lookup covers now up to the
                                    // hour, a window that holds the event just added.
                                    startTime = DateUtils.getCurrentTimeMillis() / 1000;
                                    refreshJoinedState(startTime, startTimeStr);
                                }
                            });
                        }
                    }).build();
            // Tapping the dialog's container closes the picker without saving a reminder.
            View cancelBtn = pvOptions1.getDialogContainerLayout();
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pvOptions1.dismiss();
                }
            });
            pvOptions1.getDialog().getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
            pvOptions1.getDialog().getWindow().setGravity(Gravity.BOTTOM);

            Window window = pvOptions1.getDialog().getWindow();
            if (window != null) {
                // Widens the dialog window to the full screen width, keeping its other attributes.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
            // Fills the wheel after build; the cached instance keeps these items on later shows.
            pvOptions1.setPicker(options1Items);
        }
        pvOptions1.show();
    }

    private void onMinuteSelected(List<Integer> options1Items, int options1, int option2, int options3, View v) {
        // options1 is an index into options1Items, e.g. index 2 gives 3 minutes.
        int tx = options1Items.get(options1);
        selectMinutes = tx;
    }

    /**
     * Each HealthDataView9 callback from here on has an empty body, so presenter responses leave
     * this screen's state and views as they are.
     */
    @Override
    public void onResponseActionData(WarmUpDetail actionDetail) {

    }

    @Override
    public void onResponseActionFail() {

    }

    @Override
    public void onResponseActionListData(ActionList actionList) {

    }

    @Override
    public void onResponseActionListFail() {

    }

    @Override
    public void onResponseCourseData(CourseResult courseResult) {

    }

    @Override
    public void onResponseCourseDataFail() {

    }

    @Override
    public void onResponseCourseInfo(CourseData courseData) {

    }

    @Override
    public void onResponseCourseInfoFail() {

    }

    @Override
    public void onResponseCourseInfoSuccess(PlanInfo planInfo) {

    }

    @Override
    public void onResponseCourseExercise(List list) {

    }

    @Override
    public void onResponseCourseExerciseFail() {

    }

    @Override
    public void onResponseFreeTrainInfo(CourseData trainInfo) {

    }

    @Override
    public void onResponseFreeTrainFail() {

    }

    @Override
    public void onResponseCourseSearch(CourseSearchResult searchResult) {

    }

    @Override
    public void onResponseCourseSearchFail() {

    }

    @Override
    public void onResponsePlanListSuccess(List list) {

    }

    @Override
    public void onResponsePlanListFail() {

    }

    @Override
    public void onResponseCourseFail() {

    }

    @Override
    public void onResponseReviseCoursePlanSuccess() {

    }

    @Override
    public void onResponseReviseCoursePlanFail() {

    }

    @Override
    public void onResponseAddCoursePlanSuccess() {

    }

    @Override
    public void onResponseAddCoursePlanFail() {

    }

    @Override
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseEndPlanFail() {

    }

    /**
     * Dialog button handler; dialog and which are ignored and the request goes through
     * CalendarUtil.
     */
    private void onCalendarPermissionConfirmed(DialogInterface dialog, int which) {
        CalendarUtil.requestCalendarPermission(this);
    }

    /**
     * Treats any calendar event between startTime and today's start hour, both in milliseconds, as
     * a booking, then sets joined, shows the user's head image and disables the next button. With
     * no events nothing is reset, so an earlier joined state stays.
     */
    private void refreshJoinedState(long startTime, String startTimeStr) {
        String startDStr = DateUtils.formatDate(startTime + "");
        String startTimeStr2 = startDStr + " " + startTimeStr + ":00";
        long startT = DateUtils.parseToSeconds(startTimeStr2, "yyyy-MM-dd HH:mm:ss");
        List events = CalendarUtil.getEventsBetween(context, startTime * 1000, startT * 1000);
        if (events != null && events.size() > 0) {
            joined = true;
            ImageLoader.getInstance(context).loadImage(UserOperationManager.get().getHeadImage(), myIV);
            nextBtn.setEnabled(false);
        }
    }

    /**
     * Read on each countdown tick; while false, the button text stays unchanged.
     */
    private boolean joined;
    private CountDownTimer countDownTimer;

    /**
     * Any running timer is cancelled first so that only one can reach onFinish; ticks arrive once
     * per second.
     */
    private void startCountdown(final long l) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(l, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // e.g. 1,360,000 ms left is 1360 s, that is 22 min 40 s, shown as "22:40"; 7 min 5
                // s is shown as "07:05".
                if (joined) {
                    //秒钟
                    int second = (int) (millisUntilFinished / 1000);
                    int minute = second / 60;
                    int last = second % 60;
                    //更新界面 每次毫秒数转化成 几分钟，几秒并格式化显示到界面上
                    StringBuffer bf = new StringBuffer();
                    if (minute > 9) {
                        bf.append(minute + ":");
                    } else {
                        bf.append("0" + minute + ":");
                    }
                    if (last > 9) {
                        bf.append(last + "");
                    } else {
                        bf.append("0" + last);
                    }

                    nextBtn.setText(getString(R.string.app_set_reminder_count, "" + bf));
                }
            }

            @Override
            public void onFinish() {
                // At the hour the course opens the same way as the early-start path in
                // initSavedState, with the same argument 5.
                CoursePlayActivity.startActivity(context, courseData, 5);
            }
        }.start();
    }

    void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps onFinish from opening CoursePlayActivity after this screen
        // has gone.
        cancelCountdown();
    }

    /**
     * Opens without a course, so only the start time and the live count are filled.
     */
    public static void startActivity(Context context) {
        Intent i = new Intent(context, CourseLiveActivity.class);
        context.startActivity(i);
    }

    /**
     * Passes the course under the "data" key that readCourseData reads.
     */
    public static void startActivity(Context context, CourseData courseData) {
        Intent i = new Intent();
        i.setClass(context, CourseLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", courseData);
        i.putExtras(bundle);
        context.startActivity(i);
    }
}
