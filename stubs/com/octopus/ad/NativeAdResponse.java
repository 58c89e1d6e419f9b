package com.octopus.ad;

import android.view.View;

import com.octopus.ad.internal.nativead.NativeAdEventListener;

/** Stand-in for the Octopus ad SDK: a loaded native ad (none is ever loaded here). */
public interface NativeAdResponse {

    void bindView(View view, NativeAdEventListener listener);

    void destroy();
}
