package com.cylalia.lib_core.mvp.view.activity;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.back;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static com.lanremex.WearPro.ProgramStart.tab;
import static com.lanremex.WearPro.ProgramStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.StoreAccess;

/** Mine › feedback refuses a too short message, sends a longer one and lists it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void tooShortIsRefusedThenSentAndListed() throws Exception {
        Activity main = signIn();
        tab(main, R.string.string_mine).performClick();
        idle(300);
        click(main, R.id.device_feedback_layout);
        Activity list = next(FeedbackListActivity.class);
        click(list, R.id.rl_add);
        Activity add = next(AddFeedbackActivity.class);
        type(add, R.id.tv_title, "Too short");
        assertFalse(add.findViewById(R.id.btn_next).isEnabled());

        String message = "The step count stops at midnight.";
        type(add, R.id.tv_title, message);
        click(add, R.id.btn_next);
        await(add::isFinishing);
        assertEquals(List.of(message), StoreAccess.feedback(StandInServer.store(), UserOperationManager.get().getUid()));
        back(add, list);
        RecyclerView rows = list.findViewById(R.id.rcy_plan);
        await(() -> rows.getChildCount() == 1);
        assertEquals(message, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}
