/*
 * Shows one AI history record passed in the "data" extra: question and answer text for Q&A
 * records, or the question plus a locally stored image for other records. initData2 finds the
 * views and schedules the image sizing, and initSavedState reads the record and fills those views.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.AIData;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageLoader;

import app.mvp.Lifecycle2;

public class AIInfoActivity extends BaseActivity {

    private View backView4;
    private AIData aiData;
    private TextView questionView;
    private TextView answerView;
    private ImageView imageView;

    /**
     * No new-task flag is added, so the caller should pass an activity context; initSavedState
     * reads the record back with getSerializableExtra.
     */
    public static void start(Context context, AIData data) {
        context.startActivity(new Intent(context, AIInfoActivity.class).putExtra("data", data));
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_historical_records));
        this.questionView = findViewById(R.id.tv_q);
        this.answerView = findViewById(R.id.tv_a);
        this.imageView = findViewById(R.id.iv_a);
        backView4 = findViewById(R.id.iv_back);
        backView4.setOnClickListener(this);
        // Posted so it runs after layout, when getWidth returns the real width instead of zero.
        imageView.post(() -> adjustImageHeight());
    }

    /**
     * Keeps a 368:448 aspect ratio with integer math: a width of 368px gives a height of 448px,
     * and 736px gives 896px.
     */
    private void adjustImageHeight() {
        int displayWidth = imageView.getWidth();
        ViewGroup.LayoutParams vp = imageView.getLayoutParams();
        vp.height = displayWidth * 448 / 368;
        imageView.setLayoutParams(vp);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_q_and_a_info;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Relies on the view fields set in initData2, and on the "data" extra being present.
        this.aiData = (AIData) getIntent().getSerializableExtra("data");
        if (aiData.getType() == AIData.TYPE_Q_AND_A) {
            this.questionView.setText(aiData.getQ());
            this.answerView.setText(aiData.getA());
        } else {
            this.questionView.setText(aiData.getQ());
            this.answerView.setVisibility(View.GONE);
            this.imageView.setVisibility(View.VISIBLE);
            // Loads the stored local image path, bypassing the loader's cache.
            ImageLoader.getInstance(this).loadImageSkipCache(aiData.getLocalImagePath(), imageView);
        }
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false).navigationBarDarkIcon(false).t0();
        immersionBar.init();
        AppUtils.setupStatusBar(this);
    }
}
