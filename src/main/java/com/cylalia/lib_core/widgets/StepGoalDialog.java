/*
 * Lets the user pick a daily step goal with a SeekBar, where progress p maps to 5000 + 1000·p
 * steps and a text view mirrors the value. build() must run before setGoal,
 * setPositionClickListener and show, because it creates the dialog and its views. The goal field
 * holds the current value: the constructor or setGoal sets it, and every seek bar change replaces
 * it. getGoal returns whatever it holds at that moment. The position view can be given a click
 * action that also closes the dialog.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.cylalia.lib_core.R;

public class StepGoalDialog {
    private RelativeLayout rootLayout;
    private TextView valueView;
    private TextView positionView;
    private SeekBar goalSeekBar;

    private Dialog dialog;
    /**
     * This holds the current goal in steps, and the seek bar listener overwrites it on every
     * progress change.
     */
    private int goal;
    private Display display;
    private Context context;

    public StepGoalDialog(Context context, int goal) {
        this.context = context;
        this.goal = goal;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public StepGoalDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_step_goal_dialog, null);

        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_bg);
        valueView = (TextView) view.findViewById(R.id.tv_value);
        // The text first shows the raw constructor value, even when it is not a whole thousand.
        valueView.setText(goal + "");

        goalSeekBar = (SeekBar) view.findViewById(R.id.sb_goal);
        // A goal of 8000 gives progress (8000−5000)/1000 = 3, and 8500 also gives 3 because
        // integer division truncates. The listener is attached after this, so this call does not
        // rewrite goal.
        goalSeekBar.setProgress((goal - 5000) / 1000);
        goalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 7 gives 1000·7 + 5000 = 12000 steps.
                goal = 1000 * progress + 5000;
                valueView.setText(goal + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        positionView = (TextView) view.findViewById(R.id.tv_pos);

        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The root layout is then sized to the full display width, with its height wrapping the
        // content.
        dialog.setContentView(view);

        // 调整dialog背景大小
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public int getGoal() {
        return goal;
    }

    /**
     * This requires a prior build, because positionView is found there. The given listener runs
     * first, then the dialog closes.
     */
    public StepGoalDialog setPositionClickListener(final View.OnClickListener listener) {
        positionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void setGoal(int goal) {
        this.goal = goal;
        valueView.setText(this.goal + "");
        // With the listener attached, a changed progress makes onProgressChanged replace goal with
        // the rounded value: setGoal(8500) from progress 0 moves to 3, so goal and the text become
        // 8000.
        int progress = (this.goal - 5000) / 1000;
        goalSeekBar.setProgress(progress);
    }

    public void show() {
        dialog.show();
    }
}
