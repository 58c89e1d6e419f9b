package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.DeviceMoreContract;

/**
 * Adds nothing of its own; all behaviour comes from BluetoothDataModel.
 */
public class DeviceMoreModel extends BluetoothDataModel implements DeviceMoreContract {
    public DeviceMoreModel(Context context) {
        super(context);
    }
}
