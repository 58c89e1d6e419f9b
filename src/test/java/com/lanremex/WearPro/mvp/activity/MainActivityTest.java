package com.lanremex.WearPro.mvp.activity;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static com.lanremex.WearPro.ProgramStart.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.widgets.ThemeDialog;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import server.StoreAccess;

/** A notice the server gives is shown on the home screen once, and its showing is recorded. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void aServerNoticeIsShownOnceAndRecorded() throws Exception {
        JsonObject notice = new JsonObject();
        notice.addProperty("type", 3);
        notice.addProperty("title", "New watch faces");
        notice.addProperty("desc", "Twelve new faces are in the store.");
        notice.addProperty("mainButton", "OK");
        notice.addProperty("mechanism", 0);
        notice.addProperty("releaseTime", 1_717_000_000_000L);
        StoreAccess.addNotice(StandInServer.store(), notice);

        Activity main = signIn();
        await(() -> notices().size() == 1);
        Dialog shown = notices().get(0);
        assertEquals("New watch faces", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        shown.findViewById(R.id.tv_opt).performClick();
        assertFalse(shown.isShowing());
        assertEquals(1, AppDatabase.getInstance(app()).appNotifyRecordDao()
                .query(UserOperationManager.get().getUid(), 1_717_000_000_000L).size());

        tab(main, R.string.string_mine).performClick();
        idle(1000);
        assertEquals(1, notices().size());
    }

    private static List<Dialog> notices() {
        return ShadowDialog.getShownDialogs().stream().filter(ThemeDialog.class::isInstance).collect(Collectors.toList());
    }
}
