package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.back;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.show;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.activity.DialUpgradeActivity;
import com.lanremex.WearPro.mvp.activity.WebActivity;

import java.io.InputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.device.WearBleManager;
import server.StandInServer;
import watch.StandInWatch;

/** A type-1 watch gets a face from Device › faces, pushed through the family's own face screen. */
@RunWith(RobolectricTestRunner.class)
public class FacePushTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** The watch receives the whole face and stays connected; no app store; the video row opens the converter page. */
    @Test
    public void typeOneWatchGetsAFace() throws Exception {
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:5A:34").firmware(1, 4, 2, 1, 0x00A1B2);
        pairWatch(main, watch);
        await(() -> !HealthSyncManager.getInstance().isSynced());
        assertFalse(main.findViewById(R.id.device_app_store_layout).isShown());

        click(main, R.id.device_dial_push_layout);
        DialUpgradeActivity faces = next(DialUpgradeActivity.class);
        RecyclerView grid = faces.findViewById(R.id.dial_upgrade_recyclerView);
        await(() -> grid.getChildCount() > 0);
        show(faces, "faces");
        grid.getChildAt(0).findViewById(R.id.adapter_item_dial_detail_iv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> watch.face() != null);
        await(() -> app().getString(R.string.string_dial_push_success).equals(ShadowToast.getTextOfLatestToast()));
        try (InputStream face = app().getAssets().open("dial/dial_1.png")) {
            assertArrayEquals(face.readAllBytes(), watch.face());
        }
        assertTrue(watch.connected());
        assertEquals(2, WearBleManager.getInstance().getConnectState());

        back(faces, main);
        click(main, R.id.video_transfer_layout);
        String page = next(WebActivity.class).getIntent().getStringExtra("url");
        assertTrue(page, page.startsWith(System.getProperty("api.base.url") + "files/video-conversion.html?model=Watch%20"));
        assertTrue(page, page.endsWith("&resolution=240*280"));
    }
}
