/*
 * Gives medal callers the BluetoothDataModel behavior through MedalContract, adding only a
 * constructor.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.MedalContract;

public class MedalModel extends BluetoothDataModel implements MedalContract {


    public MedalModel(Context context) {
        super(context);
    }

}
