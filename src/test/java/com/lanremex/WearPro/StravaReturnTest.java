package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.activity.ThirdPartyStravaActivity;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.SPUtils;
import com.lanremex.WearPro.mvp.activity.ThirdPartyListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * Mine › third party › Strava › Agree opens Strava's authorize page; the browser's redirect
 * resolves to the open Strava screen (single task, so it gets the new intent), which exchanges the
 * code for a token at Strava (the stand-in server's Strava token service, through strava.base.url),
 * keeps the token and shows the link as made.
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
    public void redirectReachesTheStravaScreenWhichKeepsTheToken() throws Exception {
        Activity main = ProgramStart.signUp("rider@example.com");
        int uid = UserOperationManager.get().getUid();
        ProgramStart.tab(main, R.string.string_mine).performClick();
        idle(500);
        click(main, R.id.device_third_party_layout);
        RecyclerView parties = next(ThirdPartyListActivity.class).findViewById(R.id.rv_list);
        await(() -> parties.getChildCount() > 0);
        parties.getChildAt(0).findViewById(R.id.layout_item).performClick();
        Activity strava = next(ThirdPartyStravaActivity.class);
        click(strava, R.id.btn_agree);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        Uri authorize = shadowOf(app()).getNextStartedActivity().getData();

        // The code Strava's authorize page gives the redirect once the user approved the app, with the state it was sent.
        String code = StandInServer.store().issueStravaCode(uid, authorize.getQueryParameter("client_id"));
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(authorize.getQueryParameter("redirect_uri") + "?code=" + code
                + "&state=" + authorize.getQueryParameter("state")))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app().getPackageManager().resolveActivity(redirect, 0);
        assertEquals(ThirdPartyStravaActivity.class.getName(), target.activityInfo.name);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, target.activityInfo.launchMode);
        new Instrumentation().callActivityOnNewIntent(strava, redirect);
        await(() -> !"".equals(SPUtils.getUserPreference(strava, "strava_oauth", "")));
        assertEquals(strava.getString(R.string.app_has_get), ((TextView) strava.findViewById(R.id.btn_agree)).getText().toString());
        assertEquals(AppConstants.appId, StandInServer.store().stravaLink(uid).get("client_id").getAsString());
    }
}
