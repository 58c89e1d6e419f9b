/*
 * Shows a full-screen splash and, after a fixed 2 second delay, opens exactly one of three
 * screens: privacy policy, login or main. initData picks the target from two stored values, a
 * privacy-accepted flag and a JSON user record. It routes to main only when the record's login
 * type has its matching credential filled in. All three navigate methods post onto the same
 * Handler, and onDestroy clears it so a pending jump cannot fire after the splash is gone.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.g.SpUtils;
import com.lanremex.WearPro.http.bean.ServerUserInfo;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class SplashActivity extends BaseActivity {

    //延时处理类
    private Handler handler = new Handler();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // 全局设置状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.init();
    }


    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    /**
     * Empty body: back presses do nothing while the 2 second wait is pending.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The casts depend on SpUtils returning values of the same type as the defaults; on a
        // fresh install the defaults false and "" send the user to the privacy policy screen.
        boolean readPrivacyPolicy = (Boolean) SpUtils.get(mContext, "init_privacy_policy", false);
        String jsUserInfo = (String) SpUtils.get(mContext, "user_info", "");
        if(readPrivacyPolicy){
            if(TextUtils.isEmpty(jsUserInfo)){
                navigateToLogin();
            }else{
                // Only reached with a non-empty string; a null result falls through to login.
                ServerUserInfo mServerUserInfo = new Gson().fromJson(jsUserInfo, com.lanremex.WearPro.http.bean.ServerUserInfo.class);
                if(null != mServerUserInfo){
                    // Each branch checks only the credential of its own type, e.g. loginType 1
                    // with a non-empty wxOpenid goes to main even if email is empty; 5 or any
                    // unlisted value goes to login.
                    int loginType = mServerUserInfo.getLoginType();
                    // 0:邮箱或手机 1:微信 2:QQ 3:Facebook 4:Twitter 6:设备 7:Google
                    if(loginType == 0){
                        // Email/phone login needs both email and password stored; either one empty
                        // forces a fresh login.
                        if(!TextUtils.isEmpty(mServerUserInfo.getEmail()) && !TextUtils.isEmpty(mServerUserInfo.getPassword())){
                            navigateToMain();
                        }else{
                            navigateToLogin();
                        }
                    }else if (loginType == 2){
                        if(!TextUtils.isEmpty(mServerUserInfo.getQqOpenid())){
                            navigateToMain();
                        }else{
                            navigateToLogin();
                        }
                    }else if(loginType == 1){
                        if(!TextUtils.isEmpty(mServerUserInfo.getWxOpenid())){
                            navigateToMain();
                        }else{
                            navigateToLogin();
                        }
                    }else if(loginType == 3){
                        if(!TextUtils.isEmpty(mServerUserInfo.getFacebookId())){
                            navigateToMain();
                        }else{
                            navigateToLogin();
                        }
                    }else if(loginType == 4){
                        if(!TextUtils.isEmpty(mServerUserInfo.getTwitterId())){
                            navigateToMain();
                        }else{
                            navigateToLogin();
                        }
                    }else if(loginType == 6){
                        if(!TextUtils.isEmpty(mServerUserInfo.getDeviceUniqueId())){
                            navigateToMain();
                        }else{
                            navigateToLogin();
                        }
                    }else if(loginType == 7){
                        if(!TextUtils.isEmpty(mServerUserInfo.getGoogleId())){
                            navigateToMain();
                        }else{
                            navigateToLogin();
                        }
                    }else{
                        navigateToLogin();
                    }
                }else {
                    navigateToLogin();
                }
            }
        }else{
            navigateToPrivacyPolicy();
        }
    }

    /**
     * Starts the target after 2000 ms and then finishes, so the splash is not left in the back
     * stack; initData calls exactly one of these three methods.
     */
    private void navigateToPrivacyPolicy() {
        handler.postDelayed(() -> {
                PrivacyPolicyActivity.start(mContext);
                finish();
            },2000);
    }

    private void navigateToMain() {
        handler.postDelayed(() -> {
            MainActivity.start(mContext);
            finish();
        },2000);
    }

    private void navigateToLogin() {
        handler.postDelayed(() -> {
            LoginActivity.start(mContext);
            finish();
        },2000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, so if the splash is destroyed within the 2
        // seconds no next screen is launched.
        super.onDestroy();
        //清除handler所有延时Runnable和Message
        handler.removeCallbacksAndMessages(null);
    }
}
