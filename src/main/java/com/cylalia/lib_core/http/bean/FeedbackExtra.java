package com.cylalia.lib_core.http.bean;

/**
 * Phone and watch details sent with a feedback as extraInfo (JSON).
 */
public class FeedbackExtra {
    private String appPlatform;
    private String appResource;
    private String appVersion;
    private int devicePlan;
    private String deviceName;
    private int deviceNumber;
    private String deviceFirmwareVersion;
    private String systemLanguage;
    private String systemPhoneModel;

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setAppResource(String appResource) {
        this.appResource = appResource;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDevicePlan(int devicePlan) {
        this.devicePlan = devicePlan;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setDeviceFirmwareVersion(String deviceFirmwareVersion) {
        this.deviceFirmwareVersion = deviceFirmwareVersion;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    public void setSystemPhoneModel(String systemPhoneModel) {
        this.systemPhoneModel = systemPhoneModel;
    }
}
