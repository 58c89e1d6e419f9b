/*
 * Loads the theme home data and a paged list of the user's own themes from ThemeRepository, using
 * the current token. Each result or failure goes to the ThemeView2. Both requests switch threads
 * with RxSchedulers.ioToMainThread and are registered with addDisposable. For each request, a null
 * reply, a reply with isSuccess false and a thrown error all end in the same fail callback.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.theme.ThemeData;
import com.cylalia.lib_core.bean.theme.ThemeMineData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.ThemeView;

import app.repository.ThemeRepository;

import app.mvp.BasePresenter;
import app.contract.ThemeView2;

public class ThemePresenter extends BasePresenter implements ThemeView {
    public ThemePresenter(ThemeView2 view) {
        super(view);
    }

    /**
     * The contract interface is written fully qualified because this class has the same simple
     * name, ThemePresenter.
     */
    @Override
    protected app.contract.ThemePresenter createModel() {
        return new ThemeRepository(context);
    }

    @Override
    public void queryThemeHome() {
        addDisposable(((app.contract.ThemePresenter) model).queryThemeHome(UserOperationManager.get().getToken())
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> {
                    onThemeDataResult(entity);
                }, throwable -> {
                    onThemeDataError(throwable);
                }));
    }

    private void onThemeDataResult(BaseEntity<ThemeData> entity) {
        if (entity != null && entity.isSuccess()) {
            ((ThemeView2) view).onResponseThemeData(entity.getData());
        } else {
            ((ThemeView2) view).onResponseThemeDataFail();
        }
    }

    private void onThemeDataError(Throwable th) {
        ((ThemeView2) view).onResponseThemeDataFail();
    }

    @Override
    public void queryThemeMine(int pageNum, int pageSize) {
        // pageNum and pageSize are forwarded unchanged. This presenter keeps no paging state, so
        // the caller tracks which page comes next.
        addDisposable(((app.contract.ThemePresenter) model).queryThemeMine(UserOperationManager.get().getToken(), pageNum, pageSize)
        .compose(RxSchedulers.ioToMainThread())
        .subscribe(entity -> {
            onThemeMineResult(entity);
        }, throwable -> {
            onThemeMineError(throwable);
        }));
    }

    private void onThemeMineResult(BaseEntity<ThemeMineData> entity) {
        if (entity != null && entity.isSuccess()) {
            ((ThemeView2) view).onResponseThemeMineData(entity.getData());
        } else {
            ((ThemeView2) view).onResponseThemeMineDataFail();
        }
    }

    private void onThemeMineError(Throwable th) {
        th.getMessage();
        ((ThemeView2) view).onResponseThemeMineDataFail();
    }
}
