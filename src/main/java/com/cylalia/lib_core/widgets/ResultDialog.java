/*
 * Presents a full-width, non-cancelable tip dialog that closes itself two seconds after each show.
 * The constructor builds the window, and the show listener schedules the dismissal on a
 * main-looper handler. setTip() can change the text at any time.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;

/**
 * Shows a tip and dismisses itself two seconds after being shown.
 */
public class ResultDialog extends Dialog {
    private AppCompatTextView tipView;
    private final Handler dismissHandler = new Handler(Looper.getMainLooper());
    /**
     * A single stored Runnable, so removeCallbacks() can match the earlier post.
     */
    private final Runnable dismissTask = this::dismiss;
    public ResultDialog(Activity context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialog = View.inflate(this.getContext(), R.layout.dialog_public_result, null);
        tipView = dialog.findViewById(R.id.tv_tip);
        this.setContentView(dialog);
        // With both cancel paths turned off, the timed task or an explicit dismiss() call are the
        // only ways to close the dialog.
        this.setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams params = window.getAttributes();
            // Multiplying by 1 keeps the full screen width.
            params.width = (int) ((float) ScreenUtils.getScreenWidth(context) * 1F);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        this.setOnShowListener(this::dismissDelayed);
    }

    private void dismissDelayed(DialogInterface dialogInterface) {
        // Runs 2000 ms after showing. Posting through the main-looper handler runs it on the UI thread.
        dismissHandler.removeCallbacks(dismissTask);
        dismissHandler.postDelayed(dismissTask, 2000);
    }

    public ResultDialog setTip(String msg) {
        tipView.setText(msg);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
