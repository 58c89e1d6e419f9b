/*
 * Builds a confirmation dialog that shows a points cost and, when the exchange button is pressed,
 * hands the stored points and cost to a listener. build() inflates the view and must run before
 * setPoints(), setTitle(), show() or dismiss(), since those use the views and the dialog it
 * creates. The cancel button and the back key close the dialog, while the exchange button leaves
 * closing to the listener.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;

/**
 * Dialog confirming a points exchange.
 */

public class ExchangeDialog {
    private Context context;
    private Dialog dialog;
    private Display display;

    private AppCompatTextView titleView, contentView;
    private AppCompatButton cancelButton, exchangeButton;
    private RelativeLayout background;
    /**
     * Kept only to pass back through onPost(); it is never displayed.
     */
    private long points;
    private int cost;

    private ExchangeListener postListener;

    public ExchangeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ExchangeDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_integral_exchange_dialog, null);
        background = view.findViewById(R.id.rl_bg);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        cancelButton = view.findViewById(R.id.btn_cancel);
        exchangeButton = view.findViewById(R.id.btn_exchange);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Content spans the full display width, and its height follows the content.
        background.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        exchangeButton.setOnClickListener(this::onExchangeClick);
        return this;
    }

    /**
     * Passes the values last given to setPoints(), or zeros if it was never called; with a null
     * listener the tap does nothing.
     */
    private void onExchangeClick(View v) {
        if (postListener != null) {
            postListener.onPost(points, cost);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Call only after build(), because contentView is null before then.
     */
    public ExchangeDialog setPoints(long points, int cost) {
        this.points = points;
        this.cost = cost;
        String consumePoints = String.valueOf(cost);
        // The cost is inserted as a string into the app_consume_points template, so a cost of 50
        // fills it with "50".
        String msg = String.format(AppUtils.getString2(R.string.app_consume_points), consumePoints);
        contentView.setText(msg);
        return this;
    }

    public ExchangeDialog setPostListener(ExchangeListener postListener) {
        this.postListener = postListener;
        return this;
    }

    public ExchangeDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * post listener
     */
    public interface ExchangeListener {
        void onPost(long points, int cost);
    }
}
