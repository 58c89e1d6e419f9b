package com.cylalia.lib_core.http.bean;

/**
 * Newest app version (app/checkUpdate): number is compared with the installed version code.
 */
public class ServerAppVersionBean {
    private String version;
    private int number;
    private String content;

    public String getVersion() {
        return version;
    }

    public int getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }
}
