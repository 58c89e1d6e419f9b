/*
 * Lists the user's vouchers in pages of 10 with pull-to-refresh and load-more, and acts on a
 * tapped voucher. Requests go through the inherited presenter; onResponseIntegralMine fills or
 * extends the adapter and toggles the empty view, and onResponIntegralMineFail rolls pageNum back.
 * A tap reaches onCouponClick through the adapter listener. It first sends anonymous users to a
 * login prompt, then checks the watch connection for watch-bound vouchers, then opens a screen
 * chosen by coupon type, network state, global AppConfig2 flags and the device adapter data.
 * Confirming the login prompt clears account and device state before LoginActivity opens.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.IntegralMineCardListAdapter;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.CouponEnum;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.http.bean.IntegralMineResponse;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.TipDialog;

import app.contract.IntegralView2;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import app.refresh.contract.RefreshLayout;

import app.device.WearBleManager;

public class IntegralMineCardListActivity extends IntegralBaseActivity {
    /**
     * No extras are passed; the list is fetched once the activity sets itself up.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IntegralMineCardListActivity.class);
        context.startActivity(intent);
    }

    private RecyclerView recyclerView;
    private View noDataView;
    private SmartRefreshLayout refreshLayout;
    private TipDialog guestDialog;
    /**
     * Created with the instance so it exists before initData2 attaches it to the list.
     */
    private IntegralMineCardListAdapter adapter = new IntegralMineCardListAdapter();

    /**
     * Page last requested, starting at 1, kept in step with the load-more and failure handlers.
     */
    private int pageNum = 1;

    // Clears cached device and account settings before switching to the login screen.
    private void clearCachedSettings() {
        // All keys are written through one editor and saved with apply(), which does not block;
        // "amz_banners" gets "[]" while the other strings get "".
        SPUtils.getUserEditor(this.context).putBoolean("bind_device", false).putString("mac", "").putString(SPUtils.userInfoKey, "").putString("amz_shop_id", "").putString("amz_merchant_id", "").putString("amz_banners", "[]").putString("weather_day", "").putString("weather_info", "").putString("wechat_code", "").putString("qq_access_token", "").putString("google_id", "").apply();
    }

    /**
     * Page 1 makes the response replace the data and re-check the empty view.
     */
    private void resetAndLoad() {
        this.pageNum = 1;
        this.requestIntegralMineCard();
    }

    /**
     * The checks run in order: an anonymous user only sees the login prompt, a voucher that needs
     * a watch requires connection state 2 and watch support, and only then does the coupon type
     * choose a screen.
     */
    private void onCouponClick(IntegralMineResponse.ListDTO coupon) {
        if (UserOperationManager.get().isAnonymous()) {
            this.showGuestDialog();
        } else {
            int type = coupon.getType();
            if (coupon.isNeedBindWatch()) {
                if (WearBleManager.getInstance().getConnectState() != 2) {
                    Context toastContext = this.context;
                    String message = this.getString(R.string.please_connect_device_first);
                    Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!coupon.isWatchSupport()) {
                    Context toastContext = this.context;
                    String message = this.getString(R.string.string_not_device);
                    Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Coupon types that no case matches do nothing.
            CouponEnum couponType = CouponEnum.getById(type);
            switch(couponType) {
                case VIP_MEMBER:
                    // Each network-dependent case shows a toast instead of opening a screen when
                    // offline.
                    if (!NetworkUtils.isNetworkConnected(this.context)) {
                        String message = this.getString(R.string.string_connect_net);
                        this.showToast(message);
                    } else {
                        AppRouter.getInstance().startVipActivity(this.context);
                    }
                    break;
                case WATCH_FACE_MEMBER:
                    if (!NetworkUtils.isNetworkConnected(this.context)) {
                        String message = this.getString(R.string.string_connect_net);
                        this.showToast(message);
                    } else {
                        // Sets the shared static firstRun flag before opening the dial store.
                        AppConfig2.firstRun = true;
                        AppRouter.getInstance().startDialStoreMainActivity(this.context);
                    }
                    break;
                case SENSOR_MEMBER:
                    if (!NetworkUtils.isNetworkConnected(this.context)) {
                        String message = this.getString(R.string.string_connect_net);
                        this.showToast(message);
                    } else {
                        AppRouter.getInstance().startGameVipActivity(this.context);
                    }
                    break;
                case PAID_WATCH_FACE:
                    {
                        String text;
                        // When the device adapter data reports dial classification, the
                        // network-dependent branch below runs and ends with break; otherwise
                        // control falls to the dial-center path further down.
                        if (UserOperationManager.get().getDeviceAdapterData() != null && UserOperationManager.get().getDeviceAdapterData().getDialClassify()) {
                            if (NetworkUtils.isNetworkConnected(this.context)) {
                                // With hasNewVersion set, a member flag of "Y" opens the router's
                                // dial store; otherwise selectedIndex 12 opens DialMarket2Activity
                                // and any other value opens DialStoreMainActivity. The same check
                                // is repeated when the config data is null.
                                if (AppConfig2.hasNewVersion) {
                                    AppConfigData appConfigData = UserOperationManager.get().getAppConfigData();
                                    if (appConfigData != null) {
                                        String member = appConfigData.getMember();
                                        // The match is exact and case-sensitive, unlike the
                                        // isNextPage check, which ignores case.
                                        if (member != null && member.equals("Y")) {
                                            AppRouter.getInstance().startDialStoreMainActivity(this.context);
                                            return;
                                        }

                                        Integer selectedIndex = AppConfig2.selectedIndex;
                                        if (selectedIndex != null && selectedIndex == 12) {
                                            DialMarket2Activity.startActivity(this.context);
                                            return;
                                        }

                                        DialStoreMainActivity.start(this.context);
                                        return;
                                    }

                                    Integer selectedIndex = AppConfig2.selectedIndex;
                                    if (selectedIndex != null && selectedIndex == 12) {
                                        DialMarket2Activity.startActivity(this.context);
                                        return;
                                    }

                                    DialStoreMainActivity.start(this.context);
                                    return;
                                }

                                // Without hasNewVersion, selectedIndex 12 still opens
                                // DialMarket2Activity; otherwise the app_resource string decides,
                                // with "13" going through AppRouter and any other value going to
                                // DialStoreMainActivity.
                                Integer selectedIndex = AppConfig2.selectedIndex;
                                if (selectedIndex != null && selectedIndex == 12) {
                                    DialMarket2Activity.startActivity(this.context);
                                } else {
                                    text = "13";
                                    String appResource = this.getString(R.string.app_resource);
                                    if (text.equals(appResource)) {
                                        AppRouter.getInstance().startDialStoreMainActivity(this.context);
                                    } else {
                                        DialStoreMainActivity.start(this.context);
                                    }
                                }
                            } else {
                                text = this.getString(R.string.string_connect_net);
                                this.showToast(text);
                            }
                            // Leaves the switch so the dial-center path is skipped.
                            break;
                        }

                        // Reached when the device adapter data is null or dial classification is
                        // off; with null data nothing opens.
                        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
                        if (deviceAdapterData != null) {
                            int dialCenter = deviceAdapterData.getNewDialCenter();
                            // A value of 1 opens DialUpgradeActivity, values 2 through 10 open
                            // DialXkyUpgradeActivity, and any other value does nothing.
                            if (dialCenter == 1) {
                                DialUpgradeActivity.start(this.context);
                            } else if (dialCenter == 2 || dialCenter == 3 || dialCenter == 4 || dialCenter == 5 || dialCenter == 7 || dialCenter == 8 || dialCenter == 9 || dialCenter == 6 || dialCenter == 10) {
                                DialXkyUpgradeActivity.launch(this.context);
                            }
                        }
                    }
                    break;
                case THEME_SKIN:
                    if (!NetworkUtils.isNetworkConnected(this.context)) {
                        String message = this.getString(R.string.string_connect_net);
                        this.showToast(message);
                    } else {
                        // THEME_SKIN is the last case, so it needs no break.
                        ThemeActivity.start(this.context);
                    }
            }

        }
    }

    private void requestIntegralMineCard() {
        int page = this.pageNum;
        // Page size is fixed at 10; the result comes back through onResponseIntegralMine or
        // onResponIntegralMineFail.
        this.presenter.queryIntegralMineCard(page, 10);
    }

    private void showGuestDialog() {
        // The dialog is built once and reused; its text, buttons and listener are set again on
        // every call.
        if (this.guestDialog == null) {
            this.guestDialog = new TipDialog(this);
        }

        // The tip text and button labels are applied after show() on each call.
        this.guestDialog.show();
        String tip = this.getString(R.string.string_guest);
        this.guestDialog.setTip(tip);
        String loginText = this.getString(R.string.string_go_to_login);
        String withholdText = this.getString(R.string.string_withhold);
        this.guestDialog.showTwoButtons(loginText, withholdText);
        guestDialog.setListener(new TipDialog.TipDialogListener() {
            @Override
            public void confirm() {
                // Clears device adapter data, the weekly sync flag, cached preferences and user
                // info, and drops the watch connection before opening LoginActivity; this activity
                // itself is not finished.
                UserOperationManager.get().resetDeviceAdapterData();
                HealthSyncManager.getInstance().resetWeekFlag();
                IntegralMineCardListActivity.this.clearCachedSettings();
                UserOperationManager.get().resetUserInfo();
                WearBleManager.getInstance().disconnectDevice();
                LoginActivity.start(IntegralMineCardListActivity.this.context);
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    protected void initSavedState(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mine_card_list;
    }

    @Override
    protected void initData2() {
        String title = this.getString(R.string.app_voucher);
        // Unlike the log screen, this one keeps the base toolbar and sets its title.
        this.setToolbarTitle(title);
        this.recyclerView = this.findViewById(R.id.rv_list);
        this.noDataView = this.findViewById(R.id.layout_no_data);
        this.refreshLayout = this.findViewById(R.id.refreshLayout);
        RecyclerView listView = this.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        listView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        SmartRefreshLayout layout = this.refreshLayout;
        // Pull-to-refresh always goes back to page 1, so the response replaces the list.
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                IntegralMineCardListActivity.this.resetAndLoad();
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page moves forward before the request is sent; for example, from page 1 it
                // asks for page 2, and a failure sets it back to 1.
                int currentPage = IntegralMineCardListActivity.this.pageNum;
                int nextPage = currentPage + 1;
                IntegralMineCardListActivity.this.pageNum = nextPage;
                IntegralMineCardListActivity.this.requestIntegralMineCard();
            }
        });
        this.refreshLayout.setEnableLoadMore(true);
        // Starts the first load; taps reach onCouponClick only through the listener registered
        // below.
        this.resetAndLoad();
        this.adapter.setListener(new IntegralMineCardListAdapter.OperationListener() {
            @Override
            public void onOperation(IntegralMineResponse.ListDTO item) {
                IntegralMineCardListActivity.this.onCouponClick(item);
            }
        });
    }

    @Override
    public void onResponIntegralMineFail() {
        // Undoes the load-more step; a failed first page stays at 1.
        if (this.pageNum > 1) {
            this.pageNum = this.pageNum - 1;
        }
        this.refreshLayout.finishRefresh(false);
        this.refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onResponseIntegralMine(IntegralMineResponse response) {
        List<IntegralMineResponse.ListDTO> list = response.getList();
        int responsePage = response.getPageNum();
        // Only a page-1 response toggles the empty view.
        // Later pages append without touching it.
        if (responsePage == 1) {
            this.adapter.setData(list);
            // A null or empty first page shows the no-data view and hides the list.
            if (list != null && list.size() != 0) {
                this.noDataView.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
            } else {
                this.noDataView.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            }
        } else {
            // Later pages are added to the adapter's own list in place, then the whole list is
            // redrawn.
            this.adapter.getData().addAll(list);
            this.adapter.notifyDataSetChanged();
        }

        String isNextPage = response.getIsNextPage();
        SmartRefreshLayout layout;
        boolean hasNextPage;
        // Only "y" in either case keeps load-more on; null or any other value turns it off, so no
        // request goes past the last page.
        if (isNextPage != null && isNextPage.equalsIgnoreCase("y")) {
            layout = this.refreshLayout;
            hasNextPage = true;
        } else {
            layout = this.refreshLayout;
            hasNextPage = false;
        }

        layout.setEnableLoadMore(hasNextPage);
        this.refreshLayout.finishRefresh(true);
        this.refreshLayout.finishLoadMore(true);
    }

}
