/*
 * Adds no members: all behaviour comes from BluetoothDataModel, exposed under AccountContract.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.AccountContract;

public class AccountModel extends BluetoothDataModel implements AccountContract {
    public AccountModel(Context context) {
        super(context);
    }

}
