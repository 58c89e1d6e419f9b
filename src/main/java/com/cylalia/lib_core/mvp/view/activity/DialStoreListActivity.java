/*
 * Shows a two-column grid of watch faces for one store category or one theme, chosen by intent
 * extras that the two static launch helpers write and initSavedState reads back. loadData picks
 * the presenter query from type, or from themeId when type is -1, and sets the toolbar title. The
 * presenter answers through the DataView3 list callbacks, which hand the list to the adapter and
 * end the pull-to-refresh. Pull-to-refresh reruns loadData, and a purchase-update event from the
 * event bus patches the bought flag of the matching item in place.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DialStoreListAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.mvp.presenter.DialfacePresenter;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.widgets.InstallProgressDialog;

import app.contract.DataView3;
import app.contract.WatchPresenter;

import app.refresh.contract.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘商城列表
 */
public class DialStoreListActivity extends BaseBluetoothDataActivity<WatchPresenter> implements DataView3, OnRefreshListener {
    private final DialStoreListAdapter adapter = new DialStoreListAdapter();
    private int type;//1-新品首发 2-最热推荐 3-动态表盘 4-购买记录 5-下载记录
    /**
     * -1 means no theme was passed; loadData only uses the theme query when type is also -1.
     */
    private int themeId = -1;
    private SmartRefreshLayout refreshLayout;

    /**
     * Opens the list for a store category. type should be one of the values loadData handles (1 to
     * 5); any other value requests nothing and sets an empty title. No id extra is put, so themeId
     * reads back as -1.
     */
    public static void launchByType(Context context, int type, int postIndex, ArrayList syncData) {
        context.startActivity(new Intent(context, DialStoreListActivity.class)
                .putExtra("type", type)
                .putExtra("post_index", postIndex)
                .putExtra("syncData", syncData));
    }

    /**
     * Opens the list for one theme. Because no type extra is put, type reads back as -1 and
     * loadData takes the theme branch. The title passed here is shown until the server response
     * supplies the theme's own name.
     */
    public static void launchById(Context context, int themeId, String themeNo, String title, int postIndex, ArrayList syncData) {
        context.startActivity(new Intent(context, DialStoreListActivity.class)
                .putExtra("id", themeId)
                .putExtra("no", themeNo)
                .putExtra("title", title)
                .putExtra("post_index", postIndex)
                .putExtra("syncData", syncData));
    }


    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        contentLayout.setBackgroundColor(Color.parseColor("#ECF0F6"));
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_write));//设置标题栏背景色
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_write)
                .statusBarDarkFont(true).fitsSystemWindows(true).init();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_store_list;
    }

    @Override
    protected void initData2() {
        super.initData2();
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        refreshLayout = findViewById(R.id.store_refreshLayout);
        // Two columns. The whole list arrives in one response, so load-more is turned off and only
        // pull-to-refresh is wired.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        initListener();
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        // Extras are read here and loadData runs at once, so the presenter must already exist.
        // Every response callback calls finishRefresh, so refreshLayout must be bound by initData2
        // before any answer arrives.
        type = getIntent().getIntExtra("type", -1);
        themeId = getIntent().getIntExtra("id", -1);
        postIndex = getIntent().getIntExtra("post_index", 0);
        syncData = (ArrayList) getIntent().getSerializableExtra("syncData");
        loadData();
    }


    private String firmwarePath;
    private String dialNo;
    private InstallProgressDialog loadingDialog4;
    private int postIndex;
    private ArrayList syncData;

    private void initListener() {
        //列表点击监听
        adapter.setListener(new DialStoreListAdapter.DialStoreClickListener() {
            @Override
            public void onItem(WatchFaceData watchFaceData, int position) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    DialDetailsActivity.startWithWatchFace(context, watchFaceData);
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
            }
        });
    }

    @Override
    protected WatchPresenter createPresenter() {
        return new DialfacePresenter(this);
    }

    /**
     * type has priority over themeId, so an id passed alongside a valid type is ignored. Each
     * branch only starts the request; the adapter is filled later by the matching callback. When
     * both are -1, nothing is requested and the title is left untouched.
     */
    private void loadData() {
        if (type != -1) {
            String title = "";
            if (type == 1)//新品首发
            {
                title = getString(R.string.string_dial_manage_market_new);
                presenter.queryDialfaceNew();
            } else if (type == 2)//最热推荐
            {
                title = getString(R.string.string_dial_manage_market_hot);
                adapter.setShowHotSign(true);
                presenter.queryDialfaceHot();
            } else if (type == 3)//动态表盘
            {
                title = getString(R.string.string_dial_manage_type_dynamic);
                presenter.queryDialfaceDynamic();
            } else if (type == 4)//购买记录
            {
                title = getString(R.string.string_buy_record);
                presenter.payMyWatchFaces();
            } else if (type == 5)//下载记录
            {
                title = getString(R.string.string_download_record);
                presenter.queryDownloadRecord();
            }
            setToolbarTitle(title);
        } else if (themeId != -1) {
            dialNo = getIntent().getStringExtra("no");
            String title = getIntent().getStringExtra("title");
            setToolbarTitle(title);
            presenter.queryThemeDialface(themeId);
        }
    }

    @Override
    public void onResponseDialfaceTypeSuccess(List data) {
        adapter.setDatas(data);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onResponseDialfaceTypeFail() {
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onResponseDialfacePagerSuccess(DialBean dialBean) {

    }

    @Override
    public void onResponseDialfacePagerFail() {

    }

    @Override
    public void onResponseThemeDialfaceSuccess(ServerThemeHomeBean themeHomeBean) {
        // In a Chinese locale the Chinese name is shown as is. Otherwise themeName is used,
        // falling back to enName when themeName is null or empty; for example, themeName "" with
        // enName "Sport" shows "Sport".
        String title = themeHomeBean.getThemeName();
        if (TextUtils.isEmpty(title))
            title = themeHomeBean.getEnName();
        setToolbarTitle(LocaleUtils.isChinese() ? themeHomeBean.getCnName() : title);
        adapter.setDatas(themeHomeBean.getWatchFaces());
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onResponseThemeDialfaceFail() {
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onResponsePayMyWatchFacesSuccess(List data) {
        adapter.setDatas(data);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onResponsePayMyWatchFacesFail() {
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onDownloadRecord(List data) {
        adapter.setDatas(data);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        // Only purchase-update events are handled. The payload is cast to WatchFaceData, so the
        // sender has to put one there.
        if (event != null && "receive_dial_buy_update".equals(event.getType())) {
            WatchFaceData buyData = (WatchFaceData) event.getData();
            List<WatchFaceData> cacheList = adapter.getItems();
            //同步列表中对应表盘的购买状态
            for (WatchFaceData watchFaceData : cacheList) {
                // The loop stops at the first item with the same id, so only that one item is
                // updated, and then a full notifyDataSetChanged redraws the grid.
                if (watchFaceData.getId() == buyData.getId()) {
                    watchFaceData.setBuyed(buyData.isBuyed());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onDialUploadSuccess() {

    }

    @Override
    public void onDialUploadFail() {

    }

    @Override
    public void onDownloadFirmwareFileProgress(int progress) {

    }

    @Override
    public void onDownloadFirmwareFileSuccess(String filePath) {
        // The path is kept in firmwarePath, and the dialog call goes through runOnUiThread, which
        // runs it at once on the main thread or posts it there from any other thread.
        firmwarePath = filePath;
        runOnUiThread(new Runnable() {//切换到主线程
            @Override
            public void run() {
                loadingDialog4.setInstallReady();
            }
        });
    }

    @Override
    public void onDownloadFirmwareFileFail() {
        runOnUiThread(new Runnable() {//切换到主线程
            @Override
            public void run() {
                loadingDialog4.dismiss();
                showToast(getString(R.string.string_dial_download_file_fail));
            }
        });
    }
}
