/*
 * Reads the dial market home data from the server by token: banners, theme home items by count and
 * id, and one page of watch faces by page and size. Local saving and install reporting are
 * inherited from DialMarketBaseModel.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.DialMarketContract;
import com.mgmobi.RxUtils;

import io.reactivex.Flowable;

public class DialMarketModel extends DialMarketBaseModel implements DialMarketContract {

    public DialMarketModel(Context context) {
        super(context);
    }

    @Override
    public Flowable getBanners(String token) {
        return getApiService().getBanners(token).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable requestThemeHome(String token, int count, int id) {
        return getApiService().requestThemeHome(token, count, id).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable requestWatchFaceIndex(String token, int page, int size) {
        return getApiService().requestWatchFaceIndex(token, page, size).compose(RxUtils.applySchedulers());
    }
}
