/*
 * A centered Dialog with a tip message and confirm and cancel buttons that reports taps through
 * TipDialogListener. The constructor inflates the layout, routes both buttons to onClick and
 * widens the window. setTip(), showSingleButton() or showTwoButtons() fill in the texts before
 * show(), and each tap on either button dismisses the dialog after the listener runs.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;

public class TipDialog extends Dialog implements View.OnClickListener {

    private TipDialogListener listener;
    private AppCompatTextView tipText;
    private AppCompatTextView confirmButton;
    private AppCompatTextView cancelButton;
    private ConstraintLayout rootLayout;

    public TipDialog(Activity activity) {
        super(activity);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getContext(), R.layout.dialog_dail_plate_tip, null);
        tipText = view.findViewById(R.id.tv_tip);
        rootLayout = view.findViewById(R.id.layout);
        confirmButton = view.findViewById(R.id.tv_confirm);
        cancelButton = view.findViewById(R.id.tv_cancel);

        setContentView(view);
        // Dismissal by outside touch or by back skips onClick, so listener.cancel() is not called
        // in those cases.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(null);

            WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
            p.width = (int) (ScreenUtils.getScreenWidth(activity) * 1.0f);
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setAttributes(p); //设置生效
        }

    }

    public void setTip(String tip) {
        if (tipText != null) {
            tipText.setText(tip);
        }
    }

    /**
     * Hiding cancel leaves confirm as the only button; outside touch and back can still close the
     * dialog without a callback.
     */
    public void showSingleButton(String confirmTip) {
        if (confirmButton != null && cancelButton != null) {
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);

            confirmButton.setText(confirmTip);
        }
    }

    /**
     * Makes both buttons visible again, undoing an earlier showSingleButton().
     */
    public void showTwoButtons(String confirmTip, String cancelTip) {
        if (confirmButton != null && cancelButton != null) {
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);

            confirmButton.setText(confirmTip);
            cancelButton.setText(cancelTip);
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id, so a view that matches neither id only dismisses.
        if (v.getId() == R.id.tv_confirm) {
            if (listener != null) {
                listener.confirm();
            }
        } else if (v.getId() == R.id.tv_cancel) {
            if (listener != null) {
                listener.cancel();
            }
        }
        // Runs after either branch, so every tap routed here closes the dialog once the listener
        // returns, even with no listener set.
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface TipDialogListener {
        void confirm();
        void cancel();
    }

    /**
     * Can be set any time before a tap; with none set, taps just dismiss.
     */
    public void setListener(TipDialogListener listener) {
        this.listener = listener;
    }
}
