package com.cylalia.lib_core.widgets.floatingview;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.cylalia.lib_core.MyApp;

import app.floating.FloatViewListener;

/**
 * Floating button that sticks to a side of the screen. It can be dragged anywhere; on release it
 * snaps to the nearer side, and the side ("isLeft") and its distance from the bottom ("y", px)
 * are stored so the next screen puts it back there. A tap tells the listener.
 */
public class FloatingMagnetView extends FrameLayout {

    private static final String PREFS = "floating_magnet_view";

    private final int touchSlop;
    private FloatViewListener listener;
    private float downRawX;
    private float downRawY;
    private boolean dragging;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    private static SharedPreferences prefs() {
        MyApp app = MyApp.getInstance();
        return app != null ? app.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getBoolean(key, defValue) : defValue;
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getInt(key, defValue) : defValue;
    }

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public void setMagnetViewListener(FloatViewListener listener) {
        this.listener = listener;
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Fades and shrinks the view out, then calls listener and tells the magnet listener it is
     * removed.
     */
    public void animateRemove(AnimatorListenerAdapter listener) {
        animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
                if (FloatingMagnetView.this.listener != null) {
                    FloatingMagnetView.this.listener.onRemove(FloatingMagnetView.this);
                }
            }
        }).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downRawX = ev.getRawX();
            downRawY = ev.getRawY();
            dragging = false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && movedBeyondSlop(ev);
    }

    private boolean movedBeyondSlop(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || movedBeyondSlop(event)) {
                    dragging = true;
                    setTranslationX(event.getRawX() - downRawX);
                    setTranslationY(event.getRawY() - downRawY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    snapToSide();
                } else if (listener != null) {
                    listener.onClick(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    snapToSide();
                }
                return true;
            default:
                return true;
        }
    }

    private void snapToSide() {
        dragging = false;
        View parent = (View) getParent();
        if (parent == null || !(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            setTranslationX(0);
            setTranslationY(0);
            return;
        }
        float centerX = getLeft() + getTranslationX() + getWidth() / 2f;
        float top = getTop() + getTranslationY();
        boolean isLeft = centerX < parent.getWidth() / 2f;
        int y = (int) Math.max(0, Math.min(parent.getHeight() - getHeight(), parent.getHeight() - top - getHeight()));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = Gravity.BOTTOM | (isLeft ? Gravity.START : Gravity.END);
        params.bottomMargin = y;
        setTranslationX(0);
        setTranslationY(0);
        setLayoutParams(params);
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean("isLeft", isLeft).putInt("y", y).apply();
        }
    }
}
