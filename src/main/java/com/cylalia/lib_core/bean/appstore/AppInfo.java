/*
 * Describes one entry in an app list: a type, name, description, icon number, install state and,
 * for market entries, a package file address. The file can only be filled through the
 * five-argument constructor, which first delegates to the four-argument one for the shared fields.
 */
package com.cylalia.lib_core.bean.appstore;

public class AppInfo {
    private int type;
    private String appName;
    private String appDes;
    private int icon;
    private int installState;
    /**
     * No setter exists for file and toString leaves it out, so it stays null unless the
     * five-argument constructor was used.
     */
    private String file;

    /**
     * Leaves every string null and every int at 0.
     */
    public AppInfo() {
    }

    public String getAppDes() {
        return appDes;
    }

    public String getAppName() {
        return appName;
    }

    public String getFile() {
        return file;
    }

    public int getIcon() {
        return icon;
    }

    public int getInstallState() {
        return installState;
    }

    public int getType() {
        return type;
    }

    public void setAppDes(String appDes) {
        this.appDes = appDes;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setInstallState(int installState) {
        this.installState = installState;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "type=" + type +
                ", appName='" + appName + '\'' +
                ", appDes='" + appDes + '\'' +
                ", icon=" + icon +
                ", installState=" + installState +
                '}';
    }

    /**
     * Does not touch installState or file, so they keep their defaults of 0 and null.
     */
    public AppInfo(int type, String appName, String appDes, int icon) {
        this.type = type;
        this.appName = appName;
        this.appDes = appDes;
        this.icon = icon;
    }

    /**
     * App market entry: file is the address of the app's package on the server.
     */
    public AppInfo(int type, String appName, String appDes, int icon, String file) {
        this(type, appName, appDes, icon);
        this.file = file;
    }
}
