package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.mvp.view.activity.LoginActivity;
import com.cylalia.lib_core.mvp.view.service.DataService;
import com.lanremex.WearPro.mvp.activity.MainActivity;
import com.lanremex.WearPro.mvp.activity.PrivacyPolicyActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** A new user goes from the launcher through consent and sign-in to the home screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void newUserGetsFromSplashToTheHomeTabs() throws Exception {
        ProgramStart.launch();
        click(next(PrivacyPolicyActivity.class), R.id.privacy_policy_sure);
        Activity login = next(LoginActivity.class);
        click(login, R.id.cb_agree);
        click(login, R.id.login_anonymously_tv);
        Activity main = next(MainActivity.class);

        assertEquals(DataService.class.getName(),
                shadowOf(ProgramStart.app()).getNextStartedService().getComponent().getClassName());
        ViewGroup tabs = ProgramStart.tabs(main);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.tv_sport_type)).getText());
        }
        // No watch is bound and the server's config names no store, so there is no Discover tab.
        assertEquals(List.of(main.getString(R.string.string_health), main.getString(R.string.string_sport),
                main.getString(R.string.string_device), main.getString(R.string.string_mine)), titles);
    }
}
