/*
 * Builds a cancelable tip dialog with a title, a description, and cancel and confirm buttons whose
 * taps go to a TipListener. build() inflates the layout, composes a default permission description
 * and wires the buttons. The setters then change texts or visibility and return this for chaining.
 * Neither button closes the dialog, so the listener decides when to call dismiss(). The context
 * passed in must be an Activity, because build() casts it.
 */
package com.cylalia.lib_core.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;

public class TipDialog3 {
    public interface TipListener {
        void onCancel();

        void onPost();
    }

    private Context context;
    private Display display;
    private Dialog dialog;
    private RelativeLayout bgLayout;
    private TextView titleView;
    private TextView postView;
    private TextView cancelView;
    private TextView descriptionView;

    /**
     * Read only when a button is tapped, so it must be set through setListener() before the user
     * can tap.
     */
    private TipListener listener;

    public TipDialog3(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("SetTextI18n")
    public TipDialog3 build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_tip_dialog, null);
        bgLayout = view.findViewById(R.id.rl_bg);
        titleView = view.findViewById(R.id.tv_title);
        descriptionView = view.findViewById(R.id.tv_des);
        cancelView = view.findViewById(R.id.tv_cancel);
        postView = view.findViewById(R.id.tv_pos);
        // The default description is two resource strings joined by a newline. The second is
        // formatted with app_name as its argument, and setDescription() later overwrites the whole
        // text.
        String value = AppUtils.getString2(R.string.string_permission_hint1).concat("\n");
        // The cast means a context that is not an Activity throws ClassCastException here.
        value += AppUtils.getFormattedString(((Activity)context), R.string.string_permission_hint3, AppUtils.getString2(R.string.app_name));
        descriptionView.setText(value);
        // The flag is read once, at build time; changing it later does not recolor a dialog that
        // is already built.
        if (AppConfig2.connected) {
            descriptionView.setTextColor(0xffFFFFFF);
        }
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // A back press or outside touch closes the dialog without calling onCancel() or onPost(),
        // since only the buttons reach the listener.
        dialog.setCancelable(true);
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
            }
        });
        postView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPost();
            }
        });
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public TipDialog3 hideDescription() {
        // Each setter skips its work if called before build(), because the view fields are still
        // null, so chained setters must follow build().
        if (descriptionView != null) {
            descriptionView.setVisibility(View.GONE);
        }
        return this;
    }

    public TipDialog3 setCancelText(String text) {
        if (cancelView != null) {
            cancelView.setText(text);
        }
        return this;
    }

    public TipDialog3 setPostText(String text) {
        if (postView != null) {
            postView.setText(text);
        }
        return this;
    }

    public TipDialog3 setDescription(String description) {
        if (descriptionView != null) {
            descriptionView.setText(description);
        }
        return this;
    }

    public TipDialog3 setListener(TipListener listener) {
        this.listener = listener;
        return this;
    }

    public TipDialog3 setTitle(String text) {
        if (titleView != null) {
            // Makes the title visible whenever a title is set, whatever visibility the layout
            // gives it.
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }
}
