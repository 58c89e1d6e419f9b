package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.show;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.dial.DialWatchFaceCustomStyleAdapter;
import com.cylalia.lib_core.mvp.view.activity.DialMarketCustomAlbumActivity;
import com.cylalia.lib_core.mvp.view.activity.DialMarketCustomVideoActivity;
import com.cylalia.lib_core.widgets.dialsmallvideo.ui.TrimVideoActivity;
import com.lanremex.WearPro.mvp.activity.DialCustomHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import watch.Type10Frames;

/** Jobs: custom album and video faces reach a type-9 watch through AtkDfuController, from Device › faces › custom. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class Type10FaceCustomTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** The user adds a photo to the album and installs: the watch keeps the face the server made of it, with the photo's colours, the screen says pushed. */
    @Test
    public void aCustomFaceReachesTheWatch() throws Exception {
        Activity main = signIn();
        Type10Frames watch = Type10FaceTest.paired(main);
        File photo = new File(app().getCacheDir(), "lake.png");
        Bitmap bitmap = Bitmap.createBitmap(240, 280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 110, 180));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Activity album = editor(main, 1, DialMarketCustomAlbumActivity.class);
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The crop screen (uCrop) keeps the whole picture.
        Intent crop = shadowOf(album).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(album).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", cropped));
        await(() -> album.findViewById(R.id.tv_install).isEnabled());
        show(album, "custom-face");
        click(album, R.id.tv_install);

        await(() -> ShadowToast.showedToast(app().getString(R.string.string_dial_push_success)));
        show(album, "custom-face-pushed");
        assertTrue(new String(watch.files().get("dfu1"), StandardCharsets.US_ASCII).startsWith("custom-"));
        assertHolds(watch.files().get("dfu1"), Color.rgb(40, 110, 180));
    }

    /** The user picks a short clip on the video face screen, cuts it and installs: the watch's face holds the clip's colours. */
    @Test
    public void aVideoFaceReachesTheWatch() throws Exception {
        Activity main = signIn();
        Type10Frames watch = Type10FaceTest.paired(main, "T9-0002", "E4:10:7C:0E:5A:1B");
        File clip = new File(app().getCacheDir(), "clip.mp4");
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "color=c=0xC85A3C:s=240x240:d=2", "-pix_fmt",
                "yuv420p", clip.getPath()).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());

        Activity faces = editor(main, 2, DialMarketCustomVideoActivity.class);
        Intent pick = shadowOf(app()).getNextStartedActivity();
        shadowOf(faces).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // The host's media framework reads no file's metadata: it is told what a phone's reads of the copied clip.
        File movies = app().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        await(() -> movies.list().length > 0);
        String copy = movies.listFiles()[0].getPath();
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "240");
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        Activity trim = next(TrimVideoActivity.class);
        show(trim, "video-cut");
        View window = trim.getWindow().getDecorView();
        for (int id : new int[]{R.id.iv_back, R.id.iv_complete}) {
            View button = trim.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            assertTrue(trim.getResources().getResourceEntryName(id) + " at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                    && at[0] + button.getWidth() <= window.getWidth() && at[1] + button.getHeight() <= window.getHeight());
        }
        RecyclerView thumbs = trim.findViewById(R.id.video_thumb_listview);
        await(() -> thumbs.getAdapter().getItemCount() > 1);
        idle(100);
        assertTrue("one cell fills the strip", thumbs.getChildCount() > 1);
        assertEquals(thumbs.getChildAt(0).getRight(), thumbs.getChildAt(1).getLeft());
        click(trim, R.id.iv_complete);
        await(trim::isFinishing);
        await(() -> faces.findViewById(R.id.tv_install).isEnabled());
        click(faces, R.id.tv_install);

        await(() -> ShadowToast.showedToast(app().getString(R.string.string_dial_push_success)));
        assertTrue(new String(watch.files().get("dfu1"), StandardCharsets.US_ASCII).startsWith("custom-"));
        assertHolds(watch.files().get("dfu1"), Color.rgb(200, 90, 60));
    }

    /** A style row given a hand icon with its new type keeps it: a tap on a colour reports that icon again. */
    @Test
    @Config(application = Application.class)
    public void aStyleRowKeepsTheHandIconItIsGiven() {
        DialWatchFaceCustomStyleAdapter adapter = new DialWatchFaceCustomStyleAdapter();
        adapter.updateSelectionForType(0, 0, 0, 0, 0, 0, 2);
        int[] reported = {-1};
        adapter.setListener((type, color, position, am, font, pointer, zz) -> reported[0] = zz);
        DialWatchFaceCustomStyleAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app()), 0);
        adapter.onBindViewHolder(row, 1);
        row.itemView.findViewById(R.id.iv_color).performClick();
        assertEquals(2, reported[0]);
    }

    /** Device › faces › custom › the kind at this row: its editor, with the first slot's picker chosen. */
    private static Activity editor(Activity main, int kind, Class<? extends Activity> screen) throws Exception {
        click(Type10FaceTest.faces(main), R.id.layout_custom);
        RecyclerView kinds = next(DialCustomHomeActivity.class).findViewById(R.id.rv_list);
        await(() -> kinds.getChildCount() > kind);
        kinds.getChildAt(kind).performClick();
        Activity editor = next(screen);
        RecyclerView slots = editor.findViewById(R.id.rv_list0);
        await(() -> slots.getChildCount() > 0);
        slots.getChildAt(0).findViewById(R.id.layout_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.v_bg2).performClick();
        return editor;
    }

    /** The last JPEG picture in the received face file is of the colour near its corner, within JPEG's error. */
    private static void assertHolds(byte[] face, int colour) {
        int at = face.length - 3;
        while (face[at] != (byte) 0xFF || face[at + 1] != (byte) 0xD8 || face[at + 2] != (byte) 0xFF) {
            at--;
        }
        int c = BitmapFactory.decodeByteArray(face, at, face.length - at).getPixel(8, 8);
        assertTrue(Integer.toHexString(c), Math.abs(Color.red(c) - Color.red(colour)) < 24
                && Math.abs(Color.green(c) - Color.green(colour)) < 24 && Math.abs(Color.blue(c) - Color.blue(colour)) < 24);
    }
}
