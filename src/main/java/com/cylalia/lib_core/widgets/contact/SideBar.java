/*
 * Vertical index bar that draws the entries of LETTERS evenly down its height, turns a touch's y
 * position into an entry index, and reports each change to a listener and an optional hint
 * TextView. dispatchTouchEvent updates lastIndex and calls invalidate, and onDraw reads lastIndex
 * to paint that entry in the highlight colour. The listener and the hint view are set through
 * setOnTouchingLetterChangedListener and setTextView, and either may stay null.
 */
package com.cylalia.lib_core.widgets.contact;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideBar extends View{
    /**
     * Both the touch mapping and the drawing divide by this array's length, so adding or removing
     * entries changes both the slot size and the index mapping.
     */
    public static String[] LETTERS = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z", "#"};
    /**
     * A value of -1 means no entry is selected. Only dispatchTouchEvent changes it.
     */
    private int lastIndex = -1;
    private Paint paint = new Paint();
    private TextView hintView;//展示当前手指触摸字母
    private OnTouchingLetterChangedListener listener;//触摸字母变化监听

    public interface OnTouchingLetterChangedListener {
        /**
         * 当前触摸字母变化时回调
         * @param letter 当前触摸字母
         */
        void onTouchingLetterChanged(final String letter);

    }

    private float dpToPx(final float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 触摸事件，手指触摸右侧event.getY()/getHeight()，就能知道当前手指位置相对于侧边栏的比例，
     * 再用该比例去乘以数组长度（这里共27个字符），取整，就能知道
     * 当前应该是哪个字母对应了。从而触发相关操作。
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        int oldIndex = lastIndex;
        // The listener is read into a local once, so this event uses a single listener even if the
        // field is replaced during the callback.
        OnTouchingLetterChangedListener listener = this.listener;
        // 计算当前触摸事件对应列表中的索引值
        int newIndex = (int) (y / getHeight() * LETTERS.length);
        // 手指抬起
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Resetting to -1 makes the next press fire the listener again, even when it lands on
            // the same letter as before.
            lastIndex = -1;
            invalidate();
            if (hintView != null) {
                // 隐藏TextView
                hintView.setVisibility(INVISIBLE);
            }
            // 手指按下或移动
        } else if (oldIndex != newIndex) {
            // y can fall outside the bar while dragging. A y at or below getHeight gives 27 or
            // more and is ignored, while a slightly negative y truncates to 0. Example: with
            // height 540 and y 100, 100 / 540 * 27 = 5, which selects "F".
            if (newIndex >= 0 && newIndex < LETTERS.length) {
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS[newIndex]);
                }
                if (hintView != null) {
                    // 显示TextView
                    hintView.setText(LETTERS[newIndex]);
                    hintView.setVisibility(VISIBLE);
                }
                lastIndex = newIndex;
                invalidate();
            }
        }

        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        //  （总高度 - 一行字母高度/2）/ 字母数 才是一个字母应该占用的高，这样计算才有高度余量不会剪切
        float singleHeight = (height * 1f - height * 1f / LETTERS.length / 2) / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The colour, typeface and size are set again on every pass because paint.reset() at
            // the end of the loop clears them.
            paint.setColor(Color.parseColor("#9E9E9E"));
            // 设置字母字体和大小
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(dpToPx(14));
            // 当前触摸的位置为选中颜色
            if (i == lastIndex) {
                // Only the entry at lastIndex gets the highlight colour and fake bold.
                paint.setColor(Color.parseColor("#c60000"));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // 字母y坐标为：当前字母索引*一个字母占用高度+一个字母占用高度
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }
    }


    /**
     * 设置分组指示器内容（这里实现为展示当前触摸字母）
     */
    public void setTextView(TextView textView) {
        // dispatchTouchEvent shows this view with the touched letter and hides it on up or cancel.
        this.hintView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }
}
