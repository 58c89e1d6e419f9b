/*
 * Shows the watch-face market home: a grid of category tiles, an auto-looping banner, a VIP status
 * strip and a vertical list of themes, each theme carrying its own watch faces. initView binds the
 * views and wires the banner and theme clicks. initData builds the tiles and asks the presenter
 * for banners and themes, whose results come back through onBannersLoaded and onThemesLoaded.
 * Tile, banner and theme clicks hand off to PageNavigator or another activity, most of them only
 * when the network is connected. onResume refreshes the VIP strip, and purchase events from the
 * event bus update the bought flag of the matching watch face in place.
 */
package com.lanremex.WearPro.mvp.activity;

import presenter.DialMarketPresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.DialMarketAdapter2;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.adapter.DialBannerAdapter2;
import com.cylalia.lib_core.adapter.DialOptAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialOpt;
import com.cylalia.lib_core.common.PageNavigator;
import com.cylalia.lib_core.common.UserManager;
import com.cylalia.lib_core.common.EventMessage;
import com.cylalia.lib_core.http.bean.BannerBean;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.http.bean.VipResult;
import com.cylalia.lib_core.mvp.view.activity.DialCustomHomeActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import events.EventSubscribe;

import util.AppLanguageUtil;
import util.AppLogger;
import util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import manager.AccountManager;

import contract.DialMarketPresenterContract;
import contract.DialMarketView;

public class DialMarketActivity extends BaseBluetoothDataActivity<DialMarketPresenterContract> implements DialMarketView {

    private ImageButton backButton;
    private RelativeLayout notVipLayout;
    private TextView notVipText;

    private ScrollView scrollView;
    private RecyclerView optRecycler;
    private DialOptAdapter dialOptAdapter;
    /**
     * Category tiles built by initDialOpts; the tile click listener indexes into this same list,
     * so its order is the grid order.
     */
    private List<DialOpt> dialOpts;
    /**
     * banner
     */
    private List<BannerBean> bannerBeans;
    /**
     * The banner click listener reads bannerBeans, which onBannersLoaded fills with the same items
     * handed to bannerAdapter, so a click position maps straight to its BannerBean.
     */
    private Banner banner;
    private CircleIndicator bannerIndicator;

    private FrameLayout vipFrame;
    private RelativeLayout isVipLayout;
    private TextView vipTitle;
    private ImageButton moreButton;

    @Override
    public void onDialFileLoaded(String statusText) {
        // runOnUiThread moves the refresh to the main thread even when the callback arrives from
        // another thread, because RecyclerView adapters must be notified there; the status text is
        // not used.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDialFileLoadFailed() {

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
    public void onSyncCancelled() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_market;
    }


    /**
     * Created once with the activity and reused across loads: onThemesLoaded replaces its data,
     * and the event handler reads and edits its themes in place.
     */
    private final DialMarketAdapter2 dialAdapter = new DialMarketAdapter2();
    /**
     * Gets its items from onBannersLoaded; banner clicks are resolved against bannerBeans rather
     * than this adapter.
     */
    private final DialBannerAdapter2 bannerAdapter = new DialBannerAdapter2(this);

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // A fresh ImmersionBar is built after the base setup, so the dark status-bar font and dark
        // navigation icons set here are what init() applies.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        immersionBar.init();
    }

    private void initDialOpts() {
        // The list and its adapter are rebuilt on each call, so calling again resets the tiles
        // instead of adding duplicates.
        dialOpts = new ArrayList<>();
        /**type: 2付费专区，3新奇特，4热门，5动态专区，6自定义*/
        AppLanguageUtil.isChineseSystem();
        DialOpt payZone = new DialOpt();
        payZone.setType(2);
        payZone.setImgId(R.mipmap.pay_zone);
        payZone.setTextId(R.string.app_pay_dial);
        DialOpt newItem = new DialOpt();
        newItem.setType(3);
        newItem.setImgId(R.mipmap.new_product);
        newItem.setTextId(R.string.app_new_dial);
        DialOpt hot = new DialOpt();
        hot.setType(4);
        hot.setImgId(R.mipmap.hot_recommendation);
        hot.setTextId(R.string.app_hot_dial);
        DialOpt dynamic = new DialOpt();
        dynamic.setType(5);
        dynamic.setImgId(R.mipmap.dynamics_zone);
        dynamic.setTextId(R.string.app_dynamics_dial);
        DialOpt diy = new DialOpt();
        diy.setType(6);
        diy.setImgId(R.mipmap.customize_index_dial);
        diy.setTextId(R.string.app_custom_dial);

        // Tiles are added in grid order; with three columns the first four fill one row plus one
        // cell, and the custom tile, when present, becomes the fifth.
        dialOpts.add(payZone);
        dialOpts.add(newItem);
        dialOpts.add(hot);
        dialOpts.add(dynamic);
        // The custom-dial tile is left out when the device type reported by AccountManager is 10,
        // leaving four tiles.
        if (AccountManager.getInstance().getDeviceType() != 10){
            dialOpts.add(diy);
        }
        dialOptAdapter = new DialOptAdapter();
        dialOptAdapter.setDatas(dialOpts);
        // Needs optRecycler already bound by initView; the grid has three columns per row.
        optRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        optRecycler.setAdapter(dialOptAdapter);
        dialOptAdapter.setListener(index -> {
            // Ignores a click index that falls outside the current tile list.
            if (dialOpts == null || index >= dialOpts.size()) return;
            // Every tile, the custom one included, needs a connection; offline, only a toast is
            // shown.
            if (NetworkUtil.isConnected(context)) {
                int type = dialOpts.get(index).getType();
                // Tile types are translated to different list codes for openDialListByType: 2
                // opens list 6, 3 opens 1, 4 opens 2 and 5 opens 3; any other type does nothing.
                switch (type) {
                    case 2:
                        PageNavigator.getInstance().openDialListByType(context, 6, 0, null);
                        break;
                    case 3:
                        PageNavigator.getInstance().openDialListByType(context, 1, 0, null);
                        break;
                    case 4:
                        PageNavigator.getInstance().openDialListByType(context, 2, 0, null);
                        break;
                    case 5:
                        PageNavigator.getInstance().openDialListByType(context, 3, 0, null);
                        break;
                    case 6:
                        // The custom editor opens only when UserManager holds a server config;
                        // otherwise a fixed error toast is shown.
                        if (UserManager.getInstance().getServerConfig() == null) {
                            showToast("Server configuration error , Error code is 20001");
                        } else
                            DialCustomHomeActivity.start(context, 0);
                        break;
                }
            } else
                showToast(getString(R.string.string_connect_net));
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        initDialOpts();
        AppLanguageUtil.isChineseSystem();
        // The VIP frame is always shown; onResume decides whether its member or non-member layout
        // is visible.
        vipFrame.setVisibility(View.VISIBLE);

        // Banners and themes are requested separately; only the theme request is covered by the
        // loading indicator, which onThemesLoaded or onThemesLoadFailed hides.
        presenter.loadBanners();
        showLoading();
        presenter.loadThemes();
    }

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        backButton = findViewById(R.id.ib_back2);
        moreButton = findViewById(R.id.ib_more2);
        scrollView = findViewById(R.id.sv_dial);
        // The theme list view is held only locally; later access goes through dialAdapter.
        RecyclerView rcyList = findViewById(R.id.rv_list);

        banner = findViewById(R.id.banner);
        bannerIndicator = findViewById(R.id.indicator);

        vipFrame = findViewById(R.id.fl_vip);
        isVipLayout = findViewById(R.id.rl_is_vip);
        vipTitle = findViewById(R.id.app_vip_title);
        notVipLayout = findViewById(R.id.rl_not_vip);
        notVipText = findViewById(R.id.app_not_vip);

        // Disabling vertical scrolling in the layout manager stops the theme list from scrolling
        // on its own, leaving vertical drags to the views around it.
        rcyList.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rcyList.setAdapter(dialAdapter);

        // Created before any banner load, so onBannersLoaded and the click listener never see
        // null.
        bannerBeans = new ArrayList<>();
        // addBannerLifecycleObserver lets the auto-looping banner follow this activity's
        // lifecycle; the indicator view bound from the layout shows the page dots in the two
        // colours given.
        banner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setBannerGalleryEffect(8, 8, 8)// 画廊模式
                .setIndicator(bannerIndicator, false)
                .setIndicatorSelectedColor(getResources().getColor(R.color.cl_ind_select))// 选中颜色
                .setIndicatorNormalColor(getResources().getColor(R.color.cl_ind_un_select))// 非选中颜色
                .isAutoLoop(true);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position is checked against bannerBeans, the list onBannersLoaded filled with
                // the same items as the adapter.
                if (bannerBeans == null || position >= bannerBeans.size()) return;
                BannerBean bean = bannerBeans.get(position);
                if (bean == null) return;
                // Banner types 2 to 6 use the same mapping as the category tiles, for example type
                // 4 opens list 2; here only type 7 checks connectivity first.
                switch (bean.getType()) {
                    case 2:
                        AppLanguageUtil.isChineseSystem();
                        PageNavigator.getInstance().openDialListByType(context, 6, 0, null);
                        break;
                    case 3:
                        PageNavigator.getInstance().openDialListByType(context, 1, 0, null);
                        break;
                    case 4:
                        PageNavigator.getInstance().openDialListByType(context, 2, 0, null);
                        break;
                    case 5:
                        PageNavigator.getInstance().openDialListByType(context, 3, 0, null);
                        break;
                    case 6:
                        if (UserManager.getInstance().getServerConfig() == null) {
                            showToast("Server configuration error , Error code is 20001");
                        } else
                            DialCustomHomeActivity.start(context, 0);
                        break;
                    case 7:
                        if (NetworkUtil.isConnected(context)) {
                            // Type 7 opens a theme list by the banner's typeUnionId, with empty
                            // number and title strings.
                            PageNavigator.getInstance().openDialListByTheme(context, bean.getTypeUnionId(), "", "",0, null);
                        } else
                            showToast(getString(R.string.string_connect_net));
                        break;
                }
            }
        });

        // optRecycler must be bound here, because initDialOpts, called from initData, sets its
        // layout manager and adapter.
        optRecycler = findViewById(R.id.rcy_opt);

        // The theme click listener is attached once, to the adapter that onThemesLoaded later
        // fills.
        initThemeListener();

        // All three clicks are routed to this activity's onClick.
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        notVipLayout.setOnClickListener(this);
    }

    @Override
    public void onThemesLoaded(List<ServerThemeHomeBean> themes) {
        AppLogger.i("hq", "data = " + themes.size());
        // Clears the loading indicator started in initData, then replaces the adapter's themes
        // with the new list.
        hideLoading();
        dialAdapter.setData(themes);
    }


    @Override
    public void onBannersLoaded(List<BannerBean> bean) {
        // Clearing first makes a repeated load replace the banners instead of appending to them;
        // for example, a second call with 3 items leaves exactly 3.
        bannerBeans.clear();
        // A null or empty result hides the banner instead of showing an empty carousel.
        if (bean == null || bean.size() == 0) {
            banner.setVisibility(View.GONE);
        }else {
            bannerBeans.addAll(bean);
            banner.setVisibility(View.VISIBLE);
            bannerAdapter.setDatas(bean);
        }
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first for every click; then the view id picks finish, the history
        // page or the VIP page.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ib_back2){
            finish();
        } else if (id == R.id.ib_more2){
            DialHistoryActivity.start(context);
            return;
        } else if (id == R.id.rl_not_vip) {
            PageNavigator.getInstance().openVipPage(context);
            return;
        }

    }

    @Override
    protected DialMarketPresenterContract createPresenter() {
        // The presenter gets this activity as its view, so its loads answer through the callbacks
        // here.
        return new DialMarketPresenter(this);
    }




    @Override
    public void onThemesLoadFailed() {
        // A failed theme load only hides the indicator; the list keeps whatever it had.
        hideLoading();
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Only purchase-update events are handled, and their data is cast to WatchFaceData.
        if (event == null) return;
        if ("receive_dial_buy_update".equals(event.getAction())) {
            WatchFaceData data = (WatchFaceData) event.getData();
            List<ServerThemeHomeBean> dialData = dialAdapter.getThemes();
            // The label lets break out leave both loops at the first watch face whose id matches,
            // so at most one item is updated and the adapter is notified once.
            out:
            for (ServerThemeHomeBean bean : dialData) {
                for (WatchFaceData item : bean.getWatchFaces()) {
                    if (item.getId() == data.getId()){
                        item.setBuyed(data.isBuyed());
                        dialAdapter.notifyDataSetChanged();
                        break out;
                    }
                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning from the VIP page shows the new state.
        if (UserManager.getInstance().isVip()) {
            VipResult vip = UserManager.getInstance().getVipResult();
            if (vip != null) {
                // 会员有效
                String type = vip.getValidTimeUnit();
                if (type != null) {
                    if (type.equals("w")) {
                        // 周
                        vipTitle.setText(getString(R.string.ap_dial_vip_hint, getString(R.string.app_vip_type2)));
                    } else if (type.equals("m")) {
                        // 月
                        vipTitle.setText(getString(R.string.ap_dial_vip_hint, getString(R.string.app_vip_type3)));
                    } else if (type.equals("q")) {
                        // 季度
                        vipTitle.setText(getString(R.string.ap_dial_vip_hint, getString(R.string.app_vip_type4)));
                    } else if (type.equals("y")) {
                        // 年
                        vipTitle.setText(getString(R.string.ap_dial_vip_hint, getString(R.string.app_vip_type5)));
                    } else if (type.equals("cont-m")) {
                        // 连续包月
                        vipTitle.setText(getString(R.string.ap_dial_vip_hint, getString(R.string.app_vip_type1)));
                    } else vipTitle.setText(getString(R.string.ap_dial_vip_hint, ""));
                } else vipTitle.setText(getString(R.string.ap_dial_vip_hint, ""));
            } else vipTitle.setText(getString(R.string.ap_dial_vip_hint, ""));
            // The non-member layout is made INVISIBLE, not GONE, so it keeps its space; focus goes
            // to the visible text.
            vipTitle.requestFocus();
            isVipLayout.setVisibility(View.VISIBLE);
            notVipLayout.setVisibility(View.INVISIBLE);
        } else {
            // Non-members see the layout whose click opens the VIP page.
            notVipText.requestFocus();
            isVipLayout.setVisibility(View.INVISIBLE);
            notVipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initThemeListener() {
        dialAdapter.setListener(new DialMarketAdapter2.ThemeListener() {
            @Override
            public void onThemeClick(ServerThemeHomeBean theme) {
                // Theme clicks need a connection; offline, a toast is shown instead.
                if (NetworkUtil.isConnected(context)){
                    // The title falls back to enName when themeName is empty, and a Chinese
                    // language setting passes cnName instead; for example, an empty themeName with
                    // enName Sport gives Sport unless the language is Chinese.
                    String title = theme.getThemeName();
                    if (TextUtils.isEmpty(title)) {
                        title = theme.getEnName();
                    }
                    PageNavigator.getInstance().openDialListByTheme(context, theme.getId(), theme.getNo(),
                            AppLanguageUtil.isChineseLanguage() ? theme.getCnName() : title
                            ,0, null);
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
            }

            @Override
            public void onWatchFaceClick(int postIndex, int index, WatchFaceData watchFace, ServerThemeHomeBean theme) {
                if (NetworkUtil.isConnected(context)){
                    // Only the watch face itself is passed to the detail page; the indexes and the
                    // theme are not used.
                    PageNavigator.getInstance().openDialDetail(context, watchFace);
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
            }
        });
    }

}
