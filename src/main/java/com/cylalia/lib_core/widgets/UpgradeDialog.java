/*
 * Shows a full-width upgrade prompt that a back press or outside touch cannot close; only its two
 * buttons can. The constructor inflates the layout, sizes the window and routes both buttons to
 * onClick(). onClick() tells the UpgradeListener which button was tapped and then always
 * dismisses. Callers fill in text with setContent() and setButtonTexts(), choose the image with
 * loadImage(), and may hide the ignore button to leave only the upgrade path.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.ScreenUtils;

public class UpgradeDialog extends Dialog implements View.OnClickListener {
    public interface UpgradeListener {
        void confirm();

        void cancel();
    }

    private Activity activity;
    private ImageView icon;
    private AppCompatTextView valueText;
    private AppCompatTextView descriptionText;
    private Button upgradeButton;
    private AppCompatTextView ignoreButton;

    private UpgradeListener listener;

    public UpgradeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Must precede setContentView below, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_app_upgrade, null);

        this.icon = view.findViewById(R.id.iv_img);
        this.valueText = view.findViewById(R.id.tv_value);
        this.descriptionText = view.findViewById(R.id.tv_des2);
        this.upgradeButton = view.findViewById(R.id.btn_upgrade);
        this.ignoreButton = view.findViewById(R.id.btn_ignore);

        setContentView(view);
        setCanceledOnTouchOutside(false);
        // Together with setCanceledOnTouchOutside(false), this leaves the two buttons as the only
        // exits.
        setCancelable(false);
        upgradeButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Scaling by 1.0f keeps the full screen width, and WRAP_CONTENT lets the layout decide
            // the height.
            lp.width = (int) (ScreenUtils.getScreenWidth(activity) * 1.0f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * 设置按钮文本
     */
    public void setButtonTexts(String confirmText, String cancelText) {
        upgradeButton.setText(confirmText);
        ignoreButton.setText(cancelText);
    }

    /**
     * 设置内容
     */
    public void setContent(String upgradeValue, String upgradeDescription, String upgradeColor) {
        valueText.setText(upgradeValue);
        descriptionText.setText(upgradeDescription);
        // The color must contain '#' before it is parsed. A malformed value such as "#zz" is
        // ignored and the text keeps its current color.
        if (!TextUtils.isEmpty(upgradeColor) && upgradeColor.contains("#")) {
            try {
                descriptionText.setTextColor(Color.parseColor(upgradeColor));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    public void hideIgnoreButton() {
        // INVISIBLE keeps the button's space in the layout, so the upgrade button does not shift.
        // Because the dialog is not cancelable, upgrading becomes the only exit.
        ignoreButton.setVisibility(View.INVISIBLE);
    }

    //加载图片
    public void loadImage(String url) {
        if (TextUtils.isEmpty(url)) {
            // A null or empty URL shows a bundled image resource instead of going through
            // loadImage.
            ImageLoader.getInstance(activity).loadResource(R.mipmap.upgrade_tips_backdrop_2, icon);
            return;
        }
        ImageLoader.getInstance(activity).loadImage(url, icon);
    }

    @Override
    public void onClick(View v) {
        // Each id is checked separately, so a tap calls at most one listener method, and a null
        // listener is skipped.
        if (v.getId() == R.id.btn_upgrade) {
            if (listener != null)
                listener.confirm();
        }
        if (v.getId() == R.id.btn_ignore) {
            if (listener != null)
                listener.cancel();
        }
        // Dismisses after every click, whether or not a listener is set.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //设置监听器
    public void setListener(UpgradeListener listener) {
        this.listener = listener;
    }
}
