/*
 * Builds a confirmation dialog from an inflated layout whose title, message, two buttons and
 * divider all start hidden, then reveals only the parts the caller configured. The constructor
 * captures the default display, and build() must run next to create the views and the Dialog. The
 * chainable setters fill in text and listeners and record which parts were set. show() calls
 * updateViews() to turn those flags into visibility and button backgrounds before displaying.
 * Calling any setter before build() dereferences views that do not exist yet.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;

public class CommonAlertDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout containerLayout;
    private TextView titleView;
    private TextView messageView;
    private Button positiveButton, negativeButton;
    private ImageView dividerLine;
    private Display display;
    /**
     * These flags are set by the setters and read only by updateViews(). Nothing resets them, so
     * once a part has been set, a later call cannot hide it again through show().
     */
    private boolean titleSet = false;
    private boolean messageSet = false;
    private boolean positiveSet = false;
    private boolean negativeSet = false;

    public CommonAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The default display is read once here. build() takes its width from it, so the dialog
        // width follows the screen size at construction time.
        display = windowManager.getDefaultDisplay();
    }

    public CommonAlertDialog build() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_alertdialog, null);
        // 获取自定义Dialog布局中的控件
        containerLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        // GONE, so the title takes no space unless updateViews() reveals it.
        titleView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        dividerLine = (ImageView) view.findViewById(R.id.img_line);
        dividerLine.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        containerLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * 隐藏窗口
     */
    public void dismiss2() {
        // This closes the Dialog created by build(), so it needs build() to have run first.
        dialog.dismiss();
    }

    /**
     * This returns null until build() has run.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Hides the divider, the positive button and the title, and gives the message 20 pixels of top
     * and bottom padding. show() still runs updateViews() afterwards, and that can make these
     * parts visible again according to the set flags.
     */
    public CommonAlertDialog resetLayout(){
        dividerLine.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        messageView.setPadding(0,20,0,20);
        return this;
    }

    public CommonAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CommonAlertDialog setMessage(String msg) {
        messageSet = true;
        // An empty string is replaced by fixed placeholder text. A null msg fails the equals check
        // and reaches setText unchanged.
        if ("".equals(msg)) {
            messageView.setText("内容");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    public CommonAlertDialog setNegativeButton(String negText, final View.OnClickListener listener) {
        negativeSet = true;
        if ("".equals(negText)) {
            // An empty label falls back to the cancel string resource.
            negativeButton.setText(AppUtils.getString(R.string.cancel));
        } else {
            negativeButton.setText(negText);
        }
        // The wrapper runs the caller's listener first and then dismisses, so every tap on this
        // button closes the dialog.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    public CommonAlertDialog setPositiveButton(String posText, final View.OnClickListener listener) {
        positiveSet = true;
        if ("".equals(posText)) {
            // An empty label falls back to the confirm string resource.
            positiveButton.setText(AppUtils.getString(R.string.sure));
        } else {
            positiveButton.setText(posText);
        }
        // The caller's listener runs before the dismiss, so it still sees the dialog open.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public CommonAlertDialog setTitle(String title) {
        titleSet = true;
        if ("".equals(title)) {
            // An empty title is replaced by fixed placeholder text.
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * Turns the set flags into what is shown each time show() runs. With no buttons set, a lone
     * confirm button appears that only dismisses. With both set, the buttons get left and right
     * backgrounds and the divider appears between them. With exactly one set, that button gets the
     * single-button background.
     */
    private void updateViews() {
        // With neither a title nor a message set, the title shows a tip string resource so the
        // dialog is not empty.
        if (!titleSet) {
            if (!messageSet) {
                titleView.setText(AppUtils.getString(R.string.string_tip));
                titleView.setVisibility(View.VISIBLE);
            }
        }
        if (titleSet) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (messageSet) {
            messageView.setVisibility(View.VISIBLE);
        }
        // The default confirm button replaces any click listener on it with a plain dismiss.
        if (!positiveSet && !negativeSet) {
            positiveButton.setText(AppUtils.getString(R.string.sure));
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton
                    .setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (positiveSet && negativeSet) {
            positiveButton
                    .setBackgroundResource(R.drawable.alertdialog_right_selector);
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton
                    .setBackgroundResource(R.drawable.alertdialog_left_selector);
            negativeButton.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
        }
        if (positiveSet && !negativeSet) {
            positiveButton
                    .setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setVisibility(View.VISIBLE);
        }
        if (!positiveSet && negativeSet) {
            negativeButton
                    .setBackgroundResource(R.drawable.alertdialog_single_selector);
            negativeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * build() must have run. updateViews() runs first so that visibility reflects every setter
     * called so far.
     */
    public void show() {
        updateViews();
        dialog.show();
    }

}
