/*
 * Shows a non-cancelable notice dialog whose only button stays locked behind a one-second
 * countdown. build() inflates the layout and wires the button to dismiss(). show() displays the
 * dialog and starts the countdown, and dismiss() clears pending ticks before closing. The Handler
 * is shared by startCountdown() and dismiss(), so clearing its queue in either place stops the
 * countdown. build() must run before show() or dismiss(), since both use the dialog it creates.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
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

public class MaintenanceDialog {
    private Context context;
    private Display display;
    private Dialog dialog;
    private RelativeLayout bgLayout;
    private AppCompatTextView knowButton;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs
     * this object, and every tick and button update runs on that thread.
     */
    private Handler handler = new Handler();
    private int countdown = 30;


    public MaintenanceDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    // Keeps the button disabled for 30 seconds, updating its text every second
    private void startCountdown() {
        // Clears any earlier countdown, so calling show() a second time does not leave two ticking
        // runnables updating the same button.
        handler.removeCallbacksAndMessages(null);
        if (knowButton != null) {
            knowButton.setEnabled(false);
            countdown = 30;
            knowButton.setText(context.getString(R.string.app_502_hint_read, String.valueOf(countdown)));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Trace: the text starts at 30 and each tick lowers it by one. On the 30th
                    // tick countdown reaches 0, the button is enabled, and its countdown text is
                    // replaced at once.
                    countdown --;
                    knowButton.setText(context.getString(R.string.app_502_hint_read, String.valueOf(countdown)));
                    if (countdown == 0) {
                        knowButton.setEnabled(true);
                        knowButton.setText(AppUtils.getString2(R.string.i_know));
                    } else {
                        // Re-posts this same runnable, so at most one tick is ever pending.
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 1000);
        }
    }

    public MaintenanceDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_server_maintenance_dialog, null);
        bgLayout = view.findViewById(R.id.rl_bg);
        knowButton = view.findViewById(R.id.tv_know);

        dialog = new Dialog(context, com.cylalia.lib_core.R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Back presses and outside touches cannot close the dialog. It closes only through the
        // button once the countdown ends, or through a caller's dismiss().
        dialog.setCancelable(false);
        // Forces the card to the default display's full pixel width, with its height wrapping the
        // content.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return this;
    }

    public void dismiss() {
        // Drops any pending tick, so the runnable does not keep updating the button after the
        // dialog closes.
        handler.removeCallbacksAndMessages(null);
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
        startCountdown();
    }
}
