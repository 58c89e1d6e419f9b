package com.pelmebex.alib.appbase;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Stand-in for the Mg short-play SDK: the app's resources and version, once attached. */
public final class Res {

    private static Application application;

    private Res() {
    }

    public static void attatch(Application app) {
        application = app;
    }

    public static int getColor(int colorRes) {
        return application.getResources().getColor(colorRes, application.getTheme());
    }

    public static String getCurVersionName() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int getCurVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? (int) info.getLongVersionCode() : 0;
    }

    private static PackageInfo packageInfo() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
