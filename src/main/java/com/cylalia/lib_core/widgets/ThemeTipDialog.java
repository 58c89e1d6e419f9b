/*
 * Shows a full-width, cancelable dialog with an image loaded from a URL and a name, and reports
 * each dismissal to an optional listener. build() creates the Dialog and finds the views, so it
 * must come before setContent(), show() and dismiss(). Tapping the background, cancelling or
 * calling dismiss() all end in the dismiss listener, which calls onPost when a listener is set.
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

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ImageLoader;

public class ThemeTipDialog {

    /**
     * Callback run after the dialog has been dismissed, whatever closed it.
     */
    public interface OnPostListener {
        void onPost();
    }

    private Context context;
    private Display display;
    private Dialog dialog;

    private RelativeLayout bgLayout;
    private AppCompatImageView skinImage;
    private AppCompatTextView nameText;

    private OnPostListener postListener;

    public ThemeTipDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Any tap on the background closes the dialog; the tap is not passed on anywhere else.
     */
    private void onBgClick(View view) {
        dismiss();
    }

    private void onDialogDismiss(DialogInterface dialogInterface) {
        if (postListener != null) {
            postListener.onPost();
        }
    }

    public ThemeTipDialog build() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_theme_tip_dialog, null);
        bgLayout = view.findViewById(R.id.rl_bg);
        skinImage = view.findViewById(R.id.iv_skin);
        nameText = view.findViewById(R.id.tv_name);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        bgLayout.setOnClickListener(view1 -> onBgClick(view1));
        // Registered on the Dialog rather than inside dismiss(), so a back-press cancel also
        // reaches the post listener.
        dialog.setOnDismissListener(dialogInterface -> onDialogDismiss(dialogInterface));

        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Read when the dialog is dismissed, so it may be set before or after build().
     */
    public ThemeTipDialog setOnPostListener(OnPostListener listener) {
        this.postListener = listener;
        return this;
    }

    /**
     * Both views come from build(), so calling this earlier throws NullPointerException.
     */
    public ThemeTipDialog setContent(String imageUrl, String name) {
        ImageLoader.getInstance(context).loadImage(imageUrl, skinImage);
        nameText.setText(name);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
