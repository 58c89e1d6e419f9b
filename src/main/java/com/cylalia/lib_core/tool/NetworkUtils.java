/*
 * Static checks of network, Wi-Fi and GPS state through Android system services; isConnected and
 * isNetworkAvailable both delegate to isNetworkConnected.
 */
package com.cylalia.lib_core.tool;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.cylalia.lib_core.MyApp;

public abstract class NetworkUtils {

    /**
     * True only when an active network exists, is connected and reports state CONNECTED. A missing
     * service, no active network or any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected() && netInfo.getState() == NetworkInfo.State.CONNECTED){
                    // 当前网络是连接的
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Uses MyApp's application context, so it takes no argument; it reports whether the GPS
     * provider is switched on, not whether a fix exists.
     */
    public static boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) MyApp.getInstance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isGps;
    }
    /**
     * Looks only at the Wi-Fi network type, so it is false on mobile data alone; unlike
     * isNetworkConnected, it does not catch exceptions.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }
    /**
     * Reports whether the Wi-Fi radio is on, whether or not it is connected.
     */
    public static boolean isWifiEnabled2(Context context) {
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        //返回true表示wifi是打开的
        return wifiManager.isWifiEnabled();
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }
}
