/*
 * Destroyable contract with a single synchronous call that turns a QR code string into a
 * QRCodeResp.
 */
package app.contract;

import com.cylalia.lib_core.bean.qr.QRCodeResp;

import app.mvp.Destroyable;

public interface QrCodeView extends Destroyable {
    @Override
    void onDestroy();

    QRCodeResp handleQRCode(String qrCode);
}
