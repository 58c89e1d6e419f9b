/*
 * Presents a permission prompt whose seven tappable areas all report to one caller-supplied click
 * listener. build() inflates the layout, keeps references to those areas and the status text, and
 * attaches forwarding handlers. setListener() supplies the target, and setPermissionState()
 * updates the status line. Each handler reads the listener field at click time, so setListener()
 * may come before or after build() as long as it precedes a tap. The caller tells the areas apart
 * by the View passed in, for example by its id.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;

public class PermissionDialog {
    private Context context;
    private Display display;
    private Dialog dialog;
    private RelativeLayout bgLayout;
    private RelativeLayout viewLayout;
    private ConstraintLayout item1Layout;
    private ConstraintLayout item2Layout;
    private ConstraintLayout item3Layout;
    private ConstraintLayout item4Layout;
    private TextView navText;
    private AppCompatTextView value3Text;
    private TextView posText;
    /**
     * Single receiver for every tap. It is read when a click happens rather than captured in
     * build(), so it can be replaced at any time.
     */
    private View.OnClickListener listener;

    public PermissionDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public PermissionDialog build() {
        View view = LayoutInflater.from(context).inflate(com.cylalia.lib_core.R.layout.view_permission_dialog, null);

        bgLayout = view.findViewById(R.id.rl_bg);
        viewLayout = view.findViewById(R.id.rl_view);
        item1Layout = view.findViewById(R.id.cl_item1);
        item2Layout = view.findViewById(R.id.cl_item2);
        item3Layout = view.findViewById(R.id.cl_item3);
        item4Layout = view.findViewById(R.id.cl_item4);
        navText = view.findViewById(R.id.tv_nav);
        value3Text = view.findViewById(R.id.tv_value3);
        posText = view.findViewById(R.id.tv_pos);

        // No setCancelable call is made here, so the Dialog default applies.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each forwarding handler passes the tapped view unchanged. For example, a tap on cl_item3
        // reaches the listener with that view, whose id is R.id.cl_item3.
        viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        item1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        item2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        item3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        item4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        navText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        posText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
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

    public void setPermissionState(boolean hasPermission) {
        // Before build() this field is null and the call does nothing, so the state only shows if
        // it is set after build().
        if (value3Text != null) {
            // true shows the granted string in color_primary; false shows the unauthorized string
            // in cl_sport_title.
            value3Text.setText(AppUtils.getString2(hasPermission ? R.string.app_has_get : R.string.permission_unauthorized));
            value3Text.setTextColor(hasPermission ?
                    context.getResources().getColor(com.cylalia.lib_core.R.color.color_primary) :
                    context.getResources().getColor(com.cylalia.lib_core.R.color.cl_sport_title));
        }
    }

    /**
     * Returns this for chaining, e.g. new PermissionDialog(ctx).setListener(l).build().show().
     */
    public PermissionDialog setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
