/*
 * Dialog reporting points earned and a day count. build() inflates the layout, creates the Dialog
 * and makes the cancel view dismiss it. showSignIn() then fills both texts and show() displays it,
 * so both calls depend on build() having run.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;

public class SignInDialog {

    private Dialog dialog;
    private Context context;
    private Display display;
    private RelativeLayout bgLayout;
    private View cancelView;
    private AppCompatTextView pointsText;
    private AppCompatTextView hintText;

    public SignInDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public SignInDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_integral_sign_in_dialog, null);
        bgLayout = view.findViewById(R.id.rl_bg);
        pointsText = view.findViewById(R.id.tv_integral);
        hintText = view.findViewById(R.id.tv_hint);
        cancelView = view.findViewById(R.id.v_cancel);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));


        // The cancel view closes the dialog directly; no listener is involved.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Fills the texts but does not display the dialog, so chain show() after it. For points 5,
     * "+5" is wrapped by AppUtils.sizedMarkup at size 26, inserted into the app_points format and
     * parsed into styled text. For days 7, "7" is inserted into the string_sign_in format.
     */
    public SignInDialog showSignIn(int points, int days) {
        String pointStr = "+" + points;
        String fullStr = String.format(AppUtils.getString2(R.string.app_points),
                AppUtils.sizedMarkup(pointStr, 26.0F));
        Spanned markupStr = AppUtils.parseMarkupText(fullStr);
        pointsText.setText(markupStr);

        fullStr = String.format(AppUtils.getString2(R.string.string_sign_in), String.valueOf(days));
        hintText.setText(fullStr);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
