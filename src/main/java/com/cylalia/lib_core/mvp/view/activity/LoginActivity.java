/*
 * Runs the sign-in screen: a phone or email account in code or password mode, plus WeChat, QQ,
 * Google and anonymous sign-in, after first making sure DataService is running and the job is
 * scheduled. The static loginType field picks the mode, and applyLoginMode, updateLoginButtonState
 * and onClickView all read it. Each path checks input and the agreement checkbox, then either
 * opens a code or registration screen or hands the credentials to the presenter. The presenter
 * answers through onResponseLoginSuccess and onResponseLoginFail. Views are bound in initData2,
 * and initSavedState writes to them, so initData2 must run first.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.theme.ThemeInfo;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.mvp.presenter.ConfigPresenter;
import com.cylalia.lib_core.mvp.view.service.DataService;
import com.cylalia.lib_core.mvp.view.service.JobHandlerService;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.Md5Util;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.DeviceIdUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ServiceUtils;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.WearDataPresenter;
import app.contract.ServerDataView;

import loader.ImageLoader;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Doubles as the TextWatcher for both input fields, so every edit re-evaluates whether the login
 * button is enabled.
 */
public class LoginActivity extends BaseBluetoothDataActivity<WearDataPresenter> implements ServerDataView, TextWatcher {
    private static final String logTag = "LoginActivity";
    // 0: phone + code, 1: phone + password, 2: email + code, 3: email + password
    private static int loginType = 0;

    /**
     * Root layout; its click listener drives the hidden multi-tap counter that opens
     * ShareLogActivity.
     */
    private ConstraintLayout loginLayout;
    private TextView oneStepLoginText, anonymousLoginText, currentLoginText, changeLoginText, forgetPasswordText, registerText, agreeText, shareLogText;
    private EditText usernameEdit;
    private ConstraintLayout passwordLayout;
    private EditText passwordEdit;
    private Button loginButton;
    private ImageView seePasswordImage, changeLoginImage;

    /**
     * Starts false, matching the masked input; the see-password click flips it together with the
     * transformation method and icon.
     */
    private boolean passwordVisible;

    /**
     * Created and registered in initSavedState; onClickView uses it to check that WeChat is
     * installed and to send the auth request.
     */
    private IWXAPI wxApi;
    /**
     * Stays null until registerWechatReceiver runs; unregisterWechatReceiver tests for null so
     * onDestroy is harmless if registration never happened.
     */
    private WechatLoginReceiver wechatReceiver = null;
    private Tencent tencent;
    /**
     * One listener instance is shared by tencent.login and Tencent.onActivityResultData, so both
     * routes report to the same handler.
     */
    private IUiListener qqListener;
    private GoogleSignInClient googleSignInClient;
    /**
     * True only when LocaleUtils reports "zh"; it decides whether the phone modes and the
     * phone/email switch image are offered.
     */
    private boolean isChinese;
    private CheckBox agreeCheckBox;
    /**
     * Counts rapid taps on the root layout; reset to 0 when a gap exceeds 1000 ms or when the
     * sixth tap opens the log screen.
     */
    private int clickCount = 0;
    /**
     * 0 means no tap sequence is in progress; otherwise it holds the time of the last counted tap
     * in milliseconds.
     */
    private long lastClickTime = 0;

    /**
     * Set by startAnonymousLogin right before loginAnonymouslyWithOaid reads it; null when the
     * anonymous text view is tapped.
     */
    private String oaid;

    public static void start(Context context) {
        // All navigation to this screen goes through AppRouter rather than building the Intent
        // here.
        AppRouter.getInstance().startLoginActivity(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected WearDataPresenter createPresenter() {
        // The view's presenter is a ConfigPresenter; its login and config calls report back
        // through the ServerDataView callbacks below.
        return new ConfigPresenter(this);
    }

    @Override
    protected void initData2() {
        // The base setup runs before the service start and the view lookups.
        super.initData2();
        // 启动数据服务
        if (!ServiceUtils.isServiceRunning(MyApp.getInstance(), DataService.class.getName())) {
            // From Android O on, a service started from the app must be started as a foreground
            // service, so the start call depends on the SDK level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, DataService.class));
            } else {
                startService(new Intent(this, DataService.class));
            }
        }
        // Called on every setup, whether or not the service was already running.
        JobHandlerService.scheduleJob(this);

        loginLayout = findViewById(R.id.cl_login);
        oneStepLoginText = findViewById(R.id.login_one_step);
        anonymousLoginText = findViewById(R.id.login_anonymously_tv);
        currentLoginText = findViewById(R.id.tv_cur_login);
        changeLoginText = findViewById(R.id.tv_change_login);
        usernameEdit = findViewById(R.id.login_edt_username);
        passwordLayout = findViewById(R.id.cl_pwd);
        passwordEdit = findViewById(R.id.login_edt_password);
        seePasswordImage = findViewById(R.id.login_see_password_iv);
        loginButton = findViewById(R.id.login_button);
        forgetPasswordText = findViewById(R.id.login_to_forget);
        registerText = findViewById(R.id.login_to_register);
        changeLoginImage = findViewById(R.id.login_change);
        agreeCheckBox = findViewById(R.id.cb_agree);
        agreeText = findViewById(R.id.tv_agree_des);
        shareLogText = findViewById(R.id.tv_share_log);

        // Each listener is this activity, so clicks reach onClickView, which branches on the view
        // id; the Google button is wired in initGoogleSignIn instead.
        loginLayout.setOnClickListener(this);
        findViewById(R.id.login_weChat).setOnClickListener(this);
        findViewById(R.id.login_qq).setOnClickListener(this);
        findViewById(R.id.login_button).setOnClickListener(this);
        anonymousLoginText.setOnClickListener(this);
        seePasswordImage.setOnClickListener(this);
        changeLoginText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        changeLoginImage.setOnClickListener(this);
        oneStepLoginText.setOnClickListener(this);
        shareLogText.setOnClickListener(this);

        // Both fields feed afterTextChanged, which re-runs updateLoginButtonState.
        usernameEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        Logger.logInfo(logTag, "initData");

        // The answer arrives in onResponseAppConfigSuccess, which may show the floating help menu.
        presenter.requestAppConfig();

        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wechatAppId, true);
        wxApi.registerApp(AppConstants.wechatAppId);

        // Must be registered before the WeChat auth request can be sent, because the result comes
        // back only as this local broadcast.
        registerWechatReceiver();

        tencent = Tencent.createInstance(AppConstants.qqAppId, getApplicationContext());
        qqListener = new QqLoginListener();

        // Also attaches the click listener for the Google button.
        initGoogleSignIn();

        String des2 = getString(R.string.app_agree_des2);
        String des3 = getString(R.string.app_agree_des3);
        String des4 = getString(R.string.app_agree_des4);
        // The sentence is the four strings joined in order; only the second and fourth parts
        // become links.
        String description = getString(R.string.app_agree_des1) + des2 + des3 + des4;
        SpannableString spannableString = new SpannableString(description);
        int privacySpanEnd = description.indexOf(des2) + des2.length();
        int agreementSpanEnd = description.indexOf(des4) + des4.length();
        // Any exception thrown while placing the spans is printed, and the text is still set, just
        // without links.
        try {
            spannableString.setSpan(new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    // Both links open WebActivity; only the index passed (0 here, 1 for the second
                    // link) differs.
                    WebActivity.launch(context, 0);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置文字颜色
                    ds.setColor(context.getResources().getColor(R.color.cl_login_privacy));
                    // 去掉下划线
                    ds.setUnderlineText(false);
                }
            }, description.indexOf(des2), privacySpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    WebActivity.launch(context, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置文字颜色
                    ds.setColor(context.getResources().getColor(R.color.cl_login_privacy));
                    // 去掉下划线
                    ds.setUnderlineText(false);
                }
            }, description.indexOf(des4), agreementSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        agreeText.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans, so
        // the links would do nothing.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());

        String language = LocaleUtils.getLanguage();
        isChinese = language != null && language.equals("zh");
        // For "zh", loginType is set to 0, but prepareLoginMode turns 0 into 1, so the screen
        // opens in phone + password mode with the switch text hidden.
        if (isChinese) {
            loginType = 0;
            prepareLoginMode();
            changeLoginImage.setVisibility(View.VISIBLE);
        } else {
            // Other languages open in email + code mode with the phone/email switch image hidden,
            // leaving only the tv_change_login toggle between modes 2 and 3.
            loginType = 2;
            changeLoginImage.setVisibility(View.GONE);
        }
        applyLoginMode(loginType);
    }

    /**
     * Receives the result of tencent.login; a null or empty JSON result shows the failure toast,
     * otherwise openid and access_token go to presenter.loginQQ.
     */
    private class QqLoginListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            if (o == null) {
                Logger.logTagged(logTag, "返回为空, 登录失败");
                showToast(getString(R.string.string_login_fail));
                return;
            }
            // The result is cast to JSONObject as it comes in; if a key below is missing,
            // getString throws JSONException, which is only logged, with no toast.
            JSONObject jsonObject = (JSONObject) o;
            if (jsonObject.length() == 0) {
                Logger.logTagged(logTag, "返回为空, 登录失败");
                showToast(getString(R.string.string_login_fail));
                return;
            }
            try {
                Logger.logTagged(logTag, jsonObject.toString());
                String openId = jsonObject.getString("openid");
                String accessToken = jsonObject.getString("access_token");
                presenter.loginQQ(openId, accessToken);
            } catch (JSONException e) {
                Logger.logWarning(logTag, "JSONException " + e.getMessage());
            }
        }

        @Override
        public void onError(UiError uiError) {
            Logger.logWarning(logTag, uiError.errorMessage);
            showToast(getString(R.string.string_login_fail));
        }

        @Override
        public void onCancel() {
            Logger.logWarning(logTag, "qq login cancelled");
            showToast(getString(R.string.string_login_cancel));
        }

        @Override
        public void onWarning(int arg0) {
        }
    };

    /**
     * Handles the local broadcast that carries the WeChat auth response; it expects an errCode
     * extra and, on success, a code extra.
     */
    private class WechatLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.logTagged(logTag, "WXEntryReceiver");
            if ("BROADCAST_ACTION_WECHAT_LOGIN".equals(intent.getAction())) {
                int errCode = intent.getExtras().getInt("errCode");
                Logger.logTagged(logTag, "errCode: " + errCode);
                // Only ERR_OK reaches the server login; cancel and deny get their own toasts, and
                // any other code shows the generic failure toast.
                switch (errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        String code = intent.getExtras().getString("code");
                        Logger.logTagged(logTag, "code: " + code);
                        // The presenter is checked because the broadcast can arrive at a point
                        // where it is null.
                        if (presenter != null) {
                            presenter.loginWeChat(code);
                        }
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        showToast(getString(R.string.string_login_cancel));
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        showToast(getString(R.string.string_login_denied));
                        break;
                    default:
                        showToast(getString(R.string.string_login_fail));
                        break;
                }
            }
        }
    }

    private void registerWechatReceiver() {
        wechatReceiver = new WechatLoginReceiver();
        // LocalBroadcastManager delivers only broadcasts sent within this process, and the filter
        // admits just the one action string checked in onReceive.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                wechatReceiver,
                new IntentFilter("BROADCAST_ACTION_WECHAT_LOGIN")
        );
    }

    private void unregisterWechatReceiver() {
        if (wechatReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(wechatReceiver);
        }
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        // Every branch checks the agreement box first, so that toast wins over any field error;
        // the code modes (0, 2) open VerCodeActivity, and the password modes (1, 3) call the
        // presenter.
        if (view.getId() == R.id.login_button) {
            if (loginType == 0) {
                String phone = usernameEdit.getText().toString();
                if (!agreeCheckBox.isChecked()) {
                    showToast(getString(R.string.app_agree_des5));
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.app_phone_empty_hint));
                    return;
                }
                if (!LocaleUtils.isPhoneNumber(phone)) {
                    showToast(getString(R.string.app_phone_hint));
                    return;
                }
                // No network check here; the mode and phone number are passed on so the code
                // screen knows which flow it serves.
                VerCodeActivity.launch(LoginActivity.this, loginType, phone);
            } else if (loginType == 1) {
                if (!agreeCheckBox.isChecked()) {
                    showToast(getString(R.string.app_agree_des5));
                    return;
                }
                if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
                    showToast(getString(R.string.app_phone_empty_hint));
                    return;
                }
                if (!LocaleUtils.isPhoneNumber(usernameEdit.getText().toString())) {
                    showToast(getString(R.string.app_phone_hint));
                    return;
                }
                if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    showToast(getString(R.string.string_password_is_not_empty));
                    return;
                }
                // Loading is shown before the network check, so the offline branch has to hide it
                // again.
                showLoading();
                if (NetworkUtils.isNetworkConnected(context)) {
                    // The password is sent as an MD5 hex string, never as plain text.
                    presenter.loginPhone(usernameEdit.getText().toString(), Md5Util.md5Hex(passwordEdit.getText().toString()));
                } else {
                    hideLoading();
                    showToast(getString(R.string.string_connect_net));
                }
            } else if (loginType == 2) {
                String email = usernameEdit.getText().toString();
                if (!agreeCheckBox.isChecked()) {
                    showToast(getString(R.string.app_agree_des5));
                    return;
                }
                if (TextUtils.isEmpty(email)) {
                    showToast(getString(R.string.string_email_is_not_empty));
                    return;
                }
                if (!LocaleUtils.isEmail(usernameEdit.getText().toString())) {
                    showToast(getString(R.string.string_incorrect_email_format));
                    return;
                }
                VerCodeActivity.launch(LoginActivity.this, loginType, email);
            } else {
                if (!agreeCheckBox.isChecked()) {
                    showToast(getString(R.string.app_agree_des5));
                    return;
                }
                if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
                    showToast(getString(R.string.string_email_is_not_empty));
                    return;
                }
                if (!LocaleUtils.isEmail(usernameEdit.getText().toString())) {
                    showToast(getString(R.string.string_incorrect_email_format));
                    return;
                }
                if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    showToast(getString(R.string.string_password_is_not_empty));
                    return;
                }
                showLoading();
                if (NetworkUtils.isNetworkConnected(context)) {
                    presenter.loginEmail(usernameEdit.getText().toString(), Md5Util.md5Hex(passwordEdit.getText().toString()));
                } else {
                    hideLoading();
                    showToast(getString(R.string.string_connect_net));
                }
            }
        } else if (view.getId() == R.id.login_to_register) {
            // Only mode 1 opens phone registration; every other mode, the email ones and mode 0,
            // opens email registration. Request code 1010 makes onActivityResult go to the main
            // screen on RESULT_OK.
            if (loginType == 1) {
                RegisterOrForgetEmailActivity.start(LoginActivity.this, RegisterOrForgetEmailActivity.TYPE_REGISTER_PHONE, 1010);
            } else {
                RegisterOrForgetEmailActivity.start(LoginActivity.this, RegisterOrForgetEmailActivity.TYPE_REGISTER_EMAIL, 1010);
            }
        } else if (view.getId() == R.id.login_to_forget) {
            // The current mode goes along so the recovery screen matches the account kind.
            InputAccountActivity.startInputAccount(LoginActivity.this, loginType);
        } else if (view.getId() == R.id.login_see_password_iv) {
            if (passwordVisible) {
                //密文
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                seePasswordImage.setImageResource(R.mipmap.icon_cannotsee);
                passwordVisible = false;
            } else {
                //明文
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                seePasswordImage.setImageResource(R.mipmap.icon_cansee);
                passwordVisible = true;
            }
            // Changing the transformation method resets the cursor, so it is put back at the end
            // of the text.
            passwordEdit.setSelection(passwordEdit.getText().toString().length());
        } else if (view.getId() == R.id.login_qq) {
            if (!agreeCheckBox.isChecked()) {
                showToast(getString(R.string.app_agree_des5));
                return;
            }
            // Login starts only when no valid session exists, and only after the permission flag
            // is set; with a valid session the failure toast is shown.
            if (!tencent.isSessionValid()) {
                Tencent.setIsPermissionGranted(true);
                tencent.login(this, "get_user_info", qqListener);
            } else {
                showToast(getString(R.string.string_login_fail));
            }
        } else if (view.getId() == R.id.login_weChat) {
            if (!agreeCheckBox.isChecked()) {
                showToast(getString(R.string.app_agree_des5));
                return;
            }
            if (!wxApi.isWXAppInstalled()) {
                showToast(getString(R.string.string_login_wx_app_not_installed));
                return;
            }
            // The response does not come back here; the WeChat side delivers it as the
            // BROADCAST_ACTION_WECHAT_LOGIN local broadcast that WechatLoginReceiver handles.
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_xky";
            wxApi.sendReq(req);
        } else if (view.getId() == R.id.login_google) {
            if (!agreeCheckBox.isChecked()) {
                showToast(getString(R.string.app_agree_des5));
                return;
            }
            // A previously signed-in account is reused without UI; otherwise the sign-in Intent
            // runs under request code 1011, which onActivityResult passes to
            // handleGoogleSignInResult.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            showLoading();
            if (account != null) {
                Logger.logTagged(logTag, "google already sign in = " + account.getId());
                loginWithGoogleAccount(account);
            } else {
                Intent googleSignInIntent = googleSignInClient.getSignInIntent();
                startActivityForResult(googleSignInIntent, 1011);
            }
        } else if (view.getId() == R.id.login_anonymously_tv) {
            //游客登录
            if (!agreeCheckBox.isChecked()) {
                showToast(getString(R.string.app_agree_des5));
                return;
            }
            // Passing null means DeviceIdUtils gets no oaid from this path.
            startAnonymousLogin(null);
        } else if (view.getId() == R.id.login_one_step) {
            //一键登录
            showLoading();
            // Sends message what=1 after 2000 ms; oneStepLoginHandler then hides the loading view.
            oneStepLoginHandler.sendEmptyMessageDelayed(1, 2000);
        } else if (view.getId() == R.id.tv_change_login) {
            // Toggles code/password within one account kind, then prepareLoginMode runs: 0 goes to
            // 1 and stays 1, 1 goes to 0 and is changed back to 1, while 2 and 3 swap.
            if (loginType == 0) {
                loginType = 1;
            } else if (loginType == 1) {
                loginType = 0;
            } else if (loginType == 2) {
                loginType = 3;
            } else if (loginType == 3) {
                loginType = 2;
            }
            prepareLoginMode();
            applyLoginMode(loginType);
        } else if (view.getId() == R.id.login_change) {
            // Switches between phone and email; from an email mode, 2 to 0 or 3 to 1,
            // prepareLoginMode turns the result into 1, so every move to phone ends in phone +
            // password.
            if (loginType == 0) {
                loginType = 2;
            } else if (loginType == 1) {
                loginType = 3;
            } else if (loginType == 2) {
                loginType = 0;
            } else if (loginType == 3) {
                loginType = 1;
            }
            prepareLoginMode();
            applyLoginMode(loginType);
        } else if (view.getId() == R.id.tv_share_log) {
            // The buffer is read, written and cleared off the UI thread, and only the share Intent
            // is built back on the UI thread.
            AppUtils.threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    String log = Logger.buffer.toString();
                    String logPath = createLogFile();
                    // The file is created whether or not there is log text, so an empty file can
                    // be shared.
                    if (log != null) {
                        FileUtils.writeText(logPath, log);
                        Logger.buffer.setLength(0);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri.fromFile(new File(logPath));
                            // FileProvider gives the receiving app a content Uri; the authority
                            // here must match the provider declared for this package, or
                            // getUriForFile throws.
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(LoginActivity.this, AppConstants.appPackageName + ".fileProvider", new File(logPath)));
                            intent.setType("*/*");
                            startActivity(Intent.createChooser(intent, "日志分享"));
                        }
                    });
                }
            });
        } else if (view.getId() == R.id.cl_login) {
            long curTime = System.currentTimeMillis();
            // The first tap only starts the sequence; it sets the count to 1.
            if (lastClickTime == 0) {
                lastClickTime = curTime;
                ++clickCount;
                return;
            }

            // A gap over 1000 ms resets everything, and that tap is not counted, so the next tap
            // starts a new sequence.
            if (curTime - lastClickTime > 1000) {
                lastClickTime = 0;
                clickCount = 0;
            } else {
                // Taps 2 to 5 within 1000 ms of each other raise the count to 5; the sixth such
                // tap opens ShareLogActivity and resets the counter.
                if (clickCount < 5) {
                    lastClickTime = curTime;
                    ++clickCount;
                } else {
                    ShareLogActivity.start(context, true);
                    lastClickTime = 0;
                    clickCount = 0;
                }
            }
        }
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1011 is the Google request; the two codes below are handed to
        // Tencent.onActivityResultData so qqListener receives the QQ result.
        if (requestCode == 1011) {
            handleGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
        if (requestCode == 11101
                || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 is the registration request started above; a successful registration goes straight
        // to the main screen and closes this one.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            MainBaseActivity.start(context);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no WeChat broadcast reaches a destroyed activity.
        unregisterWechatReceiver();
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the final text matters, so the other two TextWatcher callbacks are empty.
        updateLoginButtonState();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Restores the user's stored skin, then always hides loading, shows the success toast and
     * opens the main screen; exceptions in the skin step are swallowed, so navigation still
     * happens.
     */
    @Override
    public void onResponseLoginSuccess() {
        super.onResponseLoginSuccess();
        try {
            // The skin is stored per user under a key built from the uid, as a ThemeInfo JSON
            // string; a missing entry reads as "".
            String skin = (String) SPUtils.getUserPreference(context, "set_skin_user_id" + UserOperationManager.get().getUid(), "");
            if (!TextUtils.isEmpty(skin)) {
                ThemeInfo info = new Gson().fromJson(skin, ThemeInfo.class);
                // A saved skin with an empty locationPack changes nothing, so the current skin
                // stays.
                if (!TextUtils.isEmpty(info.getLocationPack())) {
                    SPUtils.putUserValue(context, "skin_path", skin);
                    ImageLoader.getInstance().loadSkin(info.getLocationPack());
                }
            } else {
                // Only an empty stored entry falls back to the default skin.
                ImageLoader.getInstance().restoreDefaultSkin();
            }
        } catch (Exception e) {
        }
        hideLoading();
        showToast(context.getString(R.string.string_login_success));
        MainBaseActivity.start(context);
        finish();
    }

    @Override
    public void onResponseAppConfigSuccess(AppConfigData data) {
        if (data != null) {
            // The whole config is saved as JSON under "help_config"; a null config skips
            // everything.
            SPUtils.putUserValue(context, "help_config", new Gson().toJson(data));
            // Only when AppConstants.appName matches this name (case ignored) does the ad switch
            // "Y" set AppConstants.weiboInstalled, and the result is saved under
            // "huawei_ad_switch".
            if ("WearPro_huawei".equalsIgnoreCase(AppConstants.appName)) {
                AppConstants.weiboInstalled = "Y".equals(data.getHuaweiAdSwitch());
                SPUtils.putUserValue(context, "huawei_ad_switch", AppConstants.weiboInstalled);
            }
            String quickHelpSwitch = data.getQuickHelpSwitch();
            // The floating menu needs the server switch to be "Y" and the user's "fast_help"
            // preference, which is true when unset.
            if (quickHelpSwitch != null && "Y".equals(quickHelpSwitch)
                    && (Boolean) SPUtils.getUserPreference(context, "fast_help", true)) {
                initFloatingMenu();
            }
        }
    }

    @Override
    public void onResponseLoginFail(String error) {
        super.onResponseLoginFail(error);
        // The base class handles the error itself; this also clears the loading view started by
        // the login paths.
        hideLoading();
    }

    /**
     * Code modes (0, 2) need only the username; password modes (1, 3) need both fields. The
     * isEnabled checks just skip needless setEnabled calls.
     */
    private void updateLoginButtonState() {
        if (loginType == 0 || loginType == 2) {
            if (!TextUtils.isEmpty(usernameEdit.getText().toString())) {
                if (!loginButton.isEnabled())
                    loginButton.setEnabled(true);
            } else {
                if (loginButton.isEnabled())
                    loginButton.setEnabled(false);
            }
        } else if (!TextUtils.isEmpty(usernameEdit.getText().toString()) && !TextUtils.isEmpty(passwordEdit.getText().toString())) {
            if (!loginButton.isEnabled())
                loginButton.setEnabled(true);
        } else {
            if (loginButton.isEnabled())
                loginButton.setEnabled(false);
        }
    }

    /**
     * Turns both phone modes into 1 and leaves the email modes alone; it always hides
     * changeLoginText, and only cases 2 and 3 of applyLoginMode show it again.
     */
    private void prepareLoginMode() {
        if (loginType == 0 || loginType == 1) {
            loginType = 1;
        }
        changeLoginText.setVisibility(View.GONE);
    }

    /**
     * Sets labels, input type and field visibility for a mode; forget and register use INVISIBLE
     * rather than GONE, so they keep their layout space. Each case ends with
     * updateLoginButtonState because the required fields change.
     */
    private void applyLoginMode(int type) {
        switch (type) {
            case 0:
                currentLoginText.setText(R.string.app_phone_code_login);
                changeLoginText.setText(R.string.app_phone_pwd_login);
                usernameEdit.setHint(R.string.app_phone_number);
                // TYPE_CLASS_NUMBER brings up the numeric keyboard for phone numbers.
                usernameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                passwordLayout.setVisibility(View.GONE);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                registerText.setVisibility(View.INVISIBLE);
                // The switch image shows the other account kind: the mailbox icon in phone modes,
                // the handset icon in email modes.
                changeLoginImage.setImageResource(R.mipmap.sign_in_mailbox_cion);
                loginButton.setText(R.string.app_get_ver_code);
                updateLoginButtonState();
                break;
            case 1:
                changeLoginText.setText(R.string.app_phone_code_login);
                currentLoginText.setText(R.string.app_phone_pwd_login);
                usernameEdit.setHint(R.string.app_phone_number);
                usernameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                passwordLayout.setVisibility(View.VISIBLE);
                forgetPasswordText.setVisibility(View.VISIBLE);
                registerText.setVisibility(View.VISIBLE);
                changeLoginImage.setImageResource(R.mipmap.sign_in_mailbox_cion);
                loginButton.setText(R.string.string_login);
                updateLoginButtonState();
                break;
            case 2:
                currentLoginText.setText(R.string.app_email_code_login);
                changeLoginText.setText(R.string.app_email_pwd_login);
                changeLoginText.setVisibility(View.VISIBLE);
                usernameEdit.setHint(R.string.string_edit_username);
                usernameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                passwordLayout.setVisibility(View.GONE);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                registerText.setVisibility(View.INVISIBLE);
                changeLoginImage.setImageResource(R.mipmap.sign_in_handset_cion);
                loginButton.setText(R.string.app_get_ver_code);
                updateLoginButtonState();
                break;
            case 3:
                changeLoginText.setText(R.string.app_email_code_login);
                currentLoginText.setText(R.string.app_email_pwd_login);
                changeLoginText.setVisibility(View.VISIBLE);
                usernameEdit.setHint(R.string.string_edit_username);
                usernameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                passwordLayout.setVisibility(View.VISIBLE);
                forgetPasswordText.setVisibility(View.VISIBLE);
                registerText.setVisibility(View.VISIBLE);
                changeLoginImage.setImageResource(R.mipmap.sign_in_handset_cion);
                loginButton.setText(R.string.string_login);
                updateLoginButtonState();
                break;
        }
    }

    private String createLogFile() {
        // Logs go to a "log" folder under the app's external Downloads path, which is created if
        // missing.
        File downloadFolder = new File(FileUtils.getExternalDirPath(context, Environment.DIRECTORY_DOWNLOADS, "log"));
        FileUtils.createDir(downloadFolder);

        // formatTime gets seconds, hence the division by 1000, and the file is named after the
        // current time with a .log suffix.
        File file = new File(downloadFolder, DateUtils.formatTime(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss") + ".log");
        FileUtils.createFile(file);
        return file.getPath();
    }

    private void initGoogleSignIn() {
        // The options ask only for the account id, on top of the default sign-in;
        // loginWithGoogleAccount chooses its branch by whether the account has an ID token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        findViewById(R.id.login_google).setOnClickListener(this);
    }

    private void loginAnonymouslyWithOaid() {
        // The device id comes from DeviceIdUtils with the stored oaid, which may be null.
        String deviceId = DeviceIdUtils.getDeviceId(this, this.context, this.oaid);
        if (TextUtils.isEmpty(deviceId)) {
            // An empty device id stops here with a failure toast carrying code "401", before any
            // network check.
            showToast(getString(R.string.string_login_fail_with_code, "401"));
        } else {
            if (NetworkUtils.isNetworkConnected(this.context)) {
                // Loading is shown only after the network check passes, so the offline branch has
                // nothing to hide.
                showLoading();
                presenter.loginAnonymously(deviceId);
            } else {
                showToast(getString(R.string.string_connect_net));
            }
        }
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; its status code
            // goes into the failure message.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            loginWithGoogleAccount(account);
        } catch (ApiException e) {
            Logger.logTagged(logTag, "google sign failed code=" + e.getStatusCode());
            hideLoading();
            onResponseLoginFail(getString(R.string.string_login_fail_with_code, String.valueOf(e.getStatusCode())));
        }
    }

    /**
     * Does nothing if the presenter or the account is null.
     */
    private void loginWithGoogleAccount(GoogleSignInAccount account) {
        if (presenter != null && account != null) {
            Logger.logTagged(logTag, "google account id = " + account.getId());
            // With an ID token the presenter's token login is used; without one, the id, display
            // name and photo URL are sent, the photo as null when the account has none.
            if (!TextUtils.isEmpty(account.getIdToken())) {
                presenter.loginGoogle(account.getIdToken());
            } else {
                Uri photoUrl = account.getPhotoUrl();
                String photoUrlValue = photoUrl != null ? photoUrl.toString() : null;
                presenter.loginGoogleWithId(account.getId(), account.getDisplayName(), photoUrlValue);
            }
        }
    }

    private void onDelayedTimeout() {

    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // When AppConstants.connected is true, the bar pads for the toolbar and uses light icons
        // on a dark navigation bar; otherwise dark icons on a white one.
        if (AppConstants.connected) {
            immersionBar.titleBar(toolbar)
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.color_dark_navigationbar)
                    .navigationBarDarkIcon(false);
        } else {
            immersionBar.statusBarDarkFont(true)
                    .navigationBarColor(R.color.color_write)
                    .navigationBarDarkIcon(true);
        }
        // None of the builder calls take effect until init() applies them.
        immersionBar.init();
    }

    /**
     * Public so it can be called off the UI thread; the oaid is stored first, then the login runs
     * on the UI thread through runOnUiThread.
     */
    public void startAnonymousLogin(String oaid) {
        Logger.logTagged(logTag, "oaid = " + oaid);
        this.oaid = oaid;
        runOnUiThread(this::loginAnonymouslyWithOaid);
    }

    /**
     * Created with the no-argument constructor, it uses the Looper of the thread that builds the
     * activity, so handleMessage runs there.
     */
    private Handler oneStepLoginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what=1, as posted by the one-step click, is handled: loading is hidden and
            // onDelayedTimeout is called.
            if (msg.what == 1) {
                hideLoading();
                onDelayedTimeout();
            }
        }
    };
}
