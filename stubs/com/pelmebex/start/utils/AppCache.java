package com.pelmebex.start.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmebex.start.shortinfo.SeriesInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mg short-play SDK: keeps the watch history and the liked (type 1) and saved
 * (type 2) series lists in shared preferences, as JSON.
 */
public final class AppCache {

    private static final String PREFS = "mg_short_cache";
    private static final String KEY_HISTORY = "history";
    private static final String KEY_LIKED = "dianzan_";
    private static final AppCache INSTANCE = new AppCache();

    private final Gson gson = new Gson();

    private AppCache() {
    }

    public static AppCache getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: the preferences open on first use. */
    public void init(Application application) {
    }

    public List<SeriesInfoDTO> loadHistoryList(Context context) {
        return read(context, KEY_HISTORY);
    }

    public void saveHistoryList(Context context, List<SeriesInfoDTO> list) {
        write(context, KEY_HISTORY, list);
    }

    public List<SeriesInfoDTO> getDianZanList(Context context, int type) {
        return read(context, KEY_LIKED + type);
    }

    public void saveDianZanList(Context context, List<SeriesInfoDTO> list, int type) {
        write(context, KEY_LIKED + type, list);
    }

    private List<SeriesInfoDTO> read(Context context, String key) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<SeriesInfoDTO> list = gson.fromJson(json, new TypeToken<List<SeriesInfoDTO>>() { }.getType());
        return list != null ? list : new ArrayList<>();
    }

    private void write(Context context, String key, List<SeriesInfoDTO> list) {
        prefs(context).edit().putString(key, gson.toJson(list)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
