package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Addresses;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK: finds the address of a point with the framework's Geocoder
 * (no places of its own; no places nearby) and answers on the main looper.
 */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Handler main = new Handler(Looper.getMainLooper());
        new Geocoder(context).getFromLocation(query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1,
                new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        RegeocodeAddress address;
                        if (addresses.isEmpty()) {
                            address = new RegeocodeAddress("", "", new ArrayList<PoiItem>());
                        } else {
                            Address a = addresses.get(0);
                            address = new RegeocodeAddress(Addresses.lines(a),
                                    a.getSubLocality() != null ? a.getSubLocality() : "", new ArrayList<PoiItem>());
                        }
                        RegeocodeResult result = new RegeocodeResult(query, address);
                        main.post(() -> {
                            if (listener != null) {
                                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        main.post(() -> {
                            if (listener != null) {
                                listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                            }
                        });
                    }
                });
    }

    /** Told the answers of address and point searches. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
