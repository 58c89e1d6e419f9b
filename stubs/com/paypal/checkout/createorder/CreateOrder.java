package com.paypal.checkout.createorder;

/** Stand-in for PayPal Checkout: the app makes the order when the checkout starts. */
public interface CreateOrder {

    void create(CreateOrderActions actions);
}
