/*
 * Shows the signed-in user's avatar and name above four rows that open the profile editor, the
 * account details screen, a logout confirmation and the account deletion screen. The avatar and
 * name are re-read from UserOperationManager in onStart, so they reflect edits made on screens
 * opened from here. Logging out, by confirming the dialog or by the presenter reporting a
 * successful account cancellation, clears local account data, disconnects the wearable and
 * replaces this screen with the login screen. The status and navigation bar colours follow the
 * AppConfig2.connected flag.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.mvp.presenter.StatusPresenter;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.widgets.TipDialog3;

import app.contract.CallbackDataService;
import app.contract.HealthDataResponseView;

import app.device.WearBleManager;

public class AccountActivity extends BaseBluetoothDataActivity<CallbackDataService> implements HealthDataResponseView {

    private ImageView mineIcon;
    private TextView mineName;

    private RelativeLayout userLayout, accountLayout, exitLayout, logoutLayout;

    /**
     * Routing goes through AppRouter instead of an explicit Intent, so callers depend only on this
     * static entry point.
     */
    public static void startAccountActivity2(Context context) {
        AppRouter.getInstance().startAccountActivity(context);
    }

    @Override
    protected void initData2() {
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg));
        setToolbarTitle(getString(R.string.app_account2));

        mineIcon = findViewById(R.id.mine_icon);
        mineName = findViewById(R.id.mine_name);

        userLayout = findViewById(R.id.rl_user);
        accountLayout = findViewById(R.id.rl_account);
        exitLayout = findViewById(R.id.rl_exit);
        logoutLayout = findViewById(R.id.rl_logout);

        // All four rows share this activity's onClick, which tells them apart by view id.
        userLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected void initSavedState(Bundle savedState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected CallbackDataService createPresenter() {
        return new StatusPresenter(this);
    }

    /**
     * On failure the user stays on this screen; only the spinner is removed and a toast is shown.
     */
    @Override
    public void onCancelAccountFail() {
        super.onCancelAccountFail();
        hideLoading();
        showToast(getString(R.string.string_cancel_account_fail));
    }

    /**
     * A successful cancellation runs the same teardown as a manual logout, so the deleted account
     * leaves no local session behind.
     */
    @Override
    public void onCancelAccountSuccess() {
        super.onCancelAccountSuccess();
        hideLoading();
        logout();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        final int id = view.getId();

        // These are separate ifs rather than else-if, but the four ids are distinct, so at most
        // one branch runs per tap.
        if (id == R.id.rl_user) {
            UserInfoActivity.start(context);
        }

        if (id == R.id.rl_account) {
            AccountInfoActivity.startActivity(context);
        }

        if (id == R.id.rl_exit) {
            showLogoutDialog();
        }

        if (id == R.id.rl_logout) {
            DeleteAccountActivity.start(context);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reading the user info in onStart rather than initData2 means returning from UserInfoActivity
     * shows the updated avatar and name.
     */
    @Override
    protected void onStart() {
        super.onStart();

        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        // A null user info or an empty head image URL both fall back to the default icon; for
        // example a head image of "" takes the else branch.
        if (serverUserInfo != null && !TextUtils.isEmpty(serverUserInfo.getHeadImage())) {
            ImageLoader.getInstance(context).loadCircleUrl(serverUserInfo.getHeadImage(), mineIcon);
        } else {
            mineIcon.setImageResource(R.mipmap.ic_user_icon_default);
        }

        if (serverUserInfo != null && !TextUtils.isEmpty(serverUserInfo.getName())) {
            mineName.setText(serverUserInfo.getName());
        } else {
            mineName.setText(getString(R.string.string_nickname));
        }
    }

    private void clearAccount() {
        UserOperationManager.get().clearAccountData();
    }

    /**
     * Local data is cleared and the device disconnected before the screen closes and the login
     * screen starts, so the login screen never sees the old session.
     */
    private void logout() {
        clearAccount();
        UserOperationManager.get().resetUserInfo();
        WearBleManager.getInstance().disconnectDevice();
        finish();

        // finish() only schedules destruction, so context is still usable here to start the login
        // screen.
        LoginActivity.start(context);
    }

    private void showLogoutDialog() {
        TipDialog3 dialog = new TipDialog3(context).build();
        dialog.setDescription(getString(R.string.string_is_sure_logout));
        dialog.setPostText(getString(R.string.sure));
        // Both buttons dismiss the dialog; only onPost goes on to log out.
        dialog.setListener(new TipDialog3.TipListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onPost() {
                dialog.dismiss();

                logout();
            }
        });
        dialog.show();
    }

    /**
     * When connected, the bars use the toolbar colour with light text and icons; otherwise they
     * use color_bg and white with dark text and icons. init() runs even when the toolbar is
     * hidden, with ImmersionBar defaults.
     */
    @Override
    protected void initImmersionBar() {
        if (isImmersionEnabled()) {
            immersionBar = ImmersionBar.with(this);
            if (isToolbarVisible()) {
                if (AppConfig2.connected) {
                    immersionBar.titleBar(toolbar)
                            .statusBarColor(R.color.color_toolbar_bg)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_dark_navigationbar)
                            .navigationBarDarkIcon(false);
                } else {
                    immersionBar.titleBar(toolbar)
                            .statusBarColor(R.color.color_bg)
                            .statusBarDarkFont(true)
                            .navigationBarColor(R.color.color_write)
                            .navigationBarDarkIcon(true);
                }
            }
            immersionBar.init();
        }
    }
}
