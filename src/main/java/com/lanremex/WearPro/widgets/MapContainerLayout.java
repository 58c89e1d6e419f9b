/*
 * Hosts a map view. On ACTION_DOWN it asks its ancestors not to intercept touches, so drags reach
 * the map instead of a scrolling parent; ACTION_UP lifts the request.
 */
package com.lanremex.WearPro.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 放mapview，触摸时禁止父布局拦截事件
 */
public class MapContainerLayout extends FrameLayout {

    public MapContainerLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * 分发触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The request is made before super dispatches the down event, so it holds for the rest of
        // the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        return super.dispatchTouchEvent(ev);
    }

    public MapContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
