package com.cylalia.lib_core.mvp.view.fragment;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.back;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.show;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static com.lanremex.WearPro.ProgramStart.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.DiscoverIndex;
import com.cylalia.lib_core.mvp.view.activity.DiscoverHomeActivity;
import com.cylalia.lib_core.mvp.view.activity.RichTextActivity;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import watch.StandInWatch;

/**
 * With a watch bound, the Discover tab's home shows the server's health guide, and an article opens;
 * "Plan more" opens the plans with the member plans' tab shown. An index answer without its sections leaves the
 * home as it was.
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
