package com.cylalia.lib_core.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.tool.SPUtils;

import app.mvp.Lifecycle2;

/**
 * 微信滑块验证：在网页中打开保存的验证地址，用户拖动滑块通过后，页面把结果
 * （ticket、randstr、aid、incode）交给 onVerifyResult
 */
public class WXVerifySliderActivity extends BaseActivity {

    private WebView webView;

    public static void start(Context context) {
        // Started through AppRouter instead of a direct Intent.
        AppRouter.getInstance().startWXVerifySliderActivity(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_wx_verify_slide));
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        findViewById(R.id.back).setVisibility(View.GONE);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new SliderBridge(), "wxVerify");
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // The verification page is the ticket address WXVerifyActivity checked to be non-empty.
        String url = (String) SPUtils.getUserPreference(context, SPUtils.wxTicketKey, "");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** 子类可重写实现
     * @param ticket  验证票据
     * @param randstr 随机串
     */
    protected void onVerifyResult(String ticket, String randstr, String aid, String incode) {
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    /**
     * Called by the verification page, off the main thread, once the slider is passed.
     */
    private class SliderBridge {

        @JavascriptInterface
        public void onVerifyResult(String ticket, String randstr, String aid, String incode) {
            runOnUiThread(() -> WXVerifySliderActivity.this.onVerifyResult(ticket, randstr, aid, incode));
        }
    }
}
