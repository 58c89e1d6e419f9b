/*
 * Declares one action, payMyOrders, on top of the Lifecycle2 contract.
 */
package app.contract;

import app.mvp.Lifecycle2;

public interface PayOrdersView extends Lifecycle2 {
    void payMyOrders();
}
