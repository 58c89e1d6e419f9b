/*
 * Gives health-detail callers the BluetoothDataModel behavior through HealthDetailContract, adding
 * only a constructor.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.HealthDetailContract;

public class HealthDetailModel extends BluetoothDataModel implements HealthDetailContract {


    public HealthDetailModel(Context context) {
        super(context);
    }

}
