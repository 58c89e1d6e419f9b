/*
 * Declares the view side of a verify request. Implementers receive either a verified AmzOrderBean
 * or a failure callback with no details, and restate the BaseView display hooks under @Override.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.http.bean.AmzOrderBean;

import app.mvp.BaseView;

public interface AmzVerifyView extends BaseView {

    void onResponseVerifySuccess(AmzOrderBean orderBean);

    void onResponseVerifyFail();

    @Override
    void onRefreshData();

    @Override
    void showToast(String msg);

    @Override
    void showSuccessToast(String msg);

    @Override
    void showFailToast(String msg);

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    Context getViewContext();
}
