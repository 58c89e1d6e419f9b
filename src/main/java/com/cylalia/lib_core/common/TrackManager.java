/*
 * Keeps the current user's saved map routes in an in-memory list. The list is backed by one JSON
 * string in preference file offlinemap_file, under the key my_route_list_ followed by the uid.
 * getInstance refreshes the static uid on every call. Each reader or writer first fills the cache
 * through loadRoutes, changes it, then rewrites the whole list as JSON. The cache is not tied to a
 * uid, so after the user changes, clearCache must run before the next access; otherwise the
 * previous user's routes are read and written under the new key.
 */
package com.cylalia.lib_core.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.bean.map.MyRoute;
import com.cylalia.lib_core.tool.SPUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TrackManager {

    private static volatile TrackManager instance;
    /**
     * Every preference key uses whatever uid the most recent getInstance call fetched.
     */
    private static int uid;

    public static TrackManager getInstance() {
        if (instance == null) {
            synchronized (TrackManager.class) {
                if (instance == null) instance = new TrackManager();
            }
        }
        uid = UserOperationManager.get().getUid();
        return instance;
    }

    private Gson gson = new Gson();
    private List<com.cylalia.lib_core.bean.map.MyRoute> routes;

    public void addRoute(com.cylalia.lib_core.bean.map.MyRoute route) {
        if (routes == null) {
            loadRoutes();
        }
        // Inserting at index 0 keeps the newest route at the head of the list.
        routes.add(0, route);

        SPUtils.putValue(MyApp.getInstance(), "offlinemap_file", "my_route_list_" + uid, gson.toJson(routes));
    }

    public void clearCache() {
        if (routes != null) {
            routes.clear();
            routes = null;
        }
    }

    public MyRoute findRoute(double latitude, double longitude, long creatTime) {
        if (routes == null) {
            loadRoutes();
        }
        for (MyRoute route : routes) {
            List<double[]> list = route.getGpsList();
            if (!(list == null || list.isEmpty())) {
                // A route is identified by its exact first GPS point plus its creation time,
                // compared with ==. A route whose coordinates differ by any rounding is not found,
                // and routes with no points never match.
                if (list.get(0)[0] == latitude && list.get(0)[1] == longitude && route.getCreatTime() == creatTime) {
                    return route;
                }
            }
        }
        return null;
    }

    public boolean delete(MyRoute myRoute) {
        if (routes == null) {
            loadRoutes();
        }
        // Failures while removing the file are caught and printed, including the
        // NullPointerException that new File throws on a null gpx path. The list is still updated
        // afterwards.
        try {
            String gpxPath = myRoute.getGpxPath();
            File file = new File(gpxPath);
            if (file.exists()) file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removal relies on MyRoute's equals. The list is saved even when nothing was removed.
        boolean removed = routes.remove(myRoute);
        SPUtils.putValue(MyApp.getInstance(), "offlinemap_file", "my_route_list_" + uid, gson.toJson(routes));

        return removed;
    }

    /**
     * Returns the live cached list, not a copy, so changes made by the caller are stored only
     * after saveRoutes. Missing, blank or unparsable JSON yields an empty list.
     */
    public List<com.cylalia.lib_core.bean.map.MyRoute> loadRoutes() {
        if (routes == null) {
            String json = (String) SPUtils.getPreference(MyApp.getInstance(), "offlinemap_file", "my_route_list_" + uid, "");
            try {
                if (json != null && !json.trim().isEmpty()) {
                    Type type = new TypeToken<List<com.cylalia.lib_core.bean.map.MyRoute>>(){}.getType();
                    routes = gson.fromJson(json, type);
                } else {
                    routes = new ArrayList<>();
                }
            } catch (Exception e) {
                routes = new ArrayList<>();
            }
        }
        return routes;
    }

    public void saveRoutes() {
        // Nothing to write until a load or add has filled the cache.
        if (routes == null) return;
        SPUtils.putValue(MyApp.getInstance(), "offlinemap_file", "my_route_list_" + uid, gson.toJson(routes));
    }
}
