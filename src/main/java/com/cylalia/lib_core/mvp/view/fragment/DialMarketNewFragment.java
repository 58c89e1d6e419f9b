/*
 * Shows the watch-face market screen: a banner carousel, a grid of shortcut options, a vertical
 * list of themed watch-face groups, and a membership strip that switches among member, non-member
 * and reward views. initWidgets binds the views and click routing. initData fills the option grid,
 * then loads themes either over Bluetooth from the watch or from the server through the presenter,
 * whose callbacks fill the banner and the list. bannerList mirrors the banner adapter's data so a
 * banner click can find its bean by position. onResume rebuilds the membership strip each time the
 * screen returns, and purchase events from the event bus update a face's bought flag in place.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DialBannerAdapter2;
import com.cylalia.lib_core.adapter.DialMarketAdapter2;
import com.cylalia.lib_core.adapter.DialOptAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialOpt;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.AdConfig;
import com.cylalia.lib_core.http.bean.AdItemConfig;
import com.cylalia.lib_core.http.bean.AdTotalConfig;
import com.cylalia.lib_core.http.bean.BannerBean;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.http.bean.ServerWatchFaceIndexBean;
import com.cylalia.lib_core.http.bean.VipResult;
import com.cylalia.lib_core.mvp.presenter.HomeContentPresenter;
import com.cylalia.lib_core.mvp.view.activity.DialCustomHomeActivity;
import com.cylalia.lib_core.mvp.view.activity.TicketActivity;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.contract.AppView;
import app.contract.HealthDataView5;
import app.device.BleDeviceBridge;
import app.device.WearBleManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is a HomeContentPresenter typed as HealthDataView5; the AppView callbacks below
 * are how its server responses come back to this fragment.
 */
public class DialMarketNewFragment extends BaseBluetoothDataFragment<HealthDataView5> implements AppView {

    private NestedScrollView scrollView;

    private FrameLayout vipContainer;
    protected RelativeLayout vipLayout;
    private TextView vipTitle;

    protected RelativeLayout notVipLayout;
    private TextView notVipText;

    protected View rewardLayout;
    private TextView rewardText;

    /**
     * Holds the theme groups; onMessageEvent walks this adapter's data directly to update a single
     * face.
     */
    private final DialMarketAdapter2 marketAdapter = new DialMarketAdapter2();
    private DialBannerAdapter2 bannerAdapter = new DialBannerAdapter2();
    /**
     * Created in initWidgets, so the banner callbacks below rely on initWidgets having run first;
     * it is filled from the same list as bannerAdapter so click positions match.
     */
    private List<BannerBean> bannerList;
    private DialOptAdapter optAdapter = new DialOptAdapter();

    private Banner banner;
    private CircleIndicator indicator;

    private RecyclerView optRecycler;

    @Override
    protected HealthDataView5 createPresenter() {
        return new HomeContentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dial_market_new;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        scrollView = rootView.findViewById(R.id.sv_dial);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_list);
        banner = rootView.findViewById(R.id.banner);
        indicator = rootView.findViewById(R.id.indicator);
        vipContainer = rootView.findViewById(R.id.fl_vip);
        vipLayout = rootView.findViewById(R.id.rl_is_vip);
        vipTitle = rootView.findViewById(R.id.app_vip_title);

        notVipLayout = rootView.findViewById(R.id.rl_not_vip);
        notVipText = rootView.findViewById(R.id.app_not_vip);

        rewardLayout = rootView.findViewById(R.id.rl_reward);
        rewardText = rootView.findViewById(R.id.tv_reward);

        // Vertical scrolling is turned off so the list lays out every row inside the
        // NestedScrollView and only the outer view scrolls.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(marketAdapter);

        bannerList = new ArrayList<>();
        // The lifecycle observer ties auto-loop to this fragment's lifecycle; passing false to
        // setIndicator keeps the separate indicator view from the layout instead of one attached
        // inside the banner.
        banner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setBannerGalleryEffect(8, 8, 8)
                .setIndicator(indicator, false)
                .setIndicatorSelectedColor(getResources().getColor(R.color.cl_ind_select))
                .setIndicatorNormalColor(getResources().getColor(R.color.cl_ind_un_select))
                .isAutoLoop(true);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Returns silently when the clicked position has no matching entry in bannerList.
                if (bannerList == null || position >= bannerList.size()) {
                    return;
                }

                BannerBean bannerBean = bannerList.get(position);
                if (bannerBean == null) {
                    return;
                }

                // Types 2 to 5 open the store list with the fixed category ids 6, 1, 2 and 3, the
                // same mapping the option grid uses; 6 opens the custom dial screen, 7 opens a
                // list by the banner's union id, 8 opens its link, and any other type does
                // nothing.
                switch (bannerBean.getType()) {
                    case 2: {
                        //付费专区
                        LanguageUtils.isChinese();
                        AppRouter.getInstance().startDialStoreListActivity(context, 6, 0, (ArrayList) null);
                        break;
                    }
                    case 3: {
                        //新品专区
                        AppRouter.getInstance().startDialStoreListActivity(context, 1, 0, (ArrayList) null);
                        break;
                    }
                    case 4: {
                        //热门推荐
                        AppRouter.getInstance().startDialStoreListActivity(context, 2, 0, (ArrayList) null);
                        break;
                    }
                    case 5: {
                        // 动态专区
                        AppRouter.getInstance().startDialStoreListActivity(context, 3, 0, (ArrayList) null);
                        break;
                    }
                    case 6: {
                        // The custom dial screen needs watch info; without it a toast with an
                        // error code is shown and nothing opens.
                        if (UserOperationManager.get().getWatchInfo() == null) {
                            showToast("Server configuration error , Error code is 20001");
                        } else {
                            DialCustomHomeActivity.start(context, 0);
                        }
                        break;
                    }
                    case 7: {
                        // Unlike types 2 to 6, this type checks the network before opening the
                        // list.
                        if (NetworkUtils.isNetworkConnected(context)) {
                            AppRouter.getInstance().startDialStoreListActivity(context, bannerBean.getTypeUnionId(), "", "", 0, (ArrayList) null);
                        } else {
                            showToast(getString(R.string.string_connect_net));
                        }
                        break;
                    }
                    case 8: {
                        String url = bannerBean.getLink();
                        if (TextUtils.isEmpty(url)) {
                            break;
                        }

                        try {
                            // If no activity can handle the URL, startActivity throws; the
                            // exception is caught and logged, so the click just does nothing.
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });

        optRecycler = rootView.findViewById(R.id.rcy_opt);

        bindMarketListener();

        vipLayout.setOnClickListener(this);
        notVipLayout.setOnClickListener(this);
        rewardLayout.setOnClickListener(this);

        // For device type 8 the option grid and banner are hidden; initData and the banner
        // callbacks branch on the same type.
        if (WearBleManager.getInstance().getDeviceType() == 8) {
            optRecycler.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }

    private void bindMarketListener() {
        marketAdapter.setListener(new DialMarketAdapter2.DialMarketListener2() {
            @Override
            public void onItem(int outPos, int innerPos, WatchFaceData dial, ServerThemeHomeBean market) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    AppRouter.getInstance().startDialDetailsActivity(context, dial);
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
            }

            @Override
            public void onMore(ServerThemeHomeBean market) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    // Uses the theme name, falling back to the English name when it is empty; if
                    // useCnName is true, the Chinese name replaces either. For example, an empty
                    // theme name with English name "Sport" gives "Sport" unless useCnName is true.
                    String name = market.getThemeName();
                    if (TextUtils.isEmpty(name)) {
                        name = market.getEnName();
                    }

                    name = LanguageUtils.useCnName() ? market.getCnName() : name;
                    AppRouter.getInstance().startDialStoreListActivity(context, market.getId(), market.getNo(), name, 0, (ArrayList) null);
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Must run after initWidgets because it sets up optRecycler.
        initOptList();

        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        // The container is shown only when the device data marks app membership; onResume then
        // picks which strip is visible, and showNotVipView may hide the container again.
        if (deviceAdapterData != null && deviceAdapterData.isAppMember()) {
            vipContainer.setVisibility(View.VISIBLE);
        } else {
            vipContainer.setVisibility(View.GONE);
        }

        if (WearBleManager.getInstance().getDeviceType() == 8) {
            // Each of the three callbacks hides the loading view; in this branch only the themes
            // are filled and no banners are requested.
            showLoading();
            WearBleManager.getInstance().getCrpConnectionHolder().queryWatchFaceStoreTagList2(new BleDeviceBridge.WatchFaceStoreListener() {
                @Override
                public void onConvert(List<ServerThemeHomeBean> list) {
                    marketAdapter.setData(list);
                    hideLoading();
                }

                @Override
                public void onFail(String msg) {
                    showToast(msg);
                    hideLoading();
                }

                @Override
                public void onTagListConvert(List tags) {
                    hideLoading();
                }
            });
        } else {
            // The server result arrives at onResponseWatchFaceIndex or
            // onResponseWatchFaceIndexFail.
            loadWatchFaceIndex();
        }
    }

    private void initOptList() {
        // The click listener captures this list, so grid positions index into it directly.
        List<DialOpt> list = new ArrayList<>();

        LanguageUtils.isChinese();

        //付费专区
        DialOpt o1 = new DialOpt();
        o1.setType(2);
        o1.setImgId(R.mipmap.pay_zone);
        o1.setTextId(R.string.app_pay_dial);

        //新品
        DialOpt o2 = new DialOpt();
        o2.setType(3);
        o2.setImgId(R.mipmap.new_product);
        o2.setTextId(R.string.app_new_dial);

        //热门推荐
        DialOpt o3 = new DialOpt();
        o3.setType(4);
        o3.setImgId(R.mipmap.hot_recommendation);
        o3.setTextId(R.string.app_hot_dial);

        //动态专区
        DialOpt o4 = new DialOpt();
        o4.setType(5);
        o4.setImgId(R.mipmap.dynamics_zone);
        o4.setTextId(R.string.app_dynamics_dial);

        DialOpt o5 = new DialOpt();
        o5.setType(6);
        o5.setImgId(R.mipmap.customize_index_dial);
        o5.setTextId(R.string.app_custom_dial);


        // Grid order is new, hot, dynamics, then custom when the device allows it.
        list.add(o2);
        list.add(o3);
        list.add(o4);
        // The custom option is added when the device type is not 10, or when it is 10 with subtype
        // 2. For example, type 10 with subtype 1 leaves three options.
        if (WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2) {
            list.add(o5);
        } else if (WearBleManager.getInstance().getDeviceType() != 10) {
            list.add(o5);
        }

        // Four columns, so all the options fit in a single row.
        optRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        optRecycler.setAdapter(optAdapter);

        optAdapter.setDatas(list);
        optAdapter.setListener(new DialOptAdapter.DialOptClickListener() {
            @Override
            public void onItemCLick(int pos) {
                if (list == null || pos >= list.size()) {
                    return;
                }

                // Every grid option needs the network, unlike the banner, where only type 7 checks
                // for it.
                if (NetworkUtils.isNetworkConnected(context)) {
                    DialOpt o = list.get(pos);
                    int type = o.getType();
                    if (type == 2) {
                        //付费专区
                        AppRouter.getInstance().startDialStoreListActivity(context, 6, 0, (ArrayList) null);
                    } else if (type == 3) {
                        //新品专区
                        AppRouter.getInstance().startDialStoreListActivity(context, 1, 0, (ArrayList) null);
                    } else if (type == 4) {
                        //热门推荐
                        AppRouter.getInstance().startDialStoreListActivity(context, 2, 0, (ArrayList) null);
                    } else if (type == 5) {
                        //动态专区
                        AppRouter.getInstance().startDialStoreListActivity(context, 3, 0, (ArrayList) null);
                    } else if (type == 6) {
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
        });
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceivedDataEvent event) {
        // Only purchase-update events are handled, and their data is cast to WatchFaceData.
        if (event != null && "receive_dial_buy_update".equals(event.getType())) {
            WatchFaceData dialFace = (WatchFaceData) event.getData();
            List<ServerThemeHomeBean> dialMarkets = marketAdapter.getData();
            // Stops at the first group holding a face with the same id, so if the id appears in
            // two groups, only the first group's copy gets the new bought flag.
            for (ServerThemeHomeBean market : dialMarkets) {
                List<WatchFaceData> dials = market.getWatchFaces();
                boolean find = false;
                for (WatchFaceData d : dials) {
                    if (d.getId() == dialFace.getId()) {
                        d.setBuyed(dialFace.isBuyed());
                        find = true;
                        break;
                    }
                }

                if (find) {
                    // The whole list is redrawn because the adapter position of the nested face is
                    // not tracked.
                    marketAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The member and reward strips both open the store list with category 6; the non-member
        // strip opens the membership screen.
        if (id == R.id.ib_ticket) {
            TicketActivity.startActivity(context);
        } else if (id == R.id.rl_is_vip) {
            // 表盘付费
            AppRouter.getInstance().startDialStoreListActivity(context, 6, 0, (ArrayList) null);
        } else if (id == R.id.rl_not_vip) {
            AppRouter.getInstance().startVipActivity(context);
        } else if (id == R.id.rl_reward) {
            AppRouter.getInstance().startDialStoreListActivity(context, 6, 0, (ArrayList) null);
        }
    }

    @Override
    public void onResponseThemeHomeSuccess(List<ServerThemeHomeBean> themes) {
        marketAdapter.setData(themes);
    }

    @Override
    public void onResponseThemeHomeFail() {

    }

    @Override
    public void onResponseWatchFaceIndex(ServerWatchFaceIndexBean watchFaceIndexBean) {
        // The coupon count is stored in the static AppConfig2.counter, where other code can read
        // it.
        AppConfig2.counter = watchFaceIndexBean.getWatchFaceCouponCount();

        // Cleared before the new data arrives; the banner is hidden when the list is empty or the
        // device type is 8.
        bannerList.clear();
        List<BannerBean> banners = watchFaceIndexBean.getBanners();
        if (banners == null || banners.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            if (WearBleManager.getInstance().getDeviceType() == 8) {
                banner.setVisibility(View.GONE);
            } else {
                bannerList.addAll(banners);
                bannerAdapter.setDatas(banners);
                // The slide-in runs only if the banner is not yet visible, so later responses do
                // not replay it; post defers the animation until after layout.
                if (banner.getVisibility() != View.VISIBLE) {
                    banner.post(() -> slideInBannerFromIndex());
                }
            }
        }

        marketAdapter.setData(watchFaceIndexBean.getThemes());
    }

    @Override
    public void onResponseWatchFaceIndexFail() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // For members the title takes a period string from the valid time unit: w, m, q, y and
        // cont-m pick type strings 2, 3, 4, 5 and 1. A null result, a null unit or any other unit
        // gives an empty string in the hint.
        if (UserOperationManager.get().isVip()) {
            //VIP
            VipResult result = UserOperationManager.get().getVipTotal().getAppMember();
            if (result != null) {
                String field = result.getValidTimeUnit();
                if (field != null) {
                    if (field.equals("w")) {
                        vipTitle.setText(getString(R.string.ap_dial_vip_hint, getString(R.string.app_vip_type2)));
                    } else if (field.equals("m")) {
                        vipTitle.setText(getString(R.string.ap_dial_vip_hint, getString(R.string.app_vip_type3)));
                    } else if (field.equals("q")) {
                        vipTitle.setText(getString(R.string.ap_dial_vip_hint, getString(R.string.app_vip_type4)));
                    } else if (field.equals("y")) {
                        vipTitle.setText(getString(R.string.ap_dial_vip_hint, getString(R.string.app_vip_type5)));
                    } else if (field.equals("cont-m")) {
                        vipTitle.setText(getString(R.string.ap_dial_vip_hint, getString(R.string.app_vip_type1)));
                    } else {
                        vipTitle.setText(getString(R.string.ap_dial_vip_hint, ""));
                    }
                } else {
                    vipTitle.setText(getString(R.string.ap_dial_vip_hint, ""));
                }
            } else {
                vipTitle.setText(getString(R.string.ap_dial_vip_hint, ""));
            }

            vipTitle.requestFocus();

            // INVISIBLE rather than GONE keeps the hidden strips' space, so switching strips
            // leaves the container's height the same.
            vipLayout.setVisibility(View.VISIBLE);
            notVipLayout.setVisibility(View.INVISIBLE);
            rewardLayout.setVisibility(View.INVISIBLE);
        } else {
            //不是VIP
            notVipText.setText(getString(R.string.ap_dial_vip_hint2));

            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
            // A non-member sees the reward strip only if AppConfig2.weiboInstalled is set and the
            // device data marks watch faces as non-free; showRewardAd can still fall back to the
            // non-member view.
            boolean watchFaceNonFree = deviceAdapterData != null && deviceAdapterData.isAppWatchFaceNonFree();

            if (AppConfig2.weiboInstalled && watchFaceNonFree) {

                //打开激励广告
                showRewardAd();
            } else {
                //没开
                showNotVipView();
            }
        }
    }

    @Override
    public void onDownloadFirmwareFileSuccess(String path) {
        // Adapter notifications must run on the main thread, so the refresh goes through
        // runOnUiThread. It is skipped when the fragment is no longer attached.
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
    public void onResponseBannersSuccess(List<BannerBean> newList) {
        // Same steps as the index response, but bannerList and bannerAdapter get the new list and
        // slideInBanner runs instead.
        bannerList.clear();
        if (newList == null || newList.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            if (WearBleManager.getInstance().getDeviceType() == 8) {
                banner.setVisibility(View.GONE);
            } else {
                bannerList.addAll(newList);

                bannerAdapter.setDatas(newList);
                if (banner.getVisibility() != View.VISIBLE) {
                    banner.post(() -> slideInBanner());
                }
            }
        }
    }

    @Override
    public void onResponseBannersFail() {

    }

    /**
     * 进入界面之后，动画移入banner
     */
    private void slideInBanner() {
        banner.setVisibility(View.VISIBLE);
        // The banner starts 192 dp above its resting place and slides down to translation 0 over
        // 1000 ms.
        banner.setTranslationY(-AppUtils.dipToPixels(192.0F));

        ObjectAnimator animator = ObjectAnimator.ofFloat(banner, "translationY", -AppUtils.dipToPixels(192.0F), 0f);
        animator.setDuration(1000).start();
    }

    /**
     * 进入界面之后，动画移入banner
     */
    private void slideInBannerFromIndex() {
        banner.setVisibility(View.VISIBLE);
        banner.setTranslationY(-AppUtils.dipToPixels(192.0F));

        ObjectAnimator animator = ObjectAnimator.ofFloat(banner, "translationY", -AppUtils.dipToPixels(192.0F), 0f);
        animator.setDuration(1000).start();
    }

    @Override
    public void onDialUploadSuccess() {
    }

    @Override
    public void onDialUploadFail() {
    }

    protected void loadWatchFaceIndex() {
        // The result comes back through onResponseWatchFaceIndex, or through
        // onResponseWatchFaceIndexFail, which does nothing.
        presenter.requestWatchFaceIndex();
    }

    protected void showNotVipView() {
        notVipText.requestFocus();

        vipLayout.setVisibility(View.INVISIBLE);
        rewardLayout.setVisibility(View.INVISIBLE);
        // The non-member strip is shown only when the application's package name matches the one
        // checked; in any other app the whole membership container is hidden.
        if ("com.lanremex.WearPro".equals(context.getApplicationContext().getPackageName())) {
            notVipLayout.setVisibility(View.VISIBLE);
        } else {
            vipContainer.setVisibility(View.GONE);
        }
    }

    //打开激励广告
    protected void showRewardAd() {
        // The reward strip is shown only when the total config, its motivation ad config and that
        // config's item all exist and the item is enabled; any missing part falls back to
        // showNotVipView.
        AdTotalConfig config = UserOperationManager.get().getAdTotalConfig();
        if (config != null) {
            AdConfig yun = config.getWatchFaceMotivation2Ad();
            if (yun != null) {
                AdItemConfig itemConfig = yun.getYunban();
                if (itemConfig != null && itemConfig.isEnable()) {
                    vipLayout.setVisibility(View.INVISIBLE);
                    notVipLayout.setVisibility(View.INVISIBLE);
                    rewardLayout.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }

        showNotVipView();
    }
}
