/*
 * Shows a list of exercise plan tabs that does not scroll by itself, and opens a plan screen when
 * a row is tapped. Widget setup reads type and id from the fragment arguments, binds an
 * ExercisePlanAdapter to tabInfoList and asks the DiscoverDataPresenter for tab info;
 * onResponseTabInfoData or onResponseTabInfoFail then refill or empty that list. A row tap shows
 * the loading view and asks the presenter for that row's plan by id. onResponsePlanInfoData or
 * onResponsePlanInfoFail hides the loading view, then opens a screen chosen by whether the user is
 * already in the plan, or shows a failure toast. The other HealthDataView3 callbacks are left
 * empty here.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.discover.ExercisePlanAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.http.bean.DiscoverIndex;
import com.cylalia.lib_core.http.bean.DiscoverResponse;
import com.cylalia.lib_core.http.bean.DiscoverTabInfo;
import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.DiscoverDataPresenter;
import com.cylalia.lib_core.mvp.view.activity.PlanDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.PlanInfoActivity;

import app.contract.WearPresenter;
import app.contract.HealthDataView3;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动计划
 */
public class ExercisePlanFragment extends BaseBluetoothDataFragment<WearPresenter> implements HealthDataView3 {

    protected String tag = ExercisePlanFragment.class.getSimpleName();
    protected RelativeLayout rlContainer;
    protected FrameLayout bannerContainer;
    private RecyclerView exerciseList;
    private ExercisePlanAdapter exerciseAdapter;
    private int tabType;
    private int tabId;
    private List tabInfoList;
    private boolean hasLoaded = false;
    private long lastClickTime = 0;

    @Override
    protected WearPresenter createPresenter() {
        // The fragment passes itself as the view, so the presenter's results come back through the
        // onResponse callbacks in this class.
        return new DiscoverDataPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exercise_plan;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        rlContainer = rootView.findViewById(R.id.rl_container);
        bannerContainer = rootView.findViewById(R.id.banner_container);
        exerciseList = rootView.findViewById(R.id.rcy_list_exercise);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to type 3 and id 1. With no arguments bundle at all, both
            // fields keep their int default of 0, so queryTabInfo receives (0, 0).
            tabType = bundle.getInt("type", 3);
            tabId = bundle.getInt("id", 1);
        }
        tabInfoList = new ArrayList<>();
        // Vertical scrolling is switched off in the layout manager, so the list does not scroll
        // vertically on its own.
        exerciseList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter is built on tabInfoList itself. The response callbacks clear and refill this
        // same object and never assign a new list to the field.
        exerciseAdapter = new ExercisePlanAdapter(tabInfoList);
        exerciseList.setAdapter(exerciseAdapter);
        exerciseAdapter.setItemClickListener(new ExercisePlanAdapter.ChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                // Clicks at or past the end of the current list are ignored. For example, position
                // 3 is skipped when only 3 items are loaded, which can happen after a failed
                // reload has emptied the list.
                if (tabInfoList != null && position < tabInfoList.size()) {
                    // Loading is shown before the query and is hidden again in
                    // onResponsePlanInfoData or onResponsePlanInfoFail.
                    showLoading();
                    // The raw list is cast element by element, and the row's id becomes the plan
                    // id passed to queryPlanInfo.
                    DiscoverTabInfo info= (DiscoverTabInfo) tabInfoList.get(position);
                    presenter.queryPlanInfo(info.getId());

                }
            }
        });
        // The query is issued last, once the list and adapter exist, because the tab-info
        // callbacks use both.
        presenter.queryTabInfo(tabType,tabId);
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onResponseDiscoverIndex(DiscoverIndex data) {

    }

    @Override
    public void onResponseDiscoverIndexFail() {

    }

    @Override
    public void onResponseDiscoverData(DiscoverResponse data) {

    }

    @Override
    public void onResponseDiscoverFail() {

    }
    @Override
    public void onResponseCourseInfo(CourseData data) {

    }

    @Override
    public void onResponseCourseFail() {

    }
    @Override
    public void onResponseTabInfoData(List dataList) {
        // Old items are dropped first, so a null dataList leaves an empty list instead of stale
        // rows.
        tabInfoList.clear();
        if (dataList != null) {
            tabInfoList.addAll(dataList);
        }
       exerciseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseTabInfoFail() {
        // A failed load empties the list too, so rows from an earlier load are not left on screen.
        tabInfoList.clear();
       exerciseAdapter.notifyDataSetChanged();
    }
    @Override
    public void onResponseMusicInfoData(SleepMusicInfo data) {}

    @Override
    public void onResponseMusicInfoFail() {

    }

    @Override
    public void onResponseBreathData(DiscoverBreathInfo data) {

    }

    @Override
    public void onResponseBreathFail() {

    }


    @Override
    public void onResponseHealthIntroduceInfoData(HealthIntroduceInfo data) {

    }

    @Override
    public void onResponseHealthIntroduceInfoFail() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onResponseActionData(WarmUpDetail data) {

    }

    @Override
    public void onResponseActionFail() {

    }

    @Override
    public void onResponseActionListData(ActionList data) {

    }

    @Override
    public void onResponseActionListFail() {

    }

    @Override
    public void onResponseTabListData(ArrayList dataList) {

    }

    @Override
    public void onResponseTabListFail() {

    }



    @Override
    public void onResponsePlanInfoData(PlanDetail data) {
        // Loading is hidden before the null check, so a null result closes the loading view
        // without opening any screen.
        hideLoading();
        if (data!= null){
            // Users already in the plan get PlanDetailActivity; all others get PlanInfoActivity,
            // with the same PlanDetail passed to either.
            if(data.isInPlan()){
                PlanDetailActivity.startActivity(context,data);
            }else {
                PlanInfoActivity.startActivity(context,data);
            }
        }
    }

    @Override
    public void onResponsePlanInfoFail() {
        hideLoading();
        showToast(getString(R.string.query_plan_fail));
    }
}
