/*
 * Callback set for a QR code request: success brings a QRCodeResp and failure brings nothing. The
 * remaining members redeclare the BaseView loading, toast, refresh and context hooks.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.qr.QRCodeResp;

import app.mvp.BaseView;

/**
 * 数据请求和处理Service的View
 */
public interface QRCodeView2 extends BaseView {

    void onResponseQRSuccess(QRCodeResp response);

    void onResponseQRFail();

    @Override
    void onRefreshData();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showToast(String string);

    @Override
    void showSuccessToast(String string);

    @Override
    void showFailToast(String string);

    @Override
    Context getViewContext();
}
