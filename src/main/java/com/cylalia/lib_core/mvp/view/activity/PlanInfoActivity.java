/*
 * Shows one training plan handed over in the launching Intent: a header image and text, a strip of
 * day numbers, and the course or action items for the chosen day. initData2 finds the views and
 * binds the tab listeners, and initSavedState then reads the PlanDetail extra and fills all three
 * lists. The page's two radio groups and the ScrollView keep each other in step: a tab click
 * scrolls the page, and a scroll re-checks the tabs with the listeners briefly removed. Tapping an
 * item asks the presenter for a course or an action, and the matching response callback hides the
 * loading indicator and opens the detail screen. onResume chooses between the join and VIP
 * buttons.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.PlanDayAdapter;
import com.cylalia.lib_core.adapter.PlanDetailsAdapter;
import com.cylalia.lib_core.adapter.PlanItemAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.http.bean.HistoryPlan;
import com.cylalia.lib_core.http.bean.PlanContent;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.PlanInfo;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.PlanPresenter;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageLoader;

import app.contract.SyncCallbackApi;
import app.contract.WearView2;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:课程计划信息
 */
public class PlanInfoActivity extends BaseBluetoothDataActivity<SyncCallbackApi> implements WearView2 {
    /**
     * Log tag used by the response callbacks.
     */
    private final String tag = PlanInfoActivity.class.getSimpleName();

    private ImageButton backButton;
    private ImageButton backButton2;
    private TextView toolbarTitle4;
    private ScrollView scrollView;
    private ImageView headImage;
    private TextView titleText;
    private TextView descText;
    private RadioGroup tabGroup1;
    private RadioButton tab1Button;
    private RadioButton tab2Button;
    private RecyclerView detailsRecycler;
    private PlanDetailsAdapter detailsAdapter;
    private TextView weekDesText;
    private RecyclerView weekRecycler;
    private PlanDayAdapter dayAdapter;
    private RecyclerView itemRecycler;
    private PlanItemAdapter itemAdapter;
    private RelativeLayout emptyLayout;
    private Button vipButton;
    private Button joinButton;
    private RadioGroup tabGroup2;
    private RadioButton tab3Button;
    private RadioButton tab4Button;
    private RelativeLayout headLayout;

    /**
     * Fed to PlanDetailsAdapter, and its size sets scrollMax.
     */
    private List introImgList;//图片
    /**
     * Day numbers 1..total shown in the horizontal strip.
     */
    private List dayList;
    /**
     * Items of the currently selected day; it is cleared and refilled in place, then itemAdapter
     * is notified.
     */
    private List contentList;
    private PlanDetail planDetail;
    /**
     * Last tapped item; onResponseActionData reads its playing time and action counts, so it is
     * set before the query is sent.
     */
    private PlanContent selectedContent;

    /**
     * Scroll y in pixels past which the head layout with the second tab group is shown.
     */
    private float tabOffset = AppUtils.dipToPixels(156.0F);
    /**
     * Scroll y that the first tab jumps to.
     */
    private float headerOffset = AppUtils.dipToPixels(166.0F);
    /**
     * Scroll y that splits the two tabs; this start value is replaced in initSavedState once the
     * image count is known.
     */
    private float scrollMax = AppUtils.dipToPixels(400.0F);

    @Override
    protected SyncCallbackApi createPresenter() {
        return new PlanPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_info;
    }

    @Override
    protected void initData2() {
        backButton = (ImageButton) findViewById(R.id.ib_back);
        backButton2 = (ImageButton) findViewById(R.id.ib_back2);
        toolbarTitle4 = (TextView) findViewById(R.id.tv_toolbar2);
        scrollView = (ScrollView) findViewById(R.id.sv_info);
        headImage = (ImageView) findViewById(R.id.iv_head_img);
        titleText = (TextView) findViewById(R.id.tv_title);
        descText = (TextView) findViewById(R.id.tv_des);

        tabGroup1 = (RadioGroup) findViewById(R.id.rg_type1);
        tab1Button = (RadioButton) findViewById(R.id.rb_type1);
        tab2Button = (RadioButton) findViewById(R.id.rb_type2);

        detailsRecycler = (RecyclerView) findViewById(R.id.rcy_details);

        weekDesText = (TextView) findViewById(R.id.tv_plan_week_des);
        weekRecycler = (RecyclerView) findViewById(R.id.vp_week);
        itemRecycler = (RecyclerView) findViewById(R.id.rcy_plan_item);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_data_empty);

        vipButton = (Button) findViewById(R.id.btn_vip);
        joinButton = (Button) findViewById(R.id.btn_join);

        headLayout = (RelativeLayout) findViewById(R.id.rl_head);
        tabGroup2 = (RadioGroup) findViewById(R.id.rg_type2);
        tab3Button = (RadioButton) findViewById(R.id.rb_type3);
        tab4Button = (RadioButton) findViewById(R.id.rb_type4);

        backButton.setOnClickListener(this);
        backButton2.setOnClickListener(this);
        vipButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);

        // Both groups start on their first tab, and this is set before the listeners are bound, so
        // no scroll happens at start.
        tab1Button.setChecked(true);
        tab3Button.setChecked(true);

        bindTabListeners();
    }

    /**
     * Both groups act alike: the first tab scrolls to headerOffset and the second to scrollMax, so
     * either group can drive the page.
     */
    private void bindTabListeners() {
        tabGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_type1) {
                    scrollView.scrollTo(0, (int) headerOffset);
                } else {
                    scrollView.scrollTo(0, (int) scrollMax);
                }
            }
        });
        tabGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_type3) {
                    scrollView.scrollTo(0, (int) headerOffset);
                } else {
                    scrollView.scrollTo(0, (int) scrollMax);
                }
            }
        });
    }

    /**
     * Removing the listeners lets the scroll handler change checked states without those changes
     * calling scrollTo again.
     */
    private void unbindTabListeners() {
        tabGroup1.setOnCheckedChangeListener(null);
        tabGroup2.setOnCheckedChangeListener(null);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Without a PlanDetail extra everything below except the scroll listener is skipped, and
        // the lists stay empty.
        loadPlanFromIntent();
        if (planDetail != null) {
            int week = planDetail.getWeek();
            int day = planDetail.getDay();
            // total counts training days and remain counts rest days; e.g. week 4 and day 3 give
            // total 12 and remain 4 × 4 = 16.
            int total = week * day;
            int remain = week * (7 - day);
            ImageLoader.getInstance(context).loadImage(planDetail.getHeadImg(), headImage);
            titleText.setText(planDetail.getTitle());
            toolbarTitle4.setText(planDetail.getTitle());
            // Week and day are passed as strings to fill the format arguments of the resource
            // text.
            descText.setText(getString(R.string.app_plan_des, ""+planDetail.getWeek(),""+planDetail.getDay()));
            weekDesText.setText(getString(R.string.app_plan_week_des, ""+planDetail.getWeek(),""+total,""+remain));
            introImgList = planDetail.getIntroduceImgList();
            // Vertical scrolling is turned off so the list lays out at full height and the outer
            // ScrollView does all scrolling.
            detailsRecycler.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            detailsAdapter = new PlanDetailsAdapter(context, introImgList);
            detailsRecycler.setAdapter(detailsAdapter);
            // Places the tab boundary 0.4 of an image short of the last 360 dp image; e.g. 3
            // images give headerOffset + 2.6 × 360 dp in pixels.
            scrollMax = headerOffset + (introImgList.size() - 0.4f) * AppUtils.dipToPixels(360.0F);
            dayList = new ArrayList();
            // Day numbers run from 1 to total; e.g. total 12 gives 1..12.
            for (int index = 0; index < total; index++) {
                dayList.add(index + 1);
            }
            weekRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            dayAdapter = new PlanDayAdapter(context, dayList);
            weekRecycler.setAdapter(dayAdapter);
            // A day tap marks that day selected and loads the plan entry at the same position.
            dayAdapter.setOnItemClickListener(new PlanDayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    dayAdapter.setSelectedPosition(position);
                    dayAdapter.notifyDataSetChanged();
                    if (planDetail != null) {
                        List<PlanInfo> list = planDetail.getPlanList();
                        if (list != null) {
                            // Clearing first means a day with no content shows an empty list and
                            // the empty layout, not the previous day's items.
                            contentList.clear();
                            // Positions are taken straight as plan list indexes, so the plan list
                            // needs an entry for each of the total days.
                            PlanInfo info = list.get(position);
                            List<PlanContent> contents = info.getContentList();
                            if (contents != null && contents.size() > 0) {
                                contentList.addAll(contents);
                                emptyLayout.setVisibility(View.INVISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            // itemAdapter is assigned later in this method, but a tap can only
                            // come after this method has finished.
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            // Created after the day listener is set up but before any tap can reach it.
            contentList = new ArrayList();
            List<PlanInfo> list = planDetail.getPlanList();
            // Fills the first day's items at start; when that day has none, the empty layout keeps
            // its layout-file visibility.
            if (list != null && list.size() > 0) {
                PlanInfo info = list.get(0);
                List<PlanContent> contents = info.getContentList();
                if (contents != null && contents.size() > 0) {
                    contentList.addAll(contents);
                    emptyLayout.setVisibility(View.INVISIBLE);
                }
            }
            itemRecycler.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            itemAdapter = new PlanItemAdapter(context, contentList, true);
            itemRecycler.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener(new PlanItemAdapter.PlanItemClickListener() {
                @Override
                public void onItemClick(int position, boolean isLocked) {
                    // Ignores positions past the current list, which may have been refilled since
                    // the row was drawn.
                    if (contentList != null && position < contentList.size()) {
                        selectedContent = (PlanContent) contentList.get(position);
                        if (selectedContent != null) {
                            int type = selectedContent.getType();
                            // Type 1 queries a course and type 2 an action, both with index 0 and
                            // the row's lock flag; other types do nothing and show no loading.
                            switch (type) {
                                case 1:
                                    showLoading();
                                    presenter.queryCourse(selectedContent.getId(), 0, isLocked);
                                    break;
                                case 2:
                                    showLoading();
                                    presenter.queryAction(selectedContent.getId(), 0, isLocked);
                                    break;
                            }
                        }

                    }

                }
            });
        }

        // Shows the head layout once the page scrolls past tabOffset and re-checks the tabs
        // according to which side of scrollMax the page is on.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int nowx, int nowy, int oldx, int oldy) {
                if (nowy > tabOffset) {
                    if (headLayout.getVisibility() == View.INVISIBLE) {
                        headLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (headLayout.getVisibility() == View.VISIBLE) {
                        headLayout.setVisibility(View.INVISIBLE);
                    }
                }
                // Checked states change only when the side differs from the one shown, which
                // tab3Button tracks.
                if (nowy < (int) scrollMax) {
                    if (!tab3Button.isChecked()) {
                        // Listeners are unbound around setChecked so the tab change cannot scroll
                        // the page while the user is scrolling it.
                        unbindTabListeners();
                        tab1Button.setChecked(true);
                        tab2Button.setChecked(false);
                        tab3Button.setChecked(true);
                        tab4Button.setChecked(false);
                        bindTabListeners();
                    }
                } else {
                    if (tab3Button.isChecked()) {
                        unbindTabListeners();
                        tab1Button.setChecked(false);
                        tab2Button.setChecked(true);
                        tab3Button.setChecked(false);
                        tab4Button.setChecked(true);
                        bindTabListeners();
                    }
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen tied to PlanWeekActivity.requestCode returns RESULT_OK, this screen
        // closes as well.
        if (requestCode == PlanWeekActivity.requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Leaves planDetail null when there is no Intent or no extras.
     */
    private void loadPlanFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                planDetail = bundle.getParcelable("data");
            }
        }
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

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
    public boolean isToolbarVisible() {
        return false;
    }

    /**
     * Stores the plan under the "data" key that loadPlanFromIntent reads back.
     */
    public static void startActivity(Context context, PlanDetail planDetail) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", planDetail);
        intent.putExtras(bundle);
        intent.setClass(context, PlanInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Both back buttons close the screen; join opens PlanWeekActivity with this activity as
        // the context.
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.ib_back2) {
            finish();
        } else if (id == R.id.btn_vip) {
            AppRouter.getInstance().startVipActivity(context);
        } else if (id == R.id.btn_join) {
            PlanWeekActivity.startActivity(this, planDetail);
        }
    }

    /**
     * Ends the loading indicator that an item tap started.
     */
    @Override
    public void onResponseActionFail() {
        hideLoading();
    }

    @Override
    public void onResponsePlanInfoData(PlanDetail data) {
        // Only logs; this screen takes its plan from the Intent, not from this callback.
        Logger.logInfo(tag, "onResponsePlanInfoData" + data.toString());
    }

    @Override
    public void onResponsePlanInfoFail() {
        Logger.logInfo(tag, "onResponsePlanInfoFail");
    }

    /**
     * This callback and those that follow up to onResponseHistoryPlanInfoFail are left empty,
     * since this screen sends none of those requests.
     */
    @Override
    public void onResponseCurrentPlanData(List data) {

    }

    @Override
    public void onResponseCurrentPlanFail() {

    }

    @Override
    public void onResponsePlanTimeSuccess() {

    }

    @Override
    public void onResponsePlanTimeFail() {

    }

    @Override
    public void onResponsePlanHistoryData(HistoryPlan data) {

    }

    @Override
    public void onResponsePlanHistoryFail() {

    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo data) {

    }

    @Override
    public void onResponseMusicInfoFail() {

    }

    @Override
    public void onResponsePlanExtraData(List data) {

    }

    @Override
    public void onResponsePlanExtraFail() {

    }

    @Override
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseEndPlanFail() {

    }

    @Override
    public void onResponseJoinPlanSuccess(int id) {
    }

    @Override
    public void onResponseJoinPlanFail() {

    }

    @Override
    public void onResponseHistoryPlanInfoData(PlanDetail data) {

    }

    @Override
    public void onResponseHistoryPlanInfoFail() {

    }

    /**
     * Tags the course with this plan's id before opening the course screen with the row's lock
     * flag.
     */
    @Override
    public void onResponseCourseData(CourseData data, int index, boolean lock) {
        hideLoading();
        data.setPlanId(planDetail.getPlanId());
        CourseInfoActivity.startCourseInfo(context, data, lock, 6);
    }

    @Override
    public void onResponseCourseFail() {
        hideLoading();
    }

    @Override
    public void onResponseActionData(WarmUpDetail data, int index, boolean lock) {
        hideLoading();
        // Copies the tapped item's totals onto the action before its duration is worked out below.
        if (selectedContent != null) {
            data.setTotalPlayingTime(selectedContent.getTotalPlayingTime());
            data.setTotalActionCounts(selectedContent.getTotalActionCounts());
        }
        CourseData courseData = new CourseData();
        courseData.setPlanId(planDetail.getPlanId());
        List<WarmUpDetail> warmUpDetails = new ArrayList<>();
        warmUpDetails.add(data);
        courseData.setWarmUpDetail(warmUpDetails);
        courseData.setCourseTitle(data.getActionTitle());
        courseData.setCal(data.getCal());
        // Count-based actions last actionDuration × totalActionCounts, e.g. 5 × 12 = 60, and that
        // value also replaces totalPlayingTime; other types keep totalPlayingTime.
        if (data.getActionType() != null && data.getActionType().equals("count")) {
            courseData.setCourseDuration(data.getActionDuration() * data.getTotalActionCounts());
            data.setTotalPlayingTime(data.getActionDuration() * data.getTotalActionCounts());
        } else {
            courseData.setCourseDuration(data.getTotalPlayingTime());
        }
        Logger.logInfo(tag, courseData.toString());
        ActionInfoActivity2.startActivity(context, courseData, lock);

    }

    /**
     * Rechecked on each resume, so returning from the VIP screen can swap the buttons; free plans
     * and VIP users get join, others get VIP.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (planDetail == null) {
            return;
        }
        boolean free = planDetail.isFree();
        if (free) {
            joinButton.setVisibility(View.VISIBLE);
            vipButton.setVisibility(View.INVISIBLE);
        } else {
            if (UserOperationManager.get().isVip()) {
                joinButton.setVisibility(View.VISIBLE);
                vipButton.setVisibility(View.INVISIBLE);
            } else {
                joinButton.setVisibility(View.INVISIBLE);
                vipButton.setVisibility(View.VISIBLE);
            }
        }

    }
}
