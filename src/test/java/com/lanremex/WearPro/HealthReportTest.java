package com.lanremex.WearPro;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.health.HealthReportData;
import com.cylalia.lib_core.mvp.view.activity.HealthReportDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** A health report's details show its values as they were measured. */
@RunWith(RobolectricTestRunner.class)
public class HealthReportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** A high average blood pressure reads high, and a sleep of 7 h 5 min reads 7:05. */
    @Test
    public void detailsShowAverageStatusAndPaddedSleep() {
        HealthReportData report = new HealthReportData();
        report.setMinHeart(58);
        report.setMaxHeart(90);
        report.setAvgHeart(70);
        report.setMinSbp(110);
        report.setMaxSbp(140);
        report.setAvgSbp(130);
        report.setMinDbp(70);
        report.setMaxDbp(90);
        report.setAvgDbp(85);
        report.setLastSleepTime((7 * 60 + 5) * 60);
        report.setAvgSleepTime(8 * 3600);
        report.setAvgDeepSleepPer(20);
        report.setAvgLightSleepPer(60);
        report.setRemSleepPer(20);
        report.setAvgOxygen(97);
        report.setWeight(70000);
        Intent intent = new Intent().putExtra("data", report);
        Activity screen = Robolectric.buildActivity(HealthReportDetailsActivity.class, intent).setup().get();
        // The five sections (heart, blood pressure, sleep, oxygen, weight) come last in the container.
        ViewGroup sections = screen.findViewById(R.id.llt_contain);
        int heart = sections.getChildCount() - 5;

        String pressure = ((TextView) sections.getChildAt(heart + 1).findViewById(R.id.tv_head)).getText().toString();
        assertTrue(pressure, pressure.endsWith("130/85 mmhg " + screen.getString(R.string.app_data_high)));
        String sleep = ((TextView) sections.getChildAt(heart + 2).findViewById(R.id.tv_head)).getText().toString();
        assertTrue(sleep, sleep.endsWith(" 7:05"));
    }
}
