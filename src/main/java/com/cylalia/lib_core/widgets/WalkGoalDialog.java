/*
 * Dialog for choosing a walking goal with a seek bar, where each progress step is worth 100 and
 * progress 0 means 100. The goal field starts at the constructor value, is rewritten live as the
 * bar moves and is returned by getGoal(). The confirm text runs the caller's listener and then
 * dismisses, and it can be wired only after build().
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

public class WalkGoalDialog {

    private Dialog dialog;
    private Context context;
    private Display display;
    private RelativeLayout bgLayout;
    private TextView posText;
    private TextView valueText;
    private SeekBar goalSeekBar;
    /**
     * Holds the current goal, kept equal to progress * 100 + 100 once the bar has moved.
     */
    private int goal;

    /**
     * If the bar is never moved, this returns the constructor value unchanged, even if it is not a
     * multiple of 100.
     */
    public int getGoal() {
        return goal;
    }

    public WalkGoalDialog(Context context, int walkGoal) {
        this.context = context;
        this.goal = walkGoal;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public WalkGoalDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_walk_goal_dialog, null);
        bgLayout = (RelativeLayout) view.findViewById(R.id.rl_bg);
        valueText = (TextView)view.findViewById(R.id.tv_value);
        valueText.setText("" + goal);
        goalSeekBar = (SeekBar)view.findViewById(R.id.sb_goal);
        // Inverse of the mapping below using integer division: a goal of 5000 gives progress 49,
        // and 5050 also gives 49. The progress is set before the listener is attached, so the
        // constructor value is not overwritten until the user moves the bar.
        int progress = (goal - 100) / 100;
        goalSeekBar.setProgress(progress);
        goalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 49 gives a goal of 5000; the highest goal reachable
                // depends on the seek bar's maximum in the layout.
                goal = (progress * 100) + 100;
                valueText.setText("" + goal);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        posText = (TextView) view.findViewById(R.id.tv_pos);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void dismiss5() {
        dialog.dismiss();
    }

    /**
     * Must follow build(), which assigns posText; on a tap it runs the caller's listener and then
     * dismisses, calling the listener without a null check.
     */
    public WalkGoalDialog setPosClickListener(final View.OnClickListener listener) {
        posText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
