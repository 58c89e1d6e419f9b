/*
 * Presenter contract that attaches, detaches and redeems a given code string.
 */
package app.contract;

import app.mvp.Lifecycle2;

public interface RedeemPresenter extends Lifecycle2 {

    @Override
    void onAttach();

    @Override
    void onDetach();

    void redeem(String code);

}
