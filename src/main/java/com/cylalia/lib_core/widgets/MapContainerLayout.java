/*
 * A FrameLayout that keeps ancestors from intercepting a touch gesture that starts inside it, so
 * children such as a map get drags that a scrolling parent would otherwise take over. Interception
 * is blocked on finger down and allowed again on finger up.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapContainerLayout extends FrameLayout {
    public MapContainerLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 當觸摸地圖時，讓父佈局不能攔截觸摸事件
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // 手指抬起後，讓父佈局可以攔截觸摸事件
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Events still reach the children as usual, and the result is whatever the superclass
        // reports.
        return super.dispatchTouchEvent(ev);
    }

    public MapContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
