/*
 * A ViewAnimator that fills its children from a ViewAdapter and cycles through them on a timer,
 * animating each change. The constructors read XML attributes into the fields and then apply them.
 * Flipping runs only while the window is visible and a start has been requested: updateFlipping
 * compares that wish with the running flag, then posts or removes flipRunnable, which reposts
 * itself every flipInterval. autoStart is only read in onAttachedToWindow, so the choice
 * populateViews makes there counts when the adapter is set before attachment.
 */
package com.cylalia.lib_core.widgets.scrollmsg;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import com.cylalia.lib_core.R;
import adapter.ViewAdapter;

public class TextViewSwitcher extends ViewAnimator {

    public interface ItemClickListener {
    }

    private static final int defaultInAnimation = R.anim.rolling_text_in;
    private static final int defaultOutAnimation = R.anim.rolling_text_out;

    private int flipInterval = 3000;
    private int flipDuration = 500;
    private int inAnimationId = defaultInAnimation;
    private int outAnimationId = defaultOutAnimation;
    private boolean autoStart = false;

    private boolean windowVisible = false;
    private boolean flipRequested = false;
    private boolean running = false;
    private int currentIndex = 0;

    private ViewAdapter adapter;
    private int stepCount = 1;

    public TextViewSwitcher(Context context) {
        this(context, null);
    }

    public TextViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.readAttributes(context, attrs);
        this.applySettings(context);
    }

    private void applySettings(Context context) {
        // Both animations must be set before setFlipDuration runs two lines later, because it
        // calls setDuration on them.
        setInAnimation(AnimationUtils.loadAnimation(context, inAnimationId));
        setOutAnimation(AnimationUtils.loadAnimation(context, outAnimationId));

        setFlipInterval(flipInterval);
        setFlipDuration(flipDuration);
        setAutoStart(autoStart);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Each default matches the field's initial value, so omitting an attribute gives the
            // same result as the no-attrs constructor; the TypedArray must be recycled once read.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewSwitcher);

            flipDuration = a.getInteger(R.styleable.TextViewSwitcher_flipDuration, 500);
            flipInterval = a.getInteger(R.styleable.TextViewSwitcher_flipInterval, 3000);
            autoStart = a.getBoolean(R.styleable.TextViewSwitcher_autoStart, false);
            inAnimationId = a.getResourceId(R.styleable.TextViewSwitcher_inAnimation, defaultInAnimation);
            outAnimationId = a.getResourceId(R.styleable.TextViewSwitcher_outAnimation, defaultOutAnimation);

            a.recycle();
        }
    }

    private final Runnable flipRunnable = new Runnable() {
        public void run() {
            // A pass already queued when flipping stops sees running false and returns without
            // reposting, which ends the loop.
            if (!running) {
                return;
            }
            // Wraps to zero after the last child: with 3 children the index goes 0, 1, 2, 0.
            currentIndex = currentIndex == getChildCount() - 1 ? 0 : currentIndex + 1;

            TextViewSwitcher.this.showNext();
            postDelayed(this, flipInterval);

            int pos = getDisplayedChild();
            if (getChildAt(pos) != null) {
                getChildAt(pos).getVisibility();
            }
        }
    };

    private void populateViews() {
        // A null or empty adapter leaves the existing children untouched.
        if (adapter != null && adapter.getCount() > 0) {
            this.removeAllViews();
            // Auto start is chosen only when there is more than one page: with stepCount 1, a
            // single item gives false and 2 items give true.
            if (adapter.getCount() > stepCount) {
                setAutoStart(true);
            } else {
                setAutoStart(false);
            }
            // Adds every stepCount-th adapter item: with 5 items and stepCount 1, positions 0 to 4
            // become 5 children.
            for (int i = 0; i < adapter.getCount(); i = i + stepCount) {
                this.addView(adapter.getView(getContext(), getCurrentView(), i));
            }
        }
    }

    private void stopFlipping() {
        // Stops only because callers clear windowVisible first; flipRequested stays true, so
        // becoming visible again resumes flipping.
        updateFlipping(true);
    }

    private void updateFlipping(boolean signalChange) {
        boolean shouldBeRunning = windowVisible && flipRequested;
        // The early return keeps repeated calls from posting flipRunnable twice.
        if (shouldBeRunning == running) {
            return;
        }

        if (shouldBeRunning) {
            // Resets visibility so that only the displayed child is showing before the first timed
            // flip.
            showOnlyChild(this.getDisplayedChild(), signalChange);
            postDelayed(flipRunnable, flipInterval);
        } else {
            removeCallbacks(flipRunnable);
        }

        running = shouldBeRunning;
    }

    void showOnlyChild(int idx, boolean fireAnimation) {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);

            if (i == idx) {
                if (fireAnimation && getInAnimation() != null) {
                    child.startAnimation(this.getInAnimation());
                }

                child.setVisibility(VISIBLE);
            } else {
                // The out animation plays only on a child that was visible; a hidden child that
                // still holds the in animation has it cleared so it does not replay.
                if (fireAnimation && getOutAnimation() != null && child.getVisibility() == VISIBLE) {
                    child.startAnimation(this.getOutAnimation());
                } else if (child.getAnimation() == getInAnimation()) {
                    child.clearAnimation();
                }

                child.setVisibility(GONE);
            }
        }
    }

    public void setAdapter(ViewAdapter adapter) {
        this.adapter = adapter;
        populateViews();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        populateViews();
    }

    public void startFlipping() {
        flipRequested = true;
        updateFlipping(false);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStart) {
            startFlipping();
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        windowVisible = false;
        stopFlipping();
    }

    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE and GONE both count as not visible and stop flipping.
        windowVisible = visibility == VISIBLE;
        updateFlipping(false);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Resets the index so counting restarts from the first newly added child.
        currentIndex = 0;
    }

    public void setFlipInterval(int milliseconds) {
        // Takes effect the next time flipRunnable is posted; a pass already queued keeps its old
        // delay.
        flipInterval = milliseconds;
    }

    public void setFlipDuration(int milliseconds) {
        flipDuration = milliseconds;

        getInAnimation().setDuration(flipDuration);
        getOutAnimation().setDuration(flipDuration);
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }
}
