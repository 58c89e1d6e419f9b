package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.signIn;

import android.app.Activity;
import android.widget.TextView;

import com.cylalia.lib_core.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import watch.StandInWatch;

/** The heart rate a family-S watch measures on the spot shows on the Health tab's heart card. */
@RunWith(RobolectricTestRunner.class)
public class SpotHeartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void aSpotHeartReadingShowsOnTheHeartCard() throws Exception {
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:5C:11").firmware(1, 4, 2, 1, 0x00A1B2);
        pairWatch(main, watch);
        ProgramStart.tab(main, R.string.string_health).performClick();

        watch.send(0x0A, 0xAA, (byte) 77);

        await(() -> {
            TextView heart = main.findViewById(R.id.health_heart_value);
            return heart != null && "77".contentEquals(heart.getText());
        });
    }
}
