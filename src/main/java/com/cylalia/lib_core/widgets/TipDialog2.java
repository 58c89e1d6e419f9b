/*
 * Shows a centred, untitled message dialog with one option text. A tap on that text calls
 * ConfirmListener.confirm and then dismisses. A touch outside or a back press closes the dialog
 * without confirm. The window loses its default background and takes its width from ScreenUtils.c,
 * and setMessage returns this so calls can be chained.
 */
package com.cylalia.lib_core.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;

public class TipDialog2 extends Dialog implements View.OnClickListener {
    private ConstraintLayout layout;
    private AppCompatTextView msgText, optButton;
    private ConfirmListener listener;

    public TipDialog2(Activity context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A null parent is fine here because the dialog window becomes the parent through
        // setContentView.
        @SuppressLint("InflateParams") View v = View.inflate(getContext(), R.layout.dialog_tip4, null);
        layout = v.findViewById(R.id.layout);
        optButton = v.findViewById(R.id.tv_opt);
        msgText = v.findViewById(R.id.tv_msg);
        setContentView(v);
        // Both an outside touch and back close the dialog here, and neither calls the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        optButton.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Multiplying by 1.0f leaves the value unchanged, and the int cast drops any fraction.
            layoutParams.width = (int) (ScreenUtils.c(context) * 1.0f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    public TipDialog2 setMessage(String message) {
        // The null check guards against the layout lacking tv_msg.
        if (msgText != null) msgText.setText(message);
        return this;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_opt) {
            // Confirm runs while the dialog is still showing, and dismiss follows.
            if (listener != null) listener.confirm();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm();
    }
}
