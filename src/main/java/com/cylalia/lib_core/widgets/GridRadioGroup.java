/*
 * Lays out RadioGroup children in a grid of columnCount equal-width columns, filling each row from
 * left to right, with 1 px gaps before and between the cells.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.cylalia.lib_core.R;

public class GridRadioGroup extends RadioGroup {

    /**
     * Must be above zero, since both onMeasure and onLayout divide by it.
     */
    private int columnCount = 2;

    public GridRadioGroup(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int startX = 0;
        int startY = 0;
        int offSet = 0;
        for(int i = 0 ; i < count ; i++){
            View child = getChildAt(i);
            int currentWidth = child.getMeasuredWidth();
            int currentHeight = child.getMeasuredHeight();
            // currentRow holds the column index i % columnCount, and offSet holds the row.
            int currentRow = i % columnCount;
            if(i >= columnCount && currentRow == 0) {
                ++ offSet;
            }
            // Each cell is shifted by one pixel per earlier column or row plus one: with 498 px
            // cells, column 1 starts at 498 + 2 = 500.
            startX = currentWidth * currentRow + (1 + currentRow);
            startY = currentHeight * offSet + (1 + offSet);
            child.layout(startX, startY, startX + currentWidth, startY + currentHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // One pixel is kept for each of the columnCount + 1 gaps: a 1000 px width with 2 columns
        // gives (1000 - 3) / 2 = 498 px per child.
        int childWidth = (maxWidth - (columnCount + 1))/ columnCount;
        int count = getChildCount();
        int maxHeight = 0;
        for(int ID = 0 ; ID < count ; ID ++){
            View child = getChildAt(ID);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth,MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // This keeps the last child's height, so every row is taken to be that tall.
            maxHeight = child.getMeasuredHeight();
        }
        int remainder = count % columnCount;
        // Rows round up, so 5 children in 2 columns need 3 rows.
        int row = (count / columnCount) + ((remainder == 0) ? 0 : 1);
        setMeasuredDimension(widthMeasureSpec,maxHeight * row);
    }

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        //attrs取出的内容存到ta中
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GridRadioGroup,0,0);
        try{
            columnCount = ta.getInt(R.styleable.GridRadioGroup_columnNum,2);
        }finally {
            ta.recycle();
        }
    }

    public void setColumnNum(int columnNum) {
        this.columnCount = columnNum;
    }
}
