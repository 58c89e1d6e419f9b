package com.cylalia.lib_core.mvp.view.fragment;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.back;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.show;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static com.lanremex.WearPro.ProgramStart.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.http.bean.DiscoverIndex;
import com.cylalia.lib_core.http.bean.JoinPlanRequest;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.PlanInfo;
import com.cylalia.lib_core.http.bean.PlanWeek;
import com.cylalia.lib_core.mvp.view.activity.DiscoverHomeActivity;
import com.cylalia.lib_core.mvp.view.activity.PlanClockActivity;
import com.cylalia.lib_core.mvp.view.activity.PlanClockActivity2;
import com.cylalia.lib_core.mvp.view.activity.RichTextActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import watch.StandInWatch;

/**
 * With a watch bound, the Discover tab's home shows the server's health guide, and an article opens;
 * "Plan more" opens the plans with the member plans' tab shown. An index answer without its sections leaves the
 * home as it was. A plan's reminder time, confirmed again, moves its calendar events rather than adding more.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverHome3FragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void homeShowsTheGuideAndOpensAnArticleAndThePlans() throws Exception {
        Activity main = signIn();
        pairWatch(main, new StandInWatch("S1 Watch", "C4:7A:3E:15:92:D0").firmware(1, 2, 7, 1, 0x010203));
        tab(main, R.string.app_discover).performClick();
        idle(500);
        shown(main.getWindow().getDecorView(), R.id.rb_discover).performClick();
        RecyclerView guide = main.findViewById(R.id.rv_introduce);
        // A full-width card at a time: the first is shown, the second is a swipe away.
        await(() -> guide.getChildCount() > 0 && guide.getAdapter().getItemCount() == 2);
        show(main, "discover");
        assertEquals("Why sleep matters", ((TextView) guide.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        guide.getChildAt(0).performClick();
        Activity article = next(RichTextActivity.class);
        show(article, "article");
        assertEquals("Why sleep matters", ((TextView) article.findViewById(R.id.toolbar_title)).getText().toString());
        WebView page = article.findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("seven to nine hours"));

        back(article, main);
        shown(main.getWindow().getDecorView(), R.id.tv_plan_more).performClick();
        Activity plans = next(DiscoverHomeActivity.class);
        ViewGroup indicator = (ViewGroup) ((ViewGroup) plans.findViewById(R.id.vp_ind)).getChildAt(0);
        await(() -> indicator.getChildCount() > 0);
        show(plans, "discover-plans");
        assertEquals("Member plans", ((TextView) indicator.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        back(plans, main);
        find(((FragmentActivity) main).getSupportFragmentManager()).onResponseDiscoverIndex(new Gson().fromJson("{}", DiscoverIndex.class));
        assertEquals(2, guide.getAdapter().getItemCount());
    }

    @Test
    public void planReminderTimeConfirmedTwiceKeepsOneEventADay() throws Exception {
        SystemCalendar calendar = Robolectric.buildContentProvider(SystemCalendar.class).create("com.android.calendar").get();
        Activity main = signIn();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        PlanDetail plan = new PlanDetail();
        plan.setTitle("Morning run");
        List<PlanInfo> days = new ArrayList<>();
        for (String offDay : new String[]{"false", "true", "false"}) {
            PlanInfo day = new PlanInfo();
            day.setOffDay(offDay);
            days.add(day);
        }
        plan.setPlanList(days);
        PlanClockActivity2.startActivity((BaseActivity) main, plan);
        confirmTwice(next(PlanClockActivity2.class));
        assertEquals(2, calendar.events.size());

        // The same on joining the plan.
        JoinPlanRequest join = new JoinPlanRequest();
        long day = new GregorianCalendar(2026, 11, 21).getTimeInMillis();
        List<PlanWeek> weeks = new ArrayList<>();
        for (boolean offDay : new boolean[]{false, true, false}) {
            PlanWeek week = new PlanWeek();
            week.setOffDay(offDay);
            week.setDate(day);
            weeks.add(week);
        }
        join.setArray(weeks);
        PlanClockActivity.startActivity((BaseActivity) main, join, "Morning run");
        confirmTwice(next(PlanClockActivity.class));
        assertEquals(2, calendar.events.size());
        // On the plan's day, not in 1970.
        long start = calendar.events.get(0).getAsLong("dtstart");
        assertTrue(start >= day && start < day + 86_400_000L);
    }

    /** Opens the reminder time picker and confirms it, twice. */
    private static void confirmTwice(Activity clock) throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            click(clock, R.id.rl_reminder_time);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        }
    }

    /** The phone's calendar: keeps the events put in, deletes those of a title and description. */
    public static class SystemCalendar extends ContentProvider {
        final List<ContentValues> events = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if ("/events".equals(uri.getPath())) {
                events.add(values);
            }
            return ContentUris.withAppendedId(uri, events.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int before = events.size();
            events.removeIf(e -> args[0].equals(e.getAsString("title")) && args[1].equals(e.getAsString("description")));
            return before - events.size();
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The Discover home among the fragments this manager holds, at any depth. */
    private static DiscoverHome3Fragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            DiscoverHome3Fragment found = f instanceof DiscoverHome3Fragment ? (DiscoverHome3Fragment) f : find(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view with this id (the Sport tab has a sub-tab button of the same id). */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
