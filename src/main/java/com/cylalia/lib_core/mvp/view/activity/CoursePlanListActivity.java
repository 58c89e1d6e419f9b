/*
 * Lists the user's past training plans and opens a plan's history screen when one is tapped.
 * initSavedState sets up an empty list and adapter, then asks the presenter for plan history. The
 * answer arrives in onResponsePlanListSuccess or onResponsePlanListFail, which refill the list and
 * switch between the RecyclerView and an empty-state layout. All other HealthDataView9 callbacks
 * have empty bodies here.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.CoursePlanListAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.CourseResult;
import com.cylalia.lib_core.bean.course.CourseSearchResult;
import com.cylalia.lib_core.bean.course.PlanInfo;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.mvp.presenter.CoursePresenter;

import app.contract.HealthDataView9;
import app.contract.ServerApiCallback;

import java.util.ArrayList;
import java.util.List;

public class CoursePlanListActivity extends BaseBluetoothDataActivity<ServerApiCallback> implements HealthDataView9 {

    private CoursePlanListAdapter listAdapter;
    /**
     * Holds PlanInfo elements. The item click handler casts each element it reads, so any other
     * type would fail there.
     */
    private List planList;
    private RecyclerView recyclerView;
    private RelativeLayout emptyLayout;

    /**
     * No extras are set, because the screen loads everything through the presenter.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CoursePlanListActivity.class);
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        getIntent();
    }

    @Override
    protected void initData2() {
        recyclerView = (RecyclerView) this.findViewById(R.id.rcy_plan);
        // rl_no_data is the empty-state layout, shown instead of the list when there are no plans.
        emptyLayout = (RelativeLayout) this.findViewById(R.id.rl_no_data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_list;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        readIntentExtras();
        setToolbarTitle(getString(R.string.app_history_plan));
        planList = new ArrayList();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created on planList, which the response callbacks later clear and refill
        // before notifying it.
        listAdapter = new CoursePlanListAdapter(context, planList);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new CoursePlanListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Elements are read from planList by adapter position, so planList must stay in
                // step with what the adapter shows. Both response handlers notify right after
                // changing it.
                PlanInfo info = (PlanInfo) planList.get(position);
                CourseHistoryInfoActivity.startActivity(context, info);
            }
        });

        // Issued last, after the adapter exists, because the response handlers update planList and
        // listAdapter.
        presenter.queryCoursePlanHistory();
    }

    @Override
    protected ServerApiCallback createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseEndPlanFail() {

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
    public void onResponseCourseInfo(CourseData courseResult) {
    }

    @Override
    public void onResponseCourseInfoFail() {
    }

    @Override
    public void onResponseCourseFail() {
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
        // Cleared first so a repeated response replaces the list rather than appending to it. A
        // null or empty list shows the empty state.
        planList.clear();
        if (list != null && list.size() > 0) {
            planList.addAll(list);
            recyclerView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps each hidden view's space in the layout.
            emptyLayout.setVisibility(View.INVISIBLE);
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponsePlanListFail() {
        // A failed query is shown the same way as an empty history.
        planList.clear();
        listAdapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
