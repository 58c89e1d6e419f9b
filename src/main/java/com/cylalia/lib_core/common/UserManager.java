package com.cylalia.lib_core.common;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.ext.QRCodeSetting;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.VipResult;

/**
 * The signed-in user as the dial market and the React Native modules read it: each value comes
 * from UserOperationManager, which holds the profile, the membership and the bound device.
 */
public class UserManager {

    private static volatile UserManager instance;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private UserOperationManager user() {
        return UserOperationManager.get();
    }

    public int getUserId() {
        return user().getUid();
    }

    /**
     * The same id, as the device tables store it in their mid column.
     */
    public int getMid() {
        return user().getUid();
    }

    public ServerUserInfo getUserInfo() {
        return user().getServerUserInfo();
    }

    public String getToken() {
        return user().getToken();
    }

    public float getUserWeight() {
        return user().getWeight();
    }

    public int getUserHeight() {
        return user().getHeight();
    }

    /**
     * The app configuration the server sent; null until it has arrived.
     */
    public AppConfigData getServerConfig() {
        return user().getAppConfigData();
    }

    public boolean isVip() {
        return user().isVip();
    }

    /**
     * The app membership; null when the user has none.
     */
    public VipResult getVipResult() {
        return user().getVipTotal() != null ? user().getVipTotal().getAppMember() : null;
    }

    public DeviceAdapterData getDeviceAdapterData() {
        return user().getDeviceAdapterData();
    }

    public QRCodeSetting getQrCodeSetting() {
        return user().getQRCodeSetting();
    }

    /**
     * Address of the bound watch; empty when none is bound.
     */
    public String getMac() {
        return user().getMac();
    }

    /**
     * The bound watch, identified by its address.
     */
    public String getDeviceId() {
        return user().getMac();
    }

    /**
     * Clears the account's stored device and login data.
     */
    public void logout() {
        user().clearAccountData();
    }

    public void clearUserInfo() {
        user().resetUserInfo();
    }
}
