/*
 * Keeps the image viewer's source view in step with the grid: when the viewer reports a position,
 * it looks up the laid-out grid cell at that position and hands the cell's riv_pic image view to
 * the popup, so the viewer's transitions use the matching thumbnail.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.cylalia.lib_core.R;

import java.util.List;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;

class SrcViewUpdater implements OnSrcViewUpdateListener {
    final CameraImagesActivity activity;

    SrcViewUpdater(CameraImagesActivity activity, List imagePathList) {
        this.activity = activity;
        items = imagePathList;
    }

    /**
     * Image paths in the same order as the grid.
     */
    private final List items;

    @Override
    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
        // Wraps positions past the end, e.g. position 7 with 5 paths gives 2; the list is not
        // empty, as onItemClick returns before opening the viewer for an empty list.
        int index = position % items.size();
        // Takes the laid-out grid item at the viewer's position, if any, and hands its riv_pic view
        // to the popup.
        View itemView = CameraImagesActivity.getRecyclerView(activity).getLayoutManager().findViewByPosition(index);
        if (itemView == null) {
            return;
        }
        ImageView imageView = (ImageView) itemView.findViewById(R.id.riv_pic);
        popupView.updateSrcView(imageView);
    }
}
