package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Addresses;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK: searches places by keyword with the framework's Geocoder (no
 * places of its own) and answers on the main looper.
 */
public class PoiSearch {

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Geocoder(context).getFromLocationName(query.keyword, query.pageSize, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                ArrayList<PoiItem> pois = new ArrayList<>();
                for (Address a : addresses) {
                    pois.add(new PoiItem(a.getLatitude() + "," + a.getLongitude(),
                            new LatLonPoint(a.getLatitude(), a.getLongitude()),
                            a.getFeatureName() != null ? a.getFeatureName() : "", Addresses.lines(a)));
                }
                PoiResult result = new PoiResult(pois);
                main.post(() -> {
                    if (listener != null) {
                        listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                    }
                });
            }

            @Override
            public void onError(String message) {
                main.post(() -> {
                    if (listener != null) {
                        listener.onPoiSearched(new PoiResult(new ArrayList<>()),
                                AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                    }
                });
            }
        });
    }

    /** A keyword search. */
    public static class Query {

        final String keyword;
        final String type;
        final String city;
        int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** Told the answers of searches. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
