/*
 * Gives firmware-upgrade callers the BluetoothDataModel behavior through
 * FirmwareXkyUpgradeContract, adding only a constructor.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.FirmwareXkyUpgradeContract;

public class FirmwareXkyUpgradeModel extends BluetoothDataModel implements FirmwareXkyUpgradeContract {


    public FirmwareXkyUpgradeModel(Context context) {
        super(context);
    }

}
