/*
 * Configures a PopupWindow that the caller creates and passes in. PopupParams gathers content,
 * size, touch, alpha and animation settings. Its apply() pushes them through the controller's
 * mostly private setters in a fixed order, content first, and throws if no content was given.
 * Content comes either from a layout id or from a ready view, and setting one clears the other.
 * setBackgroundAlpha changes the host Activity's window, not the popup.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupController {
    /**
     * 封装popupWindow
     */
    private PopupWindow popupWindow;
    private int layoutId;
    //布局
    private View contentView;
    private View customView;
    //上下文
    private Context context;
    private Window window;

    public PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    /**
     * 应用属性
     */
    private void applyContentView() {
        // A non-zero layoutId wins and is inflated again on each call. If neither source is set,
        // the previous contentView (possibly null) is reapplied.
        if (layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        } else if (customView != null) {
            contentView = customView;
        }
        popupWindow.setContentView(contentView);
    }
    /**
     * 设置属性设置popupwindow动画
     *
     * @param animationStyle
     */
    private void setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }
    /**
     * 设置背景透明度
     *
     * @param alpha
     */
    public void setBackgroundAlpha(float alpha) {
        // The context must be an Activity, or this cast throws ClassCastException.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Window alpha runs from 0 (transparent) to 1 (opaque) and covers the whole Activity
        // window; it stays changed until this is called again, for example with 1f.
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    /**
     * 设置是否可点击
     *
     * @param touchable
     */
    private void setTouchableAndFocusable(boolean touchable) {
        // A ColorDrawable of color 0 is fully transparent, so the popup gets a background drawable
        // without any visible fill.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(touchable);
        popupWindow.setFocusable(touchable);

    }

    /**
     * 设置布局
     *
     * @param layoutId
     */
    public void setContentLayoutId(int layoutId) {
        // Clearing customView makes applyContentView use this layout id.
        customView = null;
        this.layoutId = layoutId;
        applyContentView();


    }

    /**
     * 设置布局
     *
     * @param customView
     */
    public void setContentView(View customView) {
        // Zeroing layoutId is required because applyContentView checks the id before the custom
        // view.
        layoutId = 0;
        this.customView = customView;
        applyContentView();
    }

    /**
     * 设置popupwindow的长宽
     *
     * @param width
     * @param height
     */
    private void setSize(int width, int height) {
        // Both sizes must be non-zero to be used: (300, 0) falls back to WRAP_CONTENT for both.
        // Negative constants such as MATCH_PARENT (-1) are non-zero, so they pass through.
        if (width != 0 && height != 0) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class PopupParams {
        public Context context;
        //布局
        public View contentView;
        public int layoutId;
        public int width;
        public int height;
        //点击
        public boolean touchable = true;
        public boolean hasAnimStyle;
        public int animStyle;
        //透明度
        public float alpha;
        /**
         * A separate flag is needed because alpha defaults to 0, which would make the window fully
         * transparent if applied unconditionally.
         */
        public boolean hasAlpha;

        public PopupParams(Context context) {
            this.context = context;
        }

        /**
         * contentView takes priority over layoutId. With neither set, the exception is thrown
         * before anything on the popup is changed.
         */
        public void apply(PopupController popupController) {
            if (contentView != null) {
                popupController.setContentView(contentView);
            } else if (layoutId != 0) {
                popupController.setContentLayoutId(layoutId);
            } else {
                throw new IllegalArgumentException("PopupView's contentView is null");
            }
            popupController.setSize(width, height);
            popupController.setTouchableAndFocusable(touchable);// 设置是否能够获取点击事件
            if (hasAlpha) {
                popupController.setBackgroundAlpha(alpha);
            }
            if (hasAnimStyle) { // 设置动画启动状态
                popupController.setAnimationStyle(animStyle);
            }

        }
    }
}
