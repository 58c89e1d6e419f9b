/*
 * Shows the sign_dialog layout in a plain Dialog, which can be themed through the second
 * constructor. Views are looked up in onCreate, so they exist only once the dialog has been
 * created. The close icon cancels the dialog.
 */
package com.pelmebex.shortplay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.pelmebex.shortplay.R;

public class SignDialog extends Dialog {
    ImageView iv_mg_short_sign_close;
    RelativeLayout rl_sign_just;
    public SignDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.sign_dialog);
        iv_mg_short_sign_close = findViewById(R.id.iv_mg_short_sign_close);
        rl_sign_just = findViewById(R.id.rl_sign_just);
        iv_mg_short_sign_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() notifies any cancel listener before dismissing, unlike a bare
                // dismiss().
                SignDialog.this.cancel();
            }
        });
        rl_sign_just.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public SignDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
