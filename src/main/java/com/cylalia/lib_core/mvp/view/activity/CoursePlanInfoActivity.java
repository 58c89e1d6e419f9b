/*
 * Shows one training plan as a list of seven-day weeks, with a menu to view its history, open
 * CoursePlanSetActivity2 with it, or end it. The PlanInfo comes from the launching Intent and is
 * split into weeks for CoursePlanAdapter. onResponseCourseInfoSuccess can later replace it and
 * regroup the weeks. A course tap goes through presenter.queryCourse, and the fromCourseClick flag
 * saved at tap time is read again in onResponseCourseInfo to open the course screen. Ending the
 * plan, or a RESULT_OK from CoursePlanSetActivity2, sets RESULT_OK here and finishes, so the
 * caller can react.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.CoursePlanAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.CourseResult;
import com.cylalia.lib_core.bean.course.CourseSearchResult;
import com.cylalia.lib_core.bean.course.PlanDetail;
import com.cylalia.lib_core.bean.course.PlanInfo;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.mvp.presenter.CoursePresenter;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.CommonAlertDialog2;
import com.cylalia.lib_core.widgets.CustomPopupWindow;

import app.contract.HealthDataView9;
import app.contract.ServerApiCallback;

import java.util.ArrayList;
import java.util.List;

public class CoursePlanInfoActivity extends BaseBluetoothDataActivity<ServerApiCallback> implements HealthDataView9 {

    /**
     * Current plan, read from the "data" extra and replaced on each onResponseCourseInfoSuccess.
     * It is null when no extra was given, and then the week list starts empty.
     */
    private PlanInfo planInfo;
    /**
     * Set by the adapter on each course tap and read later in onResponseCourseInfo, which passes
     * its negation when launching the course screen.
     */
    private boolean fromCourseClick;
    private RecyclerView recyclerView;
    /**
     * Each element is itself a list of seven PlanDetail entries, one list per week.
     */
    private List weekList; // 周列表
    private CoursePlanAdapter planAdapter; // 课程列表适配器
    private CustomPopupWindow popupWindow;

    public static void startActivity(Context context, int courseId) {
    }

    /**
     * Leaves planInfo unchanged when the Intent or its extras are missing.
     */
    private void readObjFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                planInfo = bundle.getParcelable("data");
            }
        }
    }

    @Override
    protected void initData2() {
        recyclerView = (RecyclerView) this.findViewById(R.id.rcy_plan);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_plan_info;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Must run before the grouping below, which reads planInfo. The layout manager and adapter
        // set-up also rely on recyclerView having been looked up in initData2.
        readObjFromIntent();

        setToolbarTitle(getString(R.string.app_21_day_plan));
        toolbarShare.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_more));
        toolbarShare.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        weekList = new ArrayList();
        planAdapter = new CoursePlanAdapter(context, weekList);
        planAdapter.setItemClickListener(new CoursePlanAdapter.CourseClickListener() {
            @Override
            public void onChildItemClick(int childPosition, View v) {

            }

            @Override
            public void onCourseClick(int groupPosition, boolean fromCourseClick) {
                // Stored before the asynchronous query because the tap's flag is only needed once
                // the response arrives.
                CoursePlanInfoActivity.this.fromCourseClick = fromCourseClick;
                showLoading();
                presenter.queryCourse(groupPosition);
            }
        });
        recyclerView.setAdapter(planAdapter);

        if (planInfo != null) {
            List<PlanDetail> list = planInfo.getPlanDetail();
            if (list != null && list.size() > 0) {
                // Integer division drops a partial last week. For example, 21 entries give 3
                // weeks, and 23 entries also give 3, with entries 21 and 22 not shown.
                int weekSize = list.size() / 7;
                List childList; // 存储周的列表
                List weekList2 = new ArrayList();
                for (int i = 0; i < weekSize; i++) {
                    childList = new ArrayList();
                    for (int j = 0; j < 7; j++) {
                        // Entry i*7+j is day j of week i, so week 2 day 3 reads index 17.
                        childList.add(list.get(i * 7 + j));
                    }
                    weekList2.add(childList);
                }
                // Filled in place on the list already passed to the adapter's constructor, before
                // the first layout, so no notify call follows here.
                this.weekList.addAll(weekList2);
            }
        }
    }

    @Override
    protected ServerApiCallback createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void onShareClick() {
        super.onShareClick();
        // The toolbar share button, given a "more" icon in initSavedState, opens the plan menu
        // here.
        showPopupMenu(toolbarShare);
    }

    /**
     * popupWindow 子控件绑定事件
     */
    private void bindPopupActions(View contentView, int layoutResId) {
        RelativeLayout rlData = contentView.findViewById(R.id.rl_data);
        RelativeLayout rlClock = contentView.findViewById(R.id.rl_clock);
        RelativeLayout rlDelete = contentView.findViewById(R.id.rl_delete);

        // Each menu action dismisses the popup first: rl_data opens the plan's history, rl_clock
        // opens CoursePlanSetActivity2, and rl_delete asks before ending the plan.
        rlData.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                CourseHistoryInfoActivity.startActivity(context, planInfo);
            }
        });

        rlClock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent nextIntent = new Intent();
                nextIntent.setClass(context, CoursePlanSetActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", planInfo);
                nextIntent.putExtras(bundle);
                // Request code 1000 is matched in onActivityResult, where a RESULT_OK from
                // CoursePlanSetActivity2 closes this screen as well.
                startActivityForResult(nextIntent, 1000);
            }
        });

        rlDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                showEndPlanDialog();
            }
        });
    }

    /**
     * 显示PopupMenu
     */
    private void showPopupMenu(View view) {
        // 一个自定义的布局，作为显示的内容
        if (popupWindow != null && popupWindow.isShowing()) return;
        // The early return above keeps a second menu from stacking on a visible one. Otherwise a
        // fresh popup is built on every opening, with bindPopupActions wiring its content.
        popupWindow = new CustomPopupWindow.PopupBuilder(context)
                .setBackgroundAlpha(1.0f)
                .setLayoutResource(R.layout.view_course_pop)
                .setAnimationStyle(R.style.Pop_Anim_Down)
                .setChildViewCallback(this::bindPopupActions)
                .setTouchable(true)
                .build();
        popupWindow.showAsDropDown(view);
    }

    /**
     * 结束计划
     */
    private void showEndPlanDialog() {
        final CommonAlertDialog2 dialog = new CommonAlertDialog2(this).build();
        dialog.setMessage(getString(R.string.app_end_plan_des));
        dialog.setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showLoading();
                // Loading stays visible until onResponseEndPlanSuccess or onResponseEndPlanFail
                // hides it.
                presenter.endPlan(planInfo.getPlanId());
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logInfo("hq", "onActivityResult requestCode = "+requestCode+" resultCode = "+resultCode);
        // Only the request started from the rl_clock item is handled; other codes and cancelled
        // results leave this screen open.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // Passes the success on to whatever launched this screen before closing.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onResponseEndPlanSuccess() {
        hideLoading();
        // Takes the same result path as a RESULT_OK from CoursePlanSetActivity2, so the caller
        // sees both alike.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onResponseEndPlanFail() {
        hideLoading();
        showToast(getString(R.string.app_end_plan_fail));
    }

    @Override
    public void onResponseFreeTrainInfo(CourseData list) {

    }

    @Override
    public void onResponseFreeTrainFail() {

    }

    @Override
    public void onResponseCourseData(CourseResult courseResult) {

    }

    @Override
    public void onResponseCourseDataFail() {
    }

    @Override
    public void onResponseCourseExercise(List courseExerciseList) {
    }

    @Override
    public void onResponseCourseExerciseFail() {
    }

    @Override
    public void onResponseCourseInfo(CourseData courseData) {
        hideLoading();
        if (planInfo != null && courseData != null) {
            // Tags the course with the current plan's id when both exist. A null courseData is
            // still passed on to the launch below, together with the inverted tap flag.
            courseData.setPlanId(planInfo.getPlanId());
        }
        CourseInfoActivity.startCourseInfo(context, courseData, !fromCourseClick, 2);
    }

    @Override
    public void onResponseCourseInfoFail() {
        // Empties the week list and redraws, so the screen shows no weeks after this failure.
        weekList.clear();
        planAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseCourseFail() {
        hideLoading();
    }

    @Override
    public void onResponseActionData(WarmUpDetail courseData) {
    }

    @Override
    public void onResponseActionFail() {
    }

    @Override
    public void onResponseActionListData(ActionList dataList) {
    }

    @Override
    public void onResponseActionListFail() {
    }

    @Override
    public void onResponseCourseInfoSuccess(PlanInfo info) {
        Logger.logInfo("hq", "info = " + info.toString());
        // Replaces the plan, so later menu actions (history, settings, end) use the new one.
        planInfo = info;
        // Cleared first so weeks of the previous plan don't remain. A null or empty detail list
        // therefore leaves the list empty.
        weekList.clear();
        List<PlanDetail> list = info.getPlanDetails();
        if (list != null && list.size() > 0) {
            // Uses the same seven-per-week grouping as initSavedState, including dropping a
            // partial last week.
            int weekSize = list.size() / 7;
            List childList; // 存储周的列表
            List weekList2 = new ArrayList();
            for (int i = 0; i < weekSize; i++) {
                childList = new ArrayList();
                for (int j = 0; j < 7; j++) {
                    childList.add(list.get(i * 7 + j));
                }
                weekList2.add(childList);
            }
            weekList.addAll(weekList2);
        }

        // Needed here, unlike in initSavedState, because the adapter is already showing the old
        // contents.
        planAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseCourseSearch(CourseSearchResult courseSearchResult) {
    }

    @Override
    public void onResponseCourseSearchFail() {

    }

    @Override
    public void onResponseAddCoursePlanSuccess() {

    }

    @Override
    public void onResponseAddCoursePlanFail() {
    }

    @Override
    public void onResponseReviseCoursePlanSuccess() {

    }

    @Override
    public void onResponseReviseCoursePlanFail() {

    }

    @Override
    public void onResponsePlanListSuccess(List list) {

    }

    @Override
    public void onResponsePlanListFail() {

    }
}
