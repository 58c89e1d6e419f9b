/*
 * Shows a centred, full-width dialog with two buttons and reports which button was tapped. The
 * constructor inflates the layout, wires both buttons to onClick and sizes the window. A caller
 * then registers a ConfirmDialogListener with setListener and shows the dialog. onClick calls
 * confirm or cancel on that listener and then dismisses the dialog.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private AppCompatTextView confirmView;
    private AppCompatTextView cancelView;
    private AppCompatTextView titleView;
    private AppCompatTextView contentView;
    private ConstraintLayout rootLayout;
    /**
     * Optional: with no listener set, a tap on either button still dismisses the dialog.
     */
    private ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        void confirm();

        void cancel();
    }

    public ConfirmDialog(@NonNull Activity context) {
        super(context);
        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_message_reply_tip, null);
        rootLayout = view.findViewById(R.id.layout);
        confirmView = view.findViewById(R.id.tv_opt);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        cancelView = view.findViewById(R.id.tv_cancel);
        setContentView(view);
        // A touch outside or the back key dismisses the dialog without calling the listener,
        // because only onClick invokes it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Clears the window background so only the inflated layout's own drawing shows.
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            //窗口的宽度
            int width = (int) (ScreenUtils.getScreenWidth(context) * 1F);
            //窗口高度
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The width is the full screen width from ScreenUtils (factor 1), and the height wraps
            // the content.
            windowParams.width = width;
            windowParams.height = height;
            window.setAttributes(windowParams);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_opt) {
            if (listener != null) {
                listener.confirm();
            }
        } else if (view.getId() == R.id.tv_cancel) {
            if (listener != null) {
                listener.cancel();
            }
        }

        // Runs for every click, so either button closes the dialog after its callback returns.
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }
}
