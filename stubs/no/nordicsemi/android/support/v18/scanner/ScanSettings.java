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
     * Stand-in for Nordic scanner compat: the settings builder, under its obfuscated name.
     */
    public static class b_2 {

        private int scanMode = android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_POWER;

        public b_2() {
        }

        /**
         * setScanMode(mode)
         */
        public b_2 j(int mode) {
            scanMode = mode;
            return this;
        }

        /**
         * build()
         */
        public ScanSettings a() {
            return new ScanSettings(scanMode);
        }
    }
}
