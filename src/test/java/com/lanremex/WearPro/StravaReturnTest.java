package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConstants;
import com.lanremex.WearPro.mvp.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Job 63: the browser's Strava redirect resolves to the home screen, whose onNewIntent exchanges the
 * code for a token at Strava (the stand-in server's Strava token service, through strava.base.url),
 * which records the link for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class StravaReturnTest {

    @BeforeClass
    public static void startServer() throws Exception {
        String base = StandInServer.start();
        System.setProperty("api.base.url", base);
        System.setProperty("strava.base.url", base);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty("strava.base.url");
    }

    @Test
    public void redirectReachesTheHomeScreenAndStravaLinksTheUser() throws Exception {
        Activity main = ProgramStart.signIn();
        int uid = UserOperationManager.get().getUid();

        // The code Strava's authorize page gives the redirect once the user approved the app.
        String code = StandInServer.store().issueStravaCode(uid, AppConstants.appId);
        Intent redirect = new Intent(Intent.ACTION_VIEW,
                Uri.parse(AppConstants.subChannel + "://" + AppConstants.serverDomain + "?code=" + code))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app().getPackageManager().resolveActivity(redirect, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        new Instrumentation().callActivityOnNewIntent(main, redirect);
        await(() -> StandInServer.store().stravaLink(uid) != null);
        assertEquals(AppConstants.appId, StandInServer.store().stravaLink(uid).get("client_id").getAsString());
    }
}
