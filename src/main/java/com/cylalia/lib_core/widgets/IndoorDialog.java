/*
 * Shows a fixed-layout message dialog with a single positive button. The constructor captures the
 * default display; build() inflates the layout, fills the description from two string resources,
 * creates the Dialog and sizes the root to the display width. setPositiveButton() and show() use
 * fields that build() assigns, so build() must be called first.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalia.lib_core.R;

public class IndoorDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private RelativeLayout rootLayout;
    private TextView desText, positiveButton;

    public IndoorDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public IndoorDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_indoor_dialog, null);
        rootLayout = view.findViewById(R.id.rl_bg);
        desText = view.findViewById(R.id.tv_des);
        // The app name string is passed as the format argument of the description resource.
        desText.setText(context.getString(R.string.app_indoor_des, context.getString(R.string.app_name)));
        positiveButton = view.findViewById(R.id.tv_pos);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public IndoorDialog setPositiveButton(String button, View.OnClickListener listener) {
        // An empty label falls back to the fixed default text; a null label is not caught here and
        // goes straight to setText.
        if ("".equals(button)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(button);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before the dismiss, so it still sees the dialog open;
                // a null listener throws here on tap.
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
