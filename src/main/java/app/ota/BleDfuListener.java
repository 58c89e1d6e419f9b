package app.ota;

/**
 * Hears a band firmware or dial upgrade: its state (1 entering upgrade mode, 2 band in upgrade
 * mode, 3 transfer running, 4 validating), progress in percent, errors and the end.
 */
public interface BleDfuListener {

    void onStateChanged(int state, boolean error);

    void onProgressChanged(int progress);

    void onError(int errorType, int errorCode);

    void onSuccess();
}
