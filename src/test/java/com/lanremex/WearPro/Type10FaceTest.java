package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.show;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.activity.DialDetailsActivity;
import com.cylalia.lib_core.mvp.view.activity.DialStoreMainActivity;

import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.device.WearBleManager;
import server.StandInServer;
import watch.StandInWatch;
import watch.Type10Frames;

/**
 * Jobs: faces reach a watch of the type-9/10 family through AtkDfuController, from Device › faces.
 * The watch is a type-9 one: on type 9 the market's details screen and the custom faces send the
 * face's file themselves (on type 10 the details screen asks the watch for it, and the custom entry
 * is hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class Type10FaceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Pairs a type-9 watch from the Device tab, the maker knowing it (its key step goes to the
     * server), and waits for its first sync.
     */
    static Type10Frames paired(Activity main) throws Exception {
        return paired(main, "T9-0001", "E4:10:7C:0E:5A:09");
    }

    /** As paired, a watch of this serial and MAC: the program takes a watch it was linked to as still linked. */
    static Type10Frames paired(Activity main, String serial, String mac) throws Exception {
        StandInServer.store().putSerial(serial, Type10WatchTest.MODEL, mac);
        Type10Frames watch = new Type10Frames(2, 1, 5, Type10WatchTest.MODEL).advertising(Type10Frames.TYPE_9);
        pairWatch(main, new StandInWatch("T9 Watch", mac).type10(watch));
        await(() -> !HealthSyncManager.getInstance().isSynced());
        return watch;
    }

    /** Device › faces: the face store. */
    static Activity faces(Activity main) throws Exception {
        click(main, R.id.device_dial_push_layout2);
        return next(DialStoreMainActivity.class);
    }

    /** Install on a market face's details screen: the watch keeps the server's face file and the screen says pushed. */
    @Test
    public void aMarketFaceReachesTheWatch() throws Exception {
        Activity main = signIn();
        Type10Frames watch = paired(main);
        Activity store = faces(main);
        RecyclerView themes = store.findViewById(R.id.rv_list);
        await(() -> themes.getChildCount() > 0);
        show(store, "face-market");
        RecyclerView faces = themes.getChildAt(0).findViewById(R.id.rv_dial);
        faces.getChildAt(0).findViewById(R.id.layout_item).performClick();
        Activity details = next(DialDetailsActivity.class);
        click(details, R.id.tv_install);
        await(() -> ShadowToast.showedToast(app().getString(R.string.string_dial_push_success)));
        show(details, "face-pushed");
        byte[] face = watch.files().get("dfu1");
        assertEquals(8 * 1024, face.length);
        assertTrue(new String(face, StandardCharsets.US_ASCII).startsWith("watchface-2"));
    }

    /** The text a finished transfer sends back (80 24) goes out after the count of its bytes. */
    @Test
    public void aSentTextCountsItsBytes() throws Exception {
        Type10Frames watch = paired(signIn(), "T9-0003", "E4:10:7C:0E:5A:2D");
        WearBleManager.getInstance().getAlexaAckSender().sendStringLength("表盘 ok");
        await(() -> !watch.received(0x8024, 0).isEmpty());
        byte[] sent = watch.received(0x8024, 0).get(0).payload();
        assertEquals(sent.length - 1, sent[0]);
        assertEquals("表盘 ok", new String(sent, 1, sent[0], StandardCharsets.UTF_8));
    }
}
