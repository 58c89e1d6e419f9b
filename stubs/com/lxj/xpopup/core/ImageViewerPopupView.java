/**
 * Stand-in for XPopup's ImageViewerPopupView: shows one of its images full screen, moves between
 * them with horizontal swipes, closes on a tap and tells its long-press listener of a long press. The zoom animation from the source view is
 * rendering; the source view is only kept.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {

    private final ImageView imageView;
    private final int touchSlop;
    private final List<Object> urls = new ArrayList<>();
    private SmartGlideImageLoader imageLoader;
    private OnSrcViewUpdateListener srcViewUpdateListener;
    private OnImageViewerLongPressListener longPressListener;
    private boolean longPressed;
    private final Runnable longPress = () -> {
        longPressed = true;
        if (longPressListener != null) {
            longPressListener.onLongPressed(this, this.position);
        }
    };
    private boolean showIndicator = true;
    private boolean showSaveButton = true;
    private ImageView srcView;
    private int position;
    private float downX;

    public ImageViewerPopupView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageViewerPopupView setImageUrls(List<Object> imageUrls) {
        urls.clear();
        urls.addAll(imageUrls);
        return this;
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(SmartGlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView setLongPressListener(OnImageViewerLongPressListener listener) {
        this.longPressListener = listener;
        return this;
    }

    /** The page indicator and the save button are drawn over the image; the stand-in keeps the choice. */
    public ImageViewerPopupView isShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean showSaveButton) {
        this.showSaveButton = showSaveButton;
        return this;
    }

    /** The view in the page the current image came from. */
    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    @Override
    protected void onCreate() {
        showCurrent();
    }

    private void showCurrent() {
        if (imageLoader != null && position >= 0 && position < urls.size()) {
            imageLoader.loadImage(position, urls.get(position), imageView);
        }
        if (srcViewUpdateListener != null) {
            srcViewUpdateListener.onSrcViewUpdate(this, position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            longPressed = false;
            postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (Math.abs(event.getX() - downX) > touchSlop) {
                removeCallbacks(longPress);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(longPress);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            removeCallbacks(longPress);
            if (longPressed) {
                return true;
            }
            float dx = event.getX() - downX;
            if (dx < -touchSlop && position < urls.size() - 1) {
                position++;
                showCurrent();
            } else if (dx > touchSlop && position > 0) {
                position--;
                showCurrent();
            } else if (Math.abs(dx) <= touchSlop) {
                dismiss();
            }
        }
        return true;
    }
}
