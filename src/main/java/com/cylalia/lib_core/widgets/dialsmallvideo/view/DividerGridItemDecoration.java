package com.cylalia.lib_core.widgets.dialsmallvideo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines for the video album: every cell gets the theme's list divider along its right and
 * bottom edges.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int size;

    public DividerGridItemDecoration(Context context) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = ta.getDrawable(0);
        ta.recycle();
        size = divider != null ? Math.max(1, Math.max(divider.getIntrinsicWidth(), divider.getIntrinsicHeight())) : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            divider.draw(c);
        }
    }
}
