package com.cylalia.lib_core.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.MusicData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.mvp.view.fragment.MusicDownloadFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;

import server.StandInServer;

/** Music on the watch: the Downloaded tab of the music screen lists the tracks kept in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void downloadedTabListsStoredTracks() {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).musicDao()
                .insert(new MusicData(null, "Morning Run", "The Pacers", "/sdcard/Music/run.mp3", 215, 3_400_000L, true, false));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MusicActivity.startActivity(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MusicActivity screen = Robolectric.buildActivity(MusicActivity.class, intent).setup().get();

        ArrayList<View> tabs = new ArrayList<>();
        screen.findViewById(R.id.tl_type).findViewsWithText(tabs, screen.getString(R.string.app_has_download),
                View.FIND_VIEWS_WITH_TEXT);
        ((View) tabs.get(0).getParent()).performClick();
        ShadowLooper.idleMainLooper();

        RecyclerView downloaded = (RecyclerView) screen.getSupportFragmentManager().getFragments().stream()
                .filter(MusicDownloadFragment.class::isInstance)
                .findFirst().get().getView().findViewById(R.id.rcy_music);
        assertEquals(1, downloaded.getChildCount());
        View row = downloaded.getChildAt(0);
        assertEquals("Morning Run", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("The Pacers", ((TextView) row.findViewById(R.id.tv_singer)).getText().toString());
        assertTrue(row.isShown());
    }
}
