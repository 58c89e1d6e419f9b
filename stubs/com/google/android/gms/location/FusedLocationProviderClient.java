package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play services location: delivers the locations of the framework's LocationManager
 * (its enabled providers, passive left out), first the freshest last known one, then each new fix,
 * until the request's number of updates is reached or the callback is removed.
 */
public class FusedLocationProviderClient {

    /** The live requests of every client, by callback, so any client can remove them. */
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /** Starts delivering to callback on looper (the calling thread's looper when null). */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Looper target = looper != null ? looper : Looper.myLooper();
        if (target == null) {
            throw new IllegalStateException("No looper on this thread");
        }
        List<String> providers = new ArrayList<>(locationManager.getProviders(true));
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        LocationListener listener = new LocationListener() {
            private int delivered;

            @Override
            public void onLocationChanged(Location location) {
                synchronized (LISTENERS) {
                    if (LISTENERS.get(callback) != this) {
                        return;
                    }
                    delivered++;
                    if (delivered >= request.numUpdates) {
                        LISTENERS.remove(callback);
                        locationManager.removeUpdates(this);
                    }
                }
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        synchronized (LISTENERS) {
            LISTENERS.put(callback, listener);
        }
        for (String provider : providers) {
            locationManager.requestLocationUpdates(provider, request.interval, 0f, listener, target);
        }
        Location last = lastKnownLocation(providers);
        if (last != null) {
            new Handler(target).post(() -> listener.onLocationChanged(last));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(callback);
        }
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    private Location lastKnownLocation(List<String> providers) {
        Location best = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
