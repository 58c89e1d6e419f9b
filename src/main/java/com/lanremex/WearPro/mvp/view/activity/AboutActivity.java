/*
 * Shows the app's about screen. It has a fixed version label, rows that open fixed web pages, and
 * contact and news rows whose links come from the presenter's app config. initData sets the local
 * version text, then asks the presenter to load the config and to check for updates. The answers
 * come back through showAppConfig, hideNewsEntries, showServerVersion or onCheckUpdateFailed.
 * showAppConfig fills contactUrl and newsUrl, and onClick later reads them, so a tap on those rows
 * does nothing until a valid URL has arrived.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.bean.dao.AppConfigData;
import com.lanremex.WearPro.feature.contract.AboutPresenter;
import com.lanremex.WearPro.feature.contract.AboutView;
import com.lanremex.WearPro.feature.presenter.AboutPresenterImpl;
import com.lanremex.WearPro.http.bean.ServerAppVersionBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutView {

    private static final String TAG = AboutActivity.class.getName();

    private TextView versionText, versionDescText;
    private ConstraintLayout contactUsLayout, newsLayout;
    private ImageView newVersionIcon;
    /**
     * Both stay null until showAppConfig stores them, and onClick opens a page only when
     * isValidUrl accepts the stored value.
     */
    private String newsUrl, contactUrl;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * 判断URL有效性
     */
    private boolean isValidUrl(String url) {
        // Checked before trim() so a config that has not loaded yet is rejected instead of
        // throwing.
        if (url == null) {
            return false;
        }
        String pattern = "(ht)tp(s?)://[0-9a-zA-Z]([-.\\w]*[0-9a-zA-Z])*(:(0-9)*)*(/?)([a-zA-Z0-9\\-.?,'/\\\\&%+$#_=]*)?";
        // The pattern is compiled again on every call.
        Pattern pat = Pattern.compile(pattern.trim());  //正则表达式
        Matcher mat = pat.matcher(url.trim());  //操作的字符
        return mat.matches();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        versionText = findViewById(R.id.tv_app_version);
        versionDescText = findViewById(R.id.about_app_version_desc);
        contactUsLayout = findViewById(R.id.about_contact_us_layout);
        newsLayout = findViewById(R.id.about_news_layout);
        newVersionIcon = findViewById(R.id.about_app_version_new);

        ConstraintLayout versionLayout = findViewById(R.id.about_app_version_layout);
        // Every row uses this activity as its click listener, and onClick tells them apart by view
        // id.
        findViewById(R.id.about_privacy_layout).setOnClickListener(this);
        findViewById(R.id.about_user_guide_layout).setOnClickListener(this);
        findViewById(R.id.about_feedback_layout).setOnClickListener(this);
        findViewById(R.id.about_agreement_layout).setOnClickListener(this);
        findViewById(R.id.about_contact_us_layout).setOnClickListener(this);
        findViewById(R.id.about_news_layout).setOnClickListener(this);
        versionLayout.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.about));
        versionText.setText("Version 2.2.0");
        versionDescText.setText("2.2.0");
        // Both requests only start work here. Their results arrive later through the AboutView
        // callbacks, so the views must already be bound by initViews.
        presenter.loadAppConfig();
        presenter.checkUpdate();
    }

    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenterImpl(this);
    }

    @Override
    public boolean showBackButton() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The four fixed rows pass page numbers 0 to 3 to WebActivity. The contact and news rows
        // pass 4 and 5 together with their URL, and only after that URL is validated again at tap
        // time.
        switch (view.getId()) {
            case R.id.about_privacy_layout:
                WebActivity.startWebPage(context, 1);
                break;
            case R.id.about_user_guide_layout:
                WebActivity.startWebPage(context, 2);
                break;
            case R.id.about_feedback_layout:
                WebActivity.startWebPage(context, 3);
                break;
            case R.id.about_agreement_layout:
                WebActivity.startWebPage(context, 0);
                break;
            case R.id.about_contact_us_layout:
                if (isValidUrl(contactUrl)) {
                    WebActivity.startWebPageWithUrl(context, 4, contactUrl);
                }
                break;
            case R.id.about_news_layout:
                if (isValidUrl(newsUrl)) {
                    WebActivity.startWebPageWithUrl(context, 5, newsUrl);
                }
                break;
            case R.id.about_app_version_layout:
                // A tap on the version row repeats the same update check that initData started.
                if (presenter != null) {
                    presenter.checkUpdate();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void hideNewsEntries() {
        // Hides the same two rows that showAppConfig hides when it receives a null config.
        contactUsLayout.setVisibility(View.GONE);
        newsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCheckUpdateFailed() {
        com.lanremex.WearPro.util.Logger.logWithTag(TAG, "checkUpdate fail");
        versionDescText.setText("2.2.0");
        showToast(getString(R.string.string_app_version_not_available));
    }

    @Override
    public void showServerVersion(ServerAppVersionBean serverAppVersionBean) {
        int serverVersionCode = serverAppVersionBean.getNumber();
        // The icon and the dialog appear only when the server number is greater than 120. For
        // example, 121 shows the icon, the server's version text and a dialog with its content.
        // 120 or less hides the icon, puts back "2.2.0" and shows the same toast as the failure
        // path.
        newVersionIcon.setVisibility(serverVersionCode > 120 ? View.VISIBLE : View.GONE);
        if (serverAppVersionBean.getNumber() <= 120) {
            versionDescText.setText("2.2.0");
            showToast(getString(R.string.string_app_version_not_available));
        } else {
            versionDescText.setText(serverAppVersionBean.getVersion());
            // The positive button has no listener, so it only closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.string_tip))
                    .setMessage(serverAppVersionBean.getContent())
                    .setPositiveButton(getString(R.string.sure), null)
                    .create()
                    .show();
        }
    }

    /**
     * 显示App配置
     */
    @Override
    public void showAppConfig(AppConfigData data) {
        // A null config hides both rows. Otherwise each row is only ever made visible, and only
        // when its own URL passes isValidUrl, so a row whose URL fails keeps whatever visibility
        // it already had.
        if (data == null) {
            contactUsLayout.setVisibility(View.GONE);
            newsLayout.setVisibility(View.GONE);
        } else {
            com.lanremex.WearPro.util.Logger.log("data = " + data);
            contactUrl = data.getContactUrl();
            if (isValidUrl(contactUrl)) {
                contactUsLayout.setVisibility(View.VISIBLE);
            }
            newsUrl = data.getLatestNewsUrl();
            if (isValidUrl(newsUrl)) {
                newsLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
