/*
 * Shows a three-column grid of watch faces for a store category or a theme, with paging, an
 * empty-state panel and a coupon banner. loadData restarts at page 1 and loadMore moves to the
 * next page, both asking for 15 items. Paged category results return through
 * onResponseDialfacePagerSuccess, which replaces the list on page 1 and appends later pages;
 * record lists and presenter theme results come back whole. On device type 8, a theme is paged
 * over the watch connection through inline listeners instead. hasNextPage gates onLoadMore, and
 * each response ends its spinner and toggles the empty panel.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DialStoreListAdapter2;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.mvp.presenter.DialfacePresenter;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.ColorSpan;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.widgets.InstallProgressDialog;

import app.contract.DataView3;
import app.contract.WatchPresenter;

import app.refresh.contract.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import app.device.BleDeviceBridge;
import app.device.WearBleManager;

/**
 * 表盘商城列表
 */
public class DialStoreListActivity2 extends BaseBluetoothDataActivity<WatchPresenter> implements DataView3, OnRefreshListener, OnLoadMoreListener {
    private final DialStoreListAdapter2 adapter = new DialStoreListAdapter2();
    /**
     * Values 1 to 3 and 6 are paged at 15 per request, while 4 and 5 return a whole list. -1 means
     * no type extra was passed and sends loadData to the theme branch.
     */
    private int type;//1-新品首发 2-最热推荐 3-动态表盘 4-购买记录 5-下载记录 6-付费精选
    private int themeId = -1;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout emptyLayout;
    private TextView couponCountText,emptyText;
    private ImageView payIcon;
    /**
     * Page most recently requested. It starts at 1, is reset by loadData, is raised by loadMore,
     * and is lowered again when a page request fails.
     */
    private int pageNum=1;
    /**
     * Checked by onLoadMore before asking for another page. It is set from the server's isNextPage
     * flag for paged categories and cleared when the watch returns a null page.
     */
    private boolean hasNextPage=true;
    /**
     * Items gathered across pages. Page 1 replaces it, and later pages are appended to it before
     * it is handed to the adapter.
     */
    private List dialList;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_store_list2;
    }

    @Override
    protected void initData2() {
        super.initData2();
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        emptyLayout = findViewById(R.id.rl_empty);
        payIcon = findViewById(R.id.iv_pay);
        couponCountText = findViewById(R.id.tv_coupon_count);
        emptyText = findViewById(R.id.tv_empty_des);
        refreshLayout = findViewById(R.id.store_refreshLayout);
        dialList=new ArrayList();
        // Three columns with both refresh and load-more listeners; load-more is switched off later
        // for lists that cannot page.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        initListener();
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        type = getIntent().getIntExtra("type", -1);
        themeId = getIntent().getIntExtra("id", -1);
        postIndex = getIntent().getIntExtra("post_index", 0);
        syncData = (ArrayList) getIntent().getSerializableExtra("syncData");
        // loadData runs before the icon and empty text are set, and both steps rely on initData2
        // having already bound payIcon, emptyText and refreshLayout.
        loadData();
        // Types 4 and 5 match no branch here and keep the layout's icon and text. A theme page
        // (type -1) uses the dynamic icon with its own message.
        if (type != -1) {
            if (type == 1){
                payIcon.setImageResource(R.mipmap.new_merchandise_default);
                emptyText.setText(R.string.app_dial_empty_des2);
            }
            else if(type == 2){
                payIcon.setImageResource(R.mipmap.popular_default);
                emptyText.setText(R.string.app_dial_empty_des3);
            }
            else if(type == 3){
                payIcon.setImageResource(R.mipmap.dynamics_zone_default);
                emptyText.setText(R.string.app_dial_empty_des4);
            }
            else if(type == 6){
                payIcon.setImageResource(R.mipmap.pay_index_dial_default);
                emptyText.setText(R.string.app_dial_empty_des1);
            }
        }
        else {
            payIcon.setImageResource(R.mipmap.dynamics_zone_default);
            emptyText.setText(R.string.string_app_dial_cut_video_load);
        }
    }


    private String firmwarePath;
    private String dialNo;
    private InstallProgressDialog loadingDialog5;
    private int postIndex;
    private ArrayList syncData;

    private void initListener() {
        //列表点击监听
        adapter.setListener(new DialStoreListAdapter2.DialStoreItemListener() {
            @Override
            public void onItem(WatchFaceData watchFaceData, int position) {
                // With a connection, the router opens the details page; without one, only a toast
                // is shown.
                if (NetworkUtils.isNetworkConnected(context)) {
                    AppRouter.getInstance().startDialDetailsActivity(context, watchFaceData);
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
     * Every new load resets hasNextPage and pageNum to 1 before the request, so pull-to-refresh
     * starts paging again from the first page. type has priority over themeId, and nothing is
     * requested when both are -1.
     */
    private void loadData() {
        if (type != -1) {
            String title = "";
            hasNextPage = true;
            pageNum=1;
            if (type == 1)//新品首发
            {
                title = getString(R.string.string_dial_manage_market_new);
                presenter.queryDialfaceNew2(pageNum,15);
            } else if (type == 2)//最热推荐
            {
                title = getString(R.string.app_hot_dial);
                presenter.queryDialfaceHot2(pageNum,15);
            } else if (type == 3)//动态表盘
            {
                title = getString(R.string.string_dial_manage_type_dynamic);
                presenter.queryDialfaceDynamic2(pageNum,15);
            } else if (type == 4)//购买记录
            {
                title = getString(R.string.string_buy_record);
                presenter.payMyWatchFaces();
            } else if (type == 5)//下载记录
            {
                title = getString(R.string.string_download_record);
                presenter.queryDownloadRecord();
            } else if (type == 6)//付费精选
            {
                title = getString(R.string.app_pay_dial);
                presenter.queryDialfacePay2(pageNum,15);
            }
            setToolbarTitle(title);
        } else if (themeId != -1) {
            hasNextPage = true;
            pageNum=1;
            dialNo = getIntent().getStringExtra("no");
            String title = getIntent().getStringExtra("title");
            setToolbarTitle(title);
            // Device type 8 fetches the theme page by page from the watch connection, 15 per page.
            // Any other device loads the whole theme through the presenter and turns load-more
            // off. Load-more is re-enabled first because an earlier short page may have disabled
            // it.
            if (WearBleManager.getInstance().getDeviceType() == 8){
                refreshLayout.setEnableLoadMore(true);
                showLoading();
                WearBleManager.getInstance().getCrpConnectionHolder().
                        queryWatchFaceStore(pageNum, 15,themeId, new BleDeviceBridge.WatchFaceStoreListener() {
                    @Override
                    public void onConvert(List listener) {
                        // onConvert ends loading as a failed refresh and leaves the list
                        // untouched.
                        hideLoading();
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onTagListConvert(List list) {
                        // A null list is treated as empty. A first page shorter than 15 disables
                        // load-more; for example, 9 items means there is no second page. The empty
                        // panel shows only when nothing came back.
                        dialList=list!=null?list:new ArrayList();
                        if (dialList!=null&&dialList.size()>0){
                            if (dialList.size()<15){
                                refreshLayout.setEnableLoadMore(false);
                            }
                            emptyLayout.setVisibility(View.INVISIBLE);
                        }else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        adapter.setDatas(dialList);
                        hideLoading();
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                        hideLoading();
                        refreshLayout.finishRefresh(false);
                    }
                });
            }else {
                presenter.queryThemeDialface(themeId);
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Follows the same branches as loadData but raises pageNum first. Types 4 and 5 send no page
     * number, so a load-more refetches the whole record list, and their callbacks replace the data
     * and end the load-more spinner.
     */
    private void loadMore() {
        if (type != -1) {
            String title = "";
            pageNum+=1;
            if (type == 1)//新品首发
            {
                title = getString(R.string.string_dial_manage_market_new);
                presenter.queryDialfaceNew2(pageNum,15);
            } else if (type == 2)//最热推荐
            {
                title = getString(R.string.app_hot_dial);
                presenter.queryDialfaceHot2(pageNum,15);
            } else if (type == 3)//动态表盘
            {
                title = getString(R.string.string_dial_manage_type_dynamic);
                presenter.queryDialfaceDynamic2(pageNum,15);
            } else if (type == 4)//购买记录
            {
                title = getString(R.string.string_buy_record);
                presenter.payMyWatchFaces();
            } else if (type == 5)//下载记录
            {
                title = getString(R.string.string_download_record);
                presenter.queryDownloadRecord();
            } else if (type == 6)//付费精选
            {
                title = getString(R.string.app_pay_dial);
                presenter.queryDialfacePay2(pageNum,15);
            }
            setToolbarTitle(title);
        } else if (themeId != -1) {
            pageNum+=1;
            if (WearBleManager.getInstance().getDeviceType() == 8){
                WearBleManager.getInstance().getCrpConnectionHolder().
                        queryWatchFaceStore(pageNum, 15,themeId, new BleDeviceBridge.WatchFaceStoreListener() {
                            @Override
                            public void onConvert(List listener) {
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore();
                            }

                            @Override
                            public void onTagListConvert(List list) {
                                // A null page marks the end: hasNextPage is cleared, a no-more
                                // toast is shown and load-more is disabled. A non-null page, even
                                // an empty one, is appended and leaves paging open.
                                if (list!=null){
                                    dialList.addAll(list);
                                    if (dialList.size()>0)
                                        emptyLayout.setVisibility(View.INVISIBLE);
                                    else
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    adapter.setDatas(dialList);
                                }else {
                                    hasNextPage=false;
                                    showToast(getString(R.string.app_no_more));
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                refreshLayout.finishLoadMore(true);
                            }

                            @Override
                            public void onFail(String msg) {
                                // pageNum is rolled back so the next load-more asks for the same
                                // page again; for example, a failed request for page 3 leaves
                                // pageNum at 2.
                                if (pageNum>1)
                                    pageNum-=1;
                                showToast(msg);
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore();
                            }
                        });
            }else {
                presenter.queryThemeDialface(themeId);
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void onResponseDialfaceTypeSuccess(List data) {
        // Replaces the list from a single response and shows the empty panel when that response
        // has no items.
        if (data.size() > 0)
            emptyLayout.setVisibility(View.INVISIBLE);
        else
            emptyLayout.setVisibility(View.VISIBLE);
        adapter.setDatas(data);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onResponseDialfaceTypeFail() {
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onResponseDialfacePagerSuccess(DialBean dialBean) {
        if (dialBean!=null){
            // The page number echoed in the response decides between replacing and appending, not
            // the local pageNum. Page 1 replaces dialList with the returned list and ends the
            // refresh; any later page is appended and ends the load-more. isNextPage equal to "y"
            // in any letter case keeps paging open, and null or any other value closes it.
            if (dialBean.getPageNum()==1){
                String isNext=dialBean.getIsNextPage();
                if (isNext!=null&&isNext.equalsIgnoreCase("y")){
                    hasNextPage=true;
                }else {
                    hasNextPage=false;
                }
                dialList=dialBean.getList();
                if (dialList.size()>0)
                    emptyLayout.setVisibility(View.INVISIBLE);
                else
                    emptyLayout.setVisibility(View.VISIBLE);
                adapter.setDatas(dialList);
                refreshLayout.finishRefresh(true);
            }else {
                String isNext=dialBean.getIsNextPage();
                if (isNext!=null&&isNext.equalsIgnoreCase("y")){
                    hasNextPage=true;
                }else {
                    hasNextPage=false;
                }
                List list=dialBean.getList();
                dialList.addAll(list);
                if (dialList.size()>0)
                    emptyLayout.setVisibility(View.INVISIBLE);
                else
                    emptyLayout.setVisibility(View.VISIBLE);
                adapter.setDatas(dialList);
                refreshLayout.finishLoadMore(true);
            }
        }else {
            // A null response closes paging and ends both spinners, since either a refresh or a
            // load-more may have started the request.
            hasNextPage=false;
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }

    }

    @Override
    public void onResponseDialfacePagerFail() {
        // Undoes the increment made by loadMore so a retry asks for the same page; on page 1,
        // pageNum stays at 1. Both spinners are ended because either kind of request may have
        // failed.
        if (pageNum>1)
            pageNum-=1;
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onResponseThemeDialfaceSuccess(ServerThemeHomeBean themeHomeBean) {
        // In a Chinese locale the Chinese name is shown as is. Otherwise themeName is used,
        // falling back to enName when themeName is null or empty.
        String title = themeHomeBean.getThemeName();
        if (TextUtils.isEmpty(title))
            title = themeHomeBean.getEnName();
        setToolbarTitle(LocaleUtils.isChinese() ? themeHomeBean.getCnName() : title);
        if (themeHomeBean.getWatchFaces().size() > 0)
            emptyLayout.setVisibility(View.INVISIBLE);
        else
            emptyLayout.setVisibility(View.VISIBLE);
        adapter.setDatas(themeHomeBean.getWatchFaces());
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onResponseThemeDialfaceFail() {
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onResponsePayMyWatchFacesSuccess(List data) {
        if (data.size() > 0)
            emptyLayout.setVisibility(View.INVISIBLE);
        else
            emptyLayout.setVisibility(View.VISIBLE);
        adapter.setDatas(data);
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onResponsePayMyWatchFacesFail() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDownloadRecord(List data) {
        if (data.size() > 0)
            emptyLayout.setVisibility(View.INVISIBLE);
        else
            emptyLayout.setVisibility(View.VISIBLE);
        adapter.setDatas(data);
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        // Updates the bought flag of the first item whose id matches the event payload, then
        // redraws the grid; any other event type is ignored.
        if (event != null && "receive_dial_buy_update".equals(event.getType())) {
            WatchFaceData buyData = (WatchFaceData) event.getData();
            List<WatchFaceData> cacheList = adapter.getWatchFaces();
            //同步列表中对应表盘的购买状态
            for (WatchFaceData watchFaceData : cacheList) {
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When there is no next page, no request is made, and only the spinner started by the
        // gesture is closed.
        if (hasNextPage){
            loadMore();
        }else {
            showToast(getString(R.string.app_no_more));
            this.refreshLayout.finishLoadMore();
        }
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
        // The path is kept in firmwarePath, and the dialog call goes through runOnUiThread so it
        // runs on the main thread.
        firmwarePath = filePath;
        runOnUiThread(new Runnable() {//切换到主线程
            @Override
            public void run() {
                loadingDialog5.setInstallReady();
            }
        });
    }

    @Override
    public void onDownloadFirmwareFileFail() {
        runOnUiThread(new Runnable() {//切换到主线程
            @Override
            public void run() {
                loadingDialog5.dismiss();
                showToast(getString(R.string.string_dial_download_file_fail));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        int counter=AppConfig2.counter;
        if (counter>0){
            couponCountText.setVisibility(View.VISIBLE);
            String text=String.format(getString(R.string.app_obtain_coupon),String.valueOf(counter));
            SpannableString builder = new SpannableString(text);
            int starIndex=text.indexOf(String.valueOf(counter));
            int endIndex=starIndex+String.valueOf(counter).length();
            ColorSpan colorSpan = new ColorSpan(18, Color.parseColor("#EAC578"));
            builder.setSpan(colorSpan, starIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponCountText.setText(builder);
        }else {
            couponCountText.setVisibility(View.GONE);
        }
    }
}
