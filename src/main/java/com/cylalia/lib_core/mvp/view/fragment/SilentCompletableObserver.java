/*
 * Implements all three CompletableObserver callbacks with empty bodies, so subscribing with it
 * drops the disposable and ignores both completion and any error.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

class SilentCompletableObserver implements CompletableObserver {
    final DeviceFragment fragment;

    SilentCompletableObserver(DeviceFragment fragment) {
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
