package com.amap.api.services.geocoder;

/** Stand-in for the AMap search SDK: a place found for an address (no address search is made here). */
public class GeocodeAddress {

    private GeocodeAddress() {
    }
}
