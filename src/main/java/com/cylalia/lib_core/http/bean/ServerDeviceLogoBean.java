package com.cylalia.lib_core.http.bean;

/**
 * A watch logo to pick from (watch/logos).
 */
public class ServerDeviceLogoBean {
    private String name;
    private String logo;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public void setName(String name) {
        this.name = name;
    }
}
