package no.nordicsemi.android.support.v18.scanner;

/**
 * Stand-in for Nordic scanner compat: a scan filter; only the device address is set by the code.
 */
public class ScanFilter {

    private final String deviceAddress;

    ScanFilter(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    android.bluetooth.le.ScanFilter toFramework() {
        return new android.bluetooth.le.ScanFilter.Builder().setDeviceAddress(deviceAddress).build();
    }

    /**
     * Stand-in for Nordic scanner compat: the filter builder, under its obfuscated name.
     */
    public static class b_2 {

        private String deviceAddress;

        public b_2() {
        }

        /**
         * setDeviceAddress(address)
         */
        public b_2 b(String address) {
            deviceAddress = address;
            return this;
        }

        /**
         * build()
         */
        public ScanFilter a() {
            return new ScanFilter(deviceAddress);
        }
    }
}
