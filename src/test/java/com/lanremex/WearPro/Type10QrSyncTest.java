package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.back;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.activity.QRCodeDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.QRCodeLocalDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.QRCodeSelectActivity;
import com.cylalia.lib_core.mvp.view.activity.QRCodeSelectLocalActivity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import watch.Type10Frames;

/** Job: a QR code card saved on Device › QR reaches a type-10 watch through its transfer link. */
@RunWith(RobolectricTestRunner.class)
public class Type10QrSyncTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * With two wallet codes saved first, a scanned code named on the first row is saved; the watch holds its card,
     * named and with the code's picture, and the screen says so.
     */
    @Test
    public void aSyncedCodeAfterTwoWalletCodesReachesTheWatchWhole() throws Exception {
        Activity main = signIn();
        Type10Frames watch = Type10WatchTest.paired(main);
        await(() -> !HealthSyncManager.getInstance().isSynced());
        // The Device tab says its sync is done a second later, with the same words.
        await(() -> main.getString(R.string.syn_data_success).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        saveWalletCode(main, R.string.app_qr_wallet_wx, "wxp://f2f0pay");
        saveWalletCode(main, R.string.app_qr_wallet_alipay, "https://qr.alipay.com/fkx1");

        click(main, R.id.device_qrcode_layout);
        Activity cards = next(QRCodeSelectActivity.class);
        RecyclerView list = cards.findViewById(R.id.qr_code_recyclerView);
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Activity detail = next(QRCodeDetailActivity.class);
        click(detail, R.id.qr_code_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_tv_1).performClick();
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("RESULT_TYPE", 1).putExtra("RESULT_STRING", "https://example.org/pay/7731"));
        click(detail, R.id.layout_name);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_input)).setText("Lunch card");
        name.findViewById(R.id.tv_pos).performClick();
        idle(100);
        ShadowToast.reset();
        click(detail, R.id.qr_code_save_btn);

        await(() -> detail.getString(R.string.syn_data_success).equals(ShadowToast.getTextOfLatestToast()));
        byte[] named = "Lunch card".getBytes(StandardCharsets.UTF_16LE);
        byte[] card = watch.files().values().stream().filter(f -> indexOf(f, named) >= 0).findFirst().orElseThrow();
        // The card's picture follows its name: the code the server drew, as the phone keeps it.
        QRCodeData saved = AppDatabase.getInstance(app()).qRCodeDao().query(-1, UserOperationManager.get().getUid()).get(0);
        byte[] picture = Base64.decode(saved.getData(), 0);
        int at = indexOf(card, named) + named.length;
        assertArrayEquals(picture, Arrays.copyOfRange(card, at, at + picture.length));
    }

    /** Saves a scanned payment code on the wallet row shown as label, as Type10WalletTest does, and leaves the wallet. */
    private static void saveWalletCode(Activity main, int label, String text) throws Exception {
        click(main, R.id.device_wallet_layout);
        Activity wallet = next(QRCodeSelectLocalActivity.class);
        Type10BookTest.row(wallet.findViewById(R.id.qr_code_recyclerView), wallet.getString(label)).performClick();
        Activity detail = next(QRCodeLocalDetailActivity.class);
        click(detail, R.id.qr_code_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_tv_1).performClick();
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("RESULT_TYPE", 1).putExtra("RESULT_STRING", text));
        ShadowToast.reset();
        click(detail, R.id.qr_code_save_btn);
        await(() -> detail.getString(R.string.syn_data_success).equals(ShadowToast.getTextOfLatestToast()));
        back(detail, wallet);
        back(wallet, main);
    }

    private static int indexOf(byte[] in, byte[] part) {
        for (int i = 0; i + part.length <= in.length; i++) {
            if (Arrays.equals(in, i, i + part.length, part, 0, part.length)) {
                return i;
            }
        }
        return -1;
    }
}
