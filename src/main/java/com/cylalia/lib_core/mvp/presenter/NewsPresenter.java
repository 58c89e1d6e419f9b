/*
 * Requests a page of mixed news through a NewsRepository model and reports it to an AppDataView2
 * view. It also tells the server about a clicked news URL. Both calls use ioToMainThread and hand
 * their subscription to addDisposable.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.http.bean.RecreationNews;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.RxDataService2;
import app.contract.HealthDataPresenter7;
import app.contract.AppDataView2;

import app.repository.NewsRepository;

import io.reactivex.disposables.Disposable;

public class NewsPresenter extends BluetoothDataPresenter implements HealthDataPresenter7 {

    public NewsPresenter(AppDataView2 view) {
        super(view);
    }

    /**
     * 获取新闻资讯结果
     * @param result
     */
    private void onNewsResult(RecreationNews result){
        // A null result counts as failure, the same as a thrown error, and each view callback is
        // skipped when the view is null.
        if(result != null){
            if(view != null) {
                ((AppDataView2)view).onRequestNewsSuccess(result);
            }
        }else{
            if(view != null) {
                ((AppDataView2)view).onRequestNewsFail();
            }
        }
    }

    private void onNewsError(Throwable throwable){
        if(view != null) {
            ((AppDataView2)view).onRequestNewsFail();
        }
    }

    @Override
    protected RxDataService2 createModel() {
        return new NewsRepository(context);
    }

    @Override
    public void getmixnews(int pageNo, int count) {
        // pageNo and count go to the model unchanged; the result arrives as a RecreationNews with
        // no wrapping code to check.
        Disposable disposable = ((RxDataService2) model).getmixnews(pageNo, count)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(
                        this::onNewsResult,
                        this::onNewsError
                );
        addDisposable(disposable);
    }

    @Override
    public void newsClick(String url) {
        // The result and any error are both ignored, so the view is not told whether the click was
        // recorded.
        Disposable disposable = ((RxDataService2) model).newsClick(url)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(
                        result -> {},
                        throwable -> {}
                );
        addDisposable(disposable);
    }
}
