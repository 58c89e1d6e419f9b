/*
 * Shows one course before training: the activity reads a CourseData, a lock flag and a source code
 * from its intent, fills the header texts and builds three action lists for warm-up, main body and
 * stretch. startCourseInfo writes the extras under the keys that readIntentExtras reads back.
 * Tapping any action calls showLoading and asks PlanPresenter for that action. The answer comes
 * back through onResponseActionData, which hides the loading and opens ActionInfoActivity, or
 * through onResponseActionFail, which only hides it. The start button hands the course and source
 * on to CoursePlayActivity.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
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
import com.cylalia.lib_core.tool.LanguageUtils;

import app.contract.SyncCallbackApi;
import app.contract.WearView2;

import java.util.ArrayList;
import java.util.List;

public class CourseInfoActivity extends BaseBluetoothDataActivity<SyncCallbackApi> implements WearView2 {
    private Button startButton;
    private ImageView coverImage;
    private TextView titleView;
    private TextView descView;
    private TextView difficultyView;
    private TextView timeView;
    private TextView calorieView;

    private RecyclerView warmUpRecycler;
    private RecyclerView mainRecycler;
    private RecyclerView stretchRecycler;

    /**
     * When true, the start button is disabled and shows app_start_train_enable.
     */
    private boolean lockFlag;
    /**
     * Passed through unchanged to CoursePlayActivity; defaults to 1 when the intent lacks it.
     */
    private int source;
    private CourseData courseData;

    private ActionItemAdapter warmUpAdapter;
    private MainActionAdapter mainAdapter;
    private ActionItemAdapter stretchAdapter;

    private String tag = CourseInfoActivity.class.getSimpleName();

    /**
     * Missing extras fall back to lock = false and source = 1, and courseData stays null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if(intent != null) {
            lockFlag = intent.getBooleanExtra("lock", false);
            source = intent.getIntExtra("source", 1);

            final Bundle bundle = intent.getExtras();
            if(bundle != null) {
                courseData = bundle.getParcelable("data");
            }
        }
    }

    /**
     * Uses the keys "lock", "source" and "data", which readIntentExtras expects.
     */
    public static void startCourseInfo(Context context, CourseData courseData, boolean lock, int source) {
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.putExtra("lock", lock);
        intent.putExtra("source", source);

        Bundle bundle = new Bundle();
        bundle.putParcelable("data", courseData);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Binds the fields that initSavedState fills, so these lookups have to come first. The start
     * button is routed through onClick.
     */
    @Override
    protected void initData2() {
        startButton = (Button) findViewById(R.id.btn_start_train);
        coverImage = (ImageView) findViewById(R.id.iv_pic);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_des);
        difficultyView = (TextView) findViewById(R.id.tv_level);
        timeView = (TextView) findViewById(R.id.tv_time);
        calorieView = (TextView) findViewById(R.id.tv_calc);

        warmUpRecycler = (RecyclerView) findViewById(R.id.rcy_warm_up);
        mainRecycler = (RecyclerView) findViewById(R.id.rcy_main);
        stretchRecycler = (RecyclerView) findViewById(R.id.rcy_stretch);

        startButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_info;
    }

    /**
     * Action results come back through this activity's WearView2 callbacks.
     */
    @Override
    protected SyncCallbackApi createPresenter() {
        return new PlanPresenter(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        readIntentExtras();

        // Without a course nothing is filled in and no list gets an adapter.
        if(courseData != null) {
            Logger.log(tag, "");
            setToolbarTitle(courseData.getCourseTitle());

            if(lockFlag) {
                startButton.setEnabled(false);
                startButton.setText(R.string.app_start_train_enable);
            } else {
                startButton.setEnabled(true);
                startButton.setText(R.string.app_start_train);
            }

            ImageLoader.getInstance(context).loadImage(courseData.getCourseHeader(), coverImage);

            // Course types 1 to 6 map to app_sport_type0 to app_sport_type5. Any other value
            // leaves titleView as the layout set it.
            switch (courseData.getCourseType()) {
                case 1:
                    titleView.setText(getText(R.string.app_sport_type0));
                    break;
                case 2:
                    titleView.setText(getText(R.string.app_sport_type1));
                    break;
                case 3:
                    titleView.setText(getText(R.string.app_sport_type2));
                    break;
                case 4:
                    titleView.setText(getText(R.string.app_sport_type3));
                    break;
                case 5:
                    titleView.setText(getText(R.string.app_sport_type4));
                    break;
                case 6:
                    titleView.setText(getText(R.string.app_sport_type5));
                    break;
            }
            descView.setText(courseData.getCourseTitle());
            difficultyView.setText(courseData.getCourseDifficulty());

            // Duration is in seconds. For example, 125 gives 2 minutes and 5 seconds, shown as
            // 2'5''; seconds are not zero-padded.
            int minute = courseData.getCourseDuration() / 60;
            int second = courseData.getCourseDuration() % 60;
            timeView.setText(minute+"'"+second+"''");

            // The cal value is divided by 1000 and rounded to two decimals through
            // LanguageUtils.round. For example, 12345 becomes 12.345 before rounding.
            calorieView.setText(String.valueOf(LanguageUtils.round(courseData.getCal()/1000F, 2)));

            final List<WarmUpDetail> warmUpDetails = courseData.getWarmUpDetail();
            final List<WarmUpDetail> mainDetails = courseData.getMainBodyDetail();
            final List<WarmUpDetail> stretchDetails = courseData.getExtrudeDetail();

            // Warm-up and stretch lists report that they cannot scroll vertically, unlike the main
            // list below.
            warmUpRecycler.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            warmUpAdapter = new ActionItemAdapter(context, warmUpDetails);
            warmUpRecycler.setAdapter(warmUpAdapter);
            warmUpAdapter.setOnItemClickListener(new ActionItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The size check keeps a position from outside the list from reaching get().
                    if(warmUpDetails != null && position < warmUpDetails.size()) {
                        showLoading();
                        presenter.queryAction(warmUpDetails.get(position).getActionId(), 0, false);
                    }
                }
            });

            // When there are no main-body details, the main recycler gets no adapter or click
            // handling.
            if(mainDetails != null) {
                // group the main actions by part (1 to 10), skipping empty parts
                List<List<WarmUpDetail>> mainSet = new ArrayList<>();

                // Each part number is scanned over the whole list. For example, details in parts
                // 1, 3 and 3 give mainSet = [[part 1], [part 3, part 3]], and details outside 1 to
                // 10 are dropped.
                for(int i=1; i<=10; i++) {
                    List<WarmUpDetail> mainList = new ArrayList<>();
                    for(WarmUpDetail detail : mainDetails) {
                        if(detail.getWhichPart() == i) {
                            mainList.add(detail);
                        }
                    }
                    if(mainList.size() > 0) {
                        mainSet.add(mainList);
                    }
                }

                // The override returns the default, so this list keeps normal vertical scrolling.
                mainRecycler.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return super.canScrollVertically();
                    }
                });

                Logger.log(tag, "mainDetails size = "+mainSet.size());

                mainAdapter = new MainActionAdapter(context, mainSet);
                mainRecycler.setAdapter(mainAdapter);
                mainAdapter.setOnItemClickListener(new MainActionAdapter.PartItemClickListener() {
                    @Override
                    public void onItemClick(int whichPart, int position) {
                        // whichPart is an index into mainSet, not a part number. In the example
                        // above, index 1 is part 3.
                        if(mainSet != null && whichPart < mainSet.size()) {
                            List<WarmUpDetail> warmUpDetails = mainSet.get(whichPart);
                            if(warmUpDetails != null && position < warmUpDetails.size()) {
                                showLoading();
                                presenter.queryAction(warmUpDetails.get(position).getActionId(), 0, false);
                            }
                        }
                    }
                });
            }

            // Same click-to-query pattern as the warm-up list, against stretchDetails.
            stretchRecycler.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            stretchAdapter = new ActionItemAdapter(context, stretchDetails);
            stretchRecycler.setAdapter(stretchAdapter);
            stretchAdapter.setOnItemClickListener(new ActionItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if(stretchDetails != null && position < stretchDetails.size()) {
                        showLoading();
                        presenter.queryAction(stretchDetails.get(position).getActionId(), 0, false);
                    }
                }
            });
        }
    }

    /**
     * Only reachable while the button is enabled; passes the course and its source code on to the
     * player.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.btn_start_train) {
            CoursePlayActivity.startActivity(context, courseData, source);
        }
    }

    /**
     * Plan, music and course callbacks have empty bodies; this screen uses only the action result
     * pair.
     */
    @Override
    public void onResponseHistoryPlanInfoData(PlanDetail planDetail) {

    }

    @Override
    public void onResponseHistoryPlanInfoFail() {

    }

    @Override
    public void onResponsePlanTimeSuccess() {

    }

    @Override
    public void onResponsePlanTimeFail() {

    }

    @Override
    public void onResponsePlanHistoryData(HistoryPlan historyPlan) {

    }

    @Override
    public void onResponsePlanHistoryFail() {

    }

    @Override
    public void onResponseJoinPlanSuccess(int flag) {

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
    public void onResponseCurrentPlanData(List list) {

    }

    @Override
    public void onResponseCurrentPlanFail() {

    }

    @Override
    public void onResponsePlanInfoData(PlanDetail extent) {

    }

    @Override
    public void onResponsePlanInfoFail() {

    }

    @Override
    public void onResponsePlanExtraData(List courseDataList) {

    }

    @Override
    public void onResponsePlanExtraFail() {

    }

    @Override
    public void onResponseCourseData(CourseData courseData, int type, boolean isCollect) {

    }

    /**
     * Closes the loading shown by the item click and opens the action's detail screen.
     */
    @Override
    public void onResponseActionData(WarmUpDetail actionDetail, int type, boolean isCollect) {
        hideLoading();

        ActionInfoActivity.startActivity(context, actionDetail);
    }

    /**
     * Only dismisses the loading, so a failed lookup leaves the user on this page.
     */
    @Override
    public void onResponseActionFail() {
        hideLoading();
    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo musicInfo) {

    }

    @Override
    public void onResponseMusicInfoFail() {

    }

    @Override
    public void onResponseCourseFail() {

    }
}
