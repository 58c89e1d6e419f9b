package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.back;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.activity.GameHomeActivity;
import com.lanremex.WearPro.mvp.activity.GameDetailsActivity;
import com.tenmeter.smlibrary.activity.SMGamePlayActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import watch.StandInWatch;

/** Device › games: the game SDK lists the games the run gives, and one opens and starts. */
@RunWith(RobolectricTestRunner.class)
public class WatchGamesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        String base = StandInServer.start();
        System.setProperty("api.base.url", base);
        System.setProperty("smgame.base.url", base);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** The game banner lists the catalogue; a tap opens the game's page, whose start plays it. */
    @Test
    public void gameListedOpensAndStarts() throws Exception {
        // The app server's own catalogue has game 101 as free, so its page offers the start.
        StandInServer.store().putSdkGame(101, 1, "Jump", "Jump over the bars as they come.");
        Activity main = signIn();
        pairWatch(main, new StandInWatch("S1 Band", "D2:41:7C:0E:5A:21").firmware(1, 4, 2, 1, 0x00A1B2));
        await(() -> !HealthSyncManager.getInstance().isSynced());

        click(main, R.id.iv_smgame_bg);
        Activity home = next(GameHomeActivity.class);
        ListView list = listIn(home.findViewById(R.id.flt_container));
        await(() -> list.getChildCount() == 1);
        assertEquals("Jump", ((TextView) list.getChildAt(0)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);

        Activity details = next(GameDetailsActivity.class);
        assertEquals("Jump over the bars as they come.", ((TextView) details.findViewById(R.id.tv_des)).getText().toString());
        await(() -> details.findViewById(R.id.btn_enter).isShown());
        click(details, R.id.btn_enter);

        Activity player = next(SMGamePlayActivity.class);
        assertEquals("Jump", ((TextView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        back(player, details);
        assertTrue(player.isFinishing());
    }

    /** The game list the SDK's fragment shows under v. */
    private static ListView listIn(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) v).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
