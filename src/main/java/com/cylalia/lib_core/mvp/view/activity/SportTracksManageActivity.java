/*
 * Shows a paged, filterable list of sport tracks and lets the user like or unlike them. Sort, type
 * and search controls only change index fields, and requestTracks turns those into the presenter's
 * findTracks query. The presenter answers through onResponseFindTracks or
 * onResponseFindTracksFail, which fill the adapter and reset the refresh layout. Like results come
 * back through onLikesNum, and changes made in the detail screen come back through
 * onActivityResult. Both of those update a single adapter item in place.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.SportTracksAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.http.bean.SportTracksRequest;
import com.cylalia.lib_core.mvp.presenter.SportTracksPresenter;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.widgets.BottomOptionsDialog;

import app.refresh.contract.RefreshLayout;

import app.contract.SportTracksView;
import app.contract.SportTracksView2;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SportTracksManageActivity extends BaseActivity<SportTracksView> implements SportTracksView2 {

    /**
     * Holds every loaded page. Items are appended on later pages and replaced on page 1.
     */
    private SportTracksAdapter adapter = new SportTracksAdapter();

    private AppCompatTextView sortText;
    private AppCompatTextView typeText;
    private SmartRefreshLayout refreshLayout;
    private AppCompatEditText searchInput;
    private AppCompatImageView searchImage;
    private AppCompatImageView backImage;
    private AppCompatTextView emptyText;
    private AppCompatImageView emptyImage;
    private View sortLayout;
    private View typeLayout;

    /**
     * Index 0 is the default order and index 1 sorts by like count. requestTracks maps index 1 to
     * "likes" and anything else to "createTime".
     */
    private List<String> sortOptions = new ArrayList<>(Arrays.asList(
            AppUtils.getString2(R.string.app_comprehensive_sorting),
            AppUtils.getString2(R.string.app_like_count)
    ));
    /**
     * Index 0 means all types. Indices 1 to 8 are sent as the type id as they are, so this order
     * must match the ids the server expects.
     */
    private List<String> typeOptions = new ArrayList<>(Arrays.asList(
            AppUtils.getString2(R.string.app_total2),
            AppUtils.getString2(R.string.string_run),
            AppUtils.getString2(R.string.string_walk),
            AppUtils.getString2(R.string.string_cycling),
            AppUtils.getString2(R.string.string_climb),
            AppUtils.getString2(R.string.type193),
            AppUtils.getString2(R.string.app_skiing),
            AppUtils.getString2(R.string.type18),
            AppUtils.getString2(R.string.app_brand_other)
    ));
    private int sortIndex = 0;
    private int typeIndex = 0;
    private BottomOptionsDialog sortDialog;
    private BottomOptionsDialog typeDialog;
    /**
     * Null means no type filter is sent. It is recomputed from typeIndex on every request.
     */
    private Integer typeId;

    //加载数据
    private boolean hasMore = true;
    /**
     * Page numbers start at 1. The page number goes up before a load-more request and is rolled
     * back if that request fails.
     */
    private int pageNum = 1;
    private String sortField = "createTime";
    /**
     * The last keyword actually sent. The search button compares against it so that pressing
     * search with unchanged text does nothing.
     */
    private String keyword;
    /**
     * Tags the detail screen launch so onActivityResult only reacts to results from that screen.
     */
    private final int requestCode = 0xE9;

    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_tracks_manage;
    }

    @Override
    protected SportTracksView createPresenter() {
        return new SportTracksPresenter(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // requestTracks reads searchInput, so the views must already be bound when this runs.
        reloadFirstPage();
    }

    @Override
    protected void initData2() {
        refreshLayout = findViewById(R.id.srl_refreshLayout);
        emptyImage = findViewById(R.id.iv_empty);
        emptyText = findViewById(R.id.tv_empty);

        sortText = findViewById(R.id.tv_sort);
        typeText = findViewById(R.id.tv_type);
        searchImage = findViewById(R.id.iv_search);
        backImage = findViewById(R.id.iv_back);
        searchInput = findViewById(R.id.et_input);
        sortLayout = findViewById(R.id.layout_sort);
        typeLayout = findViewById(R.id.layout_type);
        recyclerView = findViewById(R.id.rv_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Item clicks open the detail screen for a result. Like clicks send unlike or like
        // depending on the item's current status, and the answer returns through onLikesNum.
        adapter.setListener(new SportTracksAdapter.TracksListener() {
            @Override
            public void onClickItem(SportTracksRequest.ListDTO data, int position) {
                SportTracksDetailActivity.start(SportTracksManageActivity.this, data, position, requestCode);
            }

            @Override
            public void onClickLikes(SportTracksRequest.ListDTO data, int position) {
                int tracksId = data.getId();
                if (data.isUserLikeStatus()) {
                    presenter.sportTracksNoLikes(tracksId, position);
                } else {
                    presenter.sportTracksLikes(tracksId, position);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                SportTracksManageActivity.this.reloadFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last response said there is no next page, the spinner is stopped at
                // once instead of sending a request.
                if (hasMore) {
                    loadNextPage();
                } else {
                    showToast(getString(R.string.app_no_more));
                    SportTracksManageActivity.this.refreshLayout.finishLoadMore();
                }
            }
        });
        
        sortLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    /**
     * Used for pull-to-refresh and first load. Sort, type and search changes reset pageNum
     * themselves before calling requestTracks.
     */
    private void reloadFirstPage() {
        //加载第一页
        pageNum = 1;
        requestTracks();
    }

    private void loadNextPage() {
        pageNum++;
        requestTracks();
    }

    /**
     * Rebuilds every query parameter from the current UI state, with a fixed page size of 15. For
     * example, typeIndex 3 sends typeId 3, while typeIndex 0 sends null. The keyword is read from
     * the input box each time, so typed but unsubmitted text also applies to refresh and
     * load-more.
     */
    private void requestTracks() {
        if (sortIndex == 1) {
            sortField = "likes";
        } else {
            sortField = "createTime";
        }
        // The range check keeps out-of-range indices from becoming a type id; those fall back to
        // no filter.
        if (typeIndex >= 1 && typeIndex <= typeOptions.size() - 1) {
            typeId = typeIndex;
        } else {
            typeId = null;
        }
        keyword = searchInput.getText().toString().trim();
        presenter.findTracks(keyword, sortField, typeId, pageNum, 15);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SportTracksManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns the item's position and a copy of the item. Only the like
        // count and like status are copied back into the list.
        if (resultCode == RESULT_OK && requestCode == this.requestCode && data != null) {
            int position = data.getIntExtra("position", -1);
            SportTracksRequest.ListDTO resultData = (SportTracksRequest.ListDTO) data.getSerializableExtra("data");
            if (position != -1 && resultData != null) {
                // Assumes the list has not shrunk since the detail screen opened. The position is
                // used without a bounds check.
                SportTracksRequest.ListDTO listDTO = (SportTracksRequest.ListDTO) adapter.getItems().get(position);
                listDTO.setLikes(resultData.getLikes());
                listDTO.setUserLikeStatus(resultData.isUserLikeStatus());
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.layout_sort) {
            // The dialog is built once, so the initial selection passed to setData is only the
            // index at first open.
            if (sortDialog == null) {
                sortDialog = new BottomOptionsDialog(this)
                        .create()
                        .setTitle(getString(R.string.app_comprehensive_sorting))
                        .setData(sortOptions, sortIndex)
                        .setOnOptionClickListener((view, position) -> {
                            // Picking like count reloads page 1 even when it is already selected.
                            // Picking the default order reloads only when the selection changes.
                            if (sortIndex != position || position == 1) {
                                sortIndex = position;
                                this.pageNum = 1;
                                requestTracks();
                            }
                            sortText.setText(sortOptions.get(position));
                        });
            }
            if (!sortDialog.isShowing()) {
                sortDialog.show();
            }
        } else if (id == R.id.layout_type) {
            if (typeDialog == null) {
                typeDialog = new BottomOptionsDialog(this)
                        .create()
                        .setTitle(getString(R.string.app_course_type_2))
                        .setData(typeOptions, typeIndex)
                        .setOnOptionClickListener((view, position) -> {
                            // Unlike sorting, reselecting the current type does not reload.
                            if (typeIndex != position) {
                                typeIndex = position;
                                this.pageNum = 1;
                                requestTracks();
                            }
                            typeText.setText(typeOptions.get(position));
                        });
            }
            if (!typeDialog.isShowing()) {
                typeDialog.show();
            }
        } else if (id == R.id.iv_search) {
            String input = searchInput.getText().toString().trim();
            // keyword is null until the first request has completed a call to requestTracks.
            // Normalising it to an empty string keeps the equals call below from failing.
            if (TextUtils.isEmpty(keyword)) {
                keyword = "";
            }
            if (!keyword.equals(input)) {
                this.pageNum = 1;
                requestTracks();
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onResponseFindTracks(SportTracksRequest data) {
        String isNextPage = data.getIsNextPage();
        if (isNextPage != null && isNextPage.equalsIgnoreCase("y")) {
            hasMore = true;
            refreshLayout.setEnableLoadMore(true);
        } else {
            hasMore = false;
            refreshLayout.setEnableLoadMore(false);
        }
        List<SportTracksRequest.ListDTO> listDTOS = data.getList();
        // Uses the page number echoed by the response, not the pageNum field, to decide between
        // replacing the list and appending to it.
        if (data.getPageNum() == 1) {
            adapter.setDatas(listDTOS);
            refreshLayout.finishRefresh(true);
        } else {
            adapter.getItems().addAll(listDTOS);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore(true);
        }
        // Swaps the list for the empty-state image and text whenever the adapter ends up with no
        // items.
        if (adapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponseFindTracksFail() {
        // Rolling back keeps the next load-more on the same page. For example, if page 3 fails,
        // pageNum drops to 2 and the next load-more asks for 3 again. A failed page 1 stays at 1.
        if (pageNum > 1) {//表示翻页失败请求
            pageNum--;
        }
        // Both finish calls are made because the field alone does not tell whether the failed
        // request was a refresh or a load-more.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        if (adapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLikesNum(int likes, int tracksId, int position, boolean like) {
        // The list may have been reloaded while the like request was in flight. The stored
        // position is only trusted if its item still has the same id; otherwise the list is
        // searched by id. If the track is gone, the result is dropped.
        if (position < 0 || position >= adapter.getItems().size()
                || ((SportTracksRequest.ListDTO) adapter.getItems().get(position)).getId() != tracksId) {
            position = -1;
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (((SportTracksRequest.ListDTO) adapter.getItems().get(i)).getId() == tracksId) {
                    position = i;
                    break;
                }
            }
            if (position == -1) {
                return;
            }
        }
        SportTracksRequest.ListDTO listDTO = (SportTracksRequest.ListDTO) adapter.getItems().get(position);
        listDTO.setLikes(likes);
        listDTO.setUserLikeStatus(like);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onDownloadFileSuccess(String fileName) {

    }

    @Override
    public void onDownloadFileProgress(int progress) {

    }

    @Override
    public void onDownloadFileFail() {

    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        if (AppConstants.connected) {
            immersionBar.statusBarDarkFont(false).navigationBarColor(R.color.color_dark_navigationbar).navigationBarDarkIcon(false);
        } else {
            immersionBar.statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        }
        immersionBar.init();
    }
}
