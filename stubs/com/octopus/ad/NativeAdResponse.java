package com.octopus.ad;

import android.view.View;

import com.octopus.ad.internal.nativead.a_2;

/** Stand-in for the Octopus ad SDK: a loaded native ad (none is ever loaded here). */
public interface NativeAdResponse {

    void bindView(View view, a_2 listener);

    void destroy();
}
