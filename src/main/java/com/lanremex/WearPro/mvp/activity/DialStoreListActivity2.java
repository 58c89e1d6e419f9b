/*
 * Lists the watch faces of one category in a three-column grid with pull-to-refresh. The intent's
 * type extra (1 to 6), or its id extra when the type is -1, decides the title and which presenter
 * load runs in applyTypeAndLoad. Each result arrives through an on...Loaded callback that toggles
 * the empty layout, replaces the adapter's data and calls d(true) on the refresh layout, while
 * failures call d(false). Pulling down reruns applyTypeAndLoad. Purchase events update the bought
 * flag of the matching item in place, and clicking an item opens its detail page when connected.
 */
package com.lanremex.WearPro.mvp.activity;

import presenter.DialStoreListPresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.DialStoreListAdapter2;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.DataEntity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.common.PageNavigator;
import com.cylalia.lib_core.common.EventMessage;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.widgets.LoadingDialog;

import util.DialFeatureConfig;
import util.AppLanguageUtil;
import util.NetworkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import refreshlayout.PullRefreshLayout;
import refreshlistener.PullRefreshListener;

import contract.DialStoreListPresenterContract;
import contract.DialStoreListView;

public class DialStoreListActivity2 extends BaseBluetoothDataActivity<DialStoreListPresenterContract> implements DialStoreListView , PullRefreshListener {

    private LoadingDialog loadingDialog;
    private String statusText;
    /**
     * -1 means no type was given; in that case dialId chooses a theme list instead.
     */
    private int dialType;
    private String storeNo;
    private int dialId = -1;
    private int postIndex;
    private ArrayList<DataEntity> syncData;
    private RelativeLayout emptyLayout;
    private ImageView payImage;
    private TextView emptyText;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_store_list2;
    }

    private final DialStoreListAdapter2 dialAdapter = new DialStoreListAdapter2();

    @Override
    protected void initImmersionBar() {
        // fitsSystemWindows(true) keeps the content below the status bar, which gets dark text.
        ImmersionBar.with(this).statusBarColor(R.color.color_write).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected DialStoreListPresenterContract createPresenter() {
        return new DialStoreListPresenter(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Missing extras default to -1 for type and id and to 0 for post_index.
        dialType = getIntent().getIntExtra("type",-1);
        dialId = getIntent().getIntExtra("id",-1);
        postIndex = getIntent().getIntExtra("post_index", 0);
        syncData = (ArrayList<DataEntity>) getIntent().getSerializableExtra("syncData");
        applyTypeAndLoad();
        // The empty-state art depends only on dialType: types 1, 2, 3 and 6 set their own image
        // and text, while types 4 and 5 and theme lists keep the layout's defaults.
        if (dialType != -1) {
            if (dialType == 1) {
                payImage.setImageResource(R.mipmap.new_merchandise_default);
                emptyText.setText(R.string.app_dial_empty_des2);
            } else if (dialType == 2) {
                payImage.setImageResource(R.mipmap.popular_default);
                emptyText.setText(R.string.app_dial_empty_des3);
            } else if (dialType == 3) {
                payImage.setImageResource(R.mipmap.dynamics_zone_default);
                emptyText.setText(R.string.app_dial_empty_des4);
            } else if (dialType == 6) {
                payImage.setImageResource(R.mipmap.pay_index_dial_default);
                emptyText.setText(R.string.app_dial_empty_des1);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView rvList = findViewById(R.id.rv_list);
        emptyLayout = findViewById(R.id.rl_empty);
        payImage = findViewById(R.id.iv_pay);
        emptyText = findViewById(R.id.tv_empty_des);
        refreshLayout = findViewById(R.id.store_refreshLayout);
        // Three items per row.
        rvList.setLayoutManager(new GridLayoutManager(this,3));
        rvList.setAdapter(dialAdapter);
        // The activity, as PullRefreshListener, is passed to a; onRefresh below is that
        // interface's callback.
        refreshLayout.a(this);
        refreshLayout.b(false);
        bindAdapterListener();
    }

    @Override
    public void onStoreDialsLoaded(List<WatchFaceData> data) {
        // When paid dials are switched off, non-free items are removed in place through the
        // iterator, which avoids ConcurrentModificationException and edits the list the presenter
        // passed in; for example, 5 items with 2 paid leave 3.
        if (!DialFeatureConfig.paidDialEnabled){
            for (Iterator<WatchFaceData> iterator = data.iterator(); iterator.hasNext();) {
                WatchFaceData items = iterator.next();
                if (!items.isFree()){
                    iterator.remove();
                }
            }
        }
        // The empty check runs after filtering, so a list of only paid items counts as empty and
        // shows the empty layout.
        if (data.size() > 0){
            emptyLayout.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        dialAdapter.setDatas(data);
        refreshLayout.d(true);
    }

    @Override
    public void onDialListLoaded(List<WatchFaceData> data) {
        // Unlike onStoreDialsLoaded, no paid-item filter is applied here or in the theme and
        // record callbacks.
        if (data.size() > 0){
            emptyLayout.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        dialAdapter.setDatas(data);
        refreshLayout.d(true);
    }

    @Override
    public void onThemeLoaded(ServerThemeHomeBean bean) {
        // The title falls back to enName when themeName is empty, and a Chinese language setting
        // uses cnName instead, the same rule the market screen uses for theme clicks.
        String title = bean.getThemeName();
        if (TextUtils.isEmpty(title)) {
            title = bean.getEnName();
        }
        setTitleText(AppLanguageUtil.isChineseLanguage() ? bean.getCnName() : title
        );
        // The theme's own watch-face list feeds both the empty check and the grid.
        if (bean.getWatchFaces().size() > 0){
            emptyLayout.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        dialAdapter.setDatas(bean.getWatchFaces());
        refreshLayout.d(true);
    }

    @Override
    public void onDialRecordsLoaded(List<WatchFaceData> data) {
        if (data.size() > 0){
            emptyLayout.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        dialAdapter.setDatas(data);
        refreshLayout.d(true);
    }

    @Override
    public void onDialFileLoaded(String statusText) {
        // The status text is kept in a field, and showing the dialog is posted to the main thread.
        this.statusText = statusText;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.show();
            }
        });
    }

    @Override
    public void onDialFileLoadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure the dialog is dismissed and a download-failed toast shown, both on
                // the main thread.
                loadingDialog.dismiss();
                showToast(getString(R.string.string_dial_download_file_fail));
            }
        });
    }

    @Override
    public void onSyncProgress(int p) {

    }

    @Override
    public void onSyncSuccess() {

    }

    @Override
    public void onSyncFailed() {

    }

    @Override
    public void onDialListLoadFailed() {
        // Each failure callback calls d(false) on the refresh layout and leaves the current grid
        // data unchanged.
        refreshLayout.d(false);
    }

    @Override
    public void onDialRecordsLoadFailed() {
        refreshLayout.d(false);
    }

    @Override
    public void onThemeLoadFailed() {
        refreshLayout.d(false);
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        if (event == null) return;
        // Only purchase updates are handled; the loop stops at the first item with the same id,
        // updating its bought flag and notifying the adapter once.
        if ("receive_dial_buy_update".equals(event.getAction())) {
            WatchFaceData data = (WatchFaceData) event.getData();
                List<WatchFaceData> dialData = dialAdapter.getWatchFaces();
                for (WatchFaceData item : dialData) {
                    if (item.getId() == data.getId()){
                        item.setBuyed(data.isBuyed());
                        dialAdapter.notifyDataSetChanged();
                        break;
                    }
                }
        }
    }

    @Override
    public boolean isShowBackButton() {
        return true;
    }


    private void bindAdapterListener() {
        dialAdapter.setListener(new DialStoreListAdapter2.StoreListener() {
            @Override
            public void onStoreItemClick(WatchFaceData item, int position) {
                // The detail page opens only when connected; the position is not used.
                if (NetworkUtil.isConnected(context)){
                    PageNavigator.getInstance().openDialDetail(context, item);
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
            }
        });
    }

    private void applyTypeAndLoad() {
        String title = "";
        // A type takes precedence over an id: the id is consulted only when the type is -1, and
        // with both at -1 nothing loads and the title is left alone.
        if (dialType != -1) {
            // Each type sets its title and starts one presenter load; for example, type 4 shows
            // the buy-record title and calls loadBuyRecords. A type outside 1 to 6 sets an empty
            // title and loads nothing.
            switch (dialType) {
                case 1:
                    title = getString(R.string.string_dial_manage_market_new);
                    presenter.loadNewDials();
                    break;
                case 2:
                    title = getString(R.string.app_hot_dial);
                    presenter.loadHotDials();
                    break;
                case 3:
                    title = getString(R.string.string_dial_manage_type_dynamic);
                    presenter.loadDynamicDials();
                    break;
                case 4:
                    title = getString(R.string.string_buy_record);
                    presenter.loadBuyRecords();
                    break;
                case 5:
                    title = getString(R.string.string_download_record);
                    presenter.loadDownloadRecords();
                    break;
                case 6:
                    title = getString(R.string.app_pay_dial);
                    presenter.loadPaidDials();
                    break;
            }
            setTitleText(title);
        } else if (dialId != -1) {
            // Theme lists take their number and title from the intent and load by id; storeNo is
            // read again on every call.
            storeNo = getIntent().getStringExtra("no");
            setTitleText(getIntent().getStringExtra("title"));
            presenter.loadThemeDials(dialId);
        }
    }

    /**
     * 下拉刷新列表
     */
    @Override
    public void onRefresh(@NonNull PullRefreshLayout refreshLayout) {
        // Refresh reruns the same title and load choice, so the matching callback replaces the
        // grid and calls d with its result.
        applyTypeAndLoad();
    }

}
