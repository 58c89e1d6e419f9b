package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.HealthDataPresenter;
import com.cylalia.lib_core.mvp.view.activity.AmazonFastExchangeActivity;
import com.cylalia.lib_core.mvp.view.activity.AmazonFeedbackActivity;
import com.cylalia.lib_core.mvp.view.activity.AmazonOrderActivity;
import com.cylalia.lib_core.mvp.view.service.DataService;
import com.google.gson.JsonObject;
import com.lanremex.WearPro.mvp.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * A watch bought from a shop; its owner asks for a fast exchange of an order of that shop and
 * sends feedback on it, and the server keeps the requests. Each form gives way to its done panel once sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AmazonExchangeTest {

    private static final String MAC = "C0:11:22:33:44:55";

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void fastExchangeAndFeedbackOfAShopOrderReachTheServer() throws Exception {
        StandInServer.store().putAmazonWatch(MAC, 7, 8);
        StandInServer.store().putAmazonOrder(7, 8, "114-0000001", "US", "WA", "Seattle", "98101");
        // A new process: the sandbox keeps singletons between test classes, this one with the last app's context.
        java.lang.reflect.Field connector = DeviceConnectManager.class.getDeclaredField("instance");
        connector.setAccessible(true);
        connector.set(null, null);
        Activity main = ProgramStart.signIn();
        // What DataService does when a type-3 watch connects (the Mine row shows only then).
        Intent service = shadowOf(ProgramStart.app()).getNextStartedService();
        new HealthDataPresenter(Robolectric.buildService(DataService.class, service).create().get()).verifyAmzMac(MAC);
        await(() -> UserOperationManager.get().getAmazonShopId() == 7);

        AmazonOrderActivity.start(main, 1);
        Activity order = next(AmazonOrderActivity.class);
        type(order, R.id.amz_order_edt, "114-0000001");
        click(order, R.id.amz_next_iv);
        Activity exchange = next(AmazonFastExchangeActivity.class);
        assertEquals("Seattle", ((TextView) exchange.findViewById(R.id.fe_city_edt)).getText().toString());
        click(exchange, R.id.fe_type_cl);
        press(exchange.findViewById(android.R.id.content), exchange.getString(R.string.sure));
        assertFalse(exchange.findViewById(R.id.fe_done_ll).isShown());
        type(exchange, R.id.fe_name_edt, "Walker");
        type(exchange, R.id.fe_email_edt, "walker@example.com");
        click(exchange, R.id.fe_submit_btn);
        await(() -> exchange.findViewById(R.id.fe_done_ll).isShown());
        // Only the done panel shows: the filled form and its Submit are gone.
        assertFalse(exchange.findViewById(R.id.fe_name_edt).isShown());
        assertFalse(exchange.findViewById(R.id.fe_submit_btn).isShown());

        JsonObject sent = StandInServer.store().amazonRequests().get(0);
        assertEquals("fast-exchange", sent.get("kind").getAsString());
        assertEquals("114-0000001", sent.get("orderId").getAsString());
        assertEquals("98101", sent.get("postcode").getAsString());
        assertEquals(1, sent.get("problemType").getAsInt());

        AmazonOrderActivity.start(main, 2);
        Activity feedbackOrder = next(AmazonOrderActivity.class);
        type(feedbackOrder, R.id.amz_order_edt, "114-0000001");
        click(feedbackOrder, R.id.amz_next_iv);
        Activity feedback = next(AmazonFeedbackActivity.class);
        assertFalse(feedback.findViewById(R.id.fb_done_ll).isShown());
        click(feedback, R.id.fb_type_cl);
        press(feedback.findViewById(android.R.id.content), feedback.getString(R.string.sure));
        type(feedback, R.id.fb_name_edt, "Walker");
        type(feedback, R.id.fb_email_edt, "walker@example.com");
        click(feedback, R.id.fb_submit_btn);
        await(() -> feedback.findViewById(R.id.fb_done_ll).isShown());
        assertFalse(feedback.findViewById(R.id.fb_name_edt).isShown());
        assertFalse(feedback.findViewById(R.id.fb_submit_btn).isShown());
        assertEquals("feedback", StandInServer.store().amazonRequests().get(1).get("kind").getAsString());
    }

    /** Presses the shown text control that reads text (the picker's confirm). */
    private static boolean press(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (press(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
