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
     * Stand-in for Nordic scanner compat: the filter builder.
     */
    public static class Builder {

        private String deviceAddress;

        public Builder() {
        }

        public Builder setDeviceAddress(String address) {
            deviceAddress = address;
            return this;
        }

        public ScanFilter build() {
            return new ScanFilter(deviceAddress);
        }
    }
}
