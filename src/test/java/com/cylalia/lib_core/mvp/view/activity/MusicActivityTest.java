package com.cylalia.lib_core.mvp.view.activity;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.course.AutoPlay;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.bean.dao.MusicData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.view.fragment.MusicDownloadFragment;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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

    /** Auto-play confirmed at the end of a plan's sleep music plays the plan's next sleep music. */
    @Test
    public void confirmedAutoPlayPlaysThePlansNextSleepMusic() throws Exception {
        signIn();
        Gson gson = new Gson();
        UserOperationManager.get().setAutoPlay(gson.fromJson(
                "{\"contentList\":[{\"id\":1,\"type\":0},{\"id\":3,\"type\":0}],\"index\":0}", AutoPlay.class));
        SleepMusicInfo played = gson.fromJson("{\"id\":1,\"title\":\"Body scan\",\"planId\":7,\"planTitle\":\"Sleep week\"}", SleepMusicInfo.class);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MusicFinishActivity.startActivity(caller, played, 1_700_000_000L, 600);
        Activity finish = Robolectric.buildActivity(MusicFinishActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();

        await(finish::isFinishing);
        Intent play = shadowOf(finish).getNextStartedActivity();
        assertEquals(com.lanremex.WearPro.mvp.activity.SleepMusicPlayActivity.class.getName(), play.getComponent().getClassName());
        SleepMusicInfo next = play.getParcelableExtra("music");
        assertEquals("Rain", next.getTitle());
        assertEquals(7, next.getPlanId());
    }

    /** After a plan's course, confirmed auto-play also looks the next sleep music up as sleep music and plays it. */
    @Test
    public void confirmedAutoPlayAfterACoursePlaysThePlansNextSleepMusic() throws Exception {
        signIn();
        Gson gson = new Gson();
        UserOperationManager.get().setAutoPlay(gson.fromJson(
                "{\"contentList\":[{\"id\":1,\"type\":1},{\"id\":3,\"type\":0}],\"index\":0}", AutoPlay.class));
        CourseData course = gson.fromJson("{\"courseId\":1,\"courseTitle\":\"Stretch\",\"planId\":7}", CourseData.class);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CourseFinishActivity.startActivity(caller, 6, course, 1_700_000_000L, 600, 20_000f);
        Activity finish = Robolectric.buildActivity(CourseFinishActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();

        await(finish::isFinishing);
        SleepMusicInfo next = shadowOf(finish).getNextStartedActivity().getParcelableExtra("music");
        assertEquals("Rain", next.getTitle());
        assertEquals(7, next.getPlanId());
    }
}
