/*
 * Fetches one page of the app list from the server by token, page and size, adding this network
 * call on top of BluetoothDataModel.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.AppMarketContract;
import com.mgmobi.RxUtils;

import io.reactivex.Flowable;

public class AppMarketModel extends BluetoothDataModel implements AppMarketContract {
    public AppMarketModel(Context context) {
        super(context);
    }

    @Override
    public Flowable onRequestApps(String token, String appName, int page, int size) {

        return getApiService().queryApps(token, page, size).compose(RxUtils.applySchedulers());
    }
}
