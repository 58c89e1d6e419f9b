/*
 * Shows a non-scrolling list of breathing entries for the type and content id passed in the
 * arguments, and opens the breathing screen for a tapped entry. initWidgets reads the arguments,
 * builds the adapter over the shared dataList, registers the click handler and then asks the
 * presenter for the tab info. The tab info callbacks refill that list, while a click shows loading
 * and queries breath details by the entry's id. The breath callbacks hide loading, and on success
 * start BreathActivity with the returned data. The presenter is a DiscoverDataPresenter that
 * reports back to this fragment, and the remaining view callbacks do nothing here.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.discover.BreathAdapter;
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
import com.cylalia.lib_core.mvp.view.activity.BreathActivity;

import app.contract.HealthDataView3;
import app.contract.WearPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现-呼吸内页面
 */
public class BreathFragment extends BaseBluetoothDataFragment<WearPresenter> implements HealthDataView3 {
    protected RelativeLayout containerLayout;
    protected FrameLayout bannerContainer;
    protected String TAG = BreathFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private BreathAdapter adapter;
    /**
     * The adapter is built over this same list instance, so the callbacks clear and refill it in
     * place rather than reassigning it.
     */
    private List dataList;
    /**
     * Stays 0 when no arguments are given; with arguments but no "type" key it becomes 1.
     */
    private int type;
    private int contentId;
    private boolean isRequesting = false;
    private long lastClickTime=0;
    @Override
    protected WearPresenter createPresenter() {
        return new DiscoverDataPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_breath;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        containerLayout = rootView.findViewById(R.id.rl_container);
        bannerContainer = rootView.findViewById(R.id.banner_container_breath);
        recyclerView = rootView.findViewById(R.id.rcy_list_breath);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // For example, a bundle holding only "id"=5 gives type 1 and contentId 5.
            type = bundle.getInt("type", 1);
            contentId = bundle.getInt("id", 1);
        }

        dataList = new ArrayList();
        // Returning false from canScrollVertically stops the RecyclerView from scrolling
        // vertically on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new BreathAdapter(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BreathAdapter.BreathAdapterClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                // The position indexes dataList directly, and the cast assumes every item
                // delivered by onResponseTabInfoData is a DiscoverTabInfo.
                DiscoverTabInfo info= (DiscoverTabInfo) dataList.get(position);
                // This loading indicator is hidden again in onResponseBreathData or
                // onResponseBreathFail.
                showLoading();
                presenter.queryBreath(info.getId());
            }
        });
        // Sent after the adapter and listener are set up, so the response can fill the list.
        presenter.queryTabInfo(type, contentId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onInvisible() {

    }


    @Override
    public void onResponseDiscoverData(DiscoverResponse response) {

    }

    @Override
    public void onResponseDiscoverFail() {

    }

    @Override
    public void onResponseDiscoverIndex(DiscoverIndex index) {

    }

    @Override
    public void onResponseDiscoverIndexFail() {

    }

    @Override
    public void onResponsePlanInfoData(PlanDetail data) {

    }

    @Override
    public void onResponsePlanInfoFail() {

    }

    @Override
    public void onResponseHealthIntroduceInfoData(HealthIntroduceInfo info) {

    }

    @Override
    public void onResponseHealthIntroduceInfoFail() {

    }

    @Override
    public void onResponseTabListData(ArrayList dataList) {

    }

    @Override
    public void onResponseTabListFail() {

    }

    /**
     * The parameter shadows the field, hence this.dataList; a null response leaves the list empty.
     */
    @Override
    public void onResponseTabInfoData(List dataList) {
        this.dataList.clear();
        if (dataList != null)
            this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseTabInfoFail() {
        // Clearing on failure drops entries left over from an earlier successful response.
        this.dataList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseBreathData(DiscoverBreathInfo data) {
        // Loading is hidden before navigating, so it does not stay up when the user returns.
        hideLoading();
        BreathActivity.startActivity(context, data);
    }

    @Override
    public void onResponseBreathFail() {
        // On failure only the indicator is removed and the user stays on this list.
        hideLoading();
    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo data) {

    }

    @Override
    public void onResponseMusicInfoFail() {

    }

    @Override
    public void onResponseCourseInfo(CourseData courseData) {

    }

    @Override
    public void onResponseCourseFail() {

    }

    @Override
    public void onResponseActionListData(ActionList data) {

    }

    @Override
    public void onResponseActionListFail() {

    }

    @Override
    public void onResponseActionData(WarmUpDetail data) {

    }

    @Override
    public void onResponseActionFail() {

    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
