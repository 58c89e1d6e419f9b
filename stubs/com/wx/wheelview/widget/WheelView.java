/**
 * Stand-in for WheelView (wx): a list that shows wheelSize rows and always settles with one data
 * row in the middle. That row is the selection; it is drawn in the style's selected colour and
 * size, and the code's listener is told of it. The Holo skin draws two lines around it.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {

    /** How the wheel is decorated. */
    public enum Skin {
        Common, Holo, None
    }

    /** Colours and sizes (pixels) of the wheel's text and Holo lines; -1 keeps the default. */
    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
    }

    /** Told the selected row's position and item. */
    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private static final int TEXT_TAG = 101;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int wheelSize = 3;
    private BaseWheelAdapter<T> wheelAdapter;
    private List<T> data;
    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin = Skin.None;
    private OnWheelItemSelectedListener<T> listener;
    private int selection;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setSelector(android.R.color.transparent);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    View first = getChildAt(0);
                    int index = getFirstVisiblePosition() + (-first.getTop() > first.getHeight() / 2 ? 1 : 0);
                    setSelection(index);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                refreshStyle();
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        adapter.setWheelSize(wheelSize);
        if (data != null) {
            adapter.setData(data);
        }
        setAdapter(adapter);
    }

    public void setWheelData(List<T> list) {
        data = list;
        if (wheelAdapter != null) {
            wheelAdapter.setData(list);
        }
        setSelection(Math.min(selection, Math.max(0, list.size() - 1)));
    }

    /** Centres data row index, selects it and tells the listener. */
    @Override
    public void setSelection(int index) {
        selection = index;
        super.setSelection(index);
        post(this::refreshStyle);
        if (listener != null && data != null && index >= 0 && index < data.size()) {
            listener.onItemSelected(index, data.get(index));
        }
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        if (style.backgroundColor != -1) {
            setBackgroundColor(style.backgroundColor);
        }
        refreshStyle();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private void refreshStyle() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View text = getChildAt(i).findViewWithTag(TEXT_TAG);
            if (text instanceof TextView) {
                boolean selected = first + i == selection + wheelSize / 2;
                int color = selected ? style.selectedTextColor : style.textColor;
                int size = selected ? style.selectedTextSize : style.textSize;
                if (color != -1) {
                    ((TextView) text).setTextColor(color);
                }
                if (size != -1) {
                    ((TextView) text).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int rowHeight = (int) (45 * getResources().getDisplayMetrics().density);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(rowHeight * wheelSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (skin == Skin.Holo && getHeight() > 0) {
            float row = getHeight() / (float) wheelSize;
            float top = row * (wheelSize / 2);
            linePaint.setColor(style.holoBorderColor != -1 ? style.holoBorderColor : Color.LTGRAY);
            linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + row, getWidth(), top + row, linePaint);
        }
    }
}
