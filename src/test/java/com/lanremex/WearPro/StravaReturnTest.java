package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.mvp.view.activity.LoginActivity;
import com.cylalia.lib_core.tool.AppConstants;
import com.lanremex.WearPro.mvp.activity.MainActivity;
import com.lanremex.WearPro.mvp.activity.PrivacyPolicyActivity;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import server.StandInServer;

/**
 * Job 63: the browser's Strava redirect resolves to the home screen, whose onNewIntent exchanges the
 * code for a token (Api.externalLinks to Strava, out of reach here) and reports the answer to the
 * watch's Strava app.
 */
@RunWith(RobolectricTestRunner.class)
public class StravaReturnTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
        // Strava is out of reach: its https requests go to a local port nothing listens on.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyHost", "localhost");
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    @Test
    public void redirectReachesTheHomeScreenAndTheTokenExchange() throws Exception {
        ProgramStart.launch();
        click(next(PrivacyPolicyActivity.class), R.id.privacy_policy_sure);
        Activity login = next(LoginActivity.class);
        click(login, R.id.cb_agree);
        click(login, R.id.login_anonymously_tv);
        Activity main = next(MainActivity.class);

        // The redirect the authorize page was given, as the browser sends it back.
        Intent redirect = new Intent(Intent.ACTION_VIEW,
                Uri.parse(AppConstants.subChannel + "://" + AppConstants.serverDomain + "?code=4f2a9c"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app().getPackageManager().resolveActivity(redirect, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        new Instrumentation().callActivityOnNewIntent(main, redirect);
        await(() -> ShadowLog.getLogsForTag("zl").stream().anyMatch(l -> l.msg.contains("strava_token")));
    }
}
