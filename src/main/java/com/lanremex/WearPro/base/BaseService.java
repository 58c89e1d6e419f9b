/*
 * Base for services: onCreate creates and attaches an optional presenter, and onDestroy detaches
 * it and clears and disposes any RxJava subscriptions added through addSubscription. Loading
 * indicators do nothing, and toasts use the service itself as their context.
 */
package com.lanremex.WearPro.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * desc : Service基类
 */
public abstract class BaseService<P extends BasePresenter> extends Service implements BaseView {

    protected P presenter;
    protected CompositeDisposable disposables;

    /**
     * The container is created on first use. After onDestroy has disposed it, RxJava disposes any
     * newly added Disposable at once.
     */
    protected void addSubscription(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    /**
     * 显示加载进度
     */
    @Override
    public void showLoading() {

    }

    /**
     * 隐藏加载进度
     */
    @Override
    public void hideLoading() {

    }

    /**
     * 吐丝
     */
    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means a client that binds gets no interface, so the service is used only
        // by being started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach();
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the presenter is detached; subclasses that clear their own
        // listeners do so before calling this.
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        presenter = null;
        if (null != disposables) {
            disposables.clear();
            disposables.dispose();
        }
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    /**
     * 创建一个Presenter若无需使用MVP模式，则返回null即可
     *
     * @return Presenter
     */
    protected abstract P createPresenter();
}
