/*
 * Shows a server-maintenance notice that cannot be cancelled, and keeps its acknowledge text
 * disabled through a 30-second countdown. create() builds the views and dialog. show() displays
 * the dialog and starts the countdown on a shared Handler, which updates the text once a second
 * until it reaches zero. At zero the text is enabled, and tapping it calls dismiss. dismiss clears
 * any pending ticks before closing.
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

import com.mgmobi.AppExecutor;
import com.cylalia.lib_core.R;

/**
 * 类描述:服务器维护提示
 */
public class TipServerMaintenanceDialog {

    public Context context;
    public Display display;
    public Dialog dialog;
    public RelativeLayout bgLayout;
    public AppCompatTextView knowText;
    /**
     * A no-argument Handler is bound to the looper of the thread that constructs this object, so
     * ticks run on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Seconds left before the acknowledge text becomes tappable; reset to 30 on each start.
     */
    public int countdown = 30;

    public TipServerMaintenanceDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public TipServerMaintenanceDialog create() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_server_maintenance_dialog, null);
        bgLayout = view.findViewById(R.id.rl_bg);
        knowText = view.findViewById(R.id.tv_know);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Back and outside taps do nothing, so knowText is the only way to close the dialog.
        dialog.setCancelable(false);

        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        knowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return this;
    }

    public void show() {
        dialog.show();
        startCountdown();
    }

    public final void startCountdown() {
        // Drops earlier ticks, so calling show twice does not run two countdowns at once.
        handler.removeCallbacksAndMessages(null);
        if (knowText != null) {
            knowText.setEnabled(false);
            countdown = 30;
            knowText.setText(context.getString(R.string.app_502_hint_read, String.valueOf(30)));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The first tick, one second in, shows 29. The thirtieth tick, at 30 seconds,
                    // brings the count to 0.
                    countdown--;
                    knowText.setText(context.getString(R.string.app_502_hint_read, String.valueOf(countdown)));
                    if (countdown == 0) {
                        knowText.setEnabled(true);
                        // At zero the countdown label is replaced at once by the acknowledge
                        // label.
                        knowText.setText(AppExecutor.getString(R.string.i_know));
                    } else {
                        // Reposting the same runnable schedules the next tick, and no tick is
                        // posted once the count reaches zero.
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 1000);
        }

    }

    public void dismiss() {
        // Without this, a pending tick could update the text after the dialog has closed.
        handler.removeCallbacksAndMessages(null);
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
