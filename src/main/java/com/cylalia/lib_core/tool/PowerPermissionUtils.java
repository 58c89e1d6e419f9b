/*
 * Reports two system permissions: whether the app is exempt from battery optimization and whether
 * it may draw overlays. isBatteryExempt and hasOverlayPermission just forward to the other two
 * checks.
 */
package com.cylalia.lib_core.tool;

import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;

public abstract class PowerPermissionUtils{
    /**
     * 是否忽略电池优化的权限
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // Both platform checks used in this class exist from API level 23, so callers must run on
        // that level or later.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Without a PowerManager the app is reported as not exempt.
        if ( powerManager != null) {
            return  powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        return false;
    }
    /**
     * 是否有悬浮窗权限
     */
    public static boolean canDrawOverlays(Context context) {
        if (  Settings.canDrawOverlays(context)) {
            return true;
        }
        return false;
    }
    /**
     * 判断是否获取忽略电池优化的权限
     */
    public static boolean isBatteryExempt(Context context) {
        if (  isIgnoringBatteryOptimizations(context)) {
            return true;
        }
        return false;
    }

    public static boolean hasOverlayPermission(Context context) {
        return canDrawOverlays(context);
    }
}
