/** Stand-in for XPopup's OnSrcViewUpdateListener: told when the image viewer pages, to hand it the matching source view. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
