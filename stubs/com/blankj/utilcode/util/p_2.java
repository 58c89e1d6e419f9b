/**
 * Stand-in for an AndroidUtilCode notification helper known to the program only by its minified
 * name p_2: a(id, name, importance) makes a notification channel.
 */
package com.blankj.utilcode.util;

import android.app.NotificationChannel;

public final class p_2 {

    private p_2() {
    }

    public static NotificationChannel a(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
