/*
 * Arranges children in a two-column grid: each visible child gets the same width, half of the
 * inner width minus horizontalSpacing, and a row wraps after two children. onMeasure measures each
 * child, stores its rectangle in the children list and sizes the layout. onLayout only replays
 * those stored rectangles, so it depends on the measure pass before it. Each new row starts below
 * the tallest child of the previous row plus verticalSpacing.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cylalia.lib_core.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 两列排列子控件的流式布局，每个子控件的宽度为可用宽度（减去水平间隔）的二分之一
 */

public class CustomFlowLayout extends ViewGroup {
    private int horizontalSpacing = 0;    //水平间隔
    private int verticalSpacing = 0;      //竖直间隔

    /**
     * One precomputed child rectangle in this layout's coordinates, together with the view it
     * belongs to.
     */
    private static class ChildBounds {
        private int left;
        private int right;
        private int top;
        private int bottom;
        private View view;

        public int getBottom() {
            return bottom;
        }

        public int getLeft() {
            return left;
        }

        public int getRight() {
            return right;
        }

        public int getTop() {
            return top;
        }

        public View getView() {
            return view;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setView(View view) {
            this.view = view;
        }
    }


    /**
     * Rebuilt on every onMeasure and read by onLayout; gone children have no entry.
     */
    private List children = new ArrayList();

    public CustomFlowLayout(Context context) {
        this(context, null);
    }

    public CustomFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Spacing stays 0 when the layout is created from code without attributes.
     */
    private void readAttributes(AttributeSet attrs) {
        Context context = getContext();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFlowLayout);
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.CustomFlowLayout_horizontal_spacing, 0);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.CustomFlowLayout_vertical_spacing, 0);
            a.recycle();
        }
    }

    /**
     * The passed bounds are ignored; each child is placed at the rectangle stored by the last
     * measure.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ChildBounds childBounds = (ChildBounds) children.get(i);
            View child = childBounds.getView();
            child.layout(childBounds.getLeft(), childBounds.getTop(), childBounds.getRight(), childBounds.getBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent sets an interim size here, which setMeasuredDimension at the end replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        children.clear();

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int layoutHeight = 0;
        int childLeft = paddingLeft;
        int childTop = paddingTop;

        // Example: width 400, padding 10 on each side and spacing 20 give (400 - 20 - 20) / 2 =
        // 180 per column.
        int childMinWidth = (widthSize - paddingLeft
                - paddingRight - horizontalSpacing) / 2;

        ChildBounds childBounds = null;
        int rowHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Gone children get no bounds and are not laid out; invisible children keep their
            // space.
            if (childView.getVisibility() != GONE) {
                LayoutParams lp = childView.getLayoutParams();
                // This overwrites the child's own width parameter, and the width spec built from
                // it is exact at childMinWidth.
                lp.width = childMinWidth;
                int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, childMinWidth);
                int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, lp.height);
                childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                int childHeight = childView.getMeasuredHeight();

                // With the numbers above, the first child fits (10 + 180 + 20 + 10 = 220) and goes
                // at 10. The second, with childLeft 190, gives exactly 400, which is not over, and
                // goes at 210 to 390. The third, at 390, overflows and wraps, so every row holds
                // two children.
                if (childLeft + childMinWidth + horizontalSpacing + paddingRight > widthSize) {
                    childLeft = paddingLeft;
                    childTop += rowHeight + verticalSpacing;
                    rowHeight = 0;
                }
                childBounds = new ChildBounds();

                childBounds.setView(childView);
                childBounds.setLeft(childLeft == paddingLeft ? paddingLeft : (childLeft + horizontalSpacing));
                // childLeft then holds the right edge of the last child placed in the row.
                childLeft += childLeft == paddingLeft ? childMinWidth : (horizontalSpacing + childMinWidth);

                childBounds.setTop(childTop);
                childBounds.setRight(childBounds.getLeft() + childMinWidth);
                childBounds.setBottom(childBounds.getTop() + childHeight);
                // The lowest child bottom so far, which already includes paddingTop.
                layoutHeight = Math.max(layoutHeight, childBounds.getBottom());
                rowHeight = Math.max(rowHeight, childHeight);
                children.add(childBounds);
            }
        }

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // For AT_MOST or UNSPECIFIED, the height wraps to the content plus bottom padding, even
        // above an AT_MOST limit; EXACTLY keeps the given size, as does a layout with no visible
        // children.
        if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {
            if (childBounds != null) {
                layoutHeight += paddingBottom;
                heightSize = layoutHeight;
            }
        }

        // The width always takes the size from the spec, whatever its mode.
        setMeasuredDimension(widthSize, heightSize);
    }
}
