package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.activity.WeightHistoryActivity;
import com.cylalia.lib_core.tool.DateUtils;
import com.lanremex.WearPro.mvp.activity.SleepDetailActivity;
import com.lanremex.WearPro.mvp.activity.Spo2DetailActivity;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.repository.WeightRepository;
import server.StandInServer;

/**
 * A December month page of SpO2 and of sleep spans the whole month, and a drag on
 * the sleep month chart moves its selection along. The weight history heads each day with
 * the month of its readings.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthPagesTest {

    private static final String DAY = "2026-12-17";

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void spo2DecemberPageHas31ColumnsAndSpansTheMonth() throws Exception {
        Spo2DetailActivity.startActivity(caller(), DAY);
        FragmentActivity screen = next(Spo2DetailActivity.class);
        click(screen, R.id.rb_month);
        View page = monthPage(screen, 2);

        assertEquals("2026/12/01 - 2026/12/31", range(page));
        Field columns = page.findViewById(R.id.sv_step).getClass().getDeclaredField("columnCount");
        columns.setAccessible(true);
        assertEquals(31, columns.get(page.findViewById(R.id.sv_step)));
    }

    @Test
    public void sleepDecemberPageSpansTheMonth() throws Exception {
        SleepDetailActivity.startActivity(caller(), DAY);
        FragmentActivity screen = next(SleepDetailActivity.class);
        click(screen, R.id.rb_month);

        assertEquals("2026/12/01 - 2026/12/31", range(monthPage(screen, 2)));
    }

    @Test
    public void draggingOnTheSleepMonthChartMovesTheSelectionToTheNextNight() throws Exception {
        for (String night : new String[]{"2026-12-10", "2026-12-11"}) {
            long start = DateUtils.dateToTimestamp(night, "yyyy-MM-dd");
            AppDatabase.getInstance(app()).sleepDao().insert(new SleepData(null, UserOperationManager.get().getUid(),
                    "AA:BB:CC:DD:EE:FF", start, night, night + " 02:00:00", 3600, 17400, 600, night + " 08:00:00", 1, 21000,
                    start, false));
        }
        SleepDetailActivity.startActivity(caller(), DAY);
        FragmentActivity screen = next(SleepDetailActivity.class);
        click(screen, R.id.rb_month);
        TextView hours = monthPage(screen, 2).findViewById(R.id.tv_hour);
        await(() -> !"--".contentEquals(hours.getText()));
        View chart = monthPage(screen, 2).findViewById(R.id.sv_sleep);

        // Press the night of the 10th (column 9 of 31) on the chart's page, drag one column right
        // to the 11th, lift.
        View page = (View) chart.getParent();
        float column = chart.getWidth() / 31f;
        float x = chart.getLeft();
        float y = chart.getTop() + chart.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x + 9.5f * column, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 10.5f * column, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 10.5f * column, y, 0));

        Field selected = chart.getClass().getDeclaredField("selectedIndex");
        selected.setAccessible(true);
        assertEquals(10, selected.get(chart));
    }

    @Test
    public void weightHistoryHeadsTheDayOfItsReadings() throws Exception {
        long morning = DateUtils.dateToTimestamp("2026-12-10 07:30:00", "yyyy-MM-dd HH:mm:ss");
        Weight weight = new Weight(null, 0, UserOperationManager.get().getUid(), morning, "2026-12-10 07:30:00", 71.5f);
        new WeightRepository(app()).saveWeight(weight);

        WeightHistoryActivity.start(caller());
        Activity history = next(WeightHistoryActivity.class);
        RecyclerView days = history.findViewById(R.id.rcy_weight_plan_history);
        await(() -> days.getChildCount() == 1);

        assertEquals("2026/12", ((TextView) days.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
    }

    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The page the pager of the period's fragment shows. */
    private static View monthPage(FragmentActivity screen, int period) throws InterruptedException {
        ViewPager pager = screen.getSupportFragmentManager().getFragments().get(period).getView().findViewById(R.id.vp_day);
        await(() -> shownPage(pager) != null);
        return shownPage(pager);
    }

    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() - pager.getPaddingLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static String range(View page) {
        return ((TextView) page.findViewById(R.id.tv_fall_date)).getText() + " - "
                + ((TextView) page.findViewById(R.id.tv_awake_date)).getText();
    }
}
