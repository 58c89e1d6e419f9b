package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.activity.ReminderSetting2Activity;

import java.util.List;

import app.device.WearBleManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import watch.StandInWatch;

/**
 * Reminders: sedentary, water, heart-rate detection and do-not-disturb, switched on, reach the watch. A band
 * (type 4) has no step threshold; its sedentary screen still opens, and offers none to pick.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void eachReminderSwitchedOnReachesTheWatch() throws Exception {
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:59:A4").firmware(1, 4, 2, 1, 0x00A1B2);
        pairWatch(main, watch);
        await(() -> !HealthSyncManager.getInstance().isSynced());
        int[][] rows = {{R.id.device_sedentary_reminder_layout, 0x02, 0x25}, {R.id.device_water_reminder_layout, 0x02, 0x28},
                {R.id.device_heart_detection_layout, 0x09, 0x92}, {R.id.device_disturb_mode_layout, 0x06, 0x64}};
        for (int[] row : rows) {
            click(main, row[0]);
            Activity screen = next(ReminderSetting2Activity.class);
            click(screen, R.id.switch_open);
            await(() -> !watch.received(row[1], row[2]).isEmpty());
            List<StandInWatch.Frame> frames = watch.received(row[1], row[2]);
            byte[] sent = frames.get(frames.size() - 1).value();
            String start = ((TextView) screen.findViewById(R.id.tv_start_time)).getText().toString();
            assertEquals(1, sent[0]);
            assertEquals(Integer.parseInt(start.split(":")[0]), sent[1]);
            screen.finish();
        }
    }

    @Test
    public void bandSedentaryScreenOpens() throws Exception {
        Activity main = signIn();
        WearBleManager.getInstance().setDeviceType(4);
        ReminderSetting2Activity.start(main, 0);
        Activity screen = next(ReminderSetting2Activity.class);
        idle(500);
        assertTrue(screen.findViewById(R.id.switch_open).isShown());
        ShadowDialog.reset();
        click(screen, R.id.layout_threshold_value);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
