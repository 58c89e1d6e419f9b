package app.contract;

import app.mvp.Lifecycle2;

/**
 * Adds handleQRCode to the attach and detach pair from Lifecycle2.
 */
public interface QRCodeView extends Lifecycle2 {

    /**
     * on attach
     */
    @Override
    void onAttach();

    /**
     * on detach
     */
    @Override
    void onDetach();

    /**
     * handle qr code
     */
    void handleQRCode(String code);
}
