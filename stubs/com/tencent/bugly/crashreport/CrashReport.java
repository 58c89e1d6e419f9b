package com.tencent.bugly.crashreport;

import android.content.Context;

/** Stand-in for Tencent Bugly crash reporting: accepts the start-up call and reports nothing. */
public final class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
