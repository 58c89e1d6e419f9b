/*
 * Reserves a band of headerHeight pixels above the item at adapter position 0 and paints a plain
 * View into that band at the top of the RecyclerView. getItemOffsets creates the gap for each
 * item, and onDraw lays out and draws the header on every frame, so both read the same
 * headerHeight.
 */
package com.cylalia.lib_core.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Desc: Recyclerview item header
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {
    private View headerView;
    private int headerHeight;

    public HeaderItemDecoration(Context context) {
        headerView = new View(context);
        // The height is in pixels, so 200 is not scaled for screen density; setHeaderHeight
        // replaces it.
        headerHeight = 200; // set default header height
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a view being removed this returns -1 (NO_POSITION), which takes the zero-offset
        // branch.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.set(0, headerHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw runs before the children are drawn, so list items paint over the header wherever
        // they overlap it.
        super.onDraw(c, parent, state);
        if (headerView != null) {
            // Layout runs on every draw, so the header always spans the current list width and the
            // current headerHeight.
            headerView.layout(0, 0, parent.getWidth(), headerHeight);
            headerView.draw(c);
        }
    }
}
