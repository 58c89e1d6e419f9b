/*
 * Spaces RecyclerView items in three columns, where the column is the adapter position modulo 3.
 * Every item gets a 10 dp top gap, converted to pixels once in the constructor. Outer edges get
 * full spacing, and the gaps between columns are made of two halves that add up to one full
 * spacing.
 */
package com.cylalia.lib_core.adapter.Decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.tool.ScreenUtils;

public class DialDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public DialDecoration(Context context) {
        this.spacing = ScreenUtils.dpToPx(context, 10.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = spacing;
        // Example: position 7 gives 7 % 3 = 1, the middle column, so it gets half spacing on both
        // sides. A view with no adapter position yields -1, and in Java -1 % 3 is -1, so it falls
        // to the last branch.
        int column = position % 3;
        if (column == 0) {
            outRect.left = spacing;
            outRect.right = spacing / 2;
        } else if (column == 1) {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        } else {
            // The third column gets half spacing on its left edge and full spacing on its right.
            outRect.left = spacing / 2;
            outRect.right = spacing;
        }
    }
}
