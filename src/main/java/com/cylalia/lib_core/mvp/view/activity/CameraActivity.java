/*
 * Shows a full-screen Camera1 preview on a SurfaceView and takes a picture only when a
 * "take_photo" event arrives on the main thread through the event bus. surfaceCreated opens the
 * back or front camera, applies sizes, orientation and flash, and starts the preview;
 * surfaceDestroyed stops and releases it. Taps on the preview frame move the focus marker on press
 * and, on release, map the touch into the camera's -1000..1000 area space to run an auto-focus.
 * Each capture clears canTakePhoto, and PictureSaver writes the JPEG on a lazily created
 * background thread, restarts the preview and sets canTakePhoto again. Leaving by back or by
 * destruction sends a per-device-type exit command to the wearable once, guarded by the exiting
 * flag.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.PedometerCommands;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.WatchCommands;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.PreviewFrameLayout;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.mvp.Lifecycle2;

import app.device.WearBleManager;

import camera.remote.RemoteCameraController;

import wristband.WristbandApplication;

/**
 * @description 使用系统camera1
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.AutoFocusCallback {

    private static final String TAG = CameraActivity.class.getSimpleName();

    /**
     * Read by openCamera to choose the facing, by updateCameraParameters to decide whether flash
     * applies, and by toSensorRect to decide whether to mirror.
     */
    private boolean useBackCamera = true;//true:后置摄像头  false：前置摄像头
    /**
     * Only applied when the back camera is in use and lists this mode among its supported flash
     * modes.
     */
    private String flashMode = Camera.Parameters.FLASH_MODE_AUTO;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private MODE focusState = MODE.NONE;
    /**
     * Set once an exit path has run, so onBackPressed and onDestroy do not both send the exit
     * command; also set by the "exit_camera" event, which makes neither of them send it.
     */
    private boolean exiting;
    /**
     * One callback instance is reused for every takePicture call.
     */
    private PictureSaver pictureCallback = new PictureSaver();
    private MediaPlayer shutterPlayer;//快门声音播放器
    /**
     * Cleared on the main thread when a picture is requested and set again on the background save
     * thread, so it is volatile to make the write visible across threads.
     */
    private volatile boolean canTakePhoto = true;
    private PreviewFrameLayout previewFrameLayout;
    /**
     * Created on first save and quit in onDestroy; null means no thread has been started yet.
     */
    private Handler backgroundHandler;


    /**
     * 对焦框调整
     *
     * @param focusWidth
     * @param focuseHeight
     * @param areaMultiple 范围
     * @param x            点击的位置
     * @param y
     * @param surfaceLeft  预览layout的边距
     * @param surfaceRight
     * @param surfaceTop
     * @param surfaceBottom
     */
    private Rect calculateFocusRect(int focusWidth, int focuseHeight, float areaMultiple, float x, float y, int surfaceLeft, int surfaceRight, int surfaceTop, int surfaceBottom) {
        // The area multiple scales the marker size, so 1.5 gives a metering area half again as
        // wide as the focus area.
        int areaWidth = (int) (focusWidth * areaMultiple);
        int areaHeight = (int) (focuseHeight * areaMultiple);
        int centerX = (surfaceLeft + surfaceRight) / 2;
        int centerY = (surfaceTop + surfaceBottom) / 2;
        // The camera area space runs from -1000 to 1000 on each axis, so one unit is the surface
        // span divided by 2000.
        double unitx = ((double) surfaceRight - (double) surfaceLeft) / 2000;
        double unity = ((double) surfaceBottom - (double) surfaceTop) / 2000;
        // Worked example: surface 0..1080 by 0..1920, marker 200x200, tap at (540,960); centerX
        // 540, unitx 0.54, so left = (540-100-540)/0.54 = -185 and top = (960-100-960)/0.96 =
        // -104.
        int left = clamp((int) ((x - areaWidth / 2 - centerX) / unitx), -1000, 1000);
        int top = clamp((int) (((y - areaHeight / 2 - centerY) / unity)), -1000, 1000);
        // Right and bottom are measured from the already clamped left and top, so near an edge the
        // rect keeps its size; in the example right = -185 + 200/0.54 = 185 and bottom = -104 +
        // 208 = 104.
        int right = clamp((int) (left + areaWidth / unitx), -1000, 1000);
        int bottom = clamp((int) (top + areaHeight / unity), -1000, 1000);
        return new Rect(left, top, right, bottom);
    }

    /**
     * Bounds are inclusive; values equal to min or max are returned unchanged.
     */
    private int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }


    // 找到最大的分辨率
    private Camera.Size findBestPictureSize() {
        // Chooses the first listed size with the strictly greatest width; height is not compared,
        // so equal widths keep the earlier entry.
        Camera.Parameters p = camera.getParameters();
        List<Camera.Size> sizes = p.getSupportedPictureSizes();
        int best = 0;
        int maxWidth = 0;
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            if (size.width > maxWidth) {
                maxWidth = size.width;
                best = i;
            }
            Logger.logTagged("findBestPictureSizeNew", "width = " + size.width + " height = " + size.height);
        }
        return sizes.get(best);
    }

    // 找到宽度最大的预览分辨率
    private Camera.Size findBestPreviewSize() {
        // Same rule as the picture size; this size sets the frame's aspect ratio, though
        // updateCameraParameters later replaces the preview size itself with
        // getOptimalPreviewSize's choice.
        Camera.Parameters p = camera.getParameters();
        List<Camera.Size> sizes = p.getSupportedPreviewSizes();
        int best = 0;
        int maxWidth = 0;
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            if (size.width > maxWidth) {
                maxWidth = size.width;
                best = i;
            }
            Logger.logTagged(getClass().getSimpleName(), "width = " + size.width + " height = " + size.height);
        }
        return sizes.get(best);
    }


    /**
     * 懒加载后台线程的Handler
     */
    private Handler getBackgroundHandler() {
        // The HandlerThread runs posted saves one at a time in posting order, so two pictures are
        // never written at the same moment.
        if (backgroundHandler == null) {
            HandlerThread backgroundThread = new HandlerThread("background");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
        return backgroundHandler;
    }


    /**
     * 打开相机
     */
    private Camera openCamera() {
        // Returns null only if every open attempt, including the fallback, throws.
        Camera dev = null;
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();

            // Camera ids are scanned from 0 upward, and the first id with the wanted facing that
            // opens wins.
            int cameraId = 0;

            //  遍历所有摄像头，找到后置和前置摄像头
            for (int i = cameraId; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (useBackCamera && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    // 后置摄像头存在
                    if (camera != null) {
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                    }
                    Logger.logWarning(TAG, "后置摄像头" + i);
                    try {
                        dev = Camera.open(i);
                    } catch (RuntimeException e) {
                    }
                } else if (!useBackCamera && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {//前置摄像头
                    // 前置摄像头存在
                    if (camera != null) {
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                    }
                    Logger.logWarning(TAG, "前置摄像头" + i);
                    try {
                        dev = Camera.open(i);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                // A failed open leaves dev null, so the scan goes on to the next id with the same
                // facing.
                if (dev != null) break;
            }
            // No matching facing, or every matching open failed: fall back to camera id 0; if that
            // throws too, the outer catch returns null.
            if (dev == null) {
                Logger.logWarning(TAG, "open 为null ");
                dev = Camera.open(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dev;
    }

    /**
     * Two passes: first, sizes whose width/height ratio is within 0.1 of w/h, nearest in height to
     * h; if none qualify, the nearest height regardless of ratio. Example: w=1920, h=1080 gives
     * target 1.78; 1280x720 (diff 360) loses to 1920x1080 (diff 0). Strict "<" keeps the first of
     * equally near sizes.
     */
    private Camera.Size getOptimalPreviewSize(List sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;

        // A null list returns null before any iteration.
        if (sizes == null) return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;

        // Try to find an size match aspect ratio and size
        for (Iterator it = sizes.iterator(); it.hasNext(); ) {
            Camera.Size size = (Camera.Size) it.next();
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Iterator it = sizes.iterator(); it.hasNext(); ) {
                Camera.Size size = (Camera.Size) it.next();
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }


    /**
     * Receives the JPEG from the camera and moves writing to the background handler so file I/O
     * stays off the thread that delivered the callback.
     */
    private final class PictureSaver implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {//在拍照完成后被camera调用
            getBackgroundHandler().post(() -> savePicture(data));
        }

        private void savePicture(byte[] data) {
            // Names are unique per millisecond, e.g. camera_<millis>.jpg.
            String title = "camera_" + System.currentTimeMillis();

            String directory = FileUtils.getPicturePath(context);//获取存储媒体文件的路径（picture路径）

            File dir = new File(directory);//picture文件夹

            FileUtils.createDir(dir);//创建picture文件夹

            File file = new File(dir, title + ".jpg");

            FileOutputStream out = null;
            try {
                // For device type 2 the raw JPEG bytes are also handed to the remote camera
                // controller before being written to disk.
                if (WearBleManager.getInstance().getDeviceType() == 2) {
                    reporter.sendData(data);
                }
                out = new FileOutputStream(file);//输出存储到picture文件夹
                out.write(data);

                // 将文件插入相册
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);//创建扫描文件intent
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);//扫描文件并创建索引

                showToast(context.getString(R.string.take_photo_success));
                // Camera1 stops the preview after takePicture, so it must be restarted before the
                // next shot; capture is re-enabled only after that.
                camera.startPreview();//拍照完成重新打开预览
                canTakePhoto = true;

            } catch (Exception e) {
                e.printStackTrace();
                showToast(context.getString(R.string.save_fail));
                // If this second restart throws as well, canTakePhoto stays false and later
                // take_photo events are ignored.
                try {
                    camera.startPreview();//保存失败也重新打开预览
                    canTakePhoto = true;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } finally {

                try {
                    if (out != null) out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * 触摸聚焦
     */
    private View.OnTouchListener touchListener = (v, event) -> {
        onFocusTouch(v, event);
        return true;
    };

    /**
     * 聚焦
     */
    private boolean onFocusTouch(View v, MotionEvent event) {

        // On press the marker is centred on the touch point using coordinates local to the frame;
        // move events are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//当手指在屏幕上按下时触发
            int focuseSizeWidth = focusView.getWidth();
            int focuseSizeHeight = focusView.getHeight();

            focusView.setX(event.getX() - (focuseSizeWidth * 1.0f / 2));//focusX
            focusView.setY(event.getY() - (focuseSizeHeight * 1.0f / 2));

        } else if (event.getAction() == MotionEvent.ACTION_UP) {//当手指在屏幕上抬起时触发
            // On release the focus uses raw screen coordinates, which focusOnArea pairs with the
            // frame's on-screen position.
            focusState = MODE.FOCUSING;//设置状态为聚焦中

            try {
                focusOnArea(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    private View focusView;

    public static void start(Context context) {
        // Launching goes through AppRouter rather than a direct Intent.
        AppRouter.getInstance().startCameraActivity(context);
    }

    private enum MODE {
        NONE, FOCUSING, FOCUSED, FOCUSFAIL,
    }


    @Override
    protected Lifecycle2 createPresenter() {
        // No presenter is used, so null is returned.
        return null;
    }

    @Override//返回布局id
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override//初始化布局完毕回调
    protected void initData2() {
        surfaceView = findViewById(R.id.camera_surfaceView);
        focusView = findViewById(R.id.camera_focus);//聚焦的框框
        previewFrameLayout = findViewById(R.id.camera_previewFrameLayout);//可触摸聚焦的layout

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        previewFrameLayout.setOnTouchListener(touchListener);
    }


    /**
     * Singleton used only when the device type is 2, for shutter mode, picture bytes and stop.
     */
    private RemoteCameraController reporter = RemoteCameraController.getInstance();

    /**
     * Builds one Parameters object and applies it with a single setParameters call at the end;
     * later setters in the method override earlier ones, as with the preview size.
     */
    private void updateCameraParameters() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();

        Camera.Size psize = findBestPreviewSize();
        Camera.Size ppsize = findBestPictureSize();

        if (psize != null) {
            // Sizes the frame to the widest preview size's ratio so the preview is not stretched.
            previewFrameLayout.setAspectRatio(psize.width * 1.0D / psize.height * 1.0D);
            parameters.setPreviewSize(psize.width, psize.height);
            Logger.logWarning(TAG, "updateCameraParameters: 设置的分辨率" + psize.width + " " + psize.height);
        }

        if (ppsize != null) {
            parameters.setPictureSize(ppsize.width, ppsize.height);
        }
        // In portrait both the on-screen preview and the saved JPEG are rotated by 90 degrees;
        // landscape keeps the sensor orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {//非横屏时旋转90度
            camera.setDisplayOrientation(90);
            parameters.setRotation(90);
        }
        // The flash mode is applied only to the back camera, and only if it supports that mode.
        if (useBackCamera) {//如果是使用后置camera
            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(flashMode)) {
                parameters.setFlashMode(flashMode);//设置是否需要闪光灯
            }
        }

        // Height and width are passed in swapped order, so in portrait a 1080x1920 surface gives a
        // 1920/1080 target that matches the landscape-shaped sizes the camera lists.
        Camera.Size optimalPreviewSize = getOptimalPreviewSize(parameters.getSupportedPreviewSizes(), surfaceView.getHeight(), surfaceView.getWidth());
        parameters.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);

        camera.setParameters(parameters);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.color_00000000).init();
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
    }

    @Override
    public boolean isImmersionEnabled() {
        return true; // 启用沉浸式
    }

    @Override
    public boolean isToolbarVisible() {
        return false; // 拦截 Toolbar
    }

    /**
     * Computes two areas around the tap, a focus rect at marker size and a metering rect 1.5 times
     * larger, converts them to sensor space, and triggers a single auto-focus with this activity
     * as callback.
     */
    public void focusOnArea(MotionEvent motionEvent) {

        int[] location = new int[2];//坐标数组
        // getRawX and getRawY are screen coordinates, so the frame bounds are taken on screen too
        // to keep both in the same space.
        previewFrameLayout.getLocationOnScreen(location);//获取预览控件在屏幕上的坐标

        int areaSizeWidth = focusView.getWidth();
        int areaSizeHeight = focusView.getHeight();

        Rect rect = calculateFocusRect(areaSizeWidth, areaSizeHeight, 1f,
                motionEvent.getRawX(), motionEvent.getRawY(), location[0],
                location[0] + previewFrameLayout.getWidth(), location[1],
                location[1] + previewFrameLayout.getHeight());

        Rect meteringRect = calculateFocusRect(areaSizeWidth, areaSizeHeight, 1.5f,
                motionEvent.getRawX(), motionEvent.getRawY(), location[0],
                location[0] + previewFrameLayout.getWidth(), location[1],
                location[1] + previewFrameLayout.getHeight());

        Camera.Parameters parameters = camera.getParameters();

        // do autofocus
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

        // set focus areas if supported
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
            focusAreas.add(new Camera.Area(toSensorRect(rect), 1000));//权重1000
            parameters.setFocusAreas(focusAreas);

        }

        // set metering areas if supported
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
            meteringAreas.add(new Camera.Area(toSensorRect(meteringRect), 1000));
            parameters.setMeteringAreas(meteringAreas);
        }

        // Failures from setParameters or autoFocus are caught and logged, leaving the preview
        // running.
        try {
            camera.setParameters(parameters);
            camera.autoFocus(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps a rect from the rotated preview space back to the sensor space used by Camera.Area.
     */
    private Rect toSensorRect(Rect r) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return r;
        }
        if (useBackCamera) {
            return new Rect(r.top, -r.right, r.bottom, -r.left);
        }
        return new Rect(-r.bottom, -r.right, -r.top, -r.left);
    }

    public void playShutterSound() {
        // The player is created once and reused; MediaPlayer.create returns null when it cannot
        // load the sound, so the next check skips playback.
        if (shutterPlayer == null) {
            shutterPlayer = MediaPlayer.create(this, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
        }

        if (shutterPlayer != null) {
            shutterPlayer.start();
        }
    }

    //父接口方法1
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }


    //camera的回调方法
    @Override//父接口方法，surface的view面积尺寸发生改变时（提醒）
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }


    @Override//父接口方法，创建surface时
    public void surfaceCreated(SurfaceHolder holder) {
        // If the device has no camera feature, camera stays null and setPreviewDisplay throws,
        // which the generic catch handles by turning shutter mode off.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {// 判断设备是否支持camera相机功能
            camera = openCamera();
        }

        //激活camera相机
        try {
            // Order matters: the display must be attached and parameters applied before
            // startPreview, and capture is enabled only once the preview runs.
            surfaceHolder = holder;

            camera.setPreviewDisplay(holder);
            updateCameraParameters();
            camera.startPreview();//开始预览
            canTakePhoto = true;
            if (WearBleManager.getInstance().getDeviceType() == 2) {
                reporter.setShutterMode(true);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Logger.logWarning(TAG, "________________surfaceCreated_______ catch (IOException e)");
            if (WearBleManager.getInstance().getDeviceType() == 2) {
                reporter.setShutterMode(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logWarning(TAG, "________________surfaceCreated_______ catch (Exception e)");
            if (WearBleManager.getInstance().getDeviceType() == 2) {
                reporter.setShutterMode(false);
            }
        }

    }

    //父接口方法，activity关闭相机资源
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing and nulling the field keeps later calls from touching a released camera and
        // lets openCamera start clean on the next surface.
        if (camera != null && holder != null) {
            try {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
                if (WearBleManager.getInstance().getDeviceType() == 2) {
                    reporter.setShutterMode(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override//返回键
    public void onBackPressed() {
        super.onBackPressed();
        if (!exiting) {
            if (WearBleManager.getInstance().getDeviceType() != 6) {
                UserOperationManager.get().setUserEnterCamera(false);
                if (WearBleManager.getInstance().getDeviceType() == 2) {
                    PedometerCommands.getInstance().setSetting14Off();
                } else if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                    WearBleManager.getInstance().getAlexaAckSender().sendQuery8003Sub4();
                } else if (WearBleManager.getInstance().getDeviceType() == 8) {
                    WearBleManager.getInstance().getCrpConnectionHolder().closeCamera();
                } else if (WearBleManager.getInstance().getDeviceType() != 4) {
                    WearBleManager.getInstance().getSendCommand().sendExitCamera();//send Command

                } else if (WearBleManager.getInstance().getDeviceType() == 4) {
                    // The Completable only runs once subscribed, so an empty observer is attached
                    // to start it; its result is ignored.
                    WristbandApplication.getBleHelper().setCameraStatus(false).subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                }
            } else {
                WatchCommands.getInstance().setC14Off();
            }

            exiting = true;
        }
    }

    @Override
    protected void onDestroy() {
        // The camera-entered flag is always cleared here, while onBackPressed clears it only for
        // types other than 6.
        super.onDestroy();
        UserOperationManager.get().setUserEnterCamera(false);
        // Runs only if neither the back press nor an exit_camera event has already handled
        // exiting.
        if (!exiting) {
            if (WearBleManager.getInstance().getDeviceType() != 6) {
                if (WearBleManager.getInstance().getDeviceType() == 2) {
                    PedometerCommands.getInstance().setSetting14Off();
                } else if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                    WearBleManager.getInstance().getAlexaAckSender().sendQuery8003Sub4();
                } else {
                    if (WearBleManager.getInstance().getDeviceType() == 8) {
                        try {
                            WearBleManager.getInstance().getCrpConnectionHolder().closeCamera();
                        } catch (Exception e) {

                        }
                    } else if (WearBleManager.getInstance().getDeviceType() != 4) {
                        WearBleManager.getInstance().getSendCommand().sendExitCamera();//send Command
                    } else if (WearBleManager.getInstance().getDeviceType() == 4) {
                        WristbandApplication.getBleHelper().setCameraStatus(false).subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                    }
                }
            } else {
                WatchCommands.getInstance().setC14Off();
            }
        }

        if (backgroundHandler != null) {
            // quitSafely still delivers saves already posted before this call, then stops the
            // thread.
            backgroundHandler.getLooper().quitSafely();
            backgroundHandler = null;
        }
        if (shutterPlayer != null) {
            shutterPlayer.release();
            shutterPlayer = null;
        }
        // For device type 2 the remote controller is told to stop after cleanup.
        if (WearBleManager.getInstance().getDeviceType() == 2) {
            reporter.sendStop();
        }
    }

    /**
     * 处理拍照与退出相机事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so canTakePhoto is checked and
        // cleared on the same thread that receives these events.
        if (event != null) {
            String type = event.getType();
            if ("take_photo".equals(type)) {
                if (canTakePhoto) {
                    // No second picture until the saved one has restarted the preview.
                    canTakePhoto = false;
                    // Only the JPEG callback is passed; the shutter sound is played by this
                    // activity, not through a shutter callback.
                    camera.takePicture(null, null, pictureCallback);
                    playShutterSound();
                }
            } else if ("exit_camera".equals(type)) {
                // Setting exiting before finish makes onDestroy skip the exit command for a camera
                // exit that came as an event.
                exiting = true;
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Marks the user as in the camera on every resume; onBackPressed and onDestroy clear it
        // again.
        UserOperationManager.get().setUserEnterCamera(true);
    }


}
