/*
 * Screen that links an email address to the account in two steps. First the user requests a code
 * for the typed email. Then the user submits the email and code to VerifyCodePresenter, which
 * reports back through the VerifyCodeView2 callbacks. Both text fields feed one watcher that
 * enables the next button only while neither field is empty. A successful code request starts a
 * per-second countdown on a main-thread handler that locks the resend control until it runs out. A
 * contact link in the policy text opens a second screen, and its return closes this one.
 */
package com.cylalia.lib_core.mvp.view.activity;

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

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.mvp.presenter.VerifyCodePresenter;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.LanguageUtils;

import app.contract.VerifyCodeView;
import app.contract.VerifyCodeView2;

public class AmazonBindMailActivity extends BaseActivity<VerifyCodeView> implements VerifyCodeView2,
        TextWatcher {

    private EditText emailEdit;
    private EditText codeEdit;
    private Button nextButton;
    private TextView captchaText;

    /**
     * Passes the request code to the router; verifyCodeSuccess later sets RESULT_OK for whichever
     * caller waits on that code.
     */
    public static void start(Activity activity, int req) {
        AppRouter.getInstance().startAmazonBindMailActivity(activity, req);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amz_mail_bind;
    }

    @Override
    protected VerifyCodeView createPresenter() {
        return new VerifyCodePresenter(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Builds the policy text with the contact phrase embedded in it, then makes exactly that
        // phrase clickable and colored.
        String contactUs = getString(R.string.string_amz_contact_us);
        String content = getString(R.string.string_amz_privacy_policy_content, contactUs);
        SpannableString ss = new SpannableString(content);
        // End of the phrase: if it starts at index 10 and is 7 characters long, both spans cover
        // [10, 17). If the phrase is not found, indexOf gives -1, setSpan throws, the catch
        // swallows it and the text is shown without a link.
        int su = content.indexOf(contactUs) + contactUs.length();
        try {
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Request code 1010 ties back to onActivityResult, which closes this screen
                    // once the contact screen returns.
                    AmazonBindMailRandomActivity.start((Activity) context, 1010);
                }
            }, content.indexOf(contactUs), su, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_2C7AFF)),
                    content.indexOf(contactUs), su, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // privacyPolicyText is only assigned in initData2, so this relies on that method having
        // run first; otherwise this call hits a null field.
        privacyPolicyText.setText(ss);
        privacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private TextView privacyPolicyText;
    /**
     * Seconds left on the resend lock; reset to 60 when a countdown ends so the next successful
     * request counts from the top again.
     */
    private int countDown = 60;
    /**
     * Main-looper handler that drives the countdown ticks; cleared in onDestroy.
     */
    private final Handler handler8 = new Handler(Looper.getMainLooper());

    @Override
    protected void initData2() {
        emailEdit = findViewById(R.id.register_edt);
        codeEdit = findViewById(R.id.register_verification_code_edt);
        nextButton = findViewById(R.id.amz_next);
        captchaText = findViewById(R.id.register_verification_code_captcha);
        // The activity itself is registered as the listener for both controls and both fields.
        captchaText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        emailEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
        privacyPolicyText = findViewById(R.id.privacy_policy_content);
    }


    @Override
    protected void onActivityResult(int requestCode, int res, @Nullable Intent data) {
        super.onActivityResult(requestCode, res, data);
        // Any return from the contact screen (request 1010), whatever its result code, closes this
        // screen too.
        if (requestCode == 1010)
            finish();
    }

    @Override
    public void onClickView(@NonNull View view) {
        super.onClickView(view);
        // Both fields are read up front, but the code field is only checked for the next button.
        String email = emailEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // Checks run in a fixed order: empty fields, then email format, then connectivity; the
        // first failure shows one toast and stops.
        if (view.getId() == R.id.amz_next) {
            if (TextUtils.isEmpty(email)) {
                showToast(getString(R.string.string_email_is_not_empty));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                showToast(getString(R.string.string_verification_code_is_not_empty));
                return;
            }
            if (!LanguageUtils.isEmailValid(email)) {
                showToast(getString(R.string.string_incorrect_email_format));
                return;
            }
            if (!NetworkUtils.isNetworkConnected(context)) {
                showToast(getString(R.string.string_connect_net));
                return;
            }
            // Loading stays visible until one of the verifyCode callbacks hides it.
            if (presenter != null) {
                showLoading();
                presenter.verifyCode(email, code);
            }
        } else if (view.getId() == R.id.register_verification_code_captcha) {
            if (TextUtils.isEmpty(email)) {
                showToast(getString(R.string.string_email_is_not_empty));
                return;
            }
            if (!LanguageUtils.isEmailValid(email)) {
                showToast(getString(R.string.string_incorrect_email_format));
                return;
            }
            if (!NetworkUtils.isNetworkConnected(context)) {
                showToast(getString(R.string.string_connect_net));
                return;
            }
            // Throttles repeated code requests; only the resend path has this guard.
            if (LanguageUtils.isFastClick()) {
                showToast(getString(R.string.please_wait));
                return;
            }
            if (presenter != null) {
                showLoading();
                presenter.getCode(email);
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for either field, since both share this watcher; the button state and color are
        // only touched when they would actually change.
        if (TextUtils.isEmpty(emailEdit.getText().toString()) || TextUtils.isEmpty(codeEdit.getText().toString())) {
            if (nextButton.isEnabled()) {
                nextButton.setEnabled(false);
                nextButton.setTextColor(ContextCompat.getColor(context, R.color.color_A6A5AE));
            }
        } else if (!nextButton.isEnabled()) {
            nextButton.setEnabled(true);
            nextButton.setTextColor(ContextCompat.getColor(context, R.color.color_write));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void getCodeSuccess() {
        hideLoading();
        showToast(getString(R.string.string_verification_code_is_send_to_email));
        // Disabled at once so the resend control can't be pressed again before the first tick.
        captchaText.setEnabled(false);
        handler8.post(new Runnable() {
            @Override
            public void run() {
                // Trace: the first run drops 60 to 59 and shows 59 right away, then one run per
                // second down to 0. The run after that sees -1, resets to 60, re-enables the
                // control and stops, so the label counts 59 to 0 over about a minute.
                countDown--;
                if (countDown >= 0) {
                    captchaText.setEnabled(false);
                    captchaText.setText(getString(R.string.string_verification_code_count_down, countDown));
                    handler8.postDelayed(this, 1000);
                } else {
                    countDown = 60;
                    captchaText.setEnabled(true);
                    captchaText.setText(getString(R.string.string_obtain));
                    handler8.removeCallbacksAndMessages(null);
                }
            }
        });
        // Reveals the tv_trash view after a successful send; nothing in this screen hides it
        // again.
        View tv = findViewById(R.id.tv_trash);
        tv.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCodeFail() {
        hideLoading();
        showToast(context.getString(R.string.string_get_verification_code_fail));
    }

    @Override
    public void verifyCodeSuccess() {
        hideLoading();
        showToast(getString(R.string.save_success));
        UserInfoActivity.start(context);
        // RESULT_OK goes to the caller that started this screen with a request code.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void verifyCodeFail() {
        hideLoading();
        showToast(getString(R.string.string_verification_code_error));
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so it can't run against the views of a destroyed
        // activity.
        handler8.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
