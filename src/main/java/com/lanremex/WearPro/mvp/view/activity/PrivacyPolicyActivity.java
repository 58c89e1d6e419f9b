/*
 * Privacy-policy screen: shows the policy text with two red clickable phrases that open web pages,
 * plus cancel and agree buttons. Cancel exits the whole app through ActivityStack. Agree
 * initializes the UMeng SDK, stores the init_privacy_policy flag, routes to login or main
 * depending on the saved user info, and finishes this screen. It has no presenter and hides both
 * the title bar and the system bars.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.ActivityStack;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.util.SpUtils;
import com.lanremex.WearPro.http.bean.ServerUserInfo;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.commonsdk.UMConfigure;

public class PrivacyPolicyActivity extends BaseActivity {
    private TextView contentView;

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initView() {
        contentView = findViewById(R.id.privacy_policy_content);
        findViewById(R.id.privacy_policy_cancel).setOnClickListener(this);
        findViewById(R.id.privacy_policy_sure).setOnClickListener(this);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Hiding runs after the base status-bar setup so the policy fills the whole screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String contentText = getString(R.string.privacy_policy_content);
        String serviceAgreementText = getString(R.string.privacy_policy_service_agreement);
        String privacyPolicyText = getString(R.string.privacy_policy_click_desc);
        SpannableString spannableString = new SpannableString(contentText);
        // Each link range runs from the first occurrence of its phrase in the content to that
        // index plus the phrase length. Both phrases must occur in the content, or the start is -1
        // and setSpan gets an invalid range.
        int serviceEndIndex = contentText.indexOf(serviceAgreementText) + serviceAgreementText.length();
        int privacyEndIndex = contentText.indexOf(privacyPolicyText) + privacyPolicyText.length();

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Index 0 is passed for the service-agreement phrase and index 1 for the
                // privacy-policy phrase below.
                WebActivity.startWebPage(context, 0);
            }
        }, contentText.indexOf(serviceAgreementText), serviceEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ED3131)),
                contentText.indexOf(serviceAgreementText), serviceEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.startWebPage(context, 1);
            }
        }, contentText.indexOf(privacyPolicyText), privacyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ED3131)),
                contentText.indexOf(privacyPolicyText), privacyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        int id = view.getId();
        if (id == R.id.privacy_policy_cancel) {
            //退出应用
           ActivityStack.getInstance().exitApp();
        } else if (id == R.id.privacy_policy_sure) {
            //初始化umeng sdk
            UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APPKEY", "",
                    UMConfigure.DEVICE_TYPE_PHONE, "");
            // Acceptance is recorded before the next screen is chosen, whatever the login state.
            SpUtils.put(context, "init_privacy_policy", true);
            String userInfo = (String) SpUtils.get(context, "user_info", "");
            // No stored user_info, JSON that parses to null, or a user missing email or password
            // all go to LoginActivity; only a stored user with both fields opens MainActivity.
            if (TextUtils.isEmpty(userInfo)) {
                LoginActivity.start(context);
            } else {
                Gson gson = new Gson();
                ServerUserInfo userInfoEntity = gson.fromJson(userInfo, ServerUserInfo.class);
                if (userInfoEntity == null || TextUtils.isEmpty(userInfoEntity.getEmail())
                        || TextUtils.isEmpty(userInfoEntity.getPassword())) {
                    LoginActivity.start(context);
                } else {
                    MainActivity.start(context);
                }
            }
            // Finishing in every agree path removes the policy screen from the back stack.
            finish();
        }
    }
}
