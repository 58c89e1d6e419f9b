/*
 * Shows a points store as a paged two-column grid and lets the user redeem items for points. The
 * store is loaded a page at a time through the presenter. Tapping an item opens an exchange
 * dialog, which checks guest status, watch requirements and the current balance before asking the
 * presenter to exchange. Guests are instead offered a login that wipes local account and device
 * state. Presenter callbacks update the balance label, replace or extend the list, and turn
 * load-more on or off. After a successful exchange, a tip dialog opens a follow-up screen chosen
 * by the redeemed item's coupon type.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.refresh.contract.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.IntegralStoreAdapter;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.CouponEnum;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.IntegralExchangeResponse;
import com.cylalia.lib_core.http.bean.IntegralStoreResponse;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.ExchangeDialog;
import com.cylalia.lib_core.widgets.IntegralTipDialog;
import com.cylalia.lib_core.widgets.TipDialog;

import app.device.WearBleManager;

import com.cylalia.lib_core.mvp.presenter.IntegralPresenter;

import java.util.List;

public class IntegralStoreActivity extends IntegralBaseActivity {

    private RecyclerView recyclerView;
    /**
     * Created with the activity; later pages are appended straight into the list this adapter
     * returns from getData().
     */
    private IntegralStoreAdapter listAdapter = new IntegralStoreAdapter();

    private AppCompatTextView tvTitle;

    /**
     * 1-based index of the last requested page. Refresh resets it to 1, load-more increments it,
     * and a failed load rolls it back.
     */
    private int pageNum = 1;
    private AppCompatImageView ivBack;
    /**
     * Created on the first guest prompt and reused for later ones.
     */
    private TipDialog guestDialog;
    private SmartRefreshLayout refreshLayout;


    /**
     * Item most recently sent for exchange, set only once the balance check passes. The success
     * callback reads it to pick which screen to open.
     */
    private IntegralStoreResponse.ListDTO exchangeItemCache;
    /**
     * Balance taken from the latest store or exchange response; each exchange compares the item's
     * cost against it.
     */
    private int currentPoint;

    /**
     * Restarts from page 1 with a page size of 10, so the response replaces the adapter's data
     * rather than appending to it.
     */
    private void resertData() {
        pageNum = 1;
        ((IntegralPresenter) presenter).queryIntegralStore(pageNum, 10);
    }

    private View myIntegralLayout;

    /**
     * Guest prompt: cancel does nothing, and confirm tears down the local session before opening
     * login.
     */
    private void setupDialog() {
        if (guestDialog == null) {
            guestDialog = new TipDialog(this);
        }
        guestDialog.show();
        guestDialog.setTip(getString(R.string.string_guest));
        guestDialog.showTwoButtons(getString(R.string.string_go_to_login),
                getString(R.string.string_withhold));
        guestDialog.setListener(new TipDialog.TipDialogListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                // Clears device adapter data, the weekly sync flag, stored preferences and user
                // info, and disconnects the watch before LoginActivity starts.
                UserOperationManager.get().resetDeviceAdapterData();
                HealthSyncManager.getInstance().resetWeekFlag();
                clearDeviceCache();
                UserOperationManager.get().resetUserInfo();
                WearBleManager.getInstance().disconnectDevice();
                LoginActivity.start(context);
            }
        });
    }

    /**
     * Launches the screen from the given context with no extras.
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, IntegralStoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * Overwrites the stored keys rather than removing them: strings become empty, bind_device
     * becomes false and amz_banners becomes the empty JSON array "[]". apply() writes
     * asynchronously.
     */
    private void clearDeviceCache() {
        SPUtils.getUserEditor(context).putBoolean("bind_device", false).putString("mac", "").
                putString(SPUtils.userInfoKey, "").putString("amz_shop_id", "")
                .putString("amz_merchant_id", "").putString("amz_banners", "[]")
                .putString("weather_day", "").putString("weather_info", "")
                .putString("wechat_code", "").putString("qq_access_token", "")
                .putString("google_id", "").apply();
    }

    @Override
    public boolean isToolbarVisible() {
        // The layout supplies its own back button (iv_back) in place of the base toolbar.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_store;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    protected void initData2() {
        ivBack = findViewById(R.id.iv_back);
        myIntegralLayout = findViewById(R.id.layout_my_integral);
        recyclerView = findViewById(R.id.rv_list);
        tvTitle = findViewById(R.id.tv_integral_value);
        refreshLayout = findViewById(R.id.refreshLayout);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(listAdapter);
        resertData();
        setListener();
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        myIntegralLayout.setOnClickListener(this);
        // 兑换
        listAdapter.setListener(new IntegralStoreAdapter.ExchangeListener() {
            @Override
            public void onExchange(IntegralStoreResponse.ListDTO data) {
                // A new dialog is built for each tap; the item's id and point cost come back
                // through onPost.
                ExchangeDialog dialog = new ExchangeDialog(context).build();
                dialog.setTitle(data.getTitle()).setPoints(data.getId(), data.getPoint())
                        .setPostListener(new ExchangeDialog.ExchangeListener() {
                            @Override
                            public void onPost(long id, int point) {
                                // Anonymous users get the login prompt instead of an exchange.
                                if (UserOperationManager.get().isAnonymous()) {
                                    setupDialog();
                                    dialog.dismiss();
                                    return;
                                }
                                // Checked only for items that need a watch. The connect state must
                                // equal 2 and the item must support the watch; either failure
                                // shows a toast and closes the dialog.
                                if (data.isNeedBindWatch()) {
                                    if (WearBleManager.getInstance().getConnectState() != 2) {
                                        Toast.makeText(context,
                                                getString(R.string.please_connect_device_first),
                                                Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                        return;
                                    }
                                    if (!data.isWatchSupport()) {
                                        Toast.makeText(context,
                                                getString(R.string.string_not_device),
                                                Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                        return;
                                    }
                                }
                                // An equal balance is enough. For example, with currentPoint 500
                                // an item costing 500 or 300 is exchanged, while one costing 600
                                // shows app_no_point. The item is cached before the request so the
                                // success callback can route on it.
                                if (currentPoint >= point) {
                                    exchangeItemCache = data;
                                    ((IntegralPresenter) presenter).integralExchange(id);
                                }
                                else {
                                    showToast(getString(R.string.app_no_point));
                                }
                                // Reached from both balance branches, so the dialog closes whether
                                // or not a request was sent.
                                dialog.dismiss();
                            }
                        }).show();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                resertData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If this page fails, onResponIntegralStoreFail decrements it again.
                pageNum++;
                ((IntegralPresenter) presenter).queryIntegralStore(pageNum, 10);
            }
        });
        // Enabled at first; every successful response then sets it from isNextPage.
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onResponseIntegralStore(IntegralStoreResponse response) {
        // Every page response refreshes both the balance and its label.
        currentPoint = response.getPoint();
        tvTitle.setText(String.valueOf(currentPoint));
        List<IntegralStoreResponse.ListDTO> list = response.getList();

        // Page 1 replaces the list. Later pages are appended to the adapter's existing list, and
        // the whole list is redrawn.
        if (response.getPageNum() == 1) {
            listAdapter.setData(list);
        }
        else {
            listAdapter.getData().addAll(list);
            listAdapter.notifyDataSetChanged();
        }
        String isNextPage = response.getIsNextPage();
        // "y" in either case keeps load-more enabled; null or any other value disables it.
        if (isNextPage!=null && isNextPage.equalsIgnoreCase("y")){
            refreshLayout.setEnableLoadMore(true);
        }
        else {
            refreshLayout.setEnableLoadMore(false);
        }

        // 刷新状态
        refreshLayout.finishRefresh(true);
        // Both finishers are called whichever gesture started the request.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onResponIntegralStoreFail() {
        // A failed load-more page is requested again on the next load-more.
        if (pageNum > 1) {
            pageNum--;
        }
        // 刷新状态
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onResponseIntegralExchange(IntegralExchangeResponse response) {
        // The balance after the exchange comes from the exchange response, not from a store
        // reload.
        currentPoint = response.getPoint();
        tvTitle.setText(String.valueOf(currentPoint));
        IntegralTipDialog builder = new IntegralTipDialog(context).build();
        builder.setPostListener(new IntegralTipDialog.IntegralTipListener() {
            @Override
            public void onPost() {
                // Routes by the cached item's coupon type. Whenever a network check fails, the
                // method shows a toast and returns early, so the tip dialog stays open.
                if (exchangeItemCache != null) {
                    CouponEnum coupon = CouponEnum.getById(exchangeItemCache.getType());
                    switch (coupon) {
                        case VIP_MEMBER:
                            if (!NetworkUtils.isNetworkConnected(context)) {
                                showToast(getString(R.string.string_connect_net));
                                return;
                            }
                            AppRouter.getInstance().startVipActivity(context);
                            break;
                        case WATCH_FACE_MEMBER:
                            if (!NetworkUtils.isNetworkConnected(context)) {
                                showToast(getString(R.string.string_connect_net));
                                return;
                            }
                            // firstRun is set before the dial store opens.
                            AppConfig2.firstRun = true;
                            AppRouter.getInstance().startDialStoreMainActivity(context);
                            break;

                        case SENSOR_MEMBER:
                            if (!NetworkUtils.isNetworkConnected(context)) {
                                showToast(getString(R.string.string_connect_net));
                                return;
                            }
                            AppRouter.getInstance().startGameVipActivity(context);
                            break;
                        case PAID_WATCH_FACE:

                            DeviceAdapterData deviceAdapterData1 = UserOperationManager.get().getDeviceAdapterData();
                            // For devices that report dial classify, the screen is chosen from
                            // hasNewVersion, the member flag "Y", selectedIndex 12 and the
                            // app_resource value "13". This branch then returns without reaching
                            // builder.dismiss().
                            if (deviceAdapterData1 != null && deviceAdapterData1.getDialClassify()) {
                                if (!NetworkUtils.isNetworkConnected(context)) {
                                    showToast(getString(R.string.string_connect_net));
                                    return;
                                }
                                if (AppConfig2.hasNewVersion) {
                                    // GO TO 付费表盘中心
                                    AppConfigData appConfigData = UserOperationManager.get().getAppConfigData();
                                    if (appConfigData != null) {
                                        String member = appConfigData.getMember();
                                        if (member != null && member.equals("Y")) {
                                            AppRouter.getInstance().startDialStoreMainActivity(context);
                                        }
                                        else {
                                            // selectedIndex is null-checked before the comparison
                                            // unboxes it.
                                            if (AppConfig2.selectedIndex != null && AppConfig2.selectedIndex == 12) {
                                                DialMarket2Activity.startActivity(context);
                                            }
                                            else {
                                                DialStoreMainActivity.start(context);
                                            }
                                        }
                                    }
                                    else {
                                        if (AppConfig2.selectedIndex != null && AppConfig2.selectedIndex == 12) {
                                            DialMarket2Activity.startActivity(context);
                                        }
                                        else {
                                            DialStoreMainActivity.start(context);
                                        }
                                    }
                                }
                                else {
                                    if (AppConfig2.selectedIndex != null && AppConfig2.selectedIndex == 12) {
                                        DialMarket2Activity.startActivity(context);
                                    }
                                    else {
                                        if ("13".equals(getString(R.string.app_resource))) {
                                            AppRouter.getInstance().startDialStoreMainActivity(context);
                                        }
                                        else {
                                            DialStoreMainActivity.start(context);
                                        }
                                    }
                                }
                                return;
                            }
                            else {

                                // Without dial classify, newDialCenter 1 opens DialUpgradeActivity
                                // and 2 through 10 open DialXkyUpgradeActivity. Any other value,
                                // or missing device data, opens nothing. No network check is made
                                // here.
                                DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
                                if (deviceAdapterData != null) {
                                    int newDialCenter = deviceAdapterData.getNewDialCenter();
                                    if (newDialCenter == 1) {
                                        DialUpgradeActivity.start(context);
                                    }
                                    else {
                                        switch (newDialCenter) {
                                            case 2:
                                            case 3:
                                            case 4:
                                            case 5:

                                            case 7:
                                            case 8:
                                            case 9:
                                            case 6:
                                            case 10:
                                                DialXkyUpgradeActivity.launch(context);
                                                break;
                                        }
                                    }
                                }
                            }

                            break;
                        case THEME_SKIN:
                            if (!NetworkUtils.isNetworkConnected(context)) {
                                showToast(getString(R.string.string_connect_net));
                                return;
                            }
                            ThemeActivity.start(context);

                            break;
                    }
                }
                // Also reached when no item is cached, which simply closes the tip.
                builder.dismiss();
            }
        }).show();
    }

    @Override
    public void onResponIntegralExchangeFail() {

    }

    @Override
    public void onResponIntegralExchangeInsufficientFail() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text and navigation icons on a color_write navigation bar.
        immersionBar.statusBarDarkFont(true)
                .navigationBarColor(R.color.color_write)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public void onClick(View v) {
        // Only the back button has a branch here; it closes the screen.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
