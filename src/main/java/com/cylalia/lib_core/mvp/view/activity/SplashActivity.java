/*
 * Decides where the app goes on launch, waiting two seconds before going there. initSavedState
 * reads four saved preferences: the privacy-consent flag, then the stored user, VIP and config
 * JSON. Without consent it goes to the privacy screen. Without a usable stored login it goes to
 * the login screen. Otherwise onUserInfoLoaded stores the user in UserOperationManager, and for
 * non-VIP users the config too, then opens the main screen. Every route is posted on handler5 with
 * a 2000 ms delay and finishes the splash when it runs, and onDestroy clears handler5 so no route
 * fires afterwards.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.commonsdk.UMConfigure;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.VipTotal;
import com.cylalia.lib_core.tool.SPUtils;

import app.mvp.Lifecycle2;

// 登录相关判断逻辑
public class SplashActivity extends BaseActivity {

    protected RelativeLayout adLayout;
    protected RelativeLayout joinVipLayout;
    protected TextView timerText;
    protected RelativeLayout containerLayout;
    protected ImageView splashImage;


    /**
     * Every delayed route on this screen is posted here, so one removeCallbacksAndMessages call in
     * onDestroy cancels whichever jump is still pending.
     */
    protected Handler handler5 = new Handler();


   /**
    * The user is stored first whatever the route. Only membershipType 1 counts as VIP and skips
    * the config step. A null vipTotal or null app member falls into the non-VIP branch, as does
    * any other membership type such as 0.
    */
   private void onUserInfoLoaded(ServerUserInfo userInfo, VipTotal vipTotal, AppConfigData data){
       UserOperationManager.get().setServerUserInfo(userInfo);
        if (vipTotal != null && vipTotal.getAppMember() != null && vipTotal.getAppMember().getMembershipType() == 1) {
            // 是vip则直接进入
            openMainActivityDelayed();
        } else {
            // Only a parsed config is stored, but onConfigLoaded is still called with null, so
            // overrides must accept a null config.
            if (data != null){
                UserOperationManager.get().setAppConfigData(data);
            }
            onConfigLoaded(data);
        }
    }

    private void openLoginDelayed(){
        handler5.postDelayed(this::openLoginActivity, 2000);
    }

    private void openPrivacyPolicyDelayed(){
        handler5.postDelayed(this::openPrivacyPolicyActivity,2000);
    }

    /**
     * Each open method finishes the splash right after starting its target, so back from the next
     * screen does not return here.
     */
    private void openLoginActivity(){
        LoginActivity.start(this.context);
        finish();
    }

    private void openMainActivity(){
        MainBaseActivity.start(this.context);
        finish();
    }

    private void openPrivacyPolicyActivity(){
        PrivacyPolicyActivity.launch(this.context);
        finish();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SplashActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start the splash from a non-activity Context, such
        // as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hides both the status and navigation bars so the splash is full screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    @Override
    protected void initData2() {
        splashImage = (ImageView) findViewById(R.id.iv_splash);
        adLayout = (RelativeLayout) findViewById(R.id.rl_ad_opt);
        joinVipLayout = (RelativeLayout) findViewById(R.id.rl_join_vip);
        timerText = (TextView) findViewById(R.id.tv_timer);
        containerLayout = (RelativeLayout) findViewById(R.id.cl_container);
        // Both clicks reach onClick, which passes them to the base class and does nothing else
        // here.
        joinVipLayout.setOnClickListener(this);
        timerText.setOnClickListener(this);
    }

    /**
     * The route is chosen only from saved preferences, with no network call. Privacy consent is
     * checked before login state, so a stored user without consent still sees the privacy screen
     * first.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // 需要进行隐私协议是否同意
        boolean isShowPrivacyPolicy = (boolean) SPUtils.getUserPreference(this.context, "init_privacy_policy", false);
        //如果已登录，启动主界面；否则启动登录界面
        String userJson = (String) SPUtils.getUserPreference(this.context, SPUtils.userInfoKey, "");
        // These values are read before any branch is taken, even when consent is missing. A value
        // that was never saved comes back as the empty string.
        String vipJson = (String) SPUtils.getUserPreference(this.context, "vip_total", "");
        String configJson = (String) SPUtils.getUserPreference(this.context, "help_config", "");
        // A false or absent init_privacy_policy flag means consent was never recorded.
        if (!isShowPrivacyPolicy) {
            openPrivacyPolicyDelayed();
        } else {
            if (TextUtils.isEmpty(userJson)) {
                openLoginDelayed();
            } else {
                // The UMConfigure SDK is initialised only on this path, after consent is recorded
                // and a user JSON exists.
                UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APPKEY"
                        , "", UMConfigure.DEVICE_TYPE_PHONE, "");
                ServerUserInfo userInfo = new Gson().fromJson(userJson, ServerUserInfo.class);
                if (userInfo != null) {
                    // For example, loginType 1 with an empty wxOpenid goes to login even if the
                    // email is filled in, because only the identifier for that type is checked.
                    int loginType = userInfo.getLoginType();

                    VipTotal vipTotal =  new Gson().fromJson(vipJson, VipTotal.class);
                    AppConfigData data = null;
                    // Config parsing is wrapped, so malformed JSON, which makes Gson throw,
                    // becomes a null config and the logged-in user still gets through.
                    try {
                        data = new Gson().fromJson(configJson, AppConfigData.class);
                    } catch (Exception ex) {
                        data = null;
                    }
                    // Each login type counts only if its own identifier is non-empty. Types 8, 9
                    // and 10 all check the phone, and 11 checks the email like 0. Any other value,
                    // such as 5, goes to the login screen.
                    if (loginType == 0) {
                        // 邮箱登录
                        if (!TextUtils.isEmpty(userInfo.getEmail())) {
                            onUserInfoLoaded(userInfo,vipTotal, data);
                        } else {
                            openLoginDelayed();
                        }
                    } else if (loginType == 2) {
                        // QQ 登录
                        if (!TextUtils.isEmpty(userInfo.getQqOpenid())) {
                            onUserInfoLoaded(userInfo,vipTotal, data);
                        } else {
                            openLoginDelayed();
                        }
                    } else if (loginType == 1) {
                        // 微信 登录
                        if (!TextUtils.isEmpty(userInfo.getWxOpenid())) {
                            onUserInfoLoaded(userInfo,vipTotal, data);
                        } else {
                            openLoginDelayed();
                        }
                    } else if (loginType == 3) {
                        // Facebook 登录
                        if (!TextUtils.isEmpty(userInfo.getFacebookId())) {
                            onUserInfoLoaded(userInfo,vipTotal, data);
                        } else {
                            openLoginDelayed();
                        }
                    } else if (loginType == 4) {
                        // Twitter 登录
                        if (!TextUtils.isEmpty(userInfo.getTwitterId())) {
                            onUserInfoLoaded(userInfo,vipTotal, data);
                        } else {
                            openLoginDelayed();
                        }
                    } else if (loginType == 6) {
                        // 设备唯一登录
                        if (!TextUtils.isEmpty(userInfo.getDeviceUniqueId())) {
                            onUserInfoLoaded(userInfo,vipTotal, data);
                        } else {
                            openLoginDelayed();
                        }
                    } else if (loginType == 7) {
                        // Google登录
                        if (!TextUtils.isEmpty(userInfo.getGoogleId())) {
                            onUserInfoLoaded(userInfo,vipTotal, data);
                        } else {
                            openLoginDelayed();
                        }
                    } else if(loginType == 8){
                        if(!TextUtils.isEmpty(userInfo.getPhone())){
                            onUserInfoLoaded(userInfo,vipTotal, data);
                        }else{
                            openLoginDelayed();
                        }
                    }else if(loginType == 9){
                        if(!TextUtils.isEmpty(userInfo.getPhone())){
                            onUserInfoLoaded(userInfo,vipTotal, data);
                        }else{
                            openLoginDelayed();
                        }
                    }else if(loginType == 10){
                        if(!TextUtils.isEmpty(userInfo.getPhone())){
                            onUserInfoLoaded(userInfo,vipTotal, data);
                        }else{
                            openLoginDelayed();
                        }
                    }else if(loginType == 11){
                        if(!TextUtils.isEmpty(userInfo.getEmail())){
                            onUserInfoLoaded(userInfo,vipTotal, data);
                        }else{
                            openLoginDelayed();
                        }
                    } else {
                        openLoginDelayed();
                    }
                } else {
                    // A user JSON that parses to null is treated like no login.
                    openLoginDelayed();
                }
            }
        }
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }


    /**
     * Subclasses can call or override these protected routes. This one waits 2000 ms, while
     * openMainActivityNow starts the main screen immediately.
     */
    protected void openMainActivityDelayed() {
        handler5.postDelayed(()->SplashActivity.this.openMainActivity(), 2000);
    }

    protected void openMainActivityNow() {
        MainBaseActivity.start(this.context);
        finish();
    }


    /**
     * This is the non-VIP hook. Here it ends the same way as the VIP path, opening the main screen
     * after 2000 ms.
     */
    protected void onConfigLoaded(AppConfigData data) {
        openMainActivityDelayed();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        view.getId();
    }

    @Override
    public void onBackPressed() {
        // 当用户点击系统的回退按钮时，什么也不做 不执行默认的跳转机制
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the Handler would still run a pending Runnable after destruction and start
        // another screen.
        this.handler5.removeCallbacksAndMessages(null);
    }
}
