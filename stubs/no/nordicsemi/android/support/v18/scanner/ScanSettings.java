package no.nordicsemi.android.support.v18.scanner;

/**
 * Stand-in for Nordic scanner compat: scan settings; only the scan mode is set by the code.
 */
public class ScanSettings {

    private final int scanMode;

    ScanSettings(int scanMode) {
        this.scanMode = scanMode;
    }

    android.bluetooth.le.ScanSettings toFramework() {
        return new android.bluetooth.le.ScanSettings.Builder().setScanMode(scanMode).build();
    }

    /**
     * Stand-in for Nordic scanner compat: the settings builder.
     */
    public static class Builder {

        private int scanMode = android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_POWER;

        public Builder() {
        }

        public Builder setScanMode(int mode) {
            scanMode = mode;
            return this;
        }

        public ScanSettings build() {
            return new ScanSettings(scanMode);
        }
    }
}
