package com.lanremex.WearPro.mvp.activity;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.signUp;
import static com.lanremex.WearPro.ProgramStart.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import server.StoreAccess;
import watch.StandInWatch;

/** Mine › VIP opens the paywall, and an order paid through Alipay's stand-in stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void anOrderAttemptAnswersUnpaid() throws Exception {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app().getPackageManager()).installPackage(alipay);
        Activity main = signUp("member@example.com");
        pairWatch(main, new StandInWatch("S1 Watch", "C4:7A:3E:15:92:D0").firmware(1, 2, 7, 1, 0x010203));
        tab(main, R.string.string_mine).performClick();
        idle(300);
        click(main, R.id.rl_vip);
        Activity vip = next(VipActivity.class);
        RecyclerView cards = vip.findViewById(R.id.rcy_vip);
        await(() -> cards.getChildCount() > 0);

        click(vip, R.id.cb_pay);
        click(vip, R.id.btn_vip);
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pay.findViewById(R.id.layout_ali).performClick();
        pay.findViewById(R.id.tv_pos).performClick();
        await(() -> toldUser(vip.getString(R.string.string_pay_fail)));
        List<JsonObject> orders = StoreAccess.orders(StandInServer.store(), UserOperationManager.get().getUid());
        assertEquals(1, orders.size());
        assertEquals("NOTPAY", orders.get(0).get("status").getAsString());
        assertFalse(UserOperationManager.get().isVip());
        assertTrue(vip.findViewById(R.id.rl_not_vip).isShown());
    }

    @Test
    public void aWeChatPayAnswerIsRelayedWithItsCode() {
        List<Intent> relayed = new ArrayList<>();
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                relayed.add(intent);
            }
        }, new IntentFilter("BROADCAST_ACTION_WECHAT_PAY_BY_WX"));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp answer = new PayResp();
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, relayed.size());
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, relayed.get(0).getIntExtra("errCode", 0));
        assertTrue(entry.isFinishing());
    }

    /** Whether one of the program's own toasts (a layout of its own) said this text. */
    private static boolean toldUser(String text) {
        for (Toast toast : shadowOf(app()).getShownToasts()) {
            ArrayList<View> said = new ArrayList<>();
            if (toast.getView() != null) {
                toast.getView().findViewsWithText(said, text, View.FIND_VIEWS_WITH_TEXT);
            }
            if (!said.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
