/*
 * Receives Google fused location results for a one-shot request and writes the first reported
 * location into a shared GxLocation as WGS84 coordinates. Every callback that counts the latch
 * down lets the blocked getLocation return. Only a non-null location also removes this callback's
 * updates from the client.
 */
package com.cylalia.lib_core.common;

import android.location.Location;

import com.tallaren.mas.common.TallarenLocationProvider;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.cylalia.lib_core.tool.Logger;

import java.util.concurrent.CountDownLatch;

class FusedLocationCallback extends LocationCallback {
    final TallarenLocationProvider provider;
    final CountDownLatch latch;
    final TallarenLocationProvider.GxLocation location;
    final FusedLocationProviderClient client;

    FusedLocationCallback(TallarenLocationProvider provider, CountDownLatch latch, TallarenLocationProvider.GxLocation location, FusedLocationProviderClient client) {
        this.provider = provider;
        this.latch = latch;
        this.location = location;
        this.client = client;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // A null or empty result counts the latch down but leaves the updates registered, so the
        // caller gets the default failure result.
        if (locationResult == null || locationResult.getLocations().isEmpty()) {
            Logger.logWarning("TAG", "google onLocationResult: 定位失败 ");
            latch.countDown();
            return;
        }
        if (locationResult.getLocations().size() > 0) {
            // Only the first location in the batch is used.
            Location lastLocation = locationResult.getLocations().get(0);
            // A null first entry neither counts down nor removes updates, so the caller keeps
            // waiting until a later result or the 8 second timeout.
            if (null != lastLocation) {
                double longitude = lastLocation.getLongitude();
                double latitude = lastLocation.getLatitude();
                // The coordinate type is fixed here, unlike the AMap path, which passes on the
                // SDK's own reported type.
                String type = "WGS84";
                this.location.setCode(TallarenLocationProvider.LocationCode.SUCCESS);
                this.location.setMsg("Success");
                this.location.setLongitude(longitude);
                this.location.setLatitude(latitude);
                this.location.setCoordType(type);
                Logger.logTagged("TAG", "onLocationChanged: " + type);
                // The count-down comes after every setter, so the released thread sees the filled
                // result before updates are removed.
                latch.countDown();
                client.removeLocationUpdates(this);
            }
        }
    }
}
