package com.cylalia.lib_core.rn.device.pressenter;

import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.MyQRCodeResp;

import app.mvp.BasePresenter;
import app.repository.QRCodeRepository;

/**
 * QR codes of the React Native device page: uploads a code to the server and keeps the answer in
 * the database, or removes a code of one type from the server and the database, then tells the
 * page.
 */
public class DevicePresenter extends BasePresenter {

    public DevicePresenter(DeviceView view) {
        super(view);
    }

    /**
     * The module hands no context of its own, so the repository works on the application's.
     */
    @Override
    protected QRCodeRepository createModel() {
        return new QRCodeRepository(MyApp.getInstance());
    }

    public void uploadQrCode(String content, int controlType, int platform, int w, int h, String remarks) {
        String token = UserOperationManager.get().getToken();
        int mid = UserOperationManager.get().getUid();
        addDisposable(((QRCodeRepository) model).uploadQrCode(token, content, controlType, w, h, remarks)
                .subscribe(entity -> {
                    BaseEntity baseEntity = (BaseEntity) entity;
                    if (baseEntity.isSuccess() && baseEntity.getData() != null) {
                        QRCodeData qrCodeData = new QRCodeData((MyQRCodeResp) baseEntity.getData());
                        qrCodeData.setMid(mid);
                        qrCodeData.setIndex(platform);
                        qrCodeData.setType(controlType);
                        qrCodeData.setQrCodeText(content);
                        qrCodeData.setRemark(remarks);
                        ((QRCodeRepository) model).saveQRCodeDataToDao(qrCodeData);
                        ((DeviceView) view).onResponseQRSuccess();
                    } else {
                        ((DeviceView) view).onResponseQRFail();
                    }
                }, throwable -> ((DeviceView) view).onResponseQRFail()));
    }

    public void removeQrCode(int type) {
        String token = UserOperationManager.get().getToken();
        addDisposable(((QRCodeRepository) model).clearQRCode(token, type)
                .subscribe(entity -> {
                    if (((BaseEntity) entity).isSuccess()) {
                        ((QRCodeRepository) model).clearQRCodeData(type);
                        ((DeviceView) view).onClearQRCodeDataSuccess();
                    } else {
                        ((DeviceView) view).onClearQRCodeDataFail();
                    }
                }, throwable -> ((DeviceView) view).onClearQRCodeDataFail()));
    }
}
