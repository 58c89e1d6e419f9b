/*
 * Shows one action's details from a WarmUpDetail that startActivity passes as a parcelable "data"
 * extra: the title goes to the toolbar, the thumbnail to iv_pic and the precautions to tv_point.
 * With no detail in the intent, the screen keeps its layout defaults.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

import app.mvp.Lifecycle2;

public class ActionInfoActivity extends BaseActivity {
    private ImageView picture;
    private TextView pointView;
    private WarmUpDetail detail;

    /**
     * detail stays null when there is no intent or no extras.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                detail = bundle.getParcelable("data");
            }
        }
    }

    public static void startActivity(Context context, WarmUpDetail detail) {
        Intent intent = new Intent();
        intent.setClass(context, ActionInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", detail);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData2() {
        picture = findViewById(R.id.iv_pic);
        pointView = findViewById(R.id.tv_point);
    }

    /**
     * No presenter is needed, since everything shown comes from the intent.
     */
    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action_info;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        readIntent();
        if (detail != null) {
            setToolbarTitle(detail.getActionTitle());
            ImageLoader.getInstance(context).loadImage(detail.getActionThumbnail(), picture);// 显示图标
            // 显示注意事项
            List<String> precautions = detail.getPrecautions();
            if (precautions != null && precautions.size() > 0) {
                // Each precaution becomes a bullet followed by a blank line, so ["Keep back
                // straight"] gives "● Keep back straight\n\n"; with no precautions, tv_point keeps
                // its layout text.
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
