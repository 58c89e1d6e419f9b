/*
 * Shows one theme skin: it reads a ThemeInfo from the launching intent, fills a scaled preview
 * pager, and shows either the apply panel or a purchase panel depending on VIP status, the bought
 * flag and the buy type. Applying downloads the skin package through the presenter, stores the
 * theme as JSON in user preferences and loads it into ImageLoader. Purchases go through
 * addPayOrder, and onResponseOrderData then handles a points result, starts a WeChat request or
 * runs an Alipay task on a worker thread. Payment outcomes come back through resultHandler, a
 * local broadcast receiver and the onResume timeout, and all of them share outTradeNo and the
 * WeChat flags. The server state is then confirmed by polling syncPlayStateNew.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.ThemePreviewAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.bean.pay.AliPayInfo;
import com.cylalia.lib_core.bean.pay.PayPalInfo;
import com.cylalia.lib_core.bean.pay.WXPayInfo;
import com.cylalia.lib_core.bean.theme.ThemeInfo;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.PayMethod;
import com.cylalia.lib_core.common.PayType;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.PayTicketResponse;
import com.cylalia.lib_core.http.bean.VipOrderResult;
import com.cylalia.lib_core.mvp.presenter.PayPresenter;
import com.cylalia.lib_core.tool.AppInstallUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.ExchangeDialog;
import com.cylalia.lib_core.widgets.PayDialog;
import com.cylalia.lib_core.widgets.ScaleTransformer;
import com.cylalia.lib_core.widgets.ThemeTipDialog;
import com.cylalia.lib_core.widgets.TipDialog;
import com.cylalia.lib_core.widgets.VipTipDialog;

import app.contract.PayDialView;
import app.contract.WatchFacePayView;

import loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.lxj.xpopup.XPopup;

import app.device.WearBleManager;

/**
 * 皮肤详情页面
 */
public class ThemeInfoActivity extends BaseActivity<WatchFacePayView> implements PayDialView {

    /**
     * Tag for Logger output from the payment receiver.
     */
    protected String logTag = ThemeInfoActivity.class.getSimpleName();
    private ImageButton ibBack;
    private TextView themeNameView;
    private ViewPager previewPager;
    private ImageView vipIconView;
    private TextView themeDesView;
    private TextView nextTextView;
    private TextView payButton;
    private RelativeLayout freeLayout;
    private RelativeLayout payLayout;
    private View nextButton;
    private View vipButton;
    /**
     * Set only by readThemeFromIntent. After a purchase its bought flag changes, and after a
     * download its local package path changes.
     */
    protected ThemeInfo themeInfo;
    private ThemePreviewAdapter previewAdapter;
    /**
     * Created lazily by showPayDialog and reused after that. Every result path checks it for null
     * and visibility before changing or dismissing it.
     */
    protected PayDialog payDialog;
    private TipDialog loginDialog;
    /**
     * Order number from the last WeChat or Alipay order response. Every status query sends it, and
     * when it is null the pay dialog is dismissed instead of querying.
     */
    protected String outTradeNo;
    //微信支付回调标志
    private boolean wxPaying;
    private PayResultReceiver payReceiver;
    /**
     * Set together with wxPaying when a WeChat request is sent. The receiver handles a result only
     * while this is true and clears it at once, so a second broadcast for the same order is
     * ignored.
     */
    private boolean wxPayPending = false;
    //微信支付结果处理标志
    private boolean wxPayHandled = false;
    // 支付状态查询次数
    private int pollCount = 0;
    /**
     * Pay type sent with every status query. onResponseOrderData has a parameter with the same
     * name that hides this field, and addPayOrder sends its own fixed value.
     */
    protected int payType = PayType.THEME_SKIN.getValue();

    /**
     * Created with the no-arg constructor, so it runs on the looper of the thread that builds the
     * activity. It receives the Alipay result (what 233), the WeChat timeout (what 6), and the
     * runnables posted by the receiver and by polling.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 支付宝支付返回结果
            if(msg.what == 233){
                // The map is the payV2 result sent from the Alipay worker thread, which is the
                // only sender of what 233.
                String resultStatus = ((Map<String, String>) msg.obj).get("resultStatus");
                // Only "9000" counts as paid, and any other status shows the failure toast. Even
                // on 9000 the theme is not marked bought until the server status query returns
                // SUCCESS.
                if(TextUtils.equals(resultStatus, "9000")){
                    if(payDialog != null){
                        payDialog.showOrderCreating();
                        payDialog.setHint(getString(R.string.string_paying));
                    }
                    //订单正确调用查询
                    if(outTradeNo != null) {
                        // Creates the presenter on demand if the field is still null, so the query
                        // has a target.
                        if(presenter == null){
                            presenter = createPresenter();
                        }
                        presenter.syncPlayStateNew(outTradeNo, payType);
                    }else{
                        //未获取到outTradeNo关闭支付对话框
                        if(payDialog != null && payDialog.isShowing()){
                            payDialog.dismiss();
                        }
                    }

                }else{
                    showFailToast(getString(R.string.string_pay_fail));
                    if(payDialog != null && payDialog.isShowing()){
                        payDialog.dismiss();
                    }

                }
            }else if(msg.what == 6) {	// 微信支付返回消息
                // wxPaying is still true only if no WeChat broadcast arrived within 2 s after
                // onResume. The user is then asked to confirm completion by hand.
                if(wxPaying) {
                    //未收到微信支付消息结果，取消了支付或意外取消了支付
                    wxPaying = false;
                    openPayCompletedDialog();
                }
            }
        }
    };


    /**
     * 启动皮肤详情页面
     *
     * @param context
     * @param themeInfo
     */
    public static void startThemeInfo(Context context, ThemeInfo themeInfo) {
        AppRouter.getInstance().startThemeInfoActivity(context, themeInfo);
    }

    /**
     * Package-level accessor so PreviewSrcUpdater can move the pager and look up its page views.
     */
    static ViewPager getPreviewPager(ThemeInfoActivity activity) {
        return activity.previewPager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme_info;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true).init();
    }

    @Override
    protected WatchFacePayView createPresenter() {
        // Each call builds a new PayPresenter. Several payment paths call this again when
        // presenter is null.
        return new PayPresenter(this);
    }

    @Override
    protected void initData2() {
        // initSavedState writes into these views, so they must be bound first. All four buttons
        // route to onClick.
        ibBack = findViewById(R.id.ib_back2);
        themeNameView = findViewById(R.id.tv_theme_name);
        previewPager = findViewById(R.id.vp_preview);
        freeLayout = findViewById(R.id.rl_free);
        vipIconView = findViewById(R.id.iv_vip_icon);
        themeDesView = findViewById(R.id.tv_theme_des);
        nextButton = findViewById(R.id.btn_next);
        nextTextView = findViewById(R.id.tv_next);
        payLayout = findViewById(R.id.rl_pay);
        vipButton = findViewById(R.id.tv_vip);
        payButton = findViewById(R.id.tv_pay);
        ibBack.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        vipButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // 从传入参数获取皮肤信息
        readThemeFromIntent();
        // Without a theme from the intent, the title, pager and purchase panel setup is skipped.
        if(themeInfo != null){
            //加载主题信息
            themeNameView.setText(themeInfo.getTitle());
            List<String> images = themeInfo.getDescImg();
            previewAdapter = new ThemePreviewAdapter(context, images);
            previewPager.setPageMargin((int) AppUtils.dipToPixels(32));
            previewPager.setAdapter(previewAdapter);
            previewPager.setPageTransformer(false, new ScaleTransformer());
            // A negative 90 dp page margin replaces the 32 dp one set above. It makes neighbouring
            // pages overlap the centre page, which ScaleTransformer then scales.
            previewPager.setPageMargin((int) (-AppUtils.dipToPixels(90)));
            int buyType = themeInfo.getBuyType();
            // VIP wins first and shows the apply panel with the VIP icon. Otherwise a bought
            // theme, or a buy type other than 1 or 2, shows it without the icon. Buy type 1 shows
            // a points price and 2 a money price.
            if (UserOperationManager.get().isVip()) {
                showObtainState(true);
            } else {
                if (themeInfo.isBuyed()) {
                    showObtainState(false);
                } else {
                    if (buyType == 1) {
                        //积分兑换
                        freeLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.VISIBLE);
                        payButton.setText(getString(R.string.app_points, "" + themeInfo.getPoint()));
                    } else if (buyType == 2) {
                        //付费购买
                        freeLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.VISIBLE);
                        // The amount is in hundredths. For example, currency "$" with amount 1990
                        // gives 1990/100f = 19.9, shown as "$19.90". Locale.US keeps the dot as
                        // decimal separator.
                        payButton.setText(themeInfo.getCurrency() + String.format(Locale.US, "%.2f", themeInfo.getAmount()/100f));
                    } else {
                        //免费
                        showObtainState(false);
                    }
                }
            }

            //判读皮肤是否已经设置
            try {
                // skin_path holds the JSON of the applied ThemeInfo written by
                // onDownloadFirmwareFileSuccess. The default-skin path clears it, and then skinId
                // stays 0.
                String skinObj = (String) SPUtils.getUserPreference(context, "skin_path", "");
                int skinId = 0;
                if (!TextUtils.isEmpty(skinObj)) {
                    ThemeInfo appBarInfo = new Gson().fromJson(skinObj, ThemeInfo.class);
                    skinId = appBarInfo.getId();
                }

                // A match disables and relabels the apply button. With nothing stored, skinId is
                // 0, so a theme with id 0 also counts as applied.
                if (themeInfo.getId() == skinId) {
                    nextButton.setEnabled(false);
                    vipIconView.setVisibility(View.GONE);
                    nextTextView.setText(getString(R.string.string_set_skin));
                }
            } catch (Exception e) {

            }

        }
        // Tapping a preview page opens the full-screen viewer at that page.
        previewAdapter.setListener((view, images, pos) -> {
            showImageViewer(view, images, pos);
        });

        //注册支付结果广播
        registerPayReceiver();
    }

    /**
     * Leaves themeInfo unchanged when the intent or its extras are missing. The theme must be
     * stored as a Serializable under "data".
     */
    private void readThemeFromIntent() {
        Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                themeInfo = (ThemeInfo) bundle.getSerializable("data");
            }
        }
    }

    /**
     * Copies the images into a new list for the viewer. PreviewSrcUpdater gets the original list
     * so it can map viewer positions back to pager pages.
     */
    private void showImageViewer(ImageView view, List images, int pos) {
        List<Object> myList = new ArrayList<Object>();
        myList.addAll(images);
        // isDestroyOnDismiss(false) keeps the popup object after dismiss. The indicator and save
        // button are turned off.
        BasePopupView basePopupView = new XPopup.Builder(context)
                .isDestroyOnDismiss(false)
                .asImageViewer(view, pos, myList, true, false, -1, -1, -1,true, Color.BLACK,
                        new PreviewSrcUpdater(this, images),
                        new SmartGlideImageLoader(), null).isShowIndicator(false).isShowSaveButton(false).show();
        // System bars are hidden while the viewer is up. The callback passed to setAfterDismiss
        // shows them again.
        basePopupView.setAfterDismiss(() -> {
            ImmersionBar.with((Activity) basePopupView.getActivityContentView().getContext()).hideBar(BarHide.FLAG_SHOW_BAR).init();
        });
        ImmersionBar.with((Activity) basePopupView.getActivityContentView().getContext()).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    /**
     * Both of these open the main screen. This one follows a reset to the default skin, and
     * openMainFromPreview follows applying a downloaded skin.
     */
    private void openMainActivity() {
        AppRouter.getInstance().startMainActivity(this);
    }

    private void openMainFromPreview() {
        AppRouter.getInstance().startMainActivity(this);
    }

    /**
     * Called on the main thread after a download is applied. Confirming goes to the main screen.
     */
    private void showApplySuccessDialog() {
        ThemeTipDialog tipDialog = new ThemeTipDialog(context).build();
        tipDialog.setContent(themeInfo.getUsedImg(), themeInfo.getTitle());
        tipDialog.setOnPostListener(() -> {
            openMainFromPreview();
        });
        tipDialog.show();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ib_back2) {
            finish();
        } else if (id == R.id.btn_next) {
            // Id 0 is handled locally as the default skin, with no download. The skin is reset,
            // skin_path is emptied and this user's set_skin_user_id entry is removed before the
            // confirmation dialog opens.
            if(themeInfo.getId() == 0){
                ImageLoader.getInstance().resetSkin();
                SPUtils.putUserValue(context, "skin_path", "");
                SPUtils.removeUserValue(context, "set_skin_user_id" + UserOperationManager.get().getUid());

                ThemeTipDialog tipDialog = new ThemeTipDialog(context).build();
                tipDialog.setContent(themeInfo.getUsedImg(), themeInfo.getTitle());
                tipDialog.setOnPostListener(() -> {
                    openMainActivity();
                });
                tipDialog.show();

                return;
            }
            if (themeInfo != null) {
                showLoading();
                // Other themes download their Android package. The presenter reports back through
                // onDownloadFirmwareFileSuccess or onDownloadFirmwareFileFail, and both hide the
                // loading view.
                presenter.downloadFirmwareFile(themeInfo.getAndroidPack());
            }
        } else if (id == R.id.tv_vip) {
            VipActivity.startActivity(context);
        } else if (id == R.id.tv_pay) {
            if (themeInfo != null) {
                int buyType = themeInfo.getBuyType();
                // For both buy types, anonymous users get the login prompt instead of a purchase.
                if (buyType == 1) {
                    //积分兑换
                    if (UserOperationManager.get().isAnonymous()) {
                        showLoginDialog();
                        return;
                    }
                    ExchangeDialog exchangeDialog = new ExchangeDialog(context).build();
                    exchangeDialog.setTitle(getString(R.string.app_point_pay))
                            .setPoints(themeInfo.getId(), themeInfo.getPoint())
                            .setPostListener(new ExchangeDialog.ExchangeListener() {
                                @Override
                                public void onPost(long point, int type) {
                                    // Places a points order for this theme and closes the exchange
                                    // dialog. The order result is handled in onResponseOrderData.
                                    addPayOrder(PayMethod.POINT.getValue(), themeInfo.getId());
                                    exchangeDialog.dismiss();
                                }
                            })
                            .show();
                } else if (buyType == 2) {
                    //付费购买
                    if (UserOperationManager.get().isAnonymous()) {
                        showLoginDialog();
                        return;
                    }
                    // Money purchases go through the method picker in showPayDialog.
                    showPayDialog();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes all queued messages and runnables, so no Alipay result, WeChat timeout or poll
        // retry runs after destruction.
        resultHandler.removeCallbacksAndMessages(null);
        unregisterPayReceiver();
    }

    @Override
    public void onDownloadFirmwareFileSuccess(String file) {
        hideLoading();
        // Records where the package was saved, so the path is part of the JSON stored below.
        themeInfo.setLocationPack(file);

        //保存皮肤设置
        String skinObj = new Gson().toJson(themeInfo);
        // The same JSON is written twice: skin_path is what initSavedState reads to spot the
        // applied theme, and the second copy is keyed by the current uid.
        SPUtils.putUserValue(context, "skin_path", skinObj);
        SPUtils.putUserValue(context, "set_skin_user_id" + UserOperationManager.get().getUid(), skinObj);

        //更新皮肤图片
        ImageLoader.getInstance().loadSkin(file);

        //上报设置
        presenter.themeSkinInstallUpload(themeInfo.getId());

        // Posted with runOnUiThread so the dialog opens on the main thread whatever thread
        // delivers this callback.
        runOnUiThread(() -> {
            showApplySuccessDialog();
        });

    }

    @Override
    public void onDownloadFirmwareFileFail() {
        hideLoading();
        showToast(getString(R.string.app_download_fail));
    }

    /**
     * Progress is not displayed. Only the loading view started in onClick runs until success or
     * failure.
     */
    @Override
    public void onDownloadFirmwareFileProgress(int progress) {

    }

    @Override
    public void onDialUploadSuccess() {

    }

    @Override
    public void onDialUploadFail() {

    }

    /**
     * The flag only toggles the VIP badge. The apply panel and apply button are shown either way.
     */
    private void showObtainState(boolean isVip) {
        freeLayout.setVisibility(View.VISIBLE);
        payLayout.setVisibility(View.GONE);
        themeDesView.setText(getString(R.string.string_obtain_skin));
        nextButton.setVisibility(View.VISIBLE);
        vipIconView.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }


    /**
     * 支付状态查询结果
     *
     * @param data
     */
    @Override
    public void onResponsePayStateData(PayState data) {
        // SUCCESS marks the theme bought, shows the apply panel and closes the pay dialog. Any
        // other status schedules another query through pollPayState.
        if ("SUCCESS".equals(data.getStatus())) {
            themeInfo.setBuyed(true);
            showSuccessToast(getString(R.string.string_pay_succeed));
            showObtainState(false);
            if(payDialog != null && payDialog.isShowing()){
                payDialog.dismiss();
            }

        } else {
            pollPayState();
        }
    }

    /**
     * A failed query is retried just like an unpaid status, so request errors also count toward
     * the poll limit.
     */
    @Override
    public void onResponsePayStateFail() {
        //支付失败，调用补单
        pollPayState();

    }


    @Override
    public void onResponseOrderData(int payType, VipOrderResult data) {
        // payType here is the parameter, not the field. The value 6 is treated as points, 1 as
        // WeChat and 2 as Alipay, and other values do nothing.
        if (6 == payType) {
            //积分支付
            if (data.isSuccess()) {
                themeInfo.setBuyed(true);
                // Reads the current VIP flag, so a VIP who redeems with points still sees the
                // badge.
                showObtainState(UserOperationManager.get().isVip());
                showToast(getString(R.string.app_redeem));
            }else{
                showToast(getString(R.string.app_exchange_fail));
            }
        } else if (1 == payType) {
            //微信支付
            IWXAPI api = WXAPIFactory.createWXAPI(ThemeInfoActivity.this, data.getAppid());
            // Returns before outTradeNo and the WeChat flags are set, so no timeout dialog
            // follows.
            if(!api.isWXAppInstalled()) {
                AppUtils.showToast(getString(R.string.string_uninstalled_wx1));
                return;
            }
            //设置订单号
            outTradeNo = data.getOutTradeNo();

            PayReq payReq = new PayReq();
            payReq.appId = data.getAppid();
            payReq.partnerId = data.getPartnerid();
            payReq.prepayId = data.getPrepayid();
            payReq.packageValue = data.getWxpackage();
            payReq.nonceStr = data.getNoncestr();
            payReq.timeStamp = data.getTimestamp();
            payReq.sign = data.getSign();
            // This screen learns the outcome only from the BROADCAST_ACTION_WECHAT_PAY_BY_WX local
            // broadcast or, if that does not arrive, from the onResume timeout.
            api.registerApp(data.getAppid());
            api.sendReq(payReq);

            // Both flags are set only after sendReq. wxPaying arms the onResume timeout, and
            // wxPayPending lets the receiver process one result.
            wxPaying = true;

            wxPayPending = true;

        } else if (2 == payType) {
            //支付宝
            //设置订单号
            outTradeNo = data.getOutTradeNo();
            String orderInfo = data.getOrderInfo();

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow ends, so it runs on this worker thread.
                    // Its result map returns to resultHandler as message 233.
                    PayTask alipay = new PayTask(ThemeInfoActivity.this);
                    Map<String,String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = 233;
                    msg.obj = result;
                    resultHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void onResponseOrderDataFail(int payType, int errorCode) {
        // For error code 5109 only a toast is shown and any open pay dialog stays up. Every other
        // code closes the dialog and reports failure.
        if (errorCode == 5109) {
            showToast(getString(R.string.app_no_point));
        } else {
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
            showFailToast(getString(R.string.string_pay_fail));
        }
    }

    /**
     * This and the remaining empty callbacks below do nothing on this screen.
     */
    @Override
    public void onResponsePayMyWatchFacesSuccess(List payWatchFaces) {

    }

    @Override
    public void onResponsePayMyWatchFacesFail() {

    }

    @Override
    public void onResponsePayMyOrdersSuccess(List myOrders) {

    }

    @Override
    public void onResponsePayMyOrdersFail() {

    }

    @Override
    public void onResponsePayAliCreateSuccess(AliPayInfo data) {

    }

    @Override
    public void onResponsePayAliCreateFail() {

    }

    @Override
    public void onResponsePayWXCreateSuccess(WXPayInfo data) {

    }

    @Override
    public void onResponsePayWXCreateFail() {

    }

    @Override
    public void onResponsePayPPCreateSuccess(PayPalInfo data) {

    }

    @Override
    public void onResponsePayPPCreateFail() {

    }

    @Override
    public void onResponsePayFrequently() {

    }

    @Override
    public void onResponsePayUnfinished() {

    }

    @Override
    public void onResponsePayTicketCreateSuccess(PayTicketResponse data) {

    }

    @Override
    public void onResponsePayTicketCreateFail() {

    }

    @Override
    public void onResponsePaySyncStateSuccess(String msg) {
    }

    @Override
    public void onResponsePaySyncStateFail() {

    }

    @Override
    public void onResponseDialfacePagerSuccess(DialBean data) {

    }

    @Override
    public void onResponseDialfacePagerFail() {

    }

    @Override
    public void onResponseDialInfoSuccess(WatchFaceData watchFaceData) {

    }

    @Override
    public void onResponseDialInfoFail() {

    }

    /**
     * Registered from initSavedState and removed in onDestroy. LocalBroadcastManager delivers only
     * broadcasts sent inside this app process.
     */
    private void registerPayReceiver(){
        payReceiver = new PayResultReceiver();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_ACTION_WECHAT_PAY_BY_WX");
        localBroadcastManager.registerReceiver(payReceiver, filter);
    }

    private void unregisterPayReceiver() {
        // Null only if initSavedState never ran.
        if(payReceiver != null){
            LocalBroadcastManager.getInstance(context).unregisterReceiver(payReceiver);
        }
    }

    /**
     * Inner class so it can read and clear the activity's WeChat flags and post to resultHandler.
     */
    private class PayResultReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.logInfo(logTag,"intent = " + intent.getAction());
            if("BROADCAST_ACTION_WECHAT_PAY_BY_WX".equals(intent.getAction())) {
                // Any matching broadcast clears wxPaying, so a queued timeout message 6 finds it
                // false and does nothing, even if no result is processed.
                wxPaying = false;

                if(wxPayPending){
                    wxPayPending = false;
                    // 0 goes to the success path, -2 to cancel and any other code to failure.
                    // Handling is posted to resultHandler so the dialogs change on its thread.
                    int code = intent.getExtras().getInt("errCode");
                    Logger.logInfo(logTag,"errCode = " + code);
                    switch (code){
                        case 0:{           // WX订单直接成功
                            resultHandler.post(() -> { handlePaySuccess(); });
                            break;
                        }
                        case -2:{           // 用户选择取消
                            resultHandler.post(() -> { handlePayCancel(); });
                            break;
                        }
                        default:{           // 支付失败
                            resultHandler.post(() -> { handlePayFailure(); });
                            break;
                        }
                    }
                    wxPayHandled = true;
                }
            }

        }
    }

    /**
     * Same steps as the Alipay 9000 branch: show progress, then ask the server about outTradeNo.
     */
    private void handlePaySuccess() {
        if (payDialog != null) {
            payDialog.showOrderCreating();
            payDialog.setHint(getString(R.string.string_paying));
        }

        //订单正确调用查询
        if (outTradeNo != null) {
            if (presenter == null) {
                presenter = createPresenter();
            }
            presenter.syncPlayStateNew(outTradeNo, payType);
        } else {
            //未获取到outTradeNo关闭支付对话框
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
        }
    }

    /**
     * Cancel and failure differ only in the toast text.
     */
    private void handlePayCancel() {
        showFailToast(getString(R.string.string_pay_cancel));
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    private void handlePayFailure() {
        showFailToast(getString(R.string.string_pay_fail));
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    /**
     * 轮询查看支付结果
     */
    private void pollPayState() {
        // Counts every call. Calls 1 to 6 schedule a query 5 s later, so waits add up to about 30
        // s plus request time. The seventh and any later call only close the pay dialog.
        pollCount++;
        if(pollCount < 7) {
            // resultHandler puts the retry on the main thread, where the presenter callbacks also
            // update the UI, and onDestroy drops it.
            resultHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //订单正确调用查询
                    if(outTradeNo != null) {
                       presenter.syncPlayStateNew(outTradeNo, payType);
                    }else{
                        if(payDialog != null && payDialog.isShowing()){
                            payDialog.dismiss();
                        }
                    }
                }
            }, 5000);
        }else{
            if(payDialog != null && payDialog.isShowing()){
                payDialog.dismiss();
            }
        }
    }

    /**
     * 支付完成对话框
     */
    private void openPayCompletedDialog() {
        // Used when WeChat sends no result. Confirm runs one server query, and a reply other than
        // SUCCESS starts polling. Cancel leaves the order unchecked.
        if(payDialog != null && payDialog.isShowing()){
            payDialog.dismiss();
        }
        VipTipDialog dialog = new VipTipDialog(this);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setTip(getString(R.string.app_pay_completed_tip));
        dialog.showTwoButtons(getString(R.string.app_pay_completed), getString(R.string.app_pay_cancel));
        dialog.setButtonStyle(R.drawable.shape_login_btn_bg, R.color.st_course_start);
        dialog.setListener(new VipTipDialog.VipTipDialogListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm() {
                //订单正确调用查询
                if(outTradeNo != null) {
                    if(presenter == null){
                        presenter = createPresenter();
                    }
                    presenter.syncPlayStateNew(outTradeNo, payType);
                }else{
                    if(payDialog != null && payDialog.isShowing()){
                        payDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume while wxPaying is set queues message 6 for 2 s later. If two resumes queue
        // two messages, the first one clears wxPaying, so only one dialog opens.
        if(wxPaying){
            //2s后若未收到微信支付结果，则打开支付完成对话框
            resultHandler.sendEmptyMessageDelayed(6, 2000);
        }
    }

    /**
     * 显示支付弹窗
     */
    protected void showPayDialog() {
        // The dialog is reused across calls with the PayPal and Dukpay options hidden. Its
        // listener is replaced on every call.
        if (payDialog == null) {
            payDialog = new PayDialog(this);
            payDialog.setPaypalVisible(false);
            payDialog.setDukpayVisible(false);
        }
        payDialog.show();
        payDialog.showPaySelection();
        payDialog.setListener(new PayDialog.PayListener() {
            @Override
            public void payWX() {
                // Without WeChat, the pay dialog closes and loginDialog is reused as a one-button
                // notice. Its listener is cleared so a login listener set earlier cannot fire.
                if (!AppInstallUtils.isWeChatInstalled(context)) {
                    if(payDialog != null && payDialog.isShowing()){
                        payDialog.dismiss();
                    }
                    if (loginDialog == null) loginDialog = new TipDialog(ThemeInfoActivity.this);
                    loginDialog.show();
                    loginDialog.setTip(getString(R.string.string_uninstalled_wx));
                    loginDialog.showSingleButton(getString(R.string.string_good));
                    loginDialog.setListener(null);
                    return;
                }
                // Shows progress while the order is created. Its result arrives in
                // onResponseOrderData or onResponseOrderDataFail.
                payDialog.showOrderCreating();
                addPayOrder(PayMethod.WXPAY.getValue(), themeInfo.getId());
            }

            @Override
            public void payDuk() {
            }

            @Override
            public void payPal() {

            }

            @Override
            public void payALi() {
                if (!AppInstallUtils.isAliPayInstalled(context)) {
                    if(payDialog != null && payDialog.isShowing()){
                        payDialog.dismiss();
                    }
                    if (loginDialog == null) loginDialog = new TipDialog(ThemeInfoActivity.this);
                    loginDialog.show();
                    loginDialog.setTip(getString(R.string.string_uninstalled_ali));
                    loginDialog.showSingleButton(getString(R.string.string_good));
                    loginDialog.setListener(null);
                    return;
                }
                payDialog.showOrderCreating();
                addPayOrder(PayMethod.ALIPAY.getValue(), themeInfo.getId());
            }
        });
    }

    /**
     * 显示游客登录提示对话框
     */
    private void showLoginDialog() {
        // Confirm clears device adapter data, the health sync week flag, account data and user
        // info, and disconnects the BLE device before opening login. Cancel does nothing.
        if (this.loginDialog == null) {
            loginDialog = new TipDialog(this);
        }
        loginDialog.show();
        loginDialog.setTip(getString(R.string.string_anonymity_user_tip));
        loginDialog.showTwoButtons(getString(R.string.string_go_to_login), getString(R.string.string_withhold));
        loginDialog.setListener(new TipDialog.TipDialogListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                UserOperationManager.get().resetDeviceAdapterData();
                HealthSyncManager.getInstance().resetWeekFlag();
                UserOperationManager.get().clearAccountData();
                UserOperationManager.get().resetUserInfo();
                WearBleManager.getInstance().disconnectDevice();
                LoginActivity.start(context);
            }
        });
    }

    /**
     * 添加支付订单
     *
     * @param payMethod 支付方式
     */
    protected void addPayOrder(int payMethod, int id) {
        // The request always carries pay type 6, whatever the payType field holds. Device plan and
        // number are added only when adapter data exists.
        PayClassOrderRequest payRequest = new PayClassOrderRequest();
        payRequest.setPayMethod(payMethod);
        payRequest.setPayType(6);
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData != null) {
            payRequest.setDevicePlan(deviceAdapterData.getDevicePlan());
            payRequest.setNumber(deviceAdapterData.getNumber());
        }
        payRequest.setId(id);
        payRequest.setMacAddress(UserOperationManager.get().getMac());
        presenter.addOrder(payRequest);
    }
}
