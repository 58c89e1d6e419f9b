/*
 * Gives dial-upgrade callers the BluetoothDataModel behavior through DialUpgradeContract, adding
 * only a constructor.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.DialUpgradeContract;

public class DialUpgradeModel extends BluetoothDataModel implements DialUpgradeContract {


    public DialUpgradeModel(Context context) {
        super(context);
    }



}
