package com.renrotor.sdk;

/**
 * Stand-in for the UNAD ad SDK: the ad networks' app ids the ad server hands out. No ad server can
 * be reached here, so there is none: get() answers null and the networks are never started.
 */
public final class AppConfigHolder {

    private String appname;
    private String baidu;
    private String jingdong;
    private String octopus;
    private String taku;
    private String tanx;
    private String tencent;

    private AppConfigHolder() {
    }

    public static AppConfigHolder get() {
        return null;
    }

    public String getAppname() {
        return appname;
    }

    public String getBaidu() {
        return baidu;
    }

    public String getJingdong() {
        return jingdong;
    }

    public String getOctopus() {
        return octopus;
    }

    public String getTaku() {
        return taku;
    }

    public String getTanx() {
        return tanx;
    }

    public String getTencent() {
        return tencent;
    }
}
