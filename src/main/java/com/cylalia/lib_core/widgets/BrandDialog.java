/*
 * Builds a dialog with six title entries and a positive button, and every one of them hands its
 * click straight to a single caller-supplied listener, which can tell them apart by the clicked
 * view. The constructor only caches the default display. build() inflates the layout, creates the
 * Dialog and wires the entries. It must run before show() or dismiss(), which act on the dialog it
 * creates. The listener is read at click time, so it may be set before or after build().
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

/**
 * Dialog listing brand entries; every entry forwards its click to the listener.
 */

public class BrandDialog {
    private Context context;
    private Dialog dialog;
    private Display display;

    private RelativeLayout background;
    private TextView title1, title2, title3, title4, title5, title6;
    private TextView positiveView;
    /**
     * Read only when an entry is tapped, so it must be set by then, because the forwarding code
     * calls it without a null check.
     */
    private View.OnClickListener clickListener;

    public BrandDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public BrandDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_brand_dialog, null);
        background = view.findViewById(R.id.rl_bg);
        title1 = view.findViewById(R.id.tv_title1);
        title2 = view.findViewById(R.id.tv_title2);
        title3 = view.findViewById(R.id.tv_title3);
        title4 = view.findViewById(R.id.tv_title4);
        title5 = view.findViewById(R.id.tv_title5);
        title6 = view.findViewById(R.id.tv_title6);
        positiveView = view.findViewById(R.id.tv_pos);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Sizes the content to 90% of the display width, so 1080 px becomes 972 px after the int
        // cast truncates; the height follows the content.
        background.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), FrameLayout.LayoutParams.WRAP_CONTENT));

        title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });

        title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });

        title3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });

        title4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });

        title5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });

        title6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });

        // The positive button shares the entries' listener and does not close the dialog by
        // itself, so the listener has to call dismiss() if the dialog should close.
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });

        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public BrandDialog setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

}
