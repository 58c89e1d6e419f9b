package com.amap.api.services.route;

/** Stand-in for the AMap search SDK: a driving route (no driving routes are searched here). */
public class DriveRouteResult {

    private DriveRouteResult() {
    }
}
