/*
 * Offers a single button that logs the user out of Alexa. It sets ALEXA_LOGIN to false, empties
 * ALEXA_TOKEN, posts an alexa_logout event on the default EventBus and finishes, the same steps
 * AlexaHomeActivity runs for its exit button.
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

public class AlexaHomeActivity2 extends BaseActivity {

    private Button btnLogin;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AlexaHomeActivity2.class));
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
            // The button bound as btn_login runs the logout steps. The preferences are written
            // before the event is posted, so a subscriber reading them on receipt sees the
            // logged-out state.
            SPUtils.put(context, "ALEXA_LOGIN", false);
            SPUtils.put(context, "ALEXA_TOKEN", "");
            EventBus.getDefault().post(new ReceivedDataEvent("alexa_logout"));
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alexa_home2;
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
