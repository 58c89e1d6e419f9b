/*
 * Runs the game VIP purchase screen: it loads the user's VIP status, the price tiers and recent
 * game orders through PayPresenter2, and renders each answer in the VipPayView callbacks. A tap on
 * the pay button goes through the agreement popup, then tier, network and anonymous-login checks,
 * then the payment-method dialog and order creation. Alipay orders run PayTask on a worker thread
 * and post the result to payHandler. WeChat orders send an SDK request, and the result arrives as
 * a local broadcast to WxPayReceiver. A successful payment leads to polling the server for the
 * order state with a limited number of retries, then a fresh VIP query. Shared mutable state
 * (outTradeNo, wxPayInProgress, waitingWxResult, pollCount, isPerpetual, payDialog) ties these
 * asynchronous steps together, all on the main thread.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tenmeter.smlibrary.entity.SMGameInfo;
import com.tenmeter.smlibrary.utils.SMGameClient;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DialVipTypeAdapter;
import com.cylalia.lib_core.adapter.GameOrderAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.bean.pay.SMGameOrder;
import com.cylalia.lib_core.bean.pay.SMGameOrderInfo;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.PayMethod;
import com.cylalia.lib_core.common.PayType;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.TicketResult;
import com.cylalia.lib_core.http.bean.VipConfig;
import com.cylalia.lib_core.http.bean.VipOrderResult;
import com.cylalia.lib_core.http.bean.VipResult;
import com.cylalia.lib_core.http.bean.VipTotal;
import com.cylalia.lib_core.mvp.presenter.PayPresenter2;
import com.cylalia.lib_core.mvp.view.fragment.DialVIPFragment;
import com.cylalia.lib_core.tool.AppInstallUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageLoader;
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

import app.device.WearBleManager;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Purpose:游戏VIP
 */
public class GameVipActivity extends BaseBluetoothDataActivity<RequestView> implements VipPayView {

    private RelativeLayout layoutHeader;
    private ConstraintLayout layoutVipTimeout;
    private ConstraintLayout layoutVipHeard;
    private ConstraintLayout layoutUserInfo;
    private RecyclerView rvVipTypes;
    private RecyclerView rvOrder;
    private CustomScrollbarView scrollbarView;
    private AppCompatImageButton ibBack;
    private VipTextView tvVipHint;
    private VipTextView tvVipHint2;
    private VipTextView tvVipHint3;
    private TextView tvPayDes;
    private TextView tvVipDate;
    private TextView tvUserName;
    private CheckBox cbPay;
    private ScrollView svDial;
    private TextView tvPayDes2;
    private Button btnGotoPay;
    private AppCompatTextView tvToolbar;
    private AppCompatTextView tvVipTipHint;
    private AppCompatTextView tvListEmpty;
    private AppCompatImageView ivMore;
    private AppCompatImageView ivUserAvatar;
    private VipDialog2 privacyPopup;//隐私协议对话框
    /**
     * Order number from the latest Alipay or WeChat order response. Every payment-state query
     * sends it; when it is null, the result handlers only close the pay dialog.
     */
    protected String outTradeNo;
    protected PayDialog payDialog;//支付类型选择界面
    private VipMedalDialog jurisdictionDialog;
    private TipDialog anonymousDialog;//登录提示对话框
    /**
     * Set in onResponseVipData. When true, the pay button always opens the privacy popup in its
     * lifelong variant, and refreshVipUi shows the perpetual label instead of a date.
     */
    private boolean isPerpetual;//是否永久生效
    /**
     * Scroll distance in pixels (20dp) over which the header background fades from transparent to
     * opaque in the scroll listener.
     */
    private float scrollThreshold = AppUtils.dipToPixels(20);
    /**
     * Holds the tier list and the selected position. createVipOrder, checkAndStartPay and
     * showPrivacyPopup all read the selected config from it, so its selection decides which tier
     * is ordered.
     */
    protected DialVipTypeAdapter vipTypeAdapter = new DialVipTypeAdapter();
    private GameOrderAdapter gameOrderAdapter = new GameOrderAdapter();
    private boolean wxResultReceived = false; // 已收到微信支付回调
    private WxPayReceiver wxPayReceiver;
    /**
     * Set true only in payWX, just before the order is created. WxPayReceiver ignores broadcasts
     * while it is false and clears it on the first one, so one WeChat payment handles at most one
     * result.
     */
    private boolean wxPayInProgress; // 微信支付进行中标志
    /**
     * Set after sendReq. Cleared either by the WeChat broadcast or by message 6 when it shows the
     * confirmation dialog.
     */
    private boolean waitingWxResult = false; // 等待微信回调标志，用于onResume后弹出支付结果确认框
    /**
     * Reset to zero in checkAndStartPay, so every new pay attempt gets the full retry budget in
     * retryPayStateQuery.
     */
    private int pollCount = 0; // AL和WX支付轮询次数，超过上限后终止
    /**
     * Tag for the Logger calls on the Alipay result and the approval result; it takes
     * DialVIPFragment's simple name.
     */
    protected String logTag = DialVIPFragment.class.getSimpleName();

    public static void startActivity(Context context) {
        // Navigation goes through AppRouter, so a caller only needs a Context.
        AppRouter.getInstance().startGameVipActivity(context);
    }

    @Override
    protected void initData2() {
        svDial = findViewById(R.id.sv_dial);
        layoutHeader = findViewById(R.id.layout_heard);
        layoutVipTimeout = findViewById(R.id.layout_vip_timeout);
        layoutVipHeard = findViewById(R.id.layout_vip_heard);
        layoutUserInfo = findViewById(R.id.layout_user_info);
        tvVipTipHint = findViewById(R.id.tv_vip_tip_hint);
        tvListEmpty = findViewById(R.id.tv_list_empty);
        ibBack = findViewById(R.id.ib_back);
        tvToolbar = findViewById(R.id.tv_toolbar);
        rvVipTypes = findViewById(R.id.rv_list);
        rvOrder = findViewById(R.id.rv_order);
        scrollbarView = findViewById(R.id.csv_bar);
        tvVipHint = findViewById(R.id.tv_vip_hint);
        tvVipHint2 = findViewById(R.id.tv_vip_hint2);
        tvVipHint3 = findViewById(R.id.tv_vip_hint3);
        tvVipDate = findViewById(R.id.tv_vip_date);
        tvUserName = findViewById(R.id.tv_user_name);
        ivUserAvatar = findViewById(R.id.iv_user_avatar);
        ivMore = findViewById(R.id.iv_more);
        tvPayDes2 = findViewById(R.id.tv_pay_des2);
        // refreshVipUi only touches views bound above, plus the scroll view and toolbar, so it can
        // run before tvPayDes, cbPay and btnGotoPay are looked up. isPerpetual is still false
        // here, so a date is shown until onResponseVipData refreshes the UI.
        refreshVipUi();
        tvPayDes = findViewById(R.id.tv_pay_des);
        cbPay = findViewById(R.id.cb_pay);
        btnGotoPay = findViewById(R.id.btn_goto_pay);
        //VIP选择档位列表
        rvVipTypes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        vipTypeAdapter.enableHighlightStyle();
        rvVipTypes.setAdapter(vipTypeAdapter);
        //订单列表
        final LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvOrder.setLayoutManager(manager);
        rvOrder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the height is fixed only on the first
                // layout pass.
                rvOrder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Height is item count times the first row's measured height: 3 orders with 60px
                // rows give 180px. If the adapter is empty on that pass, the height stays as laid
                // out.
                if (gameOrderAdapter.getItemCount() > 0) {
                    View view = manager.findViewByPosition(0);
                    if (view != null) {
                        manager.measureChildWithMargins(view, 0, 0);
                        int itemHeight = view.getMeasuredHeight();
                        ViewGroup.LayoutParams lp = rvOrder.getLayoutParams();
                        lp.height = rvOrder.getAdapter().getItemCount() * itemHeight;
                        rvOrder.setLayoutParams(lp);
                    }
                }
            }
        });
        // The adapter is attached after the listener is registered, so the listener sees its items
        // on the next layout.
        rvOrder.setAdapter(gameOrderAdapter);
        scrollbarView.setRecyclerView(rvVipTypes);
        //隐私协议
        String v = getString(R.string.app_vip_privacy4);
        String privacyContent = getString(R.string.app_vip_privacy5, getString(R.string.app_name), v);
        SpannableString spannableString = new SpannableString(privacyContent);
        // If v is not found, indexStart is -1 and setSpan throws. The catch below then leaves the
        // text without a link instead of crashing.
        int indexStart = privacyContent.indexOf(v);
        int indexEnd = indexStart + v.length();
        try {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Opens WebActivity with code 7, the same page the link in the privacy popup
                    // opens.
                    WebActivity.launch(context, 7);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super applies the default link style first; the colour is then overridden
                    // and the underline removed.
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#351B86"));
                    ds.setUnderlineText(false);
                }
            }, privacyContent.indexOf(v), indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvPayDes.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvPayDes.setMovementMethod(LinkMovementMethod.getInstance());
        bindListeners();
    }

    private void bindListeners() {
        btnGotoPay.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        // Tier taps update the selection and button price; order taps start that game.
        vipTypeAdapter.setListener((position, config) -> onVipConfigSelected(position, config));
        gameOrderAdapter.setListener((entity, position) -> startGameFromOrder(entity, position));
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first. The iv_more check is a separate if, so it
        // does not stop the pay and back checks below.
        super.onClick(view);
        if (view.getId() == R.id.iv_more) {
            GameOrderActivity.startActivity(this);
        }
        if (view.getId() == R.id.btn_goto_pay) {
            // With the box unchecked, the popup's confirm checks it and calls checkAndStartPay.
            // Perpetual users always get the popup, even with the box checked.
            if (!cbPay.isChecked() || isPerpetual) {
                showPrivacyPopup();
            } else {
                checkAndStartPay();
            }
        } else if (view.getId() == R.id.ib_back) {
            finish();
        }
    }

    //刷新VIP信息
    private void refreshVipUi() {
        // dis becomes the tier list's top margin: -10dp in the VIP and default states, -30dp when
        // the VIP type is 2. A negative value pulls the list up over the header.
        int dis = 0;
        // Three states: an active game VIP, getGameVipType() equal to 2, and all others. Each sets
        // which header blocks show, the title and back-icon colours, and the status-bar font.
        if (UserOperationManager.get().isGameVip()) {
            VipResult vipResult = UserOperationManager.get().getVipTotal().getGameMember();
            layoutVipTimeout.setVisibility(View.VISIBLE);
            layoutUserInfo.setVisibility(View.INVISIBLE);
            layoutVipHeard.setVisibility(View.VISIBLE);
            tvVipTipHint.setVisibility(View.GONE);
            // The validity time is divided by 1000 before formatDate prints it as year.month.day;
            // isPerpetual replaces it with a fixed label.
            String validityTime = DateUtils.formatDate(vipResult.getVipValidityTime() / 1000, "yyyy.MM.dd");
            if (isPerpetual) {
                validityTime = getString(R.string.app_perpetual);
            }
            tvVipHint.setText(getString(R.string.app_dial_vip_honourable, vipResult.getCardName()));
            tvVipDate.setText(getString(R.string.app_dial_vip_timeout, validityTime));
            tvVipHint2.setText(getString(R.string.app_game_vip_jurisdiction));
            dis = (int) AppUtils.dipToPixels(-10);
            ibBack.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            tvToolbar.setTextColor(getResources().getColor(R.color.white));
            ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(false).init();
        } else if (UserOperationManager.get().getGameVipType() == 2) {
            layoutVipTimeout.setVisibility(View.VISIBLE);
            layoutUserInfo.setVisibility(View.VISIBLE);
            layoutVipHeard.setVisibility(View.INVISIBLE);
            tvVipTipHint.setVisibility(View.VISIBLE);
            ServerUserInfo info = UserOperationManager.get().getServerUserInfo();
            // When no server user info is cached, the name and avatar keep their layout defaults.
            if (info != null) {
                String name = info.getName();
                String headImage = info.getHeadImage();
                tvUserName.setText(name);
                ImageLoader.getInstance(this).loadCircleUrl(headImage, ivUserAvatar);
            }
            dis = (int) AppUtils.dipToPixels(-30);
            ibBack.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            tvToolbar.setTextColor(getResources().getColor(R.color.white));
            ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(false).init();
        } else {
            layoutVipTimeout.setVisibility(View.INVISIBLE);
            layoutUserInfo.setVisibility(View.INVISIBLE);
            layoutVipHeard.setVisibility(View.VISIBLE);
            tvVipTipHint.setVisibility(View.GONE);
            tvVipHint.setText(getString(R.string.app_open_game_vip));
            tvVipHint2.setText(getString(R.string.app_enjoy_vip));
            dis = (int) AppUtils.dipToPixels(-10);
            ibBack.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_black)));
            tvToolbar.setTextColor(getResources().getColor(R.color.color_black));
            ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).init();
        }
        // The cast needs rvVipTypes' layout params to be MarginLayoutParams, which depends on its
        // parent in the layout.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rvVipTypes.getLayoutParams();
        layoutParams.topMargin = dis;
        rvVipTypes.setLayoutParams(layoutParams);
        //设置滑动监听
        svDial.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // With VIP type 3 the header stays opaque #F0F3F8 at every scroll position; every
                // other type fades with scrolling.
                if (UserOperationManager.get().getGameVipType() != 3) {
                    // Past the threshold the header turns solid, and the icon, title and
                    // status-bar font switch to dark.
                    if (scrollY > scrollThreshold) {
                        layoutHeader.setBackgroundColor(getResources().getColor(R.color.color_bg));
                        ibBack.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_black)));
                        tvToolbar.setTextColor(getResources().getColor(R.color.color_black));
                        ImmersionBar.with(GameVipActivity.this).titleBar(toolbar).statusBarDarkFont(true).init();
                    } else {
                        // At 3x density the threshold is 60px. A scrollY of 30 gives 0.5*255 =
                        // 127, hex "7f", colour "#7fF0F3F8", about half opaque. A scrollY of 0
                        // gives "00", fully transparent.
                        int alpha = (int) ((scrollY / scrollThreshold) * 255);
                        // A negative scrollY, for example from overscroll, would give a negative
                        // alpha, so it is clamped to 0. In this branch scrollY never exceeds the
                        // threshold, so alpha stays at most 255 and the hex stays two digits.
                        if (alpha < 0) {
                            alpha = 0;
                        }
                        String alphaHex = String.format("%02x", alpha);
                        layoutHeader.setBackgroundColor(Color.parseColor("#" + alphaHex + "F0F3F8"));
                        ibBack.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                        tvToolbar.setTextColor(getResources().getColor(R.color.white));
                        ImmersionBar.with(GameVipActivity.this).titleBar(toolbar).statusBarDarkFont(false).init();
                    }
                } else {
                    layoutHeader.setBackgroundColor(Color.parseColor("#F0F3F8"));
                }
            }
        });
    }

    //档位被选中
    private void onVipConfigSelected(int position, VipConfig config) {
        // The position is stored first and the config read back from the adapter. If the adapter
        // has no config for that position, the button text is left as it was.
        vipTypeAdapter.setSelectedPosition(position);
        VipConfig config1 = vipTypeAdapter.getSelectedConfig();
        if (config1 == null) {
            return;
        }
        // "#.##" drops trailing zeros and rounds to two decimals: 30.0 shows "30", 12.5 shows
        // "12.5", 9.999 shows "10".
        DecimalFormat df = new DecimalFormat("#.##");
        btnGotoPay.setText(getString(R.string.app_pay_vip, config1.getCurrency() + df.format(config1.getCardDiscountAmount())));
    }

    //从订单列表点播放
    private void startGameFromOrder(SMGameOrderInfo entity, int position) {
        // The order row's gid, tag id, resource URL and orientation are copied into a new
        // SMGameInfo. The game id and type are recorded in UserOperationManager before
        // SMGameClient starts the game.
        SMGameInfo gameInfo = new SMGameInfo();
        gameInfo.setGid(entity.getGid());
        gameInfo.setTagId(entity.getTagId());
        gameInfo.setResourceUrl(entity.getResourceUrl());
        gameInfo.setVertical(entity.getVertical());
        UserOperationManager.get().setGameID(gameInfo.getGid());
        UserOperationManager.get().setGameType(gameInfo.getTagId());
        SMGameClient.getInstance().startGame(gameInfo, this);
    }

    @Override
    protected PayPresenter2 createPresenter() {
        return new PayPresenter2(this);
    }

    //显示支付方式选择框
    protected void showPayMethodDialog() {
        // The dialog is built once, with the Dukpay and PayPal options hidden. The listener below
        // is set again on every show.
        if (payDialog == null) {
            payDialog = new PayDialog(this);
            payDialog.setDukpayVisible(false);
            payDialog.setPaypalVisible(false);
        }
        payDialog.show();
        payDialog.showPaySelection();
        payDialog.setListener(new PayDialog.PayListener() {
            @Override
            public void payWX() {
                // If WeChat is not installed, the pay dialog closes and a one-button tip with no
                // listener explains why; no order is created.
                if (!AppInstallUtils.isWxInstalled(context)) {
                    if (payDialog != null && payDialog.isShowing()) {
                        payDialog.dismiss();
                    }
                    if (anonymousDialog == null) {
                        anonymousDialog = new TipDialog(GameVipActivity.this);
                    }
                    anonymousDialog.show();
                    anonymousDialog.setTip(getString(R.string.string_uninstalled_wx));
                    anonymousDialog.showSingleButton(getString(R.string.string_good));
                    anonymousDialog.setListener(null);
                } else {
                    payDialog.showOrderCreating();
                    // This must be set before the order request so WxPayReceiver accepts the later
                    // broadcast.
                    wxPayInProgress = true;
                    createVipOrder(PayMethod.WXPAY.getValue());
                }
            }

            @Override
            public void payDuk() {
            }

            @Override
            public void payPal() {
            }

            @Override
            public void payALi() {
                // The Alipay path never touches wxPayInProgress; its result comes back through
                // PayTask and payHandler, not the broadcast.
                if (!AppInstallUtils.isAliPayInstalled(context)) {
                    if (payDialog != null && payDialog.isShowing()) {
                        payDialog.dismiss();
                    }
                    if (anonymousDialog == null) {
                        anonymousDialog = new TipDialog(GameVipActivity.this);
                    }
                    anonymousDialog.show();
                    anonymousDialog.setTip(getString(R.string.string_uninstalled_ali));
                    anonymousDialog.showSingleButton(getString(R.string.string_good));
                    anonymousDialog.setListener(null);
                    return;
                }
                payDialog.showOrderCreating();
                createVipOrder(PayMethod.ALIPAY.getValue());
            }
        });
    }

    //创建游戏Vip订单
    protected void createVipOrder(int payMethod) {
        // Returns silently if no tier is selected; checkAndStartPay already toasts in that case.
        // The presenter answers through the order callbacks below, and the order response sets
        // outTradeNo.
        VipConfig config = vipTypeAdapter.getSelectedConfig();
        if (config == null) {
            return;
        }
        PayClassOrderRequest request = new PayClassOrderRequest();
        request.setPayMethod(payMethod);
        request.setPayType(PayType.WATCH_GAME_MEMBER.getValue());
        DeviceAdapterData bean = UserOperationManager.get().getDeviceAdapterData();
        request.setDevicePlan(bean.getDevicePlan());
        request.setNumber(bean.getNumber());
        request.setId(config.getId());
        request.setMacAddress(UserOperationManager.get().getMac());
        presenter.addOrder(request);
    }

    //检查是否满足支付条件
    private void checkAndStartPay() {
        // The retry counter is reset before any check, so every tap starts a fresh polling budget.
        pollCount = 0;
        // Checks run in order: selected tier, then network, then the anonymous-user prompt; each
        // failure stops before the payment dialog.
        VipConfig config = vipTypeAdapter.getSelectedConfig();
        if (config == null) {
            showToast(getString(R.string.app_get_vip_fail));
            return;
        }
        if (!NetworkUtils.isNetworkConnected(context)) {
            showToast(getString(R.string.string_connect_net));
            return;
        }
        if (UserOperationManager.get().isAnonymous()) {
            if (anonymousDialog == null) {
                anonymousDialog = new TipDialog(this);
            }
            anonymousDialog.show();
            anonymousDialog.setTip(getString(R.string.string_anonymity_user_tip));
            anonymousDialog.showTwoButtons(getString(R.string.string_go_to_login), getString(R.string.string_withhold));
            anonymousDialog.setListener(new TipDialog.TipDialogListener() {
                @Override
                public void confirm() {
                    // Confirming clears the device, sync and account state, disconnects the watch,
                    // and only then opens login, so the login screen starts from an empty account.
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
        } else {
            //申请支付
            showPayMethodDialog();
        }
    }

    //显示隐私协议弹框
    private void showPrivacyPopup() {
        // The popup is built once. Its confirm checks the box and calls checkAndStartPay directly,
        // not onClick, so perpetual users are not sent back into this popup.
        if (privacyPopup == null) {
            privacyPopup = new VipDialog2(context).build();
            privacyPopup.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cbPay.setChecked(true);
                    checkAndStartPay();
                }
            });
            privacyPopup.applyTheme();
        }
        if (isPerpetual) {
            privacyPopup.showLifelongGame();
        } else if (vipTypeAdapter.getSelectedConfig() == null) {
            showToast(getString(R.string.app_get_vip_fail));
            return;
        } else {
            // Uses the same link-span approach as the agreement text, with a different colour and
            // a sentence that includes the selected card name.
            String v = getString(R.string.app_vip_privacy4);
            String privacyContent = getString(R.string.app_dial_vip_open_hint, v, vipTypeAdapter.getSelectedConfig().getCardName());
            SpannableString spannableString = new SpannableString(privacyContent);
            int indexStart = privacyContent.indexOf(v);
            int indexEnd = indexStart + v.length();
            try {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        WebActivity.launch(context, 7);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#7852E1"));
                        ds.setUnderlineText(false);
                    }
                }, privacyContent.indexOf(v), indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            privacyPopup.showContent(v, spannableString);
        }
        privacyPopup.show();
    }

    //显示权益介绍弹框
    private void showJurisdictionDialog() {
        // A new dialog is built on every call. Its close button also opens dial details when
        // DialMarketActivity.selectedWatchFace holds a watch face.
        jurisdictionDialog = new VipMedalDialog(GameVipActivity.this).build();
        jurisdictionDialog.setTitle(getString(R.string.app_game_vip));
        jurisdictionDialog.setDes(getString(R.string.app_game_vip_jurisdiction));
        jurisdictionDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_close) {
                    jurisdictionDialog.dismiss();
                    WatchFaceData data = DialMarketActivity.selectedWatchFace;
                    if (data != null) {
                        AppRouter.getInstance().startDialDetailsActivity(context, data);
                    }
                }
            }
        });
        jurisdictionDialog.show();
    }

    //显示支付完成的弹框
    private void showPayCompletedDialog() {
        // Shown 2 s after resuming when no WeChat broadcast has arrived. It cannot be dismissed by
        // back or outside taps, so the user must choose a button.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        VipTipDialog vipTipDialog = new VipTipDialog(GameVipActivity.this);
        vipTipDialog.show();
        vipTipDialog.setCancelable(false);
        vipTipDialog.setTip(getString(R.string.app_pay_completed_tip));
        vipTipDialog.showTwoButtons(getString(R.string.app_pay_completed), getString(R.string.app_pay_cancel));
        vipTipDialog.setButtonStyle(R.drawable.shape_login_btn_bg, R.color.st_course_start);
        vipTipDialog.setListener(new VipTipDialog.VipTipDialogListener() {
            @Override
            public void confirm() {
                // Confirm asks the server for the state of outTradeNo with syncPlayState,
                // rebuilding the presenter if it is null. With no order number it only closes the
                // pay dialog.
                if (outTradeNo != null) {
                    if (presenter == null) {
                        presenter = createPresenter();
                    }
                    presenter.syncPlayState(outTradeNo);
                } else if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 微信支付尚未回调时，延迟弹出支付结果确认框
        if (waitingWxResult) {
            // Message 6 fires after 2 s. If the broadcast arrives first, waitingWxResult is
            // cleared and the message does nothing.
            payHandler.sendEmptyMessageDelayed(6, 2000);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_vip;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        //查询用户VIP状态
        DeviceAdapterData bean = UserOperationManager.get().getDeviceAdapterData();
        // All three queries are sent here, and their results arrive in the onResponse callbacks
        // below. The receiver is registered once here and unregistered in onDestroy.
        presenter.queryVip(bean.getNumber(), bean.getDevicePlan());
        //查询档位列表
        presenter.queryVipConfig(3);
        //查询最新游戏订单，用于控制订单列表展示
        presenter.queryGameOrder(1, 3);
        //注册微信支付广播
        registerWxPayReceiver();
        tvPayDes2.setText(getString(R.string.string_menbership_hint, getString(R.string.app_name)));
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public void onResponseVipData(VipTotal data) {
        // The totals are cached before refreshVipUi runs, because refreshVipUi reads getVipTotal()
        // from this cache. They are also saved as JSON under "vip_total", and a "vip_result" event
        // is posted for other listeners.
        UserOperationManager.get().setVipTotal(data);
        SPUtils.putUserValue(context, "vip_total", new Gson().toJson(data));
        EventBus.getDefault().post(new ReceivedDataEvent("vip_result"));
        // refreshVipUi runs after the flag below is set, so the date text on this pass uses the
        // isPerpetual value from this response. isPerpetual is only ever set to true in this class and
        // is never cleared.
        if (data != null) {
            VipResult vipResult = data.getAppMember();
            if (vipResult != null) {
                if ("ll".equals(vipResult.getValidTimeUnit())) {
                    isPerpetual = true;
                }
            }
            vipResult = data.getGameMember();
            if (vipResult != null) {
                if ("ll".equals(vipResult.getValidTimeUnit())) {
                    isPerpetual = true;
                }
            }
        }
        refreshVipUi();
    }

    @Override
    public void onResponseVipFail() {

    }

    @Override
    public void onResponseVipConfigData(List<VipConfig> data) {
        // The last tier is selected by default. The reverse scan then picks the highest-index tier
        // flagged as selected: with 4 tiers flagged at indexes 1 and 2, index 2 wins.
        if (data.size() > 0) {
            vipTypeAdapter.setConfigs(data);
            VipConfig config1 = data.get(data.size() - 1);
            btnGotoPay.setText(getString(R.string.app_pay_vip, config1.getCurrency() + config1.getCardDiscountAmount()));
            vipTypeAdapter.setSelectedPosition(data.size() - 1);
            //选中标记为已选的档位
            for (int i = data.size() - 1; i >= 0; i--) {
                VipConfig config = data.get(i);
                if (config.isSelected()) {
                    vipTypeAdapter.setSelectedPosition(i);
                    btnGotoPay.setText(getString(R.string.app_pay_vip, config.getCurrency() + config.getCardDiscountAmount()));
                    break;
                }
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvVipTypes.getLayoutManager();
            // calculateSpeedPerPixel returns milliseconds per pixel, so scrolling 500px takes
            // about 400ms to bring the chosen tier into view.
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(this) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return 0.8f;
                }
            };
            linearSmoothScroller.setTargetPosition(vipTypeAdapter.getSelectedPosition());
            layoutManager.startSmoothScroll(linearSmoothScroller);
        }
    }

    @Override
    public void onResponseVipConfigFail() {

    }

    @Override
    public void onResponseOrderDataFail(int value) {

    }

    @Override
    public void onResponseVipOrderData(VipOrderResult data) {
        // Stores the order number for the later state query, then runs PayTask.payV2 on a new
        // thread because the Alipay call blocks until the payment ends. The result map is handed
        // to payHandler under SDK_PAY_FLAG.
        hideLoading();
        outTradeNo = data.getOutTradeNo();
        String orderInfo = data.getOrderInfo();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(GameVipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onResponseVipOrderFail() {
        // On a failed order request the pay dialog closes and a failure toast shows; no state
        // polling starts.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        showFailToast(getString(R.string.app_pay_vip_fail));
    }

    @Override
    public void onResponseVipOrderWxData(VipOrderResult data) {
        // WeChat installation is checked again through the SDK with the appid from the server. If
        // it is missing, only a toast shows and the pay dialog stays open.
        IWXAPI api = WXAPIFactory.createWXAPI(this, data.getAppid());
        if (!api.isWXAppInstalled()) {
            AppUtils.showToast(getString(R.string.string_uninstalled_wx1));
            return;
        }
        outTradeNo = data.getOutTradeNo();
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = data.getWxpackage();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        // The app is registered with the appid before sendReq. PayReq is filled field by field
        // from the server's signed order data.
        api.registerApp(data.getAppid());
        api.sendReq(request);
        // Set after the request is sent, so returning to this screen in onResume schedules the
        // fallback confirmation dialog.
        waitingWxResult = true;
    }

    @Override
    public void onResponseVipOrderWxFail() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        showFailToast(getString(R.string.app_pay_vip_fail));
    }

    @Override
    public void onResponseVipOrderPPData(VipOrderResult data) {

    }

    @Override
    public void onResponseVipOrderPPFail() {

    }

    @Override
    public void onResponsePayStateData(PayState data) {
        // Only "SUCCESS" ends the flow: it shows the rights dialog, queries VIP again so
        // onResponseVipData refreshes the UI, and closes the pay dialog. Any other status goes to
        // the retry path.
        if ("SUCCESS".equals(data.getStatus())) {
            showJurisdictionDialog();
            DeviceAdapterData bean = UserOperationManager.get().getDeviceAdapterData();
            presenter.queryVip(bean.getNumber(), bean.getDevicePlan());
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
        } else {
            retryPayStateQuery();
        }
    }

    @Override
    public void onResponsePayStateFail() {
        // A failed state request counts against the same retry budget as a non-success status.
        retryPayStateQuery();
    }

    @Override
    public void onResponseOrderData(int value, VipOrderResult data) {

    }

    @Override
    public void onResponseSMGameOrder(SMGameOrder data) {
        List<SMGameOrderInfo> infos = data.getList();
        // An empty list shows the empty hint instead of the order list; the adapter gets the list
        // in both cases.
        if (infos.size() > 0) {
            tvListEmpty.setVisibility(View.GONE);
            rvOrder.setVisibility(View.VISIBLE);
        } else {
            tvListEmpty.setVisibility(View.VISIBLE);
            rvOrder.setVisibility(View.GONE);
        }
        gameOrderAdapter.setDatas(infos);
    }

    @Override
    public void onResponseSMGameOrderFail() {
        // On a failed order query the empty hint shows, just as for an empty list.
        tvListEmpty.setVisibility(View.VISIBLE);
        rvOrder.setVisibility(View.GONE);
    }

    @Override
    public void onResponseTicketData(TicketResult data) {

    }

    @Override
    public void onResponseTicketFail() {

    }

    @Override
    public void onResponseDialfacePagerSuccess(DialBean data) {

    }

    @Override
    public void onResponseDialfacePagerFail() {

    }

    /*---------------------微信支付结果处理-----------------------*/

    private void registerWxPayReceiver() {
        // The action string must match the one the WeChat result sender broadcasts.
        // LocalBroadcastManager keeps this within the app process.
        wxPayReceiver = new WxPayReceiver();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ACTION_WECHAT_PAY_BY_WX");
        localBroadcastManager.registerReceiver(wxPayReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending message 6, Alipay results and 5 s retry runnables, so none of them
        // touch views after destroy.
        payHandler.removeCallbacksAndMessages(null);
        if (wxPayReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxPayReceiver);
        }
        super.onDestroy();
    }

    /**
     * Inner class, so it reads and writes the activity's payment flags and dialog directly.
     */
    private class WxPayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("BROADCAST_ACTION_WECHAT_PAY_BY_WX".equals(intent.getAction())) {
                // Cleared before the in-progress check, so any matching broadcast cancels the
                // onResume fallback dialog, even one that is ignored.
                waitingWxResult = false;
                if (!wxPayInProgress) {
                    return;
                }
                wxPayInProgress = false;
                int errCode = intent.getExtras().getInt("errCode");
                // 0 is handled as success, -1 as failure, -2 as cancel, and any other code as
                // failure. Each handler is posted to payHandler, so the UI work runs on its
                // thread.
                switch (errCode) {
                    case 0:
                        payHandler.post(() -> showPaySuccess());
                        break;
                    case -1:
                        payHandler.post(() -> showPayFailed());
                        break;
                    case -2:
                        payHandler.post(() -> showPayCancelled());
                        break;
                    default:
                        payHandler.post(() -> showPayFailed());
                        break;
                }
                wxResultReceived = true;
            }
        }

        private void showPaySuccess() {
            // The dialog switches to its progress state with a "paying" hint while the server is
            // asked whether the order is paid.
            if (payDialog != null) {
                payDialog.showOrderCreating();
                payDialog.setHint(getString(R.string.string_paying));
            }
            if (outTradeNo != null) {
                if (presenter == null) {
                    presenter = createPresenter();
                }
                presenter.syncPlayStateNew(outTradeNo, PayType.WATCH_GAME_MEMBER.getValue());
            } else if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
        }

        private void showPayFailed() {
            showFailToast(getString(R.string.string_pay_fail));
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
        }

        private void showPayCancelled() {
            showFailToast(getString(R.string.string_pay_cancel));
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
        }
    }

    /**
     * Message code for Alipay results posted from the payment thread; it is separate from code 6
     * for the WeChat fallback.
     */
    private static final int SDK_PAY_FLAG = 233;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    // Only the status "9000" counts as success. Any other value, including a
                    // missing one, shows the failure toast and closes the dialog.
                    String resultStatus = resultMap.get("resultStatus");
                    Logger.logInfo(logTag, "resultStatus = " + resultStatus);
                    if ("9000".equals(resultStatus)) {
                        if (payDialog != null) {
                            payDialog.showOrderCreating();
                            payDialog.setHint(getString(R.string.string_paying));
                        }
                        if (outTradeNo != null) {
                            if (presenter == null) {
                                presenter = createPresenter();
                            }
                            presenter.syncPlayStateNew(outTradeNo, PayType.WATCH_GAME_MEMBER.getValue());
                        } else if (payDialog != null && payDialog.isShowing()) {
                            payDialog.dismiss();
                        }
                    } else {
                        showFailToast(getString(R.string.string_pay_fail));
                        if (payDialog != null && payDialog.isShowing()) {
                            payDialog.dismiss();
                        }
                    }
                    break;
                }
                case 6: {
                    // Acts only if no WeChat broadcast has arrived since onResume scheduled it,
                    // and clears the flag so the dialog shows at most once per wait.
                    if (waitingWxResult) {
                        waitingWxResult = false;
                        showPayCompletedDialog();
                    }
                    break;
                }
            }
        }
    };

    private void retryPayStateQuery() {
        // With a limit of 7: responses 1 to 6 each schedule a new query 5 s later, and the 7th
        // stops. After the first query that makes 6 retries, about 30 s of waiting, before the
        // failure toast.
        pollCount++;
        int maxPolls = 7;
        if (pollCount < maxPolls) {
            // 5秒后再尝试
            payHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // outTradeNo is checked again when the delayed query runs; without an order
                    // number the dialog just closes.
                    if (outTradeNo != null) {
                        presenter.syncPlayStateNew(outTradeNo, PayType.WATCH_GAME_MEMBER.getValue());
                    } else if (payDialog != null && payDialog.isShowing()) {
                        payDialog.dismiss();
                    }
                }
            }, 5000);
        } else {
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
            showFailToast(getString(R.string.app_pay_vip_fail));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 with RESULT_OK starts a state query for outTradeNo with pay type 4
        // instead of WATCH_GAME_MEMBER's value. Any other result code shows the failure toast and
        // closes the dialog.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                Logger.logInfo(logTag, "approval");
                if (payDialog != null) {
                    payDialog.showOrderCreating();
                    payDialog.setHint(getString(R.string.string_paying));
                }
                if (outTradeNo != null) {
                    presenter.syncPlayStateNew(outTradeNo, 4);
                } else if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
            } else {
                showToast(getString(R.string.string_pay_fail));
                if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
            }
        }
    }

}
