/*
 * Declares no methods of its own; it only gives ConnectProgressContract the database and API
 * access of BaseModel.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.ConnectProgressContract;
import com.cylalia.lib_core.base.BaseModel;

public class ConnectProgressModel extends BaseModel implements ConnectProgressContract {
    public ConnectProgressModel(Context context) {
        super(context);
    }

}
