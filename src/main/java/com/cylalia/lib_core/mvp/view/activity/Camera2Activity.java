/*
 * Streams a live camera preview to a paired watch and saves still photos on request. Once the
 * preview surface exists, openCameraAsync picks the lens and a preview size, then hands off to
 * CameraStateCallback and SessionStateCallback. Those callbacks use the static accessors below to
 * store the device, reader, surface and session. Each ImageReader frame goes through convertImage,
 * which keeps a rotated bitmap in mCaptureBitmap and, when watch info exists, a compressed payload
 * in mDealData. After a watch event sets mActive, captureNext and sendCommand loop, sending the
 * newest payload and then asking for the next, until the activity pauses or is destroyed.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.watch.WatchInfo;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.widgets.Camera2SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import util.CacheDirUtils;

import app.device.WearBleManager;
import app.mvp.Lifecycle2;

public class Camera2Activity extends BaseActivity {

    /**
     * Folder for saved photos. refreshThumbBitmap creates it in onStart, and takePicture writes
     * into it.
     */
    private String mSaveDir;
    private android.hardware.camera2.CameraCaptureSession mCaptureSession;
    /**
     * Set by transfer events and by the send error path. While it is false, captureNext does
     * nothing, so no frames are sent.
     */
    private boolean mActive;
    private String mCameraId;
    private android.hardware.camera2.CameraDevice mCameraDevice;
    /**
     * Chooses the lens in openCameraAsync and the rotation and mirroring in rotateImg.
     */
    private boolean mIsFrontCamera;
    private Camera2SurfaceView mSurfaceView;
    private View mRightBtn;
    private View mOverlapRootView;
    /**
     * Set in openCameraAsync. It sizes the ImageReader, the surface's fixed buffer size and the
     * view's aspect ratio.
     */
    private Size mPreviewSize = null;
    /**
     * True from onPause until onRestart or onResume. While it is true, captureNext stops the send
     * loop.
     */
    private boolean mIsPause = false;
    /**
     * Newest rotated frame, replaced on the thread pool for every converted frame. takePicture
     * saves it and does nothing while it is null.
     */
    private Bitmap mCaptureBitmap;
    private ImageView mAlbumIv;
    private View mCenterBtn;
    private ImageReader mImageReader;
    private MediaPlayer mShutterPlayer;
    private Surface mPreviewSurface;
    private boolean mIsDestroy = false;

    private boolean mIsSendCmd = false;
    /**
     * Counts every captureNext call that passes the gate. While the ack sender is not ready, every
     * 50th count triggers resetAndUpload instead of an immediate send.
     */
    private int skipCaptureCount = 0;

    private void sendCommand() {
        // Sends the newest payload built by convertImage. Success chains straight into the next
        // send, so frames flow back-to-back with no timer.
        FileTransferManager.getInstance().sendCommand(mDealData, new FileTransferManager.TransferCallback() {

            @Override
            public void onStarted() {
            }

            @Override
            public void onProgressChanged(int progress, int total, int speed, int remainSeconds) {

            }

            @Override
            public void onSuccess(String path) {
                //发送成功后继续下一次的拍照
                captureNext();
            }

            @Override
            public void onError(int errorCode) {
                // On failure the pending BLE data is cleared and the loop restarts one second
                // later on the UI thread, rather than stopping.
                WearBleManager.getInstance().clearSendData();
                mActive = true;
                mAlbumIv.postDelayed(() -> captureNext(), 1000);
            }
        });
    }

    private void playShutterSound() {
        // Created lazily from the system click sound. MediaPlayer.create returns null when it
        // cannot load the file, hence the second check. onDestroy releases the player.
        if (mShutterPlayer == null) {
            mShutterPlayer = MediaPlayer.create(this, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
        }
        if (mShutterPlayer != null) {
            mShutterPlayer.start();
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, Camera2Activity.class);
        context.startActivity(starter);
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera2;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        mSaveDir = CacheDirUtils.getCacheDirPath(this) + File.separator + "cameras";
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_timely_photo));
        mAlbumIv = findViewById(R.id.iv_left);
        mCenterBtn = findViewById(R.id.iv_center);
        mRightBtn = findViewById(R.id.iv_right);
        mOverlapRootView = findViewById(R.id.v_overburden);
        mPreviewFrame = findViewById(R.id.camera_previewFrameLayout);
        mOverlapLayout = findViewById(R.id.layout_overlap);
        // updateOverlapHeight runs two message-queue turns later, after the layout has had a
        // chance to measure the view whose width it reads.
        mOverlapLayout.post(() -> postOverlapHeightUpdate());
        mAlbumIv.setOnClickListener(this);
        mCenterBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);

        mSurfaceView = findViewById(R.id.camera_surfaceView);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // Without CAMERA permission this requests it with code 100.
                // onRequestPermissionsResult then opens the camera if the permission is granted.
                if (ContextCompat.checkSelfPermission(Camera2Activity.this, android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            Camera2Activity.this,
                            new String[]{android.Manifest.permission.CAMERA},
                            100
                    );
                } else {
                    openCameraAsync();
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                // mPreviewSize stays null until openCameraAsync has picked a size, so an earlier
                // size change is ignored.
                if (mPreviewSize != null) {
                    // Pins the surface buffer to the chosen camera output size, whatever size the
                    // view itself has.
                    holder.setFixedSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());

                    if (mCaptureSession != null) {
                        try {
                            // This replacement request targets mPreviewSurface and, when present,
                            // the ImageReader surface, like the request built in CameraStateCallback.
                            CaptureRequest request = createPreviewRequest();
                            // createPreviewRequest returns null when building fails, and the
                            // exception this then causes is caught here.
                            mCaptureSession.setRepeatingRequest(request, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Closing here means a surface created again later goes back through
                // surfaceCreated and reopens the camera.
                closeCamera();
            }
        });
    }

    private void toggleCamera() {
        // The old device and reader are closed before the lens flips. Without permission the
        // camera simply stays closed.
        closeCamera();
        mIsFrontCamera = !mIsFrontCamera;
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED)
            return;
        openCameraAsync();
    }

    private void updateOverlapHeight() {
        // With no watch info or a round face, the area is square. Otherwise height = width × watch
        // height / watch width; for example, width 1000 on a 240×280 watch gives 1000*280/240 =
        // 1166 after integer division.
        WatchInfo info = UserOperationManager.get().getWatchInfo();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mOverlapLayout.getLayoutParams();
        int height = params.height;
        //圆形表盘，等比宽高
        if (info == null || "round".equals(info.getType())) {
            height = mOverlapLayout.getMeasuredWidth();
        } else {
            height = mOverlapLayout.getMeasuredWidth() * info.getHeight() / info.getWidth();
        }
        params.height = height;
        mOverlapLayout.setLayoutParams(params);
    }

    private void postOverlapHeightUpdate() {
        mOverlapLayout.post(() -> updateOverlapHeight());
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        if (view.getId() == R.id.iv_left) {
            CameraImagesActivity.launch(this);
        } else if (view.getId() == R.id.iv_center) {
            takePicture();
        } else if (view.getId() == R.id.iv_right) {
            toggleCamera();
        }
    }

    private Object[] mDealData;
    private View mPreviewFrame;
    private View mOverlapLayout;

    // 供CameraStateCallback和SessionStateCallback访问的方法
    static Size getPreviewSize(Camera2Activity activity) {
        return activity.mPreviewSize;
    }

    static CameraDevice getCameraDevice(Camera2Activity activity) {
        return activity.mCameraDevice;
    }

    static CameraCaptureSession getCaptureSession(Camera2Activity activity) {
        return activity.mCaptureSession;
    }

    static ImageReader getImageReader(Camera2Activity activity) {
        return activity.mImageReader;
    }

    static Surface getPreviewSurface(Camera2Activity activity) {
        return activity.mPreviewSurface;
    }

    static Camera2SurfaceView getSurfaceView(Camera2Activity activity) {
        return activity.mSurfaceView;
    }

    static void setCameraDevice(Camera2Activity activity, CameraDevice device) {
        activity.mCameraDevice = device;
    }

    static void setCaptureSession(Camera2Activity activity, CameraCaptureSession session) {
        activity.mCaptureSession = session;
    }

    static void setImageReader(Camera2Activity activity, ImageReader reader) {
        activity.mImageReader = reader;
    }

    static void setPreviewSurface(Camera2Activity activity, Surface surface) {
        activity.mPreviewSurface = surface;
    }

    /**
     * Lets the callbacks release the device and reader through the same path the activity uses.
     */
    static void closeCameraFromCallback(Camera2Activity activity) {
        activity.closeCamera();
    }

    static void processImage(Camera2Activity activity, Image image) {
        activity.convertImage(image);
    }


    /**
     * Builds a preview request for the current device, aimed at mPreviewSurface plus the reader
     * surface when one exists. Any failure, including a null device, yields null.
     */
    private CaptureRequest createPreviewRequest() {
        try {
            // 创建一个CaptureRequest.Builder用于创建一个CaptureRequest以进行相机设置
            //适用于相机预览
            android.hardware.camera2.CaptureRequest.Builder builder = mCameraDevice
                    .createCaptureRequest(android.hardware.camera2.CameraDevice.TEMPLATE_PREVIEW);
            //将一个输出Surface添加为捕获请求的目标。这个方法在构建CaptureRequest时使用，以指定图像将被发送到哪个Surface
            builder.addTarget(mPreviewSurface);
            if (mImageReader != null) {
                builder.addTarget(mImageReader.getSurface());
            }
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Closes and clears the device and reader. Clearing them lets onConfigured and
     * createPreviewRequest see that the camera is closed. Repeated calls do nothing extra because
     * each field is checked first.
     */
    private void closeCamera() {
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
    }

    private void openCameraAsync() {
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        // The lookup runs later on the UI thread through the frame's queue, reading the frame's
        // current size for the ratio. Because openCamera gets a null handler, its callbacks arrive
        // on that thread's looper.
        mPreviewFrame.post(() -> {
            try {
                String[] cameraIdList = cameraManager.getCameraIdList();
                // Takes the first camera whose LENS_FACING matches mIsFrontCamera. If none
                // matches, mCameraId keeps its previous value.
                for (String id : cameraIdList) {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                    Integer integer = characteristics.get(android.hardware.camera2.CameraCharacteristics.LENS_FACING);
                    if (mIsFrontCamera) {
                        if (integer != null && integer == android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT) {
                            mCameraId = id;
                            break;
                        }
                    } else {
                        if (integer != null && integer == android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK) {
                            mCameraId = id;
                            break;
                        }
                    }
                }

                StreamConfigurationMap map = cameraManager.getCameraCharacteristics(
                                mCameraId)
                        .get(android.hardware.camera2.CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                Size[] previewSizes = map.getOutputSizes(ImageFormat.YUV_420_888);

                // sizeRatio flips each output size to height over width so it compares with the
                // frame's width over height. Example: a 1080×2160 frame gives 0.5, and a 1920×1080
                // size gives 0.5625. That is within 0.1, its height 1080 lies in [750, 1440), and
                // 0.5 ≤ 0.5625, so it is taken.
                float frameRatio = (float) mPreviewFrame.getWidth() / mPreviewFrame.getHeight();
                // Scans from the end of the list; the first size passing every test wins.
                for (int i = previewSizes.length - 1; i >= 0; i--) {
                    Size size = previewSizes[i];
                    float sizeRatio = (float) size.getHeight() / size.getWidth();
                    int width = size.getWidth();
                    int height = size.getHeight();
                    if (Math.abs(sizeRatio - frameRatio) < 0.1 && height < 1440 && height >= 750 && frameRatio <= sizeRatio) {
                        mPreviewSize = size;
                        width = size.getWidth();
                        height = size.getHeight();
                        break;
                    }
                }
                // The second pass relaxes the ratio tolerance from 0.1 to 0.2 and keeps the same
                // height limits.
                if (mPreviewSize == null) {
                    for (int i = previewSizes.length - 1; i >= 0; i--) {
                        Size size = previewSizes[i];
                        float sizeRatio = (float) size.getHeight() / size.getWidth();
                        int width = size.getWidth();
                        int height = size.getHeight();
                        if (Math.abs(sizeRatio - frameRatio) < 0.2 && height < 1440 && height >= 750 && frameRatio <= sizeRatio) {
                            mPreviewSize = size;
                            width = size.getWidth();
                            height = size.getHeight();
                            break;
                        }
                    }
                }
                // Fallback when no size fits either pass.
                if (mPreviewSize == null) {
                    mPreviewSize = new Size(1920, 1080);
                }
                int width = mPreviewSize.getWidth();
                int height = mPreviewSize.getHeight();
                SurfaceHolder holder = mSurfaceView.getHolder();
                // The view takes the preview's aspect ratio before the camera opens.
                // CameraStateCallback then sizes the reader from mPreviewSize.
                mSurfaceView.setAspectRatio(mPreviewSize.getWidth(), mPreviewSize.getHeight());
                cameraManager.openCamera(mCameraId, new CameraStateCallback(this), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 将YUV_420_888格式的图像转换为字节缓冲区
     * </p>yuv图像各个平面的顺序以及调整 很重要</p>
     *
     * @param image image对象
     * @return buffer数据
     */
    public static ByteBuffer imageToYuvBuffer(Image image) {
        // Packs the crop area into NV21 order: all Y bytes, then V and U alternating. bufferSize
        // counts 12 bits per pixel, so a 4×2 crop needs 12 bytes, with Y at 0–7, V at 8 and 10,
        // and U at 9 and 11.
        Rect crop = image.getCropRect();
        int width = crop.width();
        int height = crop.height();
        Image.Plane[] planes = image.getPlanes();
        // Scratch row sized by the Y plane's row stride. It holds one row read in the strided
        // branch below.
        byte[] rowData = new byte[planes[0].getRowStride()];
        int bufferSize = width * height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8;
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bufferSize);
        int channelOffset = 0;
        int outputStride = 0;
        // 输出排列：先Y平面，再V、U交错
        for (int planeIndex = 0; planeIndex < 3; planeIndex++) {
            if (planeIndex == 0) {
                channelOffset = 0;
                outputStride = 1;
            } else if (planeIndex == 1) {
                channelOffset = width * height + 1;
                outputStride = 2;
            } else if (planeIndex == 2) {
                channelOffset = width * height;
                outputStride = 2;
            }
            ByteBuffer buffer = planes[planeIndex].getBuffer();
            int rowStride = planes[planeIndex].getRowStride();
            // 相邻像素在平面中的间隔
            int pixelsStride = planes[planeIndex].getPixelStride();
            // Chroma planes are subsampled by two in both directions, so their width, height and
            // crop origin are halved.
            int shift = (planeIndex == 0) ? 0 : 1;
            int w = width >> shift;

            int h = height >> shift;
            // Starts reading at the crop's top-left byte inside this plane.
            buffer.position(rowStride * (crop.top >> shift) + pixelsStride * (crop.left >> shift));
            for (int row = 0; row < h; row++) {
                int length;
                // A packed Y row is bulk-copied. Otherwise the row is read up to its last sample,
                // (w - 1) * pixelsStride + 1 bytes, and every pixelsStride-th byte is written
                // outputStride apart.
                if (pixelsStride == 1 && outputStride == 1) {
                    length = w;
                    buffer.get(byteBuffer.array(), channelOffset, length);
                    channelOffset += length;
                } else {
                    length = (w - 1) * pixelsStride + 1;
                    buffer.get(rowData, 0, length);
                    for (int col = 0; col < w; col++) {
                        byteBuffer.array()[channelOffset] = rowData[col * pixelsStride];
                        channelOffset += outputStride;
                    }
                }
                // Skips the padding to the next row start, except after the last row. That row's
                // bytes may end before a full row stride, so jumping further could pass the buffer
                // limit.
                if (row < h - 1) {
                    buffer.position(buffer.position() + rowStride - length);
                }
            }
        }
        return byteBuffer;
    }

    /**
     * 将图像对象转换为位图，并根据需要旋转图像。
     *
     * @param image 图像对象，包含YUV格式的图像数据。
     */
    private void convertImage(Image image) {
        // 创建一个用于存储转换结果的Bitmap对象，尺寸与图像相同
        final Bitmap[] yuv = {Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)};
        // 将图像转换为YUV格式的字节缓冲区
        ByteBuffer yuvBuffer = imageToYuvBuffer(image);
        // 初始化RenderScript环境
        RenderScript rs = RenderScript.create(context);
        // 创建用于输出的Bitmap分配对象
        Allocation ain = Allocation.createFromBitmap(rs, yuv[0]);
        // 创建用于输入的YUV字节分配对象
        Allocation aout = Allocation.createSized(rs, Element.U8(rs), yuvBuffer.array().length);
        // 将YUV数据复制到输入分配对象中
        aout.copyFrom(yuvBuffer.array());
        // 创建YUV到RGB转换的RenderScript内核
        ScriptIntrinsicYuvToRGB yuvToRgbScript = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
        // 设置转换内核的输入
        yuvToRgbScript.setInput(aout);
        // 执行YUV到RGB的转换
        yuvToRgbScript.forEach(ain);
        // 将转换后的数据复制回Bitmap对象
        ain.copyTo(yuv[0]);
        // The RenderScript objects are created for each frame and destroyed right after the copy
        // back, so nothing is kept between frames.
        yuvToRgbScript.destroy();
        aout.destroy();
        ain.destroy();
        rs.destroy();
        // 在线程池中处理图像旋转并准备待发送的数据
        AppUtils.threadPool.execute(() -> {
            // Rotation, scaling and compression run on the thread pool, leaving the callback
            // thread free for the next frame. yuv is an array so the lambda can replace the bitmap
            // it captured.
            yuv[0] = rotateImg(yuv[0]);
            // mCaptureBitmap and mDealData are read from other threads, and each frame replaces
            // them whole.
            mCaptureBitmap = yuv[0];
            WatchInfo watchInfo = UserOperationManager.get().getWatchInfo();
            if (watchInfo != null) {
                // 按手表尺寸的60%调整并压缩图像
                int sendWidth = (int) (watchInfo.getWidth() * 0.6);
                int sendHeight = (int) (watchInfo.getHeight() * 0.6);
                Bitmap bitmap = yuv[0];
                yuv[0] = ImageUtils.resizeBitmap(bitmap, bitmap.getWidth(), bitmap.getWidth() * sendHeight / sendWidth);
                byte[] bytes = ImageUtils.compressBitmap(yuv[0], sendWidth, sendHeight, 15);
                // The payload order is width, height, then compressed bytes, and sendCommand
                // passes it as is to FileTransferManager.
                mDealData = new Object[]{sendWidth, sendHeight, bytes};
            }
        });
    }


    private void refreshThumbBitmap() {
        // Also creates the save folder that takePicture writes into. The thumbnail shows the most
        // recently modified file, or is cleared when the folder is empty or its listing is null.
        File file = new File(mSaveDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] listFiles = file.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            File f = listFiles[0];
            for (File listFile : listFiles) {
                if (listFile.lastModified() > f.lastModified()) {
                    f = listFile;
                }
            }
            ImageLoader.getInstance(this).loadCircleUrl(f.getAbsolutePath(), mAlbumIv);
        } else {
            mAlbumIv.setImageBitmap(null);
        }
    }

    private void takePicture() {
        // The overlay acts as a guard: while it is visible, for 100 ms after a shot, further
        // presses are ignored. Nothing happens before the first frame has been converted.
        if (mOverlapRootView.getVisibility() == View.GONE && mCaptureBitmap != null) {
            mOverlapRootView.setVisibility(View.VISIBLE);
            playShutterSound();
            Bitmap bitmap = mCaptureBitmap;
            // Timestamped names keep each shot distinct. A write failure is only logged, and the
            // thumbnail still points at the file.
            File file = new File(mSaveDir, "captured_image_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos); // 压缩 Bitmap 并写入文件
                fos.flush(); // 确保数据写入磁盘
            } catch (IOException e) {
                e.printStackTrace(); // 处理异常
            }
            ImageLoader.getInstance(this).loadCircleUrl(file.getAbsolutePath(), mAlbumIv);
            mOverlapRootView.postDelayed(this::hideOverlay, 100);
        }
    }

    private Bitmap rotateImg(Bitmap originalBitmap) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        Bitmap rotatedBitmap;
        Matrix matrix;
        // Front frames turn 270° and then mirror horizontally. Back frames turn 90° only when
        // landscape, so a 1920×1080 frame becomes 1080×1920 while a portrait frame is returned
        // unchanged.
        if (mIsFrontCamera) {
            // 前置摄像头旋转270度并左右翻转
            matrix = new Matrix();
            matrix.postRotate(270);
            matrix.postScale(-1, 1);
            rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true);
        } else {
            // 后置摄像头只有在图像宽度大于高度时才旋转90度
            if (width > height) {
                matrix = new Matrix();
                matrix.postRotate(90);
                rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true);
            } else {
                rotatedBitmap = originalBitmap; // 如果不旋转，则使用原始图像
            }
        }
        return rotatedBitmap;
    }


    private void hideOverlay() {
        mOverlapRootView.setVisibility(View.GONE);
    }

    public void captureNext() {
        // Gate for the send loop: inactive, destroyed or paused each end the chain here, and a
        // later event or transfer callback must call this again to restart it.
        if (!mActive || mIsDestroy || mIsPause) {
            return;
        }
        skipCaptureCount++;
        // While the ack sender is not ready, every 50th call (counts 50, 100, …) clears the BLE
        // queue one second later and then sends. All other calls send at once.
        if (!WearBleManager.getInstance().getAlexaAckSender().isReady()) {
            // 每隔 50 次操作重置状态
            if (skipCaptureCount % 50 == 0) {
                mAlbumIv.postDelayed(this::resetAndUpload, 1000);
            } else {
                sendCommand();
            }
        } else {
            sendCommand();
        }
    }

    private void resetAndUpload() {
        WearBleManager.getInstance().clearSendData();
        sendCommand();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeCamera();
        mActive = false;
        // Setting mIsDestroy makes any captureNext still posted with a delay return without
        // sending.
        mIsDestroy = true;
        if (mShutterPlayer != null) {
            mShutterPlayer.release();
            mShutterPlayer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the request made in surfaceCreated. A denial leaves the camera closed.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCameraAsync();
        }
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        switch (event.getType()) {
            case "realcamera_exit":
                // The exit event is honoured only while started, meaning between onStart and
                // onPause.
                if (mStart) {
                    finish();
                }
                break;
            case "realcamera_click":
                takePicture();
                break;
            case "realcamera_transmission":
                // Both the transmission and update events switch the send loop on and start it.
                mActive = true;
                captureNext();
                break;
            case "realcamera_update":
                mActive = true;
                captureNext();
                break;
            case "realcamera_switch":
                toggleCamera();
                break;
        }
    }


    private boolean mStart;

    @Override
    protected void onPause() {
        super.onPause();
        // mIsPause ends the send loop. The ack sender stopped here is started again in onStart.
        mIsPause = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FileTransferManager.getInstance().reset();
        closeCamera();
        WearBleManager.getInstance().clearSendData();
        mStart = false;
        WearBleManager.getInstance().getAlexaAckSender().stop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mIsPause = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsPause = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mStart allows the exit event to finish the activity. The thumbnail refresh also creates
        // the save folder.
        mStart = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        refreshThumbBitmap();
        WearBleManager.getInstance().getAlexaAckSender().start();
    }
}
