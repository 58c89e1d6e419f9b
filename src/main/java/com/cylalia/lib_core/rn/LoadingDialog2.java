/*
 * Shows a centered, full-width loading dialog whose tip text and cancel behaviour can be set
 * before or after it is shown. Values given early are kept in fields and applied in onCreate once
 * the layout exists, while later calls write straight to the view.
 */
package com.cylalia.lib_core.rn;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import lc.id;
import lc.layout;
import lc.string;
import lc.style;

public class LoadingDialog2 extends Dialog {

    private Context mContext = null;

    private TextView title;

    private String tip;

    /**
     * One flag drives both back-key cancel and cancel on an outside touch, and onCreate reapplies
     * it when the dialog is built.
     */
    private boolean canceledOnTouchOutside;

    public LoadingDialog2(Context context) {

        super(context, style.LoadingDialogStyle2);

        mContext = context;

        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Width fills the screen while height follows the content.
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;

        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setGravity(Gravity.CENTER);

        dialogWindow.setAttributes(lp);

    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // setContentView triggers this callback before onCreate has looked up title, so the first
        // call is skipped here and onCreate sets the text itself.
        if (null != title) {
            title.setText(tip);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(layout.dialog_loading2);

        this.setCancelable(canceledOnTouchOutside);

        this.setCanceledOnTouchOutside(canceledOnTouchOutside);

        title = (TextView) this.findViewById(id.dialog_loading_tip);

        // An unset or empty tip falls back to the default wait string.
        if (TextUtils.isEmpty(tip)) {
            tip = getContext().getString(string.please_wait2);
        }
        title.setText(tip);
    }

    public LoadingDialog2 setOnTouchOutsideCanceled(boolean outsideCanceled) {

        this.canceledOnTouchOutside = outsideCanceled;

        this.setCancelable(outsideCanceled);

        this.setCanceledOnTouchOutside(outsideCanceled);

        return this;
    }


    public LoadingDialog2 setTip(String tip) {

        this.tip = tip;

        if (null != title) {
            title.setText(tip);
        }
        return this;
    }

}
