package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.activity.EBookTransActivity;
import com.cylalia.lib_core.mvp.view.activity.TransferListActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import watch.Type10Frames;

/** Job: a .txt book reaches a type-10 watch from Device › transfers › e-book. */
@RunWith(RobolectricTestRunner.class)
public class Type10BookTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** A .txt picked from the phone is pushed; the watch holds it under the book's name. */
    @Test
    public void aBookReachesTheWatch() throws Exception {
        Activity main = signIn();
        Type10Frames watch = Type10WatchTest.paired(main);
        await(() -> !HealthSyncManager.getInstance().isSynced());
        File txt = new File(ProgramStart.app().getCacheDir(), "Walden.txt");
        byte[] text = "When I wrote the following pages, or rather the bulk of them, I lived alone, in the woods.\n"
                .repeat(40).getBytes(StandardCharsets.UTF_8);
        Files.write(txt.toPath(), text);

        click(main, R.id.video_transfer_layout2);
        Activity transfers = next(TransferListActivity.class);
        row(transfers.findViewById(R.id.rv_list), transfers.getString(R.string.app_ebook)).findViewById(R.id.layout_item).performClick();
        Activity books = next(EBookTransActivity.class);
        click(books, R.id.btn_opt);
        Intent pick = shadowOf(books).getNextStartedActivityForResult().intent;
        shadowOf(books).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt)));
        RecyclerView list = books.findViewById(R.id.rv_list);
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.tv_sync).performClick();
        await(() -> watch.files().containsKey("Walden.txt"));
        assertArrayEquals(text, watch.files().get("Walden.txt"));
    }

    /** The list row that shows this text, scrolled to from the top of the list as a user would. */
    static View row(RecyclerView list, String text) throws Exception {
        await(() -> list.getChildCount() > 0);
        list.scrollToPosition(0);
        for (boolean more = true; more; list.scrollBy(0, list.getHeight())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
            more = list.canScrollVertically(1);
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
