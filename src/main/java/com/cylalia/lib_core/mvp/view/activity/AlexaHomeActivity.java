/*
 * Acts as the signed-in Alexa screen: it shows the stored voice language, links to the language
 * picker and the description page, and logs out. The language comes from the ALEXA_LANGUAGE
 * preference, defaulting to en-US. It is read again in onResume so that a choice made in
 * AlexaLanguageActivity shows on return. Logging out clears the login flag and token, posts an
 * alexa_logout event on the default EventBus and closes the screen.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.UpdateView;

import org.greenrobot.eventbus.EventBus;

public class AlexaHomeActivity extends BaseActivity {

    private TextView tvReview;
    private RelativeLayout rlLanguage;
    private TextView tvLanguageValue;
    private Button btnExitLogin;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AlexaHomeActivity.class));
    }

    /**
     * Returns null because the screen has no presenter and works only through preferences and
     * EventBus.
     */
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
        if (id == R.id.tv_alexa_review) {
            AlexaDesActivity.startActivity(context);
        } else if (id == R.id.rl_language) {
            AlexaLanguageActivity.startActivity(context);
        } else if (id == R.id.btn_exit_login) {
            // The flag and token are cleared before the event is posted, so a subscriber that
            // reads the preferences on receipt sees the logged-out state.
            SPUtils.put(context, "ALEXA_LOGIN", false);
            SPUtils.put(context, "ALEXA_TOKEN", "");
            EventBus.getDefault().post(new ReceivedDataEvent("alexa_logout"));//退出登录
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alexa_home;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_alexa));
        String language = (String) SPUtils.get(context, "ALEXA_LANGUAGE", "en-US");
        // onResume also refreshes the label, and tvLanguageValue must already be
        // set by initData2.
        tvLanguageValue.setText(language);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the preference every time the screen comes back to the foreground, which picks
        // up a language chosen in AlexaLanguageActivity.
        tvLanguageValue.setText((String) SPUtils.get(context, "ALEXA_LANGUAGE", "en-US"));
    }

    @Override
    protected void initData2() {
        tvReview = (TextView) findViewById(R.id.tv_alexa_review);
        rlLanguage = (RelativeLayout) findViewById(R.id.rl_language);
        tvLanguageValue = (TextView) findViewById(R.id.tv_language_value);
        btnExitLogin = (Button) findViewById(R.id.btn_exit_login);
        tvReview.setOnClickListener(this);
        rlLanguage.setOnClickListener(this);
        btnExitLogin.setOnClickListener(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_write)
                .statusBarDarkFont(true)
                .init();
    }
}
