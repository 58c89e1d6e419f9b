/*
 * Shows a VIP notice dialog that switches between two layouts: a title-only card closed by an X
 * icon, and a card with title, content, and cancel and confirm buttons. build() inflates the view
 * and wires cancel and close to dismiss. One of showLifelongGame(), showLifelongVip() or
 * showContent() then picks the layout, applyTheme() can swap backgrounds and text colors, and
 * setSureListener() adds the confirm action. All of these read fields that build() sets, so
 * build() must come first.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;

public class VipDialog2 {
    private Context context;
    private Display display;
    private ConstraintLayout bgLayout;
    private Dialog dialog;
    private TextView titleText;
    private TextView contentText;
    private Button cancelButton;
    private Button sureButton;
    private ImageView closeIcon;
    private ImageView topBackground;
    private LinearLayoutCompat bottomLayout;
    private ImageView backgroundImage;

    public VipDialog2(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public VipDialog2 build() {
        View view = LayoutInflater.from(context).inflate(com.cylalia.lib_core.R.layout.view_dail_vip_dialog, null);

        bgLayout = view.findViewById(R.id.rl_bg);
        titleText = view.findViewById(R.id.tv_title);
        contentText = view.findViewById(R.id.tv_content);
        cancelButton = view.findViewById(R.id.btn_cancel);
        sureButton = view.findViewById(R.id.btn_sure);
        closeIcon = view.findViewById(R.id.iv_off);
        topBackground = view.findViewById(R.id.iv_top_bg);
        backgroundImage = view.findViewById(R.id.iv_bg);
        bottomLayout = view.findViewById(R.id.layout_bottom);

        // Cancel and close both only dismiss; neither reports back to the caller.
        cancelButton.setOnClickListener(this::onCancelClick);
        closeIcon.setOnClickListener(this::onCloseClick);

        dialog = new Dialog(context, com.cylalia.lib_core.R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Width matches the default display in pixels; height wraps the content.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private void onCancelClick(View v) {
        dialog.dismiss();
    }

    private void onCloseClick(View v) {
        dialog.dismiss();
    }

    /**
     * Hides the button row and shows the close icon, so the X is the only control. The content is
     * cleared, so only the title shows, at 22 sp.
     */
    public void showLifelongGame() {
        closeIcon.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        contentText.setText("");
        titleText.setText(AppUtils.getString2(R.string.app_lifelong_game_vip_hint));
        // spToPx yields a pixel value, which is why the size is applied with the PX unit rather
        // than SP.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.spToPx(context, 22.0f));
    }

    /**
     * Same as showLifelongGame() except for the title string.
     */
    public void showLifelongVip() {
        closeIcon.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        contentText.setText("");
        titleText.setText(AppUtils.getString2(R.string.app_lifelong_vip_hint));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.spToPx(context, 22.0f));
    }

    public void showContent(String title, SpannableString content) {
        closeIcon.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        contentText.setText(content);
        // LinkMovementMethod lets clickable spans inside the SpannableString respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        titleText.setText(title);
        // Uses an 18 sp title, smaller than the 22 sp of the lifelong modes, with the content and
        // button row shown below it.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.spToPx(context, 18.0f));
    }

    /**
     * Changes only images, button backgrounds and the two text colors, not visibility, so it can
     * run before or after any show method.
     */
    public void applyTheme() {
        topBackground.setImageResource(R.mipmap.tgyx_game_bg);
        backgroundImage.setImageResource(R.drawable.shape_game_vip_dialog_bg);
        cancelButton.setBackgroundResource(R.drawable.shape_rect_b8adee_radius_100);
        sureButton.setBackgroundResource(R.drawable.shape_rect_edccff_radius_100);
        closeIcon.setImageResource(R.mipmap.tgyx_chahao);
        titleText.setTextColor(Color.parseColor("#351B86"));
        contentText.setTextColor(Color.parseColor("#351B86"));
    }

    public VipDialog2 setSureListener(View.OnClickListener listener) {
        // The wrapper runs the caller's listener first and then dismisses. build() attaches no
        // handler to this button, so confirm does nothing until this is called.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
