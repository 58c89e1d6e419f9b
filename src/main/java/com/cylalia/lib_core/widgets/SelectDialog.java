/*
 * Bottom sheet offering two options and a cancel text. Choosing an option calls the matching
 * listener method, and every tap closes the dialog. Views and window settings are set up in
 * onCreate when the dialog is first shown.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cylalia.lib_core.R;

public class SelectDialog extends Dialog implements View.OnClickListener {

    private TextView firstView;
    private TextView secondView;
    private TextView cancelView;
    private SelectDialogListener listener;
    public SelectDialog(Activity context, SelectDialogListener mListener) {
        super(context);
        this.listener = mListener;
    }

    @Override
    public void onClick(View v) {
        // The cancel text matches neither id, so it only reaches the dismiss below without
        // notifying the listener.
        if (v.getId() == R.id.select_dialog_tv_1) {
            if (listener != null) {
                listener.onFirstSelect();
            }
        } else if (v.getId() == R.id.select_dialog_tv_2) {
            if (listener != null) {
                listener.onSecondSelect();
            }
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to come before setContentView, or Android refuses the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View content = View.inflate(getContext(), R.layout.dialog_select, null);
        setContentView(content);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        firstView = (TextView) content.findViewById(R.id.select_dialog_tv_1);
        secondView = (TextView) content.findViewById(R.id.select_dialog_tv_2);
        cancelView = (TextView) content.findViewById(R.id.select_dialog_tv_cancel);

        firstView.setOnClickListener(this);
        secondView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // Pins the window to the bottom at full width and content height, drops its background so
        // the layout's own is visible, and dims the content behind it by half.
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(null);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setDimAmount(0.5f);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(params);
        }
    }

    public interface SelectDialogListener {

        void onFirstSelect();

        void onSecondSelect();

    }
}
