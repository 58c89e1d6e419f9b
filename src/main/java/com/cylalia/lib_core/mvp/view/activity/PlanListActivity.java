/*
 * Lists the user's past plans. initSavedState sets the title, attaches PlanListAdapter to
 * historyList and asks the presenter for the plan history once. onResponsePlanHistoryData or
 * onResponsePlanHistoryFail then refills historyList and switches between the list and the empty
 * layout, and tapping a row opens PlanHistoryInfoActivity for that plan's id. The other presenter
 * callbacks do nothing here.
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
import com.cylalia.lib_core.adapter.PlanListAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.HistoryPlan;
import com.cylalia.lib_core.http.bean.HistoryPlanInfo;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.PlanPresenter;

import app.contract.SyncCallbackApi;
import app.contract.WearView2;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:课程历史计划列表
 */
public class PlanListActivity extends BaseBluetoothDataActivity<SyncCallbackApi> implements WearView2 {
    private RecyclerView planRecycler;
    private RelativeLayout emptyLayout;

    /**
     * Holds HistoryPlanInfo rows; the item click casts to that type.
     */
    private List historyList;
    private PlanListAdapter planAdapter;

    @Override
    protected SyncCallbackApi createPresenter() {
        return new PlanPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_list;
    }

    @Override
    protected void initData2() {
        // initSavedState uses these views, so they must be found first.
        planRecycler = (RecyclerView) findViewById(R.id.rcy_plan);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_no_data);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_history_plan));
        historyList = new ArrayList();
        planRecycler.setLayoutManager(new LinearLayoutManager(context));
        planAdapter = new PlanListAdapter(context, historyList);
        planRecycler.setAdapter(planAdapter);
        planAdapter.setOnItemClickListener(new PlanListAdapter.PlanListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row position indexes historyList, which is refilled only by the response
                // callbacks.
                HistoryPlanInfo info = (HistoryPlanInfo) historyList.get(position);
                PlanHistoryInfoActivity.startActivity(context, info.getPlanId());
            }
        });
        // Sent once at setup; rows appear only when a response callback runs.
        presenter.queryPlanHistory();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PlanListActivity.class);
        context.startActivity(intent);
    }

    /**
     * This callback and the empty ones after it belong to requests this screen never sends.
     */
    @Override
    public void onResponseActionFail() {

    }

    @Override
    public void onResponseCourseFail() {

    }

    @Override
    public void onResponsePlanInfoData(PlanDetail data) {

    }

    @Override
    public void onResponsePlanInfoFail() {

    }

    @Override
    public void onResponseCurrentPlanData(List data) {

    }

    @Override
    public void onResponseCurrentPlanFail() {

    }

    @Override
    public void onResponsePlanTimeSuccess() {

    }

    @Override
    public void onResponsePlanTimeFail() {

    }

    @Override
    public void onResponsePlanHistoryData(HistoryPlan data) {
        // Clearing first means stale rows never remain; null data and an empty list both show the
        // empty layout.
        historyList.clear();
        if (data != null) {
            List<HistoryPlanInfo> list = data.getList();
            if (list != null && list.size() > 0) {
                historyList.addAll(list);
                planRecycler.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.INVISIBLE);
            } else {
                planRecycler.setVisibility(View.INVISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            planRecycler.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // Runs in every branch, so the adapter always sees the refilled or emptied list.
        planAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponsePlanHistoryFail() {
        // A failed request looks the same as having no history.
        historyList.clear();
        planAdapter.notifyDataSetChanged();
        planRecycler.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo data) {

    }

    @Override
    public void onResponseMusicInfoFail() {

    }

    @Override
    public void onResponsePlanExtraData(List data) {

    }

    @Override
    public void onResponsePlanExtraFail() {

    }

    @Override
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseEndPlanFail() {

    }

    @Override
    public void onResponseJoinPlanSuccess(int id) {

    }

    @Override
    public void onResponseJoinPlanFail() {

    }

    @Override
    public void onResponseHistoryPlanInfoData(PlanDetail data) {

    }

    @Override
    public void onResponseHistoryPlanInfoFail() {

    }

    @Override
    public void onResponseCourseData(CourseData data, int index, boolean lock) {

    }

    @Override
    public void onResponseActionData(WarmUpDetail data, int index, boolean lock) {

    }
}
