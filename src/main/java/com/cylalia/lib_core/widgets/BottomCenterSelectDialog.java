/*
 * Attach-style XPopup popup whose layout holds two rows, music and discovery; onCreate finds them
 * after inflation and sends clicks on either row to the dialog's own onClick.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.core.AttachPopupView;
import com.cylalia.lib_core.R;

public class BottomCenterSelectDialog extends AttachPopupView implements View.OnClickListener {

    RelativeLayout musicView;
    ConstraintLayout discoveryView;

    public BottomCenterSelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_bottom_center_little_video;
    }


    /**
     * The views exist only after the popup's layout is inflated, so they are looked up here. The
     * layout must have rl_music as a RelativeLayout and rl_discovery as a ConstraintLayout, or
     * these assignments fail.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        musicView = findViewById(R.id.rl_music);
        discoveryView = findViewById(R.id.rl_discovery);
        musicView.setOnClickListener(this);
        discoveryView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}
