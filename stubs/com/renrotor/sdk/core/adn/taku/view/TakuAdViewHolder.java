package com.renrotor.sdk.core.adn.taku.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * Stand-in for the UNAD ad SDK: finds, in a feed ad view, the Taku native ad view and the
 * container of its self-rendered content (the native ad view's first child).
 */
public class TakuAdViewHolder {

    public ATNativeAdView nativeView;
    public View adContainer;

    public TakuAdViewHolder(FrameLayout root) {
        nativeView = find(root);
        if (nativeView != null && nativeView.getChildCount() > 0) {
            adContainer = nativeView.getChildAt(0);
        }
    }

    public boolean isReady() {
        return nativeView != null && adContainer != null;
    }

    private static ATNativeAdView find(View view) {
        if (view instanceof ATNativeAdView) {
            return (ATNativeAdView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ATNativeAdView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
