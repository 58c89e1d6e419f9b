/*
 * Shows a web page in an AgentWeb view filling the container and watches every page start for two
 * callback addresses. A page under the first prefix that carries a code has that code posted on
 * the EventBus as a ReceivedDataEvent, and the screen closes. A page under the payment prefix sets
 * RESULT_OK when it contains "code=0", otherwise RESULT_CANCELED, and closes. The URL comes from
 * the "url" extra, and the WebView follows the activity's pause, resume and destroy.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.Logger;

import org.greenrobot.eventbus.EventBus;

import app.mvp.Lifecycle2;

public class BrowserActivity extends BaseActivity {

    private static final String logTag = "BrowserActivity";

    /**
     * Replaced by the "url" extra; getStringExtra returns null when that extra is missing.
     */
    private String url = "";

    private RelativeLayout webContainer;

    private AgentWeb agentWeb;

    private void loadIntentExtras() {

        Intent intent = getIntent();

        if (intent != null) {
            url = intent.getStringExtra("url");
        }
    }

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        // The new-task flag allows starting from a non-Activity context; no result comes back on
        // this path.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Opens url for a result: the page's return address finishes with RESULT_OK, its cancel
     * address and back with RESULT_CANCELED.
     */
    public static void startBrowser(Activity activity, int requestCode, String url) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Created with the activity, so it exists before initSavedState attaches it to the web view.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView paramWebView, String url, Bitmap paramBitmap) {

            // query parameters may carry an auth code, so only the address part is logged
            String loggedUrl = url != null && url.indexOf('?') >= 0 ? url.substring(0, url.indexOf('?')) : url;
            Logger.logInfo(logTag, "url = " + loggedUrl);
            if (url != null) {

                String startAlexaUrl = "https://px1.tuyaus.com/alexa/lwa/callback/afi.do?";

                // Any address under this prefix returns below without reaching the payment check.
                if (url.startsWith(startAlexaUrl)) {

                    if (url.contains("code")) {

                        // The code is the text between "code=" and "&scope": for
                        // "code=AB12&scope=x", adding 5 skips "code=" and gives "AB12".
                        int first = url.indexOf("code=");
                        int last = url.indexOf("&scope");
                        String authCode = url.substring(first + 5, last);

                        EventBus.getDefault().post(new ReceivedDataEvent("alexa_auth_code", authCode));

                        finish();
                    }

                    // Without a code the page is left open and keeps loading.
                    return;
                }

                String startPayUrl = "https://pay-callback.example/?type=0";
                if (url.startsWith(startPayUrl)) {

                    // -1 and 0 are RESULT_OK and RESULT_CANCELED, read by the caller of
                    // startBrowser.
                    if (url.contains("code=0")) {
                        setResult(-1);
                        finish();
                    } else {
                        setResult(0);
                        finish();
                    }
                }

            }

        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initData2() {
        webContainer = findViewById(R.id.rl_web);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

        // The builder relies on initData2 having already found webContainer. The client is
        // attached before go(url), so the first page start is also checked.
        loadIntentExtras();

        // 1.set web parent;
        // 2.set web client;
        // 3.go url;
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            // WebView.onPause pauses work that can be paused, such as animations, while the
            // activity is in the background.
            agentWeb.getWebCreator().getWebView().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebCreator().getWebView().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            // Destroying the WebView before super.onDestroy frees its resources while the activity
            // is still being torn down.
            agentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();
        // The back icon goes through onBackPressed so it ends with the same cancelled result.
        if (id == R.id.iv_back) {
            onBackPressed();
            return;
        }
    }
}
