package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.ble.packet.AtkL1Packet;

import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.SPUtils;

import java.time.Duration;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.StoreAccess;
import watch.StandInWatch;
import watch.Type10Frames;

/**
 * Pairing and binding a type-10 watch. The jobs that reach a watch only through the type-10 link
 * have a class each (Type10*Test), as the program's singletons keep one binding per process: each
 * class runs in a JVM of its own, each pairs its watch with paired().
 */
@RunWith(RobolectricTestRunner.class)
public class Type10WatchTest {

    static final int MODEL = 0x0A21;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** Pairs a type-10 watch from the Device tab; the server's model asks for the serial-number step. */
    static Type10Frames paired(Activity main) throws Exception {
        Type10Frames frames = new Type10Frames(2, 1, 5, MODEL);
        pair(main, frames);
        return frames;
    }

    /** Pairs the type-10 watch that plays these frames, as paired() does, and gives the watch (its link can be lost). */
    private static StandInWatch pair(Activity main, Type10Frames frames) throws Exception {
        StandInServer.store().adapter(10, MODEL).addProperty("sn", true);
        StandInWatch watch = new StandInWatch("T10 Watch", "E4:10:7C:0E:5A:01").type10(frames);
        pairWatch(main, watch);
        return watch;
    }

    /**
     * Device › add binds the type-10 watch: its device information, then the serial-number step (0x8002/0); the
     * server keeps the watch under its MAC. When the watch goes out of range and comes back, the app
     * links again, syncs once (the sync's query 0x8000/3) and the link holds past the 60 s receive
     * timeout and the 60 s rescan (150 s).
     */
    @Test
    public void pairsBindsAndReconnects() throws Exception {
        Activity main = signIn();
        Type10Frames frames = new Type10Frames(2, 1, 5, MODEL);
        StandInWatch watch = pair(main, frames);
        assertFalse(frames.received(0x8002, 0).isEmpty());
        assertTrue((Boolean) SPUtils.getUserPreference(main, "bind_device", false));
        assertEquals(MODEL, UserOperationManager.get().getDeviceAdapterData().getNumber());
        assertEquals("E4:10:7C:0E:5A:01", StoreAccess.user(StandInServer.store(), UserOperationManager.get().getUid())
                .getAsJsonObject("device").get("mac").getAsString());

        await(() -> !HealthSyncManager.getInstance().isSynced());
        int syncs = frames.received(0x8000, 3).size();
        watch.dropLink();
        await(() -> frames.received(0x8000, 3).size() > syncs);
        await(() -> !HealthSyncManager.getInstance().isSynced());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        idle(500);
        assertTrue(watch.connected());
        assertEquals(syncs + 1, frames.received(0x8000, 3).size());
    }

    /** A frame the watch sends split over two notifications is joined into one packet. */
    @Test
    public void aFrameSplitOverTwoNotificationsIsJoined() {
        byte[] frame = {(byte) 0xAA, 0x11, 5, 0, 0x00, (byte) 0x80, 2, 0, 36, 0, 8, 0, 1, 2, 3, 4, 5, 6, 7, 8};
        AtkL1Packet.pendingPacket = null;
        assertNull(AtkL1Packet.parse(Arrays.copyOfRange(frame, 0, 15)));
        AtkL1Packet packet = AtkL1Packet.parse(Arrays.copyOfRange(frame, 15, frame.length));
        assertNotNull(packet);
        assertEquals(0x8000, packet.getCmd());
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, packet.getPayload());
    }
}
