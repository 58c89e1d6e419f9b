package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/** Stand-in for the AMap search SDK: the address of a point, with the places near it. */
public class RegeocodeAddress {

    private final String formatAddress;
    private final String township;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, String township, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.township = township;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getTownship() {
        return township;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
