/*
 * Shows a paged list of recreation ad items and four shortcut icons, with a NewsPresenter fetching
 * news pages and app configuration and calling back into this view. initWidgets binds the views,
 * asks for the first page and then for the app configuration. Each page result is appended to the
 * adapter and decides whether load-more stays on. Tapping a list item or an icon reports the link
 * through presenter.newsClick and opens it in WebActivity. Icon taps work only once the
 * configuration has arrived, because their urls come from its newTab JSON.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.RecreationAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.shortcuts.HomeOpt;
import com.cylalia.lib_core.http.bean.RecreationNews;
import com.cylalia.lib_core.mvp.presenter.NewsPresenter;
import com.cylalia.lib_core.mvp.view.activity.WebActivity;
import com.cylalia.lib_core.tool.ImageLoader;

import app.refresh.contract.RefreshLayout;

import app.contract.HealthDataPresenter7;
import app.contract.AppDataView2;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.Iterator;
import java.util.List;

public class RecreationFragment extends BaseBluetoothDataFragment<HealthDataPresenter7> implements AppDataView2 {

    private String TAG = RecreationFragment.class.getSimpleName();

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AppCompatImageView comesFreeIcon;
    private AppCompatImageView shortTvIcon;
    private AppCompatImageView divinationIcon;
    private AppCompatImageView constellationIcon;
    /**
     * Created with the fragment, so it exists before the list is bound and keeps adding items
     * across page loads.
     */
    private RecreationAdapter adapter = new RecreationAdapter();
    /**
     * Start index of the next page to request, moved forward by pageSize on each request.
     */
    private int offset = 0;
    /**
     * Page length, and also the test for whether more pages exist (see onRequestNewsSuccess).
     */
    private int pageSize = 10;
    /**
     * Null until onResponseAppConfigSuccess delivers a non-null config, and icon taps do nothing
     * while it is null.
     */
    private AppConfigData appConfig;

    @Override
    protected HealthDataPresenter7 createPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recreation;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        ImageView iv_loading = rootView.findViewById(R.id.iv_loading);
        ImageLoader.getInstance(context).loadGifResource(R.mipmap.load, iv_loading);
        recyclerView = rootView.findViewById(R.id.rv_list);
        comesFreeIcon = rootView.findViewById(R.id.iv_comes_free);
        shortTvIcon = rootView.findViewById(R.id.iv_short_tv);
        divinationIcon = rootView.findViewById(R.id.iv_divination);
        constellationIcon = rootView.findViewById(R.id.iv_constellation);

        LinearLayoutManager manager = new LinearLayoutManager(this.context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Asks for the first page at offset 0 and moves offset to 10.
        loadNextPage();

        refreshLayout.setEnableRefresh(false);
        // Load-more stays off until a full page comes back, and onRequestNewsSuccess is what turns
        // it on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                loadNextPage();
            }
        });
        comesFreeIcon.setOnClickListener(this);
        shortTvIcon.setOnClickListener(this);
        divinationIcon.setOnClickListener(this);
        constellationIcon.setOnClickListener(this);
        adapter.setListener(dto -> openAd(dto));
        presenter.requestAppConfig();
    }

    private void openAd(RecreationNews.AdsDTO dto) {
        String link = dto.getLink();
        // Reports the click with the item's link before opening that link in the web screen.
        presenter.newsClick(dto.getLink());
        WebActivity.launchWithUrl(context, 10, link);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Each icon maps to a type code that openNewsByType matches against HomeOpt.getType in the
        // configured tab list.
        if (id == R.id.iv_comes_free) {
            openNewsByType(1);
        } else if (id == R.id.iv_short_tv) {
            openNewsByType(6);
        } else if (id == R.id.iv_divination) {
            openNewsByType(3);
        } else if (id == R.id.iv_constellation) {
            openNewsByType(4);
        }
    }

    // Opens the url of the first configured tab with the given type
    private void openNewsByType(int type) {
        if (appConfig != null) {
            String newTab = appConfig.getNewTab();
            if (TextUtils.isEmpty(newTab)) return;
            try {
                // newTab holds a JSON array of HomeOpt, and a malformed string is caught below so
                // the tap opens nothing.
                List<HomeOpt> list = new Gson().fromJson(newTab, new TypeToken<List<HomeOpt>>() {
                }.getType());
                for (HomeOpt homeOpt : list) {
                    if (homeOpt.getType() == type) {
                        String url = homeOpt.getUrl();
                        // An empty url on the first matching entry ends the search, and later
                        // entries of the same type are not tried.
                        if (TextUtils.isEmpty(url)) return;
                        presenter.newsClick(url);
                        WebActivity.launchWithUrl(context, 10, url);
                        break;
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onRequestNewsSuccess(RecreationNews news) {
        refreshLayout.finishLoadMore();
        List<RecreationNews.AdsDTO> data = news.getAds();
        // A full page of 10 items keeps load-more on, while a shorter one, such as 7 items, turns
        // it off and ends paging.
        refreshLayout.setEnableLoadMore(data.size() == pageSize);
        adapter.addItems(data);
    }

    @Override
    public void onRequestNewsFail() {

    }

    private void loadNextPage() {
        // offset moves ahead as soon as the request is sent, not when results arrive, so
        // successive calls ask for offsets 0, 10, 20.
        presenter.getmixnews(pageSize, offset);
        offset += pageSize;
    }

    @Override
    public void onResponseAppConfigSuccess(AppConfigData data) {
        // A null result keeps any config received earlier.
        if (data != null) this.appConfig = data;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
