package com.fd.Aliiot.core.entity;

/**
 * Stand-in for the Aliyun IoT bridge: an Alink message (id, version, method, params). The getters
 * and setters give and take the JSON fields.
 */
public class ThingPack<T> {

    private String id;
    private String version;
    private String method;
    private T params;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public T getParams() {
        return params;
    }

    public void setParams(T params) {
        this.params = params;
    }
}
