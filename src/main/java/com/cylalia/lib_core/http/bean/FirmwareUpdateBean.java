package com.cylalia.lib_core.http.bean;

/**
 * Newest firmware for a watch model (firmware/checkUpdate): file is the download URL.
 */
public class FirmwareUpdateBean {
    private String name;
    private int devicePlan;
    private int number;
    private String version;
    private String file;
    private String description;
    private boolean forceUpdate;

    public String getVersion() {
        return version;
    }

    public String getFile() {
        return file;
    }

    public String getDescription() {
        return description;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDevicePlan(int devicePlan) {
        this.devicePlan = devicePlan;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
