/*
 * Shows a banner carousel as the header of a two-column grid of items, and loads both through the
 * presenter on every resume and on each pull-to-refresh. Each of the four response callbacks,
 * whether it succeeds or fails, ends the refresh indicator. A success also puts the new data into
 * the banner pager or the grid adapter. Tapping a grid item or a banner opens its link in
 * WebActivity. The banner's automatic looping is started and stopped to follow the fragment's
 * visibility.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.refresh.contract.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.PlayingAdapter;
import com.cylalia.lib_core.adapter.PlayingBannerAdapter;
import com.cylalia.lib_core.base.BaseFragment;
import com.cylalia.lib_core.bean.palying.BannerPalying;
import com.cylalia.lib_core.bean.palying.Palying;
import com.cylalia.lib_core.mvp.presenter.PalyingPresenter;
import com.cylalia.lib_core.mvp.view.activity.WebActivity;
import com.cylalia.lib_core.tool.ImageLoader;
import com.zhpan.bannerview.BannerViewPager;

import app.contract.PlayingBannerListView;
import app.contract.PalyingView;

import java.util.List;

public class PlayingFragment extends BaseFragment<PlayingBannerListView> implements
        PalyingView {

    private String tag = PlayingFragment.class.getSimpleName();


    private SmartRefreshLayout refreshLayout;


    private RecyclerView recyclerView;
    /**
     * Created when the field is set up, so it already exists when initWidgets attaches it to the
     * banner pager.
     */
    private PlayingBannerAdapter bannerAdapter = new PlayingBannerAdapter();
    private PlayingAdapter playingAdapter;
    private BannerViewPager bannerViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playing;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        ImageView loadingImg = rootView.findViewById(R.id.iv_loading);
        ImageLoader.getInstance(context).loadGifResource(R.mipmap.load, loadingImg);
        recyclerView = rootView.findViewById(R.id.rv_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Position 0 spans both columns and every other position takes one. For example, position
        // 0 fills a row, then positions 1 and 2 share the next row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
        //设置轮播列表
        View headerView = LayoutInflater.from(context).inflate(R.layout.adapter_item_playing_header, null);
        // The header is inflated without a parent, and the banner pager is looked up inside it
        // before the header is handed to PlayingAdapter.
        bannerViewPager = headerView.findViewById(R.id.banner);
        playingAdapter = new PlayingAdapter(headerView);
        recyclerView.setAdapter(playingAdapter);

        bannerViewPager.setAdapter(bannerAdapter);
        bannerViewPager.setIndicatorSliderColor(Color.GRAY, Color.WHITE).I(2);
        // create is called only after the adapter and the indicator colors are set on the pager.
        bannerViewPager.create();

        playingAdapter.setListener(palying -> openPalyingLink(palying));
        bannerViewPager.setOnPageClickListener((view, position) -> onBannerItemClick(view, position));
        // Pull-to-refresh asks again for both the banners and the list; the presenter check guards
        // against a missing presenter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (presenter != null) {
                    presenter.onRequestPalyingBanner();
                    presenter.onRequestPalyingList();
                }
            }
        });
        // Only pull-to-refresh is enabled; the list has no load-more.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    protected PlayingBannerListView createPresenter() {
        return new PalyingPresenter(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (bannerViewPager == null) {
            return;
        }
        if (isVisibleToUser) {
            bannerViewPager.startLoop();
        } else {
            bannerViewPager.stopLoop();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (bannerViewPager == null) {
            return;
        }
        if (hidden) {
            bannerViewPager.stopLoop();
        } else {
            bannerViewPager.startLoop();
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onRequestPalyingBannerFail() {
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onRequestPalyingBannerSuccess(List banners) {
        refreshLayout.finishRefresh(true);
        // Replaces the pager's banners with the new list.
        bannerViewPager.refreshData(banners);
    }

    @Override
    public void onRequestPalyingListFail() {
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onRequestPalyingListSuccess(List listData) {
        refreshLayout.finishRefresh(true);
        playingAdapter.setDatas(listData);
    }

    @Override
    public void onResume() {
        // Both requests go out on every resume, so the banners and the list reload each time the
        // user returns.
        super.onResume();
        if (presenter != null) {
            presenter.onRequestPalyingBanner();
            presenter.onRequestPalyingList();
        }
    }

    private void openPalyingLink(Palying palying) {
        WebActivity.launchWithUrl(context, 9, palying.getLink());
    }

    private void onBannerItemClick(View view, int position) {
        // The position indexes the pager's current data. A banner of type 2 opens with mode 9 and
        // any other type with mode 10.
        BannerPalying bannerPalying = (BannerPalying) bannerViewPager.getData().get(position);
        String link = bannerPalying.getLink();
        if (bannerPalying.getType() == 2) {
            WebActivity.launchWithUrl(context, 9, link);
        } else {
            WebActivity.launchWithUrl(context, 10, link);
        }
    }
}
