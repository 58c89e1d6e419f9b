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
import android.view.View;
import android.widget.EditText;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.mvp.view.activity.SetUserInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.UnitSettingActivity2;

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

/** Job: a forecast fetched while the app runs reaches the bound watch (type 3) without a restart. */
@RunWith(RobolectricTestRunner.class)
public class WeatherWhileRunningTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void aFetchedForecastReachesTheWatchAtOnce() throws Exception {
        ShadowLocationManager gps = shadowOf(ProgramStart.app().getSystemService(LocationManager.class));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.51);
        here.setLongitude(-0.13);
        here.setTime(System.currentTimeMillis());
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        StandInServer.store().putForecast(51.51, -0.13, Map.of("temp", 6, "humidity", 81, "pressure", 1003,
                "uvIndex", 1, "altitude", 11, "sunrise", "08:01", "sunset", "15:53"),
                new int[]{3, 8, 2}, new int[]{2, 7, 2}, new int[]{1, 5, 1}, new int[]{-2, 3, 3}, new int[]{0, 6, 0});

        Activity main = signUp("drizzle@example.com");
        Activity units = next(UnitSettingActivity2.class);
        click(units, R.id.unit_setting_metric_layout);
        click(units, R.id.tv_next);
        Activity profile = next(SetUserInfoActivity.class);
        click(profile, R.id.set_user_info_name_layout);
        View name = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) name.findViewById(R.id.et_input)).setText("Drizzle");
        name.findViewById(R.id.tv_pos).performClick();
        click(profile, R.id.set_user_info_save);
        StandInWatch watch = new StandInWatch("S3 Watch", "D2:41:7C:0E:5A:32").type3().firmware(1, 3, 0, 1, 0x00C3A1);
        pairWatch(main, watch);
        await(() -> !watch.received(0x03, 0x81).isEmpty());

        assertArrayEquals(new byte[]{3, 8, 2, 6, 81, 8, 1, 15, 53}, watch.received(0x03, 0x30).get(0).value());
        assertArrayEquals(new byte[]{2, 7, 2, 1, 5, 1, -2, 3, 3, 0, 6, 0}, watch.received(0x03, 0x81).get(0).value());
    }
}
