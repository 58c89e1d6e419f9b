package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.activity.MusicTransActivity;
import com.cylalia.lib_core.mvp.view.activity.TransferListActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import watch.Type10Frames;

/**
 * Job: a song reaches a type-10 watch from Device › transfers › music, and the watch tab lists it; a
 * .wav song is converted to mp3 on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class Type10MusicTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * An .mp3 picked from the phone is pushed: the watch holds it under the song's name, the screen
     * reports the transmission done, and the watch tab lists the song under a header row that shows no
     * Sync or Delete. A .wav whose name holds a space, picked next, reaches the watch as mp3 (ID3 tag
     * or MPEG frame sync), and the watch tab lists both songs.
     */
    @Test
    public void aSongReachesTheWatch() throws Exception {
        Activity main = signIn();
        Type10Frames watch = Type10WatchTest.paired(main);
        await(() -> !HealthSyncManager.getInstance().isSynced());
        File mp3 = new File(ProgramStart.app().getCacheDir(), "Lark.mp3");
        byte[] sound = new byte[3000];
        Arrays.fill(sound, (byte) 0x5A);
        Files.write(mp3.toPath(), sound);

        click(main, R.id.video_transfer_layout2);
        Activity transfers = next(TransferListActivity.class);
        Type10BookTest.row(transfers.findViewById(R.id.rv_list), transfers.getString(R.string.app_music_trans))
                .findViewById(R.id.layout_item).performClick();
        Activity music = next(MusicTransActivity.class);
        click(music, R.id.btn_opt);
        Intent pick = shadowOf(music).getNextStartedActivityForResult().intent;
        shadowOf(music).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mp3)));
        RecyclerView list = music.findViewById(R.id.rv_list);
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.tv_sync).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) instanceof TextView title
                && music.getString(R.string.app_transmission_successful).contentEquals(title.getText()));
        assertArrayEquals(sound, watch.files().get("Lark.mp3"));

        ShadowDialog.getLatestDialog().dismiss();
        click(music, R.id.tv_tab2);
        await(() -> music.getString(R.string.app_res_device, "1").contentEquals(((TextView) music.findViewById(R.id.tv_tab2)).getText()));
        Type10BookTest.row(list, "Lark.mp3");
        View header = Type10BookTest.row(list, music.getString(R.string.app_offline_map_push_records));
        assertFalse(header.findViewById(R.id.tv_sync).isShown() || header.findViewById(R.id.tv_delete).isShown());

        File wav = new File(ProgramStart.app().getCacheDir(), "Morning Song.wav");
        new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=d=1", wav.getPath()).start().waitFor();
        click(music, R.id.tv_tab1);
        click(music, R.id.btn_opt);
        pick = shadowOf(music).getNextStartedActivityForResult().intent;
        shadowOf(music).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(wav)));
        await(() -> music.getString(R.string.app_res_local, "2").contentEquals(((TextView) music.findViewById(R.id.tv_tab1)).getText()));
        Type10BookTest.row(list, "Morning Song").findViewById(R.id.tv_sync).performClick();
        await(() -> watch.files().containsKey("Morning Song.mp3"));
        byte[] song = watch.files().get("Morning Song.mp3");
        assertTrue(new String(song, 0, 3, StandardCharsets.ISO_8859_1).equals("ID3")
                || (song[0] & 0xFF) == 0xFF && (song[1] & 0xE0) == 0xE0);
        click(music, R.id.tv_tab2);
        await(() -> music.getString(R.string.app_res_device, "2").contentEquals(((TextView) music.findViewById(R.id.tv_tab2)).getText()));
        Type10BookTest.row(list, "Morning Song.mp3");
    }
}
