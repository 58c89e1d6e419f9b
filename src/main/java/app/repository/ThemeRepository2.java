/*
 * Fetches banners, the theme home page and the watch face index from the server. Each call
 * forwards the token to getApi2 and is composed with RxSchedulers.ioToMainThread. Install
 * reporting and local saving of faces are inherited from WatchFaceRepositoryBase.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.DataRepository;

import io.reactivex.Flowable;

/**
 * 主题Repository
 *
 */
public class ThemeRepository2 extends WatchFaceRepositoryBase implements DataRepository {

    public ThemeRepository2(Context context) {
        super(context);
    }

    @Override
    public Flowable getBanners(String token) {
        return getApi2().getBanners(token).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable requestThemeHome(String token, int page, int pageSize) {
        // page and pageSize are passed through unchanged, and the same applies to the index
        // request below.
        return getApi2().requestThemeHome(token, page, pageSize).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable requestWatchFaceIndex(String token, int page, int pageSize) {
        return getApi2().requestWatchFaceIndex(token, page, pageSize).compose(RxSchedulers.ioToMainThread());
    }
}
