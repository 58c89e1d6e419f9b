/*
 * Narrower callback set that holds only the order-list success and failure signatures, the same
 * ones PayDialView declares, plus the restated BaseView members.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.pay.PayOrder;

import java.util.List;

import app.mvp.BaseView;

public interface PayOrdersView2 extends BaseView {

    void onResponsePayMyOrdersSuccess(List<PayOrder> payOrders);
    void onResponsePayMyOrdersFail();


    @Override
    Context getViewContext();
    @Override
    void showLoading();
    @Override
    void hideLoading();
    @Override
    void showSuccessToast(String msg);
    @Override
    void showFailToast(String msg);
    @Override
    void showToast(String msg);
    @Override
    void onRefreshData();
}
