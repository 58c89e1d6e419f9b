/*
 * Previews a course through its first warm-up action and lets the user start training from it.
 * startActivity passes the CourseData as a parcelable "data" extra together with a "lock" flag.
 * initSavedState disables the start button, with different text, when the course is locked, then
 * fills the toolbar title, image and precaution bullets from the first WarmUpDetail. Clicking the
 * enabled button opens CoursePlayActivity with the same course.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

import app.mvp.Lifecycle2;

public class ActionInfoActivity2 extends BaseActivity {
    private ImageView picture;
    private TextView pointView;
    private Button startButton;
    private CourseData course;
    /**
     * Read from the "lock" extra with a default of false, so a launch without the flag leaves
     * training allowed.
     */
    private boolean locked;

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            locked = intent.getBooleanExtra("lock", false);
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                course = bundle.getParcelable("data");
            }
        }
    }

    public static void startActivity(Context context, CourseData course, boolean locked) {
        Intent intent = new Intent();
        intent.setClass(context, ActionInfoActivity2.class);
        intent.putExtra("lock", locked);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", course);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData2() {
        startButton = findViewById(R.id.btn_start_train);
        picture = findViewById(R.id.iv_pic);
        pointView = findViewById(R.id.tv_point);
        // The listener is attached before initSavedState decides whether the button is enabled; a
        // disabled button receives no clicks.
        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.btn_start_train) {
            // Passes on the same CourseData this screen received.
            CoursePlayActivity.startActivity(context, course, 3);
        }
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        readIntent();
        if (course != null) {
            // The button state is set only when a course arrived; otherwise it stays as the layout
            // defines it.
            if (locked) {
                startButton.setEnabled(false);
                startButton.setText(R.string.app_start_train_enable);
            } else {
                startButton.setEnabled(true);
                startButton.setText(R.string.app_start_train);
            }
            // Only the first warm-up entry is shown; with a null or empty list the title, image
            // and precautions keep their defaults, while the button state set above still applies.
            List<WarmUpDetail> warmUpDetails = course.getWarmUpDetail();
            if (warmUpDetails != null && warmUpDetails.size() > 0) {
                WarmUpDetail detail = warmUpDetails.get(0);
                setToolbarTitle(detail.getActionTitle());
                ImageLoader.getInstance(context).loadImage(detail.getActionThumbnail(), picture);// 显示图标
                // 显示注意事项
                List<String> precautions = detail.getPrecautions();
                if (precautions != null && precautions.size() > 0) {
                    // Same bullet format as ActionInfoActivity: "● " before each precaution and a
                    // blank line after it.
                    StringBuffer sf = new StringBuffer();
                    for (String precaution : precautions) {
                        sf.append("● ");
                        sf.append(precaution);
                        sf.append("\n\n");
                    }
                    pointView.setText(sf.toString());
                }
            }
        }
    }
}
