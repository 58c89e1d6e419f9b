/*
 * Runs a watch-face market screen: a banner carousel sits above a list of themed watch-face
 * groups, with shortcut tiles that open filtered store lists. Both data sets are requested from
 * HomeContentPresenter in initSavedState. The presenter answers through the onResponse callbacks,
 * which hand the lists to the banner adapter and the market adapter. Every navigation path first
 * checks for a network connection and shows a toast instead when offline. A purchase-update event
 * on the EventBus changes the bought flag inside the market adapter's own data, so the list
 * redraws without refetching.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DialBannerAdapter;
import com.cylalia.lib_core.adapter.DialMarketAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.http.bean.ServerWatchFaceIndexBean;
import com.cylalia.lib_core.mvp.presenter.HomeContentPresenter;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.ScaleInTransformer;

import app.contract.AppView;
import app.contract.HealthDataView5;

import app.device.WearBleManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 表盘市场
 */
public class DialMarket2Activity extends BaseBluetoothDataActivity<HealthDataView5> implements AppView {

    /**
     * Assigned in initData2 and used in onResponseBannersSuccess, so view setup has to have run
     * before a banner response is delivered.
     */
    private Banner banner;
    /**
     * Holds the theme groups; onMessageEvent edits the WatchFaceData objects inside this adapter's
     * list in place.
     */
    private final DialMarketAdapter marketAdapter = new DialMarketAdapter();
    private final DialBannerAdapter bannerAdapter = new DialBannerAdapter();

    private void initAdapterListener() {
        marketAdapter.setListener(new DialMarketAdapter.DialMarketListener() {
            @Override
            public void onItem(int position, int itemPosition, WatchFaceData data, ServerThemeHomeBean bean) {
                // Only the tapped watch face is passed on; position, itemPosition and the group
                // bean are not used here.
                if (NetworkUtils.isNetworkConnected(context)) {
                    DialDetailsActivity.startWithWatchFace(context, data);
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
            }

            @Override
            public void onMore(ServerThemeHomeBean bean) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    // A null or empty theme name falls back to the English name, and on a Chinese
                    // locale the Chinese name is used whatever the other two hold. For example,
                    // themeName "" and enName "Sport" on an English device give the title "Sport".
                    String name = bean.getThemeName();
                    if (TextUtils.isEmpty(name)) {
                        name = bean.getEnName();
                    }
                    DialStoreListActivity.launchById(context, bean.getId(), bean.getNo(), LocaleUtils.isChinese() ? bean.getCnName() : name, 0, null);
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
            }
        });
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DialMarket2Activity.class));
    }


    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected HealthDataView5 createPresenter() {
        return new HomeContentPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dial_market2;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        setToolbarTitle(getString(R.string.app_dial_market));
        // Both requests are sent together and answered separately in onResponseBannersSuccess and
        // onResponseThemeHomeSuccess, so either part of the screen can fill in first.
        presenter.getBanners();
        presenter.requestThemeHome();
    }

    @Override
    protected void initData2() {
        super.initData2();
        RecyclerView rv_list = findViewById(R.id.rv_list);
        banner = findViewById(R.id.banner);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(marketAdapter);

        // Auto-looping carousel, with its lifecycle observer tying the looping to this activity's
        // lifecycle.
        banner.setAdapter(bannerAdapter).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(context)).isAutoLoop(true).setPageTransformer(new ScaleInTransformer());
        // All four tiles route through onClickView, where the network check runs before the id is
        // examined.
        findViewById(R.id.layout_new_product).setOnClickListener(this);
        findViewById(R.id.layout_recommend).setOnClickListener(this);
        findViewById(R.id.layout_dynamic).setOnClickListener(this);
        findViewById(R.id.layout_custom).setOnClickListener(this);
        // When WearBleManager reports device type 10, the custom tile is hidden, so its click
        // branch cannot be reached for that device.
        if (WearBleManager.getInstance().getDeviceType() == 10) {
            findViewById(R.id.layout_custom).setVisibility(View.GONE);
        }
        initAdapterListener();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_write).statusBarDarkFont(true).init();
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        int id = v.getId();
        // The offline check comes before the id switch, so any click reaching here while offline
        // ends with the toast and nothing is opened.
        if (!NetworkUtils.isNetworkConnected(context)) {
            showToast(getString(R.string.string_connect_net));
            return;
        }
        if (id == R.id.layout_new_product) {
            // The three tiles map to list types 1, 2 and 3 in order, each starting at 0 with a
            // null last argument.
            DialStoreListActivity.launchByType(context, 1, 0, null);
        } else if (id == R.id.layout_recommend) {
            DialStoreListActivity.launchByType(context, 2, 0, null);
        } else if (id == R.id.layout_dynamic) {
            DialStoreListActivity.launchByType(context, 3, 0, null);
        } else if (id == R.id.layout_custom) {
            // The custom editor needs the watch info held by UserOperationManager. Without it, the
            // screen shows a fixed error toast and stays put.
            if (UserOperationManager.get().getWatchInfo() == null) {
                showToast("Server configuration error , Error code is 20001");
                return;
            }
            DialCustomHomeActivity.start(context, 0);
        }
    }

    @Override
    public void onResponseBannersSuccess(List list) {
        // A null or empty banner list hides the whole banner view; a later non-empty result makes
        // it visible again.
        if (list == null || list.size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        bannerAdapter.setDatas(list);
    }

    /**
     * Failed banner, index, theme and upload responses leave the current views as they are.
     */
    @Override
    public void onResponseBannersFail() {

    }

    @Override
    public void onResponseWatchFaceIndex(ServerWatchFaceIndexBean dIndexBean) {

    }

    @Override
    public void onResponseWatchFaceIndexFail() {

    }

    @Override
    public void onResponseThemeHomeSuccess(List mData) {
        marketAdapter.setData(mData);
    }

    @Override
    public void onResponseThemeHomeFail() {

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
    public void onDownloadFirmwareFileSuccess(String path) {
        // The refresh is posted through runOnUiThread, so the adapter is only notified on the main
        // thread whichever thread this callback runs on. The whole list is redrawn.
        runOnUiThread(() -> marketAdapter.notifyDataSetChanged());
    }

    @Override
    public void onDownloadFirmwareFileFail() {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceivedDataEvent event) {
        // Only the receive_dial_buy_update type is handled, and its payload is cast to
        // WatchFaceData.
        if (event != null && "receive_dial_buy_update".equals(event.getType())) {
            WatchFaceData data = (WatchFaceData) event.getData();
            List<ServerThemeHomeBean>themeHomes = marketAdapter.getData();
            // Walks every group's watch faces, updates the first face whose id matches, redraws
            // and stops. Faces with the same id that come later keep their old flag.
            for (ServerThemeHomeBean bean : themeHomes) {
                for (WatchFaceData watchFace : bean.getWatchFaces()) {
                    if (watchFace.getId() == data.getId()) {
                        watchFace.setBuyed(data.isBuyed());
                        marketAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }
}
