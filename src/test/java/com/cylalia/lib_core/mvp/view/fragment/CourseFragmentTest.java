package com.cylalia.lib_core.mvp.view.fragment;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.show;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static com.lanremex.WearPro.ProgramStart.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.CourseResult;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.activity.CourseDownloadActivity;
import com.cylalia.lib_core.mvp.view.activity.CoursePlanInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.CoursePlanListActivity;
import com.cylalia.lib_core.mvp.view.activity.CoursePlanSetActivity;
import com.cylalia.lib_core.mvp.view.activity.CoursePlanSetActivity2;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Joining the 21-day plan sends the user's choices and shows the in-plan card; ending it moves it to history. */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void joinedPlanShowsItsCardAndEndsInHistory() throws Exception {
        Activity main = signIn();
        tab(main, R.string.string_sport).performClick();
        idle(1000);
        show(main, "course");
        click(main, R.id.rl_not_in);
        Activity set = next(CoursePlanSetActivity.class);
        Intent setIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        for (int id : new int[]{R.id.rl_gender, R.id.cb_female, R.id.rl_week, R.id.cb1, R.id.cb3, R.id.cb5,
                R.id.rl_type, R.id.cb_type2, R.id.rl_level, R.id.cb_level1, R.id.cb_level3}) {
            click(set, id);
        }
        click(set, R.id.toolbar_right);
        await(set::isFinishing);
        shadowOf(main).receiveResult(setIntent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        await(() -> main.findViewById(R.id.rl_in).isShown());
        show(main, "course-in-plan");
        assertTrue(((TextView) main.findViewById(R.id.tv_plan_date)).getText().toString().contains("1/21"));

        JsonObject sent = server("weeklyPlan/details").getAsJsonObject("setting");
        assertEquals("female", sent.get("coachSex").getAsString());
        assertEquals("2", sent.get("courseType").getAsString());
        assertEquals("L1,L3", sent.get("courseDifficulty").getAsString());
        assertEquals(21, sent.getAsJsonArray("array").size());

        click(main, R.id.rl_in);
        Activity info = next(CoursePlanInfoActivity.class);
        RecyclerView weeks = info.findViewById(R.id.rcy_plan);
        await(() -> weeks.getChildCount() > 0);
        assertEquals(info.getString(R.string.app_course_week, "1"),
                ((TextView) weeks.getChildAt(0).findViewById(R.id.tv_week)).getText().toString());
        Intent infoIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        click(info, R.id.toolbar_share);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        await(info::isFinishing);
        shadowOf(main).receiveResult(infoIntent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());

        click(main, R.id.tv_course_list);
        Activity history = next(CoursePlanListActivity.class);
        RecyclerView plans = history.findViewById(R.id.rcy_plan);
        await(() -> plans.getChildCount() == 1);
        show(history, "course-plan-history");
        assertEquals(history.getString(R.string.app_21_day_plan),
                ((TextView) plans.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(main.findViewById(R.id.rl_not_in).isShown());
        assertFalse(main.findViewById(R.id.rl_in).isShown());
    }

    /** Changing the joined plan's settings keeps its 21 days: the start and end the server holds stay as they were. */
    @Test
    public void changedPlanKeepsItsDates() throws Exception {
        Activity main = signIn();
        tab(main, R.string.string_sport).performClick();
        idle(1000);
        click(main, R.id.rl_not_in);
        Activity set = next(CoursePlanSetActivity.class);
        Intent setIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        for (int id : new int[]{R.id.rl_week, R.id.cb1, R.id.cb3, R.id.cb5}) {
            click(set, id);
        }
        click(set, R.id.toolbar_right);
        await(set::isFinishing);
        shadowOf(main).receiveResult(setIntent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        await(() -> main.findViewById(R.id.rl_in).isShown());
        JsonObject joined = server("weeklyPlan/details");

        click(main, R.id.tv_plan_set);
        Activity change = next(CoursePlanSetActivity2.class);
        click(change, R.id.toolbar_right);
        await(change::isFinishing);

        JsonObject changed = server("weeklyPlan/details");
        assertEquals(joined.get("startTimestamp").getAsLong(), changed.get("startTimestamp").getAsLong());
        assertEquals(joined.get("endTimestamp").getAsLong(), changed.get("endTimestamp").getAsLong());
    }

    /** A plan whose first day is still ahead shows the in-plan card; the Sport tab does not crash. */
    @Test
    public void planStartingTomorrowShowsItsCard() throws Exception {
        Activity main = signIn();
        tab(main, R.string.string_sport).performClick();
        idle(1000);
        CourseFragment course = find(((FragmentActivity) main).getSupportFragmentManager());
        long tomorrow = DateUtils.parseDate(DateUtils.formatDate(new Date())) * 1000L + 24 * 3600 * 1000L;
        course.onResponseCourseData(new Gson().fromJson("{\"planDTO\":{\"planStatus\":1,\"startTimestamp\":" + tomorrow
                + ",\"planDetail\":[{\"courseTitle\":\"Day 1\"}]},\"recommendedCourse\":[]}", CourseResult.class));
        assertTrue(main.findViewById(R.id.rl_in).isShown());
    }

    /**
     * Start on the course download screen returns at once, the loading up while the action video
     * downloads, and the screen closes once it is kept; a video the server lacks is reported.
     */
    @Test
    public void courseDownloadRunsBehindItsLoading() throws Exception {
        String files = System.getProperty("api.base.url") + "files/";
        Activity screen = download(files + "action-1.mp4");
        screen.findViewById(R.id.btn_start).performClick();
        assertFalse(screen.isFinishing());
        await(screen::isFinishing);
        assertTrue(new File(FileUtils.buildFilePath(screen, Environment.DIRECTORY_DOWNLOADS, "video"), "action-1.mp4").length() > 0);

        Activity missing = download(files + "none.mp4");
        missing.findViewById(R.id.btn_start).performClick();
        await(() -> ShadowToast.showedToast(missing.getString(R.string.app_download_fail)));
        assertFalse(missing.isFinishing());
    }

    /** The course download screen, opened with a course of one warm-up action of this video. */
    private static Activity download(String video) {
        CourseData course = new Gson().fromJson("{\"warmUpDetail\":[{\"actionVideoURL\":\"" + video + "\"}]}", CourseData.class);
        return Robolectric.buildActivity(CourseDownloadActivity.class,
                new Intent(app(), CourseDownloadActivity.class).putExtra("courseData", course)).setup().get();
    }

    /** The course fragment among the fragments this manager holds, at any depth. */
    private static CourseFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            CourseFragment found = f instanceof CourseFragment ? (CourseFragment) f : find(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the stand-in server answers the signed-in user on this path. */
    private static JsonObject server(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base.url") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", UserOperationManager.get().getToken());
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{}".getBytes());
        }
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream())).getAsJsonObject().getAsJsonObject("data");
    }
}
