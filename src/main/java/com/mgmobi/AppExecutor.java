package com.mgmobi;

import android.content.Context;

import com.cylalia.lib_core.tool.AppUtils;

/**
 * Small UI helpers for dialogs and the location provider: resource strings, dp to pixels and
 * posting work to the main thread.
 */
public final class AppExecutor {

    private AppExecutor() {
    }

    public static String getString(int id) {
        return AppUtils.getString(id);
    }

    /**
     * The string resource id filled in with the given format arguments.
     */
    public static String getFormatString(Context context, int id, Object... args) {
        return context.getString(id, args);
    }

    public static float dp2px(float dp) {
        return AppUtils.dpToPx(dp);
    }

    /**
     * Runs the task on the main thread, after what is already queued there.
     */
    public static void post(Runnable task) {
        AppUtils.getMainHandler().post(task);
    }
}
