/*
 * Service counterpart of the fragment base: it builds and attaches a presenter in onCreate, then
 * detaches it and disposes collected Rx subscriptions in onDestroy. Loading and result-toast calls
 * from the view contract do nothing here; only showToast shows a plain toast, and onBind returns
 * null so clients cannot bind.
 */
package com.cylalia.lib_core.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.mvp.Lifecycle2;
import app.mvp.BaseView;

public abstract class BaseService<P extends Lifecycle2> extends Service implements BaseView {
    protected P presenter;

    protected CompositeDisposable disposables;

    /**
     * Creates the container on first use; once onDestroy has disposed it, a disposable added here
     * is disposed at once, as a disposed CompositeDisposable does.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected abstract P createPresenter();

    @Override
    public Context getViewContext() {
        // The service itself serves as the view context.
        return this;
    }

    @Override
    public void hideLoading() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.onAttach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDetach();
        }
        presenter = null;
        if (disposables != null) {
            disposables.clear();
            disposables.dispose();
        }
    }

    @Override
    public void onRefreshData() {

    }

    @Override
    public void showFailToast(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccessToast(String message) {

    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
