/*
 * Shows a dialog with a title and one button spanning the display width. It is created in steps:
 * the constructor reads the display, build() inflates the views and the Dialog, and the chainable
 * setters, which must follow build(), set the title and the button action.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalia.lib_core.R;

public class VipDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout containerLayout;
    private TextView titleView;
    private Button vipButton;
    private Display display;

    public VipDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public VipDialog build() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_vip_dialog, null);
        containerLayout = view.findViewById(R.id.rl_bg);
        titleView = view.findViewById(R.id.tv_title);
        vipButton = view.findViewById(R.id.btn_vip);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        containerLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * 隐藏窗口
     */
    public void dismiss4() {
        dialog.dismiss();
    }

    public VipDialog setVipClickListener(final View.OnClickListener listener) {
        // The wrapper calls the caller's listener and then dismisses. Without this call, this
        // class sets no handler on the button.
        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    public VipDialog setTitle(String title) {
        // titleView is assigned in build(), so this must come after it.
        titleView.setText(title);
        return this;
    }

    public void show() {
        dialog.show();
    }

}
