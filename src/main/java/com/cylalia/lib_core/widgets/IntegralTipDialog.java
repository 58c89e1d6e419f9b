/*
 * Centered dialog with a content text and one button whose press calls the listener's onPost. The
 * press does not close the dialog, so the caller must call dismiss(). build() must run before
 * show() or dismiss().
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.cylalia.lib_core.R;

public class IntegralTipDialog {

    private Dialog dialog;
    private Context context;
    private Display display;
    private RelativeLayout bgLayout;
    private AppCompatButton useButton;
    private AppCompatTextView contentText;
    private IntegralTipListener postListener;

    public IntegralTipDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The clicked view is ignored; nothing happens when no listener is set.
     */
    private void notifyPost(View view) {
        if (postListener != null) {
            postListener.onPost();
        }
    }

    public IntegralTipDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_integral_tip_dialog, null);
        bgLayout = view.findViewById(R.id.rl_bg);
        contentText = view.findViewById(R.id.tv_content);
        useButton = view.findViewById(R.id.btn_use);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Sizes the panel to the display's full width in pixels and its content height.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        useButton.setOnClickListener(v -> notifyPost(v));

        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * The listener is read at click time, so it can be set before or after build(); returns this
     * for chaining.
     */
    public IntegralTipDialog setPostListener(IntegralTipListener listener) {
        postListener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface IntegralTipListener {
        void onPost();
    }
}
