package com.cylalia.lib_core.bean.notification;

import android.graphics.drawable.Drawable;

/**
 * One installed app of the notification list: package name, label, icon and whether its
 * notifications are passed to the watch.
 */
public class NotificationPackBean {
    private String packageName;
    private String appName;
    private Drawable icon;
    private boolean checked;

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
