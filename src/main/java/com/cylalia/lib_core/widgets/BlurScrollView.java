/*
 * Extends NestedScrollView so that a band of topHeight pixels at the top snaps open or shut: when
 * scrolling rests between 0 and topHeight, settleScroll animates either to 0 or to exactly
 * topHeight, split at halfTopHeight. Touch release, fling and computeScroll each lead to
 * settleScroll, or start a snap directly. The snapping and animating flags stop a new snap from
 * starting while one runs, and lastSnapTime limits snaps to one per snapDelay ms window. The
 * parent's own OverScroller is fetched by reflection in the constructor so a running fling can be
 * aborted before snapping.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.OverScroller;
import android.widget.Scroller;

import androidx.core.widget.NestedScrollView;

import java.lang.reflect.Field;

/**
 * 可以控制拦截的NestedScrollView
 */
public class BlurScrollView extends NestedScrollView {

    /**
     * Band height in pixels; halfTopHeight is the snap threshold and must change with it, which
     * setTopHeight does.
     */
    private int topHeight = 400;
    private int halfTopHeight = topHeight / 2;
    private long snapDelay = 200;

    private int lastScrollY;
    private long lastSnapTime;
    private int currentScrollY;

    private OverScroller scroller;
    private GestureDetector gestureDetector;
    private boolean snapping;
    private boolean animating;
    private float downY;

    public BlurScrollView(Context context) {
        this(context, null);
    }

    public BlurScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fetchScroller();
    }

    private void settleScroll() {
        currentScrollY = getScrollY();
        long nowTime = System.currentTimeMillis();
        // A snap starts only when none is animating and more than snapDelay ms have passed since
        // the last, or the clock went backwards. animating is set before the branch and cleared
        // either by the animation runnable or at once when no snap is needed.
        if (!animating && (nowTime <= lastSnapTime || nowTime - lastSnapTime > snapDelay)) {
            lastSnapTime = nowTime;
            animating = true;
            // With topHeight 400: scrollY 150 snaps to 0, scrollY 250 snaps to 400, and scrollY
            // 450 needs no snap.
            if (currentScrollY < halfTopHeight) {
                smoothScrollToTop();
            } else if (currentScrollY >= halfTopHeight && currentScrollY <= topHeight) {
                smoothScrollTo(topHeight);
            } else {
                animating = false;
            }
        }
    }

    private void fetchScroller() {
        try {
            // Reads NestedScrollView's private mScroller field; if the lookup fails, scroller
            // stays null.
            Field scroller = NestedScrollView.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            this.scroller = (OverScroller) scroller.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private class FlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            currentScrollY = getScrollY();
            // Only a vertical-dominant fling faster than 1000 px/s, starting while the band is
            // partly shown and no snap is animating, becomes a snap. An upward swipe (velocityY
            // below 0) opens to topHeight, a downward one returns to 0. The event is consumed even
            // when rate-limited.
            if (currentScrollY < topHeight && Math.abs(velocityY) > 1000 && !animating
                    && Math.abs(velocityY) > Math.abs(velocityX)) {
                long nowTime = System.currentTimeMillis();
                if (nowTime <= lastSnapTime || nowTime - lastSnapTime > snapDelay) {
                    lastSnapTime = nowTime;
                    snapping = true;
                    if (velocityY < 0) {
                        smoothScrollTo(topHeight);
                    } else {
                        smoothScrollToTop();
                    }
                    return true;
                }
                return true;
            }
            return false;
        }
    }

    private void onFlingSettled() {
        settleScroll();
    }

    /**
     * Animates from the current position over 300 ms with its own Scroller, posting itself once
     * per frame; both flags clear only when the animation ends.
     */
    private void smoothScrollTo(int scrollY) {
        Scroller scroller = new Scroller(getContext());
        int startY = getScrollY();
        int dy = scrollY - startY;
        scroller.startScroll(0, startY, 0, dy, 300);
        post(new Runnable() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    scrollTo(0, scroller.getCurrY());
                    post(this);
                } else {
                    snapping = false;
                    animating = false;
                }
            }
        });
    }

    /**
     * Same animation as smoothScrollTo with the target fixed at 0.
     */
    private void smoothScrollToTop() {
        int scrollY = 0;
        int startY = getScrollY();
        int dy = scrollY - startY;
        Scroller scroller = new Scroller(getContext());
        scroller.startScroll(0, startY, 0, dy, 300);
        post(new Runnable() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    scrollTo(0, scroller.getCurrY());
                    post(this);
                } else {
                    snapping = false;
                    animating = false;
                }
            }
        });
    }

    @Override
    public void computeScroll() {
        // Catches a scroll moving back into the band from more than 2 px beyond it, e.g. 410 to
        // 395 with topHeight 400. It aborts the parent's fling and settles, unless a snap is
        // already running. lastScrollY is refreshed on every call.
        int currentScrollY = getScrollY();
        if (lastScrollY > currentScrollY && lastScrollY > topHeight + 2
                && currentScrollY <= topHeight && !snapping) {
            scroller.abortAnimation();
            settleScroll();
        }
        lastScrollY = getScrollY();
        super.computeScroll();
    }

    @Override
    public void fling(int velocityY) {
        // currentScrollY is the value cached by the last touch or settle, not a fresh read. Inside
        // the band the fling velocity is dropped to 0. Past it the fling runs normally, and a
        // settle check follows snapDelay+20 ms later.
        if (currentScrollY <= topHeight) {
            super.fling(0);
        } else {
            super.fling(velocityY);
            postDelayed(() -> {
                onFlingSettled();
            }, snapDelay + 20);
        }
    }

    public OverScroller getOverScroller() {
        return scroller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the start y is stored and any running scroll is stopped. While the band
        // is showing, touches that fall inside its on-screen rectangle are not intercepted, so
        // children there receive them.
        currentScrollY = getScrollY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // 中断当前滚动
            scroller.abortAnimation();
        }
        if (currentScrollY < topHeight) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1], location[0] + getWidth(), location[1] + topHeight);
            if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // During a snap, events go straight to the parent. Otherwise a handled fling consumes the
        // event, and an unhandled release triggers a settle. Inside the band, scrolling passes to
        // the parent only for gestures that began at or below topHeight; other gestures return
        // false.
        if (snapping || animating) {
            return super.onTouchEvent(ev);
        } else {
            if (gestureDetector == null) {
                gestureDetector = new GestureDetector(getContext(), new FlingListener());
            }
            if (!gestureDetector.onTouchEvent(ev)) {
                if (ev.getAction() == MotionEvent.ACTION_UP && !snapping) {
                    settleScroll();
                }
                if (currentScrollY < topHeight) {
                    if (downY >= topHeight) {
                        return super.onTouchEvent(ev);
                    }
                } else {
                    return super.onTouchEvent(ev);
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Both values are truncated to int: 401.7 gives topHeight 401 and halfTopHeight 200.
     */
    public void setTopHeight(float topHeight) {
        this.topHeight = (int) topHeight;
        this.halfTopHeight = (int) (topHeight / 2.0f);
    }
}
