/*
 * Drives one screen that collects an email, a password and a verification code, then asks its
 * presenter either to create an account or to reset a password, chosen by the "type" extra of the
 * launching intent. Tapping the captcha text checks the email and asks the presenter to check it
 * for the current type. When onVerificationCodeSent or onVerificationCodeResent is called, a
 * one-second timer ticks down from 60 through a main-thread handler, which keeps the captcha text
 * disabled and shows the seconds left. One text watcher enables the submit button only while all
 * three fields are non-empty. On submit success the caller receives RESULT_OK and the screen
 * finishes.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.module.contract.IRegisterEmailPresenter;
import com.lanremex.WearPro.module.contract.IRegisterEmailView;
import com.lanremex.WearPro.module.presenter.RegisterEmailPresenter;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.util.NetworkUtil;
import com.lanremex.WearPro.util.PasswordEncoder;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterOrForgetEmailActivity extends BaseBluetoothDataActivity<IRegisterEmailPresenter> implements IRegisterEmailView, TextWatcher {

    /**
     * Values for the "type" extra. Any value other than TYPE_REGISTER gets the forget-password
     * titles in initData, but submit and captcha taps only call the presenter for exactly one of
     * these two values.
     */
    public static int TYPE_REGISTER = 1001;
    public static int TYPE_FORGET = 1004;

    /**
     * Stays TYPE_REGISTER when the launching intent is missing or carries no "type" extra.
     */
    private int type = TYPE_REGISTER;

    private EditText emailEdit;
    private EditText passwordEdit;
    private EditText codeEdit;
    private Button nextButton;
    private TextView captchaButton;
    private ImageView seePasswordImage;
    private TextView passwordTitle;
    private boolean passwordVisible = false;


    private Timer countDownTimer;
    private TimerTask countDownTask;
    /**
     * Seconds left before another code may be requested. The timer thread decrements it and the
     * main-thread handler reads it. It is set back to 60 whenever the countdown ends, restarts or
     * is stopped by a submit.
     */
    private int countDown = 60;     // 60s

    /**
     * Each timer tick sends what == 1 after decrementing. Trace from startCountDown: countDown
     * starts at 60, the first tick runs at once and shows 59, later ticks show 58 down to 0, and
     * the tick that reaches -1 (about 60 s after the start) stops the timer and restores the
     * captcha text.
     */
    private Handler countDownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (countDown >= 0) {
                    captchaButton.setEnabled(false);
                    captchaButton.setText(getString(R.string.string_verification_code_count_down, countDown));
                } else {
                    // Both must be cancelled here. Otherwise the next tick would decrement the
                    // freshly reset 60 and the countdown would start over with the captcha text
                    // disabled again.
                    if (countDownTask != null) {
                        countDownTask.cancel();
                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDown = 60;
                    captchaButton.setEnabled(true);
                    captchaButton.setText(getString(R.string.string_obtain));
                }
            }
        }
    };

    /**
     * Opens this screen for a result. The caller's requestCode comes back with RESULT_OK only from
     * onSubmitSuccess. The type should be TYPE_REGISTER or TYPE_FORGET.
     */
    public static void start(final Activity activity, int type, final int requestCode) {
        Intent intent = new Intent(activity, RegisterOrForgetEmailActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void initViews() {
        // The activity registers itself as click listener for the eye icon, the captcha text and
        // the submit button, and as text watcher for all three fields, so a single onTextChanged
        // covers every edit.
        emailEdit = (EditText) findViewById(R.id.register_edt);
        passwordEdit = (EditText) findViewById(R.id.register_password_edt);
        codeEdit = (EditText) findViewById(R.id.register_verification_code_edt);
        nextButton = (Button) findViewById(R.id.register_next_button);
        captchaButton = (TextView) findViewById(R.id.register_verification_code_captcha);
        seePasswordImage = (ImageView) findViewById(R.id.register_see_password_iv);
        passwordTitle = (TextView) findViewById(R.id.register_password_title);
        captchaButton.setOnClickListener(this);
        seePasswordImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        emailEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the type before setting titles, so the toolbar, button and password label match
        // the mode from the first frame.
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", TYPE_REGISTER);
        }
        if (type == TYPE_REGISTER) {
            setToolbarTitle(getString(R.string.string_register));
            nextButton.setText(getString(R.string.string_register));
            passwordTitle.setText(getString(R.string.string_input_password));
        } else {
            setToolbarTitle(getString(R.string.string_forget_password));
            nextButton.setText(getString(R.string.string_forget_password));
            passwordTitle.setText(getString(R.string.string_input_new_password));
        }
        // A first timer and task are built here. Each report that a code was sent or resent
        // replaces them with fresh ones and schedules the new task.
        countDownTimer = new Timer();
        countDownTask = new TimerTask() {
            @Override
            public void run() {
                countDown--;
                countDownHandler.sendEmptyMessage(1);
            }
        };
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            // Switches between masked and plain text. passwordVisible starts false, so the first
            // tap reveals the password and sets the open-eye icon.
            case R.id.register_see_password_iv:
                if (passwordVisible) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    seePasswordImage.setImageResource(R.mipmap.icon_cannotsee);
                    passwordVisible = false;
                } else {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    seePasswordImage.setImageResource(R.mipmap.icon_cansee);
                    passwordVisible = true;
                }
                break;
            case R.id.register_next_button:
                // Checks run in this order: email empty, email format, password empty, code empty.
                // The first failure shows its toast and returns before the countdown or network is
                // touched.
                if (TextUtils.isEmpty(emailEdit.getText().toString())) {
                    showToast(getString(R.string.string_email_is_not_empty));
                    return;
                }

                if (!MathUtils.isEmail((CharSequence) emailEdit.getText().toString())) {
                    showToast(getString(R.string.string_incorrect_email_format));
                    return;
                }

                if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    showToast(getString(R.string.string_password_is_not_empty));
                    return;
                }

                if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                    showToast(getString(R.string.string_verification_code_is_not_empty));
                    return;
                }

                // Any running countdown is stopped and the captcha text re-enabled before the
                // network check. A submit therefore ends the resend wait even if it then stops for
                // lack of a network.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (countDownTask != null) {
                    countDownTask.cancel();
                }
                countDown = 60;
                captchaButton.setEnabled(true);
                captchaButton.setText(getString(R.string.string_obtain));

                if (!NetworkUtil.isNetworkConnected(context)) {
                    showToast(getString(R.string.string_connect_net));
                    return;
                }
                // showLoading is paired with dismissLoading in onError or onSubmitSuccess. The
                // password goes through PasswordEncoder.encode, while the email and code are
                // passed as typed.
                if (type == TYPE_REGISTER) {
                    showLoading();
                    if (presenter != null) {
                        presenter.register(emailEdit.getText().toString(), PasswordEncoder.encode(passwordEdit.getText().toString()), codeEdit.getText().toString());
                    }
                } else {
                    if (type == TYPE_FORGET) {
                        showLoading();
                        if (presenter != null) {
                            presenter.resetPassword(emailEdit.getText().toString(), PasswordEncoder.encode(passwordEdit.getText().toString()), codeEdit.getText().toString());
                        }
                    }
                }
                break;
            case R.id.register_verification_code_captcha:
                // A tap that MathUtils.isFastClick flags only shows a wait toast and requests
                // nothing.
                if (MathUtils.isFastClick()) {
                    showToast(getString(R.string.please_wait));
                    return;
                }
                if (TextUtils.isEmpty(emailEdit.getText().toString())) {
                    showToast(getString(R.string.string_email_is_not_empty));
                    return;
                }

                if (!MathUtils.isEmail((CharSequence) emailEdit.getText().toString())) {
                    showToast(getString(R.string.string_incorrect_email_format));
                    return;
                }
                if (!NetworkUtil.isNetworkConnected(context)) {
                    showToast(getString(R.string.string_connect_net));
                    return;
                }
                // Registration checks the email with checkRegisterEmail and password reset with
                // checkForgetEmail. The countdown starts only when the sent or resent callback
                // arrives, not here.
                if (type == TYPE_REGISTER) {
                    showLoading();
                    if (presenter != null) {
                        presenter.checkRegisterEmail(emailEdit.getText().toString());
                    }
                } else {
                    if (type == TYPE_FORGET) {
                        showLoading();
                        if (presenter != null) {
                            presenter.checkForgetEmail(emailEdit.getText().toString());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onVerificationCodeSent() {
        super.onVerificationCodeSent();
        captchaButton.setEnabled(false);
        startCountDown();
    }

    @Override
    public void onVerificationCodeResent() {
        super.onVerificationCodeResent();
        captchaButton.setEnabled(false);
        startCountDown();
    }

    /**
     * Builds a new Timer and TimerTask on every call, because a cancelled java.util.Timer cannot
     * schedule again and a TimerTask cannot be scheduled twice. Repeated sends restart the count
     * at 60 instead of stacking timers.
     */
    private void startCountDown() {
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDown = 60;
        countDownTimer = new Timer();
        countDownTask = new TimerTask() {
            @Override
            public void run() {
                countDown--;
                countDownHandler.sendEmptyMessage(1);
            }
        };
        countDownTimer.schedule(countDownTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onError(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(emailEdit.getText().toString()) &&
                !TextUtils.isEmpty(passwordEdit.getText().toString()) &&
                !TextUtils.isEmpty(codeEdit.getText().toString())) {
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
    protected IRegisterEmailPresenter createPresenter() {
        return new RegisterEmailPresenter(this);
    }

    @Override
    public void onSubmitSuccess() {
        super.onSubmitSuccess();
        dismissLoading();
        if (type == TYPE_REGISTER) {
            showToast(getString(R.string.string_register_success));
        } else {
            showToast(getString(R.string.string_update_password_success));
        }
        setResult(RESULT_OK);
        finish();
    }
}
