package com.amap.api.services.route;

/** Stand-in for the AMap search SDK: a bus route (no bus routes are searched here). */
public class BusRouteResult {

    private BusRouteResult() {
    }
}
