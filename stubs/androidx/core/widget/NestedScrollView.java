/**
 * Stand-in for AndroidX core: a vertical scroll view (the framework ScrollView) whose flings run
 * on its own OverScroller mScroller, and which reports scrolling to an OnScrollChangeListener.
 */
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {

    private final OverScroller mScroller;
    private OnScrollChangeListener onScrollChangeListener;

    public NestedScrollView(Context context) {
        this(context, null);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        onScrollChangeListener = listener;
    }

    @Override
    public void fling(int velocityY) {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int maxY = Math.max(0, child.getHeight() - height);
        mScroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, maxY);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(getScrollX(), mScroller.getCurrY());
            if (!mScroller.isFinished()) {
                postInvalidateOnAnimation();
            }
        }
        super.computeScroll();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /** Told of each change of the scroll position. */
    public interface OnScrollChangeListener {
        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
