package com.cylalia.lib_core.mvp.view.activity;

import static com.lanremex.WearPro.ProgramStart.back;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static com.lanremex.WearPro.ProgramStart.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cylalia.lib_core.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Imperial and Fahrenheit chosen under Mine › units stay chosen and show on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class UnitSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void imperialAndFahrenheitShowOnTheMineTab() throws Exception {
        Activity main = signIn();
        tab(main, R.string.string_mine).performClick();
        idle(300);
        click(main, R.id.device_unit_setting_layout);
        Activity units = next(UnitSettingActivity.class);
        click(units, R.id.unit_setting_imperial_layout);
        click(units, R.id.unit_setting_fahrenheit_layout);
        back(units, main);

        assertEquals(main.getString(R.string.string_imperial) + "、" + main.getString(R.string.string_fahrenheit),
                ((TextView) main.findViewById(R.id.device_unit_setting_des)).getText().toString());
        click(main, R.id.device_unit_setting_layout);
        Activity again = next(UnitSettingActivity.class);
        assertTrue(again.findViewById(R.id.unit_setting_imperial_iv).isShown());
        assertTrue(again.findViewById(R.id.unit_setting_fahrenheit_iv).isShown());
    }
}
