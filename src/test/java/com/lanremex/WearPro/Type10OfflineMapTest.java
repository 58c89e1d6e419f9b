package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.activity.MapOfflineActivity;
import com.cylalia.lib_core.mvp.view.activity.MapTransListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import watch.Type10Frames;

/**
 * Job 28: the offline maps of a type-10 watch, from Device › map transfer. A map reaches the phone
 * only through the map search screen, which asks for an authorisation code (hxAuth_Code) that
 * nothing in the program stores; so the screen opens on an empty list of the phone's maps.
 */
@RunWith(RobolectricTestRunner.class)
public class Type10OfflineMapTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** The offline-map screen opens on the phone's (empty) list and asks the watch for its maps (0x8028/2). */
    @Test
    public void offlineMapsOpenFromTheDeviceTab() throws Exception {
        Activity main = signIn();
        Type10Frames watch = Type10WatchTest.paired(main);
        await(() -> !HealthSyncManager.getInstance().isSynced());

        click(main, R.id.device_map_trans_layout);
        Activity trans = next(MapTransListActivity.class);
        Type10BookTest.row(trans.findViewById(R.id.rv_list), trans.getString(R.string.app_map_app_download))
                .findViewById(R.id.layout_item).performClick();
        Activity maps = next(MapOfflineActivity.class);

        assertEquals(maps.getString(R.string.app_offline_map_local, "0"), ((TextView) maps.findViewById(R.id.tv_tab1)).getText().toString());
        assertTrue(maps.findViewById(R.id.ll_empty).isShown());
        await(() -> !watch.received(0x8028, 2).isEmpty());
    }
}
