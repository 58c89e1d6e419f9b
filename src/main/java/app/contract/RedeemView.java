/*
 * Redeem view contract: a caller reports a redeem result through one success callback carrying a
 * status code, or one failure callback carrying an error message.
 */
package app.contract;

import android.content.Context;

import app.mvp.BaseView;

public interface RedeemView extends BaseView {

    void onResponseRedeemSuccess(int statuCode);

    void onResponseRedeemFail(String errMsg);

    @Override
    Context getViewContext();

    @Override
    void hideLoading();

    @Override
    void onRefreshData();

    @Override
    void showFailToast(String msg);

    @Override
    void showLoading();

    @Override
    void showSuccessToast(String msg);

    @Override
    void showToast(String msg);

}
