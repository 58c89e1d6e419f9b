/*
 * Shows one discover tab as a two-column grid. initWidgets reads the tab type and id from the
 * arguments and asks the presenter for that tab's items, which onResponseTabInfoData copies into
 * the list shared with NoiseAdapter. Tapping an item shows a loading indicator and requests its
 * sleep music info by the item's id. The response hides the indicator and opens
 * SleepMusicPlayActivity, a failure only hides it, and the remaining HealthDataView3 callbacks are
 * empty.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.discover.NoiseAdapter;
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
import com.cylalia.lib_core.mvp.view.activity.SleepMusicPlayActivity;

import app.contract.HealthDataView3;
import app.contract.WearPresenter;

import java.util.ArrayList;
import java.util.List;

public class NoiseFragment extends BaseBluetoothDataFragment<WearPresenter> implements HealthDataView3 {
    protected String logTag = NoiseFragment.class.getSimpleName();
    protected RelativeLayout containerLayout;
    protected FrameLayout bannerContainer;
    private boolean loaded = false;
    private long lastClickTime = 0;
    private int tabType;
    private int tabId;
    private RecyclerView sleepListView;
    private NoiseAdapter noiseAdapter;
    /**
     * Handed to NoiseAdapter by reference, so the callbacks change it in place and then call
     * notifyDataSetChanged; elements are cast to DiscoverTabInfo on click.
     */
    private List noiseTabList;

    @Override
    protected WearPresenter createPresenter() {
        return new DiscoverDataPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_noise;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        containerLayout = rootView.findViewById(R.id.rl_container);
        bannerContainer = rootView.findViewById(R.id.banner_container_noise);
        sleepListView = rootView.findViewById(R.id.rcy_list_noise);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys default to 1; with no arguments bundle both fields stay 0 and are sent
            // as 0.
            tabType = bundle.getInt("type", 1);
            tabId = bundle.getInt("id", 1);
        }
        noiseTabList = new ArrayList();

        // Two columns, with vertical scrolling turned off so the grid does not scroll by itself.
        sleepListView.setLayoutManager(new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        noiseAdapter = new NoiseAdapter(noiseTabList);
        sleepListView.setAdapter(noiseAdapter);
        noiseAdapter.setItemClickListener(new NoiseAdapter.ChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View v) {
                // The bounds check guards a click that arrives after a later tab response cleared
                // or shrank the list.
                if (noiseTabList != null && position < noiseTabList.size()) {
                    //跳转播放页
                    showLoading();
                    // showLoading is paired with hideLoading in both music callbacks, and each
                    // element must be a DiscoverTabInfo or this cast throws.
                    DiscoverTabInfo discoverTabInfo = (DiscoverTabInfo) noiseTabList.get(position);
                    presenter.querySleepMusicInfo(discoverTabInfo.getId());
                }
            }
        });

        // Requested once per initWidgets call, not on resume, since onResume only calls through.
        presenter.queryTabInfo(tabType, tabId);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onResponseDiscoverData(DiscoverResponse data) {

    }

    @Override
    public void onResponseDiscoverFail() {

    }

    @Override
    public void onResponseDiscoverIndex(DiscoverIndex indexData) {

    }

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
    public void onResponseTabInfoData(List background) {
        //刷新列表
        noiseTabList.clear();
        // The list was cleared first, so a null or empty response leaves an empty grid rather than
        // the previous items.
        if (background != null && background.size() > 0) {
            noiseTabList.addAll(background);
        }
        noiseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseTabInfoFail() {
        // A failed load empties the grid as well.
        noiseTabList.clear();
        noiseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseTabListData(ArrayList dataList) {

    }

    @Override
    public void onResponseTabListFail() {

    }

    @Override
    public void onResponsePlanInfoData(PlanDetail planInfo) {

    }

    @Override
    public void onResponsePlanInfoFail() {

    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo sleepMusicInfo) {
        //开启播放页
        hideLoading();
        // The loading indicator is hidden before the player opens, and sleepMusicInfo is passed on
        // as received.
        SleepMusicPlayActivity.startActivity(context, sleepMusicInfo);
    }

    @Override
    public void onResponseMusicInfoFail() {
        hideLoading();
    }

    @Override
    public void onResponseHealthIntroduceInfoData(HealthIntroduceInfo healthIntroduceInfo) {

    }

    @Override
    public void onResponseHealthIntroduceInfoFail() {

    }

    @Override
    public void onResponseActionListData(ActionList data) {

    }

    @Override
    public void onResponseActionListFail() {

    }

    @Override
    public void onResponseActionData(WarmUpDetail warmUpDetail) {

    }

    @Override
    public void onResponseActionFail() {

    }

    @Override
    public void onResponseBreathData(DiscoverBreathInfo discoverBreathInfo) {

    }

    @Override
    public void onResponseBreathFail() {

    }
}
