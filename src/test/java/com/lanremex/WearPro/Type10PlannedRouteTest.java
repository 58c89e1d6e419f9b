package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static com.lanremex.WearPro.ProgramStart.type;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.activity.SportCloudTracesActivity;
import com.cylalia.lib_core.tool.FileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import watch.StandInWatch;
import watch.Type10Frames;

/** Job: a route planned on the map reaches a type-10 watch of platform 2 from Device › cloud traces. */
@RunWith(RobolectricTestRunner.class)
public class Type10PlannedRouteTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Custom plotting, two taps on the map, Save, a name typed and Sync: the watch keeps the route's
     * GPX file under that name, and the screen reports the sync done.
     */
    @Test
    public void aPlannedRouteReachesTheWatch() throws Exception {
        Activity main = signIn();
        StandInServer.store().adapter(10, Type10WatchTest.MODEL).addProperty("sn", true);
        Type10Frames watch = new Type10Frames(2, 1, 5, Type10WatchTest.MODEL).advertising(Type10Frames.PLATFORM_2);
        pairWatch(main, new StandInWatch("T10 Watch", "E4:10:7C:0E:5A:06").type10(watch));
        await(() -> !HealthSyncManager.getInstance().isSynced());

        click(main, R.id.iv_cloud_traces_bg);
        Activity traces = next(SportCloudTracesActivity.class);
        click(traces, R.id.btn_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_custom).performClick();
        AMap map = ((MapView) traces.findViewById(R.id.mapView)).getMap();
        map.tap(new LatLng(47.6205, -122.3493));
        map.tap(new LatLng(47.6231, -122.3441));
        await(() -> traces.findViewById(R.id.btn_save).isShown());
        click(traces, R.id.btn_save);
        await(() -> traces.findViewById(R.id.tv_sync).isShown());
        type(traces, R.id.et_name, "Lake loop");
        // Save writes the route's GPX file in the background while the user names the route.
        File tracks = new File(FileUtils.getDirPath(traces, Environment.DIRECTORY_DOWNLOADS, "tracks"));
        await(() -> tracks.listFiles().length > 0 && tracks.listFiles()[0].length() > 0);
        click(traces, R.id.tv_sync);
        await(() -> watch.files().containsKey("Lake loop"));
        String gpx = new String(watch.files().get("Lake loop"), StandardCharsets.UTF_8);
        assertTrue(gpx, gpx.contains("<trkpt lat=\"47.6205\" lon=\"-122.3493\"/>"));
        assertTrue(gpx, gpx.contains("<trkpt lat=\"47.6231\" lon=\"-122.3441\"/>"));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) instanceof TextView title
                && traces.getString(R.string.app_sync_success).contentEquals(title.getText()));
    }
}
