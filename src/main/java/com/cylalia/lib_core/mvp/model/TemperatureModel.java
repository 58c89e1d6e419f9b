package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.TemperatureContract;

public class TemperatureModel extends BluetoothDataModel implements TemperatureContract {
    public TemperatureModel(Context context) {
        super(context);
    }
}
