package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.show;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.activity.NotificationListActivity;
import com.cylalia.lib_core.notification.NotificationReceiver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import watch.StandInWatch;

/** Notification push: a phone notification of an app switched on in Device › notifications reaches the watch. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPushTest {

    private static final String ZALO = "com.zing.zalo";

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void aNotificationOfAnAppSwitchedOnReachesTheWatch() throws Exception {
        PackageInfo zalo = new PackageInfo();
        zalo.packageName = ZALO;
        zalo.applicationInfo = new ApplicationInfo();
        zalo.applicationInfo.packageName = ZALO;
        zalo.applicationInfo.nonLocalizedLabel = "Zalo";
        shadowOf(app().getPackageManager()).installPackage(zalo);
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:5A:03").firmware(1, 4, 2, 1, 0x00A1B2);
        pairWatch(main, watch);
        await(() -> !HealthSyncManager.getInstance().isSynced());
        // The user gives the app notification access in the system settings; the system binds the listener.
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app(), NotificationReceiver.class).flattenToString());
        NotificationReceiver listener = Robolectric.buildService(NotificationReceiver.class).create().get();

        listener.onNotificationPosted(message("Anna", "See you at 6"));
        idle(500);
        assertTrue(watch.received(0x06, 0x60).isEmpty());

        click(main, R.id.device_notification_layout);
        Activity apps = next(NotificationListActivity.class);
        RecyclerView rows = apps.findViewById(R.id.notification_recyclerView);
        await(() -> row(rows, "Zalo") != null);
        row(rows, "Zalo").findViewById(R.id.notification_app_switchButton).performClick();
        show(apps, "notification-apps");
        listener.onNotificationPosted(message("Anna", "See you at 6"));
        await(() -> !watch.received(0x06, 0x60).isEmpty());

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(0x1E);
        expected.writeBytes("Anna : See you at 6".getBytes(StandardCharsets.UTF_16LE));
        assertArrayEquals(expected.toByteArray(), watch.received(0x06, 0x60).get(0).value());
    }

    /** A message notification from Zalo as the system hands it to a listener. */
    private static StatusBarNotification message(String title, String text) {
        Notification n = new Notification.Builder(app(), "messages").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(ZALO, ZALO, 7, "chat", Process.myUid(), 0, 0, n, Process.myUserHandle(),
                System.currentTimeMillis());
    }

    /** The list row that shows this app name, or null. */
    private static View row(RecyclerView rows, String appName) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.notification_app_name);
            if (appName.contentEquals(name.getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
