/*
 * Shows the user's current plans in a list that does not scroll on its own, with one food advice
 * item and one exercise advice item below it, and fills all three from presenter callbacks.
 * initData builds adapters over the field lists, then asks the presenter for the current plan and
 * the plan extras, and sets dataLoaded so that onResume re-queries only after that setup. Tapping
 * a plan's info picks a course, action or sleep-music query by the content's type and keeps that
 * content in currentContent, so the matching response callback can add to the result before
 * opening the next screen. The VIP-only change buttons step through the extras' item lists with
 * foodIndex and exerciseIndex, and onResponsePlanExtraData resets both to the first item.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.PlanAdapter;
import com.cylalia.lib_core.adapter.PlanAdviceAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.http.bean.HistoryPlan;
import com.cylalia.lib_core.http.bean.PlanContent;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.PlanExtra;
import com.cylalia.lib_core.http.bean.PlanExtraInfo;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.PlanPresenter;
import com.cylalia.lib_core.mvp.view.activity.ActionInfoActivity2;
import com.cylalia.lib_core.mvp.view.activity.CourseInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.PlanDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.SleepMusicPlayActivity;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.JoinVipDialog;

import app.contract.SyncCallbackApi;
import app.contract.WearView2;

import java.util.ArrayList;
import java.util.List;

public class PlanFragment extends BaseBluetoothDataFragment<SyncCallbackApi> implements WearView2 {
    private String tag = PlanFragment.class.getSimpleName();
    private RecyclerView planList;
    private RelativeLayout noDataLayout;
    private RelativeLayout foodTitleLayout;
    private RelativeLayout exerciseTitleLayout;
    private Button joinButton;
    private PlanAdapter planAdapter;
    /**
     * Holds the PlanDetail items shown by planAdapter; it is cleared and refilled in place so the
     * adapter, which was built over this same list, sees each change.
     */
    private List planItems;
    private RecyclerView foodAdviceList;
    private RecyclerView exerciseAdviceList;
    private List foodAdviceItems;
    private PlanAdviceAdapter foodAdviceAdapter;
    private List exerciseAdviceItems;
    private PlanAdviceAdapter exerciseAdviceAdapter;
    /**
     * Set when a plan's info is tapped, just before the query starts; the action and sleep-music
     * response callbacks read it to add totals, id and title.
     */
    private PlanContent currentContent;
    private RelativeLayout changeFoodLayout;
    private RelativeLayout changeExerciseLayout;
    /**
     * Position, within the item list of the first plan extra, of the single food advice item now
     * shown; exerciseIndex does the same for the second extra.
     */
    private int foodIndex = 0;
    private int exerciseIndex = 0;
    /**
     * Last list given to onResponsePlanExtraData, possibly null; element 0 feeds the food advice
     * and element 1 the exercise advice.
     */
    private List planExtras;
    /**
     * Stays false until initData has built the lists and adapters, so onResume cannot query into
     * views that are not ready.
     */
    private boolean dataLoaded;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plan;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        planList = rootView.findViewById(R.id.rcy_plan);
        noDataLayout = rootView.findViewById(R.id.rl_no_data);
        foodTitleLayout = rootView.findViewById(R.id.rl_food_title);
        exerciseTitleLayout = rootView.findViewById(R.id.rl_exercise_title);
        joinButton = rootView.findViewById(R.id.btn_join);
        changeFoodLayout = rootView.findViewById(R.id.rl_change_food);
        foodAdviceList = rootView.findViewById(R.id.rcy_food_advice);
        changeExerciseLayout = rootView.findViewById(R.id.rl_change_exercise);
        exerciseAdviceList = rootView.findViewById(R.id.rcy_exercise_advice);
        joinButton.setOnClickListener(this);
        changeFoodLayout.setOnClickListener(this);
        changeExerciseLayout.setOnClickListener(this);
    }

    @Override
    protected SyncCallbackApi createPresenter() {
        return new PlanPresenter(this);
    }

    @Override
    protected void initData() {
        planItems = new ArrayList();
        // The layout manager turns off vertical scrolling for this list; the two advice lists
        // below use the same override.
        planList.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        planAdapter = new PlanAdapter(context, planItems);
        planList.setAdapter(planAdapter);
        planAdapter.setOnItemClickListener(new PlanAdapter.PlanItemListener() {
            @Override
            public void onItemCLick(int position) {
                // The position indexes planItems, so each element must be a PlanDetail, as
                // onResponseCurrentPlanData supplies.
                PlanDetailActivity.startActivity(context, (PlanDetail) planItems.get(position));
            }

            @Override
            public void onItemInfoClick(PlanContent content, boolean isCurrentLhs) {
                // A null content is ignored: no loading indicator is shown and no query is made.
                if (content != null) {
                    currentContent = content;
                    Logger.logInfo(tag, "content = " + content.toString());
                    int type = content.getType();
                    // Type 1 queries a course and type 2 an action. Any other type queries sleep
                    // music, but only when isCurrentLhs is false; otherwise the tap does nothing.
                    if (type == 1) {
                        showLoading();
                        presenter.queryCourse(content.getId(), 0, isCurrentLhs);
                    } else if (type == 2) {
                        showLoading();
                        presenter.queryAction(content.getId(), 0, isCurrentLhs);
                    } else {
                        if (!isCurrentLhs){
                            showLoading();
                            presenter.querySleepMusicInfo(content.getId());
                        }
                    }
                }

            }
        });
        foodAdviceItems = new ArrayList();
        foodAdviceList.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        foodAdviceAdapter = new PlanAdviceAdapter(context, foodAdviceItems, 1);
        foodAdviceList.setAdapter(foodAdviceAdapter);
        exerciseAdviceItems = new ArrayList();
        exerciseAdviceList.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        exerciseAdviceAdapter = new PlanAdviceAdapter(context, exerciseAdviceItems, 2);
        exerciseAdviceList.setAdapter(exerciseAdviceAdapter);
        // Both requests go out once here, and dataLoaded is set only after the adapters exist.
        presenter.queryCurrentPlan();
        presenter.getExtras();
        dataLoaded = true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Join assumes the parent fragment is a DiscoverFragment; if it is not, the cast throws.
        if (id == R.id.btn_join) {
            ((DiscoverFragment)getParentFragment()).selectDiscoverTab();
        } else if (id == R.id.rl_change_food) {
            // A non-VIP user only sees the VIP dialog, and the shown advice stays as it is.
            boolean isMember = UserOperationManager.get().isVip();
            if (!isMember) {
                showVipDialog();
                return;
            }
            // Needs at least one extra. The advice list is cleared before the item list is
            // checked, so an empty item list leaves the food advice empty.
            if (planExtras != null && planExtras.size() > 0) {
                foodAdviceItems.clear();
                List<PlanExtraInfo> itemList = ((PlanExtra)planExtras.get(0)).getItemList();
                if (itemList.size() > 0) {
                    // The index advances and wraps. For example, with 3 items and foodIndex 2, it
                    // becomes 3, which exceeds 2, so it resets to 0 and the first item is shown
                    // again.
                    foodIndex ++;
                    if (foodIndex > itemList.size() -1) {
                        foodIndex = 0;
                    }
                    foodAdviceItems.add(itemList.get(foodIndex));
                }
                foodAdviceAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.rl_change_exercise) {
            boolean isMember2 = UserOperationManager.get().isVip();
            if (!isMember2) {
                showVipDialog();
                return;
            }
            // Exercise advice comes from the second extra, so it needs at least two extras; the
            // index wraps in the same way as the food index.
            if (planExtras != null && planExtras.size() > 1) {
                exerciseAdviceItems.clear();
                List<PlanExtraInfo> itemList = ((PlanExtra)planExtras.get(1)).getItemList();
                if (itemList.size() > 0) {
                    exerciseIndex ++;
                    if (exerciseIndex > itemList.size() -1) {
                        exerciseIndex = 0;
                    }
                    exerciseAdviceItems.add(itemList.get(exerciseIndex));
                }
                exerciseAdviceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The positive button closes the dialog and then opens the VIP screen through AppRouter.
     */
    private void showVipDialog() {
        JoinVipDialog dialog = new JoinVipDialog(context).build();
        dialog.setPosClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss6();
                AppRouter.getInstance().startVipActivity(context);
            }
        });
        dialog.show();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onResponseCurrentPlanData(List planDetails) {
        Logger.logInfo(tag, "onResponseCurrentPlanData");
        planItems.clear();
        if (planDetails != null && planDetails.size() > 0) {
            planItems.addAll(planDetails);
            planList.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
        } else {
            planList.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

        planAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseCurrentPlanFail() {
        Logger.logInfo(tag, "onResponseCurrentPlanFail");
        planItems.clear();
        planAdapter.notifyDataSetChanged();
        planList.setVisibility(View.INVISIBLE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * This callback and the ones after it, through onResponseHistoryPlanInfoFail, have empty
     * bodies, so this screen ignores those responses.
     */
    @Override
    public void onResponsePlanHistoryData(HistoryPlan historyPlan) {

    }

    @Override
    public void onResponsePlanHistoryFail() {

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
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseEndPlanFail() {

    }

    @Override
    public void onResponsePlanInfoData(PlanDetail planDetail) {

    }

    @Override
    public void onResponsePlanInfoFail() {

    }

    @Override
    public void onResponseHistoryPlanInfoData(PlanDetail planDetail) {

    }

    @Override
    public void onResponseHistoryPlanInfoFail() {

    }

    @Override
    public void onResponseActionData(WarmUpDetail warmUpDetail, int isShorten, boolean isCurrentLhs) {
        hideLoading();
        // Totals come from the tapped plan content when one is set, so they override the values in
        // the response.
        if (currentContent != null) {
            warmUpDetail.setTotalPlayingTime(currentContent.getTotalPlayingTime());
            warmUpDetail.setTotalActionCounts(currentContent.getTotalActionCounts());
        }
        CourseData courseData = new CourseData();
        List<WarmUpDetail> new_warmUpDetailList = new ArrayList<>();
        new_warmUpDetailList.add(warmUpDetail);
        courseData.setWarmUpDetail(new_warmUpDetailList);
        courseData.setCourseTitle(warmUpDetail.getActionTitle());
        courseData.setCal(warmUpDetail.getCal());
        String actionType = warmUpDetail.getActionType();
        // A "count" action's duration is its per-count duration times its count. For example, 5 ×
        // 12 gives 60, and that value is also written back as the total playing time. Other types
        // use the total playing time that was copied above.
        if (actionType != null && actionType.equals("count")) {
            courseData.setCourseDuration(warmUpDetail.getActionDuration() * warmUpDetail.getTotalActionCounts());
            warmUpDetail.setTotalPlayingTime(warmUpDetail.getActionDuration() * warmUpDetail.getTotalActionCounts());
        } else {
            courseData.setCourseDuration(warmUpDetail.getTotalPlayingTime());
        }
        Logger.logInfo(tag, courseData.toString());
        ActionInfoActivity2.startActivity(context, courseData, isCurrentLhs);
    }

    @Override
    public void onResponseActionFail() {
        hideLoading();
    }

    @Override
    public void onResponseCourseData(CourseData courseData, int isShorten, boolean isCurrentLhs) {
        hideLoading();
        CourseInfoActivity.startCourseInfo(context, courseData, isCurrentLhs, 1);
    }

    @Override
    public void onResponseCourseFail() {
        hideLoading();
    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo musicInfo) {
        hideLoading();
        musicInfo.setPlanId(currentContent.getId());
        musicInfo.setPlanTitle(currentContent.getTitle());
        SleepMusicPlayActivity.startActivity(context, musicInfo, true);
    }

    @Override
    public void onResponseMusicInfoFail() {
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataLoaded) {
            presenter.queryCurrentPlan();
            presenter.getExtras();
        }
    }

    @Override
    public void onResponsePlanExtraData(List planExtra) {
        planExtras = planExtra;
        if (planExtra != null) {
            if (planExtra.size() == 0) {
                foodTitleLayout.setVisibility(View.GONE);
                exerciseTitleLayout.setVisibility(View.GONE);
                foodAdviceList.setVisibility(View.GONE);
                exerciseAdviceList.setVisibility(View.GONE);
            }
            if (planExtra.size() > 0) {
                foodTitleLayout.setVisibility(View.VISIBLE);
                foodAdviceList.setVisibility(View.VISIBLE);
                foodAdviceItems.clear();
                List<PlanExtraInfo> itemList = ((PlanExtra)planExtra.get(0)).getItemList();
                if (itemList.size() > 0) {
                    foodIndex = 0;
                    foodAdviceItems.add(itemList.get(0));
                }
                foodAdviceAdapter.notifyDataSetChanged();
            }
            if (planExtra.size() > 1) {
                exerciseTitleLayout.setVisibility(View.VISIBLE);
                exerciseAdviceList.setVisibility(View.VISIBLE);
                exerciseAdviceItems.clear();
                List<PlanExtraInfo> itemList = ((PlanExtra)planExtra.get(1)).getItemList();
                if (itemList.size() > 0) {
                    exerciseIndex = 0;
                    exerciseAdviceItems.add(itemList.get(0));
                }
                exerciseAdviceAdapter.notifyDataSetChanged();
            } else {
                exerciseTitleLayout.setVisibility(View.GONE);
                exerciseAdviceList.setVisibility(View.GONE);
            }
        } else {
            foodTitleLayout.setVisibility(View.GONE);
            exerciseTitleLayout.setVisibility(View.GONE);
            foodAdviceList.setVisibility(View.GONE);
            exerciseAdviceList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponsePlanExtraFail() {

    }
}
