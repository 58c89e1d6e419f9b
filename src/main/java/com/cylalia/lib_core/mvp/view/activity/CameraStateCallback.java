/*
 * Receives the camera device after openCameraAsync opens it and wires it into a capture session.
 * onOpened stores the device in the activity, builds an ImageReader at the preview size, and
 * starts a session whose request feeds both the preview surface and the reader. Each reader frame
 * goes to the activity's convertImage. Any setup failure, disconnect or error closes the camera
 * through the activity.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraDevice;
import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.util.Arrays;

class CameraStateCallback extends CameraDevice.StateCallback {

    final Camera2Activity activity;

     CameraStateCallback(Camera2Activity context) {
        activity = context;
    }

    @Override
    public void onOpened(@NonNull android.hardware.camera2.CameraDevice camera) {
        Camera2Activity.setCameraDevice(activity,camera);
        try {
            // The reader holds at most two images at once, so each one must be closed after
            // processing before it can deliver more.
            Camera2Activity.setImageReader(activity,ImageReader.newInstance(
                    Camera2Activity.getPreviewSize(activity).getWidth(),
                    Camera2Activity.getPreviewSize(activity).getHeight(),
                    ImageFormat.YUV_420_888, // YUV_420_888格式
                    2
            ));
            // 设置图像可用监听器
            Camera2Activity.getImageReader(activity).setOnImageAvailableListener(this::onImageAvailable, null);

            // 配置预览surface和图像读取器surface
            Surface previewSurface = Camera2Activity.getSurfaceView(activity).getHolder().getSurface();
            Camera2Activity.setPreviewSurface(activity,previewSurface);

            // 创建一个CaptureRequest.Builder用于创建一个CaptureRequest以进行相机设置
            //适用于相机预览
            android.hardware.camera2.CaptureRequest.Builder builder = Camera2Activity.getCameraDevice(activity)
                    .createCaptureRequest(android.hardware.camera2.CameraDevice.TEMPLATE_PREVIEW);
            //将一个输出Surface添加为捕获请求的目标。这个方法在构建CaptureRequest时使用，以指定图像将被发送到哪个Surface
            builder.addTarget(Camera2Activity.getPreviewSurface(activity));
            // The request targets the same two surfaces given to createCaptureSession.
            // SessionStateCallback builds and repeats it once the session is configured.
            builder.addTarget(Camera2Activity.getImageReader(activity).getSurface());

            Camera2Activity.getCameraDevice(activity).createCaptureSession(Arrays.asList(Camera2Activity.getPreviewSurface(activity), Camera2Activity.getImageReader(activity).getSurface()), new SessionStateCallback(this,builder), null);
        } catch (Exception e) {
            e.printStackTrace();
            Camera2Activity.closeCameraFromCallback(activity);
        }
    }

    private void onImageAvailable(ImageReader r) {
        // 获取最新的图像
        Image image = r.acquireLatestImage();
        if (image != null) {
            // 转换图像为Bitmap
            Camera2Activity.processImage(activity,image);
            // 释放图像资源
            image.close();
        }
    }

    @Override
    public void onDisconnected(@NonNull android.hardware.camera2.CameraDevice camera) {
        Camera2Activity.closeCameraFromCallback(activity);
    }

    @Override
    public void onError(@NonNull android.hardware.camera2.CameraDevice camera, int error) {
        Camera2Activity.closeCameraFromCallback(activity);
    }
}
