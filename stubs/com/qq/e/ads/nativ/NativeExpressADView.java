package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Tencent GDT ad SDK: the view of a loaded express feed ad (none is loaded here). */
public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    /** There is no ad content to render. */
    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
