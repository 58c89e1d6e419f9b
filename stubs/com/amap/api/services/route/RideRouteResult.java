package com.amap.api.services.route;

/** Stand-in for the AMap search SDK: a cycling route (no cycling routes are searched here). */
public class RideRouteResult {

    private RideRouteResult() {
    }
}
