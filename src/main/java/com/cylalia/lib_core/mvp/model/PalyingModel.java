/*
 * Requests banner and list content for a uid from the API service, and each Flowable is composed
 * with RxUtils.transformer().
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.PalyingDataSource;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.base.BaseModel;

import io.reactivex.Flowable;

public class PalyingModel extends BaseModel implements PalyingDataSource {


    public PalyingModel(Context context) {
        super(context);
    }

    @Override
    public Flowable onRequestPalyingBanner(String uid) {
        return getApiService().queryPalyingBanner(uid).compose(RxUtils.transformer());
    }

    @Override
    public Flowable onRequestPalyingList(String uid, int pageIndex, int pages) {
        // pageIndex and pages are forwarded unchanged, and no paging bounds are checked here.
        return getApiService().queryPalyingList(uid, pageIndex, pages).compose(RxUtils.transformer());
    }
}
