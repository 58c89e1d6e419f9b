/*
 * Declares a step that prepares a device for OTA. Its listener gets a failure code, or success
 * with the firmware name, URL and one of the STATUS constants.
 */
package app.ota;

import androidx.annotation.Nullable;

public interface OtaController {
    int STATUS_OK = 0;
    int STATUS_RETRY = 1;
    int STATUS_ABORT = 2;

    void reset();
    void cancel();
    void setListener(OtaListener listener);
    void start(boolean isLegacy);

    interface OtaListener {
        void onFailed(int resultCode);
        void onSuccess(@Nullable String firmwareName, @Nullable String firmwareUrl, int resultCode);
    }
}
