package com.cylalia.lib_core.mvp.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SleepDetailData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.bean.health.HealthSleepDetailData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.fragment.SleepDayFragment;
import com.cylalia.lib_core.tool.DateUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

import server.StandInServer;

/** Sleep history: last night, as stored from the watch, shows on the day page as a pie chart and an analysis list with icons. */
@RunWith(RobolectricTestRunner.class)
public class SleepDetailActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void storedNightShowsAsChartAndAnalysisList() throws Exception {
        String day = DateUtils.dateToString(new Date());
        long dayStart = DateUtils.dateToTimestamp(day, "yyyy-MM-dd");
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Asleep at 02:00, awake at 08:00: light, deep, ten minutes awake, light (minutes after midnight).
        db.sleepDetailDao().insertAll(Arrays.asList(segment(dayStart, 120, 240, 1), segment(dayStart, 240, 300, 2),
                segment(dayStart, 300, 310, 0), segment(dayStart, 310, 480, 1)));
        db.sleepDao().insert(new SleepData(null, UserOperationManager.get().getUid(), "AA:BB:CC:DD:EE:FF", dayStart, day,
                day + " 02:00:00", 3600, 17400, 600, day + " 08:00:00", 1, 21000, dayStart, false));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SleepDetailActivity.startActivity(caller, day);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        FragmentActivity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(FragmentActivity.class), intent).setup().get();
        View dayPage = screen.getSupportFragmentManager().getFragments().get(0).getView();
        TextView totalHour = dayPage.findViewById(R.id.tv_total_hour);
        for (int i = 0; i < 100 && !"5".contentEquals(totalHour.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(dayPage.isShown());
        assertEquals("5", totalHour.getText().toString());
        assertEquals("50", ((TextView) dayPage.findViewById(R.id.tv_total_min)).getText().toString());
        PieChart chart = dayPage.findViewById(R.id.pc_sleep);
        assertTrue(chart.isShown());
        PieData slices = (PieData) chart.getData();
        assertArrayEquals(new float[]{17, 62, 21}, new float[]{slices.getDataSet().getEntryForIndex(0).getValue(),
                slices.getDataSet().getEntryForIndex(1).getValue(), slices.getDataSet().getEntryForIndex(2).getValue()}, 0f);

        // Asleep after 01:00 and under six and a half hours: two findings, each with its icon.
        RecyclerView analysis = dayPage.findViewById(R.id.rcy_sleep);
        assertTrue(analysis.isShown());
        assertEquals(2, analysis.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertNotNull(((ImageView) analysis.getChildAt(i).findViewById(R.id.iv_icon)).getDrawable());
        }
    }

    @Test
    public void lateAnswerForAnEarlierDayLeavesTheShownDayAlone() throws Exception {
        String day = DateUtils.dateToString(new Date());
        long dayStart = DateUtils.dateToTimestamp(day, "yyyy-MM-dd");
        FragmentActivity screen = openOnANight(day, dayStart);
        SleepDayFragment dayFragment = (SleepDayFragment) screen.getSupportFragmentManager().getFragments().get(0);
        TextView totalHour = dayFragment.getView().findViewById(R.id.tv_total_hour);
        for (int i = 0; i < 100 && !"5".contentEquals(totalHour.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // Yesterday's 8 hours, asked for before the pager moved on to today, arrive last.
        HealthSleepDetailData yesterday = new HealthSleepDetailData();
        yesterday.setDate(DateUtils.getOffsetDate(-1, "yyyy-MM-dd").replace("-", "/"));
        yesterday.setSleepTime(480);
        yesterday.setFallSleepTime(day + " 00:00");
        dayFragment.onResponseDaySleepData(yesterday);

        assertEquals("5", totalHour.getText().toString());
    }

    @Test
    public void storedNightCountsInFullOnTheYearPage() throws Exception {
        String day = DateUtils.dateToString(new Date());
        long dayStart = DateUtils.dateToTimestamp(day, "yyyy-MM-dd");
        // One night of 60 min deep and 290 min light sleep: 5 h 50 min, as on the day page.
        FragmentActivity screen = openOnANight(day, dayStart);
        screen.findViewById(R.id.rb_year).performClick();
        ShadowLooper.idleMainLooper();
        View yearPage = screen.getSupportFragmentManager().getFragments().get(3).getView();
        TextView totalHour = yearPage.findViewById(R.id.tv_total_hour);
        for (int i = 0; i < 100 && !"5".contentEquals(totalHour.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("5", totalHour.getText().toString());
        assertEquals("50", ((TextView) yearPage.findViewById(R.id.tv_total_min)).getText().toString());
    }

    /** Stores a night of 60 min deep and 290 min light sleep on the day and opens the sleep screen on it. */
    private static FragmentActivity openOnANight(String day, long dayStart) throws Exception {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).sleepDao().insert(new SleepData(null,
                UserOperationManager.get().getUid(), "AA:BB:CC:DD:EE:FF", dayStart, day, day + " 02:00:00", 3600, 17400, 600,
                day + " 08:00:00", 1, 21000, dayStart, false));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SleepDetailActivity.startActivity(caller, day);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(FragmentActivity.class), intent).setup().get();
    }

    private static SleepDetailData segment(long dayStart, int fromMinute, int toMinute, int mode) {
        return new SleepDetailData(null, dayStart, dayStart + fromMinute * 60L, null, "AA:BB:CC:DD:EE:FF", mode,
                dayStart + toMinute * 60L, null, (toMinute - fromMinute) * 60L, false);
    }
}
