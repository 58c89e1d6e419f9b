/*
 * Shows discover entries in a RecyclerView and opens a screen that depends on each entry's type.
 * initData sets up the list, the adapter and a click handler, then asks DiscoverDataPresenter for
 * the entries. The discover success and failure callbacks refill the shared discoverList and
 * notify the adapter. Clicking a type 3 entry sends a plan query through the presenter, and
 * onResponsePlanInfoData then chooses between two plan activities.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DiscoverHomeAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.http.bean.DiscoverIndex;
import com.cylalia.lib_core.http.bean.DiscoverInfo;
import com.cylalia.lib_core.http.bean.DiscoverRequest;
import com.cylalia.lib_core.http.bean.DiscoverResponse;
import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.DiscoverDataPresenter;
import com.cylalia.lib_core.mvp.view.activity.HealthIntroduceActivity;
import com.cylalia.lib_core.mvp.view.activity.PlanDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.PlanInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.SleepMusicActivity;

import app.contract.HealthDataView3;
import app.contract.WearPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现首页
 */
public class DiscoverHomeFragment extends BaseBluetoothDataFragment<WearPresenter> implements HealthDataView3 {
    private RecyclerView recyclerView;
    private com.cylalia.lib_core.adapter.DiscoverHomeAdapter adapter;
    /**
     * Created once in initData and then refilled in place by the response callbacks rather than
     * replaced.
     */
    private List discoverList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_home;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWidgets(Bundle savedInstance) {
        recyclerView = rootView.findViewById(R.id.rcy_discover);
    }

    @Override
    protected WearPresenter createPresenter() {
        // Unlike DiscoverFragment, this page needs a presenter for both the discover query and the
        // plan query.
        return new DiscoverDataPresenter(this);
    }

    @Override
    protected void initData() {
        discoverList = new ArrayList();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DiscoverHomeAdapter(context, discoverList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DiscoverHomeAdapter.DiscoverItemListener() {
            @Override
            public void onItemClick(int pos) {
                // Ignores clicks whose position no longer fits the list, for example after a
                // failed reload has emptied it.
                if (discoverList == null || pos >= discoverList.size()) {
                    return;
                }
                DiscoverInfo info = (DiscoverInfo) discoverList.get(pos);
                if (info == null) {
                    return;
                }
                // Type 1 opens the health introduction and type 2 sleep music, both by id. Type 3
                // only starts a query whose result arrives in onResponsePlanInfoData. Any other
                // type, such as 0 or 4, shows a not-done toast.
                int type = info.getType();
                if (type == 1) {
                    HealthIntroduceActivity.startActivity(context, info.getId());
                } else if (type == 2) {
                    SleepMusicActivity.startActivity(context, info.getId());
                } else if (type == 3) {
                    presenter.queryPlanInfo(info.getId());
                } else {
                    showToast(getString(R.string.app_course_undone));
                }
            }
        });
        //发现首页请求
        DiscoverRequest request = new DiscoverRequest();
        // Asks for page 1 with a page size of 1000, so everything is expected in one response and
        // no further pages are requested.
        request.setPageSize(1000);
        request.setCurrentPage(1);
        presenter.queryDiscover(request);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
    }

    @Override
    protected void onInvisible() {

    }

    //=================流程数据===================

    @Override
    public void onResponseDiscoverData(DiscoverResponse info) {
        // Cleared first so that a null response or a null list leaves an empty list instead of
        // stale entries.
        discoverList.clear();
        if (info != null) {
            List<DiscoverInfo> list = info.getList();
            if (list != null) {
                discoverList.addAll(list);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseDiscoverFail() {
        // A failed query empties the list rather than keeping older results.
        discoverList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * The remaining callbacks are empty except for the plan info pair below.
     */
    @Override
    public void onResponseDiscoverIndexFail() {

    }

    @Override
    public void onResponseCourseInfo(CourseData courseData) {

    }

    @Override
    public void onResponseCourseFail() {

    }

    @Override
    public void onResponseActionData(WarmUpDetail data) {

    }

    @Override
    public void onResponseActionFail() {

    }

    @Override
    public void onResponseActionListData(ActionList info) {

    }

    @Override
    public void onResponseActionListFail() {

    }

    @Override
    public void onResponseHealthIntroduceInfoData(HealthIntroduceInfo info) {

    }

    @Override
    public void onResponseHealthIntroduceInfoFail() {

    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo info) {

    }

    @Override
    public void onResponseMusicInfoFail() {

    }

    @Override
    public void onResponseBreathData(DiscoverBreathInfo info) {

    }

    @Override
    public void onResponseBreathFail() {

    }

    @Override
    public void onResponseDiscoverIndex(DiscoverIndex info) {

    }

    @Override
    public void onResponsePlanInfoData(PlanDetail info) {
        // The loading indicator is hidden on both the success path and the failure path.
        hideLoading();
        if (info != null) {
            // A plan the user is already in opens its detail screen; any other plan opens its info
            // screen. A null result opens nothing.
            if (info.isInPlan()) {
                PlanDetailActivity.startActivity(context, info);
            } else {
                PlanInfoActivity.startActivity(context, info);
            }
        }
    }

    @Override
    public void onResponsePlanInfoFail() {
        hideLoading();
        // The plan query was started from an item click, so its failure is reported with a toast.
        showToast(getString(R.string.query_plan_fail));
    }

    /**
     * Tab info and tab list results are not used by this page.
     */
    @Override
    public void onResponseTabInfoData(List tabInfoList) {

    }

    @Override
    public void onResponseTabInfoFail() {

    }

    @Override
    public void onResponseTabListData(ArrayList discoverResponseList) {

    }

    @Override
    public void onResponseTabListFail() {

    }
}
