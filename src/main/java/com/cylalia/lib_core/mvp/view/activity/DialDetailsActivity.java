/*
 * Shows one watch face's preview, size and price, and either sells it through Alipay or WeChat Pay
 * or pushes it to the paired watch. The face comes from the launch intent, either directly or
 * inside a PayOrder, and bindWatchFaceInfo decides whether the button reads "buy" or "install";
 * onClick then branches on that same test. A purchase creates an order through the presenter,
 * hands it to the payment SDK, and then polls paySyncState with outTradeNo until the server
 * answers SUCCESS or the retries run out. An install either asks the watch to fetch the face
 * itself and waits for a completion event under a 15 s timeout, or downloads the file and streams
 * it with AtkDfuController or the GATT DFU adapter. DeviceConnectManager's dial-DFU flag stays set
 * for the whole install.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.realsil.sdk.dfu.model.DeviceInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.bean.pay.AliPayInfo;
import com.cylalia.lib_core.bean.pay.PayOrder;
import com.cylalia.lib_core.bean.pay.PayPalInfo;
import com.cylalia.lib_core.bean.pay.WXPayInfo;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.PayTicketResponse;
import com.cylalia.lib_core.http.bean.VipOrderResult;
import com.cylalia.lib_core.mvp.presenter.PayPresenter;
import com.cylalia.lib_core.tool.AppInstallUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.PayDialog;
import com.cylalia.lib_core.widgets.TipDialog;

import app.contract.PayDialView;
import app.contract.WatchFacePayView;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.device.WearBleManager;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements PayDialView so the PayPresenter built in createPresenter can report order creation,
 * payment-state sync and file download results back to this screen; the download callbacks wrap
 * their view work in runOnUiThread.
 */
public class DialDetailsActivity extends BaseActivity<WatchFacePayView> implements PayDialView {

    private static final String TAG = DialDetailsActivity.class.getSimpleName();
    /**
     * Face on display, read from the "data" extra or replaced by the order's face in
     * bindWatchFaceInfo; onResponsePaySyncStateSuccess flips it to bought in place before
     * rebinding.
     */
    private WatchFaceData watchFace;
    private AppCompatTextView installButton;
    private AppCompatTextView tipText1;
    private AppCompatTextView tipText2;
    private AppCompatTextView tipText3;
    private PayDialog payDialog;
    /**
     * Trade number of the latest order returned by a create call; while it is null, every
     * pay-completion path dismisses the dialog instead of polling the server.
     */
    private String outTradeNo;
    private ProgressBar progressBar;
    /**
     * Set only when launched through startWithOrder; it makes a purchase reuse the order's pay
     * type and trade number instead of showing the method picker, and sends back navigation to the
     * order list.
     */
    private PayOrder payOrder;

    private TipDialog tipDialog;
    /**
     * Set only after a WeChat pay request has been sent; the receiver acts only while it is true
     * and clears it at once, so a stray or repeated result broadcast is dropped.
     */
    private boolean wxPaying;
    private PayResultReceiver payResultReceiver;
    /**
     * Counts payment-state polls across the whole activity; retryPaySyncState pre-increments it
     * before comparing with MAX_RETRY_COUNT.
     */
    private int retryCount = 0;
    private static final int MAX_RETRY_COUNT = 7;
    /**
     * Built by the field initializer while the activity is constructed, so it runs on the main
     * looper; it holds only the 15 s device-side install timeout.
     */
    private Handler timeoutHandler = new Handler(); // 用于设置超时任务
    /**
     * True only while the device-side install (device type 10) is pending; onMessageEvent uses it
     * to ignore completion events that arrive when no such install is running.
     */
    private boolean installing;

    /**
     * Returns the button to its idle Install state and fills the progress bar, clears both the
     * in-memory dial-DFU flag and the persisted "dfu_mode_dial" preference, then reconnects
     * through DeviceConnectManager; it touches views, so callers off the main thread go through
     * resetInstallOnUi.
     */
    private void resetInstallState() {
        installing = false;
        installButton.setSelected(false);
        installButton.setClickable(true);
        installButton.setEnabled(true);
        installButton.setText(getString(R.string.string_app_install));
        progressBar.setProgress(100);
        DeviceConnectManager.getInstance().setDialDfuRunning(false);
        SPUtils.put(context, "dfu_mode_dial", false);
        DeviceConnectManager.getInstance().connect();
    }

    private void retryPaySyncState() {
        // With MAX_RETRY_COUNT at 7 the pre-increment lets counts 1 to 6 through, so one purchase
        // gets at most six extra polls 5 s apart; the seventh failure stops silently and leaves
        // the dialog as it is.
        if (++retryCount < MAX_RETRY_COUNT) {
            // Posting on the button puts the delayed poll on the main thread; its answer returns
            // through onResponsePaySyncStateSuccess or Fail, which can call back here, and that
            // forms the polling loop.
            installButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (outTradeNo != null) {
                        presenter.paySyncState(outTradeNo);
                    } else {
                        if (payDialog != null && payDialog.isShowing()) {
                            payDialog.dismiss();
                        }
                    }
                }
            }, 5000);
        }
    }

    /**
     * Meant for DFU SDK callbacks on any thread: the failure toast and clearing of keep-screen-on
     * run on the UI thread, and the full reset is queued separately by resetInstallOnUi.
     */
    private void onDfuError(int code) {
        runOnUiThread(() -> {
            showPushFailureTip(code);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        });
        resetInstallOnUi();
    }

    /**
     * Shared success path for the GATT DFU push and for the watch's own completion event. The
     * connection flags and preference are cleared at once. The button, the progress bar and the
     * download record are updated 500 ms later through the button's queue, so this can be called
     * from a non-UI callback.
     */
    private void onPushSucceeded() {
        DeviceConnectManager.getInstance().setDialDfuRunning(false);
        DeviceConnectManager.getInstance().connect();
        SPUtils.put(context, "dfu_mode_dial", false);
        installButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                installing = false;
                installButton.setSelected(false);
                installButton.setClickable(true);
                installButton.setEnabled(true);
                installButton.setText(getString(R.string.string_app_install));
                presenter.saveDownloadRecord(watchFace);
                progressBar.setProgress(100);
                showToast(getString(R.string.string_dial_push_success));
            }
        }, 500);
    }

    /**
     * Thread-safe wrapper: any caller can request the reset, and it always runs on the main
     * thread.
     */
    private void resetInstallOnUi() {
        runOnUiThread(() -> resetInstallState());
    }

    /**
     * Receives the WeChat payment result over the app-local broadcast and maps errCode 0 to
     * completed, -2 to cancelled and anything else to failed; each outcome is posted to
     * payHandler, so its dialog and presenter calls run on the main looper.
     */
    private class PayResultReceiver extends BroadcastReceiver {

        private void onPayCancelled() {
            showToast(getString(R.string.string_pay_cancel));
            if (null != payDialog && payDialog.isShowing()) {
                payDialog.dismiss();
            }
        }

        /**
         * Puts the dialog into its waiting state, then starts the server-side check that confirms
         * the purchase; the same sequence appears in payHandler for Alipay.
         */
        private void onPayCompleted() {
            if (payDialog != null) {
                payDialog.showOrderCreating();
                payDialog.setHint(getString(R.string.string_paying));
            }
            if (outTradeNo != null) {
                // Rebuilds the presenter if it has been cleared, so the poll call always has a
                // target.
                if (null == presenter) {
                    presenter = createPresenter();
                }
                presenter.paySyncState(outTradeNo);

            } else {
                if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
            }
        }

        private void onPayFailed() {
            showToast(getString(R.string.string_pay_fail));
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("BROADCAST_ACTION_WECHAT_PAY_BY_WX".equals(intent.getAction())) {
                if (wxPaying) {
                    wxPaying = false;
                    Bundle bundle = intent.getExtras();
                    // Bundle.getInt returns 0 when the key is absent, so a result without errCode
                    // follows the success branch and only starts a state poll.
                    int errCode = bundle.getInt("errCode");
                    switch (errCode) {
                        case 0:
                            // 支付成功
                            payHandler.post(this::onPayCompleted);
                            break;
                        case -2:
                            // 支付取消
                            payHandler.post(this::onPayCancelled);
                            break;
                        default:
                            // 支付失败
                            payHandler.post(this::onPayFailed);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Registered with LocalBroadcastManager in initSavedState, so only broadcasts sent inside this
     * app's process reach it; onDestroy removes it.
     */
    private void registerPayReceiver() {
        payResultReceiver = new PayResultReceiver();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ACTION_WECHAT_PAY_BY_WX");
        localBroadcastManager.registerReceiver(payResultReceiver, intentFilter);
    }

    private void unregisterPayReceiver() {
        if (payResultReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(payResultReceiver);
        }
    }

    /**
     * Puts the face under the "data" key that initSavedState reads back.
     */
    public static void startWithWatchFace(Context context, WatchFaceData watchFace) {
        context.startActivity(new Intent(context, DialDetailsActivity.class).putExtra("data", watchFace));
    }

    /**
     * Puts the order under the "order" key; bindWatchFaceInfo then takes the face from the order,
     * even if a "data" extra is also present.
     */
    public static void startWithOrder(Context context, PayOrder payOrder) {
        context.startActivity(new Intent(context, DialDetailsActivity.class).putExtra("order", payOrder));
    }

    /**
     * Fills the header and chooses between the two button modes; it runs once from initSavedState
     * and again after a confirmed payment, which moves a paid face into the free/bought branch and
     * so switches the button to Install.
     */
    private void bindWatchFaceInfo() {
        if (null != payOrder) {
            watchFace = payOrder.getWatchFace();
        }
        if (null != watchFace) {
            ImageView iv_icon = findViewById(R.id.iv_icon);
            ImageLoader.getInstance(context).loadImage(watchFace.getPreview(), iv_icon);
            TextView tv_file_size = findViewById(R.id.tv_file_size);
            // The cast to double comes before the divisions so the fraction survives: 1572864
            // bytes / 1024 / 1024 = 1.5, shown as "1.50M".
            double fileSize = (double) watchFace.getFileSize() / 1024 / 1024;
            tv_file_size.setText(String.format(Locale.US, "%.2f", fileSize) + "M");
            if (watchFace.isFree() || watchFace.isBuyed()) {
                TextView tv_price = findViewById(R.id.tv_price);
                tv_price.setText(getString(R.string.string_free));

                tipText1.setText("1. " + getString(R.string.string_dial_details_tip2));
                tipText2.setText("2. " + getString(R.string.string_dial_details_tip3));
                tipText3.setText("");
                installButton.setText(getString(R.string.string_app_install));
            } else {
                TextView tv_price = findViewById(R.id.tv_price);
                // The stored amount is divided by 100 for display, so 1990 is shown as ￥19.90.
                double amount = (double) watchFace.getAmount() / 100;
                tv_price.setText("￥" + String.format(Locale.US, "%.2f", amount));
                tipText1.setText("1. " + getString(R.string.string_dial_details_tip1));
                tipText2.setText("2. " + getString(R.string.string_dial_details_tip2));
                tipText3.setText("3. " + getString(R.string.string_dial_details_tip3));
                installButton.setText(getString(R.string.string_buy_now));
            }
        }
    }

    /**
     * Code 269 gets its own low-battery toast; every other DFU error code gets the generic
     * push-failure toast.
     */
    private void showPushFailureTip(int code) {
        // 269: device battery too low
        if (269 == code) {
            showToast(getString(R.string.string_dial_push_low_battery_tip));
        } else {
            showToast(getString(R.string.string_dial_push_fail));
        }
    }

    /**
     * Main-looper handler that receives the Alipay result as message 233 from the pay thread, and
     * also runs the WeChat receiver's posted outcomes; messages with any other what value are
     * ignored.
     */
    private Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 233) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultStatus = result.get("resultStatus");
                // Only a resultStatus of "9000" starts the server poll; any other value, including
                // a missing one, is treated as a failure and closes the dialog.
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (payDialog != null) {
                        payDialog.showOrderCreating();
                        payDialog.setHint(getString(R.string.string_paying));
                    }
                    if (outTradeNo != null) {
                        if (null == presenter) {
                            presenter = createPresenter();
                        }
                        presenter.paySyncState(outTradeNo);

                    } else {
                        if (payDialog != null && payDialog.isShowing()) {
                            payDialog.dismiss();
                        }
                    }
                } else {
                    showToast(getString(R.string.string_pay_fail));
                    if (payDialog != null && payDialog.isShowing()) {
                        payDialog.dismiss();
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_details;
    }

    @Override
    protected WatchFacePayView createPresenter() {
        return new PayPresenter(this);
    }

    /**
     * Binds the views and registers this activity as the button's click handler; bindWatchFaceInfo
     * writes to these views, so they must be bound before it runs.
     */
    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.string_dial_details));
        installButton = findViewById(R.id.tv_install);
        progressBar = findViewById(R.id.pb_install);
        tipText1 = findViewById(R.id.tv_tip_1);
        tipText2 = findViewById(R.id.tv_tip_2);
        tipText3 = findViewById(R.id.tv_tip_3);
        installButton.setOnClickListener(this);
    }

    /**
     * Reads both possible extras before binding, since bindWatchFaceInfo prefers the order's face,
     * then starts listening for WeChat results.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        watchFace = (WatchFaceData) getIntent().getSerializableExtra("data");
        payOrder = (PayOrder) getIntent().getSerializableExtra("order");
        bindWatchFaceInfo();
        registerPayReceiver();
    }

    @Override
    protected void initImmersionBar() {
        contentLayout.setBackgroundColor(Color.parseColor("#ECF0F6"));
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_write));
        ImmersionBar.with(this).statusBarColor(R.color.color_write).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * While DeviceConnectManager reports an upgrade in progress, back only shows a warning dialog,
     * so the push is not abandoned. An order-launched screen opens the order list instead of
     * running the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (DeviceConnectManager.getInstance().isUpgrading()) {
            new MaterialAlertDialogBuilder(context)
                    .setTitle(getString(R.string.string_tip))
                    .setMessage(getString(R.string.string_dial_push_prevent_tip))
                    .setPositiveButton(getString(R.string.string_good), null)
                    .create().show();
        } else {
            if (payOrder != null) {
                DialOrderListActivity.launch(context);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Install flow: Bluetooth must be on and the connect state must be 2 before anything is sent.
     * Purchase flow: it needs a network and a non-anonymous user. With a PayOrder it goes straight
     * to that order's payment method; without one it shows the method picker.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.tv_install) {
            if (watchFace != null) {
                if (watchFace.isFree() || watchFace.isBuyed()) {
                    if (DeviceConnectManager.getInstance().getBluetoothAdapter().isEnabled()) {
                        // 2: device connected
                        if (WearBleManager.getInstance().getConnectState() == 2) {
                            // For device type 10 the watch is only sent the face id and installs
                            // the face itself, so no file is downloaded. The outcome arrives as
                            // the "receive_dial_install_completion" event, or the timeout below
                            // fires instead.
                            if (WearBleManager.getInstance().getDeviceType() == 10) {
                                installing = true;
                                DeviceConnectManager.getInstance().setDialDfuRunning(true);
                                // The face id is narrowed to int for the command.
                                WearBleManager.getInstance().getAlexaAckSender().sendDialInstall((int) watchFace.getId());
                                installButton.setClickable(false);
                                installButton.setSelected(true);
                                installButton.setText(getString(R.string.app_install_ing));
                                timeoutHandler.removeCallbacksAndMessages(null); // 清除已存在的超时任务
                                // If the completion event comes first, onMessageEvent removes this
                                // runnable, so the failure toast and reset never run.
                                timeoutHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(getString(R.string.string_dial_push_fail)); // 发送超时提示
                                        resetInstallOnUi(); // 恢复按钮状态
                                    }
                                }, 15000); // 设置15秒超时
                            } else {
                                // Other device types first download the file; the button stays
                                // unclickable until a success or reset path re-enables it, and the
                                // transfer itself starts in onDownloadFirmwareFileSuccess.
                                installButton.setClickable(false);
                                installButton.setSelected(true);
                                installButton.setText(getString(R.string.string_downloading));
                                presenter.downloadFirmwareFile(watchFace.getFile());
                            }
                        } else {
                            showToast(getString(R.string.please_connect_device_first));
                        }
                    } else {
                        showToast(getString(R.string.please_open_bluetooth));
                    }
                } else {
                    if (NetworkUtils.isNetworkConnected(context)) {
                        if (!UserOperationManager.get().isAnonymous()) {
                            // Paying an existing order passes its outTradeNo along with the face
                            // id and amount; any pay type other than "WechatPay" is handled as
                            // Alipay.
                            if (null != payOrder) {
                                if (null == payDialog) {
                                    payDialog = new PayDialog(this);
                                    payDialog.setPaypalVisible(false);// 是否显示paypal
                                    payDialog.setDukpayVisible(false);// 是否显示DukPay
                                }
                                if ("WechatPay".equals(payOrder.getPayType()))// 微信支付
                                {
                                    if (AppInstallUtils.isWxInstalled(context))// 微信已安装
                                    {
                                        // Unlike the Alipay branch, this one does not show the pay
                                        // dialog; the WeChat SDK takes over in
                                        // onResponsePayWXCreateSuccess.
                                        presenter.payWXCreate(watchFace.getId(), watchFace.getAmount(), payOrder.getOutTradeNo());
                                    } else {
                                        if (null == tipDialog) {
                                            tipDialog = new TipDialog(this);
                                        }
                                        tipDialog.show();
                                        tipDialog.setTip(getString(R.string.string_uninstalled_wx));
                                        tipDialog.showSingleButton(getString(R.string.string_good));
                                        tipDialog.setListener(null);
                                    }
                                } else// 支付宝支付
                                {
                                    if (AppInstallUtils.isAliPayInstalled(context))// 支付宝已安装
                                    {
                                        payDialog.show();
                                        payDialog.showOrderCreating();
                                        presenter.payAliCreate(watchFace.getId(), watchFace.getAmount(), payOrder.getOutTradeNo());
                                    } else {
                                        if (null == tipDialog) {
                                            tipDialog = new TipDialog(this);
                                        }
                                        tipDialog.show();
                                        tipDialog.setTip(getString(R.string.string_uninstalled_ali));
                                        tipDialog.showSingleButton(getString(R.string.string_good));
                                        tipDialog.setListener(null);
                                    }
                                }
                            } else {
                                // The dialog is created once and reused; the listener is replaced
                                // on every click, so its callbacks always see the current
                                // watchFace.
                                if (null == payDialog) {
                                    payDialog = new PayDialog(this);
                                    payDialog.setPaypalVisible(false);// 是否显示paypal
                                    payDialog.setDukpayVisible(false);// 是否显示DukPay
                                }
                                payDialog.show();
                                payDialog.showPaySelection();
                                payDialog.setListener(new PayDialog.PayListener() {

                                    @Override
                                    public void payPal() {

                                    }

                                    @Override
                                    public void payALi() {
                                        if (AppInstallUtils.isAliPayInstalled(context))// 支付宝已安装
                                        {
                                            payDialog.showOrderCreating();
                                            presenter.payAliCreate(watchFace.getId(), watchFace.getAmount());
                                        } else {
                                            if (null != payDialog && payDialog.isShowing()) {
                                                payDialog.dismiss();
                                            }
                                            if (null == tipDialog) {
                                                tipDialog = new TipDialog(DialDetailsActivity.this);
                                            }
                                            tipDialog.show();
                                            tipDialog.setTip(getString(R.string.string_uninstalled_ali));
                                            tipDialog.showSingleButton(getString(R.string.string_good));
                                            tipDialog.setListener(null);
                                        }
                                    }

                                    @Override
                                    public void payWX() {
                                        if (AppInstallUtils.isWxInstalled(context))// 微信已安装
                                        {
                                            payDialog.showOrderCreating();
                                            presenter.payWXCreate(watchFace.getId(), watchFace.getAmount());
                                        } else {
                                            if (null != payDialog && payDialog.isShowing()) {
                                                payDialog.dismiss();
                                            }
                                            if (null == tipDialog) {
                                                tipDialog = new TipDialog(DialDetailsActivity.this);
                                            }
                                            tipDialog.show();
                                            tipDialog.setTip(getString(R.string.string_uninstalled_wx));
                                            tipDialog.showSingleButton(getString(R.string.string_good));
                                            tipDialog.setListener(null);
                                        }
                                    }

                                    @Override
                                    public void payDuk() {

                                    }
                                });
                            }
                        } else {
                            if (null == tipDialog) {
                                tipDialog = new TipDialog(this);
                            }
                            tipDialog.show();
                            tipDialog.setTip(getString(R.string.string_anonymity_user_tip));
                            tipDialog.showTwoButtons(getString(R.string.string_go_to_login), getString(R.string.string_withhold));
                            // Anonymous users are offered a login; confirming clears device
                            // adapter data, the weekly sync flag, account data and user info, then
                            // disconnects the watch before opening LoginActivity.
                            tipDialog.setListener(new TipDialog.TipDialogListener() {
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
                    } else {
                        showToast(getString(R.string.string_connect_net));
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerPayReceiver; the null check covers a destroy that happens before
        // initSavedState ran.
        unregisterPayReceiver();
    }

    @Override
    public void onDialUploadFail() {

    }

    @Override
    public void onDialUploadSuccess() {
    }

    @Override
    public void onDownloadFirmwareFileFail() {

    }

    /**
     * Only updates the bar and label; the percentage is used as given, with no clamping.
     */
    @Override
    public void onDownloadFirmwareFileProgress(int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
                installButton.setText(getString(R.string.string_downloading));
            }
        });
    }

    @Override
    public void onDownloadFirmwareFileSuccess(String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                DeviceConnectManager.getInstance().setDialDfuRunning(true);
                if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                    AtkDfuController.getInstance().startFromFile(filePath, AtkDfuController.MODE_FILE, new AtkDfuController.OtaCallback() {
                        @Override public void onStarted() { }

                        // Only the first value drives the bar and label; the other two are
                        // ignored.
                        @Override public void onProgressChanged(int p, int c, int t) {
                            runOnUiThread(() -> updateProgress(p));
                        }

                        // Clears the connection flag and reconnects right away, then restores the
                        // button, records the download and reports success 500 ms later through
                        // the button's main-thread queue.
                        @Override public void onSuccess() {
                            DeviceConnectManager.getInstance().setDialDfuRunning(false);
                            DeviceConnectManager.getInstance().connect();

                            installButton.postDelayed(new Runnable() {
                                @Override public void run() {
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    installing = false;
                                    installButton.setSelected(false);
                                    installButton.setClickable(true);
                                    installButton.setEnabled(true);
                                    installButton.setText(getString(R.string.string_app_install));
                                    progressBar.setProgress(100);
                                    presenter.saveDownloadRecord(watchFace);
                                    showToast(getString(R.string.string_dial_push_success));
                                }
                            }, 500);
                        }

                        // The error code is not examined here; every failure shows the generic
                        // push-failure toast, then the full reset runs.
                        @Override public void onError(int code) {
                            runOnUiThread(() -> showFailure());
                            resetInstallOnUi();
                        }

                        private void updateProgress(int p) {
                            progressBar.setProgress(p);
                            installButton.setText(getString(R.string.string_installing) + p + "%");
                        }

                        private void showFailure() {
                            showToast(getString(R.string.string_dial_push_fail));
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    });

                } else if (WearBleManager.getInstance().getDeviceType() == 3) {
                    startDfuInstall(filePath);
                }
            }
        });
    }

    /**
     * Runs the GATT DFU sequence as a small state machine. Initializing the adapter leads to state
     * 258, logged as STATE_INIT_OK, which triggers connectDevice. A connected, prepared device
     * reports state 527, logged as STATE_PREPARED, which builds the DfuConfig and starts the OTA.
     * Progress, completion and errors come back through the same callback.
     */
    private void startDfuInstall(String filePath) {
        GattDfuAdapter gattDfuAdapter = GattDfuAdapter.getInstance(context);
        String deviceAddress = UserOperationManager.get().getMac();
        DeviceConnectManager.getInstance().setDialDfuRunning(true);

        // The target is the MAC stored by UserOperationManager, with up to three reconnect
        // attempts; the builder is only built once initialization reports state 258.
        ConnectParams.Builder connectParams = new ConnectParams.Builder()
                .address(deviceAddress)
                .reconnectTimes(3);
        gattDfuAdapter.initialize(new DfuAdapter.DfuHelperCallback() {
            @Override
            public void onStateChanged(int state) {
                super.onStateChanged(state);
                if (state == 258) {
                    Logger.logTagged(TAG, "STATE_INIT_OK");
                    gattDfuAdapter.connectDevice(connectParams.build());
                } else if (state == 527) {
                    Logger.logTagged(TAG, "STATE_PREPARED");
                    DeviceInfo deviceInfo = gattDfuAdapter.getOtaDeviceInfo();

                    // The config points the adapter at the downloaded file by path with a "bin"
                    // suffix and uses the same address the connection was made to.
                    DfuConfig dfuConfig = new DfuConfig();
                    dfuConfig.setAddress(deviceAddress);
                    dfuConfig.setOtaWorkMode(0);
                    dfuConfig.setFileLocation(0);
                    dfuConfig.setFilePath(filePath);
                    dfuConfig.setFileSuffix("bin");

                    if (deviceInfo != null) {
                        dfuConfig.setProtocolType(deviceInfo.getProtocolType());
                    } else {// fall back to protocol type 0 when the device info is unknown
                        dfuConfig.setProtocolType(0);
                    }

                    dfuConfig.setBatteryCheckEnabled(true);
                    dfuConfig.setLowBatteryThreshold(30);// set the threshold for battery check

                    // The "dfu_mode_dial" preference is persisted just before the procedure
                    // starts; resetInstallState and onPushSucceeded set it back to false.
                    SPUtils.put(context, "dfu_mode_dial", true);
                    gattDfuAdapter.startOtaProcedure(dfuConfig);
                } else if (state == 4097 || state == 4098) {
                    // States 4097 and 4098 only show a connection-failure toast here.
                    showToast(getString(R.string.connect_fail));
                } else if (state == 8192 || state == 8193) {
                    Logger.logTagged(TAG, "dfu abort");
                } else {
                    Logger.logTagged(TAG, "onStateChanged state:" + state);
                }
            }

            @Override
            public void onTargetInfoChanged(OtaDeviceInfo targetInfo) {
                super.onTargetInfoChanged(targetInfo);
                Logger.logTagged(TAG, "onTargetInfoChanged");
            }

            @Override
            public void onProgressChanged(DfuProgressInfo info) {
                super.onProgressChanged(info);
                // SDK progress is marshalled to the UI thread before the bar and label change.
                runOnUiThread(() -> updateProgress(info));
            }

            private void updateProgress(DfuProgressInfo info) {
                progressBar.setProgress(info.getProgress());
                installButton.setText(getString(R.string.string_installing) + info.getProgress() + "%");
            }

            @Override
            public void onProcessStateChanged(int errorCode, Throughput throughput) {
                super.onProcessStateChanged(errorCode, throughput);
                // Only process state 258 counts as a finished push and triggers onPushSucceeded;
                // every state, including that one, is also logged.
                if (errorCode == 258) {
                    onPushSucceeded();
                }
                Logger.logTagged(TAG, "onProcessStateChanged: " + errorCode);
            }

            @Override
            public void onError(int source, int errorCode) {
                super.onError(source, errorCode);
                Logger.logTagged(TAG, "onError" + source + ", " + errorCode);
                // Both the source and the error code are logged, but only the error code is passed
                // on; showPushFailureTip uses it to pick the toast.
                onDfuError(errorCode);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the hardware back key through onBackPressed so the upgrade guard and order-list
        // redirect also apply to it, and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent busEvent) {
        super.onMessageEvent(busEvent);
        // Completion is accepted only while the device-side install is pending: the timeout is
        // cancelled first, so it cannot reset the screen after a success.
        if (busEvent.getType().equals("receive_dial_install_completion")) {
            if (installing) {
                timeoutHandler.removeCallbacksAndMessages(null); // 完成安装后清除超时任务
                onPushSucceeded();
            }
        }
    }

    @Override
    public void onResponseDialfacePagerFail() {
    }

    @Override
    public void onResponseDialfacePagerSuccess(DialBean dialBean) {
    }

    @Override
    public void onResponseDialInfoFail() {
    }

    @Override
    public void onResponseDialInfoSuccess(WatchFaceData watchFace) {
    }

    @Override
    public void onResponseOrderData(int page, VipOrderResult vipOrderResult) {
    }

    @Override
    public void onResponseOrderDataFail(int page, int error) {
    }

    @Override
    public void onResponsePayAliCreateFail() {
    }

    @Override
    public void onResponsePayAliCreateSuccess(AliPayInfo aliPayInfo) {
        // The trade number is stored before the SDK starts, so the completion path in payHandler
        // has an order to poll.
        outTradeNo = aliPayInfo.getOutTradeNo();
        final String orderInfo = aliPayInfo.getOrderInfo();
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread and
        // passes its result map back to the main looper as message 233.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(DialDetailsActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 233;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The server refused a new order because requests came too fast; the dialog is closed so the
     * user can try again.
     */
    @Override
    public void onResponsePayFrequently() {
        showToast(getString(R.string.string_please_try_again_later));
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    @Override
    public void onResponsePayMyOrdersFail() {
    }

    @Override
    public void onResponsePayMyOrdersSuccess(List beans) {
    }

    @Override
    public void onResponsePayMyWatchFacesFail() {
    }

    @Override
    public void onResponsePayMyWatchFacesSuccess(List beans) {
    }

    @Override
    public void onResponsePayPPCreateFail() {
    }

    @Override
    public void onResponsePayPPCreateSuccess(PayPalInfo payInfo) {
    }

    @Override
    public void onResponsePayStateData(PayState payState) {
    }

    @Override
    public void onResponsePayStateFail() {
    }

    @Override
    public void onResponsePaySyncStateFail() {
        // A failed poll request counts against the same retry budget as a non-SUCCESS answer.
        retryPaySyncState();
    }

    @Override
    public void onResponsePaySyncStateSuccess(String state) {
        // On SUCCESS the face is marked bought and posted on EventBus as "receive_dial_buy_update"
        // with the updated face, then rebound so the button becomes Install. Any other state
        // schedules another poll through retryPaySyncState.
        if ("SUCCESS".equals(state)) {
            watchFace.setBuyed(true);
            showToast(getString(R.string.string_pay_succeed));
            EventBus.getDefault().post(new ReceivedDataEvent("receive_dial_buy_update", watchFace));
            bindWatchFaceInfo();
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
        } else {
            retryPaySyncState();
        }
    }

    @Override
    public void onResponsePayTicketCreateFail() {
    }

    @Override
    public void onResponsePayTicketCreateSuccess(PayTicketResponse payTicketResponse) {
    }

    @Override
    public void onResponsePayUnfinished() {
        // The server reported an unfinished order for this purchase; a toast tells the user and
        // the dialog is dismissed.
        showToast(getString(R.string.string_unfinished_order));
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    @Override
    public void onResponsePayWXCreateFail() {
    }

    @Override
    public void onResponsePayWXCreateSuccess(WXPayInfo wxPayInfo) {
        // Checks the install again through the SDK with the app id from the server reply; if
        // WeChat is missing, neither outTradeNo nor wxPaying changes.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, wxPayInfo.getAppid());
        if (!wxApi.isWXAppInstalled()) {
            AppUtils.showToast(getString(R.string.string_uninstalled_wx1));
            return;
        }
        outTradeNo = wxPayInfo.getOutTradeNo();
        // The PayReq is filled field by field from the server's signed prepay data.
        PayReq req = new PayReq();
        req.appId = wxPayInfo.getAppid();
        req.partnerId = wxPayInfo.getPartnerid();
        req.prepayId = wxPayInfo.getPrepayid();
        req.packageValue = wxPayInfo.getWxpackage();
        req.nonceStr = wxPayInfo.getNoncestr();
        req.timeStamp = wxPayInfo.getTimestamp();
        req.sign = wxPayInfo.getSign();
        // The app is registered with its id before sendReq; wxPaying is set only after the request
        // is sent, so PayResultReceiver accepts exactly the next result broadcast.
        wxApi.registerApp(wxPayInfo.getAppid());
        wxApi.sendReq(req);
        wxPaying = true;
    }
}
