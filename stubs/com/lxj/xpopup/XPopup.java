/** Stand-in for XPopup's entry point: its Builder makes the image viewer pop-up the code asks for. */
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.e_2;

import java.util.List;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** The stand-in's pop-ups are always dropped once dismissed. */
        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            return this;
        }

        /** The navigation bar is the host window's; its colour is left as it is. */
        public Builder navigationBarColor(int color) {
            return this;
        }

        /**
         * The image viewer opens on position of urls, starting from srcImageView; the
         * display flags, colours and long-press listener only concern the zoom animation.
         */
        public ImageViewerPopupView asImageViewer(ImageView srcImageView, int position, List<Object> urls,
                boolean isInfinite, boolean isShowPlaceHolder, int placeholderColor, int placeholderStrokeColor,
                int placeholderRadius, boolean isShowSaveBtn, int bgColor, OnSrcViewUpdateListener srcViewUpdateListener,
                e_2 imageLoader, Object longPressListener) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context);
            popupView.setSrcView(srcImageView, position);
            popupView.setImageUrls(urls);
            popupView.setXPopupImageLoader(imageLoader);
            popupView.setSrcViewUpdateListener(srcViewUpdateListener);
            return popupView;
        }
    }
}
