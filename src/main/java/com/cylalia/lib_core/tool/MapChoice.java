/*
 * Decides whether the app should use AMap. A global switch can rule it out first. With no wearable
 * connected, a Vietnamese or English language rules it out; with one connected, certain device
 * numbers do. Otherwise a stored user preference decides, defaulting to AMap for a Chinese or
 * unknown locale or when Google Play services are unavailable.
 */
package com.cylalia.lib_core.tool;

import android.content.Context;

import app.device.WearBleManager;
import com.google.android.gms.common.GoogleApiAvailability;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.UserOperationManager;

public abstract class MapChoice {

    private static boolean isChineseLocale() {
        String locale = LocaleUtils.getLanguage();
        // A null language counts as Chinese, so an unknown locale favours AMap.
        return locale == null || locale.equals("zh");
    }

    public static boolean shouldUseAMap(Context context) {
        if (!AppConstants.mapEnabled) return false;
        if (!WearBleManager.getInstance().isConnected()) {
            String currentLanguage = LocaleUtils.getLanguage();
            if (currentLanguage != null && (currentLanguage.equals("vi") || currentLanguage.equals("en"))) {
                return false;
            }
        } else {
            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();

            if (deviceAdapterData != null) {
                int number = deviceAdapterData.getNumber();
                // These four adapter numbers turn AMap off whatever the stored preference says.
                if (number == 21051 || number == 21052 || number == 21121 || number == 21111) {
                    return false;
                }
            }
        }
        // Example: a connected device with an unlisted number, an English locale and Play services
        // present gives a default of false; a stored "useAMap" value still overrides it.
        boolean defaultValue = isChineseLocale() || !isGooglePlayAvailable(context);
        return (boolean) SPUtils.getUserPreference(context, "useAMap", defaultValue);
    }

    public static boolean isGooglePlayAvailable(Context context) {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return result == com.google.android.gms.common.ConnectionResult.SUCCESS;
    }

    public static boolean useAmap(Context context) {
        return shouldUseAMap(context);
    }
}
