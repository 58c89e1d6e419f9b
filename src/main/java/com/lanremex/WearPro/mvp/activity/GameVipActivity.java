/*
 * Extends the library's game VIP screen with two checkout routes chosen in a pay dialog: a hosted
 * checkout page opened in BrowserActivity, and the PayPal checkout SDK. Choosing a method creates
 * an order. The order responses store outTradeNo, then either open the checkout URL or start
 * PayPal checkout with the returned order id. PayPal approval asks the presenter to sync the
 * payment state for that outTradeNo. Cancel, error and order failures close the dialog and show a
 * toast. initSavedState registers the callbacks before the dialog can start any checkout.
 */
package com.lanremex.WearPro.mvp.activity;

import android.os.Bundle;

import com.paypal.checkout.PayPalCheckout;
import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.createorder.CreateOrderActions;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.PayMethod;
import com.cylalia.lib_core.http.bean.VipOrderResult;
import com.cylalia.lib_core.mvp.view.activity.BrowserActivity;
import com.cylalia.lib_core.tool.f0_2;
import com.cylalia.lib_core.tool.o_2;
import com.cylalia.lib_core.tool.y0_2;
import com.cylalia.lib_core.widgets.PayDialog;

import org.jetbrains.annotations.NotNull;

public class GameVipActivity extends com.cylalia.lib_core.mvp.view.activity.GameVipActivity {
    /**
     * Checkout URL of the latest hosted-checkout order. It starts empty and each order response
     * overwrites it.
     */
    protected String dukPayUrl = "";

    /**
     * Registered from initData, before any checkout can start. The approve path depends on
     * outTradeNo, which is set in onResponseVipOrderPPData before startCheckout.
     */
    private void registerPaypal() {

        // The lambdas read outTradeNo, payDialog and presenter at the moment the SDK calls them,
        // not when they are registered.
        PayPalCheckout.registerCallbacks(
                // onApprove
                approval -> {
                    f0_2.n(logTag, "approval");
                    if(payDialog != null){
                        payDialog.showOrderCreating();
                        payDialog.setHint(getString(R.string.string_paying));
                    }
                    // A null outTradeNo means no order response has stored one, so there is
                    // nothing to sync and the dialog is only closed.
                    if(outTradeNo != null){
                        // presenter is created on demand here, in case it is still null when the
                        // SDK calls back.
                        if(presenter == null) presenter = createPresenter();
                        presenter.syncPlayState(outTradeNo);
                    }else{
                        if(payDialog != null && payDialog.isShowing()){
                            payDialog.dismiss();
                        }
                    }
                },
                // onCancel
                () -> {
                    f0_2.n(logTag, "cancel");
                    showToast(getString(R.string.string_pay_cancel));
                    if(payDialog != null && payDialog.isShowing()){
                        payDialog.dismiss();
                    }
                },
                // onError
                errorInfo -> {
                    f0_2.n(logTag, "error");
                    showToast(getString(R.string.string_pay_fail));
                    if(payDialog != null && payDialog.isShowing()){
                        payDialog.dismiss();
                    }
                }
        );
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        // Registering here ties the callbacks to this instance each time the activity is created,
        // before the pay dialog can start a checkout.
        registerPaypal();
    }

    @Override
    public void onResponseOrderData(int type, VipOrderResult result) {
        // outTradeNo is stored before the browser opens so that a later sync can use it. Request
        // code 1000 marks the checkout page's result.
        outTradeNo = result.getOutTradeNo();
        dukPayUrl = result.getCheckoutUrl();
        String orderId = result.getOrderId();
        f0_2.n(logTag, "orderId= " + orderId);
        BrowserActivity.startBrowser(this, 1000, dukPayUrl);
    }

    @Override
    public void onResponseOrderDataFail(int type) {
        if(payDialog != null && payDialog.isShowing()){
            payDialog.dismiss();
        }
        showFailToast(getString(R.string.app_pay_vip_fail));
    }

    @Override
    public void onResponseVipOrderPPData(VipOrderResult result) {
        outTradeNo = result.getOutTradeNo();
        String orderId = result.getOrderId();
        f0_2.n(logTag, "orderId= " + orderId);

        PayPalCheckout.startCheckout(
                new CreateOrder() {
                    @Override
                    public void create(@NotNull CreateOrderActions createOrderActions) {
                        f0_2.n(logTag, "set orderId");
                        // Passes the order id returned by the server, so the SDK checks out that
                        // order instead of building one of its own.
                        createOrderActions.set(orderId);
                    }
                }
        );

    }

    @Override
    public void onResponseVipOrderPPFail() {
        if(payDialog != null && payDialog.isShowing()){
            payDialog.dismiss();
        }
        showFailToast(getString(R.string.app_pay_vip_fail));
    }

    @Override
    protected void showPayMethodDialog() {

        // The dialog and its visible methods are set up only once, and later calls reuse it, so
        // the language check runs only on the first show. If the language is "ru" in any case and
        // o_2.t is true, PayPal is hidden and type 3 is preselected. Otherwise Dukpay is hidden
        // and type 2 is preselected. The Wx and Ali options are hidden in both cases.
        if (payDialog == null) {
            payDialog = new PayDialog(this);
            payDialog.setWxVisible(false);
            payDialog.setAliVisible(false);
            String language = y0_2.A();
            if (language != null && language.equalsIgnoreCase("ru")
                    && o_2.t) {
                payDialog.setPaypalVisible(false);
                payDialog.setSelectedPayType(3);
            } else {
                payDialog.setDukpayVisible(false);
                payDialog.setSelectedPayType(2);
            }
        }
        payDialog.show();
        payDialog.showPaySelection();
        // The listener is replaced on every show. payDuk() orders with pay type 5, and payPal()
        // orders with PayPal's value.
        payDialog.setListener(new PayDialog.PayListener() {
            @Override
            public void payDuk() {
                // The dialog switches to its order-creating state before the request, and stays
                // there until an order response arrives.
                payDialog.showOrderCreating();
                createVipOrder(5);
            }

            @Override
            public void payPal() {
                payDialog.showOrderCreating();
                createVipOrder(PayMethod.PAYPAL.getValue());
            }

            @Override
            public void payALi() {

            }

            @Override
            public void payWX() {

            }
        });
    }
}
