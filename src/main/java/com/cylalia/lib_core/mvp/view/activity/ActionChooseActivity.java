/*
 * Shows a pageable list of actions, twenty per request, and returns the one the user taps to the
 * caller. The list is filtered by a timing-or-count type taken from the launching intent and
 * optionally by coach sex and body parts. initSavedState builds the shared ActionRequest and the
 * list, then loads page one; the two filter dialogs edit that same request and reload from page
 * one, and pull-to-refresh and load-more go through reloadFirstPage and loadNextPage. The
 * list-response handlers keep pageNum, hasNextPage and the actions list in step and close the
 * refresh indicators. Tapping a row sets a RESULT_OK result carrying that WarmUpDetail under
 * "data" and finishes.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.ActionAdapter2;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.CourseResult;
import com.cylalia.lib_core.bean.course.CourseSearchResult;
import com.cylalia.lib_core.bean.course.PlanInfo;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.ActionRequest;
import com.cylalia.lib_core.mvp.presenter.CoursePresenter;
import com.cylalia.lib_core.widgets.CustomViewDialog;

import app.refresh.contract.RefreshLayout;

import app.contract.ServerApiCallback;
import app.contract.HealthDataView9;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActionChooseActivity extends BaseBluetoothDataActivity<ServerApiCallback> implements HealthDataView9, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView actionList;
    private ActionAdapter2 adapter;
    /**
     * Raw list of WarmUpDetail items shared with ActionAdapter2; it is only cleared and refilled
     * in place, so the adapter keeps seeing the same instance after notifyDataSetChanged, and the
     * row click handler casts entries back to WarmUpDetail.
     */
    private List actions;
    private RelativeLayout genderLayout;
    private RelativeLayout partLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * True for a timing list and false for a count list; it picks the toolbar title and the
     * request's action type, "timing" or "count".
     */
    private boolean isTiming;
    /**
     * One request object reused for every query, so filters set by the dialogs persist across
     * refreshes and later pages; it is created in initSavedState and every loader dereferences it,
     * so no load may run before that.
     */
    private ActionRequest request;
    /**
     * Three-state coach filter: null means nothing picked yet, true means male and false means
     * female; once a choice is made the dialog offers no way back to null.
     */
    private Boolean coachSex;

    /**
     * Tick state of the part options, where index i stands for part i+1 in the request's parts
     * string; it lives on between dialog openings, so earlier ticks reappear.
     */
    private boolean selectedParts[] = new boolean[]{false, false, false, false, false, false, false};

    /**
     * Page last requested, counted from 1; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageNum = 1;
    /**
     * Whether the last response said more pages follow; it gates onLoadMore and is reset to true
     * on every reload from page one.
     */
    private boolean hasNextPage = true;

    /**
     * Lets the user pick a male or female coach; taps only change coachSex and the check marks,
     * and the filter reaches the request, with a reload, only when tv_pos is clicked. Because
     * coachSex is written on tap, closing through the root view keeps the tapped choice for the
     * next opening while the request keeps its old value.
     */
    private void showGenderDialog() {
        CustomViewDialog dialog = new CustomViewDialog(context);
        dialog.inflateView(R.layout.view_options_gender_dialog, new CustomViewDialog.OnViewListener() {
            @Override
            public void onView(View view) {
                RelativeLayout maleLayout = view.findViewById(R.id.male_layout);
                RelativeLayout femaleLayout = view.findViewById(R.id.female_layout);
                AppCompatImageView maleIv = view.findViewById(R.id.male_iv);
                AppCompatImageView femaleIv = view.findViewById(R.id.female_iv);
                TextView posView = view.findViewById(R.id.tv_pos);
                TextView titleView = view.findViewById(R.id.tv_title);
                titleView.setText(getString(R.string.app_choose_coach));
                // With no choice made yet, both check marks stay hidden.
                if (coachSex != null) {
                    maleIv.setVisibility(coachSex ? View.VISIBLE : View.GONE);
                    femaleIv.setVisibility(!coachSex ? View.VISIBLE : View.GONE);
                } else {
                    maleIv.setVisibility(View.GONE);
                    femaleIv.setVisibility(View.GONE);
                }
                maleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        coachSex = true;
                        maleIv.setVisibility(View.VISIBLE);
                        femaleIv.setVisibility(View.GONE);
                    }
                });
                femaleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        coachSex = false;
                        maleIv.setVisibility(View.GONE);
                        femaleIv.setVisibility(View.VISIBLE);
                    }
                });
                posView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming with nothing picked just closes without a reload; otherwise
                        // the sex is sent as "male" or "female" and the list restarts at page one.
                        if (coachSex != null) {
                            String sex = coachSex ? "male" : "female";
                            request.setCoachSex(sex);
                            reloadFirstPage();
                        }
                        dialog.dismiss();
                    }
                });
                // A click on the root view closes the dialog without touching the request.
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
     * Multi-select over six body parts backed by selectedParts; each row flips its flag and its
     * check icon at once, and only the tv_pos click turns the flags into the request's parts
     * filter and reloads. Closing through the root view keeps any flipped flags but leaves the
     * request unchanged.
     */
    private void showPartDialog() {
        CustomViewDialog dialog = new CustomViewDialog(context);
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
                // Check marks mirror the stored flags, so earlier picks show on reopening.
                part1Icon.setVisibility(selectedParts[0] ? View.VISIBLE : View.GONE);
                part2Icon.setVisibility(selectedParts[1] ? View.VISIBLE : View.GONE);
                part3Icon.setVisibility(selectedParts[2] ? View.VISIBLE : View.GONE);
                part4Icon.setVisibility(selectedParts[3] ? View.VISIBLE : View.GONE);
                part5Icon.setVisibility(selectedParts[4] ? View.VISIBLE : View.GONE);
                part6Icon.setVisibility(selectedParts[5] ? View.VISIBLE : View.GONE);

                TextView posView = view.findViewById(R.id.tv_pos);
                TextView titleView = view.findViewById(R.id.tv_title);
                titleView.setText(getString(R.string.app_choose_part));
                // Each of the six row handlers flips its own slot (row n uses index n-1) and shows
                // or hides the matching icon.
                part1Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedParts[0]) {
                            selectedParts[0] = false;
                        } else {
                            selectedParts[0] = true;
                        }
                        part1Icon.setVisibility(selectedParts[0] ? View.VISIBLE : View.INVISIBLE);
                    }
                });
                part2Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedParts[1]) {
                            selectedParts[1] = false;
                        } else {
                            selectedParts[1] = true;
                        }
                        part2Icon.setVisibility(selectedParts[1] ? View.VISIBLE : View.INVISIBLE);
                    }
                });
                part3Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedParts[2]) {
                            selectedParts[2] = false;
                        } else {
                            selectedParts[2] = true;
                        }
                        part3Icon.setVisibility(selectedParts[2] ? View.VISIBLE : View.INVISIBLE);
                    }
                });
                part4Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedParts[3]) {
                            selectedParts[3] = false;
                        } else {
                            selectedParts[3] = true;
                        }
                        part4Icon.setVisibility(selectedParts[3] ? View.VISIBLE : View.INVISIBLE);
                    }
                });
                part5Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedParts[4]) {
                            selectedParts[4] = false;
                        } else {
                            selectedParts[4] = true;
                        }
                        part5Icon.setVisibility(selectedParts[4] ? View.VISIBLE : View.INVISIBLE);
                    }
                });
                part6Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedParts[5]) {
                            selectedParts[5] = false;
                        } else {
                            selectedParts[5] = true;
                        }
                        part6Icon.setVisibility(selectedParts[5] ? View.VISIBLE : View.INVISIBLE);
                    }
                });

                posView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a comma list of 1-based part numbers; for example, ticks at
                        // indices 0 and 2 give "1,3," and the trailing comma is removed below.
                        StringBuffer sf = new StringBuffer();
                        for (int i = 0; i < selectedParts.length; i++) {
                            if (selectedParts[i]) {
                                sf.append((i + 1) + ",");
                            }
                        }
                        // With nothing ticked, the filter is cleared with null rather than an
                        // empty string.
                        if (sf.length() > 0) {
                            sf.deleteCharAt(sf.length() - 1);
                            request.setParts(sf.toString());
                        } else {
                            request.setParts(null);
                        }
                        // Unlike the gender dialog, confirming here always reloads, even when
                        // nothing changed.
                        reloadFirstPage();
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
     * Reads the flag set by startActivity; a missing extra defaults to true (timing), while a null
     * intent leaves the field at its default of false.
     */
    private void readTimingFlag() {
        Intent intent = getIntent();
        if (intent != null) {
            isTiming = intent.getBooleanExtra("data", true);
        }
    }

    /**
     * pageNum advances before the response arrives and is stepped back if the load fails.
     */
    private void loadNextPage() {
        // For example, with page 1 shown this requests page 2; if that fails,
        // onResponseActionListFail takes pageNum back to 1, so the next load-more asks for page 2
        // again.
        pageNum++;
        request.setCurrentPage(pageNum);
        request.setPageSize(20);
        presenter.queryActionList(request);
    }

    /**
     * Restarts paging with the current filters: hasNextPage goes back to true so load-more is
     * allowed again, and pageNum returns to 1 so a failure of this request is handled as a
     * first-page failure.
     */
    private void reloadFirstPage() {
        hasNextPage = true;
        pageNum = 1;
        request.setCurrentPage(pageNum);
        request.setPageSize(20);
        presenter.queryActionList(request);
    }

    /**
     * Starts this screen for a result, passing isTiming as the boolean "data" extra; a chosen
     * action comes back as a WarmUpDetail under "data" with RESULT_OK for requestCode.
     */
    public static void startActivity(Activity context, boolean isTiming, int requestCode) {
        Intent intent = new Intent(context, ActionChooseActivity.class);
        intent.putExtra("data", isTiming);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Binds the views and routes filter clicks and refresh events to this activity; initSavedState
     * uses actionList, so these lookups must already be done when it runs.
     */
    @Override
    protected void initData2() {
        genderLayout = findViewById(R.id.rl_gender);
        partLayout = findViewById(R.id.rl_part);
        refreshLayout = findViewById(R.id.store_refreshLayout);
        actionList = findViewById(R.id.sv_action);

        genderLayout.setOnClickListener(this);
        partLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Presenter that serves queryActionList; the results are handled by the HealthDataView9
     * callbacks this class implements.
     */
    @Override
    protected ServerApiCallback createPresenter() {
        return new CoursePresenter(this);
    }

    /**
     * super.onClick runs first for the base class's own handling, then the two filter rows open
     * their dialogs.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.rl_gender) {
            showGenderDialog();
        } else if (id == R.id.rl_part) {
            showPartDialog();
        }
    }

    /**
     * At the last page nothing is requested, so no response will come to end the load-more
     * indicator; it has to be finished here after the toast.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (hasNextPage) {
            loadNextPage();
        } else {
            showToast(getString(R.string.app_no_more));
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh keeps the current filters and starts again from page one.
        reloadFirstPage();
    }

    /**
     * This screen acts only on the action-list responses; the other HealthDataView9 callbacks in
     * this class have empty bodies.
     */
    @Override
    public void onResponseActionData(WarmUpDetail warmUpDetail) {

    }

    @Override
    public void onResponseActionFail() {

    }

    /**
     * Branches on the page number echoed in the response, not on pageNum: page 1 replaces the list
     * and ends the refresh indicator, and any other page appends and ends load-more. In both
     * branches an isNextPage of "y", in any letter case, means more pages follow, while null or
     * any other value means the end.
     */
    @Override
    public void onResponseActionListData(ActionList warmUpDetailList) {
        if (warmUpDetailList != null) {
            if (warmUpDetailList.getPageNum() == 1) {// 第一页
                String isNextPage = warmUpDetailList.getIsNextPage();
                if (isNextPage != null && isNextPage.equalsIgnoreCase("y")) {
                    hasNextPage = true;
                } else {
                    hasNextPage = false;
                }
                List<WarmUpDetail> onlineDataList = warmUpDetailList.getList();
                actions.clear();
                // An empty or null first page still clears the list, so a filter with no matches
                // shows nothing.
                if (onlineDataList != null && onlineDataList.size() > 0) {
                    actions.addAll(onlineDataList);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(true);
            } else {// 加载更多
                String isNextPage = warmUpDetailList.getIsNextPage();
                if (isNextPage != null && isNextPage.equalsIgnoreCase("y")) {
                    hasNextPage = true;
                } else {
                    hasNextPage = false;
                }
                List<WarmUpDetail> onlineDataList = warmUpDetailList.getList();
                // An empty later page leaves the rows as they are but still updates hasNextPage.
                if (onlineDataList != null && onlineDataList.size() > 0) {
                    actions.addAll(onlineDataList);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(true);
            }
        } else {// 没数据
            // A null response stops further load-more and ends both indicators, leaving the
            // current list untouched.
            hasNextPage = false;
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onResponseActionListFail() {
        // A failed load-more steps the page counter back and keeps the list. Any other failure
        // empties the list. Both indicators are ended.
        if (pageNum > 1) {
            // For example, a failed load-more for page 3 takes pageNum back to 2, which matches
            // the rows on screen.
            pageNum--;
        } else {
            // A failed first page, whether the initial load, a refresh or a filter change, leaves
            // no rows from the previous query on screen.
            actions.clear();
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onResponseAddCoursePlanFail() {

    }

    @Override
    public void onResponseAddCoursePlanSuccess() {

    }

    @Override
    public void onResponseCourseData(CourseResult courseResult) {

    }

    @Override
    public void onResponseCourseDataFail() {

    }

    @Override
    public void onResponseCourseExercise(List courseExercisesDetails) {

    }

    @Override
    public void onResponseCourseExerciseFail() {

    }

    @Override
    public void onResponseCourseFail() {

    }

    @Override
    public void onResponseCourseInfo(CourseData courseData) {

    }

    @Override
    public void onResponseCourseInfoFail() {

    }

    @Override
    public void onResponseCourseInfoSuccess(PlanInfo planInfo) {

    }

    @Override
    public void onResponseCourseSearch(CourseSearchResult courseSearchResult) {

    }

    @Override
    public void onResponseCourseSearchFail() {

    }

    @Override
    public void onResponseEndPlanFail() {

    }

    @Override
    public void onResponseEndPlanSuccess() {

    }

    @Override
    public void onResponseFreeTrainFail() {

    }

    @Override
    public void onResponseFreeTrainInfo(CourseData courseResult) {

    }

    @Override
    public void onResponsePlanListFail() {

    }

    @Override
    public void onResponsePlanListSuccess(List planListDetails) {

    }

    @Override
    public void onResponseReviseCoursePlanFail() {

    }

    @Override
    public void onResponseReviseCoursePlanSuccess() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action_choose;
    }

    /**
     * Sets up the title, then the list, then the request, and ends by loading page one; the
     * request must exist before reloadFirstPage runs and before either dialog can be used.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        readTimingFlag();
        if (isTiming) {
            setToolbarTitle(getString(R.string.app_plan_timing));
        } else {
            setToolbarTitle(getString(R.string.app_plan_count));
        }

        actions = new ArrayList();
        actionList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ActionAdapter2(actions);
        actionList.setAdapter(adapter);
        adapter.setItemClickListener(new ActionAdapter2.ChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View v) {
                // A position at or beyond the end of the list is ignored instead of being looked
                // up.
                if (actions != null && position < actions.size()) {
                    WarmUpDetail warmUpDetail = (WarmUpDetail) actions.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("data", warmUpDetail);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        request = new ActionRequest();
        // The action type stays fixed for the life of the screen; only the parts and coach sex
        // filters change afterwards.
        request.setActionType(isTiming ? "timing" : "count");
        reloadFirstPage();
    }


}
