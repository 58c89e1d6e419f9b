package com.cylalia.lib_core.mvp.view.activity;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.show;
import static com.lanremex.WearPro.ProgramStart.signUp;
import static com.lanremex.WearPro.ProgramStart.tab;
import static com.lanremex.WearPro.ProgramStart.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.cylalia.lib_core.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import watch.StandInWatch;

/** Mine › exchange, shown once a watch is bound, refuses a wrong code, redeems a right one once, and refuses it used. */
@RunWith(RobolectricTestRunner.class)
public class RedeemCodeMainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void wrongRightAndUsedCodes() throws Exception {
        // Guests cannot redeem: the user registers.
        Activity main = signUp("walker@example.com");
        pairWatch(main, new StandInWatch("S1 Watch", "C4:7A:3E:15:92:D0").firmware(1, 2, 7, 1, 0x010203));
        tab(main, R.string.string_mine).performClick();
        idle(1000);
        String code = StandInServer.store().issueRedeemCode(1);

        Activity redeem = open(main);
        type(redeem, R.id.et_input, "NOSUCHCODE");
        click(redeem, R.id.btn_confirm);
        await(() -> ShadowToast.showedToast(redeem.getString(R.string.app_redeem_error_code6001)));
        type(redeem, R.id.et_input, code);
        click(redeem, R.id.btn_confirm);
        await(() -> redeem.findViewById(R.id.layout_redeem_successful).isShown());
        show(redeem, "redeemed");
        assertEquals(redeem.getString(R.string.app_redemption_successful_tip, redeem.getString(R.string.app_redeem_type0)),
                ((TextView) redeem.findViewById(R.id.tv_success_tip)).getText().toString());

        Activity again = open(main);
        type(again, R.id.et_input, code);
        click(again, R.id.btn_confirm);
        await(() -> ShadowToast.showedToast(again.getString(R.string.app_redeem_error_code6002)));
    }

    private static Activity open(Activity main) throws Exception {
        click(main, R.id.iv_exchange);
        return next(RedeemCodeMainActivity.class);
    }
}
