/*
 * Shows a medal award dialog. build() inflates the layout, starts a looping medal image and an
 * entry animation, fills the description from string resources, creates the Dialog and sizes it to
 * the display width. The close button forwards taps to the listener set with setClickListener()
 * and does not dismiss by itself, so that listener or a dismiss() call must close the dialog. The
 * setters, dismiss() and show() use fields that build() assigns, so build() comes first.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ImageLoader;

public class VipMedalDialog {

    private Context    context;
    private Dialog     dialog;
    private Display    display;
    private ImageView  closeButton,  medalImage, animView;
    private RelativeLayout rootLayout, medalLayout;
    private TextView   titleText, desText;

    /**
     * Read at tap time, not at build() time, so it may be set before or after build().
     */
    private View.OnClickListener clickListener;

    public VipMedalDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public VipMedalDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_vip_medal_dialog, null);
        rootLayout = view.findViewById(R.id.rl_bg);
        animView = view.findViewById(R.id.iv_anim);
        medalLayout = view.findViewById(R.id.rl_medal);
        medalImage = view.findViewById(R.id.iv_img);
        closeButton = view.findViewById(R.id.iv_close);
        desText = view.findViewById(R.id.tv_des);
        titleText = view.findViewById(R.id.tv_title);
        desText.setText(context.getString(R.string.app_vip_medal_des,context.getString(R.string.app_name)));

        ImageLoader.getInstance(context).loadGifLooped(R.mipmap.medal, animView, 1);

        Animation medalGetAnim = AnimationUtils.loadAnimation(context, R.anim.medal_get);
        // setAnimation() only attaches the animation; it plays when the view is first drawn, which
        // here is when the dialog is shown.
        medalLayout.setAnimation(medalGetAnim);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the close button do nothing.
                if(clickListener!=null){
                    clickListener.onClick(v);
                }
            }
        });
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Overwrites the formatted default description that build() set.
     */
    public VipMedalDialog setDes(String des) {
        desText.setText(des);
        return this;
    }

    public VipMedalDialog setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public VipMedalDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
