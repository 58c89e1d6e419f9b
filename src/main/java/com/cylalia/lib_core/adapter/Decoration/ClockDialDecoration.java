/*
 * Spaces RecyclerView items by whether their adapter position is even or odd. Every item gets a 10
 * dp top gap, converted to pixels once in the constructor. Even positions get full spacing on the
 * left and half on the right, and odd positions get the reverse, so in a two-column grid the two
 * halves form one full gap between cells.
 */
package com.cylalia.lib_core.adapter.Decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.tool.ScreenUtils;

public class ClockDialDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public ClockDialDecoration(Context context) {
        this.spacing = ScreenUtils.dpToPx(context, 10.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = spacing;
        if (position % 2 == 0) {
            outRect.left = spacing;
            outRect.right = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing;
        }
    }
}
