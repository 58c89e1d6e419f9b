/*
 * Reads, saves and clears QR code records for the current user through QRCodeRepository, in two
 * forms: by category alone, and by direction plus category. Reads run through Rx on IO with
 * results on the main thread and report one record or a failure to a HealthView2. Saves and clears
 * call the model directly, with no subscription and no view callback.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.HealthRxService;
import app.contract.HealthDataPresenter6;
import app.contract.HealthView2;

import app.repository.QRCodeRepository;

import java.util.List;

/**
 * 二维码
 */

public class QRCodePresenter extends BluetoothDataPresenter implements HealthDataPresenter6 {

    public QRCodePresenter(HealthView2 view) {
        super(view);
    }

    /**
     * 数据仓库
     */
    @Override
    protected HealthRxService createModel() {
        return new QRCodeRepository(context);
    }

    @Override
    public void requestQRCode(int category) {
        addDisposable(
                ((HealthRxService) model).requestQRCode(category)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleSingleQRCodeResponse, this::handleSingleQRCodeError)
        );
    }

    private void handleSingleQRCodeResponse(List list) {
        if (view != null) {
            // Exactly one record counts as success: a null list, an empty list or two or more
            // matches all report failure. Nothing is reported when the view is gone.
            if (list != null && list.size() == 1) {
                ((HealthView2) view).onRequestQRCodeSuccess((QRCodeData) list.get(0));
            } else {
                ((HealthView2) view).onRequestQRCodeFail();
            }
        }
    }

    private void handleSingleQRCodeError(Throwable error) {
        if (view != null) {
            ((HealthView2) view).onRequestQRCodeFail();
        }
    }

    @Override
    public void saveQRCodeData(String qrCodeText, int type, int category) {
        // Each saved record is stamped with the current user's uid as mid, so records belong to
        // whoever is signed in at save time.
        int mid = UserOperationManager.get().getUid();
        QRCodeData qrCodeData = new QRCodeData();
        qrCodeData.setMid(mid);
        qrCodeData.setType(type);
        // In this form the category goes into the category field, while the four-argument form
        // below stores it as index instead.
        qrCodeData.setCategory(category);
        qrCodeData.setQrCodeText(qrCodeText);
        ((HealthRxService) model).saveQRCodeDataToDao(qrCodeData);
    }

    @Override
    public void clearQRCodeData(int category) {
        ((HealthRxService) model).clearQRCodeData(category);
    }

    @Override
    public void requestQRCode(int direction, int category) {
        addDisposable(
                ((HealthRxService) model).requestQRCode(direction, category)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleQRCodeResponse, this::handleQRCodeError2)
        );
    }

    private void handleQRCodeResponse(List list) {
        // This behaves the same as the single-argument handler: only a one-element list is treated
        // as success.
        if (view != null) {
            if (list != null && list.size() == 1) {
                ((HealthView2) view).onRequestQRCodeSuccess((QRCodeData) list.get(0));
            } else {
                ((HealthView2) view).onRequestQRCodeFail();
            }
        }
    }

    private void handleQRCodeError2(Throwable error) {
        if (view != null) {
            ((HealthView2) view).onRequestQRCodeFail();
        }
    }

    @Override
    public void saveQRCodeData(String qrCodeText, int direction, int category, String qrCodeExtensionText) {
        int mid = UserOperationManager.get().getUid();
        QRCodeData qrCodeData = new QRCodeData();
        qrCodeData.setMid(mid);
        // Here category is stored as index, direction as type, and the extension text as remark;
        // the category field is left unset.
        qrCodeData.setIndex(category);
        qrCodeData.setType(direction);
        qrCodeData.setQrCodeText(qrCodeText);
        qrCodeData.setRemark(qrCodeExtensionText);
        ((HealthRxService) model).saveQRCodeDataToDao(qrCodeData);
    }

    @Override
    public void clearQRCodeData(int direction, int category) {
        ((HealthRxService) model).clearQRCodeData(direction, category);
    }
}
