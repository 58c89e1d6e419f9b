/*
 * Order contract: attach and detach lifecycle, plus verifying one order by its identifier.
 */
package app.contract;

import app.mvp.Lifecycle2;

public interface OrderCallback extends Lifecycle2 {

    @Override
    void onAttach();

    @Override
    void onDetach();

    public void verifyOrder(String orderId);
}
