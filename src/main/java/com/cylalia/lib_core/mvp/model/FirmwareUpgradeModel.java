/*
 * Gives firmware-upgrade callers the BluetoothDataModel behavior through FirmwareUpgradeContract,
 * adding only a constructor.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.FirmwareUpgradeContract;

public class FirmwareUpgradeModel extends BluetoothDataModel implements FirmwareUpgradeContract {


    public FirmwareUpgradeModel(Context context) {
        super(context);
    }

}
