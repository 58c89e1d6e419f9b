package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.wx.wheelview.widget.WheelView;

/**
 * Wheel picker used inside scrolling screens: while a finger is on the wheel the parent does not
 * take the drag, so the wheel turns instead of the page scrolling.
 */
public class MyWheelView<T> extends WheelView<T> {

    public MyWheelView(Context context) {
        super(context);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
