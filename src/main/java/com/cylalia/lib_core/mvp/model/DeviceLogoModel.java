/*
 * Fetches the list of watch logos available to the token from the server, returning the API stream
 * with the RxUtils scheduler transformer applied.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.DeviceLogoContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.base.BaseModel;

import io.reactivex.Flowable;

public class DeviceLogoModel extends BaseModel implements DeviceLogoContract {
    public DeviceLogoModel(Context context) {
        super(context);
    }

    @Override
    public Flowable getWatchLogoList(String token) {
        return getApiService().findDeviceLogo(token).compose(RxUtils.applySchedulers());
    }
}
