package ota;

import com.cylalia.lib_core.common.atk_k08_ota.bluetooth.OtaError;

/**
 * Types of the firmware upgrade run by XkyDfuManager.
 */
public final class OtaSdk {

    private OtaSdk() {
    }

    /**
     * Hears an upgrade's course. Callbacks arrive on the main thread.
     */
    public interface OtaListener {

        void onOtaStart();

        void onOtaReady();

        void onOtaProgress(int progress);

        /**
         * One image of the upgrade is written.
         */
        void onOtaOneFinish();

        /**
         * The whole upgrade is written.
         */
        void onOtaAllFinish();

        void onOtaPause();

        void onOtaContinue();

        void onOtaStop();

        void onOtaError(OtaError error);

        void onReceiveVersion(int version);

        void onReceiveIsTWS(boolean isTWS);

        void onReceiveTWSConnected(boolean isConnected);

        void onTWSDisconnected();

        void onReceiveChannel(boolean isLeft);
    }
}
