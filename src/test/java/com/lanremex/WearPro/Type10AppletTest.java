package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.back;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.activity.AppStoreActivity;

import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import watch.Type10Frames;

/**
 * Jobs: applets of the watch's app store are installed on a type-10 watch from Device › app store,
 * and the store reopened shows them as installed.
 */
@RunWith(RobolectricTestRunner.class)
public class Type10AppletTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Install on the compass and Tetris rows: the watch installs applets 4 and 10 and each row turns
     * to uninstall; the app store reopened shows both as installed once the watch has reported them.
     */
    @Test
    public void anAppletReachesTheWatch() throws Exception {
        Activity main = signIn();
        Type10Frames watch = Type10WatchTest.paired(main);
        await(() -> !HealthSyncManager.getInstance().isSynced());

        click(main, R.id.device_app_store_layout);
        Activity store = next(AppStoreActivity.class);
        for (int app : new int[]{R.string.string_app_compass, R.string.string_app_tetris}) {
            TextView install = operation(store, app);
            install.performClick();
            await(() -> store.getString(R.string.string_app_uninstall).contentEquals(install.getText()));
        }
        assertEquals(Set.of(4, 10), watch.applets());

        back(store, main);
        int queries = watch.received(0x800D, 0).size();
        click(main, R.id.device_app_store_layout);
        Activity reopened = next(AppStoreActivity.class);
        await(() -> watch.received(0x800D, 0).size() > queries);
        idle(500);
        for (int app : new int[]{R.string.string_app_compass, R.string.string_app_tetris}) {
            assertEquals(reopened.getString(R.string.string_app_uninstall), operation(reopened, app).getText().toString());
        }
    }

    /** The install / uninstall control of the app store's row of this applet. */
    private static TextView operation(Activity store, int app) throws Exception {
        RecyclerView list = store.findViewById(R.id.rv_list);
        return Type10BookTest.row(list, store.getString(app)).findViewById(R.id.tv_app_operate);
    }
}
