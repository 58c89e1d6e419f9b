package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.activity.QRCodeLocalDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.QRCodeSelectLocalActivity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import watch.Type10Frames;

/**
 * Job: a payment code scanned on Device › wallet reaches a type-10 watch. Clear, tapped while no code is kept,
 * still asks to clear a code scanned after.
 */
@RunWith(RobolectricTestRunner.class)
public class Type10WalletTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** A scanned code is saved on the first wallet row; the watch takes it and the screen says so. */
    @Test
    public void aWalletCodeReachesTheWatch() throws Exception {
        Activity main = signIn();
        Type10Frames watch = Type10WatchTest.paired(main);
        await(() -> !HealthSyncManager.getInstance().isSynced());
        // The Device tab says its sync is done a second later, with the same words.
        await(() -> main.getString(R.string.syn_data_success).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);

        click(main, R.id.device_wallet_layout);
        Activity wallet = next(QRCodeSelectLocalActivity.class);
        RecyclerView list = wallet.findViewById(R.id.qr_code_recyclerView);
        Type10BookTest.row(list, wallet.getString(R.string.app_qr_wallet_wx)).performClick();
        Activity detail = next(QRCodeLocalDetailActivity.class);
        click(detail, R.id.qr_code_iv);
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.select_dialog_tv_1).performClick();
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        Intent scanned = new Intent().putExtra("RESULT_TYPE", 1).putExtra("RESULT_STRING", "wxp://f2f0pay");
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, scanned);
        ShadowToast.reset();
        click(detail, R.id.qr_code_save_btn);

        await(() -> detail.getString(R.string.syn_data_success).equals(ShadowToast.getTextOfLatestToast()));
        List<Type10Frames.Frame> sent = watch.received(0x8006, 3);
        byte[] p = sent.get(sent.size() - 1).payload();
        assertEquals("wxp://f2f0pay", new String(Arrays.copyOfRange(p, 4, p.length), StandardCharsets.UTF_16LE));
    }

    @Test
    public void clearAsksOnceACodeIsScanned() throws Exception {
        Activity main = signIn();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        QRCodeLocalDetailActivity.start(main, 1, 0);
        Activity detail = next(QRCodeLocalDetailActivity.class);
        click(detail, R.id.toolbar_right);
        click(detail, R.id.qr_code_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_tv_1).performClick();
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("RESULT_TYPE", 1).putExtra("RESULT_STRING", "tel:5550100"));
        click(detail, R.id.toolbar_right);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
