/*
 * Binds an email address to the account: the user requests a verification code, enters it, and
 * submits both. Both buttons route through onClickView, which checks input and network before
 * calling the presenter. The presenter answers through the view callbacks, each of which hides the
 * loading indicator. Once a code is sent, a one-second countdown on the main-thread handler locks
 * the send button for about sixty seconds. A contact link opens AmazonBindMailRandomActivity with
 * request code 1010, and any result for that code closes this screen too.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.presentation.contract.AmazonBindMailPresenter;
import com.lanremex.WearPro.presentation.contract.AmazonBindMailView;
import com.lanremex.WearPro.presentation.presenter.AmazonBindMailPresenterImpl;
import com.lanremex.WearPro.utils.MathUtils;
import com.lanremex.WearPro.utils.NetworkUtil;

public class AmazonBindMailActivity extends BaseActivity<AmazonBindMailPresenter> implements AmazonBindMailView, TextWatcher {
    private EditText emailEdit;
    private EditText verificationCodeEdit;
    private Button nextButton;
    private TextView sendCodeView;
    private TextView privacyPolicyView;
    /**
     * Counts down from 60 once a code is sent, and is set back to 60 when the countdown ends.
     */
    private int countdownSeconds = 60;
    /**
     * Tied to the main looper so the countdown runnable can update views; onDestroy clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void launch(Activity context, int code) {
        // Started for a result; onBindEmailSuccess returns RESULT_OK.
        context.startActivityForResult(new Intent(context, AmazonBindMailActivity.class), code);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_amz_mail_bind;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String content = getString(R.string.string_amz_privacy_policy_content);
        String contactUs = getString(R.string.string_amz_contact_us);
        SpannableString spannableString = new SpannableString(content);
        // The link covers only the contact phrase inside the content string. For content "Read
        // policy or contact us" and phrase "contact us", indexOf is 15 and end is 25.
        int end = content.indexOf(contactUs) + contactUs.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // Request code 1010 makes onActivityResult finish this screen when the random
                // screen returns.
                AmazonBindMailRandomActivity.launch((Activity) context, 1010);
            }
        }, content.indexOf(contactUs), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_2C7AFF)), content.indexOf(contactUs), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicyView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        privacyPolicyView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initViews() {
        emailEdit = findViewById(R.id.register_edt);
        verificationCodeEdit = findViewById(R.id.register_verification_code_edt);
        nextButton = findViewById(R.id.amz_next);
        sendCodeView = findViewById(R.id.register_verification_code_captcha);
        // Both clickable views and both text fields share this activity as listener; onClickView
        // and onTextChanged tell them apart.
        sendCodeView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        emailEdit.addTextChangedListener(this);
        verificationCodeEdit.addTextChangedListener(this);
        // initData uses privacyPolicyView, so the link setup needs this method to have run first.
        privacyPolicyView = findViewById(R.id.privacy_policy_content);
    }

    @Override
    public void onBindEmailSuccess() {
        hideLoading();
        showToast(getString(R.string.save_success));
        // Opens user info, then finishes with RESULT_OK for the caller.
        UserInfoActivity.startUserInfo(context);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onVerificationCodeError() {
        hideLoading();
        showToast(getString(R.string.string_verification_code_error));
    }

    @Override
    public void onVerificationCodeSent() {
        hideLoading();
        showToast(getString(R.string.string_verification_code_is_send_to_email));
        // Disabled at once, before the first tick, so a second request can't be made while the
        // countdown runs.
        sendCodeView.setEnabled(false);
        // post runs the first tick at once: the counter goes from 60 to 59 and shows 59, then
        // drops by one every 1000 ms. The tick after 0 sets the counter back to 60, enables the
        // button again and clears all pending callbacks.
        handler.post(new Runnable() {
            @Override
            public void run() {
                --countdownSeconds;
                if (countdownSeconds >= 0) {
                    sendCodeView.setEnabled(false);
                    sendCodeView.setText(getString(R.string.string_verification_code_count_down, countdownSeconds));
                    handler.postDelayed(this, 1000);
                } else {
                    countdownSeconds = 60;
                    sendCodeView.setEnabled(true);
                    sendCodeView.setText(getString(R.string.string_obtain));
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });

        findViewById(R.id.tv_trash).setVisibility(View.VISIBLE);
    }

    @Override
    protected AmazonBindMailPresenter createPresenter() {
        return new AmazonBindMailPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick touches the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored: any return from the contact screen closes this one.
        if (requestCode == 1010) {
            finish();
        }
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // Read before the switch because both branches check the same email.
        String email = emailEdit.getText().toString();
        String verificationCode = verificationCodeEdit.getText().toString();
        switch (v.getId()) {
            case R.id.amz_next:
                // Checks run in this order and stop at the first failure with a toast: empty
                // email, empty code, email format, network.
                if (TextUtils.isEmpty(email)) {
                    showToast(getString(R.string.string_email_is_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(verificationCode)) {
                    showToast(getString(R.string.string_verification_code_is_not_empty));
                    return;
                }
                // 检测邮箱格式是否正确
                if (!MathUtils.isEmail(email)) {
                    showToast(getString(R.string.string_incorrect_email_format));
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    showToast(getString(R.string.string_connect_net));
                    return;
                }
                if (presenter != null) {
                    // Each presenter callback calls hideLoading to close this indicator.
                    showLoading();
                    presenter.bindEmail(email, verificationCode);
                }
                break;
            case R.id.register_verification_code_captcha:
                if (TextUtils.isEmpty(email)) {
                    showToast(getString(R.string.string_email_is_not_empty));
                    return;
                }
                if (!MathUtils.isEmail(email)) {
                    showToast(getString(R.string.string_incorrect_email_format));
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    showToast(getString(R.string.string_connect_net));
                    return;
                }
                // Only the send-code path blocks rapid taps, and only after the other checks pass.
                if (MathUtils.isFastClick()) {
                    showToast(getString(R.string.please_wait));
                    return;
                }
                if (presenter != null) {
                    showLoading();
                    presenter.sendVerificationCode(email);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for edits in either field; the next button is enabled only while both are
        // non-empty.
        boolean btnEnable = !TextUtils.isEmpty(emailEdit.getText().toString())
                && !TextUtils.isEmpty(verificationCodeEdit.getText().toString());
        if (btnEnable) {
            // The current state is checked first, so the button and its color resource change only
            // when the state flips.
            if (!nextButton.isEnabled()) {
                nextButton.setEnabled(true);
                nextButton.setTextColor(ContextCompat.getColor(context, R.color.color_write));
            }
        } else {
            if (nextButton.isEnabled()) {
                nextButton.setEnabled(false);
                nextButton.setTextColor(ContextCompat.getColor(context, R.color.color_A6A5AE));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {


    }

    @Override
    public void onGetVerificationCodeFailed() {
        hideLoading();
        showToast(context.getString(R.string.string_get_verification_code_fail));
    }
}
