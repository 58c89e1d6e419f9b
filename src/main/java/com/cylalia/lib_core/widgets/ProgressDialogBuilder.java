/*
 * Builds and drives a progress dialog with a title, a description, a remaining-time label and a 0
 * to 100 progress bar. The constructor keeps the default display; build() inflates the layout,
 * creates the Dialog and sizes it to 85% of the display width. Every other method reaches a field
 * that build() assigns, so build() must run first. The setters can then be called while the dialog
 * is showing to update it.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;

public class ProgressDialogBuilder {

    private Context     context;
    private Dialog      dialog;
    private Display     display;
    private ProgressBar progressBar;
    private LinearLayout rootLayout;
    private TextView    titleText, remainingTimeText;
    private TextView    desText;

    public ProgressDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ProgressDialogBuilder build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_dial_progress_dialog, null);
        rootLayout = view.findViewById(R.id.lLayout_bg);
        titleText = view.findViewById(R.id.txt_title);
        remainingTimeText = view.findViewById(R.id.tv_remainingTime);
        desText = view.findViewById(R.id.txt_des);
        progressBar = view.findViewById(R.id.pb_course);

        // Progress values are percentages: setProgress(50) fills half the bar.
        progressBar.setMax(100);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // For example, a 1080-pixel-wide display gives a 918-pixel root (1080 × 0.85 = 918), with
        // the int cast dropping any fraction.
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ProgressDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ProgressDialogBuilder setDes(String des) {
        // Null or empty text leaves the layout's current text in place instead of clearing it.
        if (!TextUtils.isEmpty(des)) {
            desText.setText(des);
        }
        return this;
    }

    public ProgressDialogBuilder setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        return this;
    }

    public ProgressDialogBuilder setProgress(int progress) {
        // The animated overload of setProgress needs API level 24 or higher.
        progressBar.setProgress(progress, true);
        return this;
    }

    public void setRemainingTime(int remainingTime) {
        // Zero is skipped, so the label keeps its last value instead of showing a formatted zero.
        if (remainingTimeText != null && remainingTime != 0) {
            remainingTimeText.setText(AppUtils.formatDuration(remainingTime));
        }
    }

    public void show() {
        dialog.show();
    }
}
