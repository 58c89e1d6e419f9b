/*
 * Builds and drives a full-screen help menu dialog laid over a snapshot of the host Activity's
 * screen. Setup takes two steps: the constructor only stores the context, and create() inflates
 * the layout, styles the window and wires the clicks. So create() must run before show(),
 * refreshReplayBadge() or the hide methods have any effect. Each option is an icon/text pair, and
 * a tap on either view of a pair calls the matching UserHelpListener method. Every tap, on an
 * option or elsewhere, then dismisses the dialog.
 */
package com.cylalia.lib_core.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.ImageUtils2;
import com.cylalia.lib_core.tool.SPUtils;

public class UserHelpDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private Display display;

    private ConstraintLayout rootLayout;
    private AppCompatImageView backgroundImage;
    private View problemIcon;
    private View problemText;
    private View healthIcon;
    private View healthText;
    private View feedbackIcon;
    private TextView feedbackNumText;
    private View feedbackText;
    private View whatAppText;
    private View whatAppIcon;


    /**
     * Optional; with no listener, a tap on any option only closes the dialog.
     */
    private UserHelpListener helpListener;

    /**
     * 顶部不进行隐藏
     */
    private void applyImmersiveFlags(Dialog dialog) {
        // Content is laid out behind the status bar, the navigation bar is hidden and returns only
        // briefly on a swipe, and the light-status-bar flag requests dark status-bar icons.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public UserHelpDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("WrongConstant")
    public UserHelpDialog create() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_user_help_dialog, null);
        rootLayout = view.findViewById(R.id.rl_bg);
        backgroundImage = view.findViewById(R.id.iv_bg);
        // A new Dialog is built on each call, so calling create() twice replaces the earlier
        // instance and its views, and dismiss() then reaches only the newest one.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        applyImmersiveFlags(dialog);
        dialog.setCancelable(true);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
        lp1.flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        dialog.getWindow().setAttributes(lp1);
        // Casts the context to Activity, so a non-Activity context throws ClassCastException here.
        ImmersionBar.with((Activity) context, dialog)
                .t0()
                .s0()
                .r(true)
                .init();

        // The host Activity's screen is captured once, when create() runs, and used as the
        // backdrop, so later changes behind the dialog do not show up in it.
        Bitmap bitmap = ImageUtils2.captureScreen((Activity) context);

        backgroundImage.setImageBitmap(bitmap);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Anim;

        problemIcon = view.findViewById(R.id.iv_problem);
        problemText = view.findViewById(R.id.tv_problem);
        healthIcon = view.findViewById(R.id.iv_health);
        healthText = view.findViewById(R.id.tv_health);
        feedbackIcon = view.findViewById(R.id.iv_feedback);
        feedbackNumText = view.findViewById(R.id.iv_feedback_num);
        feedbackText = view.findViewById(R.id.tv_feedback);
        whatAppIcon = view.findViewById(R.id.iv_whatapp);
        whatAppText = view.findViewById(R.id.tv_whatapp);

        problemIcon.setOnClickListener(this);
        problemText.setOnClickListener(this);
        healthIcon.setOnClickListener(this);
        healthText.setOnClickListener(this);
        feedbackIcon.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        whatAppIcon.setOnClickListener(this);
        whatAppText.setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        backgroundImage.setOnClickListener(this);
        return this;
    }

    /**
     * Shows the feedback badge when the replay count from UserOperationManager is greater than the
     * count saved under "replay_num" in user preferences (0 when absent). For example, 5 replays
     * with 3 saved gives 2 and shows the badge, while 5 with 5 saved gives 0 and hides it.
     * INVISIBLE rather than GONE keeps the badge's space in the layout. Needs create() first,
     * because feedbackNumText is only assigned there.
     */
    public void refreshReplayBadge() {
        int replayNum = UserOperationManager.get().getReplayNum();
        int resultNum = replayNum - SPUtils.getUserInt(context, "replay_num", 0);
        if (resultNum > 0) {
            feedbackNumText.setVisibility(View.VISIBLE);
        } else {
            feedbackNumText.setVisibility(View.INVISIBLE);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The null checks make the hide methods do nothing before create(). Each one sets both views
     * of a pair to GONE, so they take up no layout space.
     */
    public UserHelpDialog hideHealthOptions() {
        if (null != healthIcon && null != healthText) {
            healthIcon.setVisibility(View.GONE);
            healthText.setVisibility(View.GONE);
        }
        return this;
    }

    public UserHelpDialog hideProblemOptions() {
        if (null != problemIcon && null != problemText) {
            problemIcon.setVisibility(View.GONE);
            problemText.setVisibility(View.GONE);
        }
        return this;
    }

    public UserHelpDialog hideWhatAppOptions() {
        if (null != whatAppIcon && null != whatAppText) {
            whatAppIcon.setVisibility(View.GONE);
            whatAppText.setVisibility(View.GONE);
        }
        return this;
    }

    public boolean isDialogShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return true;
    }

    public UserHelpDialog setListener(UserHelpListener helpListener) {
        this.helpListener = helpListener;
        return this;
    }


    public void show() {
        // Does nothing before create(), for a non-Activity context, or while the Activity is
        // finishing or destroyed, because a window cannot be added for such an Activity.
        if (dialog != null && context != null && context instanceof Activity) {
            Activity mActivity = (Activity) context;
            if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                return;
            }


            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        // The icon and the text of an option map to the same callback. Ids with no branch, such as
        // the close button and the backdrop image, only dismiss.
        int i = view.getId();
        if (i == R.id.iv_problem || i == R.id.tv_problem) {
            if (helpListener != null) {
                helpListener.problem();
            }
        } else if (i == R.id.iv_health || i == R.id.tv_health) {
            if (helpListener != null) {
                helpListener.health();
            }
        } else if (i == R.id.iv_feedback || i == R.id.tv_feedback) {
            if (helpListener != null) {
                helpListener.feedback();
            }
        } else if (i == R.id.iv_whatapp || i == R.id.tv_whatapp) {
            if (helpListener != null) {
                helpListener.whatApp();
            }
        }
        dismiss();
    }


    public interface UserHelpListener {
        void problem();

        void health();

        void feedback();

        void whatApp();
    }
}
