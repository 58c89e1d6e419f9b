/*
 * A VIP-themed confirm and cancel tip dialog that reports taps through VipTipDialogListener. The
 * constructor inflates the layout, routes both buttons to onClick and widens the window. setTip(),
 * setButtonStyle() and showTwoButtons() adjust its look and texts before show(), and each button
 * tap dismisses the dialog after the listener runs.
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
import androidx.core.content.ContextCompat;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;

public class VipTipDialog extends Dialog implements View.OnClickListener {

    private VipTipDialogListener listener;
    private AppCompatTextView tipText;
    private AppCompatTextView confirmButton;
    private AppCompatTextView cancelButton;
    private ConstraintLayout rootLayout;

    public VipTipDialog(Activity activity) {
        super(activity);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getContext(), R.layout.dialog_dail_vip_tip, null);
        tipText = view.findViewById(R.id.tv_tip);
        rootLayout = view.findViewById(R.id.layout);
        confirmButton = view.findViewById(R.id.tv_confirm);
        cancelButton = view.findViewById(R.id.tv_cancel);

        setContentView(view);
        // Outside taps and back close the dialog without going through onClick, so neither
        // listener method runs then.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(null);

            WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
            // The 1.0f factor keeps the full width that ScreenUtils.getScreenWidth returns; the
            // int cast drops any fraction.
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
     * Both arguments are resource ids: bgRes is a drawable for the confirm button, and
     * textColorRes is a color resolved through ContextCompat for the current theme. The root
     * background and the cancel text color are fixed, whatever is passed.
     */
    public void setButtonStyle(int bgRes, int textColorRes) {
        if (confirmButton != null && rootLayout != null) {
            rootLayout.setBackgroundResource(R.drawable.shape_rect_fff_radius_25);
            confirmButton.setBackgroundResource(bgRes);
            confirmButton.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
            cancelButton.setTextColor(ContextCompat.getColor(getContext(),R.color.cl_main_hint));
        }
    }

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
        // Buttons are told apart by view id; after either listener call, or none, the dialog
        // dismisses below.
        if (v.getId() == R.id.tv_confirm) {
            if (listener != null) {
                listener.confirm();
            }
        } else if (v.getId() == R.id.tv_cancel) {
            if (listener != null) {
                listener.cancel();
            }
        }
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface VipTipDialogListener {
        void confirm();
        void cancel();
    }

    /**
     * The listener is read at tap time, so it can be set before or after show(); when it is null,
     * taps only dismiss.
     */
    public void setListener(VipTipDialogListener listener) {
        this.listener = listener;
    }
}
