package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.SPUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import watch.StandInWatch;
import watch.Type10Frames;

/** The jobs that reach a watch only through the type-10 link, with the stand-in watch playing a type-10 watch. */
@RunWith(RobolectricTestRunner.class)
public class Type10WatchTest {

    private static final int MODEL = 0x0A21;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** Pairs a type-10 watch from the Device tab; the server's model asks for the serial-number step. */
    private static Type10Frames paired(Activity main, String mac) throws Exception {
        StandInServer.store().adapter(10, MODEL).addProperty("sn", true);
        Type10Frames frames = new Type10Frames(2, 1, 5, MODEL);
        pairWatch(main, new StandInWatch("T10 Watch", mac).type10(frames));
        return frames;
    }

    /** Device › add binds the type-10 watch: its device information, then the serial-number step (0x8002/0). */
    @Test
    public void pairsAndBinds() throws Exception {
        Activity main = signIn();
        Type10Frames watch = paired(main, "E4:10:7C:0E:5A:01");
        assertFalse(watch.received(0x8002, 0).isEmpty());
        assertTrue((Boolean) SPUtils.getUserPreference(main, "bind_device", false));
        assertEquals(MODEL, UserOperationManager.get().getDeviceAdapterData().getNumber());
    }

    /** Device › more › delete, confirmed: the watch hears the unbind frame (0x8002/2) and the app drops the link. */
    @Test
    public void unbindSendsItsFrame() throws Exception {
        Activity main = signIn();
        Type10Frames watch = paired(main, "E4:10:7C:0E:5A:02");
        main.findViewById(R.id.ib_more).performClick();
        shadowOf(ProgramStart.app()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !watch.received(0x8002, 2).isEmpty());
        await(() -> !(Boolean) SPUtils.getUserPreference(main, "bind_device", true));
    }
}
