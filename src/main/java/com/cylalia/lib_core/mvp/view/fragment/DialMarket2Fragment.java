/*
 * Builds the dial store screen: an auto-looping banner and a vertical list of themed dial groups,
 * filled by two presenter requests sent in initData. Category tiles and list items open store,
 * detail or custom activities only while the network is connected, and show a toast otherwise. The
 * fragment opts into the event bus so that purchase updates can flip the bought flag on a matching
 * face in place and refresh the list.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DialBannerAdapter;
import com.cylalia.lib_core.adapter.DialMarketAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.http.bean.ServerWatchFaceIndexBean;
import com.cylalia.lib_core.mvp.presenter.HomeContentPresenter;
import com.cylalia.lib_core.mvp.view.activity.DialCustomHomeActivity;
import com.cylalia.lib_core.mvp.view.activity.DialDetailsActivity;
import com.cylalia.lib_core.mvp.view.activity.DialStoreListActivity;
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
 * 表盘商城界面
 */
public class DialMarket2Fragment extends BaseBluetoothDataFragment<HealthDataView5> implements AppView {

    /**
     * Hidden when the banner response is empty.
     */
    private Banner banner;

    private final DialMarketAdapter marketAdapter = new DialMarketAdapter();
    private final DialBannerAdapter bannerAdapter = new DialBannerAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dial_market2;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected HealthDataView5 createPresenter() {
        return new HomeContentPresenter(this);
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        banner = rootView.findViewById(R.id.banner);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(marketAdapter);

        // Ties the banner to this fragment's lifecycle and adds a circle indicator and scale
        // transition.
        banner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(context))
                .isAutoLoop(true)
                .setPageTransformer(new ScaleInTransformer());

        // All four tiles go through onViewClicked.
        rootView.findViewById(R.id.layout_new_product).setOnClickListener(this);
        rootView.findViewById(R.id.layout_recommend).setOnClickListener(this);
        rootView.findViewById(R.id.layout_dynamic).setOnClickListener(this);
        rootView.findViewById(R.id.layout_custom).setOnClickListener(this);

        // 设备类型为10时隐藏自定义入口
        if (WearBleManager.getInstance().getDeviceType() == 10) {
            rootView.findViewById(R.id.layout_custom).setVisibility(View.GONE);
        }

        setMarketListener();
    }

    @Override
    public boolean needsEventBus() {
        // Opts into the event bus, which the @Subscribe handler below relies on.
        return true;
    }

    @Override
    protected void initData() {
        // The replies arrive in onResponseBannersSuccess and onResponseThemeHomeSuccess.
        presenter.getBanners();
        presenter.requestThemeHome();
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        int viewId = view.getId();

        // Network is checked before any tile action. Type 1, 2 and 3 open the new, recommended and
        // dynamic lists.
        if (NetworkUtils.isNetworkConnected(context)) {
            if (viewId == R.id.layout_new_product) {
                DialStoreListActivity.launchByType(context, 1, 0, null);
            } else if (viewId == R.id.layout_recommend) {
                DialStoreListActivity.launchByType(context, 2, 0, null);
            } else if (viewId == R.id.layout_dynamic) {
                DialStoreListActivity.launchByType(context, 3, 0, null);
            } else if (viewId == R.id.layout_custom) {
                // 未获取到表盘配置信息时提示错误
                if (UserOperationManager.get().getWatchInfo() == null) {
                    showToast("Server configuration error , Error code is 20001");
                } else {
                    DialCustomHomeActivity.start(context, 0);
                }
            }
        } else {
            showToast(getString(R.string.string_connect_net));
        }
    }

    @Override
    public void onResponseBannersSuccess(List banners) {
        // A null or empty list hides the banner and leaves the adapter's earlier data in place.
        if (banners == null || banners.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            bannerAdapter.setDatas(banners);
        }
    }

    @Override
    public void onResponseBannersFail() {

    }

    @Override
    public void onResponseThemeHomeSuccess(List themes) {
        // The theme groups are handed over as-is, and the purchase handler below later edits them
        // in place.
        marketAdapter.setData(themes);
    }

    @Override
    public void onResponseWatchFaceIndex(ServerWatchFaceIndexBean watchFaceIndexBean) {

    }

    @Override
    public void onDialUploadSuccess() {

    }

    @Override
    public void onDialUploadFail() {

    }

    @Override
    public void onDownloadFirmwareFileSuccess(String md5) {
        // The notify is posted to the UI thread. It is skipped when the fragment is no longer
        // attached.
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                marketAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDownloadFirmwareFileFail() {

    }

    @Override
    public void onDownloadFirmwareFileProgress(int progress) {

    }

    @Override
    public void onResponseThemeHomeFail() {

    }

    @Override
    public void onResponseWatchFaceIndexFail() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Runs on the main thread, so the adapter can be notified directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(ReceivedDataEvent dataEvent) {
        if (dataEvent == null) return;
        String type = dataEvent.getType();
        // Looks for a face by id across all groups. The first match gets the new bought flag and
        // triggers a single refresh. With no match the list is left unchanged.
        if ("receive_dial_buy_update".equals(type)) {
            WatchFaceData face = (WatchFaceData) dataEvent.getData();
            List<ServerThemeHomeBean> items = marketAdapter.getData();
            for (ServerThemeHomeBean item : items) {
                List<WatchFaceData> dials = item.getWatchFaces();
                for (WatchFaceData data : dials) {
                    if (data.getId() == face.getId()) {
                        data.setBuyed(face.isBuyed());
                        marketAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    private void setMarketListener() {
        // Both callbacks check the network first and show the same toast when offline.
        marketAdapter.setListener(new DialMarketAdapter.DialMarketListener() {
            @Override
            public void onItem(int parentPosition, int position, WatchFaceData data, ServerThemeHomeBean bean) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    DialDetailsActivity.startWithWatchFace(context, data);
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
            }

            @Override
            public void onMore(ServerThemeHomeBean bean) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    String topic = bean.getThemeName();
                    // An empty theme name falls back to the English name. In a Chinese locale the
                    // Chinese name is passed instead.
                    if (TextUtils.isEmpty(topic)) topic = bean.getEnName();

                    DialStoreListActivity.launchById(context, bean.getId(), bean.getNo(), LocaleUtils.isChinese() ? bean.getCnName() : topic, 0, null);
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
            }
        });
    }

}
