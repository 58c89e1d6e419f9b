/*
 * Requests a page of apps of a given type from the client from getApi2(), composed with
 * RxSchedulers.ioToMainThread().
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.AppServerApi;

import io.reactivex.Flowable;

public class AppStoreRepository extends ApiServiceBase implements AppServerApi {

    public AppStoreRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable onRequestApps(String token, String language, int type, int page) {
        return getApi2().queryApps(token, type, page).compose(RxSchedulers.ioToMainThread());
    }
}
