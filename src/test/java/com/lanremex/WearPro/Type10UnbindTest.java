package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.SPUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import watch.Type10Frames;

/** Job: unbinding a type-10 watch from the Device tab tells the watch (0x8002/2). */
@RunWith(RobolectricTestRunner.class)
public class Type10UnbindTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** Device › more › delete, confirmed: the watch hears the unbind frame and the app forgets the binding. */
    @Test
    public void unbindSendsItsFrame() throws Exception {
        Activity main = signIn();
        Type10Frames watch = Type10WatchTest.paired(main);
        main.findViewById(R.id.ib_more).performClick();
        shadowOf(ProgramStart.app()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !watch.received(0x8002, 2).isEmpty());
        await(() -> !(Boolean) SPUtils.getUserPreference(main, "bind_device", true));
    }
}
