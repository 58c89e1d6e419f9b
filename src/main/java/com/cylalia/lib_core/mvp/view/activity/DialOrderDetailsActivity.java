/*
 * Displays one payment order passed in as a serializable "order" extra, and lets an unpaid order
 * go on to payment through DialDetailsActivity. bindOrderViews fills every field from the order;
 * it runs once at start and again whenever a purchase-update event arrives. After such an event
 * the order is marked paid and a receive_dial_order_update event is posted, which
 * DialOrderListActivity uses to update its matching row.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.pay.PayOrder;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.NetworkUtils;

import java.util.Locale;

import app.mvp.Lifecycle2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 表盘订单详情
 */
public class DialOrderDetailsActivity extends BaseActivity {
    /**
     * Read from the launch intent in initSavedState; if it is null, bindOrderViews closes the
     * screen.
     */
    private PayOrder payOrder;

    private void bindOrderViews(){
        if (payOrder==null){
            finish();
            return;
        }
        AppCompatImageView iconIv = findViewById(R.id.iv_icon);
        AppCompatTextView orderNumberTv = findViewById(R.id.tv_order_number);
        AppCompatTextView timeTv = findViewById(R.id.tv_time);
        AppCompatTextView amountTv = findViewById(R.id.tv_amount);
        AppCompatTextView payTypeTv = findViewById(R.id.tv_pay_type);
        AppCompatTextView stateTv = findViewById(R.id.tv_state);
        AppCompatButton gotoPayBtn = findViewById(R.id.btn_goto_pay);

        String state;
        // Only the exact status "SUCCESS" counts as paid, giving a green amount and no pay button.
        // Any other value, including null, is treated as unpaid, with a red amount and a visible
        // pay button.
        if ("SUCCESS".equals(payOrder.getPayStatus())){
            state = getString(R.string.string_pay_succeed);
            amountTv.setTextColor(getResources().getColor(R.color.color_75DA97));
            gotoPayBtn.setVisibility(View.GONE);
        }else {
            state = getString(R.string.string_pay_unpaid);
            amountTv.setTextColor(getResources().getColor(R.color.color_FF2424));
            gotoPayBtn.setVisibility(View.VISIBLE);
            gotoPayBtn.setOnClickListener(this);
        }

        ImageLoader.getInstance(context).loadImage(payOrder.getWatchFace().getPreview(), iconIv);
        orderNumberTv.setText(getString(R.string.string_order_no)+":"+payOrder.getOutTradeNo());
        stateTv.setText(getString(R.string.string_order_status)+":"+state);
        // The amount is stored in hundredths and printed with two decimals, so 1999 becomes 19.99.
        // Locale.US keeps the dot as the separator whatever the device locale.
        amountTv.setText("\uffe5"+String.format(Locale.US,"%.2f",payOrder.getAmount()/100.0));
        timeTv.setText(getString(R.string.string_pay_time)+":"+payOrder.getCreateTime());
        // Only the pay type "WechatPay" gets the WeChat label; every other value, null included,
        // shows the string_pay_ali label.
        payTypeTv.setText(getString(R.string.string_pay_type)+":"+
                getString("WechatPay".equals(payOrder.getPayType()) ?R.string.string_pay_wechat:R.string.string_pay_ali));
    }

    public static void start(Context context, PayOrder order){
        context.startActivity(new Intent(context,DialOrderDetailsActivity.class).putExtra("order",order));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_order_details;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // The order is read and bound here, while the toolbar title is set later in initData2.
        payOrder = (PayOrder) getIntent().getSerializableExtra("order");
        bindOrderViews();
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.string_order_details));
    }

    @Override
    protected void initImmersionBar() {
        contentLayout.setBackgroundColor(Color.parseColor("#ECF0F6"));
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_write));
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_write).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.btn_goto_pay){
            if (NetworkUtils.isNetworkConnected(context)) {
                DialDetailsActivity.startWithOrder(context,payOrder);
            } else {
                showToast(getString(R.string.string_connect_net));
            }
        }
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceivedDataEvent event) {
        // A purchase update with a non-null payload copies its bought flag onto this order's watch
        // face, sets the status to SUCCESS and rebinds, which hides the pay button. The update is
        // then passed on for the order list.
        if (event != null && "receive_dial_buy_update".equals(event.getType())) {
            WatchFaceData data = (WatchFaceData) event.getData();
            if (data != null&&payOrder!=null) {
                payOrder.getWatchFace().setBuyed(data.isBuyed());
                payOrder.setPayStatus("SUCCESS");
                bindOrderViews();
                EventBus.getDefault().post(new ReceivedDataEvent("receive_dial_order_update",payOrder));
            }
        }
    }

}
