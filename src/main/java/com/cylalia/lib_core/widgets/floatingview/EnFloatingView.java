package com.cylalia.lib_core.widgets.floatingview;

import android.content.Context;
import android.view.View;

/**
 * The app's floating button: a FloatingMagnetView showing the given layout.
 */
public class EnFloatingView extends FloatingMagnetView {

    public EnFloatingView(Context context, int layoutRes) {
        super(context, null);
        View.inflate(context, layoutRes, this);
    }
}
