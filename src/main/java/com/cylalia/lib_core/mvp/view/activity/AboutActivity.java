/*
 * Shows the installed app version and a menu of link rows, and asks the server whether a newer
 * version exists. initSavedState reads the version code and name into versionInfo, displays them
 * and starts a check through the presenter. It reveals the contact and news rows only when the
 * stored app config holds URLs that pass isValidUrl. The presenter answers through
 * onResponseVersionSuccess or onResponseVersionFail, which compare against versionInfo. Each row's
 * click opens its web page, the feedback list or another update check.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerAppVersionBean;
import com.cylalia.lib_core.mvp.presenter.VersionPresenter;
import com.cylalia.lib_core.tool.Logger;

import app.contract.UpdateView;
import app.contract.VersionView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AboutActivity extends BaseActivity<UpdateView> implements VersionView {

	private static final String TAG = "AboutActivity";
	private TextView versionText;
	private TextView versionDescText;
	private ImageView newVersionIcon;
	private ConstraintLayout contactUsLayout;
	private ConstraintLayout newsLayout;
	private String contactUrl;
	private String newsUrl;
	/**
	 * Installed versionCode (an Integer) paired with versionName (a String); the callbacks cast
	 * first and second back to those types.
	 */
	private Pair versionInfo;
	
	private boolean isValidUrl(String url) {
		if(url == null) {
			return false;
		}
		Pattern p = Pattern.compile("(ht)tp(s?)://[0-9a-zA-Z]([-.\\w]*[0-9a-zA-Z])*(:([0-9])*)*(/?)([a-zA-Z0-9\\-.?,'/\\\\&%+$#_=]*)?"); //设置正则表达式
		Matcher m = p.matcher((url.trim()));
		if (m.matches()) {
			return true;
		}
		return false;
	}
	
	@Override
	protected void initData2() {
		this.versionText = findViewById(R.id.tv_app_version);
		this.versionDescText = findViewById(R.id.about_app_version_desc);
		this.contactUsLayout = findViewById(R.id.about_contact_us_layout);
		this.newsLayout = findViewById(R.id.about_news_layout);
		this.newVersionIcon = findViewById(R.id.about_app_version_new);
		View updateButton = findViewById(R.id.about_app_version_layout);
		View policyButton = findViewById(R.id.about_privacy_layout);
        View guideButton = findViewById(R.id.about_user_guide_layout);
        View feedback = findViewById(R.id.about_feedback_layout);
        View agreement = findViewById(R.id.about_agreement_layout);
        View contactUs = findViewById(R.id.about_contact_us_layout);
        View news = findViewById(R.id.about_news_layout);
        policyButton.setOnClickListener(this);
        guideButton.setOnClickListener(this);
        feedback.setOnClickListener(this);
        agreement.setOnClickListener(this);
        contactUs.setOnClickListener(this);
        news.setOnClickListener(this);
		updateButton.setOnClickListener(this);
	}

	@Override
	public boolean isToolbarVisible() {
		return true;
	}

	@Override
	protected UpdateView createPresenter() {
		return new VersionPresenter(this);
	}

	/**
	 * Looks up this package's own PackageInfo; any exception is printed and null is returned.
	 */
	public Pair getVersionInfo() 
	{
		try
		{
			PackageManager pm = getPackageManager();
			PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
			int code = info.versionCode;
			String name = info.versionName;
			return new Pair(code, name);
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int viewId = v.getId();
		// The number passed to WebActivity selects the page: 1 for the privacy row, 2 for the
		// guide, 0 for the agreement, and 4 or 5 together with an explicit URL.
		if (viewId == R.id.about_app_version_layout)
		{
			if (presenter != null)
			{
				presenter.checkUpdate();
			}
		}
		else if (viewId == R.id.about_privacy_layout)
		{
			WebActivity.launch(context, 1);
		}
		else if (viewId == R.id.about_user_guide_layout)
		{
            WebActivity.launch(context, 2);
		}
		else if (viewId == R.id.about_feedback_layout) {
			FeedbackListActivity.startActivity(context);
		}
		else if (viewId == R.id.about_agreement_layout)
		{
			WebActivity.launch(context, 0);
		}
		else if (viewId == R.id.about_contact_us_layout) {
			// The URL is checked again at click time; an invalid one makes the click do nothing.
			if(isValidUrl(contactUrl)) {
				WebActivity.launchWithUrl(context, 4, contactUrl);
			}
		}
		else if (viewId == R.id.about_news_layout) {
			if(isValidUrl(newsUrl)) {
				WebActivity.launchWithUrl(context, 5, newsUrl);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResponseVersionFail() {
		Logger.logTagged(TAG, "checkUpdate fail");
		// Falls back to the installed version name.
		versionDescText.setText((String)this.versionInfo.second);
		this.showToast(getString(R.string.string_app_version_not_available));
	}

	@Override
	public void onResponseVersionSuccess(ServerAppVersionBean bean) {
		// A server number above the installed code shows the new-version icon, the server version
		// text and a dialog with the update notes. Otherwise the icon is hidden and the installed
		// name is shown with a toast. For example, installed 12 and server 13 gives the dialog,
		// while server 12 gives the toast. Nothing happens when versionInfo is null.
		int newValue = bean.getNumber();
		if(this.versionInfo != null) {
			int oldValue = (int) this.versionInfo.first;
			String version = (String) this.versionInfo.second;
			if(newValue > oldValue) {
				this.newVersionIcon.setVisibility(View.VISIBLE);
			} else {
				this.newVersionIcon.setVisibility(View.GONE);
			}
			if(bean.getNumber() <= oldValue) {
				this.versionDescText.setText(version);
				this.showToast(getString(R.string.string_app_version_not_available));
			} else {
				this.versionDescText.setText(bean.getVersion());
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.string_tip))
						.setMessage(bean.getContent())
						.setPositiveButton(getString(R.string.sure), null)
						.create()
						.show();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected void initSavedState(Bundle savedInstanceState) {
		setToolbarTitle(getString(R.string.about));
		// Uses versionText and the layouts found in initData2, so it must run after it.
		this.versionInfo = this.getVersionInfo();
		versionText.setText("Version " + this.versionInfo.second);
		versionDescText.setText((String)this.versionInfo.second);
		presenter.checkUpdate();
		// A row is made visible only when its URL is valid; with a config but an invalid URL, that
		// row's visibility is left as the layout set it.
		AppConfigData appConfigData = UserOperationManager.get().getAppConfigData();
		if(appConfigData != null) {
			Logger.logMessage("data = " + appConfigData);
			this.contactUrl = appConfigData.getContactUrl();
			if(isValidUrl(contactUrl)) {
				contactUsLayout.setVisibility(View.VISIBLE);
			}
			this.newsUrl = appConfigData.getLatestNewsUrl();
			if(isValidUrl(newsUrl)) {
				newsLayout.setVisibility(View.VISIBLE);
			}
		} else {
			contactUsLayout.setVisibility(View.GONE);
			newsLayout.setVisibility(View.GONE);
		}
	}
}
