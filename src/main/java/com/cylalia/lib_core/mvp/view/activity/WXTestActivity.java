/*
 * Test screen that binds an auth-key button, a QR button, a stop-state button, a text view for the
 * current auth key and a WebView. The activity itself is registered as the click listener for all
 * three buttons. It has no presenter, and it is opened through AppRouter rather than a direct
 * Intent.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;

import app.mvp.Lifecycle2;

public class WXTestActivity extends BaseActivity {
    protected WebView webView;
    /**
     * Left protected, together with webView, so subclasses can write to them.
     */
    protected TextView currentAuthKeyText;

    private View authKeyButton;
    private View qrButton;
    private View stopStateButton;

    public static void start(Context context) {
        AppRouter.getInstance().startWXTestActivity(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_test;
    }

    @Override
    protected void initData2() {
        // The title is a fixed literal, not a string resource, so it is not localized.
        setToolbarTitle("微信测试");

        authKeyButton = findViewById(R.id.btn_obtainAuthKey);
        currentAuthKeyText = findViewById(R.id.tv_currentAuthKey);
        qrButton = findViewById(R.id.btn_obtainQr);
        stopStateButton = findViewById(R.id.btn_stop_state);
        webView = findViewById(R.id.webview);

        authKeyButton.setOnClickListener(this);
        qrButton.setOnClickListener(this);
        stopStateButton.setOnClickListener(this);
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
    }
}
