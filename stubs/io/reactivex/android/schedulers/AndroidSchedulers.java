/**
 * Stand-in for RxAndroid 2's AndroidSchedulers: a scheduler that runs work on the main Looper
 * through a Handler.
 */
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {

    private static final Scheduler MAIN_THREAD =
            Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    private AndroidSchedulers() {
    }

    /** Scheduler that runs on the main thread's Looper. */
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
