/*
 * Keeps only the context and its default display, both set in the constructor; no dialog is built
 * or shown.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

/**
 * 类描述:高级权益提示
 */
public class VipRightsDialog {

    public Context context;
    public Display display;

    public VipRightsDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


}
