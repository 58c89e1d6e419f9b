/*
 * Shows a paged, filterable list of actions and opens a detail screen for a tapped one. The filter
 * dialogs for coach gender, body parts and action type write into one shared ActionRequest and
 * then call loadFirstPage, which resets paging and asks the presenter for page 1. Pull-to-refresh
 * does the same, and load-more asks for the next page while hasNextPage is true.
 * onResponseActionListData replaces the list on page 1 and appends on later pages, and its failure
 * twin rolls the page counter back. Tapping a row asks the presenter for that action, and
 * onResponseActionData wraps it in a CourseData and starts ActionInfoActivity3.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.discover.ActionAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.ActionRequest;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.http.bean.DiscoverIndex;
import com.cylalia.lib_core.http.bean.DiscoverResponse;
import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.DiscoverDataPresenter;
import com.cylalia.lib_core.mvp.view.activity.ActionInfoActivity3;
import com.cylalia.lib_core.tool.LogUtils;
import com.cylalia.lib_core.widgets.CustomViewDialog;

import app.refresh.contract.RefreshLayout;

import app.contract.HealthDataView3;
import app.contract.WearPresenter;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for the DiscoverDataPresenter made in createPresenter and as both refresh
 * listeners of refreshLayout; of the HealthDataView3 callbacks, only the action-list and
 * single-action ones do any work here.
 */
public class ActionFragment extends BaseBluetoothDataFragment<WearPresenter> implements HealthDataView3, OnRefreshListener, OnLoadMoreListener {

    /**
     * Tag passed to LogUtils when a fetched action is logged.
     */
    protected String logTag = ActionFragment.class.getSimpleName();

    protected RelativeLayout containerLayout;
    protected FrameLayout bannerContainer;

    private RelativeLayout genderLayout;
    private TextView genderText;
    private RelativeLayout partLayout;
    /**
     * Despite its name, this row opens the timing/count type dialog, and typeText is its label.
     */
    private RelativeLayout countLayout;
    private TextView typeText;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView listView;
    private ActionAdapter adapter;
    /**
     * Raw list shared with ActionAdapter and filled only with WarmUpDetail items; the row click
     * listener casts entries back to WarmUpDetail, so no other type may be added.
     */
    private List actions;

    /**
     * Null until a coach is picked in the gender dialog; true means male and false female, and
     * while it is null the request's coach filter is never set.
     */
    private Boolean gender;
    /**
     * Tick state kept between openings of the part dialog, so it reopens showing the last choice;
     * index x stands for part number x + 1 in the request, and the dialog rows use indices 0 to 5.
     */
    private boolean[] selectedParts = {false, false, false, false, false, false, false};
    /**
     * Null until a type is picked; true means timing and false means count.
     */
    private Boolean type;
    /**
     * One request reused by every load, so filters set in the dialogs stay on it and ride along
     * with every later page request. It is created in initWidgets before the first load, and every
     * loader dereferences it.
     */
    private ActionRequest request;

    private boolean pendingRequest = false;
    private long lastActionTime = 0;

    /**
     * Number of the last page requested; loadNextPage raises it before sending, and
     * onResponseActionListFail lowers it again when a later page fails.
     */
    private int page = 1;
    /**
     * Taken from the response's next-page flag; onLoadMore sends a request only while it is true,
     * and loadFirstPage resets it to true.
     */
    private boolean hasNextPage = true;

    /**
     * Opens the coach chooser. A tap on either row sets gender and moves the tick at once, so the
     * choice stays in the field even if the dialog is then closed without confirming. Only the
     * confirm view copies the choice into genderText and the request's coach sex, as "male" or
     * "female", and reloads page 1; if nothing was ever chosen, confirm just closes the dialog.
     */
    private void showGenderDialog(){
        final CustomViewDialog dialog = new CustomViewDialog(context);
        dialog.inflateView(R.layout.view_options_gender_dialog, new CustomViewDialog.OnViewListener() {
            @Override
            public void onView(View view) {
                RelativeLayout maleLayout = view.findViewById(R.id.male_layout);
                RelativeLayout femaleLayout = view.findViewById(R.id.female_layout);
                AppCompatImageView maleIcon = view.findViewById(R.id.male_iv);
                AppCompatImageView femaleIcon = view.findViewById(R.id.female_iv);
                TextView posView = (TextView) view.findViewById(R.id.tv_pos);
                TextView dialogTitle = view.findViewById(R.id.tv_title);
                dialogTitle.setText(getString(R.string.app_choose_coach));
                if(gender != null){
                    maleIcon.setVisibility(gender ? View.VISIBLE : View.GONE);
                    femaleIcon.setVisibility(gender ? View.GONE : View.VISIBLE);
                }else {
                    maleIcon.setVisibility(View.GONE);
                    femaleIcon.setVisibility(View.GONE);
                }
                maleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gender = true;
                        maleIcon.setVisibility(View.VISIBLE);
                        femaleIcon.setVisibility(View.GONE);
                    }
                });
                femaleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gender = false;
                        maleIcon.setVisibility(View.GONE);
                        femaleIcon.setVisibility(View.VISIBLE);
                    }
                });
                posView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(gender != null) {
                            genderText.setText(gender ? getString(R.string.app_coach_male) : getString(R.string.app_coach_female));
                            request.setCoachSex((gender ? "male" : "female"));
                            loadFirstPage();
                        }
                        dialog.dismiss();
                    }
                });

                // Taps on the root view outside the clickable rows close the dialog without
                // applying anything or reloading.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).show();
    }

    /**
     * Opens a multi-select body-part chooser. Each row flips its entry in selectedParts at once,
     * so the toggles persist even when the dialog is closed without confirming, though then
     * nothing is reloaded. Confirm always rebuilds the parts filter and reloads page 1, even when
     * the selection is unchanged.
     */
    private void showPartDialog(){
        final CustomViewDialog dialog = new CustomViewDialog(context);
        dialog.inflateView(R.layout.view_options_part_dialog, new CustomViewDialog.OnViewListener() {
            @Override
            public void onView(View view) {

                RelativeLayout part1Layout = view.findViewById(R.id.rl_part1);
                RelativeLayout part2Layout = view.findViewById(R.id.rl_part2);
                RelativeLayout part3Layout = view.findViewById(R.id.rl_part3);
                RelativeLayout part4Layout = view.findViewById(R.id.rl_part4);
                RelativeLayout part5Layout = view.findViewById(R.id.rl_part5);
                RelativeLayout part6Layout = view.findViewById(R.id.rl_part6);
                AppCompatImageView part1Icon = view.findViewById(R.id.iv_part1);
                AppCompatImageView part2Icon = view.findViewById(R.id.iv_part2);
                AppCompatImageView part3Icon = view.findViewById(R.id.iv_part3);
                AppCompatImageView part4Icon = view.findViewById(R.id.iv_part4);
                AppCompatImageView part5Icon = view.findViewById(R.id.iv_part5);
                AppCompatImageView part6Icon = view.findViewById(R.id.iv_part6);
                part1Icon.setVisibility(selectedParts[0] ? View.VISIBLE : View.GONE);
                part2Icon.setVisibility(selectedParts[1] ? View.VISIBLE : View.GONE);
                part3Icon.setVisibility(selectedParts[2] ? View.VISIBLE : View.GONE);
                part4Icon.setVisibility(selectedParts[3] ? View.VISIBLE : View.GONE);
                part5Icon.setVisibility(selectedParts[4] ? View.VISIBLE : View.GONE);
                part6Icon.setVisibility(selectedParts[5] ? View.VISIBLE : View.GONE);

                TextView posView = (TextView) view.findViewById(R.id.tv_pos);
                TextView dialogTitle = view.findViewById(R.id.tv_title);
                dialogTitle.setText(getString(R.string.app_choose_part));

                part1Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips part 1; the five listeners below do the same for their own index
                        // and icon.
                        if(selectedParts[0]){
                            selectedParts[0] = false;
                        }else {
                            selectedParts[0] = true;
                        }
                        part1Icon.setVisibility(selectedParts[0] ? View.VISIBLE : View.INVISIBLE);
                    }
                });
                part2Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(selectedParts[1]){
                            selectedParts[1] = false;
                        }else {
                            selectedParts[1] = true;
                        }
                        part2Icon.setVisibility(selectedParts[1] ? View.VISIBLE : View.INVISIBLE);
                    }
                });
                part3Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(selectedParts[2]){
                            selectedParts[2] = false;
                        }else {
                            selectedParts[2] = true;
                        }
                        part3Icon.setVisibility(selectedParts[2] ? View.VISIBLE : View.INVISIBLE);
                    }
                });
                part4Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(selectedParts[3]){
                            selectedParts[3] = false;
                        }else {
                            selectedParts[3] = true;
                        }
                        part4Icon.setVisibility(selectedParts[3] ? View.VISIBLE : View.INVISIBLE);
                    }
                });
                part5Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(selectedParts[4]){
                            selectedParts[4] = false;
                        }else {
                            selectedParts[4] = true;
                        }
                        part5Icon.setVisibility(selectedParts[4] ? View.VISIBLE : View.INVISIBLE);
                    }
                });
                part6Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(selectedParts[5]){
                            selectedParts[5] = false;
                        }else {
                            selectedParts[5] = true;
                        }
                        part6Icon.setVisibility(selectedParts[5] ? View.VISIBLE : View.INVISIBLE);
                    }
                });

                posView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds a comma list of one-based part numbers: with indices 0 and 2
                        // ticked, the loop gives "1,3," and the trailing comma is removed to give
                        // "1,3".
                        StringBuffer partsBuffer = new StringBuffer();
                        for (int x = 0; x < selectedParts.length; x++){
                            if(selectedParts[x]){
                                partsBuffer.append((x + 1) + ",");
                            }
                        }
                        // With nothing ticked, the filter is cleared by setting parts to null, not
                        // an empty string.
                        if(partsBuffer.length() > 0){
                            partsBuffer.deleteCharAt(partsBuffer.length() - 1);
                            request.setParts(partsBuffer.toString());
                        }else {
                            request.setParts(null);
                        }

                        loadFirstPage();
                        dialog.dismiss();
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).show();
    }

    /**
     * Reuses the gender dialog layout with its two options relabelled as timing and count; the
     * first row sets type to true (timing) and the second to false (count). Confirm with a choice
     * writes "timing" or "count" into the request's action type and reloads page 1, and confirm
     * without a choice only closes the dialog.
     */
    private void showTypeDialog(){
        final CustomViewDialog dialog = new CustomViewDialog(context);
        dialog.inflateView(R.layout.view_options_gender_dialog, new CustomViewDialog.OnViewListener() {
            @Override
            public void onView(View view) {
                RelativeLayout maleLayout = view.findViewById(R.id.male_layout);
                RelativeLayout femaleLayout = view.findViewById(R.id.female_layout);
                AppCompatImageView maleIcon = view.findViewById(R.id.male_iv);
                AppCompatImageView femaleIcon = view.findViewById(R.id.female_iv);
                TextView posView = (TextView) view.findViewById(R.id.tv_pos);
                TextView dialogTitle = view.findViewById(R.id.tv_title);
                dialogTitle.setText(getString(R.string.app_choose_type));

                TextView maleText = view.findViewById(R.id.tv_male);
                TextView femaleText = view.findViewById(R.id.tv_female);
                maleText.setText(getString(R.string.app_type_timing));
                femaleText.setText(getString(R.string.app_type_count));

                if(type != null){
                    maleIcon.setVisibility(type ? View.VISIBLE : View.GONE);
                    femaleIcon.setVisibility(type ? View.GONE : View.VISIBLE);
                }else {
                    maleIcon.setVisibility(View.GONE);
                    femaleIcon.setVisibility(View.GONE);
                }
                maleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type = true;
                        maleIcon.setVisibility(View.VISIBLE);
                        femaleIcon.setVisibility(View.GONE);
                    }
                });
                femaleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type = false;
                        maleIcon.setVisibility(View.GONE);
                        femaleIcon.setVisibility(View.VISIBLE);
                    }
                });
                posView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(type != null) {
                            typeText.setText(type ? getString(R.string.app_type_timing) : getString(R.string.app_type_count));
                            request.setActionType((type ? "timing" : "count"));
                            loadFirstPage();
                        }
                        dialog.dismiss();
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).show();
    }

    /**
     * Pre-increments page so the request asks for the page after the last one asked for, e.g. page
     * 2 after the first load. The counter moves before any response comes back, which is why the
     * failure callback lowers it again.
     */
    private void loadNextPage(){
        request.setCurrentPage(++page);
        request.setPageSize(20);
        presenter.queryActionList(request);
    }

    /**
     * Restarts paging for the current filters: hasNextPage is reset so load-more works again, and
     * both the counter and the request go back to page 1 with 20 items per page. The list is not
     * cleared here; it is replaced only when a page-1 response arrives.
     */
    private void loadFirstPage(){
        hasNextPage = true;
        page = 1;
        request.setCurrentPage(1);
        request.setPageSize(20);
        presenter.queryActionList(request);
    }

    /**
     * Layout resource for this fragment; initWidgets finds its views on rootView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_action;
    }

    @Override
    protected void initView() {

    }

    /**
     * Binds the views, routes the three filter rows to onClick and the refresh layout to this
     * fragment's listeners, and builds the adapter over the shared actions list. It then creates
     * the request and starts the first load; the request has to exist before loadFirstPage,
     * because that method writes to it.
     */
    @Override
    protected void initWidgets(Bundle bundle) {
        containerLayout = rootView.findViewById(R.id.rl_container);
        bannerContainer = rootView.findViewById(R.id.banner_container);

        genderLayout = rootView.findViewById(R.id.rl_gender);
        genderText = rootView.findViewById(R.id.tv_gender);
        partLayout = rootView.findViewById(R.id.rl_part);
        countLayout = rootView.findViewById(R.id.rl_count);
        typeText = rootView.findViewById(R.id.tv_type);

        refreshLayout = rootView.findViewById(R.id.store_refreshLayout);
        listView = rootView.findViewById(R.id.rcy_list_noise);

        genderLayout.setOnClickListener(this);
        partLayout.setOnClickListener(this);
        countLayout.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        refreshLayout.setEnableLoadMore(true);

        // Six description strings passed to ActionAdapter together with the list.
        String[] actionDes = {
                getString(R.string.app_action_des1),
                getString(R.string.app_action_des2),
                getString(R.string.app_action_des3),
                getString(R.string.app_action_des4),
                getString(R.string.app_action_des5),
                getString(R.string.app_action_des6),
        };

        actions = new ArrayList<>();

        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ActionAdapter(actions, actionDes);
        listView.setAdapter(adapter);

        // A tapped row's action id goes to the presenter while a loading indicator shows;
        // onResponseActionData and onResponseActionFail both hide it.
        adapter.setOnChildItemClickListener(new ActionAdapter.ActionAdapterClickListener() {
            @Override
            public void onChildItemClick(int pos, View view) {
                // pos indexes actions directly, so adapter rows and list entries must stay in the
                // same order.
                WarmUpDetail detail = (WarmUpDetail) actions.get(pos);
                showLoading();
                presenter.queryAction(detail.getActionId());
            }
        });

        request = new ActionRequest();
        loadFirstPage();
    }

    @Override
    protected void initData() {

    }

    /**
     * Supplies the presenter through which every list and action query in this class is sent.
     */
    @Override
    protected WearPresenter createPresenter() {
        return new DiscoverDataPresenter(this);
    }

    /**
     * Lets the base class see the click first, then sends taps on the three filter rows to their
     * dialogs.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.rl_gender) {
            showGenderDialog();
        } else if (viewId == R.id.rl_part) {
            showPartDialog();
        } else if (viewId == R.id.rl_count) {
            showTypeDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Pull-to-refresh reloads from page 1 with whatever filters are currently on the request.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    /**
     * When the last response reported no further page, no request is sent; the user gets a toast,
     * and load-more is ended here so its indicator does not keep spinning.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if(hasNextPage){
            loadNextPage();
        }else {
            showToast(getString(R.string.app_no_more));
            this.refreshLayout.finishLoadMore();
        }
    }

    /**
     * This and the callbacks below, up to onResponseHealthIntroduceInfoFail, do nothing in this
     * fragment.
     */
    @Override
    public void onResponseDiscoverFail() {

    }

    @Override
    public void onResponseDiscoverData(DiscoverResponse data) {

    }

    @Override
    public void onResponseTabListData(ArrayList list) {

    }

    @Override
    public void onResponseTabListFail() {

    }

    @Override
    public void onResponseTabInfoData(List list) {

    }

    @Override
    public void onResponseTabInfoFail() {

    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo sleepMusicInfo) {

    }

    @Override
    public void onResponseMusicInfoFail() {

    }

    @Override
    public void onResponseBreathData(DiscoverBreathInfo discoverBreathInfo) {

    }

    @Override
    public void onResponseBreathFail() {

    }

    @Override
    public void onResponsePlanInfoData(PlanDetail planDetail) {

    }

    @Override
    public void onResponsePlanInfoFail() {

    }

    @Override
    public void onResponseDiscoverIndex(DiscoverIndex index) {

    }

    @Override
    public void onResponseDiscoverIndexFail() {
    }

    @Override
    public void onResponseHealthIntroduceInfoData(HealthIntroduceInfo healthIntroduceInfo) {

    }

    @Override
    public void onResponseHealthIntroduceInfoFail() {

    }

    /**
     * Chooses between replacing and appending by the page number inside the response, not by the
     * page field. Page 1 clears and refills actions and ends the refresh; any other page appends
     * and ends load-more. In both cases an isNextPage of "y", in any letter case, keeps
     * hasNextPage true, and any other value, including null, stops further loads. A null response
     * stops paging and ends both indicators.
     */
    @Override
    public void onResponseActionListData(ActionList actionList) {
        if (actionList != null){
            if(actionList.getPageNum() == 1){
                String nextPage = actionList.getIsNextPage();
                if(nextPage != null && nextPage.equalsIgnoreCase("y")){
                    hasNextPage = true;
                }else {
                    hasNextPage = false;
                }
                List<WarmUpDetail> courseList = actionList.getList();
                actions.clear();
                // A null or empty list on page 1 still clears the old rows, so a filter with no
                // matches shows an empty list.
                if(courseList != null && courseList.size() > 0){
                    actions.addAll(courseList);
                }
                adapter.notifyDataSetChanged();
                // Passing true marks the refresh as having succeeded.
                refreshLayout.finishRefresh(true);
            }else {
                String nextPage = actionList.getIsNextPage();
                if(nextPage != null && nextPage.equalsIgnoreCase("y")){
                    hasNextPage = true;
                }else {
                    hasNextPage = false;
                }
                List<WarmUpDetail> courseList = actionList.getList();
                if(courseList != null && courseList.size() > 0){
                    actions.addAll(courseList);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(true);
            }
        }else {
            hasNextPage = false;
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onResponseActionListFail() {
        // A failed load-more steps the page counter back and keeps the list. Any other failure
        // empties the list. Both indicators are ended.
        if(page > 1){
            // For example, a failed request for page 3 leaves page at 2, so the next load-more
            // asks for page 3 again.
            page--;
        }else {
            actions.clear();
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore();
    }

    /**
     * Turns the single fetched action into a one-item course for ActionInfoActivity3, with the
     * action's title and calories. For a count-type action the duration is its action duration
     * times its total count, e.g. 5 × 12 = 60, and that product is also written back to the
     * action's total playing time. Any other type, null included, uses total playing time as the
     * course duration. The loading shown on the row tap is hidden before the activity starts.
     */
    @Override
    public void onResponseActionData(WarmUpDetail warmUpDetail) {
        // A null action would throw at this toString call, before any other step.
        LogUtils.logInfo(logTag, warmUpDetail.toString());
        CourseData data = new CourseData();
        List<WarmUpDetail> detailList = new ArrayList<>();
        detailList.add(warmUpDetail);
        data.setWarmUpDetail(detailList);
        data.setCourseTitle(warmUpDetail.getActionTitle());
        data.setCal(warmUpDetail.getCal());
        String actionType = warmUpDetail.getActionType();
        // The comparison is case-sensitive, so only an exact "count" takes the multiplied
        // duration.
        if(actionType != null && actionType.equals("count")){
            data.setCourseDuration(warmUpDetail.getActionDuration() * warmUpDetail.getTotalActionCounts());
            warmUpDetail.setTotalPlayingTime(warmUpDetail.getActionDuration() * warmUpDetail.getTotalActionCounts());
        }else {
            data.setCourseDuration(warmUpDetail.getTotalPlayingTime());
        }
        hideLoading();
        ActionInfoActivity3.start(context, data);
    }

    /**
     * Only hides the loading indicator; no message is shown and no screen opens.
     */
    @Override
    public void onResponseActionFail() {
        hideLoading();
    }

    /**
     * The course callbacks are also left empty in this fragment.
     */
    @Override
    public void onResponseCourseInfo(CourseData courseData) {

    }

    @Override
    public void onResponseCourseFail() {

    }
}
