/*
 * Collects a six-character WeChat verification code and hands it, with two stored preference
 * values, to a hook that subclasses override. initData2 reads wxData62Key into wxAccount and
 * wxTicketKey into wxVerifyKey once, so later preference changes are not picked up while the
 * screen is open. The confirm button is enabled only when the input holds exactly six characters.
 * A confirm click passes the three values to onVerifySubmit, which does nothing here.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.VerifyEditText;

import app.mvp.Lifecycle2;

/**
 * 微信验证码验证
 */
public class WXVerifyCodeActivity extends BaseActivity {

    private VerifyEditText codeInput;
    private Button confirmButton;

    private String wxAccount;
    private String wxVerifyKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_ver_code;
    }

    public static void start(Context context) {
        // Opened through AppRouter, which lets the app route to a subclass that implements
        // onVerifySubmit.
        AppRouter.getInstance().startWXVerifyCodeActivity(context);
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_wx_verify_code));

        wxAccount = (String) SPUtils.getUserPreference(context, SPUtils.wxData62Key, "");
        wxVerifyKey = (String) SPUtils.getUserPreference(context, SPUtils.wxTicketKey, "");

        codeInput = findViewById(R.id.vet1);
        confirmButton = findViewById(R.id.btn_confirm);
        codeInput.setContentListener(this::onCodeChanged);
        confirmButton.setOnClickListener(this);
    }


    private void onCodeChanged(String content) {
        // Enabled exactly at length 6 and disabled for any other length, including when characters
        // are deleted.
        confirmButton.setEnabled(content.length() == 6);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            String code = codeInput.getContent();
            try {
                // Any exception from a subclass's submit is caught and printed, so the click never
                // crashes the screen.
                onVerifySubmit(wxAccount, wxVerifyKey, code);
            }catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /** 子类可重写实现
     * @param verifyCode 验证码
     */
    protected void onVerifySubmit(String wxAccount, String wxVerify, String verifyCode) {
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
    }

}
