/**
 * Stand-in for the youth Banner: shows the adapter's current page, moves on by itself every loop
 * time while auto-loop is on (started and stopped with the owner's lifecycle), follows horizontal
 * swipes, keeps its indicator on the current page and reports taps to the code's listener.
 * Page animations are not drawn.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.ScaleInTransformer;

import java.util.Collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Banner extends FrameLayout {

    private final FrameLayout pageHolder;
    private final int touchSlop;
    private final Runnable loopTask = this::showNextByLoop;
    private BannerAdapter adapter;
    private RecyclerView.ViewHolder holder;
    private CircleIndicator indicator;
    private OnBannerListener listener;
    private ScaleInTransformer transformer;
    private boolean autoLoop = true;
    private boolean started;
    private long loopTime = 3000;
    private int current;
    private int indicatorGravity = IndicatorConfig.Direction.CENTER;
    private IndicatorConfig.Margins indicatorMargins;
    private Integer normalColor;
    private Integer selectedColor;
    private float downX;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pageHolder = new FrameLayout(context);
        addView(pageHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        adapter.attachBanner(this);
        pageHolder.removeAllViews();
        holder = null;
        current = 0;
        onDataChanged();
        return this;
    }

    public BannerAdapter getAdapter() {
        return adapter;
    }

    /** Starts the loop when the owner starts and stops it when the owner stops. */
    public Banner addBannerLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner source) {
                start();
            }

            @Override
            public void onStop(LifecycleOwner source) {
                stop();
            }

            @Override
            public void onDestroy(LifecycleOwner source) {
                stop();
            }
        });
        return this;
    }

    public Banner setIndicator(CircleIndicator indicator) {
        return setIndicator(indicator, true);
    }

    /** Drives the indicator; attached ones are placed at the banner's bottom. */
    public Banner setIndicator(CircleIndicator indicator, boolean attachToBanner) {
        if (this.indicator != null && this.indicator.getParent() == this) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        if (attachToBanner) {
            addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            layoutIndicator();
        }
        styleIndicator();
        updateIndicator();
        return this;
    }

    public Banner setIndicatorSelectedColor(int color) {
        selectedColor = color;
        styleIndicator();
        return this;
    }

    public Banner setIndicatorSelectedColorRes(int colorRes) {
        return setIndicatorSelectedColor(getContext().getColor(colorRes));
    }

    public Banner setIndicatorNormalColor(int color) {
        normalColor = color;
        styleIndicator();
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        layoutIndicator();
        return this;
    }

    public Banner setIndicatorMargins(IndicatorConfig.Margins margins) {
        indicatorMargins = margins;
        layoutIndicator();
        return this;
    }

    public Banner isAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        if (!autoLoop) {
            removeCallbacks(loopTask);
        } else if (started) {
            scheduleLoop();
        }
        return this;
    }

    public Banner setLoopTime(long loopTime) {
        this.loopTime = loopTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setPageTransformer(ScaleInTransformer transformer) {
        this.transformer = transformer;
        return this;
    }

    /** Insets the page so the neighbours' edges would show; sizes in dp. */
    public Banner setBannerGalleryEffect(int leftItemWidth, int rightItemWidth, int pageMargin) {
        float density = getResources().getDisplayMetrics().density;
        pageHolder.setPadding((int) ((leftItemWidth + pageMargin) * density), 0,
                (int) ((rightItemWidth + pageMargin) * density), 0);
        return this;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int position) {
        if (adapter != null && position >= 0 && position < adapter.getRealCount()) {
            current = position;
            bindCurrent();
        }
    }

    public void start() {
        started = true;
        scheduleLoop();
    }

    public void stop() {
        started = false;
        removeCallbacks(loopTask);
    }

    /** Called by the adapter when its data changes. */
    public void onDataChanged() {
        if (adapter == null) {
            return;
        }
        if (current >= adapter.getRealCount()) {
            current = 0;
        }
        bindCurrent();
        if (started) {
            scheduleLoop();
        }
    }

    private void bindCurrent() {
        int count = adapter.getRealCount();
        if (count == 0) {
            pageHolder.removeAllViews();
            holder = null;
            updateIndicator();
            return;
        }
        if (holder == null) {
            holder = adapter.onCreateViewHolder(pageHolder, 0);
            pageHolder.addView(holder.itemView);
        }
        final int position = current;
        final Object data = adapter.getData(position);
        adapter.onBindViewHolder(holder, position, Collections.emptyList());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnBannerClick(data, position);
            }
        });
        updateIndicator();
    }

    private void showNextByLoop() {
        if (adapter != null && adapter.getRealCount() > 1) {
            current = (current + 1) % adapter.getRealCount();
            bindCurrent();
        }
        scheduleLoop();
    }

    private void scheduleLoop() {
        removeCallbacks(loopTask);
        if (autoLoop && started && adapter != null && adapter.getRealCount() > 1) {
            postDelayed(loopTask, loopTime);
        }
    }

    private void updateIndicator() {
        if (indicator != null) {
            indicator.onPageChanged(adapter != null ? adapter.getRealCount() : 0, current);
        }
    }

    private void styleIndicator() {
        if (indicator != null && normalColor != null) {
            indicator.setNormalColor(normalColor);
        }
        if (indicator != null && selectedColor != null) {
            indicator.setSelectedColor(selectedColor);
        }
    }

    private void layoutIndicator() {
        if (indicator == null || indicator.getParent() != this) {
            return;
        }
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        int horizontal = indicatorGravity == IndicatorConfig.Direction.LEFT ? Gravity.START
                : indicatorGravity == IndicatorConfig.Direction.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        if (indicatorMargins != null) {
            params.setMargins(indicatorMargins.leftMargin, indicatorMargins.topMargin,
                    indicatorMargins.rightMargin, indicatorMargins.bottomMargin);
        }
        indicator.setLayoutParams(params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoLoop) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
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
        if (event.getActionMasked() == MotionEvent.ACTION_UP && adapter != null && adapter.getRealCount() > 0) {
            float dx = event.getX() - downX;
            int count = adapter.getRealCount();
            if (dx < -touchSlop) {
                current = (current + 1) % count;
            } else if (dx > touchSlop) {
                current = (current - 1 + count) % count;
            }
            bindCurrent();
            scheduleLoop();
        }
        return true;
    }
}
