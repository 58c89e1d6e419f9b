/*
 * Dialog sized to the screen width with a confirm text; build() inflates the layout and creates
 * the Dialog, and only then can the click listener be attached and the dialog shown or dismissed.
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

public class JoinVipDialog {

    private Dialog dialog;
    private Context context;
    private Display display;
    private RelativeLayout bgLayout;
    private TextView valueText;
    private TextView posText;

    public JoinVipDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public JoinVipDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_join_vip_dialog, null);
        bgLayout = (RelativeLayout) view.findViewById(R.id.rl_bg);
        valueText = (TextView)view.findViewById(R.id.tv_value);
        posText = (TextView) view.findViewById(R.id.tv_pos);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Closes the dialog; build() must have run first.
     */
    public void dismiss6() {
        dialog.dismiss();
    }

    /**
     * Needs build() first, because posText is assigned there. On a tap it runs the caller's
     * listener and then dismisses; the listener is called without a null check, so it must be
     * non-null.
     */
    public JoinVipDialog setPosClickListener(final View.OnClickListener listener) {
        posText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
