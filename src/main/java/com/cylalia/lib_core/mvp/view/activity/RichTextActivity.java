package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;

import app.mvp.Lifecycle2;

/**
 * 健康科普详情：标题栏显示条目标题，正文是服务器给的富文本（HTML）
 */
public class RichTextActivity extends BaseActivity {

    private HealthIntroduceInfo info;

    public static void startActivity(Context context, HealthIntroduceInfo info) {
        Intent intent = new Intent(context, RichTextActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initData2() {
        info = getIntent().getParcelableExtra("info");
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        findViewById(R.id.back).setVisibility(View.GONE);
        if (info != null) {
            setToolbarTitle(info.getTitle());
        }
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        if (info != null && info.getContent() != null) {
            WebView webView = findViewById(R.id.web_view);
            webView.loadDataWithBaseURL(null, info.getContent(), "text/html", "utf-8", null);
        }
    }
}
