/*
 * Shows the Alexa sign-in screen with a link to the description page and a login button. The login
 * button only records ALEXA_LOGIN as true, posts an alexa_login event on the default EventBus and
 * finishes; no token is written here. AlexaGuideActivity reaches this screen after its last page
 * or its skip action.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.UpdateView;

import org.greenrobot.eventbus.EventBus;

public class AlexaLoginActivity extends BaseActivity {
    private TextView tvReview;
    private Button btnLogin;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AlexaLoginActivity.class));
    }

    @Override
    protected UpdateView createPresenter() {
        return null;
    }


    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_review) {
            AlexaDesActivity.startActivity(context);
        } else if (id == R.id.btn_login) {
            // The flag is set before the event is posted, so a subscriber reading it on receipt
            // sees the signed-in state. AlexaHomeActivity's logout reverses this by writing false
            // and emptying ALEXA_TOKEN.
            SPUtils.put(context, "ALEXA_LOGIN", true);
            EventBus.getDefault().post(new ReceivedDataEvent("alexa_login"));//登录成功
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alexa_login;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_alexa));
    }

    @Override
    protected void initData2() {
        tvReview = (TextView) findViewById(R.id.tv_review);
        btnLogin = (Button) findViewById(R.id.btn_login);
        tvReview.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }
}
