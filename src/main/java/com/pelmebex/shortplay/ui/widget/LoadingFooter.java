/*
 * Footer view that shows one of five list-loading states as a progress bar plus a text line and
 * records which state is current. onFinishInflate binds child 0 as a ProgressBar and child 1 as a
 * TextView, so the view must be inflated from XML with that child order. Any setter called before
 * inflation finishes would hit null fields.
 */
package com.pelmebex.shortplay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingFooter extends LinearLayout {

    /**
     * State codes returned by getState; mState starts at 0, which matches none of them until a
     * setter runs.
     */
    public static final int ERROR = 1;
    public static final int LOADING = 2;
    public static final int NO_NET = 3;
    public static final int NO_MORE = 4;
    public static final int NO_CONTENT = 5;
    ProgressBar mProgressBar;
    TextView mTextView;

    int mState;

    public LoadingFooter(Context context) {
        super(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mProgressBar = (ProgressBar) getChildAt(0);
        mTextView = (TextView) getChildAt(1);
    }

    public int getState() {
        return mState;
    }

    public void setError() {
        mState = ERROR;
        mProgressBar.setVisibility(GONE);
        // The text invites a tap to retry, but this view sets no click handler; callers can use
        // getState to tell ERROR from NO_NET.
        mTextView.setText("加载失败, 点击重试");

    }

    public void setLoading() {
        mState = LOADING;
        // LOADING is the only state that shows the progress bar; every other setter hides it with
        // GONE.
        mProgressBar.setVisibility(VISIBLE);
        mTextView.setText("加载中...");

    }

    public void setNoContent() {
        mState = NO_CONTENT;
        mProgressBar.setVisibility(GONE);
        mTextView.setText("没有内容");
    }

    public void setNoMore() {
        mState = NO_MORE;
        mProgressBar.setVisibility(GONE);
        mTextView.setText("内容加载完毕");

    }

    public void setNoNet() {
        mState = NO_NET;
        mProgressBar.setVisibility(GONE);
        mTextView.setText("没有网络, 点击重试");
    }
}
