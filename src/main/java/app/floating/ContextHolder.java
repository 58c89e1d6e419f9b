package app.floating;

import android.content.Context;

import com.cylalia.lib_core.tool.AppUtils;

/**
 * The application context for the floating view, which is created without an activity of its own.
 */
public abstract class ContextHolder {

    public static Context getContext() {
        return AppUtils.application;
    }
}
