package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import app.ble.packet.AtkL1Packet;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.activity.ImageTransferActivity;
import com.cylalia.lib_core.mvp.view.activity.TransferListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import watch.Type10Frames;

/** Job: a picture from the phone reaches a type-10 watch from Device › transfers › image. */
@RunWith(RobolectricTestRunner.class)
public class Type10PictureTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * The user picks a photo, crops it and syncs; the watch holds the picture file the app announced. A second
     * sync after a cancel goes too.
     */
    @Test
    public void aPictureReachesTheWatch() throws Exception {
        Activity main = signIn();
        Type10Frames watch = Type10WatchTest.paired(main);
        await(() -> !HealthSyncManager.getInstance().isSynced());
        File photo = new File(ProgramStart.app().getCacheDir(), "lake.png");
        save(Color.rgb(40, 110, 180), photo);

        click(main, R.id.video_transfer_layout2);
        Activity transfers = next(TransferListActivity.class);
        Type10BookTest.row(transfers.findViewById(R.id.rv_list), transfers.getString(R.string.app_image_transfer))
                .findViewById(R.id.layout_item).performClick();
        Activity images = next(ImageTransferActivity.class);
        click(images, R.id.layout_select);
        ShadowDialog.getLatestDialog().findViewById(R.id.v_bg2).performClick();
        Intent pick = shadowOf(images).getNextStartedActivityForResult().intent;
        shadowOf(images).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The crop screen (uCrop) keeps the whole picture.
        Intent crop = shadowOf(images).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        save(Color.rgb(40, 110, 180), new File(cropped.getPath()));
        shadowOf(images).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", cropped));
        click(images, R.id.btn_sync);

        await(() -> !watch.received(0x8018, 1).isEmpty());
        byte[] announced = watch.received(0x8018, 1).get(0).payload();
        String name = new String(announced, 10, announced[9]);
        await(() -> watch.files().containsKey(name));
        assertEquals(ByteBuffer.wrap(announced).getInt(0), watch.files().get(name).length);

        // A screen's destroy cancels the transfer; the user syncs again, and a group acknowledgement
        // that arrives before the new send's packets are split is let be: the picture still goes.
        int packets = watch.received(0x8020, 1).size();
        FileTransferManager.getInstance().cancel();
        images.findViewById(R.id.btn_sync).performClick();
        FileTransferManager.getInstance().onHandshake(new AtkL1Packet((byte) 0xAA, 0, 0x8020, 1, 0, new byte[] {0, 0, 0, 0, 0, 0}));
        await(() -> watch.received(0x8020, 1).size() >= 2 * packets);
    }

    private static void save(int color, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(240, 280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
