/*
 * Reads the device position through Android's LocationManager, either as one blocking read or as a
 * continuous listen. getLocation starts a temporary handler thread and registers a listener for
 * the network and GPS providers from it. It then waits on a latch for up to 8 seconds for the
 * first fix or a provider-disabled event, and on timeout falls back to the last known GPS
 * position. registerListen and unregisterListen share isListening, listenThread and
 * mLocationListener: registering stores the thread, and the shared listener forwards each fix to
 * sendLocationToDevice. Unregistering removes that listener and quits the stored thread.
 */
package com.tallaren.mas.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class DefaultLocationProvider extends TallarenLocationProvider {
    private static String TAG = "DefaultLocationProvider";
    private Context context;
    private boolean isListening = false;
    private HandlerThread listenThread;

    public DefaultLocationProvider(Context context){
        this.context = context;
    }

    /**
     * One shared instance, so the listener passed to requestLocationUpdates in registerListen is
     * the same one unregisterListen removes. Each fix is forwarded as latitude, longitude and
     * "WGS84".
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            sendLocationToDevice(location.getLatitude(), location.getLongitude(), "WGS84");
        }

    };



    @Override
    public GxLocation getLocation() {
        // A one-element array lets the lambda and the anonymous listener, which can only capture
        // effectively final locals, replace the result's fields. It starts as UNKNOWN_ERROR and
        // keeps that code unless an event, a timeout or the fallback overwrites it.
        final GxLocation[] location = {
                new GxLocation(LocationCode.UNKNOWN_ERROR, "Can't get lcoation")
        };
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null){
            location[0].setCode(LocationCode.MANAGER_IS_NULL);
            location[0].setMsg("Can't use location service");
            return location[0];
        }

        // Updates are delivered on the looper of the thread that registers them, so registration
        // is posted to this dedicated thread. That keeps callbacks flowing while the calling
        // thread blocks on the latch.
        HandlerThread handlerThread = new HandlerThread("LocationThread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        Handler handler = new Handler(looper);
        final CountDownLatch latch = new CountDownLatch(1);
        try {
            // Carries the listener built on the handler thread back to the caller, which removes
            // it after the wait.
            AtomicReference<LocationListener> locationListener = new AtomicReference<>();
            handler.post(() -> {
                locationListener.set(new LocationListener() {
                    @Override
                    public void onLocationChanged(Location loc) {
                        GxLogger.getInstance().debug(TAG, String.format("location: longitude: %f, latitude: %f", loc.getLongitude(), loc.getLatitude()));
                        // Both providers share this listener, so the first fix from either one
                        // releases the caller. Any later fix that arrives before removal
                        // overwrites the same fields.
                        location[0].setCode(LocationCode.SUCCESS);
                        location[0].setLongitude(loc.getLongitude());
                        location[0].setLatitude(loc.getLatitude());
                        location[0].setCoordType("WGS 84");
                        latch.countDown();
                    }
                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }
                    @Override
                    public void onProviderEnabled(String provider) {
                    }
                    @Override
                    public void onProviderDisabled(String provider) {
                        // Disabling either provider ends the wait with PROVIDER_DISABLE, even if
                        // the other provider could still deliver a fix.
                        location[0].setCode(LocationCode.PROVIDER_DISABLE);
                        location[0].setMsg("location provider disable");
                        latch.countDown();
                    }
                });

                // Minimum 1000 ms between updates and 10 m of movement.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, locationListener.get());
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, locationListener.get());
            });
            // Waits at most 8 seconds. On timeout the result is marked as timed out.
            if (!latch.await(8, TimeUnit.SECONDS)){
                location[0].setCode(LocationCode.LOCATION_TIMEOUT);
            }
            // Runs whether the wait ended on an event or on timeout, so neither provider keeps
            // calling back.
            locationManager.removeUpdates(locationListener.get());
            // 超时处理
            if (location[0].getCode() == LocationCode.LOCATION_TIMEOUT.getCode()){
                // The fallback reads only the GPS provider's cached fix. If that is null, the code
                // stays LOCATION_TIMEOUT and no coordinates are set.
                Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (loc != null){
                    location[0].setCode(LocationCode.SUCCESS);
                    location[0].setMsg("success");
                    location[0].setLongitude(loc.getLongitude());
                    location[0].setLatitude(loc.getLatitude());
                    location[0].setCoordType("WGS84");
                }

                GxLogger.getInstance().debug(TAG, "getLocation: " + loc + " " + location[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during setup or waiting is reported as UNKNOWN_ERROR, with the
            // exception text appended to the message.
            location[0].setCode(LocationCode.UNKNOWN_ERROR);
            location[0].setMsg("Unknown error" + e.toString());
            latch.countDown();
        } finally {
            // Quitting the looper ends the temporary thread on every path, including after an
            // exception.
            handlerThread.quit();
        }
        return location[0];
    }

    @Override
    public LocationCode registerListen() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null){
            return LocationCode.MANAGER_IS_NULL;
        }
        HandlerThread handlerThread = new HandlerThread("LocationThread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        Handler handler = new Handler(looper);
        // This thread stays alive so updates keep arriving until unregisterListen quits it. The
        // minimum distance is 1 m here, against 10 m in getLocation.
        handler.post(()->{
            GxLogger.getInstance().error(TAG, "registerListen: 开启定位监听");

            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, mLocationListener);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, mLocationListener);
        });
        // Returns SUCCESS without waiting for the posted registration to run.
        listenThread = handlerThread;
        isListening = true;
        return LocationCode.SUCCESS;
    }

    @Override
    public LocationCode unregisterListen() {
        // Calling this when not listening is a no-op that still reports SUCCESS.
        if (!isListening){
            return LocationCode.SUCCESS;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        GxLogger.getInstance().info(TAG, "registerListen: 关闭定位监听");
        if (locationManager == null){
            return LocationCode.MANAGER_IS_NULL;
        }
        // Removes the updates before quitting the thread that delivers them, then clears the
        // stored state.
        locationManager.removeUpdates(mLocationListener);
        if (listenThread != null){
            listenThread.quit();
            listenThread = null;
        }
        isListening = false;
        return LocationCode.SUCCESS;
    }
}
