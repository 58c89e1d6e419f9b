package util;

import android.content.Context;

import com.cylalia.lib_core.tool.AppUtils;

/**
 * dp to pixel conversion for the wheel views.
 */
public abstract class DpUtil {

    public static int dpToPx(Context context, float dp) {
        return AppUtils.dpToPx(context, dp);
    }
}
