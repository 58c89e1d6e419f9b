/*
 * A non-cancelable Dialog that spins a loading view while it is shown. The constructor inflates
 * the layout, blocks dismissal by back and by outside touch, and prepares an endlessly repeating
 * rotation animator. show() resets the views to the spinning state and starts that animator, and
 * the dismiss listener cancels it. Closing therefore needs an explicit dismiss() from code.
 */
package com.cylalia.lib_core.widgets;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;

public class LoadingDialog extends Dialog {
    private final AppCompatTextView tipText;
    private final View loadingView;
    private final AppCompatImageView iconView;
    private final ObjectAnimator animator;

    public LoadingDialog(Activity activity) {
        super(activity);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getContext(), R.layout.dialog_public_load, null);
        tipText = view.findViewById(R.id.tv_tip);
        loadingView = view.findViewById(R.id.iv_loading);
        iconView = view.findViewById(R.id.iv_icon);

        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // One full turn takes 1500 ms and repeats indefinitely. It starts in show(), so a dialog
        // built ahead of time does not turn unseen.
        animator = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360.0f);
        animator.setDuration(1500);
        animator.setRepeatCount(Animation.INFINITE);

        // Cancelling on dismiss stops the infinite animator once the dialog is gone; the next
        // show() starts it again.
        setOnDismissListener(this::cancelAnimation);

        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(null);

            WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
            p.width = (int) (ScreenUtils.getScreenWidth(activity) * 1.0f);
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setAttributes(p); //设置生效
        }
    }

    private void cancelAnimation(DialogInterface dialog){
        // The isRunning check makes a second dismiss a no-op.
        if(animator.isRunning()){
            animator.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // Each show resets to the spinner, with the loading view visible and the icon hidden,
        // whatever state a previous use left.
        loadingView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        // Skipping start while the animator runs keeps a repeated show() from restarting the turn
        // at 0 degrees.
        if (!animator.isRunning()) {
            animator.start();
        }
        super.show();
    }
}
