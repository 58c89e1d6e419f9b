package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.map.OfflineMap;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.activity.MapOfflineActivity;
import com.cylalia.lib_core.mvp.view.activity.MapTransListActivity;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.SPUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import server.StandInServer;
import watch.Type10Frames;

/**
 * The offline maps of a type-10 watch, from Device › map transfer. The phone holds a map as
 * a finished download in the map search screen leaves it (the file and the saved list of maps).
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

    /**
     * The offline-map screen lists the phone's map, not yet on the watch; its watch tab lists the
     * maps the watch holds (0x8028/2), and one deleted there (0x8028/1) is gone from the list and
     * the watch.
     */
    @Test
    public void theMapsAreListedAndOneIsDeletedFromTheWatch() throws Exception {
        Activity main = signIn();
        Type10Frames watch = Type10WatchTest.paired(main).map("/map/hills", "Hills", 3 * 1024 * 1024).map("/map/coast", "Coast", 1024 * 1024);
        await(() -> !HealthSyncManager.getInstance().isSynced());
        File file = new File(FileUtils.getExternalDirPath(MyApp.getInstance(), Environment.DIRECTORY_DOWNLOADS, "file"), "lakes.zip");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {'P', 'K', 5, 6});
        OfflineMap map = new OfflineMap();
        map.setName("Lakes");
        map.setPath(file.getPath());
        map.setUncompressedSize(5 * 1024 * 1024);
        map.setCreatTime(System.currentTimeMillis());
        SPUtils.putValue(main, "offlinemap_file", "offlinemap_list_" + UserOperationManager.get().getUid(), new Gson().toJson(Collections.singletonList(map)));

        click(main, R.id.device_map_trans_layout);
        Activity trans = next(MapTransListActivity.class);
        Type10BookTest.row(trans.findViewById(R.id.rv_list), trans.getString(R.string.app_map_app_download))
                .findViewById(R.id.layout_item).performClick();
        Activity maps = next(MapOfflineActivity.class);

        assertEquals(maps.getString(R.string.app_offline_map_local, "1"), ((TextView) maps.findViewById(R.id.tv_tab1)).getText().toString());
        View row = Type10BookTest.row(maps.findViewById(R.id.rv_list), "Lakes");
        assertTrue(row.isShown());
        assertEquals(maps.getString(R.string.app_offline_map_size, "5.00MB"), ((TextView) row.findViewById(R.id.tv_size)).getText().toString());

        click(maps, R.id.tv_tab2);
        TextView tab = maps.findViewById(R.id.tv_tab2);
        await(() -> maps.getString(R.string.app_offline_map_device, "2").contentEquals(tab.getText()));
        View hills = Type10BookTest.row(maps.findViewById(R.id.rv_list), "Hills");
        assertEquals(maps.getString(R.string.app_offline_map_size, "3.00MB"), ((TextView) hills.findViewById(R.id.tv_size)).getText().toString());
        ArrayList<View> placeholders = new ArrayList<>();
        maps.findViewById(R.id.rv_list).findViewsWithText(placeholders, "Sub title", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(placeholders.stream().noneMatch(View::isShown));
        hills.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_opt).performClick();
        await(() -> maps.getString(R.string.app_offline_map_device, "1").contentEquals(tab.getText()));
        assertEquals(Collections.singleton("/map/coast"), watch.maps());
        Type10BookTest.row(maps.findViewById(R.id.rv_list), "Coast");
    }
}
