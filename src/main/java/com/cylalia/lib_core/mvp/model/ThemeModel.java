/*
 * Fetches themes from the server: a home list and a paged list of the user's own themes. Unlike
 * most models here, the token is supplied by the caller rather than read from
 * UserOperationManager.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.RxUtils;
import com.mgmobi.ThemeContract;
import com.cylalia.lib_core.base.BaseModel;

import io.reactivex.Flowable;

public class ThemeModel extends BaseModel implements ThemeContract {
    public ThemeModel(Context context) {
        super(context);
    }

    @Override
    public Flowable queryThemeHome(String token) {
        return getApiService().queryTheme(token).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryThemeMine(String token, int page, int size) {
        return getApiService().queryThemeMine(token, page, size).compose(RxUtils.applySchedulers());
    }
}
