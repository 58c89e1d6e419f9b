/*
 * Wraps a full-width, non-cancelable dialog around a VerifyEditText and forwards each completed
 * entry to a caller's PasswordListener. build() must run before show(), dismiss() or getDialog(),
 * because all three use the dialog it creates. The dialog does not close when input completes; the
 * listener or the caller has to call dismiss().
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cylalia.lib_core.R;

public class PasswordDialog {
    public interface PasswordListener {
        void complete(String password);
    }

    private Context context;
    private Dialog dialog;

    public PasswordDialog(Context context) {
        this.context = context;
    }

    public PasswordDialog build(PasswordListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_password_dialog,
                null, false);
        view.setBackgroundColor(Color.TRANSPARENT);
        dialog = new Dialog(context, R.style.custom_dialog2);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Copies the current window attributes before changing them, so only the width is
            // widened to match the parent and the other attributes carry over.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.getAttributes().windowAnimations = R.style.Dialog_Anim;
            window.setGravity(Gravity.CENTER);
        }
        VerifyEditText verifyEditText = view.findViewById(R.id.vet1);
        verifyEditText.setCompleteListener(new VerifyEditText.CompleteListener() {
            @Override
            public void complete(String password) {
                // A null listener is allowed; the completed input is then dropped.
                if (listener != null) {
                    listener.complete(password);
                }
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

    public void show() {
        dialog.show();
    }
}
