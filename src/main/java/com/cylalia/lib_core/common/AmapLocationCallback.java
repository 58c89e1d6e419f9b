/*
 * Receives an AMap location result, copies it into a GxLocation shared with the waiting caller,
 * then releases that caller. The caller passes in the latch, client and result object.
 * onLocationChanged fills the result only on success. In both the success and error cases it
 * counts the latch down and stops the client.
 */
package com.cylalia.lib_core.common;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.tallaren.mas.common.TallarenLocationProvider;
import com.cylalia.lib_core.tool.Logger;

import java.util.concurrent.CountDownLatch;

class AmapLocationCallback implements AMapLocationListener {
    final TallarenLocationProvider provider;
    final CountDownLatch latch;
    final TallarenLocationProvider.GxLocation location;
    final AMapLocationClient client;

    AmapLocationCallback(TallarenLocationProvider provider, CountDownLatch latch, AMapLocationClient client, TallarenLocationProvider.GxLocation location) {
        this.provider = provider;
        this.latch = latch;
        this.location = location;
        this.client = client;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Any nonzero error code is a failure, and the result keeps the code and message the
        // caller set, so a waiting getLocation returns its default.
        if (aMapLocation.getErrorCode() != 0) {
            Logger.logWarning("TAG", "onLocationChanged: 定位失败 " + aMapLocation.getErrorInfo());
            latch.countDown();
            client.stopLocation();
            return;
        }
        this.location.setCode(TallarenLocationProvider.LocationCode.SUCCESS);
        this.location.setMsg("Success");
        this.location.setLongitude(aMapLocation.getLongitude());
        this.location.setLatitude(aMapLocation.getLatitude());
        this.location.setCoordType(aMapLocation.getCoordType());
        Logger.logTagged("TAG", "onLocationChanged: " + aMapLocation.getCoordType());
        String coord = aMapLocation.getCoordType();
        // The count-down comes after every setter, so the thread released from await sees the
        // filled result.
        latch.countDown();
        // Stopping after the first callback ends the request, so a later fix cannot overwrite the
        // object.
        client.stopLocation();
    }
}
