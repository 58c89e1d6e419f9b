/*
 * Draws a horizontal scrollbar for a RecyclerView: a rounded track filling the view and a rounded
 * thumb whose position follows the list's horizontal scroll offset. setRecyclerView must be called
 * before anything is drawn; it registers a scroll listener that recomputes the thumb through
 * refreshThumb and updateThumb, and onSizeChanged recomputes it too. updateThumb stores its result
 * in thumbRect and cornerRadius, which onDraw then reads.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;

public class CustomScrollbarView extends View {
    // 自定义滚动条
    private RecyclerView recyclerView;
    /**
     * Thumb bounds in view coordinates, set by updateThumb and drawn in onDraw.
     */
    private Rect thumbRect;
    private int bgColor;
    private int thumbColor;
    /**
     * Thumb width in pixels; 0 means updateThumb derives it, and the derived value is kept from
     * then on.
     */
    private int thumbWidth;
    /**
     * Half the view height, used for the corners of both the track and the thumb.
     */
    private int cornerRadius;
    private Context context;


    public CustomScrollbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // Each call registers one more listener on the given list; the thumb is first computed on
        // the next scroll or size change.
        this.recyclerView = recyclerView;
        addScrollListener();
    }

    public void setThumbWidth(int thumbWidth) {
        // Only triggers a redraw; thumbRect keeps its old width until the next scroll or size
        // change recomputes it.
        this.thumbWidth = thumbWidth;
        invalidate();
    }

    private int getScrollRange() {
        return recyclerView.computeHorizontalScrollRange();
    }

    private int getScrollOffset() {
        return recyclerView.computeHorizontalScrollOffset();
    }

    private int getScrollExtent() {
        return recyclerView.computeHorizontalScrollExtent();
    }

    private void initAttributes(AttributeSet attrs) {
        thumbRect = new Rect();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomScrollbarView);
        // These fallback colors apply when the attribute is absent from XML.
        bgColor = typedArray.getColor(R.styleable.CustomScrollbarView_bgColor, Color.parseColor("#EBEBEB"));
        thumbColor = typedArray.getColor(R.styleable.CustomScrollbarView_thumbColor, Color.parseColor("#F8D59C"));
        typedArray.recycle();
    }

    // 添加滚动事件监听器
    private void addScrollListener() {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    refreshThumb(CustomScrollbarView.this);
                }
            });
        }
    }

    private void updateThumb() {
        int scrollRange = getScrollRange();
        int scrollOffset = getScrollOffset();
        int scrollExtent = getScrollExtent();

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // A height of 10 gives (10 + 0.5) / 2 = 5.25, which is truncated to 5.
        cornerRadius = (int) (((viewHeight - 0) + 0.5) / 2);
        if (thumbWidth == 0) {
            // Half the proportional size: width 200, range 1000 and extent 400 give 200 * 0.5 /
            // 1000 * 400 = 40. It is computed only while thumbWidth is 0, so later changes to the
            // range don't resize it.
            thumbWidth = (int) (viewWidth * 0.5F / scrollRange * scrollExtent);
        }

        int left = 0;
        // When the content fits (range equals extent) the thumb stays at the left edge and the
        // division is skipped.
        if (scrollRange - scrollExtent != 0) {
            // Maps offsets 0 to range - extent onto 0 to viewWidth - thumbWidth: with width 200,
            // thumb 40, offset 300 and range - extent 600, left is 160 * 300 / 600 = 80.
            left = (viewWidth - thumbWidth) * scrollOffset / (scrollRange - scrollExtent);
        }
        thumbRect.set(left, 0, left + thumbWidth, viewHeight);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (recyclerView == null || thumbRect == null) {
            return;
        }

        // One paint serves the track and then the thumb; only its color changes between them.
        Paint paint = new Paint();
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);

        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float cornerRadius = this.cornerRadius;

        canvas.drawRoundRect(0, 0, viewWidth, viewHeight, cornerRadius, cornerRadius, paint);

        paint.setColor(thumbColor);
        canvas.drawRoundRect(thumbRect.left, thumbRect.top, thumbRect.right, thumbRect.bottom, cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (recyclerView != null) {
            updateThumb();
        }
    }

    // 滚动时刷新滑块位置
    static void refreshThumb(CustomScrollbarView self) {
        // Called by the anonymous scroll listener on every onScrolled.
        self.updateThumb();
    }
}
