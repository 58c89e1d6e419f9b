package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.show;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.mvp.view.activity.CameraActivity;
import com.cylalia.lib_core.tool.FileUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import server.StandInServer;
import watch.StandInWatch;

/** The camera remote, with the stand-in watch paired from the Device tab. */
@RunWith(RobolectricTestRunner.class)
public class CameraRemoteTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Device › camera tells the watch to enter its camera (04 46); the watch's shutter (04 47) takes a
     * picture and its exit (04 48) closes the screen; the watch's own 04 46 opens it again, and
     * leaving it with back, or its closing any other way, tells the watch to exit (04 48).
     */
    @Test
    public void theWatchDrivesTheCamera() throws Exception {
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:5A:02").firmware(1, 4, 2, 1, 0x00A1B2);
        pairWatch(main, watch);
        await(() -> !HealthSyncManager.getInstance().isSynced());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        click(main, R.id.device_camera_layout);
        Activity camera = next(CameraActivity.class);
        surfaceCreated(camera);
        await(() -> !watch.received(0x04, 0x46).isEmpty());
        File pictures = new File(FileUtils.getPicturePath(app()));
        watch.send(0x04, 0x47);
        await(() -> pictures.list() != null && pictures.list().length > 0);
        show(camera, "camera");
        watch.send(0x04, 0x48);
        await(camera::isFinishing);

        watch.send(0x04, 0x46);
        Activity reopened = next(CameraActivity.class);
        surfaceCreated(reopened);
        reopened.onBackPressed();
        await(() -> !watch.received(0x04, 0x48).isEmpty());
        assertTrue(reopened.isFinishing());

        // Closed another way (here the program finishes it), the screen still tells the watch to exit.
        watch.send(0x04, 0x46);
        Activity third = next(CameraActivity.class);
        surfaceCreated(third);
        third.finish();
        await(() -> watch.received(0x04, 0x48).size() > 1);
    }

    /** A second shutter before the first picture is saved takes no picture while the preview is stopped. */
    @Test
    @Config(shadows = CameraOnDevice.class)
    public void aSecondShutterWaitsForThePreview() throws Exception {
        CameraActivity camera = openBackCamera();
        // The first picture is saved only after both presses, as a large picture is on a device.
        Method saver = CameraActivity.class.getDeclaredMethod("getBackgroundHandler");
        saver.setAccessible(true);
        CountDownLatch pressed = new CountDownLatch(1);
        ((Handler) saver.invoke(camera)).post(() -> { try { pressed.await(); } catch (InterruptedException e) { } });
        EventBus.getDefault().post(new ReceivedDataEvent("take_photo"));
        EventBus.getDefault().post(new ReceivedDataEvent("take_photo"));
        pressed.countDown();
        File pictures = new File(FileUtils.getPicturePath(app()));
        await(() -> pictures.list() != null && pictures.list().length > 0);
        assertEquals(0, CameraOnDevice.shotsWithoutPreview);
    }

    /** Once the preview runs, its frame takes the preview's shape, turned upright on a portrait screen. */
    @Test
    public void thePreviewFrameTakesThePreviewsShape() throws Exception {
        CameraActivity camera = openBackCamera();
        idle(100);

        Field opened = CameraActivity.class.getDeclaredField("camera");
        opened.setAccessible(true);
        Camera.Size preview = ((Camera) opened.get(camera)).getParameters().getPreviewSize();
        View frame = camera.findViewById(R.id.camera_previewFrameLayout);
        assertEquals(frame.getWidth() * preview.width / preview.height, frame.getHeight(), 1);
    }

    /** Signs in and opens the camera screen on a phone with a back camera, its preview surface ready. */
    private static CameraActivity openBackCamera() throws Exception {
        Activity main = signIn();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        CameraActivity.start(main);
        CameraActivity camera = next(CameraActivity.class);
        surfaceCreated(camera);
        return camera;
    }

    /** The camera as a device has it: a picture stops the preview, and one taken without it fails. */
    @Implements(Camera.class)
    public static class CameraOnDevice extends ShadowCamera {
        static int shotsWithoutPreview;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            if (!isPreviewing()) {
                shotsWithoutPreview++;
                throw new RuntimeException("takePicture failed");
            }
            stopPreview();
            super.takePicture(shutter, raw, jpeg);
        }
    }

    /** What the system does once the camera screen's preview surface exists. */
    private static void surfaceCreated(Activity camera) {
        SurfaceView preview = camera.findViewById(R.id.camera_surfaceView);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }
}
