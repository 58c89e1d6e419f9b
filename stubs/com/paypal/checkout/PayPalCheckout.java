package com.paypal.checkout;

import android.os.Handler;
import android.os.Looper;

import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.createorder.CreateOrderActions;

/**
 * Stand-in for PayPal Checkout: PayPal can't be had here, so a checkout makes the app's order and
 * then ends as cancelled by the buyer (unpaid), unless a test sets approveNext.
 */
public final class PayPalCheckout {

    /** Told that the buyer approved the order. */
    public interface OnApprove {
        void onApprove(Approval approval);
    }

    /** Told that the buyer cancelled. */
    public interface OnCancel {
        void onCancel();
    }

    /** Told that the checkout failed. */
    public interface OnError {
        void onError(ErrorInfo errorInfo);
    }

    /** An approved order. */
    public static final class Approval {
        public final String orderId;

        Approval(String orderId) {
            this.orderId = orderId;
        }
    }

    /** Why a checkout failed. */
    public static final class ErrorInfo {
        public final String reason;

        ErrorInfo(String reason) {
            this.reason = reason;
        }
    }

    /** Whether the next checkouts are approved; only tests change it. */
    static boolean approveNext;

    private static OnApprove onApprove;
    private static OnCancel onCancel;
    private static OnError onError;

    private PayPalCheckout() {
    }

    public static void registerCallbacks(OnApprove approve, OnCancel cancel, OnError error) {
        onApprove = approve;
        onCancel = cancel;
        onError = error;
    }

    public static void startCheckout(CreateOrder createOrder) {
        CreateOrderActions actions = new CreateOrderActions();
        createOrder.create(actions);
        String orderId = actions.getOrderId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (approveNext && onApprove != null) {
                onApprove.onApprove(new Approval(orderId));
            } else if (onCancel != null) {
                onCancel.onCancel();
            }
        });
    }
}
