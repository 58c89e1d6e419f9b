/*
 * Configures a PopupWindow from a parameter holder. PopupParams collects content, size, touch,
 * window alpha and animation settings, and apply() pushes them into the helper, which writes each
 * one into the wrapped PopupWindow. Content comes either from a View or from a layout id. apply()
 * throws IllegalArgumentException when neither is given.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindowHelper {

    /**
     * The fields keep Java defaults unless assigned. A width and height of 0 mean wrap content,
     * and alpha and animation take effect only when their enabled flags are true.
     */
    static class PopupParams {
        public Context context;

        // 内容参数相关
        public View contentView;
        public int layoutId;

        // PopupWindow 宽高参数
        public int width;
        public int height;

        // PopupWindow 是否可触摸
        public boolean touchable = true;

        // 是否有透明度设置
        public float alpha;
        public boolean alphaEnabled;

        // 是否有动画
        public int animationStyle;
        public boolean animationEnabled;

        public PopupParams(Context context) {
            this.context = context;
        }

        public void apply(PopupWindowHelper helper) {

            // A supplied View wins over a layout id when both are set.
            if (contentView != null) {
                // contentView不为空，直接使用
                helper.setCustomView(contentView);
            } else {
                if (layoutId == 0) {
                    throw new IllegalArgumentException("PopupView's contentView is null");
                } else {
                    helper.setContentLayoutId(layoutId);
                }
            }

            // A 0 in either dimension makes both dimensions wrap content. For example, width 300
            // with height 0 gives wrap content for width and height alike.
            helper.setSize(width, height);
            helper.configureTouch(touchable);

            if (alphaEnabled) {
                helper.setBackgroundAlpha(alpha);
            }

            if (animationEnabled) {
                helper.setAnimStyle(animationStyle);
            }
        }
    }

    private Context context;
    private int layoutId;
    private View customView;
    private PopupWindow popupWindow;
    private Window window;

    View contentView;

    PopupWindowHelper(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    /**
     * layoutId takes precedence over customView. Both setters clear the other source first, so
     * only one of them is set when this runs.
     */
    private void inflateContent() {
        if (layoutId != 0){
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        } else if (customView != null){
            contentView = customView;
        }
        popupWindow.setContentView(contentView);
    }

    /**
     * 设置动画
     *
     * @param animationStyle 动画样式
     */
    private void setAnimStyle(int animationStyle){
        popupWindow.setAnimationStyle(animationStyle);
    }

    /**
     * 配置焦点触摸等参数
     *
     * @param touchable 是否可触摸
     */
    private void configureTouch(boolean touchable){
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(touchable);
        // Outside touch and focus follow the same flag, so a non-touchable popup neither takes
        // focus nor is outside-touchable.
        popupWindow.setFocusable(touchable);
    }

    private void setSize(int width, int height){
        if (width != 0 && height != 0){
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 设置 PopupWindow 透明度
     *
     * @param alpha alpha
     */
    void setBackgroundAlpha(float alpha){
        // Changes the alpha of the whole host window, not the popup. The context must be an
        // Activity, otherwise the cast throws ClassCastException. For example, 0.5 makes that
        // window half transparent.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    /**
     * 设置内容，使用布局ID
     *
     * @param layoutId 布局Id
     */
    public void setContentLayoutId(int layoutId){
        // Clearing customView makes inflateContent() use only the new layout id.
        this.customView = null;
        this.layoutId = layoutId;
        inflateContent();
    }

    /**
     * 设置内容，使用View
     *
     * @param customView View
     */
    public void setCustomView(View customView){
        this.customView = customView;
        // Resetting layoutId to 0 makes inflateContent() fall through to customView.
        layoutId = 0;
        inflateContent();
    }
}
