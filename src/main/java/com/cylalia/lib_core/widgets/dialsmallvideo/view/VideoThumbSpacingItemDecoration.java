package com.cylalia.lib_core.widgets.dialsmallvideo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the trimmer's thumbnail strip: the first of count thumbnails is pushed in by the
 * padding on the left and the last by the same on the right, so the strip can scroll the ends
 * under the seek bar.
 */
public class VideoThumbSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int padding;
    private int count;

    public VideoThumbSpacingItemDecoration(int padding, int count) {
        this.padding = padding;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(position == 0 ? padding : 0, 0, position == count - 1 ? padding : 0, 0);
    }
}
