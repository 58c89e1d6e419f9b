package com.lanremex.WearPro.mvp.activity;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.show;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.activity.SportDetailActivity;
import com.lanremex.WearPro.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Saved runs give the history's totals (another user's run left out), and a run's detail its pace. */
@RunWith(RobolectricTestRunner.class)
public class SportHistoryActivity2Test {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void savedRunsGiveTotalsAndPace() throws Exception {
        Activity main = signIn();
        int uid = UserOperationManager.get().getUid();
        long now = System.currentTimeMillis() / 1000;
        AppDatabase.getInstance(main).sportDetailDao().insert(run(uid, now - 3600, 5000, 1500, 300));
        AppDatabase.getInstance(main).sportDetailDao().insert(run(uid, now - 7200, 3000, 1200, 200));
        AppDatabase.getInstance(main).sportDetailDao().insert(run(uid + 1, now - 5400, 10000, 3600, 700));

        click(main, R.id.health_exercise_layout);
        Activity history = next(SportHistoryActivity2.class);
        show(history, "sport-history");
        assertEquals("8.0", text(history, R.id.tv_distance_value));
        assertEquals("2", text(history, R.id.tv_times_value));
        assertEquals("0.75", text(history, R.id.tv_duration_value));
        assertEquals("500.0", text(history, R.id.tv_calc_value));

        RecyclerView month = ((RecyclerView) history.findViewById(R.id.rcy_all_sport)).getChildAt(0).findViewById(R.id.rcy_sport);
        await(() -> month.getChildCount() == 2);
        month.getChildAt(0).performClick();
        Activity detail = next(SportDetailActivity.class);
        show(detail, "sport-detail");
        assertEquals("5'00''", text(detail, R.id.sport_detail_pace_tv));
    }

    private static SportDetailData run(int uid, long start, int metres, int seconds, int calories) {
        SportDetailData run = new SportDetailData();
        run.setMid(uid);
        run.setMac("D2:41:7C:0E:59:A3");
        run.setSportType(1);
        run.setDeviceType(1);
        run.setSportTimes(start);
        run.setDistance(metres);
        run.setDuration(seconds);
        run.setCalorie(calories);
        return run;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
