/*
 * Shows the screen where the user types a verification code sent to a phone number or email
 * address, and drives four flows chosen by the launch extra "type". On open, initSavedState asks
 * the presenter to send a code. When the presenter reports success, a one-second Timer counts down
 * 60 seconds while the resend text is disabled, and a main-looper Handler applies each tick to the
 * view. Confirm submits the code either as a login (types 0 and 2) or as a check that opens
 * ResetPwdActivity (types 1 and 3). A RESULT_OK from that screen is passed back to whoever started
 * this one.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.mvp.presenter.SettingsPresenter;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.widgets.VerifyEditText;

import app.contract.HomeView;
import app.contract.MainDataPresenter;

import java.util.Timer;
import java.util.TimerTask;

public class VerCodeActivity extends BaseBluetoothDataActivity<MainDataPresenter> implements HomeView {

    /**
     * Flow selector read from the intent: 0 logs in by phone code, 1 checks a phone code before
     * resetting the password, 2 logs in by email code, 3 checks an email code before resetting;
     * other values send and submit nothing.
     */
    private int type;
    /**
     * Phone number or email address the code goes to, taken from the "content" extra.
     */
    private String content;
    /** 用户输入的验证码 */
    private String verCode;

    private TextView desText;
    private VerifyEditText codeInput;
    private TextView reSendText;
    private Button confirmButton;

    /**
     * Used both when starting ResetPwdActivity and when matching its result in onActivityResult,
     * so the two must stay equal.
     */
    private final int requestCode = 1001;

    public static void launch(Context context, int type, String content) {
        Intent intent = new Intent(context, VerCodeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * Use this variant when the caller needs RESULT_OK back after the password reset finishes,
     * because onActivityResult forwards it.
     */
    public static void launchForResult(Activity activity, int type, String content, int requestCode) {
        Intent intent = new Intent(activity, VerCodeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ver_code;
    }

    @Override
    protected void initData2() {
        desText = findViewById(R.id.tv_des);
        codeInput = findViewById(R.id.vet1);
        reSendText = findViewById(R.id.tv_re_sent);
        confirmButton = findViewById(R.id.btn_opt);

        reSendText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected MainDataPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_ver_code));

        Intent intent = getIntent();
        if (intent != null) {
            // A missing "type" extra falls back to 0, the phone-login flow.
            type = intent.getIntExtra("type", 0);
            content = intent.getStringExtra("content");
        }

        if (content != null) {
            // Phone flows show the number through LocaleUtils.formatPhone; email flows show the
            // address as given.
            if (type == 0 || type == 1) {
                desText.setText(getString(R.string.app_ver_code_des, LocaleUtils.formatPhone(content)));
            }
            else {
                desText.setText(getString(R.string.app_ver_code_des2, content));
            }
        }

        // The code is requested as soon as the screen opens; phone flows pass 2 or 3 as the first
        // argument with a fixed "+86" prefix, while both email flows use the same forget-email
        // request.
        if (type == 0) {
            if (presenter != null) {
                showLoading();
            }
            presenter.sendRegisterPhoneVerifyCodeV2(2, "+86", content);
        }
        else if (type == 1) {
            if (presenter != null) {
                showLoading();
            }
            presenter.sendRegisterPhoneVerifyCodeV2(3, "+86", content);
        }
        else if (type == 2) {
            if (presenter != null) {
                showLoading();
            }
            presenter.sendForgetEmailVerifyCode(content);
        }
        else if (type == 3) {
            if (presenter != null) {
                showLoading();
            }
            presenter.sendForgetEmailVerifyCode(content);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reset started from here closes this screen, and its RESULT_OK is
        // handed on to this activity's own caller.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onResponseLoginSuccess() {
        super.onResponseLoginSuccess();
        hideLoading();
        showToast(context.getString(R.string.string_login_success));
        MainBaseActivity.start(context);
        finish();
    }

    @Override
    public void onResponseLoginFail(String errorMsg) {
        super.onResponseLoginFail(errorMsg);
        hideLoading();
    }

    @Override
    public void onResponseCodeFail(int statusCode) {
        super.onResponseCodeFail(statusCode);
        hideLoading();
        // Only these status codes close the screen; any other failure leaves it open so the user
        // can retry or resend.
        if (statusCode == 1 || statusCode == 2 || statusCode == 3 || statusCode == 4 || statusCode == 5  || statusCode == 6
                || statusCode == 24 || statusCode == 400) {
            finish();
        }

    }

    @Override
    public void onCheckVerSuccess() {
        hideLoading();
        // verCode holds the value captured at the last confirm click, so the reset screen receives
        // exactly the code that was checked.
        ResetPwdActivity.startResetPwd(this, type, content, verCode, requestCode);
    }

    @Override
    public void onCheckVerFail() {
        hideLoading();
    }

    @Override
    public void onResponseGetRegisterVerifyCodeSuccess() {
        super.onResponseGetRegisterVerifyCodeSuccess();
        hideLoading();
        reSendText.setEnabled(false);
        // The task's first run is immediate and decrements first, so the label shows 59s at once;
        // after 60 ticks it shows 0s, and on the 61st tick countdown reaches -1 and resend is
        // enabled again.
        countdown = 60;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {

                --countdown;

                // The Timer runs on its own thread, so the view update is posted to
                // countdownHandler rather than done here.
                countdownHandler.sendEmptyMessage(1);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onResponseGetForgetVerifyCodeSuccess() {
        super.onResponseGetForgetVerifyCodeSuccess();
        hideLoading();
        reSendText.setEnabled(false);
        countdown = 60;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {

                --countdown;

                countdownHandler.sendEmptyMessage(1);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Written by the Timer thread and read by the main-thread handler; reset to 60 before each new
     * countdown.
     */
    private int countdown = 60;
    private Timer timer;
    private TimerTask timerTask;
    
    /**
     * Bound to the main looper so handleMessage may touch reSendText; message 1 means one
     * countdown tick.
     */
    private Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Any value from 0 upward keeps resend disabled and shows the seconds left; a
                // negative value restores the plain label and enables it.
                if (countdown >= 0) {
                    reSendText.setEnabled(false);
                    reSendText.setText(getString(R.string.app_re_get) + "(" + countdown + "s )");
                }
                else {
                    reSendText.setEnabled(true);
                    reSendText.setText(getString(R.string.app_re_get));
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_opt) {
            // Stored in the field, not a local, because onCheckVerSuccess later passes it to the
            // reset screen.
            verCode = codeInput.getContent();
            if (TextUtils.isEmpty(verCode)) {
                showToast(getString(R.string.app_input_ver_code));
                return;
            }
            if (type == 0) {
                showLoading();
                if (presenter != null) {
                    presenter.loginPhoneVerCode(content, "+86", verCode);
                }
            } else if (type == 1) {
                showLoading();
                if (presenter != null) {
                    presenter.checkPhoneVerifyCode(3, "+86", content, verCode);
                }
            } else if (type == 2) {
                showLoading();
                if (presenter != null) {
                    presenter.loginEmailVerCode( content, verCode);
                }
            } else if (type == 3) {
                showLoading();
                if (presenter != null) {
                    presenter.checkEmailVerifyCode(content, verCode);
                }
            }
        }
        else if (id == R.id.tv_re_sent) {
            // Stops any running countdown and restores the resend label before a new code is
            // requested; a fresh countdown starts only once the presenter reports the send
            // succeeded.
            if (timer != null) {
                timer.cancel();
            }
            if (timerTask != null) {
                timerTask.cancel();
            }
            countdown = 60;
            reSendText.setEnabled(true);
            reSendText.setText(getString(R.string.app_re_get));

            // The countdown reset above still happens when a fast click is rejected here, so a
            // rejected click leaves resend enabled with no countdown running.
            if (LocaleUtils.isFastClick()) {
                showToast(getString(R.string.please_wait));
                return;
            }

            if (type == 0) {
                if (presenter != null) {
                    showLoading();
                }
                presenter.sendRegisterPhoneVerifyCodeV2(2, "+86", content);
            }
            else if (type == 1) {
                if (presenter != null) {
                    showLoading();
                }
                presenter.sendRegisterPhoneVerifyCodeV2(3, "+86", content);
            }
            else if (type == 2) {
                if (presenter != null) {
                    showLoading();
                }
                presenter.sendForgetEmailVerifyCode(content);
            }
            else if (type == 3) {
                if (presenter != null) {
                    showLoading();
                }
                presenter.sendForgetEmailVerifyCode(content);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and removing queued messages stops ticks from reaching views after
        // the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
