package com.lanremex.WearPro.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.mvp.view.activity.LoginActivity;
import com.cylalia.lib_core.tool.SPUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/** Privacy consent and splash: a new user's launcher shows its splash, then the policy; agreeing opens sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void newUserGoesFromSplashThroughPolicyToSignIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.findViewById(R.id.iv_splash).isShown());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent policy = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        PrivacyPolicyActivity policyScreen = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        TextView content = policyScreen.findViewById(R.id.privacy_policy_content);
        assertTrue(content.isShown() && content.getText().length() > 0);
        assertTrue(policyScreen.findViewById(R.id.privacy_policy_cancel).isShown());
        policyScreen.findViewById(R.id.privacy_policy_sure).performClick();

        assertEquals(true, SPUtils.getUserPreference(policyScreen, "init_privacy_policy", false));
        Intent signIn = shadowOf(policyScreen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        assertTrue(login.findViewById(R.id.login_edt_username).isShown());
        assertTrue(login.findViewById(R.id.login_button).isShown());
    }
}
