/*
 * Adds only a constructor, so all RegisterOrForgetEmailContract behaviour comes from
 * BluetoothDataModel or from the contract itself.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.RegisterOrForgetEmailContract;

public class RegisterOrForgetEmailModel extends BluetoothDataModel implements RegisterOrForgetEmailContract {
    public RegisterOrForgetEmailModel(Context context) {
        super(context);
    }
}
