/**
 * Stand-in for BannerViewPager (zhpan): shows the adapter's current page, loops through the pages
 * on an interval while looping is on, follows horizontal swipes, keeps its indicator and the
 * registered page callbacks on the current page and reports taps to the code's listener.
 * setPageStyle and the page styling calls the program makes by minified names whose meaning its
 * calls do not show (D, H, I, K, L, M, O, S, U and W) are accepted and not drawn.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.BaseIndicatorView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class BannerViewPager<T> extends RelativeLayout {

    /** Told which page the user tapped. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final FrameLayout pageHolder;
    private final int touchSlop;
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private final Runnable loopTask = this::showNextByLoop;
    private BaseBannerAdapter<T> adapter;
    private BaseIndicatorView indicatorView;
    private OnPageClickListener clickListener;
    private long interval = 3000;
    private boolean looping;
    private int current;
    private float downX;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pageHolder = new FrameLayout(context);
        addView(pageHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> setIndicatorView(BaseIndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        updateIndicator();
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        clickListener = listener;
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        if (indicatorView != null) {
            indicatorView.setSliderColor(normalColor, checkedColor);
        }
        return this;
    }

    /** Builds the pages from the adapter's data and starts looping. */
    public void create() {
        create(adapter.getData());
    }

    /** Builds the pages from the list and starts looping. */
    public void create(List<T> data) {
        adapter.setData(data);
        current = 0;
        showCurrent();
        startLoop();
    }

    public void refreshData(List<T> data) {
        adapter.setData(data);
        if (current >= adapter.getData().size()) {
            current = 0;
        }
        showCurrent();
        startLoop();
    }

    public List<T> getData() {
        return adapter != null ? adapter.getData() : new ArrayList<>();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int position) {
        if (position >= 0 && position < getData().size()) {
            current = position;
            showCurrent();
        }
    }

    public void startLoop() {
        looping = true;
        scheduleLoop();
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(loopTask);
    }

    public BannerViewPager<T> D() {
        return this;
    }

    public BannerViewPager<T> H(int value) {
        return this;
    }

    public BannerViewPager<T> I(int value) {
        return this;
    }

    public BannerViewPager<T> K(int value) {
        return this;
    }

    public BannerViewPager<T> L(int first, int second) {
        return this;
    }

    public BannerViewPager<T> M(int value) {
        return this;
    }

    public BannerViewPager<T> O(int value) {
        return this;
    }

    public BannerViewPager<T> S(int value) {
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        return this;
    }

    public BannerViewPager<T> U(int value) {
        return this;
    }

    public BannerViewPager<T> W(int value) {
        return this;
    }

    private void showCurrent() {
        pageHolder.removeAllViews();
        List<T> data = getData();
        if (!data.isEmpty()) {
            final int position = current;
            View page = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(0), pageHolder, false);
            adapter.bind(new BaseViewHolder<>(page), position);
            page.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onPageClick(v, position);
                }
            });
            pageHolder.addView(page);
            for (ViewPager2.OnPageChangeCallback callback : callbacks) {
                callback.onPageSelected(position);
            }
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicatorView != null) {
            indicatorView.setPageSize(getData().size());
            indicatorView.onPageSelected(current);
        }
    }

    private void showNextByLoop() {
        int size = getData().size();
        if (size > 1) {
            current = (current + 1) % size;
            showCurrent();
        }
        scheduleLoop();
    }

    private void scheduleLoop() {
        removeCallbacks(loopTask);
        if (looping && getData().size() > 1) {
            postDelayed(loopTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleLoop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            removeCallbacks(loopTask);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return Math.abs(event.getX() - downX) > touchSlop;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            scheduleLoop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int size = getData().size();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && size > 0) {
            float dx = event.getX() - downX;
            if (dx < -touchSlop) {
                current = (current + 1) % size;
            } else if (dx > touchSlop) {
                current = (current - 1 + size) % size;
            }
            showCurrent();
            scheduleLoop();
        }
        return true;
    }
}
