package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.activity.FirmwareXkyUpgradeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Job: a firmware update reaches a type-10 watch from Device › firmware version. */
@RunWith(RobolectricTestRunner.class)
public class Type10FirmwareTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** The server offers 2.2.0 to a watch on 2.1.5: the screen reports success and the watch then reports 2.2.0. */
    @Test
    public void firmwareReachesTheWatch() throws Exception {
        StandInServer.store().putFirmware(10, Type10WatchTest.MODEL, "V2.2.0");
        Activity main = signIn();
        Type10WatchTest.paired(main);
        await(() -> !HealthSyncManager.getInstance().isSynced());
        TextView version = main.findViewById(R.id.device_firmware_version);
        assertEquals("2.1.5", version.getText().toString());

        click(main, R.id.device_firmware_version_layout);
        Activity upgrade = next(FirmwareXkyUpgradeActivity.class);
        click(upgrade, R.id.firmware_upgrade_start);
        TextView start = upgrade.findViewById(R.id.firmware_upgrade_start);
        await(() -> upgrade.getString(R.string.string_upgrade_firmware_success).contentEquals(start.getText()));
        await(() -> "2.2.0".contentEquals(version.getText()));
    }
}
