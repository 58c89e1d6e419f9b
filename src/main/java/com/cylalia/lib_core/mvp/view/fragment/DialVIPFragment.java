/*
 * Runs the watch-face membership purchase screen. On load it asks the presenter for the current
 * membership, the purchasable card configs, a page of paid watch faces and coupons, and the
 * presenter reports back through the onResponse methods, which fill the views. A purchase goes
 * from startPay to showPayDialog, then to submitVipOrder or submitVipOrderWx, then to the matching
 * order callback. The Alipay path runs a PayTask on a background thread whose result reaches
 * payHandler; the WeChat path sends a PayReq whose result arrives as a local broadcast. Both paths
 * end by polling syncPlayState with outTradeNo until onResponsePayStateData sees SUCCESS or
 * retryPayStateQuery gives up, while wxPayPending and waitingWxPay decide which WeChat result path
 * runs.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DialMarketItemAdapter2;
import com.cylalia.lib_core.adapter.DialVipTypeAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.bean.pay.SMGameOrder;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.TicketInfo;
import com.cylalia.lib_core.http.bean.TicketResult;
import com.cylalia.lib_core.http.bean.VipConfig;
import com.cylalia.lib_core.http.bean.VipOrderRequest;
import com.cylalia.lib_core.http.bean.VipOrderResult;
import com.cylalia.lib_core.http.bean.VipResult;
import com.cylalia.lib_core.http.bean.VipTotal;
import com.cylalia.lib_core.mvp.presenter.PayPresenter2;
import com.cylalia.lib_core.mvp.view.activity.DialMarketActivity;
import com.cylalia.lib_core.mvp.view.activity.LoginActivity;
import com.cylalia.lib_core.mvp.view.activity.TicketActivity;
import com.cylalia.lib_core.mvp.view.activity.WebActivity;
import com.cylalia.lib_core.tool.AppInstallUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.CustomScrollbarView;
import com.cylalia.lib_core.widgets.PayDialog;
import com.cylalia.lib_core.widgets.TipDialog;
import com.cylalia.lib_core.widgets.VipDialog2;
import com.cylalia.lib_core.widgets.VipMedalDialog;
import com.cylalia.lib_core.widgets.VipTextView;
import com.cylalia.lib_core.widgets.VipTipDialog;

import app.contract.RequestView;
import app.contract.VipPayView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.device.WearBleManager;

/**
 * Acts as the VipPayView of the PayPresenter2 built in createPresenter, so every query it issues
 * answers through one of the onResponse methods below.
 */
public class DialVIPFragment extends BaseBluetoothDataFragment<RequestView> implements VipPayView {
    protected String payOrderInfo = "";
    protected PayDialog payDialog;
    /**
     * Trade number of the latest order, set by both order callbacks and read by every pay-state
     * query; while it is null, the query paths only dismiss the payment dialog.
     */
    protected String outTradeNo;
    /**
     * Reset to 0 by startPay and pre-incremented by retryPayStateQuery, so each payment gets the
     * same number of delayed retries.
     */
    protected int pollCount = 0;
    /**
     * True from the moment a WeChat PayReq is sent until either the result broadcast or message 6
     * clears it; onResume uses it to schedule the fallback confirmation dialog.
     */
    private boolean wxPayPending = false;
    private boolean wxPayHandled = false;
    /**
     * Set just before a WeChat order is submitted; the receiver only handles a broadcast while it
     * is true and clears it at once, so a repeated broadcast for the same attempt is ignored.
     */
    private boolean waitingWxPay;
    protected String tag = DialVIPFragment.class.getSimpleName();

    protected DialVipTypeAdapter vipTypeAdapter = new DialVipTypeAdapter();
    private DialMarketItemAdapter2 dialAdapter = new DialMarketItemAdapter2();

    private VipDialog2 vipOpenDialog;
    private VipMedalDialog jurisdictionDialog;
    /**
     * Set when either membership has the valid time unit "ll" and never set back to false in this
     * class; while true, the pay button opens the lifelong notice instead of paying.
     */
    private boolean isPerpetual;

    private RecyclerView rvVipType;
    private RecyclerView rvDial;
    private VipTextView vipHint1;
    private VipTextView vipHint2;
    private VipTextView vipHint3;
    private TextView vipDateText;
    private TextView moreText;
    private TextView payDescriptionText;
    private TextView discountCouponDetailsText;
    private CustomScrollbarView scrollbarView;
    private CheckBox payAgreementCheckBox;
    private ConstraintLayout discountCouponLayout;
    private Button payButton;

    private TextView payDescriptionText2;

    /**
     * One tip dialog shared by the anonymous-user prompt and both app-not-installed notices; every
     * use sets its text, buttons and listener again, so none of them inherits the previous state.
     */
    private TipDialog anonymousUserDialog;

    @Override
    protected RequestView createPresenter() {
        return new PayPresenter2(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dial_vip;
    }

    @Override
    protected void initView() {
        setUserVisibleHint(true);
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        discountCouponLayout = rootView.findViewById(R.id.layout_discount_coupon);
        rvVipType = rootView.findViewById(R.id.rv_list);
        rvDial = rootView.findViewById(R.id.rv_dial);
        vipHint1 = rootView.findViewById(R.id.tv_vip_hint);
        vipHint2 = rootView.findViewById(R.id.tv_vip_hint2);
        vipHint3 = rootView.findViewById(R.id.tv_vip_hint3);
        vipDateText = rootView.findViewById(R.id.tv_vip_date);
        moreText = rootView.findViewById(R.id.tv_more);
        payDescriptionText = rootView.findViewById(R.id.tv_pay_des);
        discountCouponDetailsText = rootView.findViewById(R.id.tv_discount_coupon_details);
        scrollbarView = rootView.findViewById(R.id.csv_bar);
        payAgreementCheckBox = rootView.findViewById(R.id.cb_pay);
        payButton = rootView.findViewById(R.id.btn_goto_pay);
        payDescriptionText2 = rootView.findViewById(R.id.tv_pay_des2);
        payDescriptionText2.setText(getString(R.string.string_menbership_hint,getString(R.string.app_name)));

        // Horizontal list of card types; the custom scrollbar bound further down tracks this list.
        rvVipType.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvVipType.setAdapter(vipTypeAdapter);

        // Three-column grid with vertical scrolling turned off, so it never scrolls inside the
        // page; its height is instead set to fit every row in the layout listener below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvDial.setLayoutManager(gridLayoutManager);
        rvDial.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the height is computed only once, on the
                // first layout pass; if the adapter is still empty then, the grid keeps the height
                // from its layout.
                rvDial.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (dialAdapter.getItemCount() > 0) {
                    //每个Item的高度
                    View view = gridLayoutManager.findViewByPosition(0);
                    if (view != null) {
                        gridLayoutManager.measureChildWithMargins(view, 0, 0);
                        int height = view.getMeasuredHeight();

                        ViewGroup.LayoutParams layoutParams = rvDial.getLayoutParams();
                        int count = rvDial.getAdapter().getItemCount();
                        // Rows are count divided by 3, rounded up, times the measured height of
                        // the first item; for example, 4 items give 4 / 3 = 1 with remainder 1, so
                        // 2 rows.
                        layoutParams.height = (count % 3 == 0 ? (count / 3) : (count / 3 + 1)) * height;
                        rvDial.setLayoutParams(layoutParams);
                    }
                }
            }
        });
        rvDial.setAdapter(dialAdapter);

        scrollbarView.setRecyclerView(rvVipType);

        // The link text sss is inserted into the agreement sentence, and the span covers it from
        // its first index to that index plus its length.
        String sss = getString(R.string.app_vip_privacy4);
        String app_vip_privacy5 = getString(R.string.app_vip_privacy5,getString(R.string.app_name),sss);
        SpannableString spannableString = new SpannableString(app_vip_privacy5);
        int length = app_vip_privacy5.indexOf(sss) + sss.length();
        // If sss cannot be found, indexOf returns -1 and setSpan throws; the catch keeps the
        // sentence, shown without a link.
        try {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebActivity.launch(context, 7);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#795422"));
                    ds.setUnderlineText(false);
                }
            }, app_vip_privacy5.indexOf(sss), length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        payDescriptionText.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps in a plain TextView.
        payDescriptionText.setMovementMethod(LinkMovementMethod.getInstance());

        bindListeners();
    }

    @Override
    protected void initData() {
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        // The four queries are sent together, and each result fills its own views independently
        // through onResponseVipData, onResponseVipConfigData, onResponseDialfacePagerSuccess and
        // onResponseTicketData.
        presenter.queryVip(deviceAdapterData.getNumber(),deviceAdapterData.getDevicePlan());
        presenter.queryVipConfig(2);
        presenter.queryDialfacePay2(1, 6);
        presenter.queryTicket(1,1,deviceAdapterData.getNumber(),deviceAdapterData.getDevicePlan());

        // The receiver registered here is unregistered in onDestroy.
        registerWxPayReceiver();
    }

    /**
     * 提交会员支付订单（支付宝）
     */
    private void submitVipOrder() {
        VipConfig vipConfig = vipTypeAdapter.getSelectedConfig();
        // With no selected card, no request is sent.
        if (vipConfig == null) return;

        VipOrderRequest request = new VipOrderRequest();
        // The amount is the card's discount amount turned into a string by concatenation, for
        // example 19.9 becomes "19.9".
        request.setAmount(vipConfig.getCardDiscountAmount() + "");
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        request.setDevicePlan(deviceAdapterData.getDevicePlan());
        request.setNumber(deviceAdapterData.getNumber());
        request.setSource("Android");
        request.setMembershipCardId(vipConfig.getId() + "");
        request.setMacAddress(UserOperationManager.get().getMac());
        // The answer arrives in onResponseVipOrderData or onResponseVipOrderFail.
        presenter.addVipOrder(request);
    }

    /**
     * 提交会员支付订单（微信）
     */
    private void submitVipOrderWx() {
        VipConfig vipConfig = vipTypeAdapter.getSelectedConfig();
        if (vipConfig == null) return;

        // Builds the same request as the Alipay path; only the presenter call differs, and its
        // answer arrives in onResponseVipOrderWxData or onResponseVipOrderWxFail.
        VipOrderRequest request = new VipOrderRequest();
        request.setAmount(vipConfig.getCardDiscountAmount() + "");
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        request.setDevicePlan(deviceAdapterData.getDevicePlan());
        request.setNumber(deviceAdapterData.getNumber());
        request.setSource("Android");
        request.setMembershipCardId(vipConfig.getId() + "");
        request.setMacAddress(UserOperationManager.get().getMac());
        presenter.addVipOrderWx(request);
    }

    private void bindListeners() {
        payButton.setOnClickListener(this);
        moreText.setOnClickListener(this);
        discountCouponDetailsText.setOnClickListener(this);
        // Stores the tapped position first, so getSelectedConfig below returns the card that was
        // just tapped.
        vipTypeAdapter.setListener((position, config) -> {
            vipTypeAdapter.setSelectedPosition(position);

            VipConfig selectedConfig = vipTypeAdapter.getSelectedConfig();
            if (selectedConfig == null) return;

            // The pattern "#.##" prints at most two decimals and drops trailing zeros, so 30.0
            // shows as "30" and 19.90 shows as "19.9".
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            payButton.setText(getString(R.string.app_pay_vip, selectedConfig.getCurrency() + decimalFormat.format(selectedConfig.getCardDiscountAmount())));
        });

        dialAdapter.setListener((watchFaceData, position) -> {
            // A watch face opens its details page only while a network connection exists;
            // otherwise a toast asks the user to connect.
            if (NetworkUtils.isNetworkConnected(context)) {
                AppRouter.getInstance().startDialDetailsActivity(context,watchFaceData);
            } else {
                showToast(getString(R.string.string_connect_net));
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_discount_coupon_details) {
            TicketActivity.startActivity(context);
        } else if (id == R.id.rl_not_vip) {
            AppRouter.getInstance().startVipActivity(context);
        } else if (id == R.id.btn_goto_pay) {
            // Payment starts directly only when the agreement box is checked and the membership is
            // not lifelong. Otherwise the dialog either shows the lifelong notice or asks the user
            // to accept the agreement, and its confirm button checks the box and pays.
            if (payAgreementCheckBox.isChecked() && !isPerpetual) {
                startPay();
            } else {
                showVipOpenDialog();
            }
        } else if (id == R.id.tv_more) {
            AppRouter.getInstance().startDialStoreListActivity(context,6,0,null);
        }
    }

    /**
     * 注册微信支付广播接收器
     */
    private void registerWxPayReceiver() {
        // The filter matches only this action string, which onReceive checks again.
        payResultReceiver = new WxPayResultReceiver();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ACTION_WECHAT_PAY_BY_WX");
        broadcastManager.registerReceiver(payResultReceiver, intentFilter);
    }

    private WxPayResultReceiver payResultReceiver;

    /**
     * 显示开通会员提示，确认后勾选协议并支付
     */
    private void showVipOpenDialog() {
        // Built once and reused; the sure listener set here checks the agreement box and calls
        // startPay.
        if (vipOpenDialog == null) {
            vipOpenDialog = new VipDialog2(context).build();
            vipOpenDialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payAgreementCheckBox.setChecked(true);
                    startPay();
                }
            });
        }
        if (isPerpetual) {
            vipOpenDialog.showLifelongVip();
        } else {
            String privacy = getString(R.string.app_vip_privacy4);
            VipConfig vipConfig = vipTypeAdapter.getSelectedConfig();
            // With no selected card the content is not updated, so the dialog shows whatever
            // content it had before.
            if (vipConfig != null) {
                String hint = getString(R.string.app_dial_vip_open_hint, privacy, vipConfig.getCardName());
                SpannableString spannableString = new SpannableString(hint);
                // Same link technique as the agreement text in initWidgets: the span runs from the
                // first index of privacy to that index plus its length.
                int end = hint.indexOf(privacy) + privacy.length();
                try {
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            WebActivity.launch(context, 7);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#FFECC3"));
                            ds.setUnderlineText(false);
                        }
                    }, hint.indexOf(privacy), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                vipOpenDialog.showContent(privacy, spannableString);
            }
        }
        vipOpenDialog.show();
    }

    /**
     * 检查网络和登录状态后选择支付方式
     */
    private void startPay() {
        // Resets the poll counter so a new payment gets the full retry budget in
        // retryPayStateQuery.
        pollCount = 0;
        if (vipTypeAdapter.getSelectedConfig() != null) {
            if (!NetworkUtils.isNetworkConnected(context)) {
                showToast(getString(R.string.string_connect_net));
                return;
            }
            // Anonymous users cannot pay. Confirming the prompt clears the device, sync flag,
            // account and user data, disconnects the watch and opens the login screen; cancel does
            // nothing.
            if (UserOperationManager.get().isAnonymous()) {
                if (anonymousUserDialog == null) {
                    anonymousUserDialog = new TipDialog(getActivity());
                }
                anonymousUserDialog.show();
                anonymousUserDialog.setTip(getString(R.string.string_anonymity_user_tip));
                anonymousUserDialog.showTwoButtons(getString(R.string.string_go_to_login), getString(R.string.string_withhold));
                anonymousUserDialog.setListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {
                        // 匿名用户退出后跳转登录
                        UserOperationManager.get().resetDeviceAdapterData();
                        HealthSyncManager.getInstance().resetWeekFlag();
                        UserOperationManager.get().clearAccountData();
                        UserOperationManager.get().resetUserInfo();
                        WearBleManager.getInstance().disconnectDevice();
                        LoginActivity.start(context);
                    }
                });
                return;
            }
            showPayDialog();
            return;
        }
        // Reached only when no card config is selected.
        showToast(getString(R.string.app_get_vip_fail));
    }

    /**
     * 显示支付方式选择
     */
    protected void showPayDialog() {
        // Created once with the Dukpay and PayPal options hidden; the listener is replaced each
        // time the dialog is shown.
        if (payDialog == null) {
            payDialog = new PayDialog(getActivity());
            payDialog.setDukpayVisible(false);
            payDialog.setPaypalVisible(false);
        }
        payDialog.show();
        payDialog.showPaySelection();
        payDialog.setListener(new PayDialog.PayListener() {
            @Override
            public void payALi() {
                // Installation is checked before any order is created; if the app is missing, the
                // payment dialog closes and the shared tip dialog shows a single button with no
                // listener.
                if (!AppInstallUtils.isAliPayInstalled(context)) {
                    Dialog dialog = payDialog;
                    if (dialog != null && dialog.isShowing())
                        payDialog.dismiss();

                    if (anonymousUserDialog == null) {
                        anonymousUserDialog = new TipDialog(getActivity());
                    }
                    anonymousUserDialog.show();
                    anonymousUserDialog.setTip(getString(R.string.string_uninstalled_ali));
                    anonymousUserDialog.showSingleButton(getString(R.string.string_good));
                    anonymousUserDialog.setListener(null);
                    return;
                }
                // Switches the dialog to its order-creating state while the order request runs.
                payDialog.showOrderCreating();
                submitVipOrder();
            }

            @Override
            public void payDuk() {

            }

            @Override
            public void payPal() {

            }

            @Override
            public void payWX() {
                if (!AppInstallUtils.isWeChatInstalled(context)) {
                    Dialog dialog = payDialog;
                    if (dialog != null && dialog.isShowing())
                        payDialog.dismiss();

                    if (anonymousUserDialog == null) {
                        anonymousUserDialog = new TipDialog(getActivity());
                    }
                    anonymousUserDialog.show();
                    anonymousUserDialog.setTip(getString(R.string.string_uninstalled_wx));
                    anonymousUserDialog.showSingleButton(getString(R.string.string_good));
                    anonymousUserDialog.setListener(null);
                    return;
                }
                payDialog.showOrderCreating();
                // 跳转微信之前标记正在等待微信返回结果
                waitingWxPay = true;
                submitVipOrderWx();
            }
        });
    }

    @Override
    public void onResponseVipData(VipTotal vipTotal) {
        // Stores the membership in UserOperationManager, persists it as JSON under "vip_total" and
        // posts ReceivedDataEvent("vip_result") on EventBus, all before the null check below.
        UserOperationManager.get().setVipTotal(vipTotal);
        SPUtils.putUserValue(this.context,"vip_total",new Gson().toJson(vipTotal));
        EventBus.getDefault().post(new ReceivedDataEvent("vip_result"));

        if (vipTotal != null) {
            VipResult appMember = vipTotal.getAppMember();
            // Either the app membership or the watch-face membership with unit "ll" marks the user
            // lifelong.
            if (appMember != null && "ll".equals(appMember.getValidTimeUnit())) {
                isPerpetual = true;
            }

            VipResult vipResult = vipTotal.getWatchFaceMember();
            if (vipResult != null) {
                if ("ll".equals(vipResult.getValidTimeUnit())) {
                    isPerpetual = true;
                }
                // Membership type 1 shows the active-member hints and expiry; any other value
                // hides them and shows the not-opened hint. A null watch-face membership leaves
                // the views unchanged.
                if (vipResult.getMembershipType() == 1) {
                    vipHint1.setVisibility(View.VISIBLE);
                    vipHint2.setVisibility(View.VISIBLE);
                    vipHint3.setVisibility(View.GONE);

                    // vipValidityTime is divided by 1000 before formatting, for example 86400000
                    // becomes 86400.
                    String date = DateUtils.formatDate(vipResult.getVipValidityTime() / 1000L, "yyyy.MM.dd");
                    // A lifelong membership replaces the formatted date with the perpetual text.
                    if (isPerpetual) {
                        date = getString(R.string.app_perpetual);
                    }

                    vipHint1.setText(getString(R.string.app_dial_vip_honourable, vipResult.getCardName()));
                    vipDateText.setText(getString(R.string.app_dial_vip_timeout, date));
                } else {
                    vipHint1.setVisibility(View.GONE);
                    vipHint2.setVisibility(View.GONE);
                    vipHint3.setVisibility(View.VISIBLE);
                    vipDateText.setText(getString(R.string.app_not_open_dial_vip_hint));
                }
            }
        }
    }

    @Override
    public void onResponseVipFail() {

    }

    @Override
    public void onResponseVipConfigData(List list) {
        // An empty list leaves the adapter and the button untouched.
        if (list.size() > 0) {
            vipTypeAdapter.setConfigs(list);
            // Defaults to the last card, then scans from the end for the first config flagged as
            // selected. For example, with 3 configs where index 1 is flagged, position 1 wins; if
            // none is flagged, the position stays 2.
            VipConfig vipConfig = (VipConfig) list.get(list.size() - 1);
            vipTypeAdapter.setSelectedPosition(list.size() - 1);
            // The price here is the raw double concatenated to the currency, so 30.0 shows as
            // "30.0", unlike the DecimalFormat output used in the selection listener.
            payButton.setText(getString(R.string.app_pay_vip, vipConfig.getCurrency() + vipConfig.getCardDiscountAmount()));

            for (int i = list.size() - 1; i >= 0; i--) {
                vipConfig = (VipConfig) list.get(i);
                if (vipConfig.isSelected()) {
                    vipTypeAdapter.setSelectedPosition(i);
                    payButton.setText(getString(R.string.app_pay_vip, vipConfig.getCurrency() + vipConfig.getCardDiscountAmount()));
                    break;
                }
            }
        }
    }

    @Override
    public void onResponseVipConfigFail() {

    }

    @Override
    public void onResponseOrderData(int type, VipOrderResult result) {

    }

    @Override
    public void onResponseOrderDataFail(int type) {

    }

    @Override
    public void onResponseVipOrderData(VipOrderResult result) {
        hideLoading();
        // Kept so the pay-state queries after the Alipay result can refer to this order.
        outTradeNo = result.getOutTradeNo();
        String orderInfo = result.getOrderInfo();
        // PayTask.payV2 blocks until Alipay returns, so it runs on a new thread; the result map
        // goes to payHandler as message 233 and is handled on the handler's thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // The second argument asks the Alipay SDK to show its own loading indicator.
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

    @Override
    public void onResponseVipOrderFail() {
        // A failed order closes the payment dialog and shows a failure toast.
        Dialog dialog = payDialog;
        if (dialog != null && dialog.isShowing())
            payDialog.dismiss();

        showFailToast(getString(R.string.app_pay_vip_fail));
    }

    @Override
    public void onResponseVipOrderPPData(VipOrderResult result) {

    }

    @Override
    public void onResponseVipOrderPPFail() {

    }

    @Override
    public void onResponseVipOrderWxData(VipOrderResult result) {
        // 验证是否安装微信
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), result.getAppid());
        if (!api.isWXAppInstalled()) {
            AppUtils.showToast(getString(R.string.string_uninstalled_wx1));
            return;
        }

        outTradeNo = result.getOutTradeNo();

        // Every PayReq field is copied one-to-one from the order response.
        PayReq req = new PayReq();
        req.appId = result.getAppid();

        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayid();
        req.packageValue = result.getWxpackage();
        req.nonceStr = result.getNoncestr();
        req.timeStamp = result.getTimestamp();
        req.sign = result.getSign();

        // The app id is registered before sendReq; setting wxPayPending afterwards lets onResume
        // schedule the fallback dialog once the user comes back.
        api.registerApp(result.getAppid());
        api.sendReq(req);
        wxPayPending = true;
    }

    @Override
    public void onResponseVipOrderWxFail() {
        Dialog dialog = payDialog;
        if (dialog != null && dialog.isShowing())
            payDialog.dismiss();

        showFailToast(getString(R.string.app_pay_vip_fail));
    }

    /**
     * 显示支付完成对话框
     */
    private void showPayCompletedDialog() {
        // Closes the payment dialog and shows a non-cancelable prompt. Confirming queries the pay
        // state for outTradeNo, and cancelling does nothing.
        Dialog dialog = payDialog;
        if (dialog != null && dialog.isShowing())
            payDialog.dismiss();

        VipTipDialog tipDialog = new VipTipDialog(getActivity());
        tipDialog.show();
        tipDialog.setCancelable(false);
        tipDialog.setTip(getString(R.string.app_pay_completed_tip));
        tipDialog.showTwoButtons(getString(R.string.app_pay_completed), getString(R.string.app_pay_cancel));
        tipDialog.setButtonStyle(R.drawable.shape_login_btn_bg, R.color.st_course_start);
        tipDialog.setListener(new VipTipDialog.VipTipDialogListener() {
            @Override
            public void confirm() {
                if (outTradeNo != null) {
                    if (presenter == null) {
                        presenter = createPresenter();
                    }
                    presenter.syncPlayState(outTradeNo);
                } else {
                    if (payDialog != null && payDialog.isShowing())
                        payDialog.dismiss();
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // 微信退出后没有回调时，延时显示支付完成确认对话框
        if (wxPayPending) {
            // Message 6 shows the confirmation dialog after 2 seconds only if wxPayPending is
            // still true, so a broadcast that arrives within the delay suppresses it.
            payHandler.sendEmptyMessageDelayed(6, 2000L);
        }

        // Smoothly scrolls the card list to the selected card on every resume.
        // calculateSpeedPerPixel returns milliseconds per pixel, so 500 pixels take about 400 ms.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvVipType.getLayoutManager();
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 0.8f;
            }
        };
        linearSmoothScroller.setTargetPosition(vipTypeAdapter.getSelectedPosition());
        layoutManager.startSmoothScroll(linearSmoothScroller);
    }

    /**
     * 微信支付成功或失败的回调，分开处理
     */
    private class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast clears wxPayPending, which cancels the fallback dialog even
            // when no WeChat payment was being waited for.
            if ("BROADCAST_ACTION_WECHAT_PAY_BY_WX".equals(intent.getAction())) {
                wxPayPending = false;
                // 只处理 waiting 返回
                if (waitingWxPay) {
                    waitingWxPay = false;

                    Bundle bundle = intent.getExtras();
                    // The outcome handlers are posted to payHandler, so they run on its thread
                    // after onReceive returns.
                    int mErrCode = bundle.getInt("errCode");
                    switch (mErrCode) {
                        case 0:// 支付成功
                            payHandler.post(this::onPaySuccess);
                            break;
                        case -2:// 取消支付
                            payHandler.post(this::onPayCancel);
                            break;
                        default:// 支付失败
                            payHandler.post(this::onPayFail);
                            break;
                    }

                    // 标记当前支付结果已被处理
                    wxPayHandled = true;
                }
            }
        }

        /**
         * 支付成功
         */
        private void onPaySuccess() {
            // Success follows the same steps as the Alipay 9000 branch: the dialog shows the
            // paying hint and polling starts for outTradeNo.
            Dialog dialog = payDialog;
            if (dialog != null) {
                payDialog.showOrderCreating();
                payDialog.setHint(getString(R.string.string_paying));
            }
            if (outTradeNo != null) {
                if (presenter == null) {
                    presenter = createPresenter();
                }
                presenter.syncPlayState(outTradeNo);
            } else {
                if (payDialog != null && payDialog.isShowing())
                    payDialog.dismiss();
            }
        }

        /**
         * 支付取消
         */
        private void onPayCancel() {
            showFailToast(getString(R.string.string_pay_cancel));

            Dialog dialog = payDialog;
            if (dialog != null && dialog.isShowing())
                payDialog.dismiss();
        }

        /**
         * 支付失败
         */
        private void onPayFail() {
            showFailToast(getString(R.string.string_pay_fail));
            Dialog dialog = payDialog;
            if (dialog != null && dialog.isShowing())
                payDialog.dismiss();
        }
    }

    @SuppressLint("HandlerLeak")
    protected Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 233: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // Only the status string "9000" is treated as success; any other value shows a
                    // failure toast and closes the payment dialog.
                    String resultInfo = result.get("resultStatus");

                    Logger.logInfo(tag, "resultStatus = " + resultInfo);

                    if ("9000".equals(resultInfo)) {
                        Dialog dialog = payDialog;
                        if (dialog != null) {
                            payDialog.showOrderCreating();
                            payDialog.setHint(getString(R.string.string_paying));
                        }

                        if (outTradeNo != null) {
                            if (presenter == null) {
                                presenter = createPresenter();
                            }
                            presenter.syncPlayState(outTradeNo);
                        } else {
                            if (payDialog != null && payDialog.isShowing())
                                payDialog.dismiss();
                        }
                    } else {
                        showFailToast(getString(R.string.string_pay_fail));
                        if (payDialog != null && payDialog.isShowing())
                            payDialog.dismiss();
                    }
                }
                break;
                case 6: {
                    // Checked again because the WeChat broadcast may have cleared the flag during
                    // the delay.
                    if (wxPayPending) {
                        wxPayPending = false;
                        showPayCompletedDialog();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    protected void retryPayStateQuery() {
        // The counter is pre-incremented, so the checks go 1 through 6 below 7, and the seventh
        // failure gives up. That allows six retries 5 seconds apart after the first query, about
        // 30 seconds in all.
        if (++pollCount < 7) {
            payHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // outTradeNo is read when the runnable runs, not when it was posted.
                    if (outTradeNo != null) {
                        presenter.syncPlayState(outTradeNo);
                    } else {
                        if (payDialog != null && payDialog.isShowing())
                            payDialog.dismiss();
                    }
                }
            }, 5000L);
        } else {
            Dialog dialog = payDialog;
            if (dialog != null && dialog.isShowing())
                payDialog.dismiss();

            showFailToast(getString(R.string.app_pay_vip_fail));
        }
    }

    @Override
    public void onResponsePayStateData(PayState payState) {
        // Only the status "SUCCESS" ends polling: it shows the medal dialog, queries the
        // membership again so onResponseVipData refreshes the views, and closes the payment
        // dialog. Any other status schedules another retry.
        if ("SUCCESS".equals(payState.getStatus())) {
            showJurisdictionDialog();
            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
            presenter.queryVip(deviceAdapterData.getNumber(),deviceAdapterData.getDevicePlan());

            Dialog dialog = payDialog;
            if (dialog != null && dialog.isShowing())
                payDialog.dismiss();
        } else {
            retryPayStateQuery();
        }
    }

    protected void showJurisdictionDialog() {
        // A new dialog is built on each call. Its close button dismisses it and opens the details
        // of DialMarketActivity.selectedWatchFace when one is set.
        jurisdictionDialog = new VipMedalDialog(getActivity()).build();
        jurisdictionDialog.setTitle(getString(R.string.app_dial_vip));
        jurisdictionDialog.setDes(getString(R.string.app_dial_vip_jurisdiction));
        jurisdictionDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.iv_close) {
                    jurisdictionDialog.dismiss();
                    WatchFaceData watchFaceData = DialMarketActivity.selectedWatchFace;
                    if (watchFaceData != null)
                        AppRouter.getInstance().startDialDetailsActivity(context, watchFaceData);
                }
            }
        });
        jurisdictionDialog.show();
    }

    @Override
    public void onResponsePayStateFail() {
        // A failed query uses up the same retry budget as a status that is not yet SUCCESS.
        retryPayStateQuery();
    }

    @Override
    public void onResponseDialfacePagerSuccess(DialBean dialBean) {
        List<WatchFaceData> list = dialBean.getList();
        // A list of 4 or 5 faces is cut to 3, while 3 or fewer and 6 or more are kept whole. For
        // example, with 5 items, indexes 4 and 3 are removed.
        if (list.size() > 3) {
            if (list.size() < 6) {
                for (int i = list.size() - 1; i >= 3; i--) {
                    list.remove(i);
                }
            }
        }
        dialAdapter.setDatas(list);
    }

    @Override
    public void onResponseDialfacePagerFail() {

    }

    @Override
    public void onResponseSMGameOrder(SMGameOrder smGameOrder) {

    }

    @Override
    public void onResponseSMGameOrderFail() {

    }

    @Override
    public void onResponseTicketData(TicketResult result) {
        List<TicketInfo> list = result.getList();
        // The coupon section is only ever made visible here, never hidden again.
        if (list != null) {
            if (list.size() > 0) {
                discountCouponLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResponseTicketFail() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages and retry runnables so none run after destroy, then
        // unregisters the WeChat receiver.
        payHandler.removeCallbacksAndMessages(null);
        unregisterWxPayReceiver();
    }

    private void unregisterWxPayReceiver() {
        if (payResultReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(payResultReceiver);
        }
    }

    @Override
    protected void onInvisible() {
    }
}
