/*
 * Keeps horizontal drags inside this list when it sits in a scrolling parent: on touch-down it
 * stops the parent from intercepting, on a move that is more horizontal than vertical from the
 * down point it claims the gesture, and on up or cancel it lets the parent intercept again.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild3;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView implements NestedScrollingChild3 {

    private int lastX;
    private int lastY;

    public MyRecyclerView(Context context) {
        super(context);
    }


    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX and lastY change only on down, so deltas are measured from the start
                // point; e.g. down at (100, 100) and move to (130, 110) gives 30 > 10 and returns
                // true.
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
            break;

        }
        // Vertical moves fall through to RecyclerView's own interception while the parent stays
        // blocked.
        return super.onInterceptTouchEvent(ev);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
