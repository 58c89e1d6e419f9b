/**
 * Stand-in for XPopup's entry point: its Builder keeps the pop-up settings the code gives and
 * makes the image viewer and bottom list pop-ups the code asks for.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.Collections;
import java.util.List;

public class XPopup {

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /** The stand-in's pop-ups are always dropped once dismissed. */
        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            return this;
        }

        /** The stand-in's pop-ups are always views laid over the activity's content. */
        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        public Builder hasShadowBg(Boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /** The pop-up is dismissed when lifecycle is destroyed. */
        public Builder customHostLifecycle(Lifecycle lifecycle) {
            popupInfo.hostLifecycle = lifecycle;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            popupInfo.isDismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder borderRadius(float borderRadius) {
            popupInfo.borderRadius = borderRadius;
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
                SmartGlideImageLoader imageLoader, Object longPressListener) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context);
            popupView.setSrcView(srcImageView, position);
            popupView.setImageUrls(urls);
            popupView.setXPopupImageLoader(imageLoader);
            popupView.setSrcViewUpdateListener(srcViewUpdateListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * The image viewer with the one image url, starting from srcView; the placeholder
         * colours, save button flag and background colour only concern drawing.
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, boolean isInfinite,
                int placeholderColor, int placeholderStrokeColor, int placeholderRadius, boolean isShowSaveBtn,
                int bgColor, SmartGlideImageLoader imageLoader, OnImageViewerLongPressListener longPressListener) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context);
            popupView.setSrcView(srcView, 0);
            popupView.setImageUrls(Collections.singletonList(url));
            popupView.setXPopupImageLoader(imageLoader);
            popupView.setLongPressListener(longPressListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * The list of data at the bottom of the screen, with the item at checkedPosition marked
         * (-1 for none).
         */
        public BottomListPopupView asBottomList(CharSequence title, String[] data, int[] iconIds,
                int checkedPosition, OnSelectListener selectListener, int bindLayoutId, int bindItemLayoutId) {
            BottomListPopupView popupView = new BottomListPopupView(context, bindLayoutId, bindItemLayoutId)
                    .setStringData(title, data, iconIds)
                    .setCheckedPosition(checkedPosition)
                    .setOnSelectListener(selectListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
