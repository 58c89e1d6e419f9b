package com.cylalia.lib_core.http.bean;

/**
 * Which app features a watch model unlocks (the app object of a DeviceAdapterData).
 */
public class AppConfig {
    private boolean appFound;
    private boolean appMember;
    private boolean appWatchFaceNonFree;
    private boolean appWatchFaceMember;
    private boolean appWatchGameMember;
    private boolean appHaveFun;
    private boolean appRecreational;

    public boolean isAppFound() {
        return appFound;
    }

    public boolean isAppMember() {
        return appMember;
    }

    public boolean isAppWatchFaceNonFree() {
        return appWatchFaceNonFree;
    }

    public boolean isAppWatchFaceMember() {
        return appWatchFaceMember;
    }

    public boolean isAppWatchGameMember() {
        return appWatchGameMember;
    }

    public boolean isAppHaveFun() {
        return appHaveFun;
    }

    public boolean isAppRecreational() {
        return appRecreational;
    }
}
