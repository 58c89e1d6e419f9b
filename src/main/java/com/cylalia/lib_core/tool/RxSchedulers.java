/*
 * Supplies a Flowable transformer that subscribes upstream work on the RxJava io scheduler and
 * delivers items on the Android main thread.
 */
package com.cylalia.lib_core.tool;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class RxSchedulers {
    public static <T> FlowableTransformer<T, T> ioToMainThread() {
        return flowable -> {
            return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        };
    }
}
