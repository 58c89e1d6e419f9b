/*
 * Draws a vertical letter index, A to Z followed by "#", and turns a finger's vertical position
 * into one of those labels. Each touch that lands on a new label notifies the listener, shows the
 * label in the optional hint TextView and redraws with that label highlighted; releasing or
 * cancelling clears the highlight and hides the hint.
 */
package com.lanremex.WearPro.widgets.contact;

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

public class SideBar extends View {
    private TextView letterHintView;
    private OnTouchingLetterChangedListener touchListener;
    /**
     * Static and public, so replacing or editing the array changes the labels of every SideBar at
     * once.
     */
    public static String[] sideLetters = new String[] { "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#" };
    /**
     * -1 means no label is highlighted.
     */
    private int lastSelectedIndex = -1; // 上次触摸了的letter
    private Paint textPaint = new Paint();

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideBar(Context context) {
        super(context);
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = lastSelectedIndex;//旧的选中位置
        final OnTouchingLetterChangedListener listener = touchListener;
        // Maps y to a row of equal height, e.g. height 540 and y 100 give (int)(100 / 540 * 27) =
        // 5, "F"; y slightly above the top truncates to 0, while y at or below the bottom gives 27
        // or more.
        final int currentSelectIndex = (int) (y / getHeight() * sideLetters.length); // 当前选中的位置

        switch (action) {
            // Releasing or cancelling clears the highlight and hides the hint. Every other action,
            // including move, is handled as a selection.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastSelectedIndex = -1;
                invalidate();
                if (letterHintView != null) {
                    letterHintView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Fires only when the row changes, so moving within one label does not repeat the
                // callback.
                if (oldChoose != currentSelectIndex) {
                    // Out-of-range rows are ignored and the previous highlight stays.
                    if (currentSelectIndex >= 0 && currentSelectIndex < sideLetters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(sideLetters[currentSelectIndex]);
                        }
                        if (letterHintView != null) {
                            letterHintView.setText(sideLetters[currentSelectIndex]);
                            letterHintView.setVisibility(View.VISIBLE);
                        }
                        lastSelectedIndex = currentSelectIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Consuming every event keeps the whole gesture, including later moves and the release,
        // coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        float singleHeight = height * 1.0f / sideLetters.length; // 获取每一个字母的高度，为什么乘以1.0f？应为这样 int / int = int会被舍弃小数点
        float DividerHeight = singleHeight / 2;
        // Half a row is taken off the height before dividing, e.g. height 540: rows start at 20,
        // the gap is 10, rows become 530 / 27 ≈ 19.63, and the last baseline falls at 530.
        singleHeight = (height * 1.0f - DividerHeight) / (sideLetters.length);

        for (int i = 0; i < sideLetters.length; i++) {
            textPaint.setColor(Color.parseColor("#9E9E9E"));
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(dpToPx(14));
            // 选中的状态
            if (i == lastSelectedIndex) {
                textPaint.setColor(Color.parseColor("#c60000"));
                textPaint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - textPaint.measureText(sideLetters[i]) / 2f;
            float yPos = singleHeight * (i + 1); // y坐标

            canvas.drawText(sideLetters[i], xPos, yPos, textPaint);
            // Resetting after each label keeps the highlight colour and fake bold from carrying
            // over to the next label.
            textPaint.reset();
        }
    }


    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.touchListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String label);
    }

    /**
     * The view shown while touching; without it only the listener is notified.
     */
    public void setTextView(TextView mTextDialog) {
        this.letterHintView = mTextDialog;
    }
}
