/*
 * Shows an image, a progress bar and a status text that also acts as the install button, moving
 * through download, ready and progress states. The constructor inflates the layout and sizes the
 * window. Callers then drive the state with setDownloading(), setInstallReady() and setProgress(),
 * and a tap on the text reaches the InstallListener through onClick. Reaching 100 shows a success
 * message and closes the dialog two seconds later.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.ScreenUtils;

public class InstallProgressDialog extends Dialog implements View.OnClickListener {

    private AppCompatImageView imageView;
    private ProgressBar progressBar;
    private AppCompatTextView installText;
    private InstallListener listener;

    public interface InstallListener {
        void install();
    }

    public void setListener(InstallListener listener) {
        this.listener = listener;
    }

    public InstallProgressDialog(Activity activity) {
        super(activity);
        // This request must come before setContentView, because Android accepts window feature
        // requests only before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getContext(), R.layout.dialog_dail_plate_install, null);
        imageView = contentView.findViewById(R.id.iv_dial);
        progressBar = contentView.findViewById(R.id.pb_install);
        installText = contentView.findViewById(R.id.tv_install);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        installText.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setBackgroundDrawable(null);
            // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undarkened.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int width = ScreenUtils.getScreenWidth(activity);
            // The width is 80% of the screen. For example, 1080 pixels gives (int) 864.0 = 864.
            lp.width = (int) (width * 0.8f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

    }

    public void setDownloading() {
        if (installText != null) {
            installText.setText(getContext().getString(R.string.string_downloading) + "...");
            // While downloading, the text cannot trigger install and outside taps no longer
            // cancel. The back key still can, because setCancelable stays true.
            installText.setClickable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    public void loadImage(String url) {
        if (imageView != null) {
            ImageLoader.getInstance(getContext()).loadImage(url, imageView);
        }
    }

    public void setInstallReady() {
        if (installText != null) {
            installText.setText(getContext().getString(R.string.string_click_install));
            installText.setClickable(true);
            setCanceledOnTouchOutside(true);
        }
    }

    public void setProgress(int value) {
        if (progressBar == null || installText == null) {
            return;
        }
        // Every progress update disables the text, so it stays unclickable until setInstallReady()
        // enables it again.
        installText.setClickable(false);
        progressBar.setProgress(value);
        // For example, a value of 42 shows "42%". Only exactly 100 enters the completion branch.
        installText.setText(value + "%");
        if (value == 100) {
            installText.setText(getContext().getString(R.string.string_successful_install));
            // The delayed task checks isShowing(), so a dialog already closed by the user is not
            // dismissed a second time.
            installText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_install) {
            // With no listener set the tap does nothing, and the dialog stays open either way.
            if (listener != null) listener.install();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
