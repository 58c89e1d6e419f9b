/*
 * Shows a dialog with a title naming the app and three choice texts, built in steps. The
 * constructor records the default display, and build() inflates the layout, fills the title and
 * creates the Dialog. setButtonListener() then wires all three texts to one listener, and show()
 * only displays. build() must come before any other call.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylalia.lib_core.R;

public class StarDialog {

    private Context context;
    private Dialog dialog;
    private ConstraintLayout containerLayout;
    private TextView titleView;
    private TextView pos1View, pos2View, pos3View;
    private Display display;

    public StarDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public StarDialog build() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_star_dialog, null);
        containerLayout = view.findViewById(R.id.rl_bg);
        titleView = view.findViewById(R.id.tv_title);
        // The title string resource is formatted with the app name resource as its argument.
        titleView.setText(context.getString(R.string.app_app_like, context.getString(R.string.app_name)));
        pos1View = view.findViewById(R.id.tv_pos);
        pos2View = view.findViewById(R.id.tv_pos2);
        pos3View = view.findViewById(R.id.tv_pos3);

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
    public void dismiss3() {
        dialog.dismiss();
    }

    /**
     * All three texts share one listener. It receives the tapped view, so v.getId() tells the
     * choices apart, and the dialog closes after the listener returns. Until this is called, this
     * class sets no click handler on the texts.
     */
    public StarDialog setButtonListener(final View.OnClickListener listener) {
        pos1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        pos2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        pos3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    public void show() {
        // Nothing is configured here, so build() must already have run.
        dialog.show();
    }

}
