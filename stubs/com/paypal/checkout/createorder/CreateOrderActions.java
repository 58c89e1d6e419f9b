package com.paypal.checkout.createorder;

/** Stand-in for PayPal Checkout: where the app hands over the id of the order it made. */
public class CreateOrderActions {

    private String orderId;

    public CreateOrderActions() {
    }

    public void set(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
