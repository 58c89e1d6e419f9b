package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.activity.SportActivity;
import com.cylalia.lib_core.mvp.view.activity.SportCountdownActivity;
import com.cylalia.lib_core.mvp.view.activity.SportDetailActivity;
import com.cylalia.lib_core.mvp.view.service.SportService;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.lanremex.WearPro.mvp.activity.MainActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** An outdoor run from the Sport tab, fed GPS fixes and step events, is saved and shown in detail. */
@RunWith(RobolectricTestRunner.class)
public class LiveWorkoutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void outdoorRunIsSavedWithDistanceTimeAndSteps() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(stepCounter);
        startOutdoorRun();
        next(SportCountdownActivity.class);
        SportActivity sport = next(SportActivity.class);
        Intent service = shadowOf(app()).getNextStartedService();
        Robolectric.buildService(SportService.class, service).create().startCommand(0, 1);

        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i <= 3; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(52.5200 + i * 0.0003);
            fix.setLongitude(13.4050);
            fix.setSpeed(3f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(stepCounter).setValues(new float[]{1000 + i * 40}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            idle(3000);
        }
        GnssStatus.Builder sky = new GnssStatus.Builder();
        for (int svid = 1; svid <= 5; svid++) {
            sky.addSatellite(GnssStatus.CONSTELLATION_GPS, svid, 30f, 45f, 90f, true, true, true, false, 0f, false, 0f);
        }
        shadowOf(locations).simulateGnssStatus(sky.build());
        idle(100);
        assertEquals(sport.getString(R.string.medium_gps_signal), text(sport, R.id.sport_map_gps_desc));
        hold(sport, R.id.sport_pause_iv);
        String time = text(sport, R.id.sport_time);
        hold(sport, R.id.sport_end_iv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Activity detail = next(SportDetailActivity.class);
        assertEquals("0.1", text(detail, R.id.sport_detail_distance));
        assertEquals("120", text(detail, R.id.sport_detail_step_tv));
        assertEquals(time, text(detail, R.id.sport_detail_duration_tv));
    }

    @Test
    public void grantingActivityRecognitionWithBackgroundLocationHeldOpensTheCountdown() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Activity main = startOutdoorRun();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // The user allows activity recognition in the system prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        ((RxPermissions.PermissionsFragment) main.getFragmentManager().findFragmentByTag("RxPermissionsStandIn"))
                .onRequestPermissionsResult(42, new String[]{Manifest.permission.ACTIVITY_RECOGNITION},
                        new int[]{PackageManager.PERMISSION_GRANTED});
        idle(500);

        List<String> opened = new ArrayList<>();
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                opened.add(i.getComponent().getClassName());
            }
        }
        assertTrue(opened.contains(SportCountdownActivity.class.getName()));
    }

    /** A run in New York, where the longitude is negative, draws its track on the map as it goes. */
    @Test
    public void outdoorRunWestOfGreenwichDrawsItsTrack() throws Exception {
        SportActivity sport = openOutdoorRun();
        walkNorth(40.7128, -74.0060);
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) sport.findViewById(R.id.sport_google_mapView)).getMapAsync(m -> map[0] = m);
        idle(100);
        int tracks = map[0].getPolylines().size();
        endRun(sport);
        assertEquals(1, tracks);
    }

    /** On a phone with a step detector and no step counter, each detected step after the first is counted. */
    @Test
    public void outdoorRunCountsStepsFromTheStepDetector() throws Exception {
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(sensors).addSensor(detector);
        SportActivity sport = openOutdoorRun();
        idle(500);
        for (int i = 0; i < 5; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(detector).setValues(new float[]{1f}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            idle(200);
        }
        Activity detail = endRun(sport);
        assertEquals("4", text(detail, R.id.sport_detail_step_tv));
    }

    /** With no network the address lookup fails, and the run still records its track and distance. */
    @Test
    @Config(shadows = OfflineGeocoder.class)
    public void outdoorRunWithoutNetworkStillRecordsDistance() throws Exception {
        SportActivity sport = openOutdoorRun();
        walkNorth(52.5200, 13.4050);
        Activity detail = endRun(sport);
        assertEquals("0.1", text(detail, R.id.sport_detail_distance));
    }

    /** A fix four and a half kilometres on shares the time it took among the four kilometres it passes. */
    @Test
    public void kilometresPassedInOneFixShareItsTime() throws Exception {
        SportActivity sport = openOutdoorRun();
        fixAt(52.5200, 13.4050);
        idle(8000);
        fixAt(52.5605, 13.4050);
        idle(100);
        endRun(sport);
        SportDetailData run = AppDatabase.getInstance(app()).sportDetailDao().queryLatest(UserOperationManager.get().getUid());
        int kmPace = Integer.parseInt(run.getPaceDetails().split(",")[0]);
        assertTrue(run.getPaceDetails() + " in " + run.getDuration() + " s", 4 * kmPace <= run.getDuration() + 2);
    }

    /** A geocoder that cannot reach its service, as on a phone without network. */
    @Implements(Geocoder.class)
    public static class OfflineGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            throw new IOException("no network");
        }
    }

    /** Signs in and taps go on the Sport tab's outdoor run; returns the home screen. */
    private static Activity startOutdoorRun() throws Exception {
        Activity main = ProgramStart.signIn();
        ProgramStart.tabs(main).getChildAt(1).performClick();
        idle(500);
        click(main, R.id.rb_out_door);
        click(main, R.id.rl_sport_go);
        return main;
    }

    /** Grants what the run asks for, opens the outdoor run and waits out its countdown; returns the run screen. */
    private static SportActivity openOutdoorRun() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        startOutdoorRun();
        next(SportCountdownActivity.class);
        return next(SportActivity.class);
    }

    /** Walks north from the given point in four GPS fixes, three seconds apart. */
    private static void walkNorth(double latitude, double longitude) throws InterruptedException {
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i <= 3; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude + i * 0.0003);
            fix.setLongitude(longitude);
            fix.setSpeed(3f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            idle(3000);
        }
    }

    /** Sends one GPS fix at the given point, moving at 3 m/s. */
    private static void fixAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setSpeed(3f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Pauses and ends the run, confirms, and returns the detail screen that opens. */
    private static Activity endRun(SportActivity sport) throws Exception {
        hold(sport, R.id.sport_pause_iv);
        hold(sport, R.id.sport_end_iv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return next(SportDetailActivity.class);
    }

    /** Presses and holds one of the workout's round buttons until its ring closes. */
    private static void hold(Activity a, int id) throws InterruptedException {
        View v = a.findViewById(id);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(2500);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle(500);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
