/*
 * Shows a fixed privacy layout as a Dialog with one positive button. The constructor keeps the
 * default display; build() inflates the layout, creates the Dialog and sizes the root to the full
 * display width. setPositiveListener() and show() rely on fields that build() assigns, so build()
 * must come first.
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

public class PrivacyDialog {

    private Context    context;
    private Dialog     dialog;
    private Display    display;
    private RelativeLayout rootLayout;
    private TextView valueText, positiveButton;

    public PrivacyDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public PrivacyDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_vip_privacy_dialog, null);
        rootLayout = view.findViewById(R.id.rl_bg);
        valueText = view.findViewById(R.id.tv_value);
        positiveButton = view.findViewById(R.id.tv_pos);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Width is the display width in pixels from Display.getWidth(); height wraps the content.
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public PrivacyDialog setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first and the dialog then dismisses itself, so callers need
                // not close it; a null listener throws on tap.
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
