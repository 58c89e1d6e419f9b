/*
 * Adds bottom-of-list load triggering to the swipe-to-refresh container, for a RecyclerView found
 * among its children after inflation. onFinishInflate searches the direct children and one level
 * inside each child group, attaches a scroll listener, and sets the spinner color. The listener
 * calls OnLoadListener.onLoad when the list has scrolled downward and can move no further, unless
 * mIsLoading or mNoMore is set. Callers must set those flags around each load through setLoading,
 * setFooterLoading and setNoMore.
 */
package com.pelmebex.alib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmebex.alib.appbase.Res;
import com.pelmebex.shortplay.R;

import java.lang.reflect.Field;

/**
 * 能力：1.下拉刷新 2.上拉加载更多 3.列表里层支持
 */
public class RefreshLoadLayout extends SwipeRefreshLayout {
    private boolean            mIsLoading      = false;
    /**
     * Set when onScroll fires a load, and cleared as soon as the list can scroll down again.
     */
    private boolean            mIsLoadingMore;
    private boolean            mNoMore         = false;
    private RecyclerView       mRecyclerView;
    private OnLoadListener     mOnLoadListener;

    public class OnScrollListener extends RecyclerView.OnScrollListener {
        boolean isSlidingUpward = false;

        private OnScrollListener() {
        }

        private void onScroll() {
            // canScrollVertically(1) is false once the content cannot move any further toward its
            // end.
            if (!mRecyclerView.canScrollVertically(1)) {
                // Every qualifying scroll event fires onLoad again, so the listener must set
                // loading or noMore to avoid duplicate loads.
                if (!mIsLoading && mOnLoadListener != null && !mNoMore) {
                    mIsLoadingMore = true;
                    mOnLoadListener.onLoad(RefreshLoadLayout.this);
                }
            } else {
                mIsLoadingMore = false;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Repeats the bottom check when scrolling comes to rest, but only if the last scroll
            // moved toward the end.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlidingUpward) {
                OnScrollListener.this.onScroll();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A positive dy means the content moved up, that is, toward the end of the list.
            isSlidingUpward = dy > 0;
            if (dy > 0) {
                OnScrollListener.this.onScroll();
            }
        }
    }

    public RefreshLoadLayout(Context context) {
        this(context, null);
    }

    public RefreshLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets a declared field, which may be private, on obj by reflection; a wrong class or field
     * name is only printed.
     */
    public static void setFieldOjbect(String classname, String filedName, Object obj,
        Object filedVaule) {
        try {
            Class< ? > obClass = Class.forName(classname);
            Field field = obClass.getDeclaredField(filedName);
            field.setAccessible(true);
            field.set(obj, filedVaule);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public boolean isNoMore() {
        return mNoMore;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // A RecyclerView nested deeper than grandchildren is not found; the check above ends the
        // outer loop once the inner loop has matched.
        for (int i = 0; i < getChildCount(); i++) {
            if (mRecyclerView != null) {
                break;
            }

            View view = getChildAt(i);

            if (view instanceof RecyclerView) {
                mRecyclerView = (RecyclerView) view;
                break;
            }

            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    view = viewGroup.getChildAt(j);
                    if (view instanceof RecyclerView) {
                        mRecyclerView = (RecyclerView) view;
                        break;
                    }
                }
            }
        }

        // Without a RecyclerView, no load listener is attached and the color scheme keeps its
        // default.
        if (mRecyclerView == null) {
            return;
        }

        mRecyclerView.addOnScrollListener(new OnScrollListener());

        setColorSchemeColors(Res.getColor(R.color.mg_color_primary));
    }

    /**
     * Unlike setLoading, this leaves the refresh spinner untouched.
     */
    public void setFooterLoading(boolean loading) {
        mIsLoading = loading;
    }

    /**
     * Turning loading off also stops the refresh spinner, but turning it on does not start it.
     */
    public void setLoading(boolean loading) {
        mIsLoading = loading;
        if (!loading) {
            setRefreshing(false);
        }
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    public void setTarget(View target) {
        // Writes SwipeRefreshLayout's private mTarget by reflection, changing which child the
        // parent treats as its scrolling view; this relies on that field name.
        setFieldOjbect(SwipeRefreshLayout.class.getName(), "mTarget", this, target);
    }

    public interface OnLoadListener {
        void onLoad(RefreshLoadLayout layout);
    }
}
