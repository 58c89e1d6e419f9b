package com.lanremex.WearPro;

import static com.lanremex.WearPro.HealthCloudTest.register;
import static com.lanremex.WearPro.HealthCloudTest.result;
import static com.lanremex.WearPro.HealthCloudTest.signIn;
import static com.lanremex.WearPro.HealthDayPagesTest.chart;
import static com.lanremex.WearPro.HealthDayPagesTest.dayPage;
import static com.lanremex.WearPro.HealthDayPagesTest.hour;
import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.GlucoseDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.mvp.view.activity.BloodSugarDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.BpDetailActivity;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.repository.HealthDataRepository;
import server.StandInServer;

/** A user who signs in on a new phone gets the days the server holds, BP and glucose days on their day pages. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAfterSignInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void signingInOnANewPhoneBringsTheServersDaysBack() throws Exception {
        ServerUserInfo user = register("bob@example.com");
        String today = DateUtils.formatDate(new Date());
        String mac = "AA:BB:CC:DD:EE:FF";
        HealthDataRepository cloud = new HealthDataRepository(app());
        StepData day = new StepData(null, 0L, today, user.getUid(), mac, 5200, 210.5, 3.6, 0L, 1, false);
        result(cloud.uploadStepData(user.getToken(), Collections.singletonList(day)));
        // A BP day of two readings at 08:00 and 12:00, and a glucose day of 5.2 and 6.8 mmol/L (in tenths)
        // at 07:00 and 13:00.
        BloodData blood = new BloodData(null, user.getUid(), 0L, today, mac, 0L, 126, 118, 122, 82, 76, 79, false);
        blood.setBloodDetails(Arrays.asList(new BloodDetailData(null, 0L, 0L, today + " 08:00:00", mac, 118, 76, false),
                new BloodDetailData(null, 0L, 0L, today + " 12:00:00", mac, 126, 82, false)));
        result(cloud.uploadBloodData(user.getToken(), Collections.singletonList(blood)));
        GlucoseData glucose = new GlucoseData(null, user.getUid(), 0L, mac, 0L, today, 68, 52, 60, 60, false);
        glucose.setGlucoseDetailDataList(Arrays.asList(new GlucoseDetailData(null, 0L, 0L, today + " 07:00:00", mac, 52, false),
                new GlucoseDetailData(null, 0L, 0L, today + " 13:00:00", mac, 68, false)));
        result(cloud.uploadGlucoseData(user.getToken(), Collections.singletonList(glucose)));

        Activity main = signIn("bob@example.com");

        await(() -> {
            TextView steps = main.findViewById(R.id.health_step_value);
            return steps != null && "5200".contentEquals(steps.getText());
        });
        AppDatabase database = AppDatabase.getInstance(app());
        await(() -> !database.bloodDao().getAll(user.getUid()).isEmpty() && !database.glucoseDao().getAll(user.getUid()).isEmpty());
        BpDetailActivity.startActivity(main, today);
        View bloodPage = dayPage(next(BpDetailActivity.class));
        assertEquals("122/79", hour(bloodPage));
        assertEquals("[480:118, 720:126]", chart(bloodPage, "dataList"));
        BloodSugarDetailActivity.startActivity(main, today);
        View glucosePage = dayPage(next(BloodSugarDetailActivity.class));
        assertEquals("6.0", hour(glucosePage));
        assertEquals("[14:52, 26:68]", chart(glucosePage, "dataList"));
    }
}
