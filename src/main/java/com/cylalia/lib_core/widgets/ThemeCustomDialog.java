/*
 * Offers two choices as texts in a centred, undimmed window 80% of the screen wide. Each tap
 * reports onTheme() or onCustom() to the listener and then closes the dialog.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;

public class ThemeCustomDialog extends Dialog implements View.OnClickListener {

    private AppCompatTextView themeText, customText;
    private ConstraintLayout containerLayout;
    private ThemeCustomListener listener;

    public interface ThemeCustomListener {
        void onTheme();

        void onCustom();
    }

    public void setListener(ThemeCustomListener listener) {
        this.listener = listener;
    }

    public ThemeCustomDialog(Activity activity) {
        super(activity);
        // This request must come before setContentView, because Android accepts window feature
        // requests only before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getContext(), R.layout.dialog_dail_plate_add, null);
        themeText = contentView.findViewById(R.id.tv_theme);
        customText = contentView.findViewById(R.id.tv_custom);
        containerLayout = contentView.findViewById(R.id.layout);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        themeText.setOnClickListener(this);
        customText.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setBackgroundDrawable(null);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int width = ScreenUtils.getScreenWidth(activity);
            // For example, a screen width of 720 pixels gives (int) 576.0 = 576.
            lp.width = (int) (width * 0.8f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_theme) {
            if (listener != null) listener.onTheme();
        } else if (v.getId() == R.id.tv_custom) {
            if (listener != null) listener.onCustom();
        }
        // The dismiss runs after any click, including when no listener is set.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
