package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.signUp;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.mvp.view.activity.SetUserInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.UnitSettingActivity2;
import com.lanremex.WearPro.mvp.activity.MainActivity;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import server.StandInServer;
import watch.StandInWatch;

/** Job: the forecast at the phone's place reaches the bound watch (type 3) as it is fetched, and again when the app starts again. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void theForecastReachesTheWatch() throws Exception {
        ShadowLocationManager gps = shadowOf(ProgramStart.app().getSystemService(LocationManager.class));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(47.61);
        here.setLongitude(-122.33);
        here.setTime(System.currentTimeMillis());
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        StandInServer.store().putForecast(47.61, -122.33, Map.of("temp", 14, "humidity", 62, "pressure", 1012,
                "uvIndex", 3, "altitude", 56, "sunrise", "06:41", "sunset", "19:02"),
                new int[]{9, 17, 1}, new int[]{8, 15, 2}, new int[]{7, 12, 2}, new int[]{-1, 4, 3}, new int[]{2, 11, 0});

        Activity main = signUp("rain@example.com");
        Activity units = next(UnitSettingActivity2.class);
        click(units, R.id.unit_setting_metric_layout);
        click(units, R.id.tv_next);
        Activity profile = next(SetUserInfoActivity.class);
        click(profile, R.id.set_user_info_name_layout);
        View name = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) name.findViewById(R.id.et_input)).setText("Rain");
        name.findViewById(R.id.tv_pos).performClick();
        click(profile, R.id.set_user_info_save);
        StandInWatch watch = new StandInWatch("S3 Watch", "D2:41:7C:0E:5A:31").type3().firmware(1, 3, 0, 1, 0x00C3A1);
        pairWatch(main, watch);
        // The forecast fetched while the app runs reaches the watch at once.
        await(() -> !watch.received(0x03, 0x81).isEmpty());
        int sent = watch.received(0x03, 0x81).size();

        // The user leaves the app (Back twice) and opens it again while the watch stays linked.
        for (int i = 0; i < 2; i++) {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        ProgramStart.launch();
        ProgramStart.tab(next(MainActivity.class), R.string.string_health).performClick();
        await(() -> watch.received(0x03, 0x81).size() > sent);

        assertArrayEquals(new byte[]{9, 17, 1, 14, 62, 6, 41, 19, 2}, watch.received(0x03, 0x30).get(0).value());
        assertArrayEquals(new byte[]{8, 15, 2, 7, 12, 2, -1, 4, 3, 2, 11, 0}, watch.received(0x03, 0x81).get(0).value());
    }
}
