package no.nordicsemi.android.support.v18.scanner;

import java.util.List;

/**
 * Base class whose result, batch-result and failure hooks all do nothing, so subclasses override
 * only the ones they need.
 */
public abstract class ScanCallback {

    public ScanCallback() {
    }

    public void onScanResult(int callbackType, ScanResult result) {
    }

    public void onBatchScanResults(List results) {
    }

    public void onScanFailed(int errorCode) {
    }

}
