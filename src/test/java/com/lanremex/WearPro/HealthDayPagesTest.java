package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.GlucoseDetailData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.TemperatureDetailData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.activity.BloodSugarDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.BpDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.EcgReportDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.EcgReportHistoryActivity;
import com.cylalia.lib_core.mvp.view.activity.FemaleGuideActivity;
import com.cylalia.lib_core.mvp.view.activity.TemperatureActivity;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.widgets.ColumnChartView;
import com.github.mikephil.charting.charts.LineChart;
import com.haibin.calendarview.CalendarView;
import com.lanremex.WearPro.mvp.activity.HeartDetailActivity;
import com.lanremex.WearPro.mvp.activity.MainActivity;
import com.lanremex.WearPro.mvp.activity.Spo2DetailActivity;
import com.lanremex.WearPro.mvp.activity.StepDetailActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.repository.EcgReportRepository;
import app.repository.HealthDataRepository;
import server.StandInServer;
import watch.StandInWatch;

/**
 * A day stored as a sync stores it shows on its detail page with its values and
 * chart entries; the heart and glucose cards open the latest day, whose week shows its average.
 * An ECG record of the history opens with its readings. The cycle guide starts
 * only once answered.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDayPagesTest {

    private static final String MAC = "AA:BB:CC:DD:EE:FF";
    private final String day = DateUtils.dateToString(new Date());
    private final long dayStart = DateUtils.dateToTimestamp(day, "yyyy-MM-dd");

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void stepDayShowsTotalAndHourlyBars() throws Exception {
        StepData steps = new StepData();
        steps.setMid(UserOperationManager.get().getUid());
        steps.setMacAddress(MAC);
        steps.setTimestamp(dayStart);
        steps.setStepDetailTimestamp(dayStart);
        steps.setDateTimes(day);
        steps.setTotalStep(4600);
        List<StepDetailData> hours = new ArrayList<>();
        for (int[] hourStep : new int[][]{{8, 1200}, {9, 3400}}) {
            StepDetailData hour = new StepDetailData();
            hour.setStepDetailTimestamp(dayStart);
            hour.setTimestamp(dayStart + hourStep[0] * 3600L);
            hour.setHour(hourStep[0]);
            hour.setRealStep(hourStep[1]);
            hours.add(hour);
        }
        steps.setStepDetails(hours);
        new HealthDataRepository(app()).saveBleHistoryStepDataToDao(steps);

        StepDetailActivity.startActivity(caller(), day);
        View page = dayPage(next(StepDetailActivity.class));

        assertEquals("4600", hour(page));
        assertEquals("[480:1200, 540:3400]", chart(page, "dataList"));
    }

    @Test
    public void newYearsDayOnTheStepDayPageMovesTheYearPageToThatYear() throws Exception {
        // 2025 has 365 days, so its page's start plus 365 days is 2026-01-01 as well.
        StepDetailActivity.startActivity(caller(), "2026-01-01");
        FragmentActivity screen = next(StepDetailActivity.class);
        click(screen, R.id.iv_pre);
        click(screen, R.id.iv_next);
        click(screen, R.id.rb_year);

        TextView title = screen.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.tv_date);
        assertEquals("2026", title.getText().toString());
    }

    @Test
    public void heartCardOpensTheLatestDayWithItsReadings() throws Exception {
        Activity main = ProgramStart.signIn();
        long earlier = DateUtils.dateToTimestamp(DateUtils.getDateFromToday(-7, "yyyy-MM-dd"), "yyyy-MM-dd");
        saveHeart(earlier, new int[][]{{600, 55}, {660, 57}});
        // Readings at 03:30, 04:30 and 09:00 (minute of day, beats per minute).
        saveHeart(dayStart, new int[][]{{210, 58}, {270, 62}, {540, 90}});
        EventBus.getDefault().post(new ReceivedDataEvent("receive_data_success"));
        await(() -> {
            TextView cardValue = main.findViewById(R.id.health_heart_value);
            return cardValue != null && "90".contentEquals(cardValue.getText());
        });

        click(main, R.id.health_heart_layout);
        FragmentActivity screen = next(HeartDetailActivity.class);
        View page = dayPage(screen);

        assertEquals(DateUtils.convertDateFormat(day, screen.getString(R.string.app_date_format)),
                ((TextView) screen.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("70", hour(page));
        assertEquals("90", ((TextView) page.findViewById(R.id.tv_max_value)).getText().toString());
        assertEquals("58", ((TextView) page.findViewById(R.id.tv_min_value)).getText().toString());
        assertEquals("[210:58, 270:62, 540:90]", chart(page, "dataList"));
        // Resting rate: the readings between 03:00 and 05:00.
        assertEquals("60", ((TextView) screen.findViewById(R.id.tv_walk_goal_value)).getText().toString());

        click(screen, R.id.rb_week);
        assertEquals("70", hour(page(screen, 1)));
    }

    @Test
    public void aSwipeOverTheHeartWeekAfterATapLetsTheSelectionGo() throws Exception {
        // Two weeks back, so the heart card's latest day stays the other case's.
        String earlier = DateUtils.getDateFromToday(-14, "yyyy-MM-dd");
        saveHeart(DateUtils.dateToTimestamp(earlier, "yyyy-MM-dd"), new int[][]{{480, 64}, {540, 80}});
        HeartDetailActivity.startActivity(caller(), earlier);
        FragmentActivity screen = next(HeartDetailActivity.class);
        click(screen, R.id.rb_week);
        View week = page(screen, 1).findViewById(R.id.sv_step);

        assertEquals(-1, selectionAfterTapThenSwipe(week));
    }

    @Test
    public void bloodPressureDayShowsAverageAndReadings() throws Exception {
        BloodData blood = new BloodData();
        blood.setMid(UserOperationManager.get().getUid());
        blood.setMacAddress(MAC);
        blood.setTimestamp(dayStart);
        blood.setBloodDetailTimestamp(dayStart);
        blood.setDateTimes(day);
        List<BloodDetailData> readings = new ArrayList<>();
        for (int[] minuteSbpDbp : new int[][]{{480, 118, 76}, {720, 126, 82}}) {
            BloodDetailData reading = new BloodDetailData();
            reading.setBloodDetailTimestamp(dayStart);
            reading.setTimestamp(dayStart + minuteSbpDbp[0] * 60L);
            reading.setDateTimes(dateTime(reading.getTimestamp()));
            reading.setSBP(minuteSbpDbp[1]);
            reading.setDBP(minuteSbpDbp[2]);
            readings.add(reading);
        }
        blood.setBloodDetails(readings);
        new HealthDataRepository(app()).saveBloodDataToDao(blood);

        BpDetailActivity.startActivity(caller(), day);
        View page = dayPage(next(BpDetailActivity.class));

        assertEquals("122/79", hour(page));
        assertEquals("[480:118, 720:126]", chart(page, "dataList"));
        assertEquals("[480:76, 720:82]", chart(page, "valueList"));
    }

    @Test
    public void spo2DayShowsAverageRangeAndHalfHourBars() throws Exception {
        OxygenData oxygen = new OxygenData();
        oxygen.setMid(UserOperationManager.get().getUid());
        oxygen.setMacAddress(MAC);
        oxygen.setTimestamp(dayStart);
        oxygen.setOxygenDetailTimestamp(dayStart);
        oxygen.setDateTimes(day);
        List<OxygenDetailData> readings = new ArrayList<>();
        for (int[] minuteValue : new int[][]{{120, 95}, {150, 97}, {600, 98}}) {
            OxygenDetailData reading = new OxygenDetailData();
            reading.setOxygenDetailTimestamp(dayStart);
            reading.setTimestamp(dayStart + minuteValue[0] * 60L);
            reading.setDateTimes(dateTime(reading.getTimestamp()));
            reading.setOxygen(minuteValue[1]);
            readings.add(reading);
        }
        oxygen.setOxygenDetailDataList(readings);
        new HealthDataRepository(app()).saveOxygenDataToDao(oxygen);

        Spo2DetailActivity.startActivity(caller(), day);
        FragmentActivity screen = next(Spo2DetailActivity.class);
        View page = dayPage(screen);

        assertEquals("96", hour(page));
        assertEquals("95%-98%", ((TextView) screen.findViewById(R.id.tv_avg_sbp_value)).getText().toString());
        // Half-hour slots of the day: 02:00, 02:30 and 10:00.
        assertEquals("[4:95, 5:97, 20:98]", chart(page, "data"));
    }

    @Test
    public void glucoseDayShowsAverageAndHalfHourBars() throws Exception {
        // 5.2 mmol/L at 07:00 and 6.8 at 13:00, in tenths.
        saveGlucose(new int[][]{{420, 52}, {780, 68}});

        BloodSugarDetailActivity.startActivity(caller(), day);
        View page = dayPage(next(BloodSugarDetailActivity.class));

        assertEquals("6.0", hour(page));
        assertEquals("[14:52, 26:68]", chart(page, "dataList"));
    }

    @Test
    public void aSwipeOverTheGlucoseDayAfterATapLetsTheSelectionGo() throws Exception {
        saveGlucose(new int[][]{{420, 52}, {780, 68}});
        BloodSugarDetailActivity.startActivity(caller(), day);
        View chart = dayPage(next(BloodSugarDetailActivity.class)).findViewById(R.id.sv_step);

        assertEquals(-1, selectionAfterTapThenSwipe(chart));
    }

    @Test
    public void glucoseCardOpensTheCurrentWeekWithItsAverage() throws Exception {
        Activity main = ProgramStart.signIn();
        // The glucose card shows for a watch that measures it.
        pairWatch(main, new StandInWatch("S1 Band", "D2:41:7C:0E:5A:11").firmware(1, 4, 2, 1, 0x00A1B2));
        saveGlucose(new int[][]{{420, 52}, {780, 68}});
        tab(main, R.string.string_health).performClick();
        EventBus.getDefault().post(new ReceivedDataEvent("receive_data_success"));
        await(() -> {
            TextView cardValue = main.findViewById(R.id.health_glucose_value);
            return cardValue != null && cardValue.getText().toString().startsWith("6.8");
        });

        click(main, R.id.health_glucose_layout);
        FragmentActivity screen = next(BloodSugarDetailActivity.class);
        click(screen, R.id.rb_week);

        assertEquals("6.0", hour(page(screen, 1)));
        // The week is titled with its first and last day, as the other week pages are.
        TextView title = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.tv_date);
        assertTrue(title.getText().toString(), title.getText().toString().matches("\\d\\d/\\d\\d-\\d\\d/\\d\\d"));

        // Next on the newest month stays there, so previous shows the month before.
        click(screen, R.id.rb_month);
        View month = screen.getSupportFragmentManager().getFragments().get(2).getView();
        month.findViewById(R.id.iv_next).performClick();
        month.findViewById(R.id.iv_pre).performClick();
        assertEquals(DateUtils.convertDateFormat(DateUtils.addMonths(-1, day), screen.getString(R.string.app_date_format2)),
                ((TextView) month.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void temperatureDayShowsLatestReadingChartAndList() throws Exception {
        TemperatureData temperature = new TemperatureData();
        temperature.setMid(UserOperationManager.get().getUid());
        temperature.setMacAddress(MAC);
        temperature.setTimestamp(dayStart);
        temperature.setDetailTimestamp(dayStart);
        temperature.setDateTimes(day);
        List<TemperatureDetailData> readings = new ArrayList<>();
        for (double[] minuteValue : new double[][]{{480, 36.4}, {600, 36.9}}) {
            TemperatureDetailData reading = new TemperatureDetailData();
            reading.setDetailTimestamp(dayStart);
            reading.setTimestamp(dayStart + (long) minuteValue[0] * 60L);
            reading.setDateTimes(dateTime(reading.getTimestamp()));
            reading.setBodyTemp(minuteValue[1]);
            readings.add(reading);
        }
        temperature.setTempDetailData(readings);
        new HealthDataRepository(app()).saveTempDataToDao(temperature);

        TemperatureActivity.start(caller());
        TemperatureActivity screen = next(TemperatureActivity.class);
        TextView latest = screen.findViewById(R.id.tv_temperature_desc);
        await(() -> latest.getText().length() > 0);

        assertEquals("36.9 ℃", latest.getText().toString());
        LineChart chart = screen.findViewById(R.id.chart);
        assertEquals(36.4f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
        assertEquals(36.9f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);
        // The list below the chart shows a row for each reading, newest first.
        RecyclerView list = screen.findViewById(R.id.temperature_list_recyclerView);
        await(() -> list.getChildCount() == 2);
        assertEquals("36.9 ℃", ((TextView) list.getChildAt(0).findViewById(R.id.temperature_item_value)).getText().toString());
        assertEquals("36.4 ℃", ((TextView) list.getChildAt(1).findViewById(R.id.temperature_item_value)).getText().toString());
    }

    @Test
    public void temperatureDayWithOneReadingIsDrawn() throws Exception {
        // Yesterday, so the readings of the other temperature case stay apart.
        saveTemperature(DateUtils.getDateFromToday(-1, "yyyy-MM-dd"), new double[][]{{540, 36.6}});

        TemperatureActivity.start(caller());
        TemperatureActivity screen = next(TemperatureActivity.class);
        click(screen, R.id.turn_left);
        TextView latest = screen.findViewById(R.id.tv_temperature_desc);
        await(() -> "36.6 ℃".contentEquals(latest.getText()));

        ProgramStart.show(screen, "temperature-one-reading");
        assertEquals(1, ((LineChart) screen.findViewById(R.id.chart)).getData().getEntryCount());
    }

    @Test
    public void ecgRecordOpensWithItsReadings() throws Exception {
        EcgReportRepository reports = new EcgReportRepository(app());
        for (int avgHeart : new int[]{64, 72}) {
            EcgReportData report = new EcgReportData(null, UserOperationManager.get().getUid(), MAC,
                    dayStart + avgHeart * 60L, dateTime(dayStart + avgHeart * 60L), avgHeart, 170, 65, "120,130,125", false);
            reports.saveEcgReportDataToDao(report);
        }

        EcgReportHistoryActivity.start(caller());
        Activity history = next(EcgReportHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.ecg_list_recyclerView);
        await(() -> list.getChildCount() == 2);
        // Newest first: the 72 record.
        list.getChildAt(0).performClick();
        Activity detail = next(EcgReportDetailActivity.class);
        TextView heart = detail.findViewById(R.id.detail_ecg_report_heart);
        await(() -> heart.getText().length() > 0);

        assertEquals("72", heart.getText().toString());
        assertEquals(day, ((TextView) detail.findViewById(R.id.detail_ecg_report_time)).getText().toString());
    }

    @Test
    public void ecgHistoryCalendarMarksTheDayOfARecord() throws Exception {
        // Yesterday, so today's list of the other ECG case keeps its two records.
        long yesterday = dayStart - 24 * 3600L;
        new EcgReportRepository(app()).saveEcgReportDataToDao(new EcgReportData(null, UserOperationManager.get().getUid(),
                MAC, yesterday + 600 * 60L, dateTime(yesterday + 600 * 60L), 68, 170, 65, "120,130,125", false));

        EcgReportHistoryActivity.start(caller());
        Activity history = next(EcgReportHistoryActivity.class);
        click(history, R.id.iv_pre);
        click(history, R.id.tv_date);
        CalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendar);
        Field schemes = CalendarView.class.getDeclaredField("schemes");
        schemes.setAccessible(true);

        assertTrue(((Map<?, ?>) schemes.get(calendar)).containsKey(DateUtils.formatTimestamp(yesterday + "", "yyyyMMdd")));
    }

    /** A watch's ECG measurement that ends is kept as a report, and the home screen stays open. */
    @Test
    public void endedWatchEcgIsSavedAndHomeStaysOpen() throws Exception {
        Activity main = ProgramStart.signIn();
        EventBus.getDefault().post(new ReceivedDataEvent("receive_tjd_new_ecg_start"));
        idle(1500);
        EventBus.getDefault().post(new ReceivedDataEvent("receive_tjd_new_ecg_end"));

        assertFalse(main.isFinishing());
        int uid = UserOperationManager.get().getUid();
        await(() -> !AppDatabase.getInstance(app()).ecgReportDao().getAll(uid).isEmpty());
    }

    @Test
    public void cycleGuideCannotStartUnanswered() throws Exception {
        FemaleGuideActivity.startActivity(caller());
        Activity guide = next(FemaleGuideActivity.class);

        assertFalse(guide.findViewById(R.id.btn_start).isEnabled());
    }

    private void saveHeart(long start, int[][] minuteBeats) {
        HeartData heart = new HeartData();
        heart.setMid(UserOperationManager.get().getUid());
        heart.setMacAddress(MAC);
        heart.setTimestamp(start);
        heart.setDetailTimestamp(start);
        heart.setDateTimes(DateUtils.formatTimestamp(start + "", "yyyy-MM-dd"));
        List<HeartDetailData> readings = new ArrayList<>();
        for (int[] minuteBeat : minuteBeats) {
            HeartDetailData reading = new HeartDetailData();
            reading.setDetailTimestamp(start);
            reading.setTimestamp(start + minuteBeat[0] * 60L);
            reading.setDateTimes(dateTime(reading.getTimestamp()));
            reading.setHeart(minuteBeat[1]);
            readings.add(reading);
        }
        heart.setHeartDetails(readings);
        heart.setHeartRate(minuteBeats[minuteBeats.length - 1][1]);
        new HealthDataRepository(app()).saveHeartDataToDao(heart);
    }

    private void saveGlucose(int[][] minuteValues) {
        GlucoseData glucose = new GlucoseData();
        glucose.setMid(UserOperationManager.get().getUid());
        glucose.setMacAddress(MAC);
        glucose.setTimestamp(dayStart);
        glucose.setGlucoseDetailTimestamp(dayStart);
        glucose.setDateTimes(day);
        List<GlucoseDetailData> readings = new ArrayList<>();
        for (int[] minuteValue : minuteValues) {
            GlucoseDetailData reading = new GlucoseDetailData();
            reading.setGlucoseDetailTimestamp(dayStart);
            reading.setTimestamp(dayStart + minuteValue[0] * 60L);
            reading.setDateTimes(dateTime(reading.getTimestamp()));
            reading.setGlucose(minuteValue[1]);
            readings.add(reading);
        }
        glucose.setGlucoseDetailDataList(readings);
        new HealthDataRepository(app()).saveGlucoseDataToDao(glucose);
    }

    private void saveTemperature(String date, double[][] minuteValues) {
        long start = DateUtils.dateToTimestamp(date, "yyyy-MM-dd");
        TemperatureData temperature = new TemperatureData();
        temperature.setMid(UserOperationManager.get().getUid());
        temperature.setMacAddress(MAC);
        temperature.setTimestamp(start);
        temperature.setDetailTimestamp(start);
        temperature.setDateTimes(date);
        List<TemperatureDetailData> readings = new ArrayList<>();
        for (double[] minuteValue : minuteValues) {
            TemperatureDetailData reading = new TemperatureDetailData();
            reading.setDetailTimestamp(start);
            reading.setTimestamp(start + (long) minuteValue[0] * 60L);
            reading.setDateTimes(dateTime(reading.getTimestamp()));
            reading.setBodyTemp(minuteValue[1]);
            readings.add(reading);
        }
        temperature.setTempDetailData(readings);
        new HealthDataRepository(app()).saveTempDataToDao(temperature);
    }

    /** A tap on a chart's first column selects it; a later swipe from there should hand the gesture back. */
    private static Object selectionAfterTapThenSwipe(View chart) throws Exception {
        touch(chart, MotionEvent.ACTION_DOWN, 1);
        touch(chart, MotionEvent.ACTION_UP, 1);
        touch(chart, MotionEvent.ACTION_DOWN, 1);
        touch(chart, MotionEvent.ACTION_MOVE, chart.getWidth() / 2f);
        Field selected = chart.getClass().getDeclaredField("selectedIndex");
        selected.setAccessible(true);
        return selected.get(chart);
    }

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
    }

    private static String dateTime(long seconds) {
        return DateUtils.formatTimestamp(seconds + "", "yyyy-MM-dd HH:mm:ss");
    }

    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static View dayPage(FragmentActivity screen) throws InterruptedException {
        return page(screen, 0);
    }

    /** The page the pager of a period (0 day, 1 week, ...) shows once its data reached it. */
    private static View page(FragmentActivity screen, int period) throws InterruptedException {
        ViewPager pager = screen.getSupportFragmentManager().getFragments().get(period).getView().findViewById(R.id.vp_day);
        await(() -> !"--".equals(hour(shownPage(pager))));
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

    static String hour(View page) {
        return page == null ? "--" : ((TextView) page.findViewById(R.id.tv_hour)).getText().toString();
    }

    /** The entries the page's chart was given to draw, as minute (or slot):value, in time order. */
    static String chart(View page, String field) throws Exception {
        View chart = page.findViewById(R.id.sv_step);
        Field entries = chart.getClass().getDeclaredField(field);
        entries.setAccessible(true);
        return ((List<?>) entries.get(chart)).stream().map(ColumnChartView.ValueBean.class::cast)
                .sorted(Comparator.comparingInt(ColumnChartView.ValueBean::getTime))
                .map(bean -> bean.getTime() + ":" + bean.getData()).collect(Collectors.toList()).toString();
    }
}
