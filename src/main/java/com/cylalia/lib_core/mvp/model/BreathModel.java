/*
 * Adds no members: it is BluetoothDataModel exposed under BreathContract.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.BreathContract;

public class BreathModel extends BluetoothDataModel implements BreathContract {
    public BreathModel(Context context) {
        super(context);
    }
}
