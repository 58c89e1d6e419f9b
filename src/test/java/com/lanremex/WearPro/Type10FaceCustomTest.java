package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.show;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.mvp.view.activity.DialMarketCustomAlbumActivity;
import com.lanremex.WearPro.mvp.activity.DialCustomHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import watch.Type10Frames;

/** Job: a custom album face reaches a type-9 watch through AtkDfuController, from Device › faces › custom. */
@RunWith(RobolectricTestRunner.class)
public class Type10FaceCustomTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** The user adds a photo to the album and installs: the watch keeps the face the server made of it, the screen says pushed. */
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

        Activity store = Type10FaceTest.faces(main);
        click(store, R.id.layout_custom);
        Activity home = next(DialCustomHomeActivity.class);
        RecyclerView kinds = home.findViewById(R.id.rv_list);
        await(() -> kinds.getChildCount() > 1);
        kinds.getChildAt(1).performClick();
        Activity album = next(DialMarketCustomAlbumActivity.class);
        RecyclerView photos = album.findViewById(R.id.rv_list0);
        await(() -> photos.getChildCount() > 0);
        photos.getChildAt(0).findViewById(R.id.layout_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.v_bg2).performClick();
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
    }
}
