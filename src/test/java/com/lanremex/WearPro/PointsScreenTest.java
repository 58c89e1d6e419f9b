package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.type;
import static com.lanremex.WearPro.ScreenValuesTest.login;
import static com.lanremex.WearPro.ScreenValuesTest.mine;
import static com.lanremex.WearPro.ScreenValuesTest.register;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.lanremex.WearPro.mvp.activity.IntegralActivity;
import com.lanremex.WearPro.mvp.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The points screen opens on a registered user's first visit of the day with
 * its sign-in dialog and the points it gives. A class of its own, so the app starts fresh.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void thePointsScreenOpensWithTodaysSignIn() throws Exception {
        register("points@example.com");
        Activity login = login();
        click(login, R.id.cb_agree);
        click(login, R.id.tv_change_login);
        type(login, R.id.login_edt_username, "points@example.com");
        type(login, R.id.login_edt_password, "secret12");
        click(login, R.id.login_button);
        click(mine(next(MainActivity.class)), R.id.layout_point);
        next(IntegralActivity.class);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog signIn = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) signIn.findViewById(R.id.tv_integral)).getText().toString().contains("+10"));
    }
}
