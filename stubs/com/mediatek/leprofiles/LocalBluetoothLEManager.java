package com.mediatek.leprofiles;

import android.content.Context;

/**
 * Stand-in for MediaTek wearable SDK: the LE profile manager, a singleton that the BLE manager
 * initialises with the application context and the set of supported GATT profiles as a number. It
 * keeps both.
 */
public class LocalBluetoothLEManager {

    private static final LocalBluetoothLEManager INSTANCE = new LocalBluetoothLEManager();

    private Context context;
    private int profiles;

    private LocalBluetoothLEManager() {
    }

    public static LocalBluetoothLEManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int profiles) {
        this.context = context.getApplicationContext();
        this.profiles = profiles;
    }
}
