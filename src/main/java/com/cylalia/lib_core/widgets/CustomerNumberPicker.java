/*
 * Draws a vertical wheel of string items: the item at selectedIndex is drawn large in the centre,
 * and the rest are drawn above and below at steps of 2.8 times the normal text size, fading toward
 * the edges. Dragging adds to scrollOffset; whenever it passes half a step the list itself is
 * rotated one place and the offset shifted back, so selectedIndex stays fixed while items move
 * past it. On release, a Timer posts ticks every 10 ms to a main-thread Handler that eases the
 * offset back to 0 and then reports the centred item to the listener. The wheel shows nothing
 * until setData supplies items.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CustomerNumberPicker extends View {
    private int viewWidth;
    private int viewHeight;
    /**
     * Holds the list passed to setData, not a copy, so the rotations reorder the caller's list.
     */
    private List items;
    private int paintColor = 0x333333;
    private Paint paint;
    /**
     * Items at the centre get maxAlpha, and items a quarter of the view height or more from the
     * centre get minAlpha.
     */
    private float maxAlpha = 255;
    private float minAlpha = 120;
    /**
     * Stays fixed during dragging; the rotations bring the centred item to this index.
     */
    private int selectedIndex;
    private float selectedTextSize;
    private float normalTextSize;
    private int selectedColor;
    private int normalColor;
    private OnSelectListener listener;
    private Timer timer;
    private ScrollTask scrollTask;
    private float lastTouchY;
    /**
     * Pixel distance by which all items are shifted from their rest positions, positive downward;
     * dragging keeps it within half a step.
     */
    private float scrollOffset = 0f;
    /**
     * Set on the first measure; before that viewHeight and viewWidth are unset, so onDraw draws
     * nothing.
     */
    private boolean measured = false;

    public CustomerNumberPicker(Context context) {
        super(context);
        init(context);
    }

    public CustomerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        selectedTextSize = ScreenUtils.dp2px(context, 30);
        normalTextSize = ScreenUtils.dp2px(context, 22);
        selectedColor = ContextCompat.getColor(context, R.color.color_22B14A);
        normalColor = ContextCompat.getColor(context, R.color.color_0D1B2E);
        timer = new Timer();
        items = new ArrayList<String>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(paintColor);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setTypeface(font);
    }

    private void rotateForward() {
        // Moves the first item to the end, so the item after the centre becomes centred.
        String value = (String) items.get(0);
        items.remove(0);
        items.add(value);
    }

    private void rotateBackward() {
        // Moves the last item to the front, so the item before the centre becomes centred.
        String value = (String) items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, value);
    }

    private float computeAlpha(float base, float offset) {
        // With base 100 (view height 400) and offset 50, this gives 1 - 0.25 = 0.75; any offset of
        // 100 or more clamps to 0.
        float res = (float) (1 - Math.pow(offset / base, 2));
        return res < 0 ? 0 : res;
    }

    private void notifySelected() {
        if (listener != null) {
            // Reads the item at selectedIndex, which the rotations have made the centred one.
            listener.onSelect((String) items.get(selectedIndex));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured && items != null && items.size() > 0) {
            drawItems(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        measured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp(event);
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the following move and up events
        // coming to this view.
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // A new touch stops any settling animation where it is, without notifying the listener.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void onTouchMove(MotionEvent event) {
        float distanceY = event.getY() - lastTouchY;
        scrollOffset += distanceY;
        // With 66 px normal text a step is 184.8 px: dragging down past 92.4 moves the last item
        // to the front and leaves the offset near -92.4. At most one rotation happens per move
        // event; a larger excess is worked off by later events.
        if (scrollOffset > normalTextSize * 2.8f / 2) {
            rotateBackward();
            scrollOffset -= normalTextSize * 2.8f;
        } else if (scrollOffset < -normalTextSize * 2.8f / 2) {
            rotateForward();
            scrollOffset += normalTextSize * 2.8f;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        // A release without movement starts no animation and does not notify the listener.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        // onDetachedFromWindow cancels and drops the timer, and a cancelled Timer accepts no new
        // tasks, so a fresh one is made here.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(scrollTask, 0, 10);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // An offset of 10 becomes 6, then 2, then snaps to 0 on the third tick. The listener
            // is called only while scrollTask is set, so ticks already queued after cancellation
            // just redraw.
            if (Math.abs(scrollOffset) < 4f) {
                scrollOffset = 0.0f;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                // Moves the offset 4 px toward zero whatever its sign.
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 4;
            }
            invalidate();
        }
    };

    /**
     * Runs on the Timer's thread and only posts a message, so offset changes and redraws happen on
     * the main thread.
     */
    class ScrollTask extends TimerTask {
        Handler handler;

        private ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    private void drawItems(Canvas canvas) {
        // The centred item fades by how far the offset has moved it from the middle.
        float alpha = computeAlpha(viewHeight / 4f, scrollOffset);
        // 绘制中间
        paint.setTextSize(selectedTextSize);
        paint.setColor(selectedColor);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * alpha));
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centres the glyphs on y, where
        // drawing at y as a baseline would sit them above it.
        y -= (fmi.bottom / 2.0 + fmi.top / 2.0);
        canvas.drawText((String) items.get(selectedIndex), (float) (viewWidth / 2.0), y, paint);
        // 绘制上面数据
        if (selectedIndex == 0) {
            // At index 0 the last item is drawn above it so the wheel appears to wrap; otherwise
            // every earlier item is drawn above, including faded ones.
            drawItem(canvas, 1, -1, (String) items.get(items.size() -1), normalTextSize, normalColor);
        } else {
            int t = 1;
            while (selectedIndex - t >= 0) {
                drawItem(canvas, t, -1, (String) items.get(selectedIndex - t), normalTextSize, normalColor);
                ++t;
            }
        }
        // 绘制下面数据
        int t = 1;
        // Every item after the centred one is drawn below it; items past the fade distance still
        // draw at minAlpha.
        while (selectedIndex + t < items.size()) {
            drawItem(canvas, t, 1, (String) items.get(selectedIndex + t), normalTextSize, normalColor);
            ++t;
        }
    }

    private void drawItem(Canvas canvas, int step, int flag, String item, float size, int color) {
        // Distance from the centre: step 1 with 66 px text and no offset puts the item 184.8 px
        // above (flag -1) or below (flag 1), and the offset moves items on both sides in the same
        // direction.
        float off = 2.8f * size * step + scrollOffset * flag;
        float alphaItem = computeAlpha(viewHeight / 4f, off);
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * alphaItem));
        float value = (float) (viewHeight / 2.0 + flag * off);
        Paint.FontMetricsInt fmiItem = paint.getFontMetricsInt();
        value -= (fmiItem.bottom / 2.0 + fmiItem.top / 2.0);
        canvas.drawText(item, (float) (viewWidth / 2.0), value, paint);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> items) {
        this.items = items;
        // The middle item starts selected; for example, 5 items select index 2.
        selectedIndex = items.size() / 2;
        invalidate();
    }

    public void setSelected(int selected) {
        // Takes effect on the next redraw, which this method does not request; the index must lie
        // within the items.
        selectedIndex = selected;
    }

    public interface OnSelectListener {
        void onSelect(String text);
    }

}
