/*
 * Shows one training plan passed in through the Intent: a header image and title, a week and day
 * summary, a list of introduction images, a horizontal strip of days, and the items for the
 * selected day. initSavedState reads the PlanDetail, picks the day whose date is today, and builds
 * the adapters. It uses the views found in initData2, so it must run after that method. A scroll
 * listener shows or hides the compact header and keeps two tab groups in step with the scroll
 * position, while the tab listeners scroll the page to the introduction or the schedule. Tapping a
 * day item (actionType 0) or the start button (actionType 1) asks the presenter for course, action
 * or sleep music data, and the matching onResponse callbacks hide the loading view and open the
 * next screen.
 */
package com.cylalia.lib_core.mvp.view.activity;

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
import com.cylalia.lib_core.adapter.PlanDayAdapter2;
import com.cylalia.lib_core.adapter.PlanDetailsAdapter;
import com.cylalia.lib_core.adapter.PlanItemAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.AutoPlay;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.HistoryPlan;
import com.cylalia.lib_core.http.bean.PlanContent;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.PlanInfo;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.PlanPresenter;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.CustomPopupWindow;

import app.contract.SyncCallbackApi;
import app.contract.WearView2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlanDetailActivity extends BaseBluetoothDataActivity<SyncCallbackApi> implements WearView2 {
    private final String TAG = PlanDetailActivity.class.getSimpleName();

    private ImageButton backButton;
    private ImageButton toolbarBackButton;
    private ImageButton moreButton;
    private ImageButton toolbarMoreButton;
    private TextView toolbarTitle;

    private RelativeLayout headLayout;

    private ScrollView infoScrollView;
    private ImageView headImage;
    private TextView titleView;
    private TextView descView;

    private RadioGroup typeGroup1;
    private RadioButton typeRadio1, typeRadio2;
    private RecyclerView detailsRecycler;
    private PlanDetailsAdapter detailsAdapter;

    private RecyclerView weekRecycler;
    private PlanDayAdapter2 dayAdapter;
    /**
     * Days of the plan, in the order returned by PlanDetail.getPlanList; selectedIndex indexes
     * into this list.
     */
    private List<PlanInfo> planInfos;

    private RecyclerView itemRecycler;
    private RelativeLayout emptyLayout;
    private PlanItemAdapter itemAdapter;
    /**
     * Backs itemAdapter and is changed in place with clear and addAll, so the adapter keeps the
     * same list reference when another day is picked.
     */
    private List<PlanContent> dayContents;

    private RadioGroup typeGroup2;
    private RadioButton typeRadio3, typeRadio4;
    private Button startTrainButton;

    /**
     * Scroll distance past which the compact header layout becomes visible.
     */
    private float headerThreshold = AppUtils.dipToPixels(156.0F);
    /**
     * Scroll Y used for the first tab in each group.
     */
    private float introOffset = AppUtils.dipToPixels(166.0F);
    /**
     * Scroll Y where the schedule begins; initSavedState recalculates it from the number of
     * introduction images when a plan is present.
     */
    private float introEnd = AppUtils.dipToPixels(400.0F);

    private CustomPopupWindow moreWindow;
    private PlanDetail planDetail;
    private List introImages;
    /**
     * Index of today's day in planInfos; stays 0 when no day's date matches today.
     */
    private int selectedIndex = 0;
    /**
     * The last list item tapped; onResponseActionData reads its totals for actionType 0 responses.
     */
    private PlanContent selectedContent;
    /**
     * Content list of the selected day, captured by the start button and handed to AutoPlay when a
     * response arrives with actionType 1.
     */
    private List selectedContents;

    /**
     * Finds the views and wires the clicks. The first option in each tab group is checked before
     * bindRadioListeners runs, so the initial check does not trigger a scroll.
     */
    @Override
    protected void initData2() {
        backButton = findViewById(R.id.ib_back);
        toolbarBackButton = findViewById(R.id.ib_back2);
        moreButton = findViewById(R.id.ib_more);
        toolbarMoreButton = findViewById(R.id.ib_more2);
        toolbarTitle = findViewById(R.id.tv_toolbar2);
        infoScrollView = findViewById(R.id.sv_info);
        headImage = findViewById(R.id.iv_head_img);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_des);
        typeGroup1 = findViewById(R.id.rg_type1);
        typeRadio1 = findViewById(R.id.rb_type1);
        typeRadio2 = findViewById(R.id.rb_type2);
        detailsRecycler = findViewById(R.id.rcy_details);
        weekRecycler = findViewById(R.id.vp_week);
        itemRecycler = findViewById(R.id.rcy_plan_item);
        emptyLayout = findViewById(R.id.rl_data_empty);
        headLayout = findViewById(R.id.rl_head);
        typeGroup2 = findViewById(R.id.rg_type2);
        typeRadio3 = findViewById(R.id.rb_type3);
        typeRadio4 = findViewById(R.id.rb_type4);
        startTrainButton = findViewById(R.id.btn_start_train);

        backButton.setOnClickListener(this);
        toolbarBackButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        toolbarMoreButton.setOnClickListener(this);
        startTrainButton.setOnClickListener(this);

        typeRadio1.setChecked(true);
        typeRadio3.setChecked(true);

        bindRadioListeners();
    }

    /**
     * Wires the two rows of the more popup. Each row dismisses the popup before acting; the delete
     * row shows loading and asks the presenter to end the plan, and the result comes back in
     * onResponseEndPlanSuccess or onResponseEndPlanFail.
     */
    private void bindPopupClicks(View popupView, int layoutResId) {
        RelativeLayout clockLayout = popupView.findViewById(R.id.rl_clock);
        RelativeLayout deleteLayout = popupView.findViewById(R.id.rl_delete);

        clockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreWindow.dismiss();
                PlanClockActivity2.startActivity(PlanDetailActivity.this, planDetail);
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreWindow.dismiss();
                showLoading();
                presenter.endPlan(planDetail.getPlanId());
            }
        });
    }

    /**
     * Both groups behave the same way: their first option scrolls to introOffset and any other
     * option scrolls to introEnd.
     */
    private void bindRadioListeners() {
        typeGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_type1) {
                    infoScrollView.scrollTo(0, (int) introOffset);
                } else {
                    infoScrollView.scrollTo(0, (int) introEnd);
                }
            }
        });
        typeGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_type3) {
                    infoScrollView.scrollTo(0, (int) introOffset);
                } else {
                    infoScrollView.scrollTo(0, (int) introEnd);
                }
            }
        });
    }

    /**
     * Returns early while a popup is showing, so repeated taps do not stack popups; otherwise it
     * builds a new popup and drops it below the button that was pressed.
     */
    private void showMorePopup(View anchorView) {
        if (moreWindow != null && moreWindow.isShowing()) {
            return;
        }
        moreWindow = new CustomPopupWindow.PopupBuilder(context)
                .setBackgroundAlpha(1f)
                .setLayoutResource(R.layout.view_plan_pop)
                .setAnimationStyle(R.style.Pop_Anim_Down)
                .setChildViewCallback(new CustomPopupWindow.ChildViewCallback() {
                    @Override
                    public void getChildView(View popupView, int layoutResId) {
                        bindPopupClicks(popupView, layoutResId);
                    }
                })
                .setTouchable(true)
                .build();
        moreWindow.showAsDropDown(anchorView);
    }

    /**
     * Detached while the scroll listener checks buttons in code, so those checks do not call
     * scrollTo and move the page again.
     */
    private void removeRadioListeners() {
        typeGroup1.setOnCheckedChangeListener(null);
        typeGroup2.setOnCheckedChangeListener(null);
    }

    /**
     * Leaves planDetail null when there is no Intent or no extras; initSavedState then skips all
     * plan setup.
     */
    private void readPlanFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                planDetail = (PlanDetail) extras.getParcelable("data");
            }
        }
    }

    /**
     * Stores the detail under the key "data", the same key readPlanFromIntent reads.
     */
    public static void startActivity(Context context, PlanDetail detail) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", detail);
        intent.putExtras(bundle);
        intent.setClass(context, PlanDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * The presenter gets this activity as its view, so its results arrive in the onResponse
     * callbacks below.
     */
    @Override
    protected SyncCallbackApi createPresenter() {
        return new PlanPresenter(this);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Both back buttons close the screen, and each more button anchors the popup to itself.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.ib_back2) {
            finish();
        } else if (id == R.id.ib_more) {
            showMorePopup(moreButton);
        } else if (id == R.id.ib_more2) {
            showMorePopup(toolbarMoreButton);
        } else if (id == R.id.btn_start_train) {
            // Starts the selected day from its first content item. Type 1 asks for a course, type
            // 2 for an action, and any other type for sleep music. actionType 1 sends the response
            // to the playback branch.
            if (planInfos != null && selectedIndex < planInfos.size()) {
                PlanInfo planInfo = planInfos.get(selectedIndex);
                if (planInfo != null) {
                    selectedContents = planInfo.getContentList();
                    if (selectedContents != null && selectedContents.size() > 0) {
                        PlanContent firstContent = (PlanContent) selectedContents.get(0);
                        if (firstContent != null) {
                            int type = firstContent.getType();
                            if (type == 1) {
                                showLoading();
                                presenter.queryCourse(firstContent.getId(), 1, false);
                            } else if (type == 2) {
                                showLoading();
                                presenter.queryAction(firstContent.getId(), 1, false);
                            } else {
                                showLoading();
                                presenter.querySleepMusicInfo(firstContent.getId());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The plan info, history, current plan, extra, join and time callbacks come from WearView2,
     * and this screen takes no action on them.
     */
    @Override
    public void onResponsePlanInfoData(PlanDetail data) {
    }

    @Override
    public void onResponsePlanInfoFail() {
    }

    @Override
    public void onResponsePlanHistoryData(HistoryPlan data) {
    }

    @Override
    public void onResponsePlanHistoryFail() {
    }

    /**
     * Tags the music data with this plan's id and title before opening the player; planDetail must
     * already be set.
     */
    @Override
    public void onResponseMusicInfoData(final SleepMusicInfo data) {
        hideLoading();
        data.setPlanId(planDetail.getPlanId());
        data.setPlanTitle(planDetail.getTitle());
        SleepMusicPlayActivity.startActivity(context, data, true);
    }

    @Override
    public void onResponseMusicInfoFail() {
        hideLoading();
    }

    /**
     * actionType 0 comes from a list tap and opens the course info screen with source 6. Any other
     * value stores an AutoPlay holding the day's contents and opens the player directly.
     */
    @Override
    public void onResponseCourseData(CourseData data, int actionType, boolean isReTrain) {
        hideLoading();
        data.setPlanId(planDetail.getPlanId());
        if (actionType == 0) {
            CourseInfoActivity.startCourseInfo(context, data, isReTrain, 6);
        } else {
            AutoPlay autoPlay = new AutoPlay();
            autoPlay.setContentList(selectedContents);
            UserOperationManager.get().setAutoPlay(autoPlay);
            CoursePlayActivity.startActivity(context, data, 6);
        }
    }

    @Override
    public void onResponseCourseFail() {
        hideLoading();
    }

    /**
     * Wraps the single action in a CourseData so the info and player screens can handle it like a
     * course.
     */
    @Override
    public void onResponseActionData(WarmUpDetail data1, int actionType, boolean isReTrain) {
        hideLoading();
        // selectedContent is set only by list item taps, so only their responses (actionType 0)
        // apply its totals. Otherwise the totals from the response stay as received.
        if (actionType == 0 && selectedContent != null) {
            data1.setTotalPlayingTime(selectedContent.getTotalPlayingTime());
            data1.setTotalActionCounts(selectedContent.getTotalActionCounts());
        }
        CourseData data = new CourseData();
        data.setPlanId(planDetail.getPlanId());
        List<WarmUpDetail> actionDetailList = new ArrayList<WarmUpDetail>();
        actionDetailList.add(data1);
        data.setWarmUpDetail(actionDetailList);
        data.setCourseTitle(data1.getActionTitle());
        data.setCal(data1.getCal());
        // For "count" actions the duration is the per-count duration times the count, for example
        // 5 × 12 = 60. It is also written back into the action; other action types use the total
        // playing time as it stands.
        if (data1.getActionType() != null && data1.getActionType().equals("count")) {
            data.setCourseDuration(data1.getActionDuration() * data1.getTotalActionCounts());
            data1.setTotalPlayingTime(data1.getActionDuration() * data1.getTotalActionCounts());
        } else {
            data.setCourseDuration(data1.getTotalPlayingTime());
        }
        Logger.logInfo(TAG, data.toString());
        // A list tap opens the action info screen; the start button stores AutoPlay and plays with
        // source 3.
        if (actionType == 0) {
            ActionInfoActivity2.startActivity(context, data, isReTrain);
        } else {
            AutoPlay autoPlay = new AutoPlay();
            autoPlay.setContentList(selectedContents);
            UserOperationManager.get().setAutoPlay(autoPlay);
            CoursePlayActivity.startActivity(context, data, 3);
        }
    }

    @Override
    public void onResponseActionFail() {
        hideLoading();
    }

    @Override
    public void onResponseCurrentPlanData(List data) {
    }

    @Override
    public void onResponseCurrentPlanFail() {
    }

    @Override
    public void onResponseHistoryPlanInfoData(PlanDetail data) {
    }

    @Override
    public void onResponseHistoryPlanInfoFail() {
    }

    @Override
    public void onResponsePlanExtraData(List data) {
    }

    @Override
    public void onResponsePlanExtraFail() {
    }

    /**
     * Closing the screen after the plan ends returns the user to the previous screen.
     */
    @Override
    public void onResponseEndPlanSuccess() {
        hideLoading();
        finish();
    }

    @Override
    public void onResponseEndPlanFail() {
        hideLoading();
        showToast(getString(R.string.app_end_plan_fail));
    }

    @Override
    public void onResponseJoinPlanSuccess(int planId) {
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
    protected int getLayoutId() {
        return R.layout.activity_plan_detail;
    }

    /**
     * Fills the header, introduction list, day strip and item list from the plan. It then installs
     * the scroll listener, whether or not a plan was found.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        readPlanFromIntent();
        if (planDetail != null) {
            ImageLoader.getInstance(context).loadImage(planDetail.getHeadImg(), headImage);
            titleView.setText(planDetail.getTitle());
            toolbarTitle.setText(planDetail.getTitle());

            // The week and day counts are turned into strings and formatted into the description
            // resource.
            String daysText = getString(R.string.app_plan_des, "" + planDetail.getWeek(), "" + planDetail.getDay());
            descView.setText(daysText);

            introImages = planDetail.getIntroduceImgList();
            // Vertical scrolling is turned off so the outer ScrollView does the scrolling for this
            // list.
            detailsRecycler.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            detailsAdapter = new PlanDetailsAdapter(context, introImages);
            detailsRecycler.setAdapter(detailsAdapter);

            // Scroll position where the introduction images end and the schedule begins
            introEnd = (introImages.size() - 0.4f) * AppUtils.dipToPixels(360.0F);
            // With three images, (3 − 0.4) × 360dp = 936dp, and adding the 166dp offset gives
            // 1102dp.
            introEnd += introOffset;
            // Today's date is formatted and parsed back to seconds, then converted to
            // milliseconds, so it can be compared with each day's date after the same conversion.
            long todayTimestamp = DateUtils.parseToSeconds(DateUtils.formatDate(new Date())) * 1000L;
            weekRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            planInfos = planDetail.getPlanList();
            if (planInfos != null) {
                for (int i = 0; i < planInfos.size(); i++) {
                    PlanInfo planInfo = planInfos.get(i);
                    // Each day's millisecond date goes through the same seconds, format and parse
                    // steps, so both sides use the same form; the first match wins because of the
                    // break.
                    if (todayTimestamp == DateUtils.parseToSeconds(DateUtils.formatSeconds("" + planInfo.getDate() / 1000L)) * 1000L) {
                        selectedIndex = i;
                        // A day is a rest day only when getOffDay is the string "true"; rest days
                        // disable the start button and show the rest label.
                        if (!"true".equals(planInfo.getOffDay())) {
                            startTrainButton.setEnabled(true);
                            startTrainButton.setText(R.string.app_start_train);
                        } else {
                            startTrainButton.setEnabled(false);
                            startTrainButton.setText(R.string.app_today_rest);
                        }
                        break;
                    }
                }
            }
            dayAdapter = new PlanDayAdapter2(context, planInfos);
            dayAdapter.setSelectedPosition(selectedIndex);
            weekRecycler.setAdapter(dayAdapter);
            dayAdapter.setOnItemClickListener(new PlanDayAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    dayAdapter.setSelectedPosition(position);
                    dayAdapter.notifyDataSetChanged();
                    if (planInfos != null && planInfos.size() > 0) {
                        PlanInfo planInfo = planInfos.get(position);
                        long todayTimestamp = DateUtils.parseToSeconds(DateUtils.formatDate(new Date())) * 1000L;
                        if (planInfo != null) {
                            if ("true".equals(planInfo.getOffDay())) {
                                dayContents.clear();
                                itemAdapter.notifyDataSetChanged();
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (DateUtils.parseToSeconds(DateUtils.formatSeconds("" + planInfo.getDate() / 1000L)) * 1000L == todayTimestamp) {
                                    itemAdapter.setLocked(false);
                                } else {
                                    itemAdapter.setLocked(true);
                                }
                                dayContents.clear();
                                dayContents.addAll(planInfo.getContentList());
                                itemAdapter.notifyDataSetChanged();
                                if (dayContents.size() > 0) {
                                    emptyLayout.setVisibility(View.INVISIBLE);
                                } else {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // The empty view is only hidden here when the selected day has contents; otherwise it
            // keeps its state from the layout.
            dayContents = new ArrayList<PlanContent>();
            if (planInfos != null && planInfos.size() > 0) {
                PlanInfo planInfo = planInfos.get(selectedIndex);
                List contents = planInfo.getContentList();
                if (contents != null && contents.size() > 0) {
                    dayContents.addAll(contents);
                    emptyLayout.setVisibility(View.INVISIBLE);
                }
            }
            itemRecycler.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            itemAdapter = new PlanItemAdapter(context, dayContents, false);
            if (planInfos != null && planInfos.size() > 0) {
                // Locks the items unless the selected day's converted date equals today's, so only
                // today's items start unlocked.
                itemAdapter.setLocked(DateUtils.parseToSeconds(DateUtils.formatSeconds("" + planInfos.get(selectedIndex).getDate() / 1000L)) * 1000L != todayTimestamp);
            }
            itemRecycler.setAdapter(itemAdapter);
            // Item taps pass actionType 0 and the retrain flag. Sleep music (type 3) is queried
            // only when the tap is not a retrain, and other types do nothing.
            itemAdapter.setOnItemClickListener(new PlanItemAdapter.PlanItemClickListener() {
                @Override
                public void onItemClick(int position, boolean isReTrain) {
                    if (dayContents != null && position < dayContents.size()) {
                        selectedContent = dayContents.get(position);
                        if (selectedContent != null) {
                            int type = selectedContent.getType();
                            if (type == 1) {
                                showLoading();
                                presenter.queryCourse(selectedContent.getId(), 0, isReTrain);
                            } else if (type == 2) {
                                showLoading();
                                presenter.queryAction(selectedContent.getId(), 0, isReTrain);
                            } else if (type == 3) {
                                if (!isReTrain) {
                                    showLoading();
                                    presenter.querySleepMusicInfo(selectedContent.getId());
                                }
                            }
                        }
                    }
                }
            });
        }
        infoScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The compact header appears once the page scrolls past 156dp and hides again at
                // or above that point.
                if (scrollY > headerThreshold) {
                    if (headLayout.getVisibility() == View.INVISIBLE) {
                        headLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (headLayout.getVisibility() == View.VISIBLE) {
                        headLayout.setVisibility(View.INVISIBLE);
                    }
                }
                // Sync both tab groups with the scroll position; listeners are detached so no scroll is triggered
                if (scrollY < (int) introEnd) {
                    Logger.logInfo(TAG, "1");
                    if (!typeRadio3.isChecked()) {
                        removeRadioListeners();
                        typeRadio1.setChecked(true);
                        typeRadio2.setChecked(false);
                        typeRadio3.setChecked(true);
                        typeRadio4.setChecked(false);
                        bindRadioListeners();
                    }
                } else {
                    if (typeRadio3.isChecked()) {
                        Logger.logInfo(TAG, "2");
                        removeRadioListeners();
                        typeRadio1.setChecked(false);
                        typeRadio2.setChecked(true);
                        typeRadio3.setChecked(false);
                        typeRadio4.setChecked(true);
                        bindRadioListeners();
                    }
                }
            }
        });
    }

    /**
     * Sets dark status bar text, the navigation bar color and dark navigation icons, then applies
     * them with init.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        immersionBar.init();
    }
}
