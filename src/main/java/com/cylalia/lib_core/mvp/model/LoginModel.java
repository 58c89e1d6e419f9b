/*
 * Gives login callers the BluetoothDataModel behavior through LoginContract, adding only a
 * constructor.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.LoginContract;

public class LoginModel extends BluetoothDataModel implements LoginContract {

    public LoginModel(Context context) {
        super(context);
    }

}
