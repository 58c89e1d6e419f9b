/*
 * Wraps an Android Dialog that shows a title and a progress bar counting 0 to 100. The constructor
 * only caches the default display; build() inflates the layout, binds the views, creates the
 * dialog and sizes it from that display. The setters and show/dismiss then act on the built views.
 * build() must run before any other method, since dialog, titleView and progressBar stay null
 * until then.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylalia.lib_core.R;

public class MusicDialog
{
    private Dialog dialog; // 显示的Dialog
    private LinearLayout layout; // 布局
    private Context context; // 上下文
    protected Display display; // 获取屏幕宽高
    /** 标题 */
    TextView titleView;
    /** 进度条 */
    ProgressBar progressBar;

    /**
     * Only the display is read here; build() uses its width to size the dialog.
     */
    public MusicDialog(Context context)
    {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 创建Dialog
     *
     * @return this
     */
    public MusicDialog build()
    {
        // 获取布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_music_dialog, null);
        // 获得对话框的布局
        layout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        /** 进度条 */
        progressBar = (ProgressBar) view.findViewById(R.id.pb_course);
        // With a maximum of 100, setProgress takes a percentage directly; ProgressBar clamps
        // values outside 0..100.
        progressBar.setMax(100);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 设置Dialog宽度为屏幕宽度的85%
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void dismissDialog(){
        dialog.dismiss();
    }

    /**
     * 返回键是否能够取消
     *
     * @param cancel 返回键
     * @return this
     */
    public MusicDialog setCancelable(boolean cancel)
    {
        dialog.setCancelable(cancel);
        return this;
    }

    public MusicDialog setTitle(String title){
        // Only the empty string gets the placeholder text; a null title fails this check and goes
        // to setText unchanged.
        if("".equals(title)){
            titleView.setText("内容");
        }else{
            titleView.setText(title);
        }
        return this;
    }

    public MusicDialog setProgress(int percent){
        progressBar.setProgress(percent);
        return this;
    }

    /**
     * 显示Dialog
     */
    public void show()
    {
        dialog.show();
    }
}
