/*
 * Adds only a constructor, so the user-info contract's behaviour comes from BluetoothDataModel or
 * from the contract.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.SetUserInfoContract;

public class SetUserInfoModel extends BluetoothDataModel implements SetUserInfoContract {
    public SetUserInfoModel(Context context) {
        super(context);
    }
}
