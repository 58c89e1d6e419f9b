/*
 * Shows a cancelable tip dialog with a skin's icon and name, sized to the full display width. The
 * constructor looks up the default display. create() then inflates the layout, keeps its views in
 * fields and builds the Dialog, so setContent and show must come after it. Tapping the background,
 * pressing back or calling dismiss all close the dialog. Each close runs onDialogDismiss, which
 * notifies the listener if one is set.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.R;

/**
 * 类描述:主题设置提示
 */
public class ThemeSetTipDialog {

    public Context context;
    public Display display;
    public Dialog dialog;
    public RelativeLayout bgLayout;
    public AppCompatImageView skinImage;
    public AppCompatTextView nameText;
    /**
     * Optional; stays null unless setListener is called, and onDialogDismiss checks for that.
     */
    public OnPostListener listener;

    public interface OnPostListener {
        /**
         * 确定关闭监听
         */
        void onPost();
    }

    public ThemeSetTipDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Kept so create can size the background to the display's width in pixels.
        display = windowManager.getDefaultDisplay();
    }

    public ThemeSetTipDialog create() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_theme_tip_dialog, null);
        bgLayout = view.findViewById(R.id.rl_bg);
        skinImage = view.findViewById(R.id.iv_skin);
        nameText = view.findViewById(R.id.tv_name);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Back closes the dialog, and that path still reaches onDialogDismiss.
        dialog.setCancelable(true);

        // The width is the full display width and the height wraps the content.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        // A tap anywhere on the background closes the dialog.
        bgLayout.setOnClickListener(this::onBgClick);

        // Set on the dialog, not on a button, so the listener fires on every way of closing.
        dialog.setOnDismissListener(this::onDialogDismiss);

        return this;
    }

    public void show() {
        dialog.show();
    }

    public final void onDialogDismiss(DialogInterface dialog) {
        if (listener != null) {
            // Runs once for each dismissal, after the dialog has closed.
            listener.onPost();
        }
    }

    public final void onBgClick(View view) {
        dismiss();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public ThemeSetTipDialog setListener(OnPostListener listener) {
        this.listener = listener;
        return this;
    }

    public ThemeSetTipDialog setContent(String skinIconUrl, String skinName) {
        // skinImage and nameText are only set by create, so that must run first.
        ImageLoader.with(context).load(skinIconUrl, skinImage);
        nameText.setText(skinName);
        return this;
    }
}
