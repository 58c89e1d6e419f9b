package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.activity.SportTracksDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.SportTracksManageActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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

/** Job: a shared route reaches a type-10 watch of platform 2 from Device › sport tracks. */
@RunWith(RobolectricTestRunner.class)
public class Type10RouteTest {

    private static final String GPX = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><gpx version=\"1.1\"><trk><name>Lakeside</name><trkseg>"
            + "<trkpt lat=\"47.6205\" lon=\"-122.3493\"/><trkpt lat=\"47.6210\" lon=\"-122.3480\"/>"
            + "<trkpt lat=\"47.6221\" lon=\"-122.3462\"/><trkpt lat=\"47.6230\" lon=\"-122.3441\"/></trkseg></trk></gpx>";

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * A route someone shared opens from the tracks list; Sync sends its GPX file, kept by the watch
     * under the route's title, and the screen reports the sync done.
     */
    @Test
    public void aRouteReachesTheWatch() throws Exception {
        Activity main = signIn();
        StandInServer.store().adapter(10, Type10WatchTest.MODEL).addProperty("sn", true);
        Type10Frames watch = new Type10Frames(2, 1, 5, Type10WatchTest.MODEL).advertising(Type10Frames.PLATFORM_2);
        pairWatch(main, new StandInWatch("T10 Watch", "E4:10:7C:0E:5A:05").type10(watch));
        await(() -> !HealthSyncManager.getInstance().isSynced());
        JsonObject track = new JsonObject();
        track.addProperty("title", "Lakeside");
        track.addProperty("location", "Seattle");
        track.addProperty("sportType", 1);
        track.addProperty("totalMileage", 310);
        track.addProperty("totalTime", 240);
        track.addProperty("filePath", upload("route.gpx", GPX.getBytes(StandardCharsets.UTF_8)));
        post("sportTracks/addTracks", "application/json", track.toString().getBytes(StandardCharsets.UTF_8));

        click(main, R.id.device_sport_tracks_layout2);
        Activity tracks = next(SportTracksManageActivity.class);
        RecyclerView list = tracks.findViewById(R.id.rv_list);
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Activity detail = next(SportTracksDetailActivity.class);
        ProgramStart.idle(1000);
        click(detail, R.id.tv_sync);
        await(() -> watch.files().containsKey("Lakeside"));
        assertArrayEquals(GPX.getBytes(StandardCharsets.UTF_8), watch.files().get("Lakeside"));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) instanceof TextView title
                && detail.getString(R.string.app_sync_success).contentEquals(title.getText()));
    }

    /** Puts a file on the stand-in server as an upload does; gives its URL. */
    private static String upload(String name, byte[] bytes) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.writeBytes(("--b0undary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.writeBytes(bytes);
        body.writeBytes("\r\n--b0undary--\r\n".getBytes(StandardCharsets.UTF_8));
        return post("feedback/upload", "multipart/form-data; boundary=b0undary", body.toByteArray()).get("data").getAsString();
    }

    private static JsonObject post(String path, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base.url") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", UserOperationManager.get().getToken());
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream())).getAsJsonObject();
    }
}
