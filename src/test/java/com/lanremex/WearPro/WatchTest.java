package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.show;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static com.lanremex.WearPro.ProgramStart.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cylalia.lib_core.R;

import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.activity.ConnectCompleteTipActivity;
import com.cylalia.lib_core.mvp.view.activity.ConnectProgressActivity;
import com.fd.Aliiot.core.common.BluetoothHandle;
import com.lanremex.WearPro.mvp.activity.ScanDeviceActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import watch.StandInWatch;

/** Job: pairing a watch from the Device tab binds it on the server; the link comes back after a loss, also by the heartbeat; unbinding. */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void pairingBindsTheWatchOnTheServer() throws Exception {
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:59:A3").firmware(1, 4, 2, 1, 0x00A1B2);
        pairWatch(main, watch);
        show(main, "device");

        JsonObject device = serverDevice();
        assertEquals(watch.mac(), device.get("mac").getAsString());
        assertEquals(0x00A1B2, device.get("number").getAsInt());
    }

    /** Device › add › the scan icon: the watch's code (number, connect flag, MAC without colons) pairs that watch. */
    @Test
    public void scanningTheWatchsCodePairsThatWatch() throws Exception {
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:59:E7").firmware(1, 4, 2, 1, 0x00A1B2);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(DeviceConnectManager.getInstance().getBluetoothAdapter()).setEnabled(true);
        shadowOf(ProgramStart.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA);
        watch.advertise();
        tab(main, R.string.string_device).performClick();
        idle(500);
        click(main, R.id.rl_add);
        Activity scan = next(ScanDeviceActivity.class);
        click(scan, R.id.toolbar_share);
        Intent capture = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("RESULT_TYPE", 1).putExtra("RESULT_STRING", "https://example.org/d?m=1:0:D2417C0E59E7"));

        Activity progress = next(ConnectProgressActivity.class);
        await(() -> progress.findViewById(R.id.btn_opt).isShown());
        click(progress, R.id.btn_opt);
        shadowOf(scan).receiveResult(progress.getIntent(), shadowOf(progress).getResultCode(), shadowOf(progress).getResultIntent());
        click(next(ConnectCompleteTipActivity.class), R.id.btn_complete);
        assertEquals(watch.mac(), serverDevice().get("mac").getAsString());
    }

    @Test
    public void theWatchReconnectsAfterTheLinkIsLost() throws Exception {
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:59:B4").firmware(1, 4, 2, 1, 0x00A1B2);
        pairWatch(main, watch);
        TextView state = main.findViewById(R.id.device_connect_state_tv);

        watch.dropLink();
        idle(100);
        assertEquals(main.getString(R.string.string_disconnected), state.getText().toString());
        await(() -> watch.received(0x02, 0x2E).size() == 2);
        idle(500);
        assertEquals(main.getString(R.string.string_connected), state.getText().toString());
    }

    /**
     * The phone sleeps when the link is lost: the program's handlers hold their delayed retries (the
     * clock stands still), while the heartbeat alarm, allowed while idle, fires and brings the
     * bound watch back.
     */
    @Test
    public void theHeartbeatBringsTheWatchBackWhileThePhoneSleeps() throws Exception {
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:59:D6").firmware(1, 4, 2, 1, 0x00A1B2);
        pairWatch(main, watch);

        watch.dropLink();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(watch.connected());
        shadowOf(ProgramStart.app().getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(watch.connected());
    }

    @Test
    public void unbindingFromTheDeviceTabRemovesTheWatchFromTheServer() throws Exception {
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:59:C5").firmware(1, 4, 2, 1, 0x00A1B2);
        pairWatch(main, watch);

        main.findViewById(R.id.ib_more).performClick();
        shadowOf(ProgramStart.app()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !watch.connected());
        show(main, "unbound");
        assertNull(serverDevice());
    }

    /** A scan for the family's service reports the watch that advertises it, not a type-3 watch beside it. */
    @Test
    public void aScanForTheServiceReportsOnlyWatchesWithIt() {
        List<String> seen = new ArrayList<>();
        new BluetoothHandle(ProgramStart.app()).startScan(StandInWatch.SERVICE, new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                seen.add(result.getDevice().getAddress());
            }
        });
        new StandInWatch("S1 Band", "D2:41:7C:0E:59:D1").advertise();
        new StandInWatch("S3 Band", "D2:41:7C:0E:59:D2").type3().advertise();
        assertEquals(List.of("D2:41:7C:0E:59:D1"), seen);
    }

    /** The watch the stand-in server holds for the signed-in user (user/findCurrentUser), or null. */
    private static JsonObject serverDevice() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base.url") + "user/findCurrentUser").openConnection();
        c.setRequestProperty("token", UserOperationManager.get().getToken());
        JsonElement device = JsonParser.parseReader(new InputStreamReader(c.getInputStream())).getAsJsonObject()
                .getAsJsonObject("data").get("device");
        return device == null || device.isJsonNull() ? null : device.getAsJsonObject();
    }
}
