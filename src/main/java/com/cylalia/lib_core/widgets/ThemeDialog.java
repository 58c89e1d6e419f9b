/*
 * Presents a centered, full-width dialog with an image, title, description and one action button,
 * all built in the constructor. Callers fill it through setTitleText(), setDescription() and
 * loadImage(). By default the button calls the ConfirmListener and then dismisses; setOption()
 * replaces that with the caller's own click listener. The dialog closes on a back press but not on
 * touches outside it.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.ScreenUtils;

/**
 * 新主题弹窗
 */
public class ThemeDialog extends Dialog implements View.OnClickListener {
    /**
     * Called when the option button is tapped.
     */
    public interface ConfirmListener{
        void confirm();
    }
    private Activity activity;

    private ConstraintLayout layout;
    private ImageView image;
    private AppCompatTextView titleText;
    private AppCompatTextView optionButton;
    private AppCompatTextView descriptionText;
    private ConfirmListener listener;

    public ThemeDialog(Activity activity){
        super(activity);
        this.activity = activity;
        // The feature request must come before setContentView below, because the Dialog rejects
        // feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_new_theme,null);

        layout=view.findViewById(R.id.layout);
        image=view.findViewById(R.id.iv_img);
        titleText = view.findViewById(R.id.tv_title);
        descriptionText = view.findViewById(R.id.tv_des);
        optionButton = view.findViewById(R.id.tv_opt);
        optionButton.setOnClickListener(this);


        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        Window window = getWindow();
        if(window != null){
            window.setGravity(Gravity.CENTER);
            // Removes the window background, so only the inflated layout's own drawing shows.
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Multiplying by 1.0f keeps the full screen width; e.g. a 1080 px screen gives
            // lp.width 1080. The height wraps the content.
            lp.width = (int) (ScreenUtils.getScreenWidth(activity) * 1.0f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * 设置可选按钮
     */
    public void setOption(String text, View.OnClickListener listener) {
        if (optionButton != null) {
            optionButton.setText(text);
            // Replaces this dialog as the button's click handler. After this call onClick() no
            // longer runs for the button, so there is no confirm() call and no automatic dismiss.
            optionButton.setOnClickListener(listener);
        }
    }

    //设置描述
    public void setDescription(String description, String color){
        descriptionText.setText(description);
        // A null, empty or unparseable color (such as "red2") keeps the layout color.
        if (color != null && !color.isEmpty()) {
            try {
                descriptionText.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    //加载图片
    public void loadImage(String background){
        // Loading is handed to the ImageLoader instance obtained for the activity, with the image
        // view as its target.
        ImageLoader.getInstance(activity).loadImage(background, image);
    }

    //设置标题
    public void setTitleText(String title){
        titleText.setText(title);
    }

    @Override
    public void onClick(View v) {
        // The id check limits confirm() to the option button, while dismiss() below runs for any
        // view routed here.
        if (v.getId() == R.id.tv_opt) {
            if (listener != null)
                listener.confirm();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //设置监听器
    public void setListener(ConfirmListener listener){
        this.listener=listener;
    }
}
