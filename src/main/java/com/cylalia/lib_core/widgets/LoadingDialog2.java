/*
 * A loading dialog that shows a spinner with a tip text and can end in an animated success or
 * failure icon before closing itself. Its views exist only after onCreate, which Dialog runs
 * during the first show, so fadeOutProgress must be called after show. The message is kept in a
 * field, so setMessage before show still takes effect. fadeOutProgress fades the spinner out over
 * 200 ms, then showResult scales and fades the icon in over 200 ms and dismisses 500 ms later,
 * about 900 ms in all. show resets the spinner and icon, so the same instance can be shown again.
 */
package com.cylalia.lib_core.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;

public class LoadingDialog2 extends Dialog {
    private String message;
    /**
     * No code here assigns this field, so it stays false and onCreate makes the dialog impossible
     * to cancel with back or an outside tap.
     */
    private boolean cancelable;

    private TextView tipView;

    private ProgressBar progressBar;
    private AppCompatImageView statusIcon;

    private Context context;

    public LoadingDialog2(Context context) {
        super(context, R.style.LoadingDialogStyle);

        this.context = context;

        // The window is configured in the constructor: full width, wrapping height, centred, with
        // the PopWindowAnimStyle enter and exit animations.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
    }

    /**
     * The flag chooses the icon and text, for example false gives the highlight_off icon and the
     * load-fail string.
     */
    private void showResult(boolean suc) {
        if (suc) {
            statusIcon.setImageResource(R.drawable.round_check_circle_outline_24);
            tipView.setText(AppUtils.getString2(R.string.app_load_success));
        } else {
            statusIcon.setImageResource(R.drawable.round_highlight_off_24);
            tipView.setText(AppUtils.getString2(R.string.app_load_fail));
        }
        statusIcon.setVisibility(View.VISIBLE);
        // Scale and alpha both run from 0 to 1 together, so the icon grows from nothing while
        // fading in.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(statusIcon, "scaleX", 0, 1);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(statusIcon, "scaleY", 0, 1);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(statusIcon, "alpha", 0, 1);

        animatorX.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorY.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorAlpha.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorX.setDuration(200);
        animatorY.setDuration(200);
        animatorAlpha.setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY, animatorAlpha);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The 500 ms delay keeps the result on screen before the dialog closes itself.
                statusIcon.postDelayed(() -> {
                    LoadingDialog2.this.dismiss();
                    animatorSet.cancel();
                    statusIcon.clearAnimation();
                }, 500);
            }
        });
    }

    public LoadingDialog2 setMessage(String message) {
        this.message = message;
        // Before onCreate tipView is null, so only the field is updated, and onCreate or show
        // applies it later.
        if (tipView != null) {
            tipView.setText(message);
        }
        return this;
    }

    public void fadeOutProgress(final boolean suc) {
        // progressBar is null until the dialog has been shown once, so calling this earlier
        // throws.
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar, "alpha", 1, 0);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The spinner is hidden only after the fade ends, and then the result animation
                // starts.
                progressBar.setVisibility(View.GONE);
                animator.cancel();
                progressBar.clearAnimation();
                showResult(suc);
            }
        });
        animator.start();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // setContentView in onCreate triggers this before tipView is found, so the null check
        // covers the first call.
        if (tipView != null) {
            tipView.setText(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        tipView = (TextView) findViewById(R.id.dialog_loading_tip);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        statusIcon = (AppCompatImageView) findViewById(R.id.iv_staus);

        // An empty or null message falls back to the please_wait string.
        if (TextUtils.isEmpty(message)) {
            message = getContext().getString(R.string.please_wait);
        }
        tipView.setText(message);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, so the views used below are already
        // assigned.
        super.show();
        if (TextUtils.isEmpty(message)) {
            message = getContext().getString(R.string.please_wait);
        }
        tipView.setText(message);
        // The alpha and visibility are reset because an earlier fadeOutProgress leaves the spinner
        // transparent and gone and the icon visible.
        progressBar.setAlpha(1);
        progressBar.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
    }
}
