/*
 * Continues the JPG route after the frame-crop command completes. On AppUtils.threadPool it picks
 * the next dial_N name and copies dirPath to the activity's targetAviPath. It then runs a
 * cropVideoToGif command into the GIF directory over the same time window, rectangle, frame count
 * and target size, handing the name to CropResultCallback. A failed frame-crop only dismisses the
 * loading on the main thread. The stored values come from cropToImages.
 */
package com.cylalia.lib_core.widgets.dialsmallvideo.ui;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.FileUtils;

import java.io.File;

import util.CacheDirUtils;

class CropToGifCallback implements IFFmpegCallBack {

    /**
     * The duration is the activity's static cutDurationMs rounded up to whole seconds, matching
     * the JPG command. The start is cropStartMs converted to seconds, so 1500 ms becomes 1.5.
     */
    private void cropToGif(String dirPath, String srcPath, int x, int y, int width, int height, File tempFile, String imagesDir) {
        String s = "dial_" + activity.nextGifIndex();
        FileUtils.copyFile(dirPath, activity.targetAviPath);
        String cmd = FFmpegUtils.cropVideoToGif(srcPath,
                CacheDirUtils.getGifDir(activity)
                        + "/" + s + ".gif",
                activity.cropStartMs / 1000f,
                (int) Math.ceil(TrimVideo2Activity.cutDurationMs / 1000.0),
                x, y, width, height, activity.imageCount, activity.targetWidth, activity.targetHeight);
        FFmpegCommand.runCmd(cmd, new CropResultCallback(this, tempFile, imagesDir, dirPath, s));

    }

    private void onFailure() {
        activity.dismissLoading(false);
    }


    /**
     * Package-visible so CropResultCallback can reach the activity through its owner.
     */
    final TrimVideo2Activity activity;
    private final String tempDir;
    private final String srcPath;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final File tempFile;
    private final String imagesDir;

    CropToGifCallback(TrimVideo2Activity activity, String tempDir, String srcPath, int x, int y, int width, int height, File tempFile, String imagesDir) {
        this.activity = activity;
        this.tempDir = tempDir;
        this.srcPath = srcPath;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.tempFile = tempFile;
        this.imagesDir = imagesDir;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, long pts) {

    }

    @Override
    public void onComplete() {
        AppUtils.threadPool.execute(() -> cropToGif(
                tempDir, srcPath, x, y,
                width, height,
                tempFile, imagesDir));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(int code, String msg) {
        activity.runOnUiThread(this::onFailure);

    }
}
