package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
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

/** Job: an applet of the watch's app store is installed on a type-10 watch from Device › app store. */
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

    /** Install on the compass row: the watch installs applet 4 and the row turns to uninstall. */
    @Test
    public void anAppletReachesTheWatch() throws Exception {
        Activity main = signIn();
        Type10Frames watch = Type10WatchTest.paired(main);
        await(() -> !HealthSyncManager.getInstance().isSynced());

        click(main, R.id.device_app_store_layout);
        Activity store = next(AppStoreActivity.class);
        RecyclerView list = store.findViewById(R.id.rv_list);
        TextView install = Type10BookTest.row(list, store.getString(R.string.string_app_compass)).findViewById(R.id.tv_app_operate);
        install.performClick();
        await(() -> watch.applets().contains(4));
        await(() -> store.getString(R.string.string_app_uninstall).contentEquals(install.getText()));
        assertEquals(Set.of(4), watch.applets());
    }
}
