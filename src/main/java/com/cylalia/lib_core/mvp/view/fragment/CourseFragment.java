/*
 * Course home screen. initView asks the presenter for the home data, and onResponseCourseData
 * stores the CourseResult and fills the plan card, the free-training and together cards, the
 * mini-habit action and the recommended list from it. Clicks either open activities or send
 * presenter queries. courseType, set just before queryCourse, tells onResponseCourseInfo which
 * screen to open. Returning with RESULT_OK from the free-training or plan screens reloads the home
 * data. timingMode, playingTime and actionCount are shared by the radio group, the stepper buttons
 * and onResponseActionData, which scales a queried action to the chosen seconds or count.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.CourseAdapter2;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.CourseResult;
import com.cylalia.lib_core.bean.course.CourseSearchResult;
import com.cylalia.lib_core.bean.course.PlanDetail;
import com.cylalia.lib_core.bean.course.PlanInfo;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.mvp.presenter.CoursePresenter;
import com.cylalia.lib_core.mvp.view.activity.ActionChooseActivity;
import com.cylalia.lib_core.mvp.view.activity.ActionInfoActivity2;
import com.cylalia.lib_core.mvp.view.activity.AllCourseActivity;
import com.cylalia.lib_core.mvp.view.activity.CourseInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.CourseLiveActivity;
import com.cylalia.lib_core.mvp.view.activity.CoursePlanInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.CoursePlanListActivity;
import com.cylalia.lib_core.mvp.view.activity.CoursePlanSetActivity;
import com.cylalia.lib_core.mvp.view.activity.CoursePlanSetActivity2;
import com.cylalia.lib_core.mvp.view.activity.FreeTrainActivity;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.Logger;

import app.contract.HealthDataView9;
import app.contract.ServerApiCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseFragment extends BaseBluetoothDataFragment<ServerApiCallback> implements HealthDataView9 {

    private TextView courseListView;
    private ImageView dayImage;
    private RelativeLayout notInPlanLayout;
    private RelativeLayout inPlanLayout;

    private TextView planDayText;
    private TextView planSetText;
    private TextView planTitleText;
    private TextView planDateText;

    private ImageView actionImage;
    private RadioGroup typeGroup;
    private RadioButton timeRadio;
    private RadioButton countRadio;
    private RelativeLayout actionLayout;

    private TextView actionText;
    private ImageView reduceImage;
    private TextView durationText;
    private ImageView increaseImage;
    private TextView startButton;

    private RelativeLayout freeTrainingLayout;
    private ImageView freeTrainingImage;
    private TextView freeTrainingText;

    private RelativeLayout togetherLayout;
    private ImageView togetherImage;
    private TextView togetherTimeText;

    private TextView allCourseText;
    private RecyclerView courseRecycler;

    /**
     * The same list instance is handed to CourseAdapter2, so it is cleared and refilled in place
     * rather than replaced. Item clicks cast its elements to CourseData.
     */
    private List courseList;
    private CourseAdapter2 courseAdapter;

    /**
     * Request codes that onActivityResult uses to tell results apart; REQUEST_PLAN is shared by
     * all three plan screens.
     */
    private final int REQUEST_ACTION_CHOOSE = 1000;
    private final int REQUEST_FREE_TRAIN = 1001;
    private final int REQUEST_PLAN = 1002;

    /**
     * true selects the timed mini habit, false the counted one. It decides which WarmUpDetail of
     * courseResult is shown and started, and whether the stepper edits playingTime or actionCount.
     */
    private boolean timingMode = true;
    /**
     * playingTime is in seconds and moves in steps of 15; actionCount moves in steps of 1. The
     * reduce button never takes either below 0.
     */
    private int playingTime = 15;
    private int actionCount = 5;

    private WarmUpDetail selectedWarmUp;
    /**
     * Last home response. It is null before the first response and after a null one, and most
     * click branches do nothing while it is null.
     */
    private CourseResult courseResult;

    /**
     * Set before queryCourse: 1 recommended course, 2 free training, 3 exercise together.
     * onResponseCourseInfo opens CourseInfoActivity for 1 and for the initial 0.
     */
    private int courseType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        courseListView = rootView.findViewById(R.id.tv_course_list);

        dayImage = rootView.findViewById(R.id.iv_21_day);
        notInPlanLayout = rootView.findViewById(R.id.rl_not_in);
        inPlanLayout = rootView.findViewById(R.id.rl_in);

        planDayText = rootView.findViewById(R.id.tv_plan_day);
        planSetText = rootView.findViewById(R.id.tv_plan_set);
        planTitleText = rootView.findViewById(R.id.tv_plan_title);
        planDateText = rootView.findViewById(R.id.tv_plan_date);

        actionImage = rootView.findViewById(R.id.iv_action);
        typeGroup = rootView.findViewById(R.id.rb_type);
        timeRadio = rootView.findViewById(R.id.cb_time);
        countRadio = rootView.findViewById(R.id.cb_count);
        actionLayout = rootView.findViewById(R.id.rl_action);
        actionText = rootView.findViewById(R.id.tv_action);
        reduceImage = rootView.findViewById(R.id.iv_reduce);
        durationText = rootView.findViewById(R.id.tv_second);
        increaseImage = rootView.findViewById(R.id.iv_increase);
        startButton = rootView.findViewById(R.id.btn_start);

        freeTrainingLayout = rootView.findViewById(R.id.rl_free_training);
        freeTrainingImage = rootView.findViewById(R.id.iv_free_training);
        freeTrainingText = rootView.findViewById(R.id.tv_free_des);

        togetherLayout = rootView.findViewById(R.id.rl_together);
        togetherImage = rootView.findViewById(R.id.iv_together);
        togetherTimeText = rootView.findViewById(R.id.tv_time);

        allCourseText = rootView.findViewById(R.id.tv_all_course);
        courseRecycler = rootView.findViewById(R.id.rcy_course);

        // Every clickable view routes to this fragment's onClick, which dispatches on the view id.
        courseListView.setOnClickListener(this);
        notInPlanLayout.setOnClickListener(this);
        inPlanLayout.setOnClickListener(this);
        planSetText.setOnClickListener(this);
        actionLayout.setOnClickListener(this);
        reduceImage.setOnClickListener(this);
        increaseImage.setOnClickListener(this);
        startButton.setOnClickListener(this);
        freeTrainingLayout.setOnClickListener(this);
        togetherLayout.setOnClickListener(this);
        allCourseText.setOnClickListener(this);

        // Switching mode shows the value kept for that mode: seconds through
        // DateUtils.formatSeconds, or the bare count. Both values are kept across switches. The
        // mini habit is then rebound so the image and title match the new mode.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.cb_time){
                timingMode = true;
                durationText.setText(DateUtils.formatSeconds(playingTime));
            } else {
                timingMode = false;
                durationText.setText("" + actionCount);
            }

            if (courseResult != null){
                bindMiniHabit(courseResult);
            }
        });

    }

    /**
     * Shows the thumbnail and title of the WarmUpDetail for the current mode. If that detail is
     * null, the previous image and title stay on screen.
     */
    private void bindMiniHabit(CourseResult courseResult){
        if (timingMode){
            WarmUpDetail timingDetail = courseResult.getMiniHabitsTimingDTO();
            if (timingDetail != null){
                ImageLoader.getInstance(context).loadImage(timingDetail.getActionThumbnail(), actionImage);
                actionText.setText(timingDetail.getActionTitle());
            }
        } else {
            WarmUpDetail countDetail = courseResult.getMiniHabitsCountsDTO();
            if (countDetail != null){
                ImageLoader.getInstance(context).loadImage(countDetail.getActionThumbnail(), actionImage);
                actionText.setText(countDetail.getActionTitle());
            }
        }
    }

    @Override
    protected void initView() {
        // Checks the time button to match the default timingMode of true, and shows the starting
        // 15 seconds.
        timeRadio.setChecked(true);
        durationText.setText(DateUtils.formatSeconds(playingTime));

        courseList = new ArrayList<>();

        // Vertical scrolling is turned off in this layout manager, so the recycler does not scroll
        // on its own.
        courseRecycler.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        courseAdapter = new CourseAdapter2(context, courseList);
        courseRecycler.setAdapter(courseAdapter);
        // The bounds check guards against a stale position. courseType 1 makes
        // onResponseCourseInfo open the plain course-info screen for this course.
        courseAdapter.setOnItemClickListener(new CourseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (courseList != null){
                    if (position < courseList.size()){
                        showLoading();
                        courseType = 1;
                        CourseData cData = (CourseData) courseList.get(position);
                        presenter.queryCourse(cData.getCourseId());
                    }
                }
            }
        });
        // Starts the home request. The answer arrives in onResponseCourseData or
        // onResponseCourseDataFail.
        presenter.queryCourseHome();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ServerApiCallback createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logInfo("hq", "requestCode = " + requestCode + " resultCode = " + resultCode);
        // The chosen action replaces the current mode's slot in courseResult, so a later mode
        // switch or start uses it. The mode read here is the one active when the result returns.
        if (requestCode == REQUEST_ACTION_CHOOSE && resultCode == Activity.RESULT_OK){
            selectedWarmUp = data.getParcelableExtra("data");
            if (courseResult != null){
                if (timingMode){
                    courseResult.setMiniHabitsTimingDTO(selectedWarmUp);
                } else {
                    courseResult.setMiniHabitsCountsDTO(selectedWarmUp);
                }
            }
            ImageLoader.getInstance(context).loadImage(selectedWarmUp.getActionThumbnail(), actionImage);
            actionText.setText(selectedWarmUp.getActionTitle());
        } else if(requestCode == REQUEST_FREE_TRAIN && resultCode == Activity.RESULT_OK){
            presenter.queryCourseHome();
        } else if(requestCode == REQUEST_PLAN && resultCode == Activity.RESULT_OK){
            presenter.queryCourseHome();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_course_list){
            CoursePlanListActivity.startActivity(context);
        } else if (id == R.id.rl_not_in){
            // With no plan running there is nothing to pass, so the set screen opens without
            // extras.
            Intent setIntent = new Intent();
            setIntent.setClass(context, CoursePlanSetActivity.class);
            startActivityForResult(setIntent, REQUEST_PLAN);
        } else if (id == R.id.rl_in){
            // Both plan entries pass the current PlanInfo as the "data" parcelable and need a
            // loaded result that has a plan.
            if (courseResult != null){
                PlanInfo planDTO = courseResult.getPlanDTO();
                if (planDTO != null){
                    Intent setIntent = new Intent(context, CoursePlanInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", planDTO);
                    setIntent.putExtras(bundle);
                    startActivityForResult(setIntent, REQUEST_PLAN);
                }
            }
        } else if (id == R.id.tv_plan_set){
            if (courseResult != null){
                PlanInfo planDTO = courseResult.getPlanDTO();
                if (planDTO != null){
                    Intent setIntent = new Intent();
                    setIntent.setClass(context, CoursePlanSetActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", planDTO);
                    setIntent.putExtras(bundle);
                    startActivityForResult(setIntent, REQUEST_PLAN);
                }
            }
        } else if (id == R.id.rl_action){
            // The current mode goes to the chooser as a boolean "data" extra. The answer comes
            // back under REQUEST_ACTION_CHOOSE.
            Intent actionIntent = new Intent(context, ActionChooseActivity.class);
            actionIntent.putExtra("data", timingMode);
            startActivityForResult(actionIntent, REQUEST_ACTION_CHOOSE);
        } else if (id == R.id.iv_reduce){
            if (timingMode){
                // Subtracts only when the result stays at or above 0. For example 15 becomes 0 and
                // 0 stays 0; a count of 1 becomes 0 and 0 stays 0.
                if (playingTime >= 15){
                    playingTime -= 15;
                }
                durationText.setText(DateUtils.formatSeconds(playingTime));
            } else {
                if (actionCount >= 1){
                    actionCount -= 1;
                }
                durationText.setText("" + actionCount);
            }
        } else if (id == R.id.iv_increase){
            if (timingMode){
                // There is no upper limit on either value: 15 becomes 30, then 45, and so on.
                playingTime += 15;
                durationText.setText(DateUtils.formatSeconds(playingTime));
            } else {
                actionCount += 1;
                durationText.setText("" + actionCount);
            }
        } else if (id == R.id.btn_start){
            // Queries the full action for the current mode's detail. onResponseActionData then
            // scales it by playingTime or actionCount.
            if (courseResult != null){
                if (timingMode){
                    WarmUpDetail timingDetail = courseResult.getMiniHabitsTimingDTO();
                    if (timingDetail != null){
                        showLoading();
                        presenter.queryAction(timingDetail.getActionId());
                    }
                } else {
                    WarmUpDetail countDetail = courseResult.getMiniHabitsCountsDTO();
                    if (countDetail != null){
                        showLoading();
                        presenter.queryAction(countDetail.getActionId());
                    }
                }
            }
        } else if (id == R.id.rl_free_training){
            if (courseResult != null){
                CourseData cData = courseResult.getFreeTraining();
                if (cData != null){
                    // courseType 2 makes onResponseCourseInfo open FreeTrainActivity for a result.
                    courseType = 2;
                    showLoading();
                    presenter.queryCourse(cData.getCourseId());
                }
            }
        } else if (id == R.id.rl_together){
            if (courseResult != null){
                CourseData cData = courseResult.getExerciseTogether();
                if (cData != null){
                    // courseType 3 makes onResponseCourseInfo open CourseLiveActivity.
                    courseType = 3;
                    showLoading();
                    presenter.queryCourse(cData.getCourseId());
                }
            }
        } else if (id == R.id.tv_all_course){
            AllCourseActivity.startActivity(context);
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The current time is converted from milliseconds to seconds before being passed to
        // DateUtils.getHour and getMinute.
        long curTimestamp = DateUtils.currentTimeMillis() / 1000;
        int hour = DateUtils.getHour(curTimestamp);
        int minute = DateUtils.getMinute(curTimestamp);
        // round up to the next full hour
        if (minute > 0){
            // The modulo wraps past midnight: 23:05 gives hour 0. At exactly 14:00 no rounding
            // happens and 14 is kept.
            hour = (hour + 1) % 24;
        }
        // Pads single-digit hours, so 9 gives "09:00" and 15 gives "15:00".
        String h = hour > 9 ? hour + ":00" : "0" + hour + ":00";
        togetherTimeText.setText(getString(R.string.app_together_des, h));
    }

    @Override
    public void onResponseCourseData(CourseResult result) {
        // The result is stored even when null, which turns the click handlers that need it into
        // no-ops.
        courseResult = result;
        if (result != null){
            PlanInfo planDTO = result.getPlanDTO();
            if (planDTO != null){
                // planStatus 1 shows the in-plan card and hides the other; any other status does
                // the opposite. With no PlanInfo, neither card's visibility changes.
                if (planDTO.getPlanStatus() == 1){
                    notInPlanLayout.setVisibility(View.INVISIBLE);
                    inPlanLayout.setVisibility(View.VISIBLE);
                    long startT = planDTO.getStartTimestamp();
                    // Today's date is formatted and parsed back, then multiplied by 1000 so that
                    // it uses the same unit as startTimestamp. The day length below is in
                    // milliseconds.
                    long curT = DateUtils.parseDate(DateUtils.formatDate(new Date())) * 1000L;
                    long diff = curT - startT;
                    // days passed since the plan started
                    long day = diff / (1000 * 3600 * 24);
                    Logger.logInfo("hq", "curT = " + curT + " startT = " + startT + "diff = " + diff);

                    List<PlanDetail> planDetailList = planDTO.getPlanDetail();
                    // Example: if the plan started exactly two days earlier, diff is 172800000, so
                    // day is 2 and entry 2 is shown. A day before the start or past the end of the
                    // list leaves the title and image unchanged.
                    if (planDetailList != null && day >= 0 && day < planDetailList.size()){
                        PlanDetail planDetail = planDetailList.get((int) day);
                        // A rest day shows only the rest text and loads no course image.
                        int offDay = planDetail.isOffDay() ? 1 : 0;
                        if (offDay == 1){
                            planTitleText.setText(getString(R.string.app_plan_rest));
                        } else {
                            planTitleText.setText(planDetail.getCourseTitle());
                            ImageLoader.getInstance(context).loadImage(planDetail.getCourseHeader(), dayImage);
                        }
                    }
                    // The displayed day is 1-based and the progress is out of a fixed 21. Day
                    // index 2 shows day 3 and "3/21".
                    day = day + 1;
                    planDayText.setText(getString(R.string.app_course_day, "" + day));
                    planDateText.setText(getString(R.string.app_plan_progress, day + "/" + "21"));
                } else {
                    notInPlanLayout.setVisibility(View.VISIBLE);
                    inPlanLayout.setVisibility(View.INVISIBLE);
                }
            }

            CourseData freeTrain = result.getFreeTraining();
            if (freeTrain != null){
                ImageLoader.getInstance(context).loadImage(freeTrain.getCourseHeader(), freeTrainingImage);
                freeTrainingText.setText(freeTrain.getCourseTitle());
            }

            bindMiniHabit(result);

            CourseData exerciseTogether = result.getExerciseTogether();
            if (exerciseTogether != null){
                ImageLoader.getInstance(context).loadImage(exerciseTogether.getCourseHeader(), togetherImage);
            }

            // The contents are replaced in place, so the adapter keeps working on the same list
            // before being notified.
            courseList.clear();
            List<CourseData> courseDataList = result.getRecommendedCourse();
            courseList.addAll(courseDataList);
            courseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseCourseDataFail() {
        courseList.clear();
        courseAdapter.notifyDataSetChanged();
    }

    /**
     * These HealthDataView9 callbacks are not used by this screen, so they do nothing.
     */
    @Override
    public void onResponseCourseInfoFail() {

    }

    @Override
    public void onResponseCourseInfoSuccess(PlanInfo planInfo) {

    }

    @Override
    public void onResponseCourseSearch(CourseSearchResult courseSearchResult) {

    }

    @Override
    public void onResponseCourseSearchFail() {

    }

    @Override
    public void onResponsePlanListFail() {

    }

    @Override
    public void onResponsePlanListSuccess(List planInfoList) {

    }

    @Override
    public void onResponseAddCoursePlanFail() {

    }

    @Override
    public void onResponseAddCoursePlanSuccess() {

    }

    @Override
    public void onResponseReviseCoursePlanSuccess() {

    }

    @Override
    public void onResponseReviseCoursePlanFail() {

    }

    @Override
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseEndPlanFail() {

    }

    @Override
    public void onResponseCourseInfo(CourseData courseData) {
        // Dispatches on the courseType set by the click that started the query. courseType is not
        // reset, so it stays until the next click sets it. Only free training opens for a result,
        // so returning from it reloads the home data.
        hideLoading();
        if (courseType == 2){
            Intent freeTrainIntent = new Intent();
            freeTrainIntent.setClass(context, FreeTrainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", courseData);
            freeTrainIntent.putExtras(bundle);
            startActivityForResult(freeTrainIntent, REQUEST_FREE_TRAIN);
        } else if (courseType == 3){
            CourseLiveActivity.startActivity(context, courseData);
        } else {
            CourseInfoActivity.startCourseInfo(context, courseData, false, 1);
        }
    }

    @Override
    public void onResponseFreeTrainInfo(CourseData courseData) {

    }

    @Override
    public void onResponseFreeTrainFail() {

    }

    @Override
    public void onResponseCourseFail() {
        // Clears the loading indicator shown before queryCourse; no screen is opened.
        hideLoading();
    }

    @Override
    public void onResponseCourseExercise(List warmUpDetailList) {

    }

    @Override
    public void onResponseCourseExerciseFail() {

    }

    @Override
    public void onResponseActionData(WarmUpDetail warmUpDetail) {
        // The user's value is written into the detail first, then copied into a one-item
        // CourseData for ActionInfoActivity2.
        if (timingMode){
            warmUpDetail.setTotalPlayingTime(playingTime);
        } else {
            warmUpDetail.setTotalActionCounts(actionCount);
        }
        CourseData courseData = new CourseData();
        List<WarmUpDetail> warmUpDetailList = new ArrayList<>();
        warmUpDetailList.add(warmUpDetail);
        courseData.setWarmUpDetail(warmUpDetailList);
        courseData.setCourseTitle(warmUpDetail.getActionTitle());
        courseData.setCal(warmUpDetail.getCal());

        String actionType = warmUpDetail.getActionType();
        // The branch follows the action's own type, not timingMode. Count example: actionDuration
        // 20, actionCounts 10, totalActionCounts 5 gives a duration of 20*5/10 = 10, and cal 8
        // becomes 4. Timed example: cal 10, actionDuration 30, playingTime 45 gives 10*45/30 = 15.
        if (actionType != null && actionType.equals("count")){
            courseData.setCourseDuration(warmUpDetail.getActionDuration() * warmUpDetail.getTotalActionCounts() / warmUpDetail.getActionCounts());
            warmUpDetail.setTotalPlayingTime(warmUpDetail.getActionDuration() * warmUpDetail.getTotalActionCounts() / warmUpDetail.getActionCounts());
            courseData.setCal(warmUpDetail.getCal() * warmUpDetail.getTotalActionCounts() / warmUpDetail.getActionCounts());
        } else {
            courseData.setCourseDuration(warmUpDetail.getTotalPlayingTime());
            courseData.setCal(warmUpDetail.getCal() * warmUpDetail.getTotalPlayingTime() / warmUpDetail.getActionDuration());
        }
        Logger.logInfo("hq", courseData.toString());
        // Loading is hidden just before the action screen opens with the scaled one-action course.
        hideLoading();
        ActionInfoActivity2.startActivity(context, courseData, false);

    }

    @Override
    public void onResponseActionFail() {
        // Clears the loading indicator shown by the start button; nothing is opened.
        hideLoading();
    }

    @Override
    public void onResponseActionListData(ActionList actionList) {

    }

    @Override
    public void onResponseActionListFail() {

    }

}
