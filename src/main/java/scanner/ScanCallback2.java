package scanner;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * Every callback is empty by default, so subclasses override only the ones they need.
 */
public abstract class ScanCallback2 {

    public ScanCallback2() {
    }

    public void onScanResult(int callbackType, ScanResult result) {
    }

    public void onBatchScanResults(List results) {
    }

    public void onScanFailed(int errorCode) {
    }

}
