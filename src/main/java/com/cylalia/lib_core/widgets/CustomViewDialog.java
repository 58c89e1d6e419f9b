/*
 * Wraps a Dialog around a caller-supplied layout. create() records which of two styles to use and
 * calls inflateView(), which inflates the layout, builds the Dialog, widens its window to match
 * the parent and hands the inflated view to the listener for binding. show(), dismiss() and
 * isShowing() forward to that Dialog, so one of those two methods must run first or dialog is
 * still null.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cylalia.lib_core.R;

public class CustomViewDialog {
    private View contentView;
    private Dialog dialog;
    private Context context;
    private boolean alternateStyle;

    public CustomViewDialog(Context context) {
        this.context = context;
    }

    public CustomViewDialog inflateView(int layout, OnViewListener listener) {
        contentView = LayoutInflater.from(context).inflate(layout, null, false);
        contentView.setBackgroundColor(0x00000000);

        // Only create() sets this flag; calling inflateView() directly keeps the last value, which
        // is false on a new instance.
        if (alternateStyle) {
            dialog = new Dialog(context, R.style.custom_dialog3);
        } else {
            dialog = new Dialog(context, R.style.custom_dialog2);
        }

        dialog.setContentView(contentView);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = new WindowManager.LayoutParams();
            // Copying the current attributes keeps what the style set, so only the width changes.
            p.copyFrom(window.getAttributes());
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;

            window.setAttributes(p);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setGravity(Gravity.CENTER);
        }

        if (listener != null) {
            // Runs after the window is set up but before show(), so the caller can bind the
            // inflated views first.
            listener.onView(contentView);
        }

        return this;
    }

    public CustomViewDialog create(boolean alternateStyle, int layout, OnViewListener listener) {
        this.alternateStyle = alternateStyle;
        return inflateView(layout, listener);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public interface OnViewListener {
        void onView(View contentView);
    }
}
