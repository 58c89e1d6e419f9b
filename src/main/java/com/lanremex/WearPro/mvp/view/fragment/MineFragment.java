/*
 * Builds the profile page: name, avatar and gender icon from AppDataManager's user info, plus
 * setting rows whose visibility follows device and account state. Callbacks from the Bluetooth
 * data base class (login, user info, adapter info, connection, Amazon ids, bind response) each
 * refresh only the part of the page they affect. Row clicks open setting activities, or a
 * confirmation TipDialog for logout and account cancellation. Logout and onClearCache run the same
 * teardown in the same order, ending on the login screen with the host activity finished. The
 * update methods use view fields that initData fills, so they must not run before it.
 */
package com.lanremex.WearPro.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataFragment;
import com.lanremex.WearPro.bean.dao.DeviceAdapterData;
import com.lanremex.WearPro.ble.DeviceManager;
import com.lanremex.WearPro.manager.AppDataManager;
import com.lanremex.WearPro.manager.DataSyncManager;
import com.lanremex.WearPro.module.contract.MinePresenter;
import com.lanremex.WearPro.module.contract.MineView;
import com.lanremex.WearPro.module.presenter.MinePresenterImpl;
import com.lanremex.WearPro.util.ImageLoader;
import com.lanremex.WearPro.util.LogUtils;
import com.lanremex.WearPro.util.SpUtils;
import com.lanremex.WearPro.http.bean.ServerUserInfo;
import com.lanremex.WearPro.mvp.view.activity.AboutActivity;
import com.lanremex.WearPro.mvp.view.activity.AmazonOrderActivity;
import com.lanremex.WearPro.mvp.view.activity.ClockDialActivity;
import com.lanremex.WearPro.mvp.view.activity.GoalSettingActivity;
import com.lanremex.WearPro.mvp.view.activity.LoginActivity;
import com.lanremex.WearPro.mvp.view.activity.MapSettingActivity;
import com.lanremex.WearPro.mvp.view.activity.UnitSettingActivity;
import com.lanremex.WearPro.mvp.view.activity.UserInfoActivity;
import com.lanremex.WearPro.mvp.view.activity.WebActivity;
import com.lanremex.WearPro.widgets.TipDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.gyf.immersionbar.ImmersionBar;

public class MineFragment extends BaseBluetoothDataFragment<MinePresenter> implements MineView {

    /**
     * View references found in initData; they stay null until it runs, so every update method
     * depends on initData having run first.
     */
    private TextView nameText;
    private ImageView headIcon;
    private ImageView sexIcon;
    private ConstraintLayout goalSettingLayout;
    private ConstraintLayout clockDialLayout;
    private ConstraintLayout fastExchangeLayout;
    private ConstraintLayout feedbackLayout;
    private LinearLayout amazonLayout;

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {

    }

    /**
     * Wipes the stored session by writing empty values over the bind flag, mac, user info, Amazon
     * ids, weather and social login keys, and "[]" over the banners so that key keeps an
     * empty-list form rather than an empty string.
     */
    private void clearLocalData() {
        SpUtils.edit(context).putBoolean("bind_device", false).putString("mac", "").putString("user_info", "")
                .putString("amz_shop_id", "").putString("amz_merchant_id", "")
                .putString("amz_banners", "[]").putString("weather_day", "")
                .putString("weather_info", "").putString("wechat_code", "")
                .putString("qq_access_token", "").putString("google_id", "").apply();
        // Re-checks the Amazon row right after its ids are overwritten, before the early returns
        // below can skip it.
        onAmazonMacReceived();
        if (getActivity() == null)
            return;
        // Both teardown paths call this before AppDataManager.reset(), so the login type is read
        // here at that point; with no user info the Google sign-out step is skipped.
        ServerUserInfo userInfo = AppDataManager.getInstance().getUserInfo();
        if (userInfo == null)
            return;
        // Sign-out runs as an asynchronous Task; its completion listener is bound to the activity
        // and only writes a log line.
        if (userInfo.getLoginType() == 7) {//google登录
            GoogleSignInOptions signInOptions =
                    new GoogleSignInOptions
                            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestId()
                            .build();
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), signInOptions);
            Task<Void> task = mGoogleSignInClient.signOut();
            task.addOnCompleteListener(getActivity(), task1 -> LogUtils.d("google sign out success"));
        }
    }

    /**
     * The goal row is shown only when adapter data exists and its getGoalSetting() flag is true;
     * missing adapter data hides it.
     */
    private void updateGoalSettingVisibility() {
        DeviceAdapterData adapterData = AppDataManager.getInstance().getDeviceAdapterData();
        if (adapterData == null) {
            goalSettingLayout.setVisibility(View.GONE);
            return;
        }
        goalSettingLayout.setVisibility(adapterData.getGoalSetting() ? View.VISIBLE : View.GONE);
    }

    /**
     * Name falls back to string_nickname and the avatar to the default mipmap when user info is
     * null or the field is empty; otherwise ImageLoader loads the avatar from its stored value.
     */
    private void updateUserInfo() {
        ServerUserInfo userInfo = AppDataManager.getInstance().getUserInfo();
        //设置姓名
        if (userInfo == null || TextUtils.isEmpty(userInfo.getName())) {
            nameText.setText(getString(R.string.string_nickname));
        } else {
            nameText.setText(userInfo.getName());
        }

        //设置头像
        if (userInfo == null || TextUtils.isEmpty(userInfo.getHeadImage())) {
            headIcon.setImageResource(R.mipmap.ic_user_icon_default);
        } else {
            ImageLoader.getInstance(context).loadImage(userInfo.getHeadImage(), headIcon);
        }
        // Set the male icon first so a null user still gets an icon; with user info, gender 0
        // gives the female icon and any other value the male one.
        sexIcon.setImageResource(R.mipmap.icon_my_male);
        if (userInfo != null) {
            sexIcon.setImageResource(userInfo.getGender() == 0 ? R.mipmap.icon_my_female : R.mipmap.icon_my_male);
        }
    }

    /**
     * Each base-class callback below calls super first, then refreshes only the view that its
     * event changes.
     */
    @Override
    public void onAdapterInfoChanged() {
        super.onAdapterInfoChanged();
        updateGoalSettingVisibility();
    }

    @Override
    public void onLoginFailed() {
        super.onLoginFailed();
        updateUserInfo();
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        updateUserInfo();
    }

    @Override
    public void onServiceUserInfo() {
        super.onServiceUserInfo();
        updateUserInfo();
    }

    @Override
    public void onAmazonMacReceived() {
        super.onAmazonMacReceived();
        // The Amazon entry is only shown for a connected type-3 device with both ids stored
        if (!DeviceManager.getInstance().isConnected() || DeviceManager.getInstance().getDeviceType() != 3) {
            amazonLayout.setVisibility(View.GONE);
            return;
        }
        // A value of -1 from either id getter hides the row, so both ids must be present for it to
        // show.
        if (AppDataManager.getInstance().getAmazonShopId() == -1 || AppDataManager.getInstance().getAmazonMerchantId() == -1) {
            amazonLayout.setVisibility(View.GONE);
            return;
        }
        amazonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The clock dial row is visible only while no device is connected, the same rule initData
     * applies as the starting state.
     */
    @Override
    public void onConnectFailed() {
        super.onConnectFailed();
        clockDialLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();
        clockDialLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onFragmentHidden() {

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Binds views, applies the goal row rule, and registers this fragment as click listener for
     * every row, so onClick below routes all of them by view id.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        //找到view
        nameText = rootView.findViewById(R.id.mine_name);
        headIcon = rootView.findViewById(R.id.mine_icon);
        sexIcon = rootView.findViewById(R.id.mine_sex);
        goalSettingLayout = rootView.findViewById(R.id.device_goal_setting_layout);
        clockDialLayout = rootView.findViewById(R.id.device_clock_dial_layout);
        fastExchangeLayout = rootView.findViewById(R.id.fast_exchange_ll);
        feedbackLayout = rootView.findViewById(R.id.feedback_ll);
        amazonLayout = rootView.findViewById(R.id.amz_ll);

        // Placed after the lookups because it writes to goalSettingLayout.
        updateGoalSettingVisibility();

        //监听事件
        headIcon.setOnClickListener(this);
        rootView.findViewById(R.id.device_mine_info_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_unit_setting_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_map_setting_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_goal_setting_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_about_layout).setOnClickListener(this);
        clockDialLayout.setOnClickListener(this);
        rootView.findViewById(R.id.device_contact_us_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_cancel_account_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_login_out_layout).setOnClickListener(this);
        fastExchangeLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);

        //配置默认
        clockDialLayout.setVisibility(DeviceManager.getInstance().isConnected() ? View.GONE : View.VISIBLE);
    }

    /**
     * On a bind response, only the three Amazon keys are cleared, not the whole session, then the
     * Amazon row is re-evaluated.
     */
    @Override
    public void onBindResponse() {
        LogUtils.d(MineFragment.class.getName(), "onResponseUnbind");
        SpUtils.edit(context).putString("amz_shop_id", "")
                .putString("amz_merchant_id", "")
                .putString("amz_banners", "[]").apply();
        onAmazonMacReceived();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.color_F8FAFF);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    public void onUserInfoChanged() {
        super.onUserInfoChanged();
        updateUserInfo();
    }

    /**
     * Refreshes the name, avatar, gender and Amazon row each time the base class loads data.
     */
    @Override
    protected void loadData() {
        updateUserInfo();
        onAmazonMacReceived();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The avatar and the info row share one case, so both open UserInfoActivity.
        switch (v.getId()) {
            case R.id.mine_icon:
            case R.id.device_mine_info_layout://用户信息
                UserInfoActivity.start(context);
                break;
            case R.id.device_unit_setting_layout://设置单位
                UnitSettingActivity.start(context);
                break;
            case R.id.device_map_setting_layout://地图设置
                MapSettingActivity.start(context);
                break;
            case R.id.device_goal_setting_layout://运动目标设置
                GoalSettingActivity.start(context);
                break;
            case R.id.device_about_layout://关于
                AboutActivity.start(context);
                break;
            case R.id.device_clock_dial_layout://表盘管理
                ClockDialActivity.start(context);
                break;
            case R.id.device_contact_us_layout://联系我们
                WebActivity.start(context, 4);
                break;
            // Logout only runs after the user confirms; the order is AppDataManager logout, sync
            // release, local data wipe, AppDataManager reset, disconnect, then the login screen,
            // and the dialog is dismissed last.
            case R.id.device_login_out_layout:
                TipDialog logoutDialog = new TipDialog(context);
                logoutDialog.create();
                logoutDialog.setTitle(getString(R.string.string_tip));
                logoutDialog.setMessage(getString(R.string.string_is_sure_logout));
                logoutDialog.setPositiveButton(getString(R.string.sure), v1 -> {
                    AppDataManager.getInstance().logout();
                    DataSyncManager.getInstance().release();
                    clearLocalData();
                    AppDataManager.getInstance().reset();
                    DeviceManager.getInstance().disconnect();
                    LoginActivity.start(context);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    logoutDialog.dismiss();
                });
                logoutDialog.setNegativeButton(getString(R.string.cancel), v2 -> logoutDialog.dismiss());
                logoutDialog.setCancelable(true);
                logoutDialog.show();
                break;
            case R.id.device_cancel_account_layout:
                TipDialog dialog = new TipDialog(context);
                dialog.create();
                dialog.setTitle(getString(R.string.string_tip));
                dialog.setMessage(getString(R.string.string_is_sure_cancel_account));
                // Confirmation hands the request to the presenter; this fragment then reacts
                // through onPermissionDenied, which shows the failure message, or onClearCache,
                // which runs the full teardown.
                dialog.setPositiveButton(getString(R.string.sure), v1 -> {
                    ((MinePresenter) presenter).cancelAccount();
                    dialog.dismiss();
                });
                dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(true);
                dialog.show();
                break;
            // Both Amazon rows open AmazonOrderActivity, differing only in the int passed;
            // requireActivity() throws IllegalStateException if the fragment is not attached.
            case R.id.fast_exchange_ll: {
                AmazonOrderActivity.start(requireActivity(), 1);
                break;
            }

            case R.id.feedback_ll: {
                AmazonOrderActivity.start(requireActivity(), 2);
                break;
            }
        }
    }

    /**
     * Only shows the cancel-account failure text; no local state is changed.
     */
    @Override
    public void onPermissionDenied() {
        showFailMessage(getString(R.string.string_cancel_account_fail));
    }

    /**
     * Same teardown as confirmed logout, but with no dialog to dismiss.
     */
    @Override
    public void onClearCache() {
        AppDataManager.getInstance().logout();
        DataSyncManager.getInstance().release();
        clearLocalData();
        AppDataManager.getInstance().reset();
        DeviceManager.getInstance().disconnect();
        LoginActivity.start(context);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
