/*
 * Finishes the JPG-to-GIF route once FFmpeg has produced the GIF. It deletes the copied source
 * video and replaces the images directory with a copy of the temp directory. On the main thread it
 * then either reports the GIF path on the EventBus and closes the screen, or shows an error toast.
 * CropToGifCallback creates it and passes in the name it chose, which this class reuses for the
 * reported path.
 */
package com.cylalia.lib_core.widgets.dialsmallvideo.ui;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.FileUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import util.CacheDirUtils;

class CropResultCallback implements IFFmpegCallBack {


    /**
     * The posted path is rebuilt from the GIF directory and gifName the same way CropToGifCallback
     * built the output path, so the two must change together.
     */
    private void onCropFinished(boolean copied, String gifName) {
        if (copied) {
            EventBus.getDefault().post(new ReceivedDataEvent(
                    "dial_video_cut_complete",
                    CacheDirUtils.getGifDir(owner.activity) + "/" + gifName + ".gif"));
            owner.activity.isCutting = false;
            owner.activity.dismissLoading(true);
            owner.activity.finish();
        } else {
            owner.activity.showToast("crop error");
            owner.activity.dismissLoading(false);
        }
    }

    private void onCropFailed() {
        owner.activity.showToast("crop error");
        owner.activity.dismissLoading(false);
    }

    private final CropToGifCallback owner;
    private final File tempFile;
    private final String imagesDir;
    private final String dirPath;
    private final String gifName;

    CropResultCallback(CropToGifCallback owner, File tempFile, String imagesDir, String dirPath, String s) {
        this.owner = owner;
        this.tempFile = tempFile;
        this.imagesDir = imagesDir;
        this.dirPath = dirPath;
        gifName = s;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, long pts) {

    }

    /**
     * File work runs on the calling thread, and only the result handling is posted to the main
     * thread.
     */
    @Override
    public void onComplete() {
        long startCopy = System.currentTimeMillis();
        String srcPath = tempFile.getPath() + File.separator + "src.mp4";
        File file = new File(srcPath);
        if (file.exists()) file.delete();
        // The images directory is emptied first, so after the copy it holds only this run's
        // content.
        FileUtils.deleteDirectory(imagesDir);
        boolean copied = FileUtils.copyFileSafely(dirPath, imagesDir);
        long endCopy = System.currentTimeMillis();
        long cost = (endCopy - startCopy);
        owner.activity.runOnUiThread(() -> onCropFinished(copied, gifName));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(int code, String msg) {
        owner.activity.runOnUiThread(this::onCropFailed);

    }
}
