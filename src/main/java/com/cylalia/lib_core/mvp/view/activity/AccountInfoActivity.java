/*
 * Shows how the current account signs in and which contact detail it uses, and offers password
 * reset and account deletion. initSavedState reads the login type from UserOperationManager's
 * server user info and sets the icon, label and row visibility for that type. A tap on the reset
 * row re-reads the user info and opens VerCodeActivity with the phone number or the email address.
 * There is no presenter; everything shown comes from the locally held user info.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.Logger;

import app.mvp.Lifecycle2;

public class AccountInfoActivity extends BaseActivity {

    /**
     * contractView, phoneLayout and emailLayout are shown only for the email types (0 and 11) and
     * the phone types (8, 9 and 10).
     */
    private TextView contractView;
    private RelativeLayout phoneLayout, emailLayout;
    private TextView phoneValue, emailValue;
    private ImageView typeIcon;
    private TextView loginTypeText, resetPwdText;
    private RelativeLayout resetPwdLayout, cancelLayout;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AccountInfoActivity.class));
    }

    @Override
    protected void initData2() {
        contractView = findViewById(R.id.tv_contract);
        phoneLayout = findViewById(R.id.rl_phone);
        phoneValue = findViewById(R.id.tv_phone_value);
        emailLayout = findViewById(R.id.rl_email);
        emailValue = findViewById(R.id.tv_email_value);
        typeIcon = findViewById(R.id.iv_type);
        loginTypeText = findViewById(R.id.tv_login_type);
        resetPwdText = findViewById(R.id.tv_reset_pwd);
        resetPwdLayout = findViewById(R.id.rl_reset_pwd);
        cancelLayout = findViewById(R.id.rl_cancel);

        resetPwdLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        final int id = view.getId();

        // The user info is read again at tap time rather than cached from initSavedState; if it is
        // null the tap does nothing.
        if (id == R.id.rl_reset_pwd) {
            ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
            if (serverUserInfo != null) {
                int loginType = serverUserInfo.getLoginType();

                // email accounts (types 0 and 11) verify by email, the others by phone
                if (!(loginType == 0 || loginType == 11)) {
                    // The first VerCodeActivity argument is 1 when the phone number is passed and
                    // 2 when the email address is passed. For example, login type 8 sends 1 with
                    // getPhone(), and type 0 sends 2 with getEmail().
                    VerCodeActivity.launch(this, 1, serverUserInfo.getPhone());
                } else {
                    VerCodeActivity.launch(this, 2, serverUserInfo.getEmail());
                }
            }
        } else if (id == R.id.rl_cancel) {
            DeleteAccountActivity.start(context);
        }
    }

    /**
     * Returning null means this screen has no presenter and makes no requests of its own.
     */
    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_info;
    }

    /**
     * All view setup happens here, so the fields must already be bound by initData2; otherwise the
     * first setter throws a NullPointerException.
     */
    @Override
    protected void initSavedState(Bundle savedState) {
        // The default of 0 is only replaced when user info exists; with null info nothing reads
        // it.
        int loginType = 0;

        setToolbarTitle(getString(R.string.app_account_title));

        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        // With no user info, every view keeps the state set in activity_account_info.
        if (serverUserInfo != null) {
            // Writes the whole toString of the user info to the log under the tag "hq".
            Logger.logInfo("hq", serverUserInfo.toString());

            loginType = serverUserInfo.getLoginType();

            // Every branch sets the same seven views (contract label, phone and email rows, type
            // icon, type label, reset text and reset row) and then returns, so exactly one branch
            // applies. A type with no branch, such as 5, 12 or a negative value, leaves the layout
            // defaults.
            if (loginType == 0) {
                contractView.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.VISIBLE);
                emailValue.setText(serverUserInfo.getEmail());
                typeIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.email_icon_2));
                loginTypeText.setText(getString(R.string.string_edit_username));
                resetPwdText.setVisibility(View.VISIBLE);
                resetPwdLayout.setVisibility(View.VISIBLE);
                return;
            }

            // The third-party types (1, 2, 4, 7) and the visitor type 6 hide both contact rows and
            // the reset row, so onClick can never see rl_reset_pwd for them.
            if (loginType == 1) {
                contractView.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                typeIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.wechat_icon_2));
                loginTypeText.setText(getString(R.string.app_wechat));
                resetPwdText.setVisibility(View.GONE);
                resetPwdLayout.setVisibility(View.GONE);
                return;
            }

            if (loginType == 2) {
                contractView.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                typeIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.qq_icon));
                loginTypeText.setText(getString(R.string.app_qq));
                resetPwdText.setVisibility(View.GONE);
                resetPwdLayout.setVisibility(View.GONE);
                return;
            }

            if (loginType == 3) {
                contractView.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                typeIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.facebook_icon));
                loginTypeText.setText(getString(R.string.app_facebook));
                resetPwdText.setVisibility(View.VISIBLE);
                resetPwdLayout.setVisibility(View.GONE);
                return;
            }

            if (loginType == 4) {
                contractView.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                typeIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.twitter_icon));
                loginTypeText.setText(getString(R.string.app_twitter));
                resetPwdText.setVisibility(View.GONE);
                resetPwdLayout.setVisibility(View.GONE);
                return;
            }

            if (loginType == 6) {
                contractView.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                typeIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_user_icon_default));
                loginTypeText.setText(getString(R.string.app_visitor));
                resetPwdText.setVisibility(View.GONE);
                resetPwdLayout.setVisibility(View.GONE);
                return;
            }

            if (loginType == 7) {
                contractView.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                typeIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.google_icon));
                loginTypeText.setText(getString(R.string.app_google));
                resetPwdText.setVisibility(View.GONE);
                resetPwdLayout.setVisibility(View.GONE);
                return;
            }

            // Types 8, 9 and 10 share identical handling: the phone row shows getPhone() and the
            // reset row is visible, so a reset tap takes the phone branch with argument 1.
            if (loginType == 8) {
                contractView.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.GONE);
                phoneValue.setText(serverUserInfo.getPhone());
                typeIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.mobile_phone_icon_2));
                loginTypeText.setText(getString(R.string.app_phone_number));
                resetPwdText.setVisibility(View.VISIBLE);
                resetPwdLayout.setVisibility(View.VISIBLE);
                return;
            }

            if (loginType == 9) {
                contractView.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.GONE);
                phoneValue.setText(serverUserInfo.getPhone());
                typeIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.mobile_phone_icon_2));
                loginTypeText.setText(getString(R.string.app_phone_number));
                resetPwdText.setVisibility(View.VISIBLE);
                resetPwdLayout.setVisibility(View.VISIBLE);
                return;
            }

            if (loginType == 10) {
                contractView.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.GONE);
                phoneValue.setText(serverUserInfo.getPhone());
                typeIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.mobile_phone_icon_2));
                loginTypeText.setText(getString(R.string.app_phone_number));
                resetPwdText.setVisibility(View.VISIBLE);
                resetPwdLayout.setVisibility(View.VISIBLE);
                return;
            }

            // Type 11 shows the email like type 0 but hides the reset row, so of the two email
            // types only type 0 can reach the email branch in onClick.
            if (loginType == 11) {
                contractView.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.VISIBLE);
                emailValue.setText(serverUserInfo.getEmail());
                typeIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.email_icon_2));
                loginTypeText.setText(getString(R.string.string_edit_username));
                resetPwdText.setVisibility(View.GONE);
                resetPwdLayout.setVisibility(View.GONE);
                return;
            }
        }
    }

}
