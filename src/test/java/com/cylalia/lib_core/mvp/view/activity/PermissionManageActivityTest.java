package com.cylalia.lib_core.mvp.view.activity;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static com.lanremex.WearPro.ProgramStart.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Mine › permissions shows a granted permission as granted, and a denied one offers the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManageActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void grantedShowsGrantedAndDeniedOffersTheSettings() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = signIn();
        tab(main, R.string.string_mine).performClick();
        idle(300);
        click(main, R.id.device_permission_layout);
        Activity screen = next(PermissionManageActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        assertEquals(screen.getString(R.string.app_has_get), value(row(rows, R.string.string_permission_camera)));
        View location = row(rows, R.string.string_permission_location);
        assertEquals(screen.getString(R.string.permission_unauthorized), value(location));

        location.findViewById(R.id.cl_item).performClick();
        idle(100);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied(names.length)));
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", screen.getPackageName(), null), settings.getData());
        assertEquals(screen.getString(R.string.permission_unauthorized), value(row(rows, R.string.string_permission_location)));
    }

    private static int[] denied(int n) {
        int[] results = new int[n];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        return results;
    }

    /** The row whose title is this string, scrolled to from the top of the list as a user would. */
    private static View row(RecyclerView rows, int title) {
        rows.scrollToPosition(0);
        for (boolean more = true; more; rows.scrollBy(0, rows.getHeight())) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (rows.getContext().getString(title).contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText())) {
                    return rows.getChildAt(i);
                }
            }
            more = rows.canScrollVertically(1);
        }
        throw new AssertionError("no row " + rows.getContext().getString(title));
    }

    private static String value(View row) {
        return ((TextView) row.findViewById(R.id.tv_value)).getText().toString();
    }
}
