package com.cylalia.lib_core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.SportTypeBase;
import com.cylalia.lib_core.common.health.SportCodeMapper;
import com.garmin.fit.Decode;
import com.garmin.fit.LapMesg;
import com.garmin.fit.LapMesgListener;
import com.garmin.fit.MesgBroadcaster;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.RecordMesgListener;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.SessionMesgListener;
import com.garmin.fit.Sport;
import com.garmin.fit.SubSport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Third-party sync: a watch workout exported for Strava is a FIT file the FIT SDK's decoder reads back. */
@RunWith(RobolectricTestRunner.class)
public class FitUploadHelperTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty("api.base.url", StandInServer.start());
        System.setProperty("strava.base.url", System.getProperty("api.base.url"));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void treadmillRunReadsBackAsRecordsAndSession() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Offline, so the upload itself stops at the cache and no request leaves the machine.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SportDetailData run = new SportDetailData();
        run.setSport_id(4711);
        run.setSportType(45);
        run.setSportTimes(1_780_000_000L);
        run.setDuration(1800);
        run.setDistance(5000);
        run.setHeart(150);
        run.setMaxHeart(158);
        run.setMinHeart(142);
        // Per item: seconds from start | heart rate | cadence | speed in 0.1 | altitude in 0.1 | distance in 0.01 m.
        run.setGpsMinuteArr("1200|151|162|104|0|170000,600|142|160|100|0|166000,1800|158|164|102|0|164000");
        FitUploadHelper.uploadSportToStrava("token", run, null);

        File fit = new File(FileUtils.getPublicDirectory(app, Environment.DIRECTORY_DOWNLOADS, "fit"), "4711.fit");
        Decode decode = new Decode();
        try (InputStream in = new FileInputStream(fit)) {
            assertTrue(decode.checkFileIntegrity(in));
        }
        List<RecordMesg> records = new ArrayList<>();
        List<SessionMesg> sessions = new ArrayList<>();
        MesgBroadcaster broadcaster = new MesgBroadcaster(new Decode());
        broadcaster.addListener((RecordMesgListener) records::add);
        broadcaster.addListener((SessionMesgListener) sessions::add);
        try (InputStream in = new FileInputStream(fit)) {
            broadcaster.run(in);
        }

        // A start record with the averages, then one record per item in time order.
        assertEquals(4, records.size());
        float[] distances = {0f, 1660f, 3360f, 5000f};
        short[] hearts = {150, 142, 151, 158};
        for (int i = 0; i < 4; i++) {
            assertEquals(distances[i], records.get(i).getDistance(), 0.01f);
            assertEquals(hearts[i], (short) records.get(i).getHeartRate());
            assertEquals(1_780_000_000L + 600L * i, records.get(i).getTimestamp().getDate().getTime() / 1000);
        }
        assertEquals(1, sessions.size());
        SessionMesg session = sessions.get(0);
        assertEquals(Sport.RUNNING, session.getSport());
        assertEquals(SubSport.INDOOR_RUNNING, session.getSubSport());
        assertEquals(5000f, session.getTotalDistance(), 0.01f);
        assertEquals(1800f, session.getTotalElapsedTime(), 0.01f);
        assertEquals(158, (short) session.getMaxHeartRate());
        assertEquals(150, (short) session.getAvgHeartRate());
    }

    @Test
    public void runWithOnlyRoundsHasSpeedInMetresPerSecondAndLapsFromTheirStart() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SportDetailData run = new SportDetailData();
        run.setSport_id(4712);
        run.setSportType(45);
        run.setSportTimes(1_780_000_000L);
        run.setDuration(1800);
        run.setDistance(5000);
        run.setHeart(150);
        // Per round: seconds | ... | speed (field 3) | ... | heart rate (field 7) | ... | distance in 0.01 m (field 11).
        run.setGpsRoundArr("900|0|0|28|0|0|0|148|0|0|0|250000,900|0|0|28|0|0|0|152|0|0|0|250000");
        FitUploadHelper.uploadSportToStrava("token", run, null);

        File fit = new File(FileUtils.getPublicDirectory(app, Environment.DIRECTORY_DOWNLOADS, "fit"), "4712.fit");
        List<RecordMesg> records = new ArrayList<>();
        List<LapMesg> laps = new ArrayList<>();
        MesgBroadcaster broadcaster = new MesgBroadcaster(new Decode());
        broadcaster.addListener((RecordMesgListener) records::add);
        broadcaster.addListener((LapMesgListener) laps::add);
        try (InputStream in = new FileInputStream(fit)) {
            broadcaster.run(in);
        }

        // 5000 m in 1800 s is about 2.78 m/s.
        assertEquals(2, records.size());
        assertEquals(2.78f, records.get(0).getSpeed(), 0.01f);
        assertEquals(2, laps.size());
        assertEquals(1_780_000_000L, laps.get(0).getStartTime().getDate().getTime() / 1000);
        assertEquals(1_780_000_900L, laps.get(1).getStartTime().getDate().getTime() / 1000);
        assertEquals(1_780_001_800L, laps.get(1).getTimestamp().getDate().getTime() / 1000);
    }

    @Test
    public void outdoorRunGoesToStravaAsARun() {
        Pair<Sport, SubSport> pair = FitUploadHelper.mapSportType(SportTypeBase.runTraining);
        assertEquals(Sport.RUNNING, pair.getFirst());
        assertEquals(SubSport.GENERIC, pair.getSecond());
    }

    @Test
    public void rugbyGoesToHealthConnectAsRugbyNotAmericanFootball() {
        // Health Connect's exercise types: 55 rugby, 28 American football.
        assertEquals(55, SportCodeMapper.toSportCode(SportTypeBase.rugby));
        assertEquals(28, SportCodeMapper.toSportCode(SportTypeBase.sportAmericanFootball));
    }
}
