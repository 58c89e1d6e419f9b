/*
 * Shows one game's details and decides, from the server's game record and the user's VIP state,
 * whether the user can start the game, buy it or open the VIP page. Buying goes through a pay
 * dialog and an order request to the presenter, then either the WeChat SDK or an Alipay task on a
 * worker thread. Both paths end by polling the order's pay state by outTradeNo, retrying every
 * five seconds. On success the game record is fetched again, so updateButtons shows the bought
 * state. handler3 runs payment results on the main thread, and the broadcast receiver and onResume
 * share the flags that track a WeChat payment in progress.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tenmeter.smlibrary.entity.SMGameInfo;
import com.tenmeter.smlibrary.utils.SMGameClient;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.game.MySMGameInfo;
import com.cylalia.lib_core.bean.pay.SMGameOrder;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.PayMethod;
import com.cylalia.lib_core.common.PayType;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.VipOrderResult;
import com.cylalia.lib_core.mvp.presenter.GamePayPresenter;
import com.cylalia.lib_core.tool.AppInstallUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.widgets.MyRoundImageView;
import com.cylalia.lib_core.widgets.PayDialog;
import com.cylalia.lib_core.widgets.TipDialog;
import com.cylalia.lib_core.widgets.VipTipDialog;

import app.contract.GameOrderView;
import app.contract.GameView;
import app.device.WearBleManager;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <pre>
 *     desc   : 游戏详情
 * </pre>
 */
public class GameDetailsActivity extends BaseActivity<GameView> implements GameOrderView {

    /**
     * Game passed in the launching intent under the "info" key; its gid keys the server lookup,
     * and it is the object handed to SMGameClient to start the game.
     */
    protected SMGameInfo gameInfo;
    protected AppCompatButton vipButton;
    protected AppCompatButton enterButton;
    protected AppCompatTextView vipTipView;
    /**
     * Server-side record for the game with price, currency and the free and bought flags. It is
     * null until onResponseGamesInfoSuccess, and while null the buy paths return early and
     * updateButtons shows a wait hint.
     */
    protected MySMGameInfo myGameInfo;
    private TipDialog loginDialog;
    protected PayDialog payingDialog;
    /**
     * Order number of the latest order the presenter created. Every pay-state sync is keyed by it,
     * and when it is null the sync is skipped and the pay dialog closed.
     */
    protected String outTradeNo;
    /**
     * Number of pay-state sync retries for the current purchase; checkLoginAndPay resets it so
     * each purchase gets its own retries.
     */
    private int retryCount = 0;
    protected String tag = GameDetailsActivity.class.getSimpleName();
    private WechatPayReceiver wechatPayReceiver;
    private boolean payCallbackDone = false;
    /**
     * True from the moment the WeChat pay request is sent until a WeChat result broadcast arrives
     * or the onResume fallback fires; it decides whether the pay-completed dialog is shown.
     */
    private boolean awaitingWxReturn = false;

    /**
     * Set when the user picks WeChat pay. The receiver acts on a result broadcast only while this
     * is true, and it clears the flag, so a repeated broadcast is ignored.
     */
    private boolean wxPaying;



    /**
     * Routing is left to AppRouter, which receives the game to show.
     */
    public static void startActivity(Context context, SMGameInfo info) {
        AppRouter.getInstance().startGameDetailsActivity(context,info);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Stays null if the extra is absent; initSavedState then skips the server lookup.
        gameInfo = intent.getParcelableExtra("info");
    }

    @Override
    protected GamePayPresenter createPresenter() {

        // Payment callbacks also rebuild the presenter through this method if the presenter field
        // is null when a result arrives.
        return new GamePayPresenter(this);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_game_details;
    }

    /**
     * Entry point for buying the game. It does nothing before the game record has loaded and stops
     * with a toast when offline. An anonymous user gets a login dialog instead of paying, so only
     * a signed-in user reaches the choice of pay method.
     */
    protected void checkLoginAndPay() {
        // A new purchase starts its pay-state polling from zero retries.
        retryCount = 0;
        if(myGameInfo ==null){return;}
        if (!NetworkUtils.isNetworkConnected(context)) {
            showToast(getString(R.string.string_connect_net));
            return;
        }
        if (UserOperationManager.get().isAnonymous()) {
            if (loginDialog == null) {
                loginDialog = new TipDialog(this);
            }
            loginDialog.show();
            loginDialog.setTip(getString(R.string.string_anonymity_user_tip));
            loginDialog.showTwoButtons(getString(R.string.string_go_to_login), getString(R.string.string_withhold));
            // Going to login first clears the anonymous session: device adapter data, the weekly
            // sync flag, account data and user info are reset and the watch is disconnected before
            // LoginActivity opens.
            loginDialog.setListener(new TipDialog.TipDialogListener() {
                @Override
                public void confirm() {
                    // 匿名
                    UserOperationManager.get().resetDeviceAdapterData();
                    HealthSyncManager.getInstance().resetWeekFlag();
                    UserOperationManager.get().clearAccountData();
                    UserOperationManager.get().resetUserInfo();
                    WearBleManager.getInstance().disconnectDevice();
                    LoginActivity.start(context);
                }

                @Override
                public void cancel() {

                }
            });
            return;
        }
            showPayDialog();

    }


    @Override
    protected void initData2() {
        setToolbarTitle(gameInfo.getGname());
        MyRoundImageView mIv=findViewById(R.id.iv_image);
        AppCompatTextView mTvName;
        mTvName = findViewById(R.id.tv_des);
        enterButton=findViewById(R.id.btn_enter);
        vipButton=findViewById(R.id.btn_vip);
        vipTipView=findViewById(R.id.tv_vip_tip_hint);
        // The background image serves as the detail picture. The description is set only when
        // details exist; otherwise the layout's default text stays.
        ImageLoader.getInstance(this).loadImage(gameInfo.getBackground(),mIv);
        if(gameInfo.getDetails() != null) {
            mTvName.setText(gameInfo.getDetails());
        }
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        if (gameInfo != null) {
            // Asks the server for this game's price and purchase state; the answer arrives in
            // onResponseGamesInfoSuccess or onResponseGamesFail.
            presenter.getGameInfo(gameInfo.getGid());
        }
        // Registered here and removed in onDestroy, so WeChat results are heard only while this
        // activity exists.
        registerWechatPayReceiver();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1000, RESULT_OK switches the dialog to its waiting state and syncs the
        // pay state with type 5. Any other result code shows a failure toast and closes the
        // dialog.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                Logger.logInfo(tag, "approval");
                if (payingDialog != null) {
                    payingDialog.showOrderCreating();
                    payingDialog.setHint(getString(R.string.string_paying));
                }
                if (outTradeNo != null) {
                    presenter. syncPlayStateNew(outTradeNo, 5);
                }
                else {
                    if (payingDialog != null && payingDialog.isShowing()) {
                        payingDialog.dismiss();
                    }
                }
            } else {
                showToast(getString(R.string.string_pay_fail));
                if (payingDialog != null) {
                    if (payingDialog.isShowing()) {
                        payingDialog.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void onResponseGamesSuccess(List games) {

    }

    @Override
    public void onResponseGamesInfoSuccess(MySMGameInfo games) {
        // Storing the record before updateButtons is what switches the screen from the wait hint
        // to the free, VIP, bought or unbought layout.
        myGameInfo=games;
        updateButtons();
    }

    @Override
    public void onResponseGamesFail() {
        // Without a game record neither starting nor buying can be offered, so both buttons are
        // hidden.
        vipButton.setVisibility(View.GONE);
        enterButton.setVisibility(View.GONE);
    }

    @Override
    public void onResponseSMGameOrder(SMGameOrder result) {

    }

    @Override
    public void onResponseSMGameOrderFail() {

    }

    /**
     * Receives the created order. payMethod 1 sends a WeChat pay request, 2 runs Alipay, and any
     * other value does nothing.
     */
    @Override
    public void onResponseOrderData(int payMethod, VipOrderResult data) {
        switch (payMethod) {
            case 1:
                IWXAPI iwxapi;
                iwxapi = WXAPIFactory.createWXAPI(this, data.getAppid());
                // If WeChat is missing, only a toast is shown and outTradeNo keeps its previous
                // value.
                if (iwxapi.isWXAppInstalled()) {
                    outTradeNo = data.getOutTradeNo();
                    PayReq request = new PayReq();
                    request.appId = data.getAppid();
                    request.partnerId = data.getPartnerid();
                    request.prepayId = data.getPrepayid();
                    request.packageValue = data.getWxpackage();
                    request.nonceStr = data.getNoncestr();
                    request.timeStamp = data.getTimestamp();
                    request.sign = data.getSign();
                    // The app id is registered with the SDK before sendReq. The outcome is handled
                    // by WechatPayReceiver, or by the onResume fallback if no broadcast arrives.
                    iwxapi.registerApp(data.getAppid());
                    iwxapi.sendReq(request);
                    // Set only after the request is sent, so the onResume fallback fires only for
                    // a WeChat payment that is really pending.
                    awaitingWxReturn = true;
                } else {
                    AppUtils.showToast(getString(R.string.string_uninstalled_wx1));
                }
                break;

            case 2:
                outTradeNo = data.getOutTradeNo();
                String orderInfo=data.getOrderInfo();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the Alipay flow ends, which is why it runs on its own
                        // thread. The result map goes to handler3 as message 233 so it is handled
                        // on the main thread.
                        PayTask alipay = new PayTask(GameDetailsActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = 233;
                        msg.obj = result;
                        handler3.sendMessage(msg);


                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;


        }
    }

    @Override
    public void onResponseOrderDataFail(int payMethod) {
        // Order creation failed, so the waiting dialog is closed before the failure toast.
        if(payingDialog !=null){
            if(payingDialog.isShowing()){
                payingDialog.dismiss();
            }
        }
        showFailToast(getString(R.string.string_pay_fail));
    }

    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * activity, the main thread. Message 233 carries an Alipay result and 6 is the delayed WeChat
     * fallback from onResume; retry runnables and receiver results are posted here too.
     */
    private Handler handler3 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 233:
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    String aliResultStatus = map.get("resultStatus");
                    Logger.logInfo(tag, "resultStatus = " + aliResultStatus);
                    // Only resultStatus "9000" counts as paid; any other status, including a
                    // missing one, is treated as failure. Even a paid result is confirmed with the
                    // server by syncing the pay state.
                    if ("9000".equals(aliResultStatus)) {

                        if (payingDialog != null) {
                            payingDialog.showOrderCreating();
                            payingDialog.setHint(getString(R.string.string_paying));
                        }
                        if (outTradeNo != null) {
                            if (presenter == null) {
                                presenter = createPresenter();
                            }
                            presenter.syncPlayStateNew(outTradeNo, PayType.WATCH_GAME_ORDER.getValue());
                        } else {

                            if (payingDialog != null && payingDialog.isShowing()) {
                                payingDialog.dismiss();
                            }
                        }
                    } else {

                        showFailToast(getString(R.string.string_pay_fail));
                        if (payingDialog != null) {
                            if (payingDialog.isShowing()) {
                                payingDialog.dismiss();
                            }
                        }
                    }
                    break;
                case 6:
                    // Runs two seconds after onResume. If the WeChat broadcast arrived in the
                    // meantime the flag is already cleared and nothing happens; otherwise the user
                    // is asked whether the payment finished.
                    if (awaitingWxReturn) {
                        awaitingWxReturn = false;
                        showPayCompletedDialog();
                    }
                    break;
            }
        }
    };


    @Override
    public void onResponsePayStateData(PayState result) {
        // Only status "SUCCESS" ends polling; any other status schedules another check through
        // retryPayStateSync.
        if("SUCCESS".equals(result.getStatus())){
            showSuccessToast(getString(R.string.string_pay_succeed));
            // Device adapter data is requested again and the game record is re-fetched; that
            // callback runs updateButtons, which then shows the bought layout.
            UserOperationManager.get().getDeviceAdapterData();
            if(gameInfo !=null){
                presenter.getGameInfo(gameInfo.getGid());
            }

            if(payingDialog !=null){
                if(payingDialog.isShowing()){
                    payingDialog.dismiss();
                }
            }
        }else {
            retryPayStateSync();
        }
    }

    @Override
    public void onResponsePayStateFail() {
        // A failed request is retried the same way as an unpaid status.
        retryPayStateSync();

    }

    /**
     * Polls the pay state at most six more times, five seconds apart. On the first six calls
     * retryCount goes from 1 to 6 and each call posts a sync. On the seventh call it reaches 7,
     * polling stops, and the dialog closes with a failure toast.
     */
    private void retryPayStateSync() {
        if(++retryCount<7){
            handler3.postDelayed(new Runnable() {
                public void run() {
                    if (outTradeNo != null) {
                        presenter.syncPlayStateNew(outTradeNo, PayType.WATCH_GAME_ORDER.getValue());
                    } else {
                        if (payingDialog != null && payingDialog.isShowing()) {
                            payingDialog.dismiss();
                        }
                    }
                }
            }, 5000);
        }else {
            if(payingDialog !=null){
                if(payingDialog.isShowing()){
                    payingDialog.dismiss();
                }
            }
            showFailToast(getString(R.string.string_pay_fail));
        }
    }


    /**
     * Builds the order for this game from the chosen pay method, the pay type every sync here
     * uses, the user's device plan and number, the game's server id and the device MAC. The
     * presenter replies in onResponseOrderData or onResponseOrderDataFail.
     */
    protected void submitOrder(int payMethod) {
        if(myGameInfo ==null){return;}
        PayClassOrderRequest requestData = new PayClassOrderRequest();
        requestData.setPayMethod(payMethod);
        requestData.setPayType(PayType.WATCH_GAME_ORDER.getValue());
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        requestData.setDevicePlan(deviceAdapterData.getDevicePlan());
        requestData.setNumber(deviceAdapterData.getNumber());
        requestData.setId(myGameInfo.getId());
        requestData.setMacAddress(UserOperationManager.get().getMac());
        presenter.addOrder(requestData);
    }

    /**
     * Turns the WeChat result broadcast into success, cancel or failure handling, posted to
     * handler3 so it runs after onReceive returns.
     */
    private class WechatPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("BROADCAST_ACTION_WECHAT_PAY_BY_WX".equals(intent.getAction())) {
                // Any result broadcast cancels the onResume fallback dialog, even one ignored
                // below because no WeChat payment was started.
                awaitingWxReturn = false;
                if (wxPaying) {
                    wxPaying = false;
                    Bundle bundle = intent.getExtras();
                    // In the WeChat SDK errCode 0 is success and -2 is a user cancel; every other
                    // code is handled as a failure.
                    int errCode = bundle.getInt("errCode");
                    switch (errCode) {
                        case 0:
                            handler3.post(() -> onWxPaySuccess());
                            break;
                        case -2:
                            handler3.post(() -> onWxPayCancel());
                            break;
                        default:
                            handler3.post(() -> onWxPayFail());
                            break;
                    }
                    payCallbackDone = true;
                }
            }
        }

        /**
         * Mirrors the Alipay success path: the dialog shows its waiting state and the server pay
         * state is polled for outTradeNo.
         */
        private void onWxPaySuccess() {
            if (payingDialog != null) {
                payingDialog.showOrderCreating();
                payingDialog.setHint(getString(R.string.string_paying));
            }
            if (outTradeNo != null) {
                if (presenter == null) {
                    presenter = createPresenter();
                }
                presenter.syncPlayStateNew(outTradeNo, PayType.WATCH_GAME_ORDER.getValue());
            } else {
                if (payingDialog != null && payingDialog.isShowing()) {
                    payingDialog.dismiss();
                }
            }
        }

        private void onWxPayFail() {

            showFailToast(getString(R.string.string_pay_fail));
            if (payingDialog != null && payingDialog.isShowing()) {
                payingDialog.dismiss();
            }
        }

        /**
         * Cancel and failure both close the pay dialog; they differ only in the toast text.
         */
        private void onWxPayCancel() {
            showFailToast(getString(R.string.string_pay_cancel));
            if (payingDialog != null && payingDialog.isShowing()) {
                payingDialog.dismiss();
            }

        }
    }


    /**
     * Chooses one of four layouts from the game record. A free game shows only a start button. For
     * a game VIP, the start button shows the VIP-free label with the price struck out. A non-VIP
     * who bought the game gets start plus an open-VIP button. A non-VIP who has not bought it gets
     * a price button that runs checkLoginAndPay and an open-VIP button.
     */
    protected void updateButtons() {
        if(myGameInfo !=null){
            vipTipView.setText(getString(R.string.app_open_vip_tip));
            boolean isVip = UserOperationManager.get().isGameVip();
            boolean isFree = myGameInfo.isFree();
            boolean isBuy = myGameInfo.isBuy();
            if(isFree){
                vipButton.setVisibility(View.GONE);
                enterButton.setVisibility(View.VISIBLE);
                enterButton.setOnClickListener(view -> onStartGameClick(view));
            }else {
                // The amount is in hundredths: for example 1990 becomes "19.90", with the currency
                // prefixed. Locale.US keeps a dot as the decimal separator.
                String amountStr = myGameInfo.getCurrency() + String.format(Locale.US,"%.2f",myGameInfo.getAmount() / 100f);
                if(isVip){

                    vipButton.setVisibility(View.GONE);
                    enterButton.setVisibility(View.VISIBLE);

                    String labelStr = getString(R.string.tv_vip_free) + "  " + amountStr;
                    // The strikethrough and the 70% size cover the price from its first occurrence
                    // in the label to its end.
                    int start = labelStr.indexOf(amountStr);
                    int end = start + amountStr.length();
                    SpannableString sp = new SpannableString(labelStr);
                    StrikethroughSpan span = new StrikethroughSpan();
                    sp.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new RelativeSizeSpan(0.7f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    enterButton.setText(sp);
                    enterButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (gameInfo != null) {
                                UserOperationManager.get().setGameID(gameInfo.getGid());
                                UserOperationManager.get().setGameType(gameInfo.getTagId());
                                SMGameClient.getInstance().startGame(gameInfo, GameDetailsActivity.this);
                            }
                        }
                    });
                }else {

                    vipButton.setVisibility(View.VISIBLE);
                    enterButton.setVisibility(View.VISIBLE);

                    if (isBuy) {
                        vipButton.setText(getString(R.string.app_open_vip));
                        enterButton.setText(getString(R.string.app_start_game));
                        enterButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (gameInfo != null) {
                                    UserOperationManager.get().setGameID(gameInfo.getGid());
                                    UserOperationManager.get().setGameType(gameInfo.getTagId());
                                    SMGameClient.getInstance().startGame(gameInfo, GameDetailsActivity.this);
                                }

                            }

                        });
                        vipButton.setOnClickListener(view-> onOpenVipClick(view));
                    }else {
                        // In the unbought layout the two buttons swap roles: vipButton carries the
                        // price and buys, while enterButton opens the VIP page.
                        vipButton.setText(amountStr);
                        enterButton.setText(getString(R.string.app_open_vip));
                        enterButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GameVipActivity.startActivity(context);
                            }
                        });
                        vipButton.setOnClickListener(view-> onBuyGameClick(view));
                    }
                }
            }
        }else {
            vipTipView.setText(getString(R.string.app_game_prepare_please_wait));
        }
    }

    private void onBuyGameClick(View view) {
        checkLoginAndPay();
    }

    private void onOpenVipClick(View view) {
        GameVipActivity.startActivity(context);
    }

    private void onStartGameClick(View view) {

        if (gameInfo != null) {
            UserOperationManager.get().setGameID(gameInfo.getGid());
            UserOperationManager.get().setGameType(gameInfo.getTagId());
            SMGameClient.getInstance().startGame(gameInfo, this);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible so the buttons follow the current VIP state;
        // before the record loads this only shows the wait hint.
        updateButtons();
    }

    private void registerWechatPayReceiver() {
        wechatPayReceiver = new WechatPayReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(wechatPayReceiver,
                new IntentFilter("BROADCAST_ACTION_WECHAT_PAY_BY_WX"));
    }

    @Override
    protected void onDestroy() {
        // Drops pending retry syncs and the WeChat fallback so none of them run after the activity
        // is gone, then stops listening for WeChat results.
        handler3.removeCallbacksAndMessages(null);
        if (wechatPayReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(wechatPayReceiver);
            wechatPayReceiver = null;
        }
        super.onDestroy();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The user is back from WeChat with no result broadcast yet. Message 6 is sent two seconds
        // later so the broadcast has time to arrive first.
        if (awaitingWxReturn) {
            handler3.sendEmptyMessageDelayed(6, 2000);
        }
    }

    /**
     * Fallback when WeChat returns without a result: it closes the pay dialog and asks the user.
     * Confirming starts a pay-state sync, which enters the usual retry chain; cancelling does
     * nothing.
     */
    private void showPayCompletedDialog() {
        if (payingDialog != null && payingDialog.isShowing()) {
            payingDialog.dismiss();
        }
        VipTipDialog dialog = new VipTipDialog(this);
        dialog.show();
        // Not cancelable, so the user must answer with one of the two buttons.
        dialog.setCancelable(false);
        dialog.setTip(getString(R.string.app_pay_completed_tip));
        dialog.showTwoButtons(getString(R.string.app_pay_completed), getString(R.string.app_pay_cancel));
        dialog.setButtonStyle(R.drawable.shape_login_btn_bg, R.color.st_course_start);
        dialog.setListener(new VipTipDialog.VipTipDialogListener() {
            @Override
            public void confirm() {

                if (outTradeNo != null) {
                    if (presenter == null) {
                        presenter = createPresenter();
                    }
                    presenter.syncPlayStateNew(outTradeNo, PayType.WATCH_GAME_ORDER.getValue());
                } else {
                    if (payingDialog != null && payingDialog.isShowing()) {
                        payingDialog.dismiss();
                    }
                }

            }

            @Override
            public void cancel() {

            }
        });
    }


    /**
     * Reuses one dialog per activity with PayPal and Dukpay hidden, and sets the listener again on
     * each show. Picking a method whose app is not installed closes the pay dialog and shows a
     * one-button notice instead of creating an order.
     */
    protected void showPayDialog() {

        if (payingDialog == null) {
            payingDialog = new PayDialog(this);
            payingDialog.setPaypalVisible(false);
            payingDialog.setDukpayVisible(false);
        }
        payingDialog.show();
        payingDialog.showPaySelection();

        payingDialog.setListener(new PayDialog.PayListener() {
            @Override
            public void payWX() {
                if (!AppInstallUtils.isWxInstalled(context)) {
                    if (payingDialog != null && payingDialog.isShowing()) {
                        payingDialog.dismiss();
                    }
                    if (loginDialog == null) {
                        loginDialog = new TipDialog(GameDetailsActivity.this);
                    }
                    loginDialog.show();
                    loginDialog.setTip(getString(R.string.string_uninstalled_wx));
                    loginDialog.showSingleButton(getString(R.string.string_good));
                    loginDialog.setListener(null);
                } else {

                    payingDialog.showOrderCreating();
                    // Set before submitting so the receiver accepts the WeChat result broadcast
                    // for this order.
                    wxPaying = true;
                    submitOrder(PayMethod.WXPAY.getValue());
                }
            }

            @Override
            public void payALi() {
                if (!AppInstallUtils.isAliInstalled(context)) {
                    if (payingDialog != null && payingDialog.isShowing()) {
                        payingDialog.dismiss();
                    }
                    if (loginDialog == null) {
                        loginDialog = new TipDialog(GameDetailsActivity.this);
                    }
                    loginDialog.show();
                    loginDialog.setTip(getString(R.string.string_uninstalled_ali));
                    loginDialog.showSingleButton(getString(R.string.string_good));
                    loginDialog.setListener(null);
                } else {
                    // Alipay needs no flag, since its result returns through handler3 message 233.
                    payingDialog.showOrderCreating();
                    submitOrder(PayMethod.ALIPAY.getValue());
                }
            }

            @Override
            public void payPal() {

            }

            @Override
            public void payDuk() {

            }
        });
    }
}
