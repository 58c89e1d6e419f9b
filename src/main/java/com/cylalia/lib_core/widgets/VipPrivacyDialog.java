/*
 * Shows a privacy notice dialog sized to the display width, with a confirm text that runs the
 * caller's click handler and then closes the dialog. create() sets posText and dialog, so it must
 * run before setPosClickListener or show.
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
import android.widget.TextView;

import com.cylalia.lib_core.R;

/**
 * 类描述:隐私提示弹窗
 */
public class VipPrivacyDialog {

    public Context context;
    public Display display;
    public Dialog dialog;
    public RelativeLayout bgLayout;
    public TextView valueText;
    public TextView posText;

    public VipPrivacyDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public VipPrivacyDialog create() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_vip_privacy_dialog, null);
        bgLayout = view.findViewById(R.id.rl_bg);
        valueText = view.findViewById(R.id.tv_value);
        posText = view.findViewById(R.id.tv_pos);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // setCancelable is not called, so the Dialog's default cancel behaviour applies.
        dialog.setContentView(view);

        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Replaces any earlier handler on posText. The handler given here is called with no null
     * check, so it must not be null.
     */
    public VipPrivacyDialog setPosClickListener(View.OnClickListener onClickListener) {
        posText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                // The caller's callback runs first and the dialog closes after it.
                dialog.dismiss();
            }
        });
        return this;
    }

}
