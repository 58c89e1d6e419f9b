package com.amap.api.services.route;

import java.util.List;

/** Stand-in for the AMap search SDK: the walking routes found. */
public class WalkRouteResult {

    private final List<WalkPath> paths;

    WalkRouteResult(List<WalkPath> paths) {
        this.paths = paths;
    }

    public List<WalkPath> getPaths() {
        return paths;
    }
}
