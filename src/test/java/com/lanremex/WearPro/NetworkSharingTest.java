package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.service.DataService;
import com.cylalia.lib_core.tool.SPUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import watch.StandInWatch;

/**
 * Device › network sharing: switched on, the watch's sharing link opens and the Tallaren link takes
 * it, the loading ends with the switch on; switched off, it shows off and the link is let go.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkSharingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void sharingSwitchesOnAndOff() throws Exception {
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:59:E7").firmware(1, 4, 2, 1, 0x00A1B2);
        pairWatch(main, watch);
        await(() -> !HealthSyncManager.getInstance().isSynced());
        ImageView sharing = main.findViewById(R.id.device_networksharing_switchButton);

        // The switch starts on, as the program has it: a first tap turns it off, the next on.
        click(main, R.id.device_networksharing_switchButton);
        assertEquals(R.mipmap.ic_switch_off, shadowOf(sharing.getDrawable()).getCreatedFromResId());
        click(main, R.id.device_networksharing_switchButton);
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertEquals(R.mipmap.ic_switch_on, shadowOf(sharing.getDrawable()).getCreatedFromResId());
        assertTrue(DataService.initialized);
        assertEquals(watch.mac(), SPUtils.getUserPreference(main, SPUtils.networkSharingMacKey, ""));

        click(main, R.id.device_networksharing_switchButton);
        assertEquals(R.mipmap.ic_switch_off, shadowOf(sharing.getDrawable()).getCreatedFromResId());
        await(() -> !DataService.initialized);
    }
}
