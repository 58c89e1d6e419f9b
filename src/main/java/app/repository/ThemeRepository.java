/*
 * Fetches theme data from the client from getApi2(): the theme home page and a paged list of the
 * user's own themes, both composed with RxSchedulers.ioToMainThread().
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.ThemePresenter;

import io.reactivex.Flowable;

import app.mvp.BaseModel;

public class ThemeRepository extends BaseModel implements ThemePresenter {
    public ThemeRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable queryThemeHome(String token) {
        return getApi2().queryTheme(token).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryThemeMine(String token, int pageNo, int pageSize) {
        return getApi2().queryThemeMine(token, pageNo, pageSize).compose(RxSchedulers.ioToMainThread());
    }
}
