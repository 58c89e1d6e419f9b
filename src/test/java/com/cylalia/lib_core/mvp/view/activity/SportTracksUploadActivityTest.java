package com.cylalia.lib_core.mvp.view.activity;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.show;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static com.lanremex.WearPro.ProgramStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** A track upload with a blank name is refused, a named one is listed, and a like on it, from its screen or the list's heart, is counted. */
@RunWith(RobolectricTestRunner.class)
public class SportTracksUploadActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void namedTrackIsListedAndLiked() throws Exception {
        Activity main = signIn();
        File png = new File(main.getCacheDir(), "track.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File gpx = new File(main.getCacheDir(), "track.gpx");
        Files.writeString(gpx.toPath(), "<gpx version=\"1.1\"><trk><trkseg><trkpt lat=\"47.6\" lon=\"-122.3\"/>"
                + "<trkpt lat=\"47.61\" lon=\"-122.31\"/></trkseg></trk></gpx>");

        // What the cloud-traces screen sends when the user uploads the route just drawn.
        SportTracksUploadActivity.start(main, png.getPath(), gpx.getPath(), 1L, 1, 2300, 900L, false, 47.6, -122.3, null);
        Activity upload = next(SportTracksUploadActivity.class);
        type(upload, R.id.et_input, "   ");
        click(upload, R.id.btn_upload);
        assertEquals(upload.getString(R.string.app_input_sport_track_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
        type(upload, R.id.et_input, "Lake loop");
        click(upload, R.id.btn_upload);
        await(upload::isFinishing);

        SportTracksManageActivity.start(main);
        Activity list = next(SportTracksManageActivity.class);
        RecyclerView tracks = list.findViewById(R.id.rv_list);
        await(() -> tracks.getChildCount() == 1);
        show(list, "sport-tracks");
        assertEquals("Lake loop", text(tracks.getChildAt(0), R.id.tv_address));
        assertEquals("0", text(tracks.getChildAt(0), R.id.tv_like_num));

        tracks.getChildAt(0).performClick();
        Activity detail = next(SportTracksDetailActivity.class);
        Intent detailIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        click(detail, R.id.iv_like);
        await(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.tv_like_num)).getText()));
        click(detail, R.id.iv_back);
        shadowOf(list).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        await(() -> "1".equals(text(tracks.getChildAt(0), R.id.tv_like_num)));

        // The heart in the list takes the like back, then gives it again; the row shows the server's count.
        tracks.getChildAt(0).findViewById(R.id.iv_like).performClick();
        await(() -> "0".equals(text(tracks.getChildAt(0), R.id.tv_like_num)));
        tracks.getChildAt(0).findViewById(R.id.iv_like).performClick();
        await(() -> "1".equals(text(tracks.getChildAt(0), R.id.tv_like_num)));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
