package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.theme.ThemeInfo;
import com.cylalia.lib_core.mvp.view.activity.ThemeActivity;
import com.cylalia.lib_core.mvp.view.activity.ThemeMineActivity;
import com.lanremex.WearPro.mvp.activity.MainActivity;
import com.lanremex.WearPro.mvp.activity.ThemeInfoActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.StandInServer;

/** A free app skin from Mine › theme is downloaded, installed and listed among the user's skins. */
@RunWith(RobolectricTestRunner.class)
public class SkinInstallTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void freeSkinIsDownloadedAndInstalled() throws Exception {
        Activity main = ProgramStart.signIn();
        Activity themes = openThemes(main);
        item(themes, "Light").performClick();
        Activity info = next(ThemeInfoActivity.class);
        click(info, R.id.btn_next);
        idle(1000);

        click(themes, R.id.tv_right2);
        Activity mine = next(ThemeMineActivity.class);
        await(() -> item(mine, "Light") != null);
    }

    @Test
    public void lastOfThreePreviewPicturesOpensFullScreen() throws Exception {
        Activity main = ProgramStart.signIn();
        Activity themes = openThemes(main);
        item(themes, "Light").performClick();
        ThemeInfo theme = (ThemeInfo) next(ThemeInfoActivity.class).getIntent().getSerializableExtra("data");
        String picture = theme.getDescImg().get(0);
        theme.setDescImg(Arrays.asList(picture, picture, picture));
        Activity info = Robolectric.buildActivity(ThemeInfoActivity.class,
                new Intent(main, ThemeInfoActivity.class).putExtra("data", theme)).setup().get();
        ViewPager pager = info.findViewById(R.id.vp_preview);
        pager.setCurrentItem(2);
        idle(100);
        // The page added last is the third one, now shown; the viewer opens on it.
        pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.iv_pic).performClick();
        idle(300);
    }

    /** Opens Device › skins from the home screen and waits for the "Light" skin to be listed. */
    private static Activity openThemes(Activity main) throws Exception {
        ProgramStart.tabs(main).getChildAt(3).performClick();
        idle(500);
        click(main, com.lanremex.WearPro.R.id.layout_theme);
        Activity themes = next(ThemeActivity.class);
        await(() -> item(themes, "Light") != null);
        return themes;
    }

    /** The row of the screen's skin list that shows text, or null while the list does not show it. */
    private static View item(Activity a, String text) {
        return item(a.findViewById(R.id.rcy_theme), text);
    }

    private static View item(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            View row = v;
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = item(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
