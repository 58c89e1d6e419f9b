package com.cylalia.lib_core.rn.device.pressenter;

import app.mvp.BaseView;

/**
 * What DevicePresenter tells the React Native device module: whether a QR code reached the
 * server and whether one was removed there.
 */
public interface DeviceView extends BaseView {

    void onResponseQRSuccess();

    void onResponseQRFail();

    void onClearQRCodeDataSuccess();

    void onClearQRCodeDataFail();
}
