/*
 * Shows the privacy consent text with three tappable, coloured phrases, each of which opens
 * WebActivity with its own page number (0, 1 or 8). Agreeing initialises the SDKs, stores the
 * consent flag, chooses the login or main screen from the stored user info, and closes this
 * screen. Declining finishes the top activity. The system bars and toolbar are hidden.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.MapsInitializer;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.SPUtils;

import app.mvp.ActivityStack;
import app.mvp.Lifecycle2;

public class PrivacyPolicyActivity extends BaseActivity {

    private TextView contentText;

    /**
     * Navigation goes through AppRouter rather than a direct Intent.
     */
    public static void launch(Context context) {
        AppRouter.getInstance().startPrivacyPolicyActivity(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void initData2() {
        contentText = findViewById(R.id.privacy_policy_content);
        //隐私协议，取消
        findViewById(R.id.privacy_policy_cancel).setOnClickListener(this);
        //隐私协议，确定
        findViewById(R.id.privacy_policy_sure).setOnClickListener(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        String serviceAgreementStr = getString(R.string.privacy_policy_service_agreement);
        String clickDescStr = getString(R.string.privacy_policy_click_desc);
        String childPrivacy = getString(R.string.app_child_privacy);
        // The app name and the three link phrases are formatted into one string. The position of
        // each phrase is then found with indexOf in the formatted result, so the spans land on the
        // phrases whatever their place in the translation.
        String fullStr = getString(R.string.privacy_policy_content2, getString(R.string.app_name), clickDescStr, serviceAgreementStr,childPrivacy);
        SpannableString s = new SpannableString(fullStr);
        // Each end is the first occurrence plus the phrase length. If a phrase is absent, indexOf
        // gives -1 and setSpan throws. The catch below keeps the text visible, with only the spans
        // set before the failure.
        int serviceAgreementEndPos = fullStr.indexOf(serviceAgreementStr) + serviceAgreementStr.length();
        int clickDescEndPos = fullStr.indexOf(clickDescStr) + clickDescStr.length();
        int childPolicyEndPos = fullStr.indexOf(childPrivacy) + childPrivacy.length();
        try {
            // Each phrase gets two spans over the same range: a ClickableSpan to handle the tap
            // and a ForegroundColorSpan to mark it as a link.
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebActivity.launch(context, 0);
                }
            }, fullStr.indexOf(serviceAgreementStr), serviceAgreementEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_05B4FA)), fullStr.indexOf(serviceAgreementStr), serviceAgreementEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebActivity.launch(context, 1);
                }
            }, fullStr.indexOf(clickDescStr), clickDescEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_05B4FA)), fullStr.indexOf(clickDescStr), clickDescEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebActivity.launch(context, 8);
                }
            }, fullStr.indexOf(childPrivacy), childPolicyEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_05B4FA)), fullStr.indexOf(childPrivacy), childPolicyEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        contentText.setText(s);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hides both the status bar and the navigation bar on this screen.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    /**
     * Consent is stored, the map SDK is told of it and initUmeng runs only on this path. Declining
     * does none of these.
     */
    protected void agreeAndEnter() {
        MyApp.getInstance().initUmeng();
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);
        SPUtils.putUserValue(context, "init_privacy_policy", true);
        // The stored user JSON decides the next screen; an empty value goes straight to login.
        String userInfoServer = (String) SPUtils.getUserPreference(context, SPUtils.userInfoKey, "");
        if (TextUtils.isEmpty(userInfoServer)) {
            LoginActivity.start(context);
        } else {
            ServerUserInfo userInfo = new Gson().fromJson(userInfoServer, ServerUserInfo.class);
            // The main screen opens only when both email and password are non-empty; otherwise the
            // user is sent to login.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getEmail()) && !TextUtils.isEmpty(userInfo.getPassword())) {
                MainBaseActivity.start(this.context);
            } else {
                LoginActivity.start(this.context);
            }
        }
        // Closes this screen after the next one starts, so Back does not return to the consent
        // text.
        finish();
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        int id = v.getId();
        if (id == R.id.privacy_policy_sure) {//同意
            agreeAndEnter();
        } else if (id == R.id.privacy_policy_cancel) {//退出
            ActivityStack.getInstance().finishTopActivity();
        }
    }
}
