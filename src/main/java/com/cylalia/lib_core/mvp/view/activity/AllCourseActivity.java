/*
 * Shows a paged list of courses that the user narrows with four filter dialogs: coach gender,
 * level, type and duration. Each dialog keeps its picks in activity fields. On confirm it writes
 * them into the shared CourseFilter and calls resetAndQuery, which asks the presenter for page 1;
 * load-more asks for the next page through loadNextPage. Results arrive in onResponseCourseSearch,
 * which replaces the list for page 1, appends for later pages and updates hasMore from the
 * server's next-page flag. Tapping a course fetches its details and opens CourseInfoActivity when
 * they arrive, and initData2 must bind the views before initSavedState builds the adapter and
 * issues the first query.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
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
import com.cylalia.lib_core.adapter.CourseAdapter3;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.CourseFilter;
import com.cylalia.lib_core.bean.course.CourseResult;
import com.cylalia.lib_core.bean.course.CourseSearchResult;
import com.cylalia.lib_core.bean.course.PlanInfo;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.mvp.presenter.CoursePresenter;
import com.cylalia.lib_core.widgets.CustomViewDialog;

import app.refresh.contract.RefreshLayout;

import app.contract.ServerApiCallback;
import app.contract.HealthDataView9;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view that CoursePresenter reports back to, and as its own click, refresh and
 * load-more listener, so the filter tabs, the refresh layout and the presenter results all
 * converge on this one instance.
 */
public class AllCourseActivity extends BaseBluetoothDataActivity<ServerApiCallback>  implements HealthDataView9, OnRefreshListener, OnLoadMoreListener {
    /**
     * Raw list of CourseData items. The adapter is built on this same instance, so it is filled
     * and cleared in place and never reassigned after initSavedState; replacing it would leave the
     * adapter showing a stale list.
     */
    private List courseList;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Shown in place of recyclerView whenever the loaded list is empty, and hidden as soon as at
     * least one course is present.
     */
    private RelativeLayout noDataLayout;

    private CourseAdapter3 adapter;


    /**
     * The four filter tabs; onClick tells them apart by view id and opens the matching dialog.
     */
    private TextView tvCoach;
    private TextView tvLevel;
    private TextView tvType;
    private TextView tvDuration;
    // null until the user picks a coach gender
    private Boolean coachSexMale;

    // Selection state of the options in each filter dialog
    private boolean[] levelSelected = {false, false, false, false, false};
    /**
     * Entry i belongs to the row rl_part(i+1) and tick iv_part(i+1) of its dialog. Each confirm
     * loop walks the whole array, so its length must match the number of rows in the layout.
     */
    private boolean[] typeSelected = {false, false, false, false, false, false};
    private boolean[] durationSelected = {false, false, false, false, false, false};

    /**
     * The query sent with every search, created in initSavedState. Each dialog's confirm
     * overwrites only its own criterion, so picks made in the other dialogs stay in effect across
     * queries.
     */
    private CourseFilter filter;
    /**
     * One-based number of the page last requested. onResponseCourseSearch drops later-page results
     * whose pageNum differs from it, and onResponseCourseSearchFail steps it back after a failed
     * later page.
     */
    private int pageIndex = 1;

    /**
     * Taken from the server's next-page flag. onLoadMore checks it before requesting more, and
     * resetAndQuery sets it back to true for every fresh search.
     */
    private boolean hasMore = true;

    /**
     * Launches this screen with a plain intent; it needs no extras because the first query uses an
     * empty filter.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AllCourseActivity.class);
        context.startActivity(intent);
    }

    /**
     * Single-choice dialog for coach gender. The ticks show the current coachSexMale when it
     * opens. Tapping a row sets coachSexMale at once, and only tv_pos copies it into filter and
     * reloads.
     */
    private void showCoachDialog() {
        CustomViewDialog customViewDialog = new CustomViewDialog(context);
        customViewDialog.inflateView(R.layout.view_options_gender_dialog, new CustomViewDialog.OnViewListener() {
            @Override
            public void onView(View v) {
                RelativeLayout maleLayout = v.findViewById(R.id.male_layout);
                RelativeLayout femaleLayout = v.findViewById(R.id.female_layout);

                AppCompatImageView maleIv = v.findViewById(R.id.male_iv);
                AppCompatImageView femaleIv = v.findViewById(R.id.female_iv);

                TextView posTv = v.findViewById(R.id.tv_pos);

                TextView titleTv = v.findViewById(R.id.tv_title);
                titleTv.setText(getString(R.string.app_choose_coach));

                // With no gender chosen yet, both ticks start hidden.
                if(coachSexMale!=null){
                    maleIv.setVisibility(coachSexMale?View.VISIBLE:View.GONE);
                    femaleIv.setVisibility(coachSexMale?View.GONE:View.VISIBLE);
                } else {
                    maleIv.setVisibility(View.GONE);
                    femaleIv.setVisibility(View.GONE);
                }

                maleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        coachSexMale = true;
                        maleIv.setVisibility(View.VISIBLE);
                        femaleIv.setVisibility(View.GONE);
                    }
                });

                femaleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        coachSexMale = false;
                        maleIv.setVisibility(View.GONE);
                        femaleIv.setVisibility(View.VISIBLE);
                    }
                });

                posTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With nothing picked, confirm just closes the dialog and leaves filter
                        // and list as they are. Once set, coachSexMale only switches between true
                        // and false here, never back to null.
                        if(coachSexMale!=null){
                            filter.setCoachSex(coachSexMale?"male":"female");
                            resetAndQuery();
                        }


                        customViewDialog.dismiss();
                    }
                });
                // Taps that no child row handles reach the root view and close the dialog without
                // querying, but any row tapped before that has already changed coachSexMale.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customViewDialog.dismiss();
                    }
                });
            }
        }).show();
    }

    /**
     * Multi-select dialog for course level, with five rows where row n reads and writes
     * levelSelected[n-1]. Taps flip entries at once, and confirm turns the ticked entries into
     * filter's difficulty string and reloads from page 1.
     */
    private void showLevelDialog() {
        CustomViewDialog customViewDialog = new CustomViewDialog(context);
        customViewDialog.inflateView(R.layout.view_options_level_dialog, new CustomViewDialog.OnViewListener() {
            @Override
            public void onView(View v) {
                RelativeLayout rl1 = v.findViewById(R.id.rl_part1);
                RelativeLayout rl2 = v.findViewById(R.id.rl_part2);
                RelativeLayout rl3 = v.findViewById(R.id.rl_part3);
                RelativeLayout rl4 = v.findViewById(R.id.rl_part4);
                RelativeLayout rl5 = v.findViewById(R.id.rl_part5);

                AppCompatImageView level1Iv = v.findViewById(R.id.iv_part1);
                AppCompatImageView level2Iv = v.findViewById(R.id.iv_part2);
                AppCompatImageView level3Iv = v.findViewById(R.id.iv_part3);
                AppCompatImageView level4Iv = v.findViewById(R.id.iv_part4);
                AppCompatImageView level5Iv = v.findViewById(R.id.iv_part5);

                // Restores the ticks from levelSelected, so picks from an earlier opening
                // reappear.
                level1Iv.setVisibility(levelSelected[0]?View.VISIBLE:View.GONE);
                level2Iv.setVisibility(levelSelected[1]?View.VISIBLE:View.GONE);
                level3Iv.setVisibility(levelSelected[2]?View.VISIBLE:View.GONE);
                level4Iv.setVisibility(levelSelected[3]?View.VISIBLE:View.GONE);
                level5Iv.setVisibility(levelSelected[4]?View.VISIBLE:View.GONE);

                TextView posTv = v.findViewById(R.id.tv_pos);

                TextView titleTv = v.findViewById(R.id.tv_title);
                titleTv.setText(getString(R.string.app_course_level));

                // Each row flips its own entry. The change lands in levelSelected straight away,
                // while filter is only rebuilt from the array when tv_pos is tapped.
                rl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(levelSelected[0]){
                            levelSelected[0] = false;
                        } else {
                            levelSelected[0] = true;
                        }
                        level1Iv.setVisibility(levelSelected[0]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                rl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(levelSelected[1]){
                            levelSelected[1] = false;
                        } else {
                            levelSelected[1] = true;
                        }
                        level2Iv.setVisibility(levelSelected[1]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                rl3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(levelSelected[2]){
                            levelSelected[2] = false;
                        } else {
                            levelSelected[2] = true;
                        }
                        level3Iv.setVisibility(levelSelected[2]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                rl4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(levelSelected[3]){
                            levelSelected[3] = false;
                        } else {
                            levelSelected[3] = true;
                        }
                        level4Iv.setVisibility(levelSelected[3]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                rl5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(levelSelected[4]){
                            levelSelected[4] = false;
                        } else {
                            levelSelected[4] = true;
                        }
                        level5Iv.setVisibility(levelSelected[4]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                posTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selected levels as a comma-separated list, e.g. "L1,L3"
                        StringBuffer sb = new StringBuffer();
                        for(int i=0;i<levelSelected.length;i++){
                            if(levelSelected[i]){
                                sb.append("L"+(i+1)+",");
                            }
                        }
                        // Drops the trailing comma the loop leaves after the last code. With
                        // nothing ticked, difficulty is set to null rather than to an empty
                        // string.
                        if(sb.length()>0){
                            sb.deleteCharAt(sb.length()-1);
                            filter.setCourseDifficulty(sb.toString());
                        } else {
                            filter.setCourseDifficulty(null);
                        }
                        // Always reloads from page 1, even if the ticks are unchanged, so the list
                        // is rebuilt against the full current filter.
                        resetAndQuery();

                        customViewDialog.dismiss();
                    }
                });

                // Tapping outside the rows closes the dialog without touching filter, but toggles
                // already made stay in levelSelected.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customViewDialog.dismiss();
                    }
                });
            }
        }).show();
    }

    /**
     * Multi-select dialog for course type, built like the level dialog but with six rows backed by
     * typeSelected. Confirm sends the ticked rows as their one-based positions.
     */
    private void showTypeDialog() {
        CustomViewDialog customViewDialog = new CustomViewDialog(context);
        customViewDialog.inflateView(R.layout.view_options_type_dialog, new CustomViewDialog.OnViewListener() {
            @Override
            public void onView(View v) {
                RelativeLayout rl1 = v.findViewById(R.id.rl_part1);
                RelativeLayout rl2 = v.findViewById(R.id.rl_part2);
                RelativeLayout rl3 = v.findViewById(R.id.rl_part3);
                RelativeLayout rl4 = v.findViewById(R.id.rl_part4);
                RelativeLayout rl5 = v.findViewById(R.id.rl_part5);
                RelativeLayout rl6 = v.findViewById(R.id.rl_part6);
                AppCompatImageView part1Iv = v.findViewById(R.id.iv_part1);
                AppCompatImageView part2Iv = v.findViewById(R.id.iv_part2);
                AppCompatImageView part3Iv = v.findViewById(R.id.iv_part3);
                AppCompatImageView part4Iv = v.findViewById(R.id.iv_part4);
                AppCompatImageView part5Iv = v.findViewById(R.id.iv_part5);
                AppCompatImageView part6Iv = v.findViewById(R.id.iv_part6);
                // Restores the ticks from typeSelected, so picks from an earlier opening reappear.
                part1Iv.setVisibility(typeSelected[0]?View.VISIBLE:View.GONE);
                part2Iv.setVisibility(typeSelected[1]?View.VISIBLE:View.GONE);
                part3Iv.setVisibility(typeSelected[2]?View.VISIBLE:View.GONE);
                part4Iv.setVisibility(typeSelected[3]?View.VISIBLE:View.GONE);
                part5Iv.setVisibility(typeSelected[4]?View.VISIBLE:View.GONE);
                part6Iv.setVisibility(typeSelected[5]?View.VISIBLE:View.GONE);

                TextView posTv = v.findViewById(R.id.tv_pos);

                TextView titleTv = v.findViewById(R.id.tv_title);
                titleTv.setText(getString(R.string.app_course_type));

                // Each row flips only its own entry in typeSelected; filter is untouched until
                // confirm.
                rl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(typeSelected[0]){
                            typeSelected[0] = false;
                        } else {
                            typeSelected[0] = true;
                        }
                        part1Iv.setVisibility(typeSelected[0]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                rl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(typeSelected[1]){
                            typeSelected[1] = false;
                        } else {
                            typeSelected[1] = true;
                        }
                        part2Iv.setVisibility(typeSelected[1]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                rl3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(typeSelected[2]){
                            typeSelected[2] = false;
                        } else {
                            typeSelected[2] = true;
                        }
                        part3Iv.setVisibility(typeSelected[2]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                rl4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(typeSelected[3]){
                            typeSelected[3] = false;
                        } else {
                            typeSelected[3] = true;
                        }
                        part4Iv.setVisibility(typeSelected[3]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                rl5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(typeSelected[4]){
                            typeSelected[4] = false;
                        } else {
                            typeSelected[4] = true;
                        }
                        part5Iv.setVisibility(typeSelected[4]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                rl6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(typeSelected[5]){
                            typeSelected[5] = false;
                        } else {
                            typeSelected[5] = true;
                        }
                        part6Iv.setVisibility(typeSelected[5]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                posTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selected types as 1-based indexes, e.g. "1,4"
                        StringBuffer sb = new StringBuffer();
                        for(int i=0;i<typeSelected.length;i++){
                            if(typeSelected[i]){
                                sb.append((i+1)+",");
                            }
                        }
                        // Removes the trailing comma. When no row is ticked, the type criterion is
                        // cleared to null.
                        if(sb.length()>0){
                            sb.deleteCharAt(sb.length()-1);
                            filter.setCourseType(sb.toString());
                        } else {
                            filter.setCourseType(null);
                        }
                        resetAndQuery();

                        customViewDialog.dismiss();
                    }
                });

                // Closing by tapping outside the rows skips the query, though the toggled entries
                // remain in typeSelected.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customViewDialog.dismiss();
                    }
                });
            }
        }).show();
    }

    /**
     * Multi-select dialog for course duration, six rows backed by durationSelected. Unlike the
     * other dialogs, confirm sends each ticked row as a word key instead of a number.
     */
    private void showDurationDialog() {
        CustomViewDialog customViewDialog = new CustomViewDialog(context);
        customViewDialog.inflateView(R.layout.view_options_duration_dialog, new CustomViewDialog.OnViewListener() {
            @Override
            public void onView(View v) {
                RelativeLayout rl1 = v.findViewById(R.id.rl_part1);
                RelativeLayout rl2 = v.findViewById(R.id.rl_part2);
                RelativeLayout rl3 = v.findViewById(R.id.rl_part3);
                RelativeLayout rl4 = v.findViewById(R.id.rl_part4);
                RelativeLayout rl5 = v.findViewById(R.id.rl_part5);
                RelativeLayout rl6 = v.findViewById(R.id.rl_part6);
                AppCompatImageView part1Iv = v.findViewById(R.id.iv_part1);
                AppCompatImageView part2Iv = v.findViewById(R.id.iv_part2);
                AppCompatImageView part3Iv = v.findViewById(R.id.iv_part3);
                AppCompatImageView part4Iv = v.findViewById(R.id.iv_part4);
                AppCompatImageView part5Iv = v.findViewById(R.id.iv_part5);
                AppCompatImageView part6Iv = v.findViewById(R.id.iv_part6);
                // Restores the ticks from durationSelected, so picks from an earlier opening
                // reappear.
                part1Iv.setVisibility(durationSelected[0]?View.VISIBLE:View.GONE);
                part2Iv.setVisibility(durationSelected[1]?View.VISIBLE:View.GONE);
                part3Iv.setVisibility(durationSelected[2]?View.VISIBLE:View.GONE);
                part4Iv.setVisibility(durationSelected[3]?View.VISIBLE:View.GONE);
                part5Iv.setVisibility(durationSelected[4]?View.VISIBLE:View.GONE);
                part6Iv.setVisibility(durationSelected[5]?View.VISIBLE:View.GONE);

                TextView posTv = v.findViewById(R.id.tv_pos);

                TextView titleTv = v.findViewById(R.id.tv_title);
                titleTv.setText(getString(R.string.app_course_duration));

                // Each row flips its own entry in durationSelected; filter changes only on
                // confirm.
                rl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(durationSelected[0]){
                            durationSelected[0] = false;
                        } else {
                            durationSelected[0] = true;
                        }
                        part1Iv.setVisibility(durationSelected[0]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                rl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(durationSelected[1]){
                            durationSelected[1] = false;
                        } else {
                            durationSelected[1] = true;
                        }
                        part2Iv.setVisibility(durationSelected[1]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                rl3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(durationSelected[2]){
                            durationSelected[2] = false;
                        } else {
                            durationSelected[2] = true;
                        }
                        part3Iv.setVisibility(durationSelected[2]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                rl4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(durationSelected[3]){
                            durationSelected[3] = false;
                        } else {
                            durationSelected[3] = true;
                        }
                        part4Iv.setVisibility(durationSelected[3]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                rl5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(durationSelected[4]){
                            durationSelected[4] = false;
                        } else {
                            durationSelected[4] = true;
                        }
                        part5Iv.setVisibility(durationSelected[4]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                rl6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(durationSelected[5]){
                            durationSelected[5] = false;
                        } else {
                            durationSelected[5] = true;
                        }
                        part6Iv.setVisibility(durationSelected[5]?View.VISIBLE:View.INVISIBLE);
                    }
                });

                posTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each duration option maps to a word key ("one" ... "six")
                        StringBuffer sb = new StringBuffer();
                        // For example, rows 1 and 3 ticked give indexes 0 and 2, so the buffer
                        // becomes "one,three," and then "one,three" once the last comma is
                        // removed.
                        for(int i=0;i<durationSelected.length;i++){
                            if(durationSelected[i]){
                                // The chain covers indexes 0 to 5, one branch per entry of
                                // durationSelected; a seventh row would add nothing without a new
                                // branch.
                                if(i==0){
                                    sb.append("one,");
                                } else if(i==1){
                                    sb.append("two,");
                                } else if(i==2){
                                    sb.append("three,");
                                } else if(i==3){
                                    sb.append("four,");
                                } else if(i==4){
                                    sb.append("five,");
                                } else if(i==5){
                                    sb.append("six,");
                                }
                            }
                        }
                        // Removes the trailing comma. An empty selection clears the duration
                        // criterion to null.
                        if(sb.length()>0){
                            sb.deleteCharAt(sb.length()-1);
                            filter.setDuration(sb.toString());
                        } else {
                            filter.setDuration(null);
                        }
                        resetAndQuery();

                        customViewDialog.dismiss();
                    }
                });

                // Tapping outside the rows closes the dialog without a query; toggles already made
                // stay in durationSelected.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customViewDialog.dismiss();
                    }
                });
            }
        }).show();
    }

    /**
     * Advances pageIndex before sending, so onResponseCourseSearch can compare the response's
     * pageNum with it. If the request fails, onResponseCourseSearchFail steps the index back. Page
     * size is fixed at 20, the same as in resetAndQuery.
     */
    private void loadNextPage(){
        pageIndex+=1;
        filter.setCurrentPage(pageIndex);
        filter.setPageSize(20);
        presenter.queryCourseByExample(filter);
    }

    /**
     * Starts a fresh search at page 1 with hasMore reset. It serves every dialog confirm,
     * pull-to-refresh and the first load. Items already shown stay on screen until the page-1
     * response clears them.
     */
    private void resetAndQuery(){
        hasMore = true;
        pageIndex = 1;
        filter.setCurrentPage(pageIndex);
        filter.setPageSize(20);
        presenter.queryCourseByExample(filter);
    }

    /**
     * Binds the views and registers listeners. It must run before initSavedState, which uses
     * recyclerView found here.
     */
    @Override
    protected void initData2() {
        tvCoach = findViewById(R.id.tv_coach);
        tvLevel = findViewById(R.id.tv_level);
        tvType = findViewById(R.id.tv_type);
        tvDuration = findViewById(R.id.tv_duration);

        refreshLayout = findViewById(R.id.store_refreshLayout);
        recyclerView = findViewById(R.id.sv_action);
        noDataLayout = findViewById(R.id.rl_no_data);
        // The activity itself is the click listener; onClick dispatches these four tabs by id.
        tvCoach.setOnClickListener(this);
        tvLevel.setOnClickListener(this);
        tvType.setOnClickListener(this);
        tvDuration.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays enabled at all times; onLoadMore decides from hasMore whether to
        // actually request a page.
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle the click first, then opens the dialog for whichever filter
        // tab was tapped; other ids fall through untouched.
        super.onClick(v);
        int id = v.getId();
        if(id == R.id.tv_coach){
            showCoachDialog();
        } else if(id == R.id.tv_level){
            showLevelDialog();
        } else if(id == R.id.tv_type){
            showTypeDialog();
        } else if(id == R.id.tv_duration){
            showDurationDialog();
        }
    }

    /**
     * When the server said there are no more pages, no request is sent. Instead a toast is shown
     * and the load-more indicator is finished here, since no response will arrive to finish it.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if(hasMore){
            loadNextPage();
        } else {
            showToast(getString(R.string.app_no_more));
            this.refreshLayout.finishLoadMore();
        }
    }

    /**
     * Pull-down reloads page 1 with the current filter, and onResponseCourseSearch finishes the
     * refresh indicator.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        resetAndQuery();
    }

    /**
     * This screen reacts only to course search, course info and course failure results. The other
     * presenter callbacks, starting here, have empty bodies.
     */
    @Override
    public void onResponseActionData(WarmUpDetail warmUpDetail) {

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
    public void onResponseCourseExercise(List list) {

    }

    @Override
    public void onResponseCourseExerciseFail() {

    }

    /**
     * Hides the loading indicator shown when a course item is tapped.
     */
    @Override
    public void onResponseCourseFail() {
        hideLoading();
    }

    /**
     * Once a tapped course's details arrive, hides the loading indicator and opens its detail
     * screen with the fetched data.
     */
    @Override
    public void onResponseCourseInfo(CourseData courseData) {
        hideLoading();
        CourseInfoActivity.startCourseInfo(context, courseData, false, 1);
    }

    @Override
    public void onResponseCourseInfoFail() {

    }

    @Override
    public void onResponseCourseInfoSuccess(PlanInfo planInfo) {

    }

    /**
     * A null result marks the end of paging and finishes both indicators, leaving the current list
     * untouched.
     */
    @Override
    public void onResponseCourseSearch(CourseSearchResult result) {
        if (result != null) {
            // Page 1 replaces the whole list. A next-page flag of "y" in any letter case means
            // more pages exist, and any other value or null means none.
            if (result.getPageNum()==1) {
                String v = result.getIsNextPage();
                if(v!=null&&v.equalsIgnoreCase("y")){
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                courseList.clear();
                List<CourseData> pageList= result.getList();
                // Since the list was just replaced, this page alone decides whether the empty view
                // shows.
                if(pageList.size()>0){
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.INVISIBLE);
                } else {
                    recyclerView.setVisibility(View.INVISIBLE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                courseList.addAll(pageList);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(true);
            } else {
                // Drops responses for a page other than the last one requested. For example, with
                // page 2 in flight, a pull-to-refresh resets pageIndex to 1; when page 2 then
                // arrives, 2 differs from 1, so only the load-more indicator is finished.
                if (result.getPageNum() != pageIndex) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                String v = result.getIsNextPage();
                if(v!=null&&v.equalsIgnoreCase("y")){
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                List<CourseData> pageList= result.getList();
                // Later pages are appended, so the empty view depends on the whole list rather
                // than on this page.
                courseList.addAll(pageList);
                if(courseList.size()>0){
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.INVISIBLE);
                } else {
                    recyclerView.setVisibility(View.INVISIBLE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(true);
            }
        } else {
            // With no result there is nothing to page through, so both the refresh and load-more
            // indicators are stopped.
            hasMore = false;
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * A failed later page keeps the loaded list and steps pageIndex back so it can be retried. A
     * failed first page empties the list and shows the no-data view. Both indicators are finished
     * because the caller is unknown.
     */
    @Override
    public void onResponseCourseSearchFail() {
        // For example, if page 3 fails, pageIndex drops to 2; the next load-more raises it to 3
        // again and asks for the same page.
        if (pageIndex > 1) {
            pageIndex -= 1;
            refreshLayout.finishLoadMore(false);
            return;
        }
        courseList.clear();
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.INVISIBLE);
        noDataLayout.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore();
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
    public void onResponseFreeTrainInfo(CourseData courseData) {

    }

    @Override
    public void onResponsePlanListFail() {

    }

    @Override
    public void onResponsePlanListSuccess(List list) {

    }

    @Override
    public void onResponseReviseCoursePlanFail() {

    }

    @Override
    public void onResponseReviseCoursePlanSuccess() {

    }

    /**
     * The presenter receives this activity as its view, so its results come back through the
     * onResponse callbacks above.
     */
    @Override
    protected ServerApiCallback createPresenter() {
        return new CoursePresenter(this);
    }

    /**
     * Layout that holds the filter tabs, the refresh layout, the course list and the no-data view
     * found in initData2.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_course;
    }

    /**
     * Builds the list, its adapter and the empty filter, then runs the first search. It relies on
     * recyclerView having been bound in initData2.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_all_course));
        courseList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter keeps the same courseList instance, so the in-place clear and addAll calls
        // followed by notifyDataSetChanged are what refresh the rows.
        adapter = new CourseAdapter3(context, courseList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CourseAdapter3.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Ignores positions past the end of the list. showLoading here is paired with the
                // hideLoading calls in onResponseCourseInfo and onResponseCourseFail.
                if (courseList != null && position < courseList.size()) {
                    showLoading();
                    CourseData courseData = (CourseData) courseList.get(position);
                    presenter.queryCourse(courseData.getCourseId());
                }
            }
        });

        // The filter must exist before the first resetAndQuery and before any dialog confirm
        // writes to it; it starts with no criteria set.
        filter = new CourseFilter();
        resetAndQuery();

    }
}
