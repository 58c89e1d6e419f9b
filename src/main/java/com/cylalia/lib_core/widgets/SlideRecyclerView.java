/*
 * Lets a RecyclerView row be swiped sideways to reveal its second child, then settles the row
 * fully open or fully closed. On DOWN, onInterceptTouchEvent finds the touched row, closes any
 * other open row and records how far this one may slide. It takes over the gesture once horizontal
 * velocity or distance dominates. onTouchEvent then scrolls the row with the finger and, on
 * release, starts a Scroller animation that computeScroll applies frame by frame. Row lookup casts
 * the layout manager to LinearLayoutManager, so it must be one.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {


    private int touchSlop;

    private float downX;
    private float downY;
    private float lastX;

    /**
     * Adapter position of the row under the current gesture, or -1 when there is none.
     */
    private int slidingPosition;
    /**
     * Width of the row's second child, which is the furthest the row may scroll; -1 when the row
     * cannot slide.
     */
    private int maxSlideDistance;

    /**
     * Set once this view intercepts a horizontal gesture, and cleared on release.
     */
    private boolean sliding;

    /**
     * Row touched most recently. It is kept between gestures so a DOWN on another row can close
     * it, and it is the row that computeScroll moves.
     */
    private ViewGroup slidingItem;
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private CanSlideChecker canSlideChecker;

    /**
     * Reused by getChildPositionAt so a lookup does not allocate a new Rect.
     */
    private Rect hitRect;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        scroller = new Scroller(context);

    }

    /**
     * Created on the first event of a gesture and released on UP, so each gesture starts with
     * fresh velocity samples.
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Snaps the last touched row closed, without animation.
     */
    public void resetSlidingItem() {

        if (slidingItem != null && slidingItem.getScrollX() != 0) {
            slidingItem.scrollTo(0, 0);
        }
    }

    /**
     * Scans children from last to first, so the child drawn on top wins where views overlap. A
     * child index becomes an adapter position by adding the first visible position. Returns -1
     * when there is no layout manager or no visible child contains the point.
     */
    public int getChildPositionAt(int x, int y) {
        if (getLayoutManager() == null) {
            return -1;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();

        Rect rect = hitRect;
        if (hitRect == null) {
            hitRect = new Rect();
            rect = hitRect;
        }
        int index = getChildCount() - 1;

        while (index >= 0) {
            View view = getChildAt(index);
            if (view.getVisibility() == VISIBLE) {
                view.getHitRect(rect);
                if (rect.contains(x, y)) {
                    return firstPosition + index;
                }
            }
            --index;
        }

        return -1;
    }

    /**
     * Advances the settle animation started in onTouchEvent and keeps redrawing until the Scroller
     * reports it is finished.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            slidingItem.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int x = (int) ev.getX();
        int y = (int) ev.getY();

        trackVelocity(ev);

        switch (ev.getAction()) {
            // A new gesture stops any running settle animation and leaves the row where it is.
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = x;
                downX = x;
                downY = y;
                slidingPosition = getChildPositionAt(x, y);
                if (slidingPosition == -1)
                    break;

                ViewGroup cur = slidingItem;
                View touched = getChildAt(slidingPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                slidingItem = touched instanceof ViewGroup ? (ViewGroup) touched : null;

                // Only one row stays open: touching a different row snaps the previous one closed.
                if (cur != null && slidingItem != cur && cur.getScrollX() != 0) {
                    cur.scrollTo(0, 0);
                }

                // A row can slide only if it is a ViewGroup with exactly two children and the
                // checker, when set, allows its position.
                if (slidingItem != null && slidingItem.getChildCount() == 2 && (canSlideChecker == null || canSlideChecker.canSlide(slidingPosition))) {
                    maxSlideDistance = slidingItem.getChildAt(1).getWidth();
                } else {
                    maxSlideDistance = -1;
                }

                break;
            case MotionEvent.ACTION_MOVE:

                // Units of 1000 give pixels per second. A horizontal fling faster than 600 px/s,
                // or a horizontal move of at least touchSlop, intercepts the gesture when it
                // exceeds the vertical component.
                velocityTracker.computeCurrentVelocity(1000);

                float xv = velocityTracker.getXVelocity();
                float yv = velocityTracker.getYVelocity();

                if (Math.abs(xv) > 600 && Math.abs(xv) > Math.abs(yv)) {
                    sliding = true;
                    return true;
                }

                if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    sliding = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // Outside a horizontal slide, the open row is closed and the event goes to normal list
        // scrolling.
        if (!sliding || slidingPosition == -1) {
            resetSlidingItem();
            releaseVelocityTracker();

            return super.onTouchEvent(e);
        }

        float x = e.getX();

        trackVelocity(e);

        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:

                if (maxSlideDistance == -1) {
                    break;
                }

                // A finger moving left gives a positive delta and opens the row. A step is applied
                // only if the result stays within (0, maxSlideDistance]: with a limit of 200 and
                // scrollX at 190, a delta of 15 is skipped and the release settles the rest.
                float deltaX = lastX - x;

                if (slidingItem.getScrollX() + deltaX <= maxSlideDistance
                        && slidingItem.getScrollX() + deltaX > 0) {
                    slidingItem.scrollBy((int) (deltaX), 0);
                }

                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                if (maxSlideDistance != -1) {
                    int scrollX = slidingItem.getScrollX();
                    velocityTracker.computeCurrentVelocity(1000);
                    // A fast leftward release opens the row fully and a fast rightward one closes
                    // it. Otherwise the halfway point decides: with a limit of 200, scrollX 120
                    // opens by scrolling 80 px over 80 ms, because the duration in ms equals the
                    // distance in pixels.
                    if (velocityTracker.getXVelocity() < -600) {
                        scroller.startScroll(scrollX, 0, maxSlideDistance - scrollX, 0,
                                Math.abs(maxSlideDistance - scrollX));
                    } else if (velocityTracker.getXVelocity() >= 600) {
                        scroller.startScroll(scrollX, 0, 0 - scrollX, 0,
                                Math.abs(scrollX));
                    } else {
                        if (scrollX >= maxSlideDistance / 2) {
                            scroller.startScroll(scrollX, 0, maxSlideDistance - scrollX, 0,
                                    Math.abs(maxSlideDistance - scrollX));
                        } else {
                            scroller.startScroll(scrollX, 0, 0 - scrollX, 0, Math.abs(scrollX));
                        }
                    }
                    invalidate();
                }
                // Gesture state is reset so the next DOWN starts clean.
                maxSlideDistance = -1;
                sliding = false;
                slidingPosition = -1;
                releaseVelocityTracker();
                break;
        }

        // Once sliding, every event is consumed.
        return true;
    }

    /**
     * Lets the caller block sliding for a given adapter position; with no checker set, every row
     * with two children can slide.
     */
    public interface CanSlideChecker {
        boolean canSlide(int position);
    }

    public void setCanSlideChecker(CanSlideChecker canSlideChecker) {
        this.canSlideChecker = canSlideChecker;
    }
}
