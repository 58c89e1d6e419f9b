/*
 * Shows a list of meditation tabs that does not scroll by itself, and opens the sleep music player
 * for a tapped item. Widget setup reads type and id from the arguments, binds a MeditationAdapter
 * to tabInfoList and requests tab info from the DiscoverDataPresenter; the tab-info callbacks then
 * refill or empty the list. A row tap shows the loading view and queries sleep music by the row's
 * id. The music callbacks hide the loading view, and the success callback also opens
 * SleepMusicPlayActivity. The remaining HealthDataView3 callbacks do nothing here.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.discover.MeditationAdapter;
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
import com.cylalia.lib_core.tool.Logger;

import app.contract.WearPresenter;
import app.contract.HealthDataView3;

import java.util.ArrayList;
import java.util.List;

/**
 * 冥想
 */
public class MeditationFragment extends BaseBluetoothDataFragment<WearPresenter> implements HealthDataView3 {

    protected String tag= MeditationFragment.class.getSimpleName();
    protected RelativeLayout rlContainer;
    protected FrameLayout bannerContainer;
    private RecyclerView meditationList;
    private int tabType;
    private int tabId;
    private List tabInfoList;
    private boolean hasLoaded=false;
    private long lastClickTime=0;
    private MeditationAdapter meditationAdapter;
    @Override
    protected WearPresenter createPresenter() {
        // The fragment passes itself as the view, so query results arrive through the onResponse
        // callbacks in this class.
        return new DiscoverDataPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meditation;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        Logger.logInfo("hq","initView");
        rlContainer=rootView.findViewById(R.id.rl_container);
        bannerContainer=rootView.findViewById(R.id.banner_container);
        meditationList=rootView.findViewById(R.id.rcy_list_meditation);
        Bundle bundle = getArguments();
        if(bundle!=null){
            // Missing keys fall back to type 1 and id 1. With no arguments bundle, both fields
            // stay at their int default of 0 and queryTabInfo receives (0, 0).
            tabType=bundle.getInt("type",1);
            tabId=bundle.getInt("id",1);
        }
        tabInfoList=new ArrayList<>();
        // Vertical scrolling is disabled in the layout manager, so the list does not scroll
        // vertically by itself.
        meditationList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter is built on tabInfoList itself. The tab-info callbacks clear and refill this
        // same object and never reassign the field.
        meditationAdapter = new MeditationAdapter(tabInfoList);
        meditationList.setAdapter(meditationAdapter);
        meditationAdapter.setItemClickListener(new MeditationAdapter.ChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                // Positions at or past the end of the current list are skipped. For example, a
                // click at position 2 does nothing after a failed reload has left the list with 0
                // items.
                if(tabInfoList!=null&&position<tabInfoList.size()){
                    showLoading();
                    DiscoverTabInfo info= (DiscoverTabInfo) tabInfoList.get(position);
                    // The row's id, read after casting the raw element to DiscoverTabInfo, is the
                    // key for the sleep music query.
                    presenter.querySleepMusicInfo(info.getId());
                }
            }
        });
        // The query is issued only after the list and adapter are set up, because the tab-info
        // callbacks use both.
        presenter.queryTabInfo(tabType,tabId);
    }

    @Override
    protected void initData() {
        Logger.logInfo("hq","initView");
    }

    @Override
    protected void onInvisible() {

    }
    @Override
    public void onResponseTabInfoData(List dataList) {
        // Old items are cleared first, so a null dataList results in an empty list and not
        // leftover rows.
        tabInfoList.clear();
        if (dataList!= null){
            tabInfoList.addAll(dataList);
        }
        meditationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseTabInfoFail() {
        // A failed load empties the list as well, so rows from an earlier load are not left on
        // screen.
        tabInfoList.clear();
        meditationAdapter.notifyDataSetChanged();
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
    public void onResponseMusicInfoData(SleepMusicInfo data) {
        // The loading view closes, and the player screen is started with the result exactly as
        // received.
        hideLoading();
        SleepMusicPlayActivity.startActivity(context,data);
    }

    @Override
    public void onResponseMusicInfoFail() {
        // On failure only the loading view is hidden; no message is shown and the list stays as it
        // was.
        hideLoading();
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

    }

    @Override
    public void onResponsePlanInfoFail() {

    }
}
