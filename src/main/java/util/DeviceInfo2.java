package util;

/**
 * Firmware record of the connected device for the OTA updater: firmware name, download URL and
 * the device's raw status data as hex text. None is recorded here, so
 * getCurrent gives null.
 */
public class DeviceInfo2 {
    private static DeviceInfo2 current;

    private final String firmwareName;
    private final String firmwareUrl;
    private final String data;

    private DeviceInfo2(String firmwareName, String firmwareUrl, String data) {
        this.firmwareName = firmwareName;
        this.firmwareUrl = firmwareUrl;
        this.data = data;
    }

    /** The record of the connected device, or null. */
    public static DeviceInfo2 getCurrent() {
        return current;
    }

    public String getFirmwareName() {
        return firmwareName;
    }

    public String getFirmwareUrl() {
        return firmwareUrl;
    }

    public String getData() {
        return data;
    }
}
