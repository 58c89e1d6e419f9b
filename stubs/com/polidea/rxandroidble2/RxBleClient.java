package com.polidea.rxandroidble2;

import android.content.Context;

/**
 * Stand-in for RxAndroidBle 2: the BLE client. The code only creates it; it keeps the application
 * context.
 */
public class RxBleClient {

    private final Context context;

    private RxBleClient(Context context) {
        this.context = context;
    }

    public static RxBleClient create(Context context) {
        return new RxBleClient(context.getApplicationContext());
    }
}
