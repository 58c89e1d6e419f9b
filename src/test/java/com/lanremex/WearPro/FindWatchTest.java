package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.os.Vibrator;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import app.device.WearBleManager;
import ble.callback.BleConnectionListener;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import server.StandInServer;
import watch.StandInWatch;

/** Find watch and find phone, with the stand-in watch paired from the Device tab. */
@RunWith(RobolectricTestRunner.class)
public class FindWatchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** Device › find makes the watch ring (70 84); the watch's 05 51 rings the phone until the user cancels. */
    @Test
    public void findWatchAndFindPhone() throws Exception {
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:5A:01").firmware(1, 4, 2, 1, 0x00A1B2);
        pairWatch(main, watch);
        await(() -> !HealthSyncManager.getInstance().isSynced());

        click(main, R.id.device_find_device_layout);
        await(() -> !watch.received(0x70, 0x84).isEmpty());
        assertArrayEquals(new byte[]{0, 1}, watch.received(0x70, 0x84).get(0).value());

        // The user lets the app show over other apps, as its find-phone dialog needs.
        ShadowSettings.setCanDrawOverlays(true);
        watch.send(0x05, 0x51);
        idle(300);
        Vibrator vibrator = app().getSystemService(Vibrator.class);
        AlertDialog ring = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.cancel_the_bell_ring), shadowOf(ring).getMessage().toString());
        assertTrue(shadowOf(vibrator).isVibrating());
        ring.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    /** GPS sport data (70 78) carries the latitude, the longitude ×1000 and the speed ×1000 as ints, low byte first. */
    @Test
    public void gpsSportDataCarriesPositionAndSpeed() throws Exception {
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:5A:02").firmware(1, 4, 2, 1, 0x00A1B2);
        pairWatch(main, watch);

        WearBleManager.getInstance().getSendCommand().sendGpsSport(22.5, 113.25, 12, 2.5);
        await(() -> !watch.received(0x70, 0x78).isEmpty());
        assertArrayEquals(new byte[]{22, 0, 0, 0, (byte) 0x62, (byte) 0xBA, 1, 0, (byte) 0xC4, 9, 0, 0},
                watch.received(0x70, 0x78).get(0).value());
    }

    /** A type-6 watch's text frame reaches the listeners whole, though one chunk repeats text the frame already holds. */
    @Test
    public void typeSixFrameKeepsARepeatedChunk() throws Exception {
        WearBleManager manager = WearBleManager.getInstance();
        manager.setDeviceType(6);
        List<String> frames = new ArrayList<>();
        manager.registerListener((BleConnectionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BleConnectionListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onTJDDataWrite")) {
                        frames.add((String) args[1]);
                    }
                    return method.getName().equals("equals") ? proxy == args[0] : null;
                }));
        Field callback = WearBleManager.class.getDeclaredField("tjdReceiveCallback");
        callback.setAccessible(true);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("D2:41:7C:0E:5A:03");
        for (String chunk : new String[]{"AT 01 02 03 04 ,X,1,", "1,", "#"}) {
            ((DataReceivedCallback) callback.get(manager)).onDataReceived(device, new Data(chunk.getBytes(StandardCharsets.UTF_8)));
        }
        idle(100);
        assertEquals(List.of(",X,1,1,"), frames);
    }
}
