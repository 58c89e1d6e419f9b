/*
 * Shows a dialog with a title and a progress bar that runs from 0 to 100, sized to 85% of the
 * display width. build() inflates the views and creates the Dialog, so it must run before any
 * setter, show() or dismiss(). The setters return this so calls can be chained.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylalia.lib_core.R;

public class MusicProgressDialog {

    private Context context;
    private Display display;
    private Dialog dialog;

    private LinearLayout bgLayout;
    private TextView titleText;
    private ProgressBar progressBar;

    public MusicProgressDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public MusicProgressDialog build() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_music_dialog, null);
        bgLayout = view.findViewById(R.id.lLayout_bg);
        titleText = view.findViewById(R.id.txt_title);
        progressBar = view.findViewById(R.id.pb_course);

        // With a max of 100, setProgress takes a percentage; ProgressBar clamps values outside 0
        // to 100.
        progressBar.setMax(100);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Acts on the Dialog built in build(), so calling it earlier throws NullPointerException.
     */
    public MusicProgressDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MusicProgressDialog setTitle(String title) {
        // Only an exact empty string gets the fixed placeholder title; any other value, whitespace
        // included, is shown as given.
        if ("".equals(title))
            titleText.setText("内容");
        else
            titleText.setText(title);
        return this;
    }

    public MusicProgressDialog setProgress(int progress) {
        progressBar.setProgress(progress);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
