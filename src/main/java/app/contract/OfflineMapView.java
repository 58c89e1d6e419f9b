/*
 * Declares one request that builds an offline map file from an IMEI, zoom level, four bounds, a
 * time and a point, returned as a Flowable, plus onDestroy.
 */
package app.contract;

import com.cylalia.lib_core.bean.map.OfflineMap;
import com.cylalia.lib_core.http.BaseEntity;

import io.reactivex.Flowable;

import app.mvp.Destroyable;

public interface OfflineMapView extends Destroyable {
    Flowable<BaseEntity<OfflineMap>> generateMapFile(String imei, int zoomLevel, double north, double south, double east, double west,
                                                     String scale, String imageFormat, String showBiaozhu, long time,double latitude,double longtude);

    @Override
    void onDestroy();
}
