/*
 * Lets the user pick which weekdays to train for a plan, then builds a day-by-day schedule request
 * and hands it to PlanClockActivity. The caller launches it with startActivity, which packs a
 * PlanDetail under "data". initSavedState reads that PlanDetail, fills the description and
 * attaches one shared listener to seven check boxes, which caps the picks at planDay. onClick
 * requires at least planDay picks before it builds a JoinPlanRequest with one PlanWeek per day for
 * planWeeks weeks from now. When the next screen returns RESULT_OK, this screen passes the result
 * up and closes.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.HistoryPlan;
import com.cylalia.lib_core.http.bean.JoinPlanRequest;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.PlanWeek;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.PlanPresenter;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;

import app.contract.SyncCallbackApi;
import app.contract.WearView2;

import java.util.ArrayList;
import java.util.List;

public class PlanWeekActivity extends BaseBluetoothDataActivity<SyncCallbackApi> implements WearView2 {
    /**
     * Number of weeks in the plan, copied from PlanDetail; the schedule built in onClick has
     * planWeeks * 7 entries. It stays 0 when the intent carries no extras.
     */
    private int planWeeks;
    /**
     * Required training days per week. The check box listener uses it as an upper bound and
     * onClick as a lower bound, so exactly planDay boxes must be checked to continue.
     */
    private int planDay;
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private CheckBox checkBox4;
    private CheckBox checkBox5;
    private CheckBox checkBox6;
    private CheckBox checkBox7;
    private Button nextButton;
    private TextView descText;
    private PlanDetail planDetail;
    /**
     * Used by startActivity to launch this screen, and matched by onActivityResult, which reacts
     * only to results carrying this same code.
     */
    public static int requestCode = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_week;
    }

    @Override
    protected SyncCallbackApi createPresenter() {
        return new PlanPresenter(this);
    }

    @Override
    protected void initData2() {
        checkBox1 = findViewById(R.id.cb1);
        checkBox2 = findViewById(R.id.cb2);
        checkBox3 = findViewById(R.id.cb3);
        checkBox4 = findViewById(R.id.cb4);
        checkBox5 = findViewById(R.id.cb5);
        checkBox6 = findViewById(R.id.cb6);
        checkBox7 = findViewById(R.id.cb7);
        nextButton = findViewById(R.id.btn_next);
        descText = findViewById(R.id.tv_plan_week_des);
        // Taps on Next arrive in onClick below.
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_plan_week_title));
        // Must run before the description and the listener, because both read planDetail and
        // planDay.
        readPlanDetail();
        if (planDetail != null) {
            // The third argument is the number of rest days: for example, week 4 and day 3 give
            // "4", "3" and "4".
            descText.setText(getString(R.string.app_plan_week_des, "" + planDetail.getWeek(), "" + planDetail.getDay(), "" + (7 - planDetail.getDay())));
        }
        // All seven boxes share this listener. When a check raises the total above planDay, it
        // shows a toast and unchecks that box again. The uncheck re-enters the listener with
        // isChecked false, which does nothing, so there is no loop. With planDay 3, checking a
        // fourth box gives a count of 4 > 3 and is reverted. Unchecking is never limited.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    int countCheckDayCount = getCheckedDayCount(PlanWeekActivity.this);
                    if (countCheckDayCount > getPlanDay(PlanWeekActivity.this)) {
                        showToast(getString(R.string.app_choose_date_des, "" + getPlanDay(PlanWeekActivity.this)));
                        buttonView.setChecked(false);
                    }
                }
            }
        };

        checkBox1.setOnCheckedChangeListener(listener);
        checkBox2.setOnCheckedChangeListener(listener);
        checkBox3.setOnCheckedChangeListener(listener);
        checkBox4.setOnCheckedChangeListener(listener);
        checkBox5.setOnCheckedChangeListener(listener);
        checkBox6.setOnCheckedChangeListener(listener);
        checkBox7.setOnCheckedChangeListener(listener);
    }

    /**
     * These static helpers let the anonymous listener read the outer instance's state; they only
     * forward to it.
     */
    private static int getPlanDay(PlanWeekActivity activity) {
        return activity.planDay;
    }

    private static int getCheckedDayCount(PlanWeekActivity activity) {
        return activity.countCheckedDays();
    }

    /**
     * Returns 0 to 7. The listener compares it against planDay as a ceiling and onClick as a
     * floor.
     */
    private int countCheckedDays() {
        int result = 0;
        if (checkBox1.isChecked()) {
            result++;
        }

        if (checkBox2.isChecked()) {
            result++;
        }

        if (checkBox3.isChecked()) {
            result++;
        }

        if (checkBox4.isChecked()) {
            result++;
        }

        if (checkBox5.isChecked()) {
            result++;
        }

        if (checkBox6.isChecked()) {
            result++;
        }

        if (checkBox7.isChecked()) {
            result++;
        }
        return result;
    }

    /**
     * Copies week and day out of the "data" extra written by startActivity. With no intent or no
     * extras, planDetail stays null and both counts stay 0.
     */
    private void readPlanDetail() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                planDetail = bundle.getParcelable("data");
                planWeeks = planDetail.getWeek();
                planDay = planDetail.getDay();
            }
        }
    }

    /**
     * Stores the plan under the "data" key that readPlanDetail reads back, and launches for a
     * result so the caller can react once the whole flow finishes with RESULT_OK.
     */
    public static void startActivity(BaseActivity context, PlanDetail data) {
        Intent list = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        list.putExtras(bundle);
        list.setClass(context, PlanWeekActivity.class);
        context.startActivityForResult(list, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode2, int resultCode, Intent data) {
        super.onActivityResult(requestCode2, resultCode, data);
        // Results with other request codes, or with a code other than RESULT_OK, leave this screen
        // open.
        if (requestCode2 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful child result is passed up to this
                // screen's caller, and this screen closes.
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_next) {
            int count = countCheckedDays();
            // With fewer than planDay boxes checked, only a toast is shown and no request is
            // built.
            if (count < planDay) {
                showToast(getString(R.string.app_choose_date_des2, "" + planDay));
            } else {
                JoinPlanRequest request = new JoinPlanRequest();
                request.setFoundId(planDetail.getFoundId());
                // The time is cut to whole seconds, so the later * 1000 gives a start timestamp
                // with no millisecond part.
                long timeNow = DateUtils.nowMillis() / 1000;
                Logger.logInfo("hq", "curT = " + timeNow);
                List<PlanWeek> weeks = new ArrayList<>();
                // Builds one entry per calendar day: 4 weeks give 28 entries, with i = 0 as the
                // start day. The value t is treated as seconds, since it is multiplied by 1000 to
                // get the millisecond date.
                for (int i = 0; i < planWeeks * 7; i++) {
                    long t = DateUtils.dayTimestamp(i, timeNow * 1000);
                    Logger.logInfo("hq", "t = " + t);
                    long date = t * 1000;
                    int weekIndex = DateUtils.weekdayIndex(date);
                    Logger.logInfo("hq", "weekIndex = " + weekIndex);
                    // Each PlanWeek is one day. It is marked as a training day only if the box for
                    // its weekday is checked. An index outside 0..6 matches no case and leaves
                    // setOffDay uncalled.
                    PlanWeek week = new PlanWeek();
                    week.setDate(date);
                    Logger.logInfo("hq", "date = " + date);
                    // weekIndex 0 maps to the seventh check box, 1..6 to the first six
                    switch (weekIndex) {
                        case 0:
                            if (checkBox7.isChecked()) {
                                week.setOffDay(false);
                            } else {
                                week.setOffDay(true);
                            }
                            break;
                        case 1:
                            if (checkBox1.isChecked()) {
                                week.setOffDay(false);
                            } else {
                                week.setOffDay(true);
                            }
                            break;
                        case 2:
                            if (checkBox2.isChecked()) {
                                week.setOffDay(false);
                            } else {
                                week.setOffDay(true);
                            }
                            break;
                        case 3:
                            if (checkBox3.isChecked()) {
                                week.setOffDay(false);
                            } else {
                                week.setOffDay(true);
                            }
                            break;
                        case 4:
                            if (checkBox4.isChecked()) {
                                week.setOffDay(false);
                            } else {
                                week.setOffDay(true);
                            }
                            break;
                        case 5:
                            if (checkBox5.isChecked()) {
                                week.setOffDay(false);
                            } else {
                                week.setOffDay(true);
                            }
                            break;
                        case 6:
                            if (checkBox6.isChecked()) {
                                week.setOffDay(false);
                            } else {
                                week.setOffDay(true);
                            }
                            break;
                    }
                    weeks.add(week);
                }
                // The request carries foundId, the day list and the start time in milliseconds. It
                // is not sent here; it goes to PlanClockActivity together with the plan title.
                request.setArray(weeks);
                request.setStartTimestamp(timeNow * 1000);
                PlanClockActivity.startActivity(PlanWeekActivity.this, request, planDetail.getTitle());
            }
        }
    }


    /**
     * None of the WearView2 callbacks below act on this screen; their bodies are empty.
     */
    @Override
    public void onResponseActionData(WarmUpDetail data, int id, boolean mark) {

    }

    @Override
    public void onResponseActionFail() {

    }

    @Override
    public void onResponseCourseData(CourseData data, int id, boolean mark) {

    }

    @Override
    public void onResponseCourseFail() {

    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo data) {

    }

    @Override
    public void onResponseMusicInfoFail() {

    }

    @Override
    public void onResponsePlanHistoryData(HistoryPlan data) {

    }

    @Override
    public void onResponsePlanHistoryFail() {

    }

    @Override
    public void onResponsePlanExtraData(List data) {

    }

    @Override
    public void onResponseJoinPlanSuccess(int planId) {

    }

    @Override
    public void onResponseJoinPlanFail() {

    }

    @Override
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseEndPlanFail() {

    }

    @Override
    public void onResponseCurrentPlanData(List data) {

    }

    @Override
    public void onResponseCurrentPlanFail() {

    }

    @Override
    public void onResponsePlanInfoData(PlanDetail data) {

    }

    @Override
    public void onResponsePlanInfoFail() {

    }

    @Override
    public void onResponseHistoryPlanInfoData(PlanDetail data) {

    }

    @Override
    public void onResponseHistoryPlanInfoFail() {

    }

    @Override
    public void onResponsePlanTimeSuccess() {

    }

    @Override
    public void onResponsePlanTimeFail() {

    }

    @Override
    public void onResponsePlanExtraFail() {

    }
}
