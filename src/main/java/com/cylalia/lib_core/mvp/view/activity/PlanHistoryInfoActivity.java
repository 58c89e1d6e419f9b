/*
 * Shows one past training plan. The launch intent carries a plan id, the presenter is asked for
 * that plan's history, and onResponseHistoryPlanInfoData fills a header, a horizontal list of plan
 * days and a vertical list of the chosen day's items. The day-tap listener and the response
 * handler share planList and contentList and apply the same three-way rule: a day whose offDay is
 * "true" shows the rest backdrop, a day with no items shows the waiting backdrop, and otherwise
 * the empty view is hidden. initSavedState relies on the views found in initData2 already being
 * set.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.HistoryPlanItemAdapter;
import com.cylalia.lib_core.adapter.PlanDayAdapter3;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.HistoryPlan;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.PlanInfo;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.PlanPresenter;
import com.cylalia.lib_core.tool.ImageLoader;

import app.contract.SyncCallbackApi;
import app.contract.WearView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练方案历史详情
 */
public class PlanHistoryInfoActivity extends BaseBluetoothDataActivity<SyncCallbackApi> implements WearView2 {

    /**
     * Plan id read from the "id" extra. It stays 0 if there is no intent and becomes 1 if the
     * extra is absent.
     */
    private int planId;
    private ImageButton backButton;
    private ImageView headImage;
    private TextView titleView;
    private TextView desView;
    private RecyclerView weekRecycler;
    private PlanDayAdapter3 dayAdapter;
    private RecyclerView planItemRecycler;
    private RelativeLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyDesc;
    private HistoryPlanItemAdapter itemAdapter;
    /**
     * Cleared and refilled in place rather than reassigned, so the object given to
     * HistoryPlanItemAdapter at construction is the one whose contents change before each
     * notifyDataSetChanged.
     */
    private List contentList;
    /**
     * One PlanInfo per plan day; an index here is the same as a position in dayAdapter, which is
     * what onItemClick relies on.
     */
    private List<PlanInfo> planList;

    /**
     * 读取传入的方案 id
     */
    private void readPlanId() {
        Intent intent = getIntent();
        if (null != intent) {
            planId = intent.getIntExtra("id", 1);//默认 1
        }
    }


    /**
     * Launcher for this screen; the "id" key must match the one readPlanId reads.
     */
    public static void startActivity(Context context, int planId) {
        Intent intent = new Intent();
        intent.putExtra("id", planId);
        intent.setClass(context, PlanHistoryInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_history_info;
    }

    @Override
    protected void initData2() {
        backButton = findViewById(R.id.ib_back);
        headImage = findViewById(R.id.iv_head_img);
        titleView = findViewById(R.id.tv_title);
        desView = findViewById(R.id.tv_des);
        weekRecycler = findViewById(R.id.vp_week);
        planItemRecycler = findViewById(R.id.rcy_plan_item);
        emptyLayout = findViewById(R.id.rl_data_empty);
        emptyImage = findViewById(R.id.iv_no_data);
        emptyDesc = findViewById(R.id.tv_empty_des);

        // The activity itself is the listener, and onClick routes by view id.
        backButton.setOnClickListener(this);
    }


    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // The id must be read before the presenter query at the end of this method uses it.
        readPlanId();

        planList = new ArrayList<>();
        weekRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        dayAdapter = new PlanDayAdapter3(context,planList);
        weekRecycler.setAdapter(dayAdapter);

        // The listener is registered before contentList and itemAdapter exist below; it only
        // touches them when a day is tapped, which happens after this method has finished.
        dayAdapter.setOnItemClickListener(new PlanDayAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dayAdapter.setSelectedPosition(position);
                dayAdapter.notifyDataSetChanged();

                // Guards against tapping while no days have loaded. A position is taken to be a
                // valid index into planList.
                if (null != planList && planList.size() > 0) {
                    PlanInfo planInfo = planList.get(position);
                    if ("true".equals(planInfo.getOffDay())) {
                        // On a rest day any items left from the previously selected day are
                        // removed before the rest message is shown.
                        contentList.clear();
                        itemAdapter.notifyDataSetChanged();
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.rest_backdrop));

                        emptyDesc.setText(R.string.app_plan_rest);
                    } else {

                        contentList.clear();
                        contentList.addAll(planInfo.getContentList());
                        itemAdapter.notifyDataSetChanged();

                        if (contentList.size() > 0) {
                            // INVISIBLE hides the empty view but keeps its place in the layout.
                            emptyLayout.setVisibility(View.INVISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.wait_backdrop));

                            emptyDesc.setText(R.string.app_plan_no_data);
                        }
                    }
                }
            }
        });

        contentList = new ArrayList<>();
        planItemRecycler.setLayoutManager(new LinearLayoutManager(context));
        itemAdapter = new HistoryPlanItemAdapter(context,contentList);
        planItemRecycler.setAdapter(itemAdapter);

        // The query is issued last so that both adapters and their lists already exist when the
        // result arrives.
        presenter.queryHistoryPlanInfo(planId);
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;//沉浸式适配状态栏
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text, a navigation bar colored color_write with dark icons; none of it
        // takes effect until init() is called.
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_write)
                .navigationBarDarkIcon(true);

        immersionBar.init();
    }

    /**
     * 是否启用Toolbar
     */
    @Override
    public boolean isToolbarVisible() {
        return false;
    }


    @Override
    protected SyncCallbackApi createPresenter() {
        return new PlanPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the back button closes the screen.
        super.onClick(v);
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    /**
     * Of the WearView2 callbacks, only onResponseHistoryPlanInfoData does work in this screen;
     * this one and the other empty ones are no-ops.
     */
    @Override
    public void onResponseActionData(WarmUpDetail data, int times, boolean isSuccess) {

    }

    @Override
    public void onResponseCourseData(CourseData data, int mun, boolean isSuccess) {
    }

    @Override
    public void onResponsePlanInfoData(PlanDetail responseData) {

    }

    @Override
    public void onResponsePlanInfoFail() {

    }


    @Override
    public void onResponsePlanTimeSuccess() {

    }

    @Override
    public void onResponsePlanTimeFail() {

    }




    @Override
    public void onResponseHistoryPlanInfoData(PlanDetail responseData) {
        // A null response leaves the header and both lists as they were.
        if (null != responseData) {
            ImageLoader.getInstance(context).loadImage(responseData.getHeadImg(),headImage);
            titleView.setText(responseData.getTitle());
            // Week and day are turned into strings by concatenation with "" and used as the format
            // arguments; for example, week 4 and day 28 are passed as "4" and "28".
            desView.setText(getString(R.string.app_plan_des,"" + responseData.getWeek(),"" + responseData.getDay()));


            planList.clear();
            // Refills the shared list in place, so dayAdapter is redrawn with the new days without
            // being replaced.
            planList.addAll(responseData.getPlanList());
            dayAdapter.notifyDataSetChanged();

            if (null != planList && planList.size() > 0) {
                // Shows day 0's items, following the same steps as onItemClick(0) except that the
                // adapter's selected position is not changed here.
                PlanInfo planInfo = planList.get(0);
                // A day counts as a rest day only when getOffDay() is exactly the string "true".
                // Any other value, null included, falls through to the content branch.
                if ("true".equals(planInfo.getOffDay())) {
                    contentList.clear();
                    itemAdapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.rest_backdrop));

                    emptyDesc.setText(R.string.app_plan_rest);
                } else {

                    contentList.clear();
                    contentList.addAll(planInfo.getContentList());
                    itemAdapter.notifyDataSetChanged();

                    if (contentList.size() > 0) {
                        emptyLayout.setVisibility(View.INVISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.wait_backdrop));

                        emptyDesc.setText(R.string.app_plan_no_data);
                    }
                }
            }
        }
    }

    /**
     * A failed query is ignored; the screen keeps its initial, unfilled state.
     */
    @Override
    public void onResponseHistoryPlanInfoFail() {

    }

    @Override
    public void onResponseJoinPlanSuccess(int review) {

    }

    @Override
    public void onResponseJoinPlanFail() {

    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo data) {

    }

    @Override
    public void onResponseMusicInfoFail() {

    }

    @Override
    public void onResponsePlanExtraData(List extraList) {

    }

    @Override
    public void onResponsePlanExtraFail() {

    }

    @Override
    public void onResponseCourseFail() {

    }

    @Override
    public void onResponseActionFail() {

    }

    @Override
    public void onResponseCurrentPlanData(List responseData) {

    }

    @Override
    public void onResponseCurrentPlanFail() {

    }

    @Override
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseEndPlanFail() {

    }

    @Override
    public void onResponsePlanHistoryFail() {
    }

    @Override
    public void onResponsePlanHistoryData(HistoryPlan plan) {

    }
}
