/*
 * Shows a centred, untitled dialog with an image, a title, a description and a button that is
 * placed and sized on a column grid. The constructor inflates the layout, wires only the close
 * icon to this class and fixes the window width. After that, configure fills the content and hands
 * all button work to buttonInfo. A tap on the close icon calls the ActionListener's cancel and
 * then dismisses. A tap on the button goes only to the View.OnClickListener passed to configure,
 * so it neither reaches onClick nor dismisses the dialog.
 */
package com.cylalia.lib_core.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.ScreenUtils;

public class CustomDialog extends Dialog implements View.OnClickListener {
    private ConstraintLayout layout;
    private ImageView iconImage, closeButton;
    private AppCompatButton button;
    private AppCompatTextView titleText, descText, confirmText;
    private Activity activity;
    private ActionListener listener;

    public CustomDialog(Activity context) {
        super(context);
        activity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent because the dialog window becomes its parent through
        // setContentView below.
        @SuppressLint("InflateParams") View v = View.inflate(getContext(), R.layout.dialog_custom2, null);
        layout = v.findViewById(R.id.layout);
        iconImage = v.findViewById(R.id.iv_img);
        button = v.findViewById(R.id.iv_button);
        titleText = v.findViewById(R.id.tv_title);
        confirmText = v.findViewById(R.id.tv_opt);
        descText = v.findViewById(R.id.tv_des);
        closeButton = v.findViewById(R.id.iv_close);
        setContentView(v);
        // Back press still cancels the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        closeButton.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Clears the window's own background so only the inflated layout's background is
            // drawn.
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Multiplying by 1.0f leaves the value unchanged, and the int cast drops any fraction.
            layoutParams.width = (int) (ScreenUtils.c(context) * 1.0f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so any click that reaches here
        // ends in dismiss. Cancel is reported before that.
        if (v.getId() == R.id.iv_close) {
            if (listener != null) listener.cancel();
        }
        dismiss();
    }

    /**
     * Columns sets the grid for the button, and width, height and both margins are counted in
     * columns. The image load is left to ImageLoader, and the rest is set synchronously.
     */
    public void configure(String imageUrl, int columns, String titleText, String titleColor, String desText, String descColor, String buttonText, String buttonTextColor, String buttonColor, String buttonImageUrl, int width, int height, int marginLeftCols, int marginTopCols, View.OnClickListener listener) {
        ImageLoader.getInstance(activity).loadImage(imageUrl, iconImage);
        titleText(titleText, titleColor);
        descText(desText, descColor);
        buttonInfo(buttonText, buttonTextColor, buttonColor, buttonImageUrl, columns, width, height, marginLeftCols, marginTopCols, listener);
    }

    /**
     * Shares its name with the field it writes. Any exception from parsing a missing or malformed
     * colour is swallowed, so the layout's default colour stays.
     */
    private void titleText(String text, String color) {
        titleText.setText(text);
        try {
            titleText.setTextColor(Color.parseColor(color));
        } catch (Exception ignored) {
        }
    }

    private void descText(String text, String color) {
        descText.setText(text);
        try {
            descText.setTextColor(Color.parseColor(color));
        } catch (Exception ignored) {
        }
    }

    /**
     * The button is hidden, with no sizing and no listener, only when bgUrl, bgColor and text are
     * all empty. Otherwise it is shown and laid out.
     */
    private void buttonInfo(String text, String color, String bgColor, String bgUrl, int columns, int width, int height, int marginLeftCols, int topMarginCol, View.OnClickListener listener) {
        button.setText(text);
        try {
            button.setTextColor(Color.parseColor(color));
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(bgUrl)) {
            if (!TextUtils.isEmpty(bgColor)) {
                // This parse is outside any try, so an unparsable bgColor throws out of configure.
                ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(bgColor));
                button.setBackgroundTintList(colorStateList);
            } else {
                if (TextUtils.isEmpty(text)) {
                    button.setVisibility(View.GONE);
                    return;
                }
            }
        } else {
            // The tint is removed so the loaded image is drawn without being recoloured by an
            // earlier tint.
            button.setBackgroundTintList(null);
            Glide.with(activity)
                    .load(bgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // The drawable replaces the button background when the load finishes.
                            // That can happen after the dialog is shown.
                            button.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }
        // One grid cell, in pixels. For example, if the difference before division is 1000 and
        // columns is 4, colWidth is 250. Width 2 then gives a 500-pixel button, and marginLeftCols
        // 1 gives a 250-pixel start margin.
        float colWidth = (AppUtils.I(activity) - AppUtils.k(60.0f)) / columns;
        // The cast requires the button's parent in the layout to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) button.getLayoutParams();
        layoutParams.setMarginStart((int) (marginLeftCols * colWidth));
        layoutParams.topMargin = (int) (topMarginCol * colWidth);
        layoutParams.width = (int) (width * colWidth);
        layoutParams.height = (int) (height * colWidth);
        // Needed because an earlier configure call may have set the button to GONE.
        button.setVisibility(View.VISIBLE);
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only cancel is called from this class, on the close icon.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void confirm();

        void cancel();
    }
}
