/*
 * Adds the same two checkout routes to the library's theme detail screen, paying for the theme
 * held in themeInfo. The pay dialog creates an order with the chosen method and the theme id.
 * onResponseOrderData then branches on the method: it starts PayPal checkout with the order id, or
 * opens the returned checkout URL in BrowserActivity with request code 1000. Both routes end in
 * presenter.syncPlayStateNew with outTradeNo and payType. The PayPal route gets there from the
 * SDK's approve callback, and the browser route from onActivityResult on RESULT_OK. Cancel, error
 * and non-OK results show a toast and close the dialog.
 */
package com.lanremex.WearPro.mvp.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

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

public class ThemeInfoActivity extends com.cylalia.lib_core.mvp.view.activity.ThemeInfoActivity {
    /**
     * Checkout URL from the latest Dukpay order response. It stays empty until one arrives.
     */
    protected String dukPayUrl = "";

    private void registerPaypal() {

        // Unlike the game screen, approval here calls syncPlayStateNew and also passes payType.
        PayPalCheckout.registerCallbacks(
                // onApprove
                approval -> {
                    f0_2.n(logTag, "approval");
                    if(payDialog != null){
                        payDialog.showOrderCreating();
                        payDialog.setHint(getString(R.string.string_paying));
                    }
                    // With no stored outTradeNo there is no order to sync, so the dialog only
                    // closes.
                    if(outTradeNo != null){
                        if(presenter == null) presenter = createPresenter();
                        presenter.syncPlayStateNew(outTradeNo, payType);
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
        registerPaypal();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code that the DUKPAY branch below passes to startBrowser, so only
        // that checkout page's result is handled here. Any other request code is left to super.
        if (requestCode == 1000) {
            // RESULT_OK from the browser page takes the same path as PayPal approval. Any other
            // result code is treated as a failure.
            if(resultCode == RESULT_OK) {
                f0_2.n(logTag, "approval");
                if (payDialog != null) {
                    payDialog.showOrderCreating();
                    payDialog.setHint(getString(R.string.string_paying));
                }
                // The field is copied to a local, so the null check and the call use the same
                // value.
                String outTradeNo = this.outTradeNo;
                if (outTradeNo != null) {
                    presenter.syncPlayStateNew(outTradeNo, payType);
                } else {
                    if (payDialog != null && payDialog.isShowing()) {
                        payDialog.dismiss();
                    }
                }
            }else{
                showToast(getString(R.string.string_pay_fail));
                if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onResponseOrderData(int type, VipOrderResult result) {
        // super runs first, so the base class handles the order response before any checkout
        // starts.
        super.onResponseOrderData(type, result);
        PayMethod payMethod = PayMethod.of(type);
        // Only PAYPAL and DUKPAY start a checkout. Any other method leaves outTradeNo unchanged
        // and does nothing more here.
        switch (payMethod) {
            case PAYPAL: {
                outTradeNo = result.getOutTradeNo();
                String orderId = result.getOrderId();
                f0_2.n(logTag, "orderId= " + orderId);

                // The server's order id is passed to the SDK through CreateOrderActions.set. From
                // there, the approve callback registered in registerPaypal takes over.
                PayPalCheckout.startCheckout(
                        new CreateOrder() {
                            @Override
                            public void create(@NotNull CreateOrderActions createOrderActions) {
                                f0_2.n(logTag, "set orderId");
                                createOrderActions.set(orderId);
                            }
                        }
                );
                break;
            }
            case DUKPAY: {
                // outTradeNo is stored before the browser opens, so onActivityResult can sync it
                // when the page returns.
                outTradeNo = result.getOutTradeNo();
                dukPayUrl = result.getCheckoutUrl();
                String orderId = result.getOrderId();
                f0_2.n(logTag, "orderId= " + orderId);
                BrowserActivity.startBrowser(this, 1000, dukPayUrl);
                break;
            }
        }
    }

    @Override
    protected void showPayDialog() {
        // The dialog is built once and reused, so the language and o_2.t check runs only on the
        // first show. If the language is "ru" in any case and o_2.t is true, PayPal is hidden and
        // type 3 is preselected. Otherwise Dukpay is hidden and type 2 is preselected.
        if(payDialog == null){
            payDialog = new PayDialog(this);
            payDialog.setWxVisible(false);
            payDialog.setAliVisible(false);
            String language = y0_2.A();
            if(language != null &&language.equalsIgnoreCase("ru")
                    && o_2.t){
                payDialog.setPaypalVisible(false);
                payDialog.setSelectedPayType(3);
            }else{
                payDialog.setDukpayVisible(false);
                payDialog.setSelectedPayType(2);
            }
        }
        payDialog.show();
        payDialog.showPaySelection();
        // The listener is set on every show and replaces the previous one. Both active methods
        // pass the current theme's id, so themeInfo must be set before the dialog is shown.
        payDialog.setListener(new PayDialog.PayListener() {
            @Override
            public void payDuk() {
                payDialog.showOrderCreating();
                addPayOrder(PayMethod.DUKPAY.getValue(), themeInfo.getId());
            }

            @Override
            public void payPal() {
                payDialog.showOrderCreating();
                addPayOrder(PayMethod.PAYPAL.getValue(), themeInfo.getId());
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
