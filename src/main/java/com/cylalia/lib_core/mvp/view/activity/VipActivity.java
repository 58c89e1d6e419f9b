/*
 * Shows the membership screen: it reads the signed-in user and cached app config, asks the
 * presenter for the user's membership state and the list of plans for sale, and lets the user buy
 * the selected plan through Alipay or WeChat Pay. The presenter answers through the VipPayView
 * callbacks, which switch between the active, expired and non-member layouts and fill the plan
 * grid. A purchase creates a server order, hands it to the payment app, then polls the server's
 * pay state by outTradeNo, retrying every five seconds up to a limit. Payment results reach the UI
 * thread through payHandler: Alipay's as a message sent from a worker thread, WeChat's as a local
 * broadcast or, if none arrives, as a check when the screen resumes.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.VipBenefitsAdapter;
import com.cylalia.lib_core.adapter.VipTypeAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.bean.pay.SMGameOrder;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.TicketResult;
import com.cylalia.lib_core.http.bean.VipConfig;
import com.cylalia.lib_core.http.bean.VipOfferTime;
import com.cylalia.lib_core.http.bean.VipOrderRequest;
import com.cylalia.lib_core.http.bean.VipOrderResult;
import com.cylalia.lib_core.http.bean.VipResult;
import com.cylalia.lib_core.http.bean.VipTotal;
import com.cylalia.lib_core.mvp.presenter.PayPresenter2;
import com.cylalia.lib_core.tool.AppInstallUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.PayDialog;
import com.cylalia.lib_core.widgets.PrivacyDialog;
import com.cylalia.lib_core.widgets.TipDialog;
import com.cylalia.lib_core.widgets.VipMedalDialog;
import com.cylalia.lib_core.widgets.VipTipDialog;

import app.contract.RequestView;
import app.contract.VipPayView;

import app.mvp.ActivityStack;

import app.device.WearBleManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

/**
 * Membership purchase screen that also acts as the VipPayView for PayPresenter2, so every
 * presenter answer about membership, plans, orders and pay state lands in the callbacks below.
 */
public class VipActivity extends BaseBluetoothDataActivity<RequestView> implements VipPayView {
    protected String tag = VipActivity.class.getSimpleName();

    private ScrollView scrollView;

    private RelativeLayout headLayout;
    private ImageButton backButton;
    private ImageButton backButton2;
    private Button vipButton2;

    private RelativeLayout vipLayout;
    private ImageView avatarView;
    private TextView vipNameView;
    private TextView userNameView;
    private TextView vipDateView;
    private PrivacyDialog selectPopup;
    private VipMedalDialog vipHintPopup;

    private RelativeLayout vipEndLayout;
    private ImageView endAvatarView;
    private TextView endVipNameView;
    private TextView endUserNameView;
    private TextView endDateView;

    private RelativeLayout notVipLayout;
    private TextView notVipNameView;

    private LinearLayout configLayout;
    private RecyclerView vipRecyclerView;

    private VipTypeAdapter vipTypeAdapter;

    /**
     * Raw list holding VipConfig items, sorted by their sort value; the same list object is handed
     * to VipTypeAdapter, so it is always cleared and refilled in place rather than replaced.
     */
    protected List vipConfigs;
    /**
     * Index into vipConfigs of the plan the user tapped; createAliOrder and createWxOrder read it,
     * and checkBeforePay checks it is within the list first.
     */
    protected int selectedIndex = 0;

    private LinearLayout autoRenewLayout2;
    private Button payButton;
    private CheckBox agreeCheckBox;
    private TextView payDescView;
    private TextView payDescView2;
    private LinearLayout autoRenewLayout;

    private ViewPager benefitsPager;
    private CircleIndicator pageIndicator;

    private List benefitIcons;
    private VipBenefitsAdapter benefitsAdapter;

    private RelativeLayout rightLayout1;
    private RelativeLayout rightLayout2;
    private RelativeLayout rightLayout3;
    private RelativeLayout rightLayout4;
    private RelativeLayout rightLayout5;

    protected PayDialog payTypeDialog;

    /**
     * Order number of the payment in progress, set when the server returns an Alipay or WeChat
     * order and used by every pay-state query; while it is null, a success result just closes the
     * pay dialog.
     */
    protected String outTradeNo;
    /**
     * Counts pay-state queries that did not report success for the current order; reset to 0
     * whenever a new order arrives.
     */
    protected int queryRetryCount = 0;

    private TipDialog tipDialog;

    /**
     * Scroll distance past which the compact header appears; for example 156 dp on a 3x-density
     * screen is 468 px.
     */
    private float headShowOffset = AppUtils.dipToPixels(156);
    private float buttonShowOffset = AppUtils.dipToPixels(386);

    /**
     * Set when the user picks WeChat and cleared by the first WeChat result broadcast, so a result
     * is acted on at most once per attempt.
     */
    private boolean wxPayPending;
    /**
     * True from the moment the WeChat pay request is sent until a result broadcast or the resume
     * check clears it; onResume uses it to decide whether to check for an unreported result.
     */
    private boolean wxPayStarted = false;
    private boolean wxPayFinished = false;

    private WxPayResultReceiver wxPayReceiver;

    /**
     * Opens this screen through AppRouter rather than building the Intent here.
     */
    public static void startActivity(Context context) {
        AppRouter.getInstance().startVipActivity(context);
    }

    @Override
    protected void initData2() {
        // Binds every view this activity uses; the scroll listener and click handlers set up here
        // depend on these fields being non-null.
        scrollView = findViewById(R.id.sv_info);

        headLayout = findViewById(R.id.rl_head);
        backButton = findViewById(R.id.ib_back);
        backButton2 = findViewById(R.id.ib_back2);
        vipButton2 = findViewById(R.id.btn_vip2);

        vipLayout = findViewById(R.id.rl_is_vip);
        avatarView = findViewById(R.id.mine_icon);
        vipNameView = findViewById(R.id.tv_vip_name);
        userNameView = findViewById(R.id.tv_user_name);
        vipDateView = findViewById(R.id.tv_date);

        vipEndLayout = findViewById(R.id.rl_vip_end);
        endAvatarView = findViewById(R.id.mine_icon3);
        endVipNameView = findViewById(R.id.tv_vip_name3);
        endUserNameView = findViewById(R.id.tv_user_name3);
        endDateView = findViewById(R.id.tv_date3);

        notVipLayout = findViewById(R.id.rl_not_vip);
        notVipNameView = findViewById(R.id.tv_vip_name2);
        vipRecyclerView = findViewById(R.id.rcy_vip);
        autoRenewLayout2 = findViewById(R.id.ll_auto2);
        payButton = findViewById(R.id.btn_vip);
        agreeCheckBox = findViewById(R.id.cb_pay);
        payDescView = findViewById(R.id.tv_pay_des);
        payDescView2 = findViewById(R.id.tv_pay_des2);
        configLayout = findViewById(R.id.ll_config);
        autoRenewLayout = findViewById(R.id.ll_auto);

        benefitsPager = findViewById(R.id.vp_vip);
        pageIndicator = findViewById(R.id.indicator);

        rightLayout1 = findViewById(R.id.rl_right1);
        rightLayout2 = findViewById(R.id.rl_right2);
        rightLayout3 = findViewById(R.id.rl_right3);
        rightLayout4 = findViewById(R.id.rl_right4);
        rightLayout5 = findViewById(R.id.rl_right5);

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Shows the sticky header once the page scrolls past headShowOffset and hides it
                // again above it; the comparison is strict, so a scrollY exactly at the offset
                // keeps it hidden.
                if (scrollY > headShowOffset) {
                    // Checking the current visibility first skips a setVisibility call on every
                    // scroll event where nothing changes.
                    if (headLayout.getVisibility() == View.INVISIBLE)
                        headLayout.setVisibility(View.VISIBLE);
                } else {
                    if (headLayout.getVisibility() == View.VISIBLE)
                        headLayout.setVisibility(View.INVISIBLE);
                }
                // The second pay button follows the same rule with the larger offset, so it
                // appears only after the main pay button has scrolled away.
                if (scrollY > buttonShowOffset) {
                    if (vipButton2.getVisibility() == View.INVISIBLE) vipButton2.setVisibility(View.VISIBLE);
                } else {
                    if (vipButton2.getVisibility() == View.VISIBLE) vipButton2.setVisibility(View.INVISIBLE);
                }
            }
        });

        // All these views go through this activity's onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        backButton2.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        vipButton2.setOnClickListener(this);
        rightLayout1.setOnClickListener(this);
        rightLayout2.setOnClickListener(this);
        rightLayout3.setOnClickListener(this);
        rightLayout4.setOnClickListener(this);
        rightLayout5.setOnClickListener(this);
    }

    @Override
    public boolean isImmersionEnabled() {
        // Immersive mode is on and the base toolbar hidden because the layout supplies its own
        // header and back buttons.
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected RequestView createPresenter() {
        // The presenter is typed as RequestView, so every server request goes through
        // PayPresenter2 and comes back through the VipPayView callbacks.
        return new PayPresenter2(this);
    }

    /**
     * Non-member layout: hides both member cards, shows the plan grid and hides the auto-renew
     * notice.
     */
    private void showNotVipState(){
        vipLayout.setVisibility(View.INVISIBLE);
        vipEndLayout.setVisibility(View.INVISIBLE);
        notVipLayout.setVisibility(View.VISIBLE);

        configLayout.setVisibility(View.VISIBLE);
        autoRenewLayout.setVisibility(View.GONE);
    }

    /**
     * Schedules another pay-state query five seconds later while fewer than seven attempts have
     * failed. Starting from 0 after a new order, the first six non-success answers give counts 1
     * to 6 and each schedules a retry; the seventh makes the count 7, which closes the dialog and
     * shows the failure toast, so polling stops after about thirty seconds of retries.
     */
    protected void retryPayStateQuery() {
        queryRetryCount += 1;

        if (queryRetryCount < 7) {
            payHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // outTradeNo is read when the delayed task runs, not when it is scheduled, so
                    // a newer order placed meanwhile is the one queried.
                    if(outTradeNo != null) {
                        presenter.syncPlayState(outTradeNo);
                    } else {
                        if(payTypeDialog!=null&&payTypeDialog.isShowing())
                            payTypeDialog.dismiss();
                    }
                }
            }, 5 * 1000);
        } else {
            if(payTypeDialog!=null&&payTypeDialog.isShowing())
                payTypeDialog.dismiss();

            showFailToast(getString(R.string.app_pay_vip_fail));
        }
    }

    /**
     * The dialog is built once and reused, with the PayPal and Dukpay options hidden, so only
     * WeChat and Alipay can be chosen; the listener is set again on each show.
     */
    protected void showPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayDialog(this);
            payTypeDialog.setPaypalVisible(false);
            payTypeDialog.setDukpayVisible(false);
        }

        payTypeDialog.show();
        payTypeDialog.showPaySelection();
        payTypeDialog.setListener(new PayDialog.PayListener() {
            @Override
            public void payPal() {
            }

            @Override
            public void payDuk() {
            }

            // WeChat path: if the app is missing, closes the pay dialog and shows a one-button
            // tip; otherwise switches the dialog to its order-creating state, marks a WeChat
            // result as expected and asks the server for an order.
            @Override
            public void payWX() {
                // The app check runs before any order is created, so no server order exists for a
                // payment that could not start.
                if (!AppInstallUtils.isWeChatInstalled(context)) {
                    if(payTypeDialog!=null&&payTypeDialog.isShowing())
                        payTypeDialog.dismiss();

                    if (tipDialog == null) tipDialog = new TipDialog(VipActivity.this);
                    tipDialog.show();
                    tipDialog.setTip(getString(R.string.string_uninstalled_wx));
                    tipDialog.showSingleButton(getString(R.string.string_good));
                    tipDialog.setListener(null);
                }else {
                    payTypeDialog.showOrderCreating();
                    // Must be set before the order request so that the result broadcast, which
                    // arrives later, is accepted by WxPayResultReceiver.
                    wxPayPending = true;
                    createWxOrder();
                }
            }

            // Alipay path: same install check and tip as WeChat, then creates an Alipay order; the
            // answer arrives in onResponseVipOrderData.
            @Override
            public void payALi() {
                if (!AppInstallUtils.isAliPayInstalled(context)) {
                    if(payTypeDialog!=null&&payTypeDialog.isShowing())
                        payTypeDialog.dismiss();

                    if (tipDialog == null) tipDialog = new TipDialog(VipActivity.this);
                    tipDialog.show();
                    tipDialog.setTip(getString(R.string.string_uninstalled_ali));
                    tipDialog.showSingleButton(getString(R.string.string_good));
                    tipDialog.setListener(null);
                }else {
                    payTypeDialog.showOrderCreating();
                    createAliOrder();
                }
            }
        });
    }

    /**
     * Builds a new medal dialog on each call; only a tap on the close icon dismisses it, and other
     * clicks routed to the listener are ignored.
     */
    protected void showVipHintPopup() {
        vipHintPopup = new VipMedalDialog(this).build();
        vipHintPopup.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId() == R.id.iv_close){
                    vipHintPopup.dismiss();
                }
            }
        });
        vipHintPopup.show();
    }

    /**
     * Agreement prompt shown when the user taps pay without ticking the checkbox; accepting it
     * ticks the box and goes straight on to checkBeforePay, so the user does not have to tap pay
     * again.
     */
    private void showSelectPopup() {
        if (selectPopup == null) {
            selectPopup = new PrivacyDialog(this);
            selectPopup = selectPopup.build();
            selectPopup.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = v.getId();
                    if (i == R.id.tv_pos) {
                        agreeCheckBox.setChecked(true);
                        checkBeforePay();
                    }
                }
            });
        }
        selectPopup.show();
    }

    @Override
    public void onBackPressed() {
        // When MainActivity is already in the activity stack, closing this screen returns to it;
        // otherwise the main screen is started, so back never leaves the user without a home
        // screen.
        if (ActivityStack.getInstance().getActivity(MainActivity.class) != null) {
            finish();
        } else {
            MainBaseActivity.start(context);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this method then routes by view id.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.ib_back||  i == R.id.ib_back2) {
            onBackPressed();
        } else if (i == R.id.btn_vip||  i == R.id.btn_vip2) {
            // Both pay buttons share the same gate: payment proceeds only once the agreement
            // checkbox is ticked, otherwise the agreement dialog asks first.
            if (agreeCheckBox.isChecked()) {
                checkBeforePay();
            } else {
                showSelectPopup();
            }
        } else if (i == R.id.rl_right1 || i == R.id.rl_right2
                || i == R.id.rl_right3 || i == R.id.rl_right4 || i == R.id.rl_right5) {
        } else if (i == R.id.rl_is_vip) {
            // Tapping the active-member card shows the medal popup.
            showVipHintPopup();
        }
    }

    /**
     * Runs the checks that must pass before the pay-type dialog opens, in order: a plan must be
     * loaded and selected, the network must be up, and the user must not be anonymous. Each
     * failure shows its own toast or tip, and only when all pass does showPayDialog run.
     */
    private void checkBeforePay() {
        if (vipConfigs != null && selectedIndex < vipConfigs.size()) {

            if (NetworkUtils.isNetworkConnected(context)) {
                // Anonymous users cannot buy; the tip offers to log in, and cancel does nothing.
                if (UserOperationManager.get().isAnonymous()) {
                    if (tipDialog == null) tipDialog = new TipDialog(VipActivity.this);

                    tipDialog.show();
                    tipDialog.setTip(getString(R.string.string_anonymity_user_tip));
                    tipDialog.showTwoButtons(getString(R.string.string_go_to_login), getString(R.string.string_withhold));
                    tipDialog.setListener(new TipDialog.TipDialogListener() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void confirm() {
                            // Logging in from here first clears device adapter data, the weekly
                            // health flag, account data and user info and disconnects the
                            // wearable, so the login screen starts from a blank local state.
                            UserOperationManager.get().resetDeviceAdapterData();
                            HealthSyncManager.getInstance().resetWeekFlag();
                            UserOperationManager.get().clearAccountData();
                            UserOperationManager.get().resetUserInfo();
                            WearBleManager.getInstance().disconnectDevice();

                            LoginActivity.start(context);
                        }
                    });
                } else {
                    showPayDialog();
                }
            } else {
                showToast(getString(R.string.string_connect_net));
            }
        } else {
            showToast(getString(R.string.app_get_vip_fail));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        // A missing user or an empty name or avatar falls back to the default nickname and icon,
        // on both the active and the expired card.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getName())) {
            userNameView.setText(getString(R.string.string_nickname));
            endUserNameView.setText(getString(R.string.string_nickname));
        } else {
            userNameView.setText(userInfo.getName());
            endUserNameView.setText(userInfo.getName());
        }
        if (userInfo == null || TextUtils.isEmpty(userInfo.getHeadImage())) {
            avatarView.setImageResource(R.mipmap.ic_user_icon_default);
            endAvatarView.setImageResource(R.mipmap.ic_user_icon_default);
        } else {
            ImageLoader.getInstance(context).loadCircleUrl(userInfo.getHeadImage(), avatarView);
            ImageLoader.getInstance(context).loadCircleUrl(userInfo.getHeadImage(), endAvatarView);
        }
        notVipNameView.setText(getString(R.string.app_vip_title2, getString(R.string.app_name)));
        vipNameView.setText(getString(R.string.app_vip_title3, getString(R.string.app_name)));
        endVipNameView.setText(getString(R.string.app_vip_title3, getString(R.string.app_name)));

        String pp = getString(R.string.app_vip_privacy);
        // The agreement text is the lead-in followed by the policy title in corner brackets; the
        // clickable span covers the first place the title text occurs in that string, from its
        // start to start plus its length.
        String r = getString(R.string.app_agree_des1) + "《" + pp + "》";
        SpannableString spannableString = new SpannableString(r);
        int end = r.indexOf(pp) + pp.length();
        try {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Tapping the policy title opens WebActivity with the value 7.
                    WebActivity.launch(context, 7);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link keeps its colour but drops the underline that ClickableSpan would
                    // otherwise draw.
                    ds.setColor(context.getResources().getColor(R.color.cl_login_privacy));
                    ds.setUnderlineText(false);
                }

            }, r.indexOf(pp), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        payDescView.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
        payDescView.setMovementMethod(LinkMovementMethod.getInstance());
        payDescView2.setText(getString(R.string.string_menbership_hint, getString(R.string.app_name)));

        vipConfigs = new ArrayList<VipConfig>();
        // Plans are laid out three per row.
        vipRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        vipTypeAdapter = new VipTypeAdapter(context, vipConfigs);


        AppConfigData appConfigData = UserOperationManager.get().getAppConfigData();
        if (appConfigData != null) {
            Logger.logInfo("hq", appConfigData.toString());
            // The offer config is a JSON string inside the app config; when present and parsed,
            // the adapter shows the time-limited offer while the current time in epoch seconds is
            // at or before the offer's end time. Both values are compared directly, so the end
            // time must be in the same unit.
            String activity = appConfigData.getMemberTwoForOne();
            if(activity != null) {
                VipOfferTime vipOfferTime = new Gson().fromJson(activity, VipOfferTime.class);
                if(vipOfferTime != null) {

                    long endTime = vipOfferTime.getTwoForOneEndTime();
                    long n = DateUtils.currentEpochSeconds();

                    if (n <= endTime) {
                        vipTypeAdapter.setShowTimeOffer(true);
                    }
                }
            }
        }
        vipRecyclerView.setAdapter(vipTypeAdapter);
        // Tapping a plan stores its position, redraws the grid with the new selection and puts
        // that plan's currency and discounted amount on both pay buttons.
        vipTypeAdapter.setOnItemClickListener(new VipTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedIndex = position;
                vipTypeAdapter.setSelectedPosition(position);
                vipTypeAdapter.notifyDataSetChanged();
                if (vipConfigs != null && position < vipConfigs.size()) {
                    VipConfig config = (VipConfig) vipConfigs.get(position);
                    payButton.setText(getString(R.string.app_pay_vip, config.getCurrency() + config.getCardDiscountAmount()));
                    vipButton2.setText(getString(R.string.app_pay_vip, config.getCurrency() + config.getCardDiscountAmount()));
                }
            }
        });

        // Seven fixed benefit images feed the pager, shown with 16 dp between pages and a dot
        // indicator bound to the pager.
        benefitIcons = new ArrayList<>();
        benefitIcons.add(R.mipmap.hot_recommend_piece_1);
        benefitIcons.add(R.mipmap.hot_recommend_piece_2);
        benefitIcons.add(R.mipmap.hot_recommend_piece_3);
        benefitIcons.add(R.mipmap.hot_recommend_piece_4);
        benefitIcons.add(R.mipmap.hot_recommend_piece_5);
        benefitIcons.add(R.mipmap.hot_recommend_piece_6);
        benefitIcons.add(R.mipmap.hot_recommend_piece_7);

        benefitsAdapter = new VipBenefitsAdapter(context, benefitIcons);

        benefitsPager.setAdapter(benefitsAdapter);
        benefitsPager.setPageMargin((int) AppUtils.dipToPixels(16));

        pageIndicator.setViewPager(benefitsPager);

        // The membership query sends the device number and plan from the in-memory device adapter
        // data, falling back to the presenter's locally stored copy, and sends 0 and 0 when
        // neither exists.
        DeviceAdapterData adapterData = UserOperationManager.get().getDeviceAdapterData();
        if(adapterData == null) adapterData = presenter.queryLocalDeviceAdapterData();
        if(adapterData != null) {
            presenter.queryVip(adapterData.getNumber(), adapterData.getDevicePlan());
        }else{
            presenter.queryVip(0, 0);
        }
        // Plan list request; the answer arrives in onResponseVipConfigData or
        // onResponseVipConfigFail.
        presenter.queryVipConfig(1);

        // Registered here and unregistered in onDestroy, so WeChat results are heard for the whole
        // life of the screen.
        registerWxPayReceiver();
    }

    /**
     * Created during field initialisation on the main thread, so the no-argument Handler handles
     * messages there; it carries the Alipay result (what 233), the resume check for WeChat (what
     * 6), and the delayed pay-state retries.
     */
    protected Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 233://支付宝
                    Map<String, String> map = (Map<String, String>) msg.obj;

                    // Only a resultStatus of "9000" leads to a pay-state query; any other value,
                    // including a missing key that gives null, shows the failure toast and closes
                    // the dialog.
                    String resultStatus = map.get("resultStatus");

                    Logger.logInfo(tag, "resultStatus = " + resultStatus);

                    if ("9000".equals(resultStatus)) {
                        // The dialog is switched back to its waiting state while the server
                        // confirms the payment.
                        if(payTypeDialog!=null) {
                            payTypeDialog.showOrderCreating();
                            payTypeDialog.setHint(getString(R.string.string_paying));
                        }

                        if (outTradeNo != null) {
                            // Re-creates the presenter if it is gone, so the pay-state query still
                            // goes out.
                            if (presenter == null) {
                                presenter = createPresenter();
                            }
                            presenter.syncPlayState(outTradeNo);
                        } else {
                            if(payTypeDialog!=null&&payTypeDialog.isShowing())
                                payTypeDialog.dismiss();
                        }

                    } else {
                        showFailToast(getString(R.string.string_pay_fail));
                        if(payTypeDialog!=null&&payTypeDialog.isShowing())
                            payTypeDialog.dismiss();
                    }

                    break;
                case 6:
                    // Reached two seconds after the screen resumes with a WeChat payment started.
                    // If the result broadcast has arrived meanwhile it has cleared wxPayStarted
                    // and this does nothing; otherwise the flag is cleared and the user is asked
                    // whether the payment went through.
                    if (wxPayStarted) {
                        wxPayStarted = false;
                        showPayCompletedDialog();
                    }

                    break;
            }
        }
    };

    /**
     * Closes the pay dialog and asks the user to confirm the payment; the dialog cannot be
     * cancelled by touching outside. Confirming starts a pay-state query for the current order,
     * and the other button only closes the dialog.
     */
    private void showPayCompletedDialog() {
        if(payTypeDialog!=null&&payTypeDialog.isShowing())
            payTypeDialog.dismiss();

        // This local VipTipDialog is separate from the tipDialog field, which stays a TipDialog.
        VipTipDialog tipDialog = new VipTipDialog(this);
        tipDialog.show();
        tipDialog.setCancelable(false);
        tipDialog.setTip(getString(R.string.app_pay_completed_tip));
        tipDialog.showTwoButtons(getString(R.string.app_pay_completed), getString(R.string.app_pay_cancel));
        tipDialog.setButtonStyle(R.drawable.shape_login_btn_bg, R.color.st_course_start);
        tipDialog.setListener(new VipTipDialog.VipTipDialogListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm() {
                if (outTradeNo != null) {
                    if (presenter == null) {
                        presenter = createPresenter();
                    }
                    presenter.syncPlayState(outTradeNo);
                } else {
                    if(payTypeDialog!=null&&payTypeDialog.isShowing())
                        payTypeDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the order for the selected plan using its discounted amount and its id as the card
     * id, with device plan and number 0, source "Android" and an empty MAC address. Callers must
     * have checked selectedIndex through checkBeforePay; the answer comes back in
     * onResponseVipOrderData or onResponseVipOrderFail.
     */
    private void createAliOrder() {
        VipConfig config = (VipConfig) vipConfigs.get(selectedIndex);

        VipOrderRequest request = new VipOrderRequest();
        request.setAmount("" + config.getCardDiscountAmount());
        request.setDevicePlan(0);
        request.setNumber(0);
        request.setSource("Android");
        request.setMembershipCardId("" + config.getId());
        request.setMacAddress("");
        presenter.addVipOrder(request);
    }

    /**
     * Same request as createAliOrder, sent to the WeChat order endpoint; the answer comes back in
     * onResponseVipOrderWxData or onResponseVipOrderWxFail.
     */
    private void createWxOrder() {
        VipConfig config = (VipConfig) vipConfigs.get(selectedIndex);

        VipOrderRequest request = new VipOrderRequest();
        request.setAmount("" + config.getCardDiscountAmount());
        request.setDevicePlan(0);
        request.setNumber(0);
        request.setSource("Android");
        request.setMembershipCardId("" + config.getId());
        request.setMacAddress("");
        presenter.addVipOrderWx(request);
    }

    private void registerWxPayReceiver() {
        wxPayReceiver = new WxPayResultReceiver();
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process, under the
        // given action.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ACTION_WECHAT_PAY_BY_WX");
        localBroadcastManager.registerReceiver(wxPayReceiver, intentFilter);
    }

    private void unregisterWxPayReceiver() {
        if (wxPayReceiver != null) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            localBroadcastManager.unregisterReceiver(wxPayReceiver);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending retries, Alipay results and the resume check so none of them run against a
        // destroyed activity.
        payHandler.removeCallbacksAndMessages(null);
        unregisterWxPayReceiver();
    }

    @Override
    public void onResponseVipConfigData(List data) {
        // Clearing first means a null or empty answer leaves an empty plan grid and the pay
        // buttons keep their earlier text.
        vipConfigs.clear();
        if (data != null && data.size() > 0) {
            // Sorts plans ascending by their sort value; the subtraction puts a lower value first,
            // for example sorts 3, 1, 2 become 1, 2, 3.
            Collections.sort(data, new Comparator<VipConfig>() {
                @Override
                public int compare(VipConfig o1, VipConfig o2) {
                    return o1.getSort() - o2.getSort();
                }
            });

            vipConfigs.addAll(data);

            // After sorting, the pay buttons show the price of the first plan.
            VipConfig config = (VipConfig) vipConfigs.get(0);
            payButton.setText(getString(R.string.app_pay_vip, config.getCurrency() + config.getCardDiscountAmount()));
            vipButton2.setText(getString(R.string.app_pay_vip, config.getCurrency() + config.getCardDiscountAmount()));
        }
        vipTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseVipData(VipTotal data) {
        // Stores the membership summary in UserOperationManager, saves it as JSON under
        // "vip_total" and posts a "vip_result" event so other screens can refresh, then picks the
        // layout from the membership type.
        Logger.logInfo(tag, "onResponseVipData" + data.toString());
        UserOperationManager.get().setVipTotal(data);

        String json = new Gson().toJson(data);
        SPUtils.putUserValue(context, "vip_total", json);
        EventBus.getDefault().post(new ReceivedDataEvent("vip_result"));

        if (data.getAppMember() != null) {
            VipResult result = data.getAppMember();
            //有效会员
            if (result.getMembershipType() == 1) {
                vipLayout.setVisibility(View.VISIBLE);
                vipEndLayout.setVisibility(View.INVISIBLE);
                notVipLayout.setVisibility(View.INVISIBLE);

                // For an active member the end time is cut at its first space, so a date-time
                // value keeps only its date part. A time unit of "cont-m" hides the plan grid and
                // shows the auto-renew notice, and any other unit keeps the grid; when the unit is
                // null, neither the layouts nor the date text are changed.
                String timeUnit = result.getValidTimeUnit();
                String time = result.getEndTime();
                String[] parts = time.split(" ");
                time = parts[0];
                if(timeUnit != null) {
                    if (timeUnit.equals("cont-m")) {
                        configLayout.setVisibility(View.GONE);
                        autoRenewLayout.setVisibility(View.VISIBLE);
                    } else {
                        configLayout.setVisibility(View.VISIBLE);
                        autoRenewLayout.setVisibility(View.GONE);
                    }
                    vipDateView.setText(getString(R.string.app_vip_date, time));
                }
            //会员已过期
            } else if (result.getMembershipType() == 2) {
                vipLayout.setVisibility(View.INVISIBLE);
                vipEndLayout.setVisibility(View.VISIBLE);
                notVipLayout.setVisibility(View.INVISIBLE);

                // For an expired member the text shows whole days since expiry: expiry as epoch
                // milliseconds is subtracted from the start of today in milliseconds and divided
                // by 86,400,000. For example, an expiry at the start of a day three days ago gives
                // 3, and integer division drops any part of a day.
                long day = DateUtils.toEpochSeconds(DateUtils.toDate(result.getVipValidityTime())) * 1000L;
                long now = DateUtils.toEpochSeconds(DateUtils.toStartOfDay(new Date()));

                long diff = now * 1000L - day;
                diff = diff / (24 * 60 *60 * 1000);

                endDateView.setText(getString(R.string.app_not_vip, "" + diff));
                return;
            } else {
               // Any other membership type, or no membership record, shows the non-member layout.
               showNotVipState();
            }
        } else {
            showNotVipState();
        }
    }

    @Override
    public void onResponseVipFail() {
        // A failed membership query clears both the in-memory and the saved summary and shows the
        // non-member card, leaving the plan grid and auto-renew views as they were.
        UserOperationManager.get().setVipTotal(null);
        SPUtils.putUserValue(context, "vip_total", "");

        vipLayout.setVisibility(View.INVISIBLE);
        vipEndLayout.setVisibility(View.INVISIBLE);
        notVipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponseVipConfigFail() {
        // A failed plan query empties the grid; checkBeforePay then refuses to pay because no plan
        // index is valid.
        vipConfigs.clear();
        vipTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseVipOrderData(VipOrderResult data) {
        // Records the order number and restarts the retry count for it, then runs PayTask.payV2,
        // which blocks until Alipay returns, on a new thread; its result map is sent back to
        // payHandler as what 233.
        hideLoading();

        outTradeNo = data.getOutTradeNo();
        queryRetryCount = 0;
        final String orderInfo = data.getOrderInfo();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 233;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    @Override
    public void onResponseVipOrderFail() {
        // Order creation failed, so no payment started: the dialog closes and the failure toast
        // shows.
        if(payTypeDialog!=null&&payTypeDialog.isShowing())
            payTypeDialog.dismiss();

        showFailToast(getString(R.string.app_pay_vip_fail));
    }

    /**
     * The order, game-order, ticket, PayPal and dial-face callbacks of VipPayView have no effect
     * on this screen.
     */
    @Override
    public void onResponseOrderData(int code, VipOrderResult order) {

    }

    @Override
    public void onResponseOrderDataFail(int code) {

    }

    @Override
    public void onResponseSMGameOrder(SMGameOrder order) {

    }

    @Override
    public void onResponseSMGameOrderFail() {

    }

    @Override
    public void onResponseTicketData(TicketResult data) {

    }

    @Override
    public void onResponseTicketFail() {

    }

    @Override
    public void onResponsePayStateData(PayState data) {
        // Only the status "SUCCESS" counts as paid: the medal popup shows, membership is queried
        // again so the layouts switch to the member card, and the dialog closes. Any other status
        // goes through retryPayStateQuery.
        if ("SUCCESS".equals(data.getStatus())) {
            showVipHintPopup();

            DeviceAdapterData adapterData = UserOperationManager.get().getDeviceAdapterData();
            if(adapterData == null) adapterData = presenter.queryLocalDeviceAdapterData();
            if(adapterData != null) {
                presenter.queryVip(adapterData.getNumber(), adapterData.getDevicePlan());
            }else{
                presenter.queryVip(0, 0);
            }

            if(payTypeDialog!=null&&payTypeDialog.isShowing())
                payTypeDialog.dismiss();

        } else {
            retryPayStateQuery();
        }
    }

    @Override
    public void onResponsePayStateFail() {
        // A failed query counts the same as an unpaid answer and is retried on the same schedule.
        retryPayStateQuery();
    }

    @Override
    public void onResponseVipOrderWxData(VipOrderResult data) {
        // The IWXAPI is built with the app id from the server's order, checked for an installed
        // WeChat app, and registered with that id before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(VipActivity.this, data.getAppid());

        if(!api.isWXAppInstalled()){
            AppUtils.showToast(getString(R.string.string_uninstalled_wx1));
            return;
        }

        // The order number and retry count are updated only after the install check passes.
        outTradeNo = data.getOutTradeNo();
        queryRetryCount = 0;
        // Each PayReq field is copied from the matching field of the server's order.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getWxpackage();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();

        //调起微信
        api.registerApp(data.getAppid());
        api.sendReq(req);
        // Set after sending so that onResume, when the user comes back from WeChat, schedules the
        // check for a missing result.
        wxPayStarted = true;
    }

    @Override
    public void onResponseVipOrderWxFail() {
        if(payTypeDialog!=null&&payTypeDialog.isShowing())
            payTypeDialog.dismiss();

        showFailToast(getString(R.string.app_pay_vip_fail));
    }

    @Override
    public void onResponseVipOrderPPData(VipOrderResult data) {

    }

    @Override
    public void onResponseVipOrderPPFail() {

    }

    @Override
    public void onResponseDialfacePagerSuccess(DialBean data) {

    }

    @Override
    public void onResponseDialfacePagerFail() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back with a WeChat payment started schedules message 6 after two seconds, giving
        // the result broadcast time to arrive first.
        if (wxPayStarted) payHandler.sendEmptyMessageDelayed(6, 2000);
    }

    //接收微信支付结果广播
    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast clears wxPayStarted, so the pending resume check does
            // nothing; the result itself is acted on only if a WeChat payment was expected, and
            // pending is cleared so a repeated broadcast is ignored.
            if (TextUtils.equals("BROADCAST_ACTION_WECHAT_PAY_BY_WX", intent.getAction())) {
                wxPayStarted = false;
                if (wxPayPending) {
                    wxPayPending = false;
                    // Bundle.getInt gives 0 when the key is absent, which takes the success
                    // branch.
                    int errCode = intent.getExtras().getInt("errCode");
                    switch (errCode) {
                        case 0://成功
                            // The handlers are posted to payHandler, so the dialog work runs after
                            // onReceive returns, on the handler's thread.
                            payHandler.post(() -> handlePaySuccess());
                            break;
                        case -2://取消
                            payHandler.post(() -> handlePayCancel());
                            break;
                        default:
                            payHandler.post(() -> handlePayFail());
                            break;
                    }
                    wxPayFinished = true;
                }
            }
        }

        /**
         * Same steps as the Alipay success branch: the dialog shows its waiting state and the
         * server is asked for the pay state of the current order; without an order number the
         * dialog simply closes.
         */
        private void handlePaySuccess() {
            if(payTypeDialog!=null) {
                payTypeDialog.showOrderCreating();
                payTypeDialog.setHint(getString(R.string.string_paying));
            }

            if (outTradeNo != null) {
                if (presenter == null) {
                    presenter = createPresenter();
                }
                presenter.syncPlayState(outTradeNo);
            } else {
                if(payTypeDialog!=null&&payTypeDialog.isShowing())
                    payTypeDialog.dismiss();
            }
        }

        /**
         * A cancelled or failed WeChat payment shows its toast and closes the pay dialog; no
         * pay-state query is made.
         */
        private void handlePayCancel() {
            showFailToast(getString(R.string.string_pay_cancel));
            if(payTypeDialog!=null&&payTypeDialog.isShowing())
                payTypeDialog.dismiss();
        }

        private void handlePayFail() {
            showFailToast(getString(R.string.string_pay_fail));
            if(payTypeDialog!=null&&payTypeDialog.isShowing())
                payTypeDialog.dismiss();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_write)
                .navigationBarDarkIcon(true);
        immersionBar.init();
    }
}
