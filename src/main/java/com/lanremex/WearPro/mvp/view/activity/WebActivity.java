/*
 * Shows a single web page in a WebView, chosen by an integer "type" extra. Types 0 to 3 load fixed
 * page addresses from string resources; type 4 and any other value load the "url" extra. A
 * progress bar follows loading, and file-input requests from the page go to the system chooser and
 * are answered in onActivityResult.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.utils.Logger;
import com.lanremex.WearPro.utils.NetworkUtil;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class WebActivity extends BaseActivity {

    private WebView webView;
    private LinearProgressIndicator progressBar;
    private ValueCallback<Uri> filePathCallback;
    /**
     * Holds the pending answer for the page's file input on API 21 and later. It is set in
     * onShowFileChooser and cleared once it has been answered.
     */
    public ValueCallback<Uri[]> fileUploadCallback;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (LinearProgressIndicator) findViewById(R.id.progress_bar);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 belongs to the API 21+ chooser. Request 2 is the older single-Uri path, and
        // any other code on older devices is reported as a failed upload.
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode == 100) {
                if (fileUploadCallback == null)
                    return;
                // parseResult turns a cancelled or empty result into null, so the page is told no
                // file was chosen. The callback is then cleared so it is answered only once.
                fileUploadCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                fileUploadCallback = null;
            }
        } else {
            if (requestCode == 2) {
                if (filePathCallback == null)
                    return;

                // Passes null unless the result is OK and carries data.
                Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            } else {
                Logger.error(WebActivity.class.getName(), "Failed to Upload Image");
                showToast(getString(R.string.string_dial_upload_fail));
            }
        }
    }


    public static void startWebPage(Context context, int type) {
        // With no network connection, the page is not opened at all.
        if (!NetworkUtil.isConnected(context)) return;
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startWebPageWithUrl(Context context, int type,String url) {
        if (!NetworkUtil.isConnected(context)) return;
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public boolean useDefaultToolbar() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String url = "";
        int type = 0;
        Intent intent = getIntent();
        if (intent != null) {
            Intent newIntent = getIntent();
            // A missing "type" extra leaves type 0, which opens the service agreement.
            type = newIntent.getIntExtra("type", 0);
            url = newIntent.getStringExtra("url");
        }
        if (type == 1) {
            url = getString(R.string.string_html_privacy_uri);
            setTitleText(getString(R.string.privacy_policy));
        } else if (type == 0) {
            url = getString(R.string.string_html_agreement_uri);
            setTitleText(getString(R.string.service_agreement));
        } else if (type == 2) {
            url = getString(R.string.string_html_help_center_uri);
            setTitleText(getString(R.string.string_user_guide));



        } else if (type == 3) {
            url = getString(R.string.string_html_feedback_uri);
            setTitleText(getString(R.string.string_feedback));


        } else if (type == 4) {
            // Type 4 keeps the Uri from the "url" extra and only sets the title; the final else
            // does the same.
            setTitleText(getString(R.string.string_contact_us));
        } else {
            setTitleText(getString(R.string.string_latest_news));
        }


        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);  //enable  JavaScript
        webView.setWebChromeClient(new ProgressWebChromeClient());
        webView.loadUrl(url);
    }

    class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar is hidden at 100 and otherwise shown with the current percentage.
            if (newProgress == 100) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                if (progressBar.getVisibility() != View.VISIBLE)
                    progressBar.setVisibility(View.VISIBLE);
                // The animated setProgress overload is used only on Android 7.0 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar.setProgress(newProgress, true);
                } else {

                    progressBar.setProgress(newProgress);
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // An earlier pending request is answered with null before the new callback is stored,
            // so it is not left unanswered.
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
                fileUploadCallback = null;
            }
            fileUploadCallback = filePathCallback;
            try {
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException e) {
                fileUploadCallback = null;
                Logger.error(ProgressWebChromeClient.class.getName(), "Cannot Open File Chooser");
                // Returning false after clearing the callback tells the WebView this request was
                // not handled; returning true promises the callback will be answered from
                // onActivityResult.
                return false;
            }
            return true;
        }
    }
}
