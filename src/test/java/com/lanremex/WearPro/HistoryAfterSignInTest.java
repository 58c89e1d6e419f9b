package com.lanremex.WearPro;

import static com.lanremex.WearPro.HealthCloudTest.register;
import static com.lanremex.WearPro.HealthCloudTest.result;
import static com.lanremex.WearPro.HealthCloudTest.signIn;
import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;

import android.app.Activity;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.Collections;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.repository.HealthDataRepository;
import server.StandInServer;

/** Job 2: a user who signs in on a new phone gets the days the server holds. */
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
        StepData day = new StepData(null, 0L, DateUtils.formatDate(new Date()), user.getUid(), "AA:BB:CC:DD:EE:FF",
                5200, 210.5, 3.6, 0L, 1, false);
        result(new HealthDataRepository(app()).uploadStepData(user.getToken(), Collections.singletonList(day)));

        Activity main = signIn("bob@example.com");

        await(() -> {
            TextView steps = main.findViewById(R.id.health_step_value);
            return steps != null && "5200".contentEquals(steps.getText());
        });
    }
}
