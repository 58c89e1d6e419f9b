package com.pelmebex.bidding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelmebex.bidding.listener.OnDrawVideoListener;

/** Stand-in for the Mg ad bidding SDK: draw video ads. It reaches no ad network and reports an error. */
public final class ManGoMobi {

    private static final ManGoMobi INSTANCE = new ManGoMobi();

    private ManGoMobi() {
    }

    public static ManGoMobi getInstance() {
        return INSTANCE;
    }

    public void nativeDrawVideo(Context context, String adId, OnDrawVideoListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onADError);
    }
}
