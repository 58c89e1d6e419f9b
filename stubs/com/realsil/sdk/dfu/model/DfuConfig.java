package com.realsil.sdk.dfu.model;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: the settings of one OTA run.
 */
public class DfuConfig {

    private String address;
    private String filePath;
    private String fileSuffix;
    private int fileLocation;
    private int fileIndicator = -1;
    private int otaWorkMode;
    private int protocolType;
    private boolean batteryCheckEnabled;
    private int lowBatteryThreshold;
    private boolean versionCheckEnabled;
    private BinParameters binParameters;

    public void setAddress(String value) {
        address = value;
    }

    public void setFilePath(String value) {
        filePath = value;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFileSuffix(String value) {
        fileSuffix = value;
    }

    public void setFileLocation(int value) {
        fileLocation = value;
    }

    /**
     * Bit mask of the images to send; -1 sends all.
     */
    public void setFileIndicator(int value) {
        fileIndicator = value;
    }

    public void setOtaWorkMode(int value) {
        otaWorkMode = value;
    }

    public void setProtocolType(int value) {
        protocolType = value;
    }

    public void setBatteryCheckEnabled(boolean value) {
        batteryCheckEnabled = value;
    }

    public void setLowBatteryThreshold(int value) {
        lowBatteryThreshold = value;
    }

    public void setVersionCheckEnabled(boolean value) {
        versionCheckEnabled = value;
    }

    public void setBinParameters(BinParameters value) {
        binParameters = value;
    }
}
