package com.realsil.sdk.core.base;

import android.app.Notification;
import android.content.Context;

/**
 * Stand-in for a small notification helper that the build placed under the Realtek SDK's package
 * (obfuscated): a notification builder for a channel.
 */
public final class a_2 {

    private a_2() {
    }

    public static Notification.Builder a(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
