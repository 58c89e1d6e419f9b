package com.amap.api.services.geocoder;

import java.util.List;

/** Stand-in for the AMap search SDK: the places found for an address. */
public class GeocodeResult {

    private final List<GeocodeAddress> addresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
