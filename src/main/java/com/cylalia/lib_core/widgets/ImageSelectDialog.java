/*
 * Bottom sheet with two tappable areas: tapping one calls the matching listener method and the
 * dialog then closes. The layout and window settings are applied in onCreate, which Dialog runs
 * the first time it is shown.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cylalia.lib_core.R;

public class ImageSelectDialog extends Dialog implements View.OnClickListener{

    private View firstView;
    private View secondView;
    private ImageSelectListener listener;
    public ImageSelectDialog(Activity context, ImageSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Dismisses after every click, including for any view other than the two areas; a null
     * listener simply skips the callback.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.v_bg1) {
            if (listener != null) {
                listener.onFirstSelect();
            }
        } else if (v.getId() == R.id.v_bg2) {
            if (listener != null) {
                listener.onSecondSelect();
            }
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View content = View.inflate(getContext(), R.layout.dialog_select_image, null);
        setContentView(content);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        firstView = content.findViewById(R.id.v_bg1);
        secondView = content.findViewById(R.id.v_bg2);

        firstView.setOnClickListener(this);
        secondView.setOnClickListener(this);

        // Anchors the window to the bottom at full width and content height, removes the window
        // background so the layout's own shows, and dims what lies behind it by half.
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(null);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setDimAmount(0.5f);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(params);
        }
    }

    public interface ImageSelectListener {

        void onFirstSelect();

        void onSecondSelect();

    }
}
