/*
 * Parses scanned QR text through QrCodeServiceImpl and reports either a valid result or a failure
 * to a QRCodeView2. handleQRCode calls the model straight away on the calling thread, because
 * Flowable.just wraps a value that is already computed. The schedulers only move delivery of that
 * value to the main thread. An exception thrown by the model therefore reaches the caller, not
 * handleQRError.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.QrCodeView;
import app.contract.QRCodeView;
import app.contract.QRCodeView2;

import app.repository.QrCodeServiceImpl;

import io.reactivex.Flowable;

import app.mvp.BasePresenter;

public class QRCodePresenter2 extends BasePresenter implements QRCodeView {
    public QRCodePresenter2(QRCodeView2 view) {
        super(view);
    }

    @Override
    protected QrCodeView createModel() {
        return new QrCodeServiceImpl(context);
    }

    @Override
    public void handleQRCode(String content) {
        addDisposable(Flowable.just(((QrCodeView) model).handleQRCode(content))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleQRResponse, this::handleQRError
        ));
    }

    /**
     * 处理二维码响应
     */
    private void handleQRResponse(QRCodeResp qrCodeResp) {
        if (view != null) {
            // Validity is decided by the response's own isValid flag, and invalid content gets the
            // same fail callback as an error.
            if (qrCodeResp.isValid()) {
                ((QRCodeView2) view).onResponseQRSuccess(qrCodeResp);
                return;
            } else {
                ((QRCodeView2) view).onResponseQRFail();
                return;
            }

        }

    }

    /**
     * 处理二维码错误
     */
    private void handleQRError(Throwable throwable) {
        if (view != null) {
            ((QRCodeView2) view).onResponseQRFail();
        }
        Logger.logWarning(getClass().getSimpleName(), "handleQRCode error = " + throwable.getMessage());
    }

}
