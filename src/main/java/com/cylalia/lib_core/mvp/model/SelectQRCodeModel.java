/*
 * Adds only a constructor, so the QR-selection contract's behaviour comes from BluetoothDataModel
 * or from the contract.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.SelectQRCodeContract;

public class SelectQRCodeModel extends BluetoothDataModel implements SelectQRCodeContract {
    public SelectQRCodeModel(Context context) {
        super(context);
    }
}
