package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static com.lanremex.WearPro.ProgramStart.tab;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.pelmebex.shortplay.ui.fragment.base.HostBaseActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import watch.StandInWatch;

/** Discover › Short TV: the short-play SDK lists the series of the channels the run gives, and one opens. */
@RunWith(RobolectricTestRunner.class)
public class ShortTvTest {

    @BeforeClass
    public static void startServer() throws Exception {
        String base = StandInServer.start();
        System.setProperty("api.base.url", base);
        System.setProperty("shortplay.base.url", base);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** Short TV shows a row for each series of the channels; a tap opens that series' page. */
    @Test
    public void seriesListedAndOneOpens() throws Exception {
        StandInServer.store().putShortSeries(1, 7001, "Harbor Lights");
        StandInServer.store().putShortSeries(2, 7002, "Night Shift");
        Activity main = signIn();
        pairWatch(main, new StandInWatch("S1 Band", "D2:41:7C:0E:5A:22").firmware(1, 4, 2, 1, 0x00A1B2));

        tab(main, R.string.app_discover).performClick();
        idle(500);
        click(main, R.id.rb_short_tv);
        View[] row = new View[1];
        await(() -> (row[0] = shown(main.getWindow().getDecorView(), "Night Shift")) != null);
        assertNotNull(shown(main.getWindow().getDecorView(), "Harbor Lights"));
        row[0].performClick();

        Activity series = next(HostBaseActivity.class);
        await(() -> shown(series.getWindow().getDecorView(), "Night Shift") != null);
    }

    /** The shown text view under v whose text is text, or null. */
    private static View shown(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
