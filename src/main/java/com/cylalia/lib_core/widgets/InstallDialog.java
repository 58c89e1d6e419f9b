/*
 * Shows a centered, title-less dialog with a title, a body text and one action view, stretched to
 * the full screen width. Callers construct it with an Activity, optionally set the texts and a
 * ConfirmListener through the chainable setters, then show it. Tapping the action runs the
 * listener, if there is one, and then closes the dialog.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;

//安装步骤弹窗
public class InstallDialog extends Dialog implements View.OnClickListener {
    private ConstraintLayout rootLayout;
    private AppCompatTextView titleText;
    private AppCompatTextView contentText;
    private AppCompatTextView confirmText;
    /**
     * Optional; when null, tapping the action only dismisses the dialog.
     */
    private ConfirmListener listener;

    public InstallDialog(@NonNull Activity context) {
        super(context);
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_dial_install, null);
        rootLayout = view.findViewById(R.id.layout);
        confirmText = view.findViewById(R.id.tv_opt);
        titleText = view.findViewById(R.id.tv_title);
        contentText = view.findViewById(R.id.tv_content);

        this.setContentView(view);
        setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        confirmText.setOnClickListener(this);
        Window win = this.getWindow();
        if (win != null) {
            win.setGravity(Gravity.CENTER);
            // A null background removes the default dialog frame, so only the inflated layout is
            // drawn.
            win.setBackgroundDrawable(null);
            WindowManager.LayoutParams lp = win.getAttributes();
            // The 1F factor keeps the width equal to the screen width; for example, a 1080 px wide
            // screen gives lp.width 1080.
            lp.width = (int) (ScreenUtils.getScreenWidth(context) * 1F);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }
    }

    public InstallDialog setContentText(String text) {
        // Null or empty text is ignored, so the text set in the layout stays in place.
        if (!TextUtils.isEmpty(text)) {
            contentText.setText(text);
        }
        return this;
    }

    public InstallDialog setTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            titleText.setText(text);
        }
        return this;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_opt) {
            if (listener != null) {
                listener.confirm();
            }
        }
        // Dismissal comes after the callback, so the listener runs while the dialog is still
        // attached.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm();
    }
}
