package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ScreenValuesTest.login;
import static com.lanremex.WearPro.ScreenValuesTest.mine;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.lanremex.WearPro.mvp.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * Beside ScreenValuesTest's medal case: a 300 km ride and a 100 km climb earn their
 * distance medals, and the pop-up's strip shows each tier's distance. A class of its own, so the
 * app starts fresh (that case counts every medal its user holds).
 */
@RunWith(RobolectricTestRunner.class)
public class DistanceMedalsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void aRideAndAClimbEarnDistanceMedalsShownWithTheirDistances() throws Exception {
        Activity login = login();
        click(login, R.id.cb_agree);
        click(login, R.id.login_anonymously_tv);
        mine(next(MainActivity.class));
        int uid = UserOperationManager.get().getUid();
        int[][] workouts = {{11, 300_000}, {4, 100_000}};
        for (int i = 0; i < workouts.length; i++) {
            SportDetailData workout = new SportDetailData();
            workout.setMid(uid);
            workout.setSportType(workouts[i][0]);
            workout.setDistance(workouts[i][1]);
            workout.setSportTimes(1_700_000_000L + i * 3600L);
            AppDatabase.getInstance(app()).sportDetailDao().insert(workout);
        }
        EventBus.getDefault().post(new ReceivedDataEvent("WearPro.db_save_success"));
        idle(300);
        RecyclerView strip = ShadowDialog.getLatestDialog().findViewById(R.id.rcy_medal);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            strip.scrollToPosition(i);
            idle(50);
            shown.add(((TextView) strip.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_value)).getText().toString());
        }
        assertEquals(List.of("10", "30", "50", "100", "200", "300", "10", "30", "50", "100"), shown);
    }
}
