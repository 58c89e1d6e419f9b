package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap location SDK: delivers the locations of the framework's LocationManager
 * (its enabled providers, passive left out), first the freshest last known one, then each new fix;
 * with the option's address, the framework's Geocoder fills the address parts. A once-only option
 * stops after the first location. Without location permission it reports error 12. Callbacks come
 * on the looper of the thread that started it (the main looper when that thread has none).
 */
public class AMapLocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener running;

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Handler handler = new Handler(looper);
        List<String> providers = new ArrayList<>(locationManager.getProviders(true));
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        LocationListener fixes = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (running != this) {
                    return;
                }
                if (option.onceLocation) {
                    stopLocation();
                }
                deliver(toAMapLocation(location));
            }
        };
        running = fixes;
        try {
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, option.interval, 0f, fixes, looper);
            }
        } catch (SecurityException e) {
            stopLocation();
            AMapLocation error = new AMapLocation("");
            error.setError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, e.getMessage());
            handler.post(() -> deliver(error));
            return;
        }
        Location last = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last != null) {
            Location first = last;
            handler.post(() -> fixes.onLocationChanged(first));
        }
    }

    public void stopLocation() {
        if (running != null) {
            locationManager.removeUpdates(running);
            running = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** Keeps locating while the app is in the background; the framework's updates go on anyway. */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private AMapLocation toAMapLocation(Location location) {
        AMapLocation result = new AMapLocation(location);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address a = addresses.get(0);
                    result.setAddress(a.getCountryName(), a.getAdminArea(), a.getLocality(), a.getSubLocality());
                }
            } catch (IOException e) {
                // The fix is delivered without its address.
            }
        }
        return result;
    }
}
