/*
 * Shows one free-training course: initSavedState reads a CourseData parcelable from the launching
 * intent, fills the header views and builds three action lists (warm-up, main body grouped by
 * part, stretch). initSavedState uses the view fields bound in initData2, so those must be set
 * before it runs. Tapping any list item shows a loading state and asks the presenter to query that
 * action. The presenter answers through onResponseActionData or onResponseActionFail, which hide
 * the loading state, and the success path opens the action detail screen. One button opens
 * FreeTrainSetActivity for a result, and the other starts course playback with the loaded course.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.ActionItemAdapter;
import com.cylalia.lib_core.adapter.MainActionAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.HistoryPlan;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.PlanPresenter;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.ImageLoader;

import app.contract.SyncCallbackApi;
import app.contract.WearView2;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is a PlanPresenter typed as SyncCallbackApi, built in createPresenter; of the
 * WearView2 callbacks, only the action query pair does anything here.
 */
public class FreeTrainActivity extends BaseBluetoothDataActivity<SyncCallbackApi> implements WearView2 {
    /**
     * Used as the log tag in initSavedState.
     */
    private String tag = FreeTrainActivity.class.getSimpleName();
    private Button  		startTrainButton;
    private ImageView 		coverImage;
    private TextView        titleText;
    private TextView        descriptionText;
    private TextView        timeText;
    private TextView 		startButton;

    /**
     * Stays null when the intent has no extras or no "data" entry; initSavedState then leaves the
     * header and lists unfilled.
     */
    private CourseData 		courseData;

    private ActionItemAdapter warmUpAdapter;
    private MainActionAdapter mainAdapter;
    private ActionItemAdapter stretchAdapter;

    private RecyclerView warmUpRecycler;
    private RecyclerView mainRecycler;
    private RecyclerView stretchRecycler;

    /**
     * 获取传入的数据
     */
    private void loadCourseData() {
        // Each level is null-checked, so a missing intent or missing extras leaves courseData
        // unchanged rather than throwing.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle arguments = intent.getExtras();
            if (arguments != null) {
                courseData = (CourseData) arguments.getParcelable("data");
            }
        }
    }

    @Override
    protected void initData2() {
        // Binds every view field that initSavedState and onClick rely on.
        startTrainButton = findViewById(R.id.btn_start_train);
        coverImage = findViewById(R.id.iv_pic);
        titleText = findViewById(R.id.tv_title);
        descriptionText = findViewById(R.id.tv_des);
        timeText = findViewById(R.id.tv_time);
        startButton = findViewById(R.id.btn_start);
        warmUpRecycler = findViewById(R.id.rcy_warm_up);
        mainRecycler = findViewById(R.id.rcy_main);
        stretchRecycler = findViewById(R.id.rcy_stretch);

        // Both buttons route to this activity's onClick, which tells them apart by view id.
        startButton.setOnClickListener(this);
        startTrainButton.setOnClickListener(this);
    }

    @Override
    protected SyncCallbackApi createPresenter() {
        return new PlanPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logInfo("hq", "onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode);

        // 1000 matches the request code used when opening FreeTrainSetActivity; only an OK result
        // from it closes this screen and passes RESULT_OK on to this activity's own caller.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
           setResult(RESULT_OK);
           finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the id checks below handle this screen's
        // two buttons.
        super.onClick(view);

        int viewId = view.getId();
        if(viewId == R.id.btn_start_train){
            startActivityForResult(new Intent(context, FreeTrainSetActivity.class), 1000);
        }else if(viewId == R.id.btn_start){
            // Hands over whatever courseData holds, together with the fixed value 4 that
            // CoursePlayActivity.startActivity takes.
            CoursePlayActivity.startActivity(context, courseData,4);
        }
    }

    /**
     * This callback and the others below, apart from the action data and action fail pair, have
     * empty bodies; this screen only issues queryAction.
     */
    @Override
    public void onResponseCourseData(CourseData data, int page, boolean nextPage) {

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
    public void onResponseActionData(WarmUpDetail data, int page, boolean nextPage) {
        // Closes the loading state opened by the item click handlers before opening the detail
        // screen for the returned action.
        hideLoading();
        ActionInfoActivity.startActivity(context, data);
    }

    @Override
    public void onResponseActionFail() {
        // On failure the loading state is closed and nothing else is shown.
        hideLoading();
    }

    @Override
    public void onResponsePlanHistoryData(HistoryPlan data) {

    }

    @Override
    public void onResponsePlanHistoryFail() {

    }

    @Override
    public void onResponsePlanTimeSuccess() {

    }

    @Override
    public void onResponsePlanTimeFail() {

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
    public void onResponsePlanExtraData(List data) {

    }

    @Override
    public void onResponsePlanExtraFail() {

    }

    @Override
    public void onResponseHistoryPlanInfoData(PlanDetail data) {

    }

    @Override
    public void onResponseHistoryPlanInfoFail() {

    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo info) {

    }

    @Override
    public void onResponseMusicInfoFail() {

    }

    @Override
    public void onResponseCurrentPlanData(List data) {

    }

    @Override
    public void onResponseCurrentPlanFail() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_train;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Must run first so that courseData is set before the null check below.
        loadCourseData();
        setToolbarTitle(getString(R.string.app_free_training));
        if(null != courseData){
            Logger.logInfo(tag, "");
            ImageLoader.getInstance(context).loadImage(courseData.getCourseHeader(), coverImage);
            titleText.setText(courseData.getCourseTitle());
            // The duration is split by 60 and the two parts are shown without zero padding, so 125
            // gives 2 and 5 and the text 2'5''.
            int mins = courseData.getCourseDuration() / 60;
            int seconds = courseData.getCourseDuration() % 60;
            timeText.setText(mins + "'" + seconds + "''");
            //动作分组
            final List<WarmUpDetail> warmUpDetail = courseData.getWarmUpDetail();
            final List<WarmUpDetail> mainBodyDetail = courseData.getMainBodyDetail();
            final List<WarmUpDetail> extrudeDetail = courseData.getExtrudeDetail();

            // The manager reports that it can't scroll vertically, so this list does no vertical
            // scrolling of its own; the stretch list does the same.
            warmUpRecycler.setLayoutManager(new LinearLayoutManager(context){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            warmUpAdapter = new ActionItemAdapter(context, warmUpDetail);
            warmUpRecycler.setAdapter(warmUpAdapter);
            warmUpAdapter.setOnItemClickListener(new ActionItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // The list may be null, since it comes straight from courseData, and the
                    // position is checked against its size before the lookup.
                    if(null != warmUpDetail && pos < warmUpDetail.size()){
                        showLoading();
                        presenter.queryAction(warmUpDetail.get(pos).getActionId(), 0, false);
                    }
                }
            });

            // The main-body list is split into one group per part number from 1 to 10, keeping
            // list order within each group. Empty groups are skipped, so group indexes count only
            // filled parts: parts 1 and 3 become indexes 0 and 1. Entries whose part number is
            // outside 1 to 10 fall into no group.
            if(null != mainBodyDetail){
                final List<List<WarmUpDetail>> partGroups = new ArrayList<>();
                for(int i=1; i<=10; i++){
                    List<WarmUpDetail> part = new ArrayList<>();
                    for(WarmUpDetail detail : mainBodyDetail){
                        if(detail.getWhichPart() == i){
                            part.add(detail);
                        }
                    }
                    if(part.size() > 0){
                        partGroups.add(part);
                    }
                }

                // The override returns the default answer, so unlike the other two lists this one
                // keeps normal scrolling behaviour.
                mainRecycler.setLayoutManager(new LinearLayoutManager(context){
                    @Override
                    public boolean canScrollVertically() {
                        return super.canScrollVertically();
                    }
                });
                Logger.logInfo(tag, "mainDetails size = " + partGroups.size());
                mainAdapter = new MainActionAdapter(context, partGroups);
                mainRecycler.setAdapter(mainAdapter);
                mainAdapter.setOnItemClickListener(new MainActionAdapter.PartItemClickListener() {
                    @Override
                    public void onItemClick(int root, int pos) {
                        // root indexes the filled groups built above, not the raw part number, and
                        // pos indexes the entry within that group.
                        if(null != partGroups && root < partGroups.size()){
                            List<WarmUpDetail> details = partGroups.get(root);
                            if(null != details && pos < details.size()){
                                showLoading();
                                presenter.queryAction(details.get(pos).getActionId(), 0, false);
                            }
                        }
                    }
                });

            }

            // The stretch list is built from courseData's extrude detail list.
            stretchRecycler.setLayoutManager(new LinearLayoutManager(context){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            stretchAdapter = new ActionItemAdapter(context, extrudeDetail);
            stretchRecycler.setAdapter(stretchAdapter);
            stretchAdapter.setOnItemClickListener(new ActionItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    if(null != extrudeDetail && pos < extrudeDetail.size()){
                        showLoading();
                        presenter.queryAction(extrudeDetail.get(pos).getActionId(), 0, false);
                    }
                }
            });

            // Missing lists count as zero. Every main-body entry is counted, including any whose
            // part number put it in no group.
            int actionCount = 0;
            actionCount = warmUpDetail != null ? warmUpDetail.size() : 0;
            actionCount += mainBodyDetail != null ? mainBodyDetail.size() : 0;
            actionCount += extrudeDetail != null ? extrudeDetail.size() : 0;

            // With 3 warm-up, 8 main-body and 2 stretch entries, the count is 13, passed to the
            // format string as the text "13".
            descriptionText.setText(getString(R.string.app_action, actionCount + ""));
        }
    }
}
