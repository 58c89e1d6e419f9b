/*
 * A completable observer whose three callbacks are all empty, so a completable subscribed with it
 * runs while its completion and any error are ignored.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

class EmptyCompletableObserver implements CompletableObserver {
    final DeviceFragment fragment;

    EmptyCompletableObserver(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {

    }
}
