/*
 * Builds a device id from a fixed prefix, the app name string, the upper-cased manufacturer and
 * either a system id or the Bluetooth address. getDeviceId tries the id cached in user
 * preferences, then getAndroidId, then the Bluetooth address. It caches whatever it finds through
 * SPUtils so later calls skip the system lookups. Below Android Q the phone id needs
 * READ_PHONE_STATE; until it is granted, getAndroidId requests it and returns null.
 */
package com.cylalia.lib_core.tool;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.PermissionManager;

import java.util.Locale;

public abstract class DeviceIdUtils{
    /**
     * Mutable public prefix placed at the start of each id that getDeviceId builds.
     */
    public static String idPrefix = "001";

    public static String getAndroidId(FragmentActivity activity, Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String androidId;
            // From Q on, the id comes from the ANDROID_ID setting, with no permission check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                return androidId;
            } else {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // The permission is only requested here; the id is read on a later call once
                    // it is granted.
                    PermissionManager.getInstance().requestPermissions(activity, null, new String[]{Manifest.permission.READ_PHONE_STATE});
                    return null;
                }
                // Before Q, once the permission is granted, the telephony device id is used.
                androidId = tm.getDeviceId();
                return androidId;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is logged and reported as null, which getDeviceId treats like a missing
            // id.
            Logger.logWarning(DeviceIdUtils.class.getSimpleName(), "getAndroidId error:"+e.getMessage());
            return null;
        }
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String getBluetoothAddress() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        String mac = adapter.getAddress();
        // Both a missing adapter and this fixed placeholder address mean there is no usable
        // address.
        if ("02:00:00:00:00:00".equals(mac)) {
            return null;
        }
        return mac;
    }

    public static String getDeviceId(FragmentActivity activity, Context context, String androidId) {
        // Example shape: prefix "001", app name "Demo", manufacturer "xyz" and id "abc" give
        // "001DemoXYZabc".
        String brand = Build.MANUFACTURER.toUpperCase(Locale.US);
        String appAFlag = AppUtils.getString2(R.string.app_name);
        androidId = (String) SPUtils.getUserPreference(context, "AndroidId","");
        // A stored "unknown" marker means an earlier call found no id for good, so the id lookup
        // is skipped and only the Bluetooth path runs.
        if(!"unknown".equals(androidId)) {
            if(!TextUtils.isEmpty(androidId)) {
                return idPrefix + appAFlag + brand + androidId;
            }else{
                androidId = getAndroidId(activity, context);
                if(!TextUtils.isEmpty(androidId)) {
                    SPUtils.putUserValue(context, "AndroidId", androidId);
                    return idPrefix + appAFlag + brand + androidId;
                }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // The marker is stored only when the null is final: on Q and later, or when
                    // the permission was already granted. A null caused by a pending permission
                    // request leaves the preference empty, so the next call tries again.
                    SPUtils.putUserValue(context, "AndroidId", "unknown");
                }
            }
        }

        // Bluetooth fallback, cached under its own key; the result is null when neither source
        // yields a value.
        String btAddress = (String) SPUtils.getUserPreference(context, "btAddress","");
        if(TextUtils.isEmpty(btAddress)) {
            btAddress = getBluetoothAddress();
            if (!TextUtils.isEmpty(btAddress)) {
                SPUtils.putUserValue(context, "btAddress", btAddress);
                return idPrefix + appAFlag + brand + btAddress;
            }
            return null;
        }
        return idPrefix + appAFlag + brand + btAddress;
    }

}
