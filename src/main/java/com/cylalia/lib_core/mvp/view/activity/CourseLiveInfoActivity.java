/*
 * Shows the full contents of one course: a header with type, title, difficulty, duration and
 * calories, followed by three action lists for warm-up, main body and stretching. initSavedState
 * reads the CourseData from the "data" extra and builds each list with its adapter and click
 * listener. Tapping any action shows a loading indicator and asks the presenter for that action.
 * onResponseActionData then hides the indicator and opens ActionInfoActivity, while
 * onResponseActionFail only hides it. initSavedState uses the views bound in initData2.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;

import app.contract.SyncCallbackApi;
import app.contract.WearView2;

import java.util.ArrayList;
import java.util.List;

public class CourseLiveInfoActivity extends BaseBluetoothDataActivity<SyncCallbackApi> implements WearView2 {
    /**
     * Log tag for this screen, the class's simple name.
     */
    private String TAG9 = CourseLiveInfoActivity.class.getSimpleName();
    private ImageView iconIV;
    private TextView titleTV;
    private TextView desTV;
    private TextView levelTV;
    private TextView timeTV;
    private TextView calcTV;
    private RecyclerView warmUpRecycler;
    private RecyclerView mainRecycler;
    private RecyclerView stretchRecycler;
    private CourseData courseData;
    private ActionItemAdapter warmAdapter;
    private MainActionAdapter mainActionAdapter;
    private ActionItemAdapter stretchAdapter;

    /**
     * Binds the header and the three list views; no click listeners are set here, because list
     * taps are wired in initSavedState.
     */
    @Override
    protected void initData2() {
        iconIV = findViewById(R.id.iv_pic);
        titleTV = findViewById(R.id.tv_title);
        desTV = findViewById(R.id.tv_des);
        levelTV = findViewById(R.id.tv_level);
        timeTV = findViewById(R.id.tv_time);
        calcTV = findViewById(R.id.tv_calc);
        warmUpRecycler = findViewById(R.id.rcy_warm_up);
        mainRecycler = findViewById(R.id.rcy_main);
        stretchRecycler = findViewById(R.id.rcy_stretch);
    }

    @Override
    protected SyncCallbackApi createPresenter() {
        return new PlanPresenter(this);
    }

    /**
     * Leaves courseData null when there is no intent or no extras.
     */
    private void readCourseData() {
        final Intent data = getIntent();
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                courseData = bundle.getParcelable("data");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_live_info;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        readCourseData();
        // All filling depends on courseData, so a missing extra leaves every view and list empty.
        if (courseData != null) {
            Logger.logInfo(TAG9, "");
            // The course title is shown both as the toolbar title and in desTV.
            setToolbarTitle(courseData.getCourseTitle());
            ImageLoader.getInstance(context).loadImage(courseData.getCourseHeader(), iconIV);
            // Types 1 to 6 map to the six sport type strings; other values leave titleTV
            // unchanged.
            switch (courseData.getCourseType()) {
                case 1:
                    titleTV.setText(getText(R.string.app_sport_type0));
                    break;
                case 2:
                    titleTV.setText(getText(R.string.app_sport_type1));
                    break;
                case 3:
                    titleTV.setText(getText(R.string.app_sport_type2));
                    break;
                case 4:
                    titleTV.setText(getText(R.string.app_sport_type3));
                    break;
                case 5:
                    titleTV.setText(getText(R.string.app_sport_type4));
                    break;
                case 6:
                    titleTV.setText(getText(com.cylalia.lib_core.R.string.app_sport_type5));
                    break;
            }
            desTV.setText(courseData.getCourseTitle());
            levelTV.setText(courseData.getCourseDifficulty());
            // Duration is in seconds, e.g. 125 is shown as 2'5''.
            int minutes = courseData.getCourseDuration() / 60;
            int seconds = courseData.getCourseDuration() % 60;
            timeTV.setText(minutes + "'" + seconds + "''");
            // Calories are divided by 1000 and rounded to two decimals, the same display as the
            // live screen.
            calcTV.setText(String.valueOf(LanguageUtils.round(courseData.getCal() / 1000f, 2)));

            final List<WarmUpDetail> warmUpDetails = courseData.getWarmUpDetail();
            final List<WarmUpDetail> mainDetails = courseData.getMainBodyDetail();
            final List<WarmUpDetail> extrudeDetails = courseData.getExtrudeDetail();

            // Vertical scrolling is turned off for the warm-up list, so the list does not scroll
            // by itself.
            warmUpRecycler.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            warmAdapter = new ActionItemAdapter(context, warmUpDetails);
            warmUpRecycler.setAdapter(warmAdapter);
            warmAdapter.setOnItemClickListener(new ActionItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The check covers a null list and a position past its end.
                    if (warmUpDetails != null && position < warmUpDetails.size()) {
                        showLoading();
                        presenter.queryAction(warmUpDetails.get(position).getActionId(), 0, false);
                    }
                }
            });

            if (mainDetails != null) {
                // Group the main actions by part, parts 1 to 10
                List<List<WarmUpDetail>> mainDetails2 = new ArrayList<>();
                for (int k = 1; k <= 10; k++) {
                    List<WarmUpDetail> list = new ArrayList<>();
                    // Each part scans the whole list, so n actions take 10 n checks; actions whose
                    // part lies outside 1 to 10 are never shown.
                    for (WarmUpDetail w : mainDetails) {
                        if (w.getWhichPart() == k) {
                            list.add(w);
                        }
                    }
                    // Empty parts are skipped, so indexes in mainDetails2 are not part numbers,
                    // e.g. parts 1 and 3 become indexes 0 and 1.
                    if (list.size() > 0) {
                        mainDetails2.add(list);
                    }
                }
                // This override returns the default, so the main list keeps normal vertical
                // scrolling, unlike the other two lists.
                mainRecycler.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return super.canScrollVertically();
                    }
                });
                Logger.logInfo(TAG9, "mainDetails size = " + mainDetails2.size());
                mainActionAdapter = new MainActionAdapter(context, mainDetails2);
                mainRecycler.setAdapter(mainActionAdapter);
                mainActionAdapter.setOnItemClickListener(new MainActionAdapter.PartItemClickListener() {
                    @Override
                    public void onItemClick(int partPosition, int childPosition) {
                        // partPosition indexes the compacted mainDetails2, not the part number,
                        // and childPosition indexes that part's list.
                        if (mainDetails2 != null && partPosition < mainDetails2.size()) {
                            List<WarmUpDetail> list = mainDetails2.get(partPosition);
                            if (list != null && childPosition < list.size()) {
                                showLoading();
                                presenter.queryAction(list.get(childPosition).getActionId(), 0, false);
                            }
                        }
                    }
                });
            }

            stretchRecycler.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The stretch list is fed from extrudeDetails, with the same adapter type and
            // non-scrolling layout as the warm-up list.
            stretchAdapter = new ActionItemAdapter(context, extrudeDetails);
            stretchRecycler.setAdapter(stretchAdapter);
            stretchAdapter.setOnItemClickListener(new ActionItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The same null and bounds check as the warm-up list before the action is
                    // queried.
                    if (extrudeDetails != null && position < extrudeDetails.size()) {
                        showLoading();
                        presenter.queryAction(extrudeDetails.get(position).getActionId(), 0, false);
                    }
                }
            });
        }
    }

    /**
     * The plan, history, course and music callbacks from here on have empty bodies; only the two
     * action responses change this screen.
     */
    @Override
    public void onResponsePlanInfoData(PlanDetail sportPlan) {

    }

    @Override
    public void onResponsePlanInfoFail() {

    }

    @Override
    public void onResponseJoinPlanSuccess(int action) {

    }

    @Override
    public void onResponseJoinPlanFail() {

    }

    @Override
    public void onResponsePlanTimeSuccess() {

    }

    @Override
    public void onResponsePlanTimeFail() {

    }

    @Override
    public void onResponsePlanExtraData(List tips) {

    }

    @Override
    public void onResponsePlanExtraFail() {

    }

    /**
     * Ends the loading indicator started by a list tap and opens the returned action's detail
     * screen; how and isRest are not used.
     */
    @Override
    public void onResponseActionData(WarmUpDetail actionDetail, int how, boolean isRest) {
        hideLoading();
        ActionInfoActivity.startActivity(context, actionDetail);
    }

    @Override
    public void onResponseActionFail() {
        // Only clears the loading indicator; no error is shown, and the list stays as it was.
        hideLoading();
    }

    @Override
    public void onResponseCurrentPlanData(List sportPlans) {

    }

    @Override
    public void onResponseCurrentPlanFail() {

    }

    @Override
    public void onResponsePlanHistoryData(HistoryPlan historyPlans) {

    }

    @Override
    public void onResponsePlanHistoryFail() {

    }

    @Override
    public void onResponseHistoryPlanInfoData(PlanDetail sportPlan) {

    }

    @Override
    public void onResponseHistoryPlanInfoFail() {

    }

    @Override
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseEndPlanFail() {

    }

    @Override
    public void onResponseCourseData(CourseData courseData, int how, boolean more) {

    }

    @Override
    public void onResponseCourseFail() {

    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo musicInfo) {

    }

    @Override
    public void onResponseMusicInfoFail() {

    }

    /**
     * Writes the course under the "data" key that readCourseData reads; the live screen's info
     * panel calls this.
     */
    public static void startActivityWithData(Context context, CourseData courseData) {
        Intent i = new Intent();
        i.setClass(context, CourseLiveInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", courseData);
        i.putExtras(bundle);
        context.startActivity(i);
    }
}
