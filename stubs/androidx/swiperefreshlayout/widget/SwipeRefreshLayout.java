package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Stand-in for AndroidX swiperefreshlayout: holds one content view and, above it, a spinner shown
 * while refreshing. Pulling down further than 64dp while the content is scrolled to its top starts
 * a refresh and calls the OnRefreshListener; setRefreshing shows or hides the spinner without
 * calling it.
 */
public class SwipeRefreshLayout extends ViewGroup {

    private static final int SPINNER_DP = 40;
    private static final int TRIGGER_DP = 64;

    /** The content view: the first child that is not the spinner. */
    private View mTarget;
    private final ProgressBar mSpinner;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mPulling;
    private float mDownY;
    private final int mTouchSlop;
    private final float mDensity;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDensity = context.getResources().getDisplayMetrics().density;
        mSpinner = new ProgressBar(context);
        mSpinner.setIndeterminate(true);
        mSpinner.setVisibility(GONE);
        mSpinner.setTranslationZ(4 * mDensity);
        addView(mSpinner);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mSpinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** The spinner takes the first colour. */
    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            mSpinner.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    private View target() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mSpinner) {
                    mTarget = getChildAt(i);
                    break;
                }
            }
        }
        return mTarget;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        View target = target();
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        int spinner = MeasureSpec.makeMeasureSpec(Math.round(SPINNER_DP * mDensity), MeasureSpec.EXACTLY);
        mSpinner.measure(spinner, spinner);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = target();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + target.getMeasuredWidth(), getPaddingTop() + target.getMeasuredHeight());
        }
        int left = (getMeasuredWidth() - mSpinner.getMeasuredWidth()) / 2;
        int top = getPaddingTop() + Math.round(16 * mDensity);
        mSpinner.layout(left, top, left + mSpinner.getMeasuredWidth(), top + mSpinner.getMeasuredHeight());
    }

    private boolean canStartPull() {
        View target = target();
        return isEnabled() && !mRefreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && canStartPull() && ev.getY() - mDownY > mTouchSlop) {
                    mPulling = true;
                }
                return mPulling;
            default:
                return mPulling;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = canStartPull();
                return mPulling;
            case MotionEvent.ACTION_UP:
                if (mPulling && ev.getY() - mDownY > TRIGGER_DP * mDensity) {
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                }
                mPulling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                return true;
            default:
                return mPulling;
        }
    }
}
