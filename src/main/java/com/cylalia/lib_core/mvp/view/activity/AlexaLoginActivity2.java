/*
 * Gives a one-button variant of the Alexa sign-in screen without the description link. Pressing
 * btn_login sets ALEXA_LOGIN to true, posts an alexa_login event on the default EventBus and
 * finishes, matching AlexaLoginActivity's login path.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.UpdateView;

import org.greenrobot.eventbus.EventBus;

public class AlexaLoginActivity2 extends BaseActivity {

    private Button btnLogin;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AlexaLoginActivity2.class));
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

        if (view.getId() == R.id.btn_login) {
            // Only the flag is written; ALEXA_TOKEN is left as it is, and the logout screens are
            // what clear it. Setting the flag before posting lets a subscriber reading it on
            // receipt see the signed-in state.
            SPUtils.put(context, "ALEXA_LOGIN", true);
            EventBus.getDefault().post(new ReceivedDataEvent("alexa_login"));//登录成功
            finish();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alexa_login2;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_alexa));
    }

    @Override
    protected void initData2() {
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
    }
}
