/*
 * Shows the Strava sharing consent screen and runs the OAuth authorization-code flow. After
 * consent, openAuthorizePage opens the Strava authorize page with a fresh random state. The
 * redirect returns through onNewIntent, which checks the state and passes the code to
 * StravaPresenter. The presenter's success callback stores the token JSON in user preferences
 * under "strava_oauth", and initSavedState later reads that entry to decide whether the agree
 * button shows the authorized state. The pending state value survives recreation through the
 * instance-state bundle.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.StravaAuthorize;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.presenter.StravaPresenter;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.TipDialog;
import com.cylalia.lib_core.widgets.AgreementDialog;

import app.contract.StravaAuthView2;
import app.contract.StravaView;

import app.device.WearBleManager;

import java.util.UUID;

public class ThirdPartyStravaActivity extends BaseActivity<StravaAuthView2> implements StravaView {

    private TextView tip1View;
    private TextView tip2View;
    private TextView agreeButton;
    private TextView disagreeButton;
    private boolean authorized;
    private Gson gson = new Gson();
    private TipDialog anonymityDialog;
    /**
     * Non-null only between opening the authorize page and receiving a matching redirect. It is
     * saved in onSaveInstanceState so a recreated activity can still accept the redirect.
     */
    private String oauthState;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ThirdPartyStravaActivity.class));
    }

    @Override
    protected StravaAuthView2 createPresenter() {
        return new StravaPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_party_strava;
    }

    @Override
    protected void initData2() {
        setToolbarTitle("Strava");
        tip1View = findViewById(R.id.tv_tip1);
        tip2View = findViewById(R.id.tv_tip2);
        agreeButton = findViewById(R.id.btn_agree);
        disagreeButton = findViewById(R.id.btn_disagree);
        tip1View.setText(getString(R.string.app_strava_data_share_tip1, getString(R.string.app_name)));
        tip2View.setText(getString(R.string.app_strava_data_share_tip2));
        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        if (view.getId() == R.id.btn_agree) {
            if (UserOperationManager.get().isAnonymous()) {
                showAnonymityDialog();
            } else {
                // Anonymous users get the login prompt; others must accept the agreement dialog,
                // whose listener opens the authorize page.
                AgreementDialog agreementDialog = new AgreementDialog(this);
                agreementDialog.setListener(this::openAuthorizePage);
                agreementDialog.show();
            }
        } else if (view.getId() == R.id.btn_disagree) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("oauth_state", oauthState);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Restores any pending state before the stored token is checked.
        if (savedInstanceState != null) {
            oauthState = savedInstanceState.getString("oauth_state");
        }
        // The screen counts as authorized only when a stored entry exists and parses to a token
        // with a non-empty access token. An empty entry, or a token whose access token is empty,
        // leaves b true and shows the unauthorized buttons.
        String ouAuth = (String) SPUtils.getUserPreference(this.context, "strava_oauth", "");
        boolean b = TextUtils.isEmpty(ouAuth);
        if (!b) {
            StravaAuthorize.StravaToken token = gson.fromJson(ouAuth, StravaAuthorize.StravaToken.class);
            String access_token = token.getAccess_token();
            if (!TextUtils.isEmpty(access_token)) {
                b = false;
            } else b = true;
        }

        updateAuthState(!b);
    }

    private void updateAuthState(boolean authorized) {
        this.authorized = authorized;
        // Tapping agree does nothing once authorized. The button stays visible as a completed
        // badge, while disagree is hidden but keeps its space.
        agreeButton.setClickable(!authorized);
        if (authorized) {
            agreeButton.setVisibility(View.VISIBLE);
            disagreeButton.setVisibility(View.INVISIBLE);
            agreeButton.setBackgroundResource(R.drawable.btn_completed);
            agreeButton.setTextColor(getColor(R.color.color_connect_complete_text));
            agreeButton.setText(getString(R.string.app_has_get));
        } else {
            agreeButton.setVisibility(View.VISIBLE);
            disagreeButton.setVisibility(View.VISIBLE);
            agreeButton.setBackgroundResource(R.drawable.btn_privacy_policy_sure);
            agreeButton.setTextColor(getColor(R.color.cl_login_text));
            agreeButton.setText(getString(R.string.agree));
        }
    }

    /**
     * Receives the OAuth redirect when it reopens this existing instance. When the "state" query
     * parameter matches the one sent, the "code" query parameter is handed to the presenter for
     * the token exchange.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            String state = uri.getQueryParameter("state");
            if (oauthState == null || !oauthState.equals(state)) {
                return;
            }
            // Clearing the state makes it single-use, so a second redirect carrying the same state
            // is dropped.
            oauthState = null;
            String code = uri.getQueryParameter("code");

            presenter.getStravaOauthToken(code);
        }
    }

    private void openAuthorizePage() {
        String stravaUrl = "https://www.strava.com/oauth/mobile/authorize";
        // A new random UUID per attempt; onNewIntent accepts only a redirect that echoes it back.
        oauthState = UUID.randomUUID().toString();
        Uri builder = Uri.parse(stravaUrl)
                .buildUpon()
                .appendQueryParameter("client_id", AppConstants.appId)
                .appendQueryParameter("redirect_uri", AppConstants.subChannel + "://" + AppConstants.serverDomain)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("approval_prompt", "auto")
                .appendQueryParameter("state", oauthState)
                .appendQueryParameter("scope", "activity:write,read")
                .build();
        // The page opens in whatever app handles the URL, so the result arrives through
        // onNewIntent rather than as an activity result.
        Intent intent = new Intent(Intent.ACTION_VIEW, builder);
        startActivity(intent);
    }


    @Override
    public void onResponseStravaFail() {
        showToast(getString(R.string.app_auth_fail));
    }

    @Override
    public void onResponseStravaSuccess(String resultJson) {
        // Only a non-empty JSON body is stored and treated as success; an empty one is reported as
        // failure without changing the state.
        if (!TextUtils.isEmpty(resultJson)) {
            SPUtils.putUserValue(this.context, "strava_oauth", resultJson);
            showToast(getString(R.string.app_auth_success));
            updateAuthState(true);
        } else showToast(getString(R.string.app_auth_fail));
    }

    /**
     * Same login prompt as the Google Fit screen: confirming clears device, sync and account
     * state, disconnects the BLE device and opens login.
     */
    private void showAnonymityDialog() {

        if (anonymityDialog == null) {
            anonymityDialog = new TipDialog(this);
        }

        anonymityDialog.show();

        anonymityDialog.setTip(getString(R.string.string_anonymity_user_tip2));
        anonymityDialog.showTwoButtons(getString(R.string.string_go_to_login), getString(R.string.string_withhold));

        anonymityDialog.setListener(new TipDialog.TipDialogListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                UserOperationManager.get().resetDeviceAdapterData();
                HealthSyncManager.getInstance().resetWeekFlag();
                //清空一些数据
                UserOperationManager.get().clearAccountData();
                UserOperationManager.get().resetUserInfo();
                WearBleManager.getInstance().disconnectDevice();
                LoginActivity.start(context);
            }
        });
    }
}
