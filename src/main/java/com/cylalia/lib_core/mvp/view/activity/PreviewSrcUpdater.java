/*
 * Keeps the image viewer popup in step with the theme preview pager: each viewer page change moves
 * the pager there without animation and makes that page's image the popup's source view.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.widget.ImageView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.cylalia.lib_core.R;

import java.util.List;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;

class PreviewSrcUpdater implements OnSrcViewUpdateListener {
    final ThemeInfoActivity activity;
    final List images;

    PreviewSrcUpdater(ThemeInfoActivity activity, List images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onSrcViewUpdate(ImageViewerPopupView popup, int position) {
        // Maps the viewer position into the list range. For example, position 5 with 3 images
        // gives page 2.
        int newPos = position % images.size();
        ThemeInfoActivity.getPreviewPager(activity).setCurrentItem(newPos, false);
        // Finds the page view by a tag equal to its page index, so each pager page must carry its
        // index as tag.
        ImageView iv2 = ThemeInfoActivity.getPreviewPager(activity).findViewWithTag(newPos).findViewById(R.id.iv_pic);
        popup.updateSrcView(iv2);
    }
}
