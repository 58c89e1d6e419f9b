/*
 * Shows a WebView page chosen by a page-type code from the launching intent. Most types map to a
 * fixed string-resource URL and toolbar title, and the help and health pages can be overridden by
 * server config. The page calls back through a JavaScript bridge named $App. One call opens an
 * image viewer with save-to-gallery. Another call, or navigating to a custom changeServer URL,
 * posts to a main-thread handler that offers to switch the backend server. Confirming the switch
 * rewrites the API base URL, wipes local user data, logs out and opens login. The chrome client
 * drives the progress bar, full-screen video and file uploads.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.lxj.xpopup.util.XPopupUtils;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.help.HttpEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.http.ApiRetrofit;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.CacheUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.CommonAlertDialog2;

import java.io.File;

import com.lxj.xpopup.XPopup;

import util.CacheDirUtils;

import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import app.mvp.Lifecycle2;

import app.device.WearBleManager;

public class WebActivity extends BaseActivity {
    private static final String TAG = "WebActivity";

    /**
     * Page-type code read from the intent extra "type"; the default 0 selects the
     * service-agreement page in initSavedState.
     */
    protected int pageType = 0;

    /**
     * Starts as the intent's "url" extra; initSavedState overwrites it for most page types before
     * loading it.
     */
    protected String url;
    private WebView webView;
    private LinearProgressIndicator progressBar;
    /**
     * Pending upload callback from onShowFileChooser, kept until onActivityResult delivers the
     * picked files for request code 100; set back to null once answered so it is never answered
     * twice.
     */
    public ValueCallback fileCallback;
    /**
     * Kept as a field so onBackPressed can call onHideCustomView on the same client that entered
     * full screen.
     */
    private WebChromeClient chromeClient;

    /**
     * True only between onShowCustomView and onHideCustomView; onBackPressed uses it to leave full
     * screen instead of navigating.
     */
    private boolean customViewShown = false;//webview全屏lock

    /**
     * Created with no looper argument while the activity is constructed, so messages are handled
     * on the main thread; this is how calls from the JavaScript bridge thread reach UI code.
     */
    private Handler serverSwitchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The dialog always gets type 1, so confirming it selects BASE_URL3 in
                    // setServerType.
                    showServerSwitchDialog(1);
                    break;

                case 1:
                    if (webView.canGoBack()) {
                        webView.goBack();//返回上一页面
                        webView.removeAllViews();
                    }
                    break;
            }

        }
    };

    /**
     * Resets the stored device binding, shop, weather and login tokens in a single editor commit,
     * then clears the stored Alexa values.
     */
    private void clearUserData() {
        SPUtils.edit(this).putBoolean("bind_device", false)
                .putString("mac", "")
                .putString(SPUtils.device_address, "")
                .putString("amz_shop_id", "")
                .putString("amz_merchant_id", "")
                .putString("amz_banners", "[]")
                .putString("weather_day", "")
                .putString("weather_info", "")
                .putString("wechat_code", "")
                .putString("qq_access_token", "")
                .putString("google_id", "")
                .apply();
        //清空alexa的token
        SPUtils.put(this, "ALEXA_TOKEN", "");
        SPUtils.put(this, "ALEXA_LOGIN", Boolean.FALSE);

        // The cache and file deletions run on the shared thread pool, so they may still be running
        // after the activity has finished.
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                CacheUtils.clear(WebActivity.this);
                FileUtils.deleteDir(getDailDir());
                FileUtils.deleteDir(getAlbumDir());
                FileUtils.deleteFile(CacheDirUtils.getCacheDir(WebActivity.this));
                SPUtils.clear(WebActivity.this, "dail");
            }
        });
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        // google退出
        if (serverUserInfo != null && serverUserInfo.getLoginType() == 7) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestId().build();
            GoogleSignInClient client = GoogleSignIn.getClient(this, gso);
            client.signOut().addOnCompleteListener(WebActivity.this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    Logger.logMessage("google sign out success");
                }
            });

        }

    }

    /**
     * Builds the album folder path from the current uid under the Pictures external directory and
     * creates the folder before returning it, so the caller always gets an existing directory to
     * delete.
     */
    private File getAlbumDir() {
        String uid = String.valueOf(UserOperationManager.get().getUid());
        File appDir1 = FileUtils.getExternalDir(this, Environment.DIRECTORY_PICTURES, uid);
        File gallery1 = new File(appDir1, "dailAlbum");
        FileUtils.createDir(gallery1);
        return gallery1;
    }

    /**
     * Same as getAlbumDir but for the "dail" subfolder of the same uid directory.
     */
    private File getDailDir() {
        String uid = String.valueOf(UserOperationManager.get().getUid());
        File appDir2 = FileUtils.getExternalDir(this, Environment.DIRECTORY_PICTURES, uid);
        File gallery2 = new File(appDir2, "dail");
        FileUtils.createDir(gallery2);
        return gallery2;
    }

    /**
     * Device data and sync flags are reset before clearUserData, and user info only after it, so
     * clearUserData can still read the login type. The device is disconnected before login opens,
     * and finish removes this page from the back stack.
     */
    private void logoutAndExit() {
        UserOperationManager.get().resetDeviceAdapterData();
        HealthSyncManager.getInstance().resetWeekFlag();
        clearUserData();
        UserOperationManager.get().resetUserInfo();
        WearBleManager.getInstance().disconnectDevice();
        LoginActivity.start(WebActivity.this);
        WebActivity.this.finish();
    }

    /**
     * Persists the choice under "server_type" and assigns the static ApiRetrofit.BASE_URL: 0 gives
     * BASE_URL1, 1 gives BASE_URL3, and any other value gives BASE_URL2.
     */
    private void setServerType(int type) {
        SPUtils.put(context, "server_type", type);
        if (type == 0) {
            ApiRetrofit.BASE_URL = ApiRetrofit.BASE_URL1;
        } else if (type == 1){
            ApiRetrofit.BASE_URL = ApiRetrofit.BASE_URL3;
        } else {
            ApiRetrofit.BASE_URL = ApiRetrofit.BASE_URL2;
        }
    }

    /**
     * Confirm runs setServerType and then logoutAndExit, so every server switch also ends the
     * session. Cancel only dismisses the dialog.
     */
    private void showServerSwitchDialog(int type) {
        CommonAlertDialog2 dialog = new CommonAlertDialog2(this).build();
        dialog.setMessage(getString(R.string.string_switch_sever));
        dialog.setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setServerType(type);
                //切换环境后,自动退出登录
                logoutAndExit();
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Both launchers delegate to AppRouter. initData2 later reads the extras "type" (default 0)
     * and "url".
     */
    public static void launch(Context context, int pageType) {
        AppRouter.getInstance().startWebViewActivity(context, pageType);
    }

    public static void launchWithUrl(Context context, int type, String url) {
        AppRouter.getInstance().startWebViewActivity(context, type, url);
    }


    /**
     * Must run before initSavedState, which dereferences webView and reads pageType and url.
     */
    @Override
    protected void initData2() {
        Intent intent = getIntent();
        pageType = intent.getIntExtra("type", 0);
        url = intent.getStringExtra("url");

        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);

    }


    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    /**
     * Called by page script as $App.getDataFromHtml(json) on the bridge thread. The JSON is parsed
     * into HttpEvent, and only the type "changeServer" acts, by posting message 0 so the dialog is
     * built on the main thread. A null message is ignored; malformed JSON makes Gson throw.
     */
    @JavascriptInterface
    public void getDataFromHtml(String msg) {
        Logger.logInfo(TAG, "msg = " + msg);

        if (msg != null) {
            HttpEvent httpEvent = new Gson().fromJson(msg, HttpEvent.class);
            if (httpEvent != null) {
                String type = httpEvent.getType();
                if (type != null && type.equals("changeServer")) {
                    serverSwitchHandler.sendEmptyMessage(0);
                }
            }
        }

    }


    /**
     * Request code 100 matches the startActivityForResult in onShowFileChooser. parseResult gives
     * null on cancel, which tells the page that no file was chosen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            if (null != fileCallback) {
                Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    /**
     * Full screen takes priority: back first leaves the custom video view and does nothing else.
     * Otherwise it walks back through WebView history before closing the activity.
     */
    @Override
    public void onBackPressed() {
        if (customViewShown) {
            if (chromeClient != null) {
                chromeClient.onHideCustomView();
            }
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();//返回上一页面
            // removeAllViews runs after every history step here, in onClick, in onKeyDown and in
            // the handler.
            webView.removeAllViews();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The toolbar back button mirrors the back key but calls finish directly once there is no
        // history.
        if (id == R.id.back) {
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
                webView.removeAllViews();
            } else {
                finish();
            }

        }
    }

    /**
     * The back key is seen here before onBackPressed. With history it goes back and returns true,
     * consuming the press; without history super passes it on toward onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//捕获返回键
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
                webView.removeAllViews();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Called from the image click handlers injected for page type 10. It shows a full-screen
     * viewer for one image with a launcher-icon placeholder, and a long press on the image opens
     * the save menu.
     */
    @JavascriptInterface
    public void openImage(final String imageUrl) {
        // The bridge calls in on its own thread; the popup is built and shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .asImageViewer(null, imageUrl,
                                true,
                                Color.parseColor("#f1f1f1"),
                                Color.WHITE,
                                0,
                                false,
                                -1,
                                new SmartGlideImageLoader(R.mipmap.ic_launcher),
                                new OnImageViewerLongPressListener() {
                                    @Override
                                    public void onLongPressed(BasePopupView popupView, int position) {
                                        // A bottom list with a single entry, so onSelect ignores
                                        // the position and always saves the image.
                                        new XPopup.Builder(context)
                                                .isViewMode(false)
                                                .hasShadowBg(true)
                                                .customHostLifecycle(getLifecycle())
                                                .dismissOnTouchOutside(false)
                                                .isDestroyOnDismiss(false)
                                                .borderRadius(XPopupUtils.dp2px(context, 15))
                                                .asBottomList(null,
                                                        new String[]{getString(R.string.app_save_to_gallery)},
                                                        null,
                                                        -1,
                                                        new OnSelectListener() {
                                                            @Override
                                                            public void onSelect(int position, String text) {

                                                                // Reloads the same URL as a Bitmap through Glide
                                                                // rather than reusing the viewer's image. The toast
                                                                // appears only when saveBitmapToGallery returns a
                                                                // non-null Uri.
                                                                Glide.with(WebActivity.this)
                                                                        .asBitmap()
                                                                        .load(imageUrl)
                                                                        .into(new SimpleTarget() {

                                                                            private void saveImage(Bitmap resource, Transition transition) {
                                                                                Uri uri = AppUtils.saveBitmapToGallery(
                                                                                        WebActivity.this.context,
                                                                                        resource, "Image");
                                                                                if (null != uri) {
                                                                                    AppUtils.showToast(getString(R.string.save_success));
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onResourceReady(Object resource, Transition transition) {
                                                                                saveImage((Bitmap) resource, transition);
                                                                            }
                                                                        });
                                                            }
                                                        }, R.layout.bottom_xpopup_list,
                                                        R.layout.bottom_xpopup_item)
                                                .show();

                                    }
                                })
                        .show();
            }
        });
    }

    /**
     * No presenter; this page has no MVP logic.
     */
    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * Picks the URL and title by pageType: 0, 1, 3, 7 and 8 use fixed string resources. Types 4,
     * 9, 10 and 11, and any unlisted type, keep the intent's URL. Unlisted types get the
     * latest-news title. Clients, settings and the bridge are all set up before loadUrl, so the
     * first page load already uses them.
     */
    @Override
    protected void initSavedState(Bundle bundle) {
        if (pageType == 1) {
            url = getString(R.string.string_html_privacy_uri);
            setToolbarTitle(getString(R.string.privacy_policy));
        } else if (pageType == 0) {
            url = getString(R.string.string_html_agreement_uri);
            setToolbarTitle(getString(R.string.service_agreement));
        } else if (pageType == 2) {
            url = getString(R.string.string_html_help_center_uri);
            // When server config has a non-empty user-manual base, it replaces the resource URL
            // with that base followed by the language code; for example, a base ending in "lang="
            // with code "en" yields a URL ending in "lang=en".
            AppConfigData data = UserOperationManager.get().getAppConfigData();
            String help = null;
            if (data != null) {
                help = data.getUserManual();
            }
            if (!TextUtils.isEmpty(help)) {
                url = help + LocaleUtils.getLanguageCode();
            }
            setToolbarTitle(getString(R.string.string_user_guide));
        } else if (pageType == 3) {
            url = getString(R.string.string_html_feedback_uri);
            setToolbarTitle(getString(R.string.string_amz_feedback));
        } else if (pageType == 4) {
            // Contact-us sets only a title, so it loads whatever "url" the intent carried.
            setToolbarTitle(getString(R.string.string_contact_us));
        } else if (pageType == 6) {
            // The resource URL is formatted with the language code first, then replaced by the
            // config's health-science base plus language code when that base is non-empty.
            url = getString(R.string.string_html_health_science_uri, LocaleUtils.getLanguageCode());

            AppConfigData data = UserOperationManager.get().getAppConfigData();
            String healthUrl = null;
            if (data != null) {
                healthUrl = data.getHealthScience();
            }
            if (!TextUtils.isEmpty(healthUrl)) {
                url = healthUrl + LocaleUtils.getLanguageCode();
            }
            setToolbarTitle(getString(R.string.app_help_science));
        } else if (pageType == 7) {
            url = getString(R.string.string_html_vip_uri);
            setToolbarTitle(getString(R.string.app_vip_privacy3));
        } else if (pageType == 8) {
            url = getString(R.string.app_child_privacy_url);
            setToolbarTitle(getString(R.string.app_child_privacy));
        } else if (pageType == 9) {
            // The video page hides the toolbar and paints the WebView black; initImmersionBar also
            // darkens the system bars for this type.
            toolbar.setVisibility(View.GONE);
            webView.setBackgroundColor(Color.BLACK);
        } else if (pageType == 10) {
            // These settings are applied only when the intent URL ends in ".pdf", ignoring case;
            // other type-10 URLs keep the defaults plus the common settings below.
            if (url != null && url.toLowerCase().endsWith(".pdf")) {
                WebSettings settings = webView.getSettings();
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setJavaScriptEnabled(true);
                settings.setAllowFileAccess(true);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setGeolocationEnabled(true);
                settings.setDomStorageEnabled(true);
            }
        } else if (pageType == 11) {
            //WhatsApp
            setToolbarTitle(getString(R.string.app_whatsapp));
        } else {
            setToolbarTitle(getString(R.string.string_latest_news));
        }
        // Each finished load re-runs its page-type script, because scripts injected on one page
        // are lost when the WebView navigates.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // For type 10, a PDF URL clears the title, while other pages show the document
                // title. The script then binds every img element on the page to $App.openImage
                // with that image's src.
                if (pageType == 10) {
                    if (url.toLowerCase().endsWith(".pdf")) {
                        setToolbarTitle("");
                    } else {
                        setToolbarTitle(title);
                    }
                    webView.evaluateJavascript(
                            "var images = document.getElementsByTagName('img');"
                                    + "for (var i = 0; i < images.length; i++) {"
                                    + "    images[i].addEventListener('click', function() {"
                                    + "        var imageUrl = this.src;"
                                    + "        $App.openImage(imageUrl);"
                                    + "    });"
                                    + "}",
                            null);
                } else if (pageType == 9) {
                    // For hosts containing any entry of a fixed list, this polls every 500 ms for
                    // a known poster or large play button. Once found it clicks play and, if
                    // present, clicks unmute twice. tt counts from 20 down to 0, so polling stops
                    // after 21 tries, about 10.5 seconds. Errors are swallowed by the try block.
                    webView.evaluateJavascript(
                            "try{(function(){" +
                                    "var hs=['bilibili','youtu'];" +
                                    "var fs=false;" +
                                    "for(var i=0;i<hs.length;i++){if(location.host.toLowerCase().indexOf(hs[i])>-1){fs=true;break}}" +
                                    "if(fs){" +
                                    "var tt=20;" +
                                    "var tv=null;" +
                                    "tv=setInterval(()=>{" +
                                    "var bp=document.querySelector('.gsl-poster');" +
                                    "var yp=document.querySelector('.ytp-large-play-button');" +
                                    "if(bp||yp){clearInterval(tv);" +
                                    "if(bp){if(bp.className.indexOf('gsl-hide')==-1){bp.click()}}else if(yp){var yo=document.querySelector('.ytp-cued-thumbnail-overlay');var ym=document.querySelector('.ytp-unmute');if(yo.style&&yo.style.display!='none'){yp.click()}if(ym.style&&ym.style.display!='none'){ym.click();ym.click()}}" +
                                    "}else{if(tt<=0){clearInterval(tv)}else{tt--}}" +
                                    "},500)" +
                                    "}" +
                                    "})()}catch(e){}",
                            null);
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.logInfo(TAG, "onPageStarted " + url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Adds nothing beyond the default behaviour.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logger.logInfo(TAG, "shouldOverrideUrlLoading " + request.getUrl().toString());
                String url = request.getUrl().toString();
                // Either custom changeServer URL is swallowed (returning true keeps the WebView
                // from loading it) and opens the server dialog. Every other URL gets default
                // handling.
                if (url != null && (url.equals("wearpro://changeServer") || url.equals("zordai://changeServer"))) {
                    serverSwitchHandler.sendEmptyMessage(0);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Lets scripts, such as the video-page autoplay click, start media without a user tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Exposes only the @JavascriptInterface methods, getDataFromHtml and openImage, as $App in
        // page script. It is registered before loadUrl so the first page already sees it.
        webView.addJavascriptInterface(this, "$App");

        // The client keeps its own customView and customViewCallback, and writes the activity's
        // customViewShown and fileCallback.
        chromeClient = new WebChromeClient() {
            private View customView;
            private CustomViewCallback customViewCallback;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // For example, 40 shows the bar at 40 with animation, and 100 hides it until the
                // next progress below 100 shows it again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress, true);
                }
            }


            // 为WebView配置WebChromeClient，处理视频全屏
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one full-screen view is allowed at a time. A second request is refused at
                // once by reporting it hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customViewShown = true;

                // 设置 customView
                customView = view;
                customView.setVisibility(View.VISIBLE);
                customViewCallback = callback;

                // 使 WebView 不再显示，然后添加 customView 到顶层布局
                webView.setVisibility(View.GONE);
                // The video view is laid over the whole window on the decor view, not the activity
                // layout, so it also covers the toolbar.
                FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                decorView.addView(customView, params);

                // 隐藏状态栏
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                // 隐藏系统 UI（沉浸式模式）
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE //沉浸式模式
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION// 隐藏导航栏
                                | View.SYSTEM_UI_FLAG_FULLSCREEN         // 隐藏状态栏
                );

                // 按页面类型设置屏幕方向
                if (pageType == 9) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }

            }

            // 处理全屏返回事件，恢复为正常模式
            @Override
            public void onHideCustomView() {
                // Does nothing unless a view is shown. The callback is told first, the WebView is
                // restored, and customView is nulled so onShowCustomView accepts the next request.
                if (customView != null) {
                    customViewShown = false;
                    customView.setVisibility(View.GONE);
                    customViewCallback.onCustomViewHidden();
                    webView.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
                    decorView.removeView(customView);
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    customView = null;
                    // Replaces the VISIBLE flags set just above with a stable, edge-to-edge layout
                    // and dark status-bar icons.
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE  // 布局保持不变
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN   // 布局延伸到状态栏下方
                                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);   // 状态栏图标深色
                    // Entering full screen overwrote the bar styling, so type 9 gets the same dark
                    // bars as in initImmersionBar.
                    if (pageType == 9) {
                        ImmersionBar.with(WebActivity.this)
                                .fitsSystemWindows(false)
                                .statusBarColor(R.color.color_black)
                                .statusBarDarkFont(true).c(true)
                                .navigationBarColor(R.color.color_dark_navigationbar)
                                .navigationBarDarkIcon(false)
                                .init();
                    }else{
                        // On API 26 and later, and only while AppConfig2.connected is false, this
                        // sets dark status and navigation icons on a white navigation bar.
                        // Clearing and then setting the light-navigation bit leaves it set.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                && !AppConfig2.connected) {
                            int flags = getWindow().getDecorView().getSystemUiVisibility();
                            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // 状态栏图标深色
                            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; // 导航栏图标深色

                            getWindow().getDecorView().setSystemUiVisibility(flags);
                            getWindow().setNavigationBarColor(Color.WHITE);
                        }
                    }
                }
            }

            // Any upload still waiting is answered with null before the new one replaces it. If no
            // activity can handle the chooser intent, the callback is dropped and false is
            // returned, so the WebView treats the request as not handled.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
                if (null != fileCallback) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
                fileCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    fileCallback = null;
                    Logger.logTagged(getClass().getName(), "Cannot Open File Chooser");
                    return false;
                }
                return true;
            }
        };
        webView.setWebChromeClient(chromeClient);


        //https格式中出现http解决方法
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.loadUrl(url);

    }


    /**
     * The base styling runs first; type 9 then overrides it with black status and dark navigation
     * bars to match the black page background.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (pageType == 9) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.color_black)
                    .statusBarDarkFont(true).c(true)
                    .navigationBarColor(R.color.color_dark_navigationbar)
                    .navigationBarDarkIcon(false)
                    .init();
        }

    }
}
