/*
 * Lays out its visible children in a grid of three equal-width columns per row, with horizontal
 * and vertical gaps read from XML attributes. onMeasure does all the work: it forces each child's
 * width to one column, measures the child, decides where rows break, and stores each child's
 * rectangle in a list. onLayout only replays that list, so it relies on onMeasure having run since
 * the children last changed. When the height spec allows wrapping, the view's height follows the
 * rows it filled.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cylalia.lib_core.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 自定义流式布局
 */
public class CustomFlowLayout3 extends ViewGroup {

    /**
     * Gap in pixels between neighbouring columns; it stays 0 unless the attribute read in
     * readAttributes sets it.
     */
    private int horizontalSpacing = 0;

    /**
     * Gap in pixels added between a row's tallest child and the next row.
     */
    private int verticalSpacing = 0;

    public CustomFlowLayout3(Context context) {
        this(context, null);
    }

    public CustomFlowLayout3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFlowLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // When the view is created from code without attributes, both spacings stay 0.
        if (null == attrs) return;

        Context context = getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFlowLayout);

        horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.CustomFlowLayout_horizontal_spacing, 0);
        verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.CustomFlowLayout_vertical_spacing, 0);
        typedArray.recycle();
    }
    /**
     * Rectangles computed by the latest onMeasure, one per visible child in child order; onLayout
     * reads them.
     */
    private List children = new ArrayList();

    /**
     * 内部定义子元素的布局信息
     */
    private static class ChildLayout {
        /**
         * The coordinates below are relative to this layout and are passed unchanged to
         * View.layout.
         */
        private View child;
        private int left;
        private int top;
        private int right;
        private int bottom;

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

        public View getChild() {
            return child;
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

        public void setChild(View child) {
            this.child = child;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The l, t, r and b arguments are ignored; positions come only from the measured records.
        for (Iterator it = children.iterator(); it.hasNext(); ) {
            ChildLayout childLayout = (ChildLayout) it.next();
            View child = childLayout.getChild();
            child.layout(childLayout.getLeft(), childLayout.getTop(), childLayout.getRight(), childLayout.getBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a provisional size that setMeasuredDimension replaces at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cleared so that records from an earlier measure pass are not laid out again.
        children.clear();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec); // 默认高度和宽度
        int height = MeasureSpec.getSize(heightMeasureSpec); // 默认高度和宽度

        int valueRight = paddingRight;
        // Two gaps separate three columns: a width of 330 with no padding and spacing 15 gives
        // (330 - 30) / 3 = 100, and integer division drops any remainder.
        int childWidth = (width - paddingLeft - valueRight - horizontalSpacing * 2)/3; // 每列子元素的宽度（一行三列）
        int left = paddingLeft;
        int top = paddingTop;
        int childCount = getChildCount();
        int maxHeight = 0; // 存储行中最大的高度
        ChildLayout lastChildLayout = null;
        for (int i = 0; i < childCount; i++) {

            View child = getChildAt(i);
            // Children that are gone get no record and are not laid out again.
            if (child.getVisibility() == View.GONE) { // 不需要显示就跳过
                continue;
            }

            int childLeft = 0;
            int childTop = 0;
            int childHeight = 0;
            LayoutParams childLayoutParams = child.getLayoutParams();
            int childRight = left + childWidth;
            // The child's own LayoutParams width is overwritten, so getChildMeasureSpec returns an
            // exact spec of one column whatever width the child declared; its height still follows
            // its own params.
            childLayoutParams.width =  childWidth;
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, childLayoutParams.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, childLayoutParams.height);
            child.measure(childWidthSpec, childHeightSpec);
            childHeight = child.getMeasuredHeight();
            // With the numbers above, children end at 100, 215 and 330; the fourth would end at
            // 430, so it moves to a new row, which gives at most three children per row.
            if (childRight + horizontalSpacing + valueRight > width) { // 换行
                // The next row starts below the tallest child of the finished row plus the
                // vertical gap.
                top += (maxHeight + verticalSpacing);
                left = paddingLeft;
                maxHeight = 0;
            }

            ChildLayout childLayout = new ChildLayout();
            childLayout.setChild(child);
            // Only a child that is not first in its row gets a leading gap.
            childLeft = (left == paddingLeft) ? left : (left + horizontalSpacing);
            childRight = (left == paddingLeft) ? (left + childWidth) : (left + horizontalSpacing + childWidth);
            // The next child in the row starts from this child's right edge.
            left = childRight;
            childLayout.setLeft(childLeft);
            childTop = top;
            childLayout.setTop(childTop);
            childLayout.setRight(childLeft + childWidth);
            childLayout.setBottom(childTop + childHeight);
            // Reset to 0 on each wrap, so it tracks only the tallest child of the current row.
            maxHeight = Math.max(maxHeight, childHeight);
            children.add(childLayout);
            // Only checked for null below, to tell whether any visible child was placed.
            lastChildLayout = childLayout;
        }
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // When the height may wrap, the height is the bottom of the tallest child in the last row
        // plus bottom padding. With an exact height, or no visible child, the spec size is used.
        setMeasuredDimension(width, (MeasureSpec.AT_MOST == modeHeight || MeasureSpec.UNSPECIFIED == modeHeight)
                && null != lastChildLayout? (top + maxHeight + paddingBottom) : height);
    }
}
