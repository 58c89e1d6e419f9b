/*
 * Shows the history of one training plan: the activity reads a PlanInfo from its launching intent,
 * fills a horizontal day strip from the plan's day details and lists the exercises recorded for
 * the selected day. startActivity packs the plan under the "data" key that readPlanFromIntent
 * reads back. initSavedState draws the header and loads the first day. Tapping another day clears
 * the list and then either shows a rest placeholder or asks CoursePresenter for that day's
 * exercises. The answer arrives in onResponseCourseExercise or onResponseCourseExerciseFail, which
 * fill the shared planItems list or show a no-data placeholder.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.HistoryPlanItemAdapter;
import com.cylalia.lib_core.adapter.PlanDayAdapter4;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.CourseResult;
import com.cylalia.lib_core.bean.course.CourseSearchResult;
import com.cylalia.lib_core.bean.course.PlanDetail;
import com.cylalia.lib_core.bean.course.PlanInfo;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.mvp.presenter.CoursePresenter;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.HealthDataView9;
import app.contract.ServerApiCallback;

import java.util.ArrayList;
import java.util.List;

public class CourseHistoryInfoActivity extends BaseBluetoothDataActivity<ServerApiCallback> implements HealthDataView9 {

    private ImageButton backButton;
    private ImageView headImage;
    private TextView titleView;
    private TextView descView;

    private RecyclerView weekRecycler;
    private PlanDayAdapter4 dayAdapter;
    private RecyclerView planItemRecycler;
    private RelativeLayout emptyLayout;
    private ImageView noDataImage;
    private TextView emptyDesc;
    private RadioButton stateRadio;

    private HistoryPlanItemAdapter planItemAdapter;
    /**
     * Backing list of planItemAdapter, changed in place: it is cleared on each day tap and
     * appended to in onResponseCourseExercise, and each change is followed by
     * notifyDataSetChanged.
     */
    private List planItems;

    /**
     * Days of the plan in strip order; the position reported by the day adapter indexes straight
     * into this list.
     */
    private List<PlanDetail> dayDetails;

    private PlanInfo planInfo;


    /**
     * Leaves planInfo null when there is no intent or no extras; initSavedState checks for that
     * before reading the plan.
     */
    private void readPlanFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            final Bundle bundle = intent.getExtras();
            if(bundle != null) {
                planInfo = bundle.getParcelable("data");
            }
        }
    }

    /**
     * Wraps the plan in a Bundle under "data", the same key readPlanFromIntent reads, so both
     * sides have to agree on it.
     */
    public static void startActivity(Context context, PlanInfo planInfo) {
        Intent tmpIntent = new Intent();

        Bundle tmpBundle = new Bundle();
        tmpBundle.putParcelable("data", planInfo);
        tmpIntent.putExtras(tmpBundle);

        tmpIntent.setClass(context, CourseHistoryInfoActivity.class);
        context.startActivity(tmpIntent);
    }

    /**
     * Binds the view fields that initSavedState writes to, so these lookups have to happen before
     * it runs. The back button is routed through this activity's onClick.
     */
    @Override
    protected void initData2() {
        backButton = (ImageButton) findViewById(R.id.ib_back);
        headImage = (ImageView) findViewById(R.id.iv_head_img);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_des);

        weekRecycler = (RecyclerView) findViewById(R.id.vp_week);
        planItemRecycler = (RecyclerView) findViewById(R.id.rcy_plan_item);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_data_empty);
        noDataImage = (ImageView) findViewById(R.id.iv_no_data);
        emptyDesc = (TextView) findViewById(R.id.tv_empty_des);
        stateRadio = (RadioButton) findViewById(R.id.rb_state);

        backButton.setOnClickListener(this);
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_history_info;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // planInfo has to be loaded first, because every branch below reads it.
        readPlanFromIntent();

        titleView.setText(R.string.app_21_day_plan);
        headImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.history_plan_backdrop));

        dayDetails = new ArrayList<>();
        // With no plan, dayDetails stays empty, so the strip is blank and the no-data placeholder
        // below is shown.
        if(planInfo != null) {
            // Takes the getPlanDetail list when it is present, otherwise falls back to
            // getPlanDetails.
            if(planInfo.getPlanDetail() != null) {
                dayDetails.addAll(planInfo.getPlanDetail());
            } else {
                dayDetails.addAll(planInfo.getPlanDetails());
            }

            // A status other than 1 shows the state radio and ends the range at the actual end.
            // Status 1 hides it and uses the planned end. In both cases a zero getStartTime
            // switches to the *Timestamp getters.
            if(planInfo.getPlanStatus() != 1) {
                stateRadio.setVisibility(View.VISIBLE);
                if(planInfo.getStartTime() == 0) {
                    // Millisecond values are divided by 1000 and turned into a seconds string
                    // before formatting. For example, 86,400,000 ms becomes "86400". The header
                    // then reads "start/end" in app_date_format.
                    descView.setText(DateUtils.formatTimestamp(planInfo.getStartTimestamp()/1000+"", getString(R.string.app_date_format))+"/"+DateUtils.formatTimestamp(planInfo.getActualEndTimestamp()/1000+"", getString(R.string.app_date_format)));
                } else {
                    descView.setText(DateUtils.formatTimestamp(planInfo.getStartTime()/1000+"", getString(R.string.app_date_format))+"/"+DateUtils.formatTimestamp(planInfo.getActualEndTime()/1000+"", getString(R.string.app_date_format)));
                }
            } else {
                stateRadio.setVisibility(View.GONE);
                if(planInfo.getStartTime() == 0) {
                    descView.setText(DateUtils.formatTimestamp(planInfo.getStartTimestamp()/1000+"", getString(R.string.app_date_format))+"/"+DateUtils.formatTimestamp(planInfo.getEndTimestamp()/1000+"", getString(R.string.app_date_format)));
                } else {
                    descView.setText(DateUtils.formatTimestamp(planInfo.getStartTime()/1000+"", getString(R.string.app_date_format))+"/"+DateUtils.formatTimestamp(planInfo.getEndTime()/1000+"", getString(R.string.app_date_format)));
                }
            }

        }

        weekRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        dayAdapter = new PlanDayAdapter4(context, dayDetails);
        weekRecycler.setAdapter(dayAdapter);
        dayAdapter.setOnItemClickListener(new PlanDayAdapter4.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Moves the highlight to the tapped day and rebinds the whole strip.
                dayAdapter.setSelectedPosition(position);
                dayAdapter.notifyDataSetChanged();
                if(dayDetails != null && dayDetails.size() > 0) {
                    PlanDetail data = dayDetails.get(position);
                    if(data.isOffDay()) {
                        // Drops the previous day's exercises so they are not left under the rest
                        // placeholder.
                        planItems.clear();
                        planItemAdapter.notifyDataSetChanged();
                        emptyLayout.setVisibility(View.VISIBLE);
                        noDataImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.rest_backdrop));
                        emptyDesc.setText(R.string.app_plan_rest);
                    } else {
                        // Cleared before querying because onResponseCourseExercise appends rather
                        // than replaces.
                        planItems.clear();
                        planItemAdapter.notifyDataSetChanged();
                        // query from the start of the day up to 23:59
                        presenter.queryCourseExercise(planInfo.getPlanId(), data.getDate(), data.getDate()+24*3600L*1000L-60000L);
                    }
                }
            }
        });

        // Created after the listener is registered, but before any day can be tapped or loaded.
        planItems = new ArrayList<>();

        planItemRecycler.setLayoutManager(new LinearLayoutManager(context));
        planItemAdapter = new HistoryPlanItemAdapter(context, planItems);
        planItemRecycler.setAdapter(planItemAdapter);

        // With no days there is nothing to query, so the wait placeholder is shown and the
        // first-day load is skipped.
        if(dayDetails.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            noDataImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.wait_backdrop));
            emptyDesc.setText(R.string.app_plan_no_data);
            return;
        }
        // Loads day 0 on open with the same rest/query split as the tap handler. For a day
        // starting at D ms, the query ends at D + 86,340,000 ms.
        PlanDetail data = dayDetails.get(0);
        if(data.isOffDay()) {
            emptyLayout.setVisibility(View.VISIBLE);
            noDataImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.rest_backdrop));
            emptyDesc.setText(R.string.app_plan_rest);
        } else {
            // query from the start of the day up to 23:59
            presenter.queryCourseExercise(planInfo.getPlanId(), data.getDate(), data.getDate()+24*3600L*1000L-60000L);
        }
    }

    /**
     * Dark status-bar text, plus a navigation bar in color_write with dark icons. This applies
     * because isImmersionEnabled returns true.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true)
                .navigationBarColor(R.color.color_write)
                .navigationBarDarkIcon(true);
        immersionBar.init();
    }

    @Override
    protected ServerApiCallback createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.ib_back) {
            finish();
        }
    }

    /**
     * Of this view contract's callbacks, only the course-exercise pair affects this screen; the
     * rest have empty bodies.
     */
    @Override
    public void onResponsePlanListSuccess(List data) {

    }

    @Override
    public void onResponsePlanListFail() {

    }

    @Override
    public void onResponseAddCoursePlanSuccess() {

    }

    @Override
    public void onResponseAddCoursePlanFail() {

    }

    @Override
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseEndPlanFail() {

    }

    @Override
    public void onResponseCourseInfoSuccess(PlanInfo planInfo) {

    }

    @Override
    public void onResponseCourseInfoFail() {

    }

    @Override
    public void onResponseReviseCoursePlanSuccess() {

    }

    @Override
    public void onResponseReviseCoursePlanFail() {

    }

    @Override
    public void onResponseCourseData(CourseResult result) {

    }

    @Override
    public void onResponseCourseDataFail() {

    }

    /**
     * A non-empty result is appended and the placeholder hidden (INVISIBLE keeps its space). An
     * empty result shows the wait placeholder, which also replaces a rest placeholder from an
     * earlier tap.
     */
    @Override
    public void onResponseCourseExercise(List data) {
        if(data.size() > 0) {
            planItems.addAll(data);
            planItemAdapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            noDataImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.wait_backdrop));
            emptyDesc.setText(R.string.app_plan_no_data);
        }
    }

    /**
     * Shows the same wait placeholder as an empty result; the list was already cleared when the
     * day was tapped.
     */
    @Override
    public void onResponseCourseExerciseFail() {
        emptyLayout.setVisibility(View.VISIBLE);
        noDataImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.wait_backdrop));
        emptyDesc.setText(R.string.app_plan_no_data);
    }

    @Override
    public void onResponseCourseSearch(CourseSearchResult courseSearchResult) {

    }

    @Override
    public void onResponseCourseSearchFail() {

    }

    @Override
    public void onResponseCourseInfo(CourseData courseData) {

    }

    @Override
    public void onResponseFreeTrainInfo(CourseData courseData) {

    }

    @Override
    public void onResponseActionData(WarmUpDetail actionDetail) {

    }

    @Override
    public void onResponseActionFail() {

    }

    @Override
    public void onResponseActionListData(ActionList actionList) {

    }

    @Override
    public void onResponseActionListFail() {

    }

    @Override
    public void onResponseCourseFail() {

    }

    @Override
    public void onResponseFreeTrainFail() {

    }
}
