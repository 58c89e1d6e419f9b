/*
 * Runs the sign-in screen. It handles email and password login, anonymous login keyed on a device
 * identifier, and third-party sign-in through the Google, WeChat and QQ SDKs, and each path ends
 * in a call on the presenter. initSdks creates the SDK clients and registers a local broadcast
 * receiver, which is how WeChat results come back. onActivityResult routes Google and QQ results
 * to their handlers. The presenter answers through onLoginSuccess, which opens the main screen and
 * finishes this one, or through onLoginError, which hides the loading indicator. Text watching
 * keeps the login button enabled only while both fields hold text.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.presenter.contract.LoginPresenter;
import com.lanremex.WearPro.presenter.contract.LoginView;
import com.lanremex.WearPro.presenter.impl.LoginPresenterImpl;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.PasswordEncoder;
import com.lanremex.WearPro.util.NetworkUtil;
import com.lanremex.WearPro.util.DeviceIdHelper;
import com.lanremex.WearPro.util.DeviceInfoHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.gyf.immersionbar.ImmersionBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own TextWatcher for both input fields and its own DeviceIdCallback for the
 * anonymous-login lookup, so those callbacks land on methods of this class.
 */
public class LoginActivity extends BaseBluetoothDataActivity<LoginPresenter> implements LoginView,
        TextWatcher, DeviceIdHelper.DeviceIdCallback {
    private static final String TAG = LoginActivity.class.getName();
    private EditText usernameEdit;
    private EditText passwordEdit;
    private ImageView seePasswordIv;
    private Button loginButton;
    private TextView anonymousTv;
    /**
     * Starts false, which matches the masked password field; the eye icon flips it on each tap.
     */
    private boolean passwordVisible;

    private IWXAPI wxApi;
    /**
     * Stays null until registerWeChatReceiver runs; unregisterWeChatReceiver checks for null, so
     * onDestroy also works if initSdks never ran.
     */
    private WeChatLoginReceiver weChatReceiver = null;
    private com.tencent.tauth.Tencent qqApi;
    private com.tencent.tauth.IUiListener qqListener;
    private GoogleSignInClient googleSignInClient;
    private DeviceIdHelper deviceIdHelper;
    /**
     * Set by onDeviceIdObtained and may be null when the device id lookup throws.
     */
    private String oaid;

    private void initGoogleSignIn() {
        // These options call requestId only, not requestIdToken, so they ask for the account id
        // without an ID token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // The Google button's listener is attached here rather than in initViews, so that button
        // responds only after initSdks has built googleSignInClient.
        findViewById(R.id.login_google).setOnClickListener(this);
    }

    private void registerWeChatReceiver() {
        weChatReceiver = new WeChatLoginReceiver();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter();
        // This action string must match the one WeChatLoginReceiver.onReceive checks, or received
        // broadcasts are ignored.
        filter.addAction("BROADCAST_ACTION_WECHAT_LOGIN");
        // The receiver is registered with the local broadcast manager, so it only gets broadcasts
        // sent inside this app.
        manager.registerReceiver(weChatReceiver, filter);
    }

    private void unregisterWeChatReceiver() {
        if (weChatReceiver != null) {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mContext);
            manager.unregisterReceiver(weChatReceiver);
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_F8FAFF);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.init();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public boolean isBackSwipeEnabled() {
        return false;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenterImpl(this);
    }

    @Override
    protected void initViews() {
        // The superclass runs first so that its own views are set up before this screen looks up
        // its fields.
        super.initViews();
        usernameEdit = findViewById(R.id.login_edt_username);
        passwordEdit = findViewById(R.id.login_edt_password);
        loginButton = findViewById(R.id.login_button);
        anonymousTv = findViewById(R.id.login_anonymously_tv);
        seePasswordIv = findViewById(R.id.login_see_password_iv);

        findViewById(R.id.login_to_register).setOnClickListener(this);
        findViewById(R.id.login_to_forget).setOnClickListener(this);
        findViewById(R.id.login_weChat).setOnClickListener(this);
        findViewById(R.id.login_qq).setOnClickListener(this);

        // register click listener
        findViewById(R.id.login_button).setOnClickListener(this);
        anonymousTv.setOnClickListener(this);
        seePasswordIv.setOnClickListener(this);

        // register text listener
        usernameEdit.addTextChangedListener(this);
        // Both fields share afterTextChanged, which re-reads both fields whichever one changed.
        passwordEdit.addTextChangedListener(this);
    }

    @Override
    protected void initSdks(Bundle savedInstanceState) {
        super.initSdks(savedInstanceState);
        // The API is registered with the app id before any SendAuth request is sent from
        // onClickView.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Registered once here and unregistered in onDestroy.
        registerWeChatReceiver();

        qqApi = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // One listener instance serves both qqApi.login and onActivityResultData, so the returned
        // result reaches the same handler.
        qqListener = new QqLoginListener();

        initGoogleSignIn();
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, and its status
            // code is put into the error text shown to the user.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            loginWithGoogleAccount(account);
        } catch (ApiException e) {
            Logger.debug(TAG, "google sign failed code=" + e.getStatusCode());
            hideLoading();
            onLoginError(getString(R.string.string_login_fail_with_code, String.valueOf(e.getStatusCode())));
        }
    }

    private void loginWithGoogleAccount(GoogleSignInAccount account) {
        // With no presenter or no account it returns without sending any login request.
        if (mPresenter == null || account == null) {
            return;
        }
        Logger.debug(TAG, "google account id = " + account.getId());
        // Use the ID token when present, otherwise send the account details.
        if (!TextUtils.isEmpty(account.getIdToken())) {
            mPresenter.googleTokenLogin(account.getIdToken());
            return;
        }
        Uri photoUrl = account.getPhotoUrl();
        // Only the path component of the photo URI is sent, without its scheme or host, and it is
        // null when the account has no photo.
        String photoUrlLocalPath = photoUrl == null ? null : photoUrl.getPath();
        mPresenter.googleAccountLogin(account.getId(), account.getDisplayName(), photoUrlLocalPath);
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, a filled username with an empty password takes the else branch and greys
        // the button out. The isEnabled checks mean the colour is reset only when the state
        // actually flips.
        if (!TextUtils.isEmpty(usernameEdit.getText().toString()) && !TextUtils.isEmpty(passwordEdit.getText().toString())) {
            if (!loginButton.isEnabled()) {
                loginButton.setEnabled(true);
                loginButton.setTextColor(ContextCompat.getColor(mContext, R.color.color_write));
            }
        } else {
            if (loginButton.isEnabled()) {
                loginButton.setEnabled(false);
                loginButton.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A5AE));
            }
        }
    }

    @Override
    public void onDeviceIdObtained(String oaid) {
        Logger.debug(TAG, "oaid = " + oaid);
        this.oaid = oaid;
        runOnUiThread(() -> {
            String loginName = DeviceInfoHelper.getLoginName(LoginActivity.this, mContext, LoginActivity.this.oaid);
            // When no login name can be derived, the user sees the failure text with "401" as its
            // code and no request is sent.
            if (TextUtils.isEmpty(loginName)) {
                showToast(getString(R.string.string_login_fail_with_code, "401"));
                return;
            }
            // The network is checked before showLoading, so an offline device never shows the
            // spinner on this path.
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                showLoading();
                mPresenter.anonymousLogin(loginName);
            } else {
                showToast(getString(R.string.string_connect_net));
            }
        });
    }

    @Override
    public void onLoginError(String message) {
        // The base class handles the message first, then the loading indicator is hidden for every
        // failing login path.
        super.onLoginError(message);
        hideLoading();
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        hideLoading();
        showToast(mContext.getString(R.string.string_login_success));
        // The main screen is started before finish, so this login screen does not stay behind it
        // on the back stack.
        MainActivity.start(mContext);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1011 is the request code passed when the Google sign-in intent is launched from
        // onClickView.
        if (requestCode == 1011) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
        // results of the QQ login
        if (requestCode == 11101 || requestCode == 10102) {
            // The QQ SDK parses the returned data and calls qqListener's onComplete, onCancel or
            // onError.
            com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 is the request code used for the register and forgot-password screens, and an OK
        // result from either is treated as signed in.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            MainActivity.start(mContext);
            finish();
        }
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            case R.id.login_button:
                // The checks run in order: empty email, email format, empty password. The first
                // one that fails shows a toast and stops, before any loading indicator appears.
                if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
                    showToast(getString(R.string.string_email_is_not_empty));
                    return;
                }
                if (!MathUtils.isEmail((CharSequence) usernameEdit.getText().toString())) {
                    showToast(getString(R.string.string_incorrect_email_format));
                    return;
                }
                if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    showToast(getString(R.string.string_password_is_not_empty));
                    return;
                }
                // Loading is shown before the network check and hidden again on the offline
                // branch.
                showLoading();
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    // The password goes through PasswordEncoder.encode, so the presenter never
                    // receives the raw text from the field.
                    mPresenter.emailLogin(usernameEdit.getText().toString(), PasswordEncoder.encode(passwordEdit.getText().toString()));
                } else {
                    hideLoading();
                    showToast(getString(R.string.string_connect_net));
                }
                break;
            case R.id.login_anonymously_tv:
                // The helper is created on the first tap and reused on later taps.
                if (deviceIdHelper == null) {
                    deviceIdHelper = new DeviceIdHelper(this);
                }
                try {
                    deviceIdHelper.getDeviceIds(this);
                } catch (Throwable ex) {
                    Logger.debug(TAG, "getDeviceIds error = " + ex.getMessage());
                    onDeviceIdObtained(null);
                }
                break;
            case R.id.login_google: {
                // A cached Google account skips the sign-in intent and logs in straight away.
                GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(this);
                showLoading();
                if (lastAccount != null) {
                    Logger.debug(TAG, "google already sign in = " + lastAccount.getId());
                    loginWithGoogleAccount(lastAccount);
                } else {
                    startActivityForResult(googleSignInClient.getSignInIntent(), 1011);
                }
                break;
            }
            case R.id.login_weChat:
                // Without the WeChat app installed no request is sent and only a toast appears.
                if (!wxApi.isWXAppInstalled()) {
                    showToast(getString(R.string.string_login_wx_app_not_installed));
                } else {
                    // send oauth request
                    SendAuth.Req req = new SendAuth.Req();
                    // The reply to this request does not come through onActivityResult; it arrives
                    // as a local broadcast handled by WeChatLoginReceiver.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_xky";
                    wxApi.sendReq(req);
                }
                break;
            case R.id.login_qq: {
                // Login starts only when no QQ session is valid; an existing valid session gets
                // the failure toast instead.
                if (!qqApi.isSessionValid()) {
                    qqApi.login(this, "get_user_info", qqListener);
                } else {
                    showToast(getString(R.string.string_login_fail));
                }
                break;
            }
            case R.id.login_see_password_iv:
                if (passwordVisible) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    seePasswordIv.setImageResource(R.mipmap.icon_cannotsee);
                    passwordVisible = false;
                } else {
                    // HideReturnsTransformationMethod shows the password as plain text, while
                    // PasswordTransformationMethod masks it again.
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    seePasswordIv.setImageResource(R.mipmap.icon_cansee);
                    passwordVisible = true;
                }
                // Swapping the transformation method moves the cursor, so it is put back at the
                // end of the text.
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
                break;
            case R.id.login_to_forget:
                // Both the forgot-password and register screens return under 1010, which
                // onActivityResult checks.
                RegisterOrForgetEmailActivity.start(this, RegisterOrForgetEmailActivity.TYPE_FORGET, 1010);
                break;
            case R.id.login_to_register:
                RegisterOrForgetEmailActivity.start(this, RegisterOrForgetEmailActivity.TYPE_REGISTER, 1010);
                break;
            default:
        }
    }

    /**
     * The empty body swallows the back press, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before the base teardown, so no broadcast can reach an activity
        // that has been destroyed.
        unregisterWeChatReceiver();
        super.onDestroy();
    }

    /**
     * Receives the QQ SDK's login result and passes the openid and access token to the presenter.
     */
    private class QqLoginListener implements com.tencent.tauth.IUiListener {

        @Override
        public void onComplete(Object response) {
            if (response == null) {
                Logger.debug(TAG, "返回为空, 登录失败");
                showToast(getString(R.string.string_login_fail));
                return;
            }
            // The response is cast to JSONObject, and an object with no keys is handled the same
            // way as a null response.
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse != null && jsonResponse.length() == 0) {
                Logger.debug(TAG, "返回为空, 登录失败");
                showToast(getString(R.string.string_login_fail));
                return;
            }
            try {
                Logger.debug(TAG, "qq login response received");
                // getString throws JSONException when either key is missing; that exception is
                // only logged, so the user sees no toast and no request is sent.
                String openID = jsonResponse.getString("openid");
                String accessToken = jsonResponse.getString("access_token");
                mPresenter.qqLogin(openID, accessToken);
            } catch (JSONException e) {
                Logger.error(TAG, "JSONException " + e.getMessage());
            }
        }

        @Override
        public void onCancel() {
            Logger.error(TAG, "qq login cancelled");
            showToast(getString(R.string.string_login_cancel));
        }

        @Override
        public void onError(com.tencent.tauth.UiError uiError) {
            Logger.error(TAG, uiError.errorMessage);
            showToast(getString(R.string.string_login_fail));
        }
    }

    // 使用广播接收微信登录返回的code。
    private class WeChatLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug(TAG, "WXEntryReceiver");
            // Broadcasts with any other action are ignored.
            if ("BROADCAST_ACTION_WECHAT_LOGIN".equals(intent.getAction())) {
                int errCode = intent.getExtras().getInt("errCode");
                Logger.debug(TAG, "errCode: " + errCode);
                // Error code 0 passes the returned code to the presenter, -2 shows the cancel
                // toast, -4 shows the denied toast, and any other value shows a generic failure
                // toast.
                switch (errCode) {
                    case 0:
                        String code = intent.getExtras().getString("code");
                        Logger.debug(TAG, "code received");
                        // Without a presenter the received code is dropped silently.
                        if (mPresenter != null) {
                            mPresenter.weChatLogin(code);
                        }
                        break;
                    case -2:
                        showToast(getString(R.string.string_login_cancel));
                        break;
                    case -4:
                        showToast(getString(R.string.string_login_denied));
                        break;
                    default:
                        showToast(getString(R.string.string_login_fail));
                        break;
                }
            }
        }
    }

    /**
     * Launches this screen from any context with a plain explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
