/*
 * A PopupWindow built through PopupBuilder. The builder collects settings in a
 * PopupWindowHelper.PopupParams. build() then creates the window and has the params apply
 * themselves to the window's helper. If a layout id was set, it hands the content view to a
 * ChildViewCallback. It also measures the content view unconstrained, so getWidth and getHeight
 * return the content's natural size even before the popup is shown. Dismissing the popup sets the
 * helper's background alpha back to 1.0.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * 自定义PopupWindow
 */
public class CustomPopupWindow extends PopupWindow {
    /**
     * The helper owns contentView, which the size getters and the builder both read.
     */
    final PopupWindowHelper controller;

    /**
     * The constructor is private, so windows can only be created through PopupBuilder.build.
     */
    private CustomPopupWindow(Context context) {
        controller = new PopupWindowHelper(context, this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The alpha is set back to 1.0 after every dismissal, whether or not a background alpha
        // was configured.
        controller.setBackgroundAlpha(1.0f);
    }

    @Override
    public int getHeight() {
        // This returns the measured size from build rather than the window's own height setting.
        return controller.contentView.getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        return controller.contentView.getMeasuredWidth();
    }

    public static class PopupBuilder {
        private final PopupWindowHelper.PopupParams params;
        private ChildViewCallback childViewCallback;

        public PopupBuilder(Context context) {
            params = new PopupWindowHelper.PopupParams(context);
        }

        public CustomPopupWindow build() {
            //show  写入到PopupWindow中
            final CustomPopupWindow popupWindow = new CustomPopupWindow(params.context);

            params.apply(popupWindow.controller);

            // The callback runs only when a layout id was given, so a popup without
            // setLayoutResource never calls it.
            if (childViewCallback != null && params.layoutId != 0) {
                childViewCallback.getChildView(popupWindow.controller.contentView, params.layoutId);
            }

            //测量
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // UNSPECIFIED with size 0 puts no limit on the content, so it measures at its wrap
            // size.
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            popupWindow.controller.contentView.measure(widthMeasureSpec, heightMeasureSpec);
            return popupWindow;
        }

        /**
         * 设置动画样式
         */
        public PopupBuilder setAnimationStyle(int animationStyle) {
            // The flag is set together with the value, so leaving this setter uncalled leaves
            // animation disabled in params.
            params.animationEnabled = true;
            params.animationStyle = animationStyle;
            return this;
        }


        /**
         * 设置背景透明度
         */
        public PopupBuilder setBackgroundAlpha(float bgAlpha) {
            // The same flag pattern applies here: the alpha counts only once this setter has been
            // called.
            params.alphaEnabled = true;
            params.alpha = bgAlpha;
            return this;
        }

        /**
         * 是否相应touch事件
         */
        public PopupBuilder setTouchable(boolean touchable) {
            params.touchable = touchable;
            return this;
        }

        /**
         * 设置LayoutRes
         *
         * @param layoutRes layoutRes
         */
        public PopupBuilder setLayoutResource(@LayoutRes int layoutRes) {
            // Any earlier content view in params is cleared, so the layout id is the only content
            // source left.
            params.contentView = null;
            params.layoutId = layoutRes;
            return this;
        }

        /**
         * 设置ChildView的回调接口
         *
         * @param childViewCallback 回调
         */
        public PopupBuilder setChildViewCallback(ChildViewCallback childViewCallback) {
            this.childViewCallback = childViewCallback;
            return this;
        }

        /**
         * 设置大小
         */
        public PopupBuilder setSize(int width, int height) {
            // The width and height are stored as given, with no check or conversion.
            params.width = width;
            params.height = height;
            return this;
        }

    }

    public interface ChildViewCallback {
        void getChildView(View view, int layoutResId);
    }
}
