/*
 * Continues the AVI route after the crop-to-AVI command. On AppUtils.threadPool it copies
 * tempAviPath to targetAviPath and runs avi2gif from that copy into dial_N.gif in the GIF
 * directory. GifResultCallback then reports the result, and a failure only dismisses the loading
 * on the main thread.
 */
package com.cylalia.lib_core.widgets.dialsmallvideo.ui;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.FileUtils;

import util.CacheDirUtils;

class GifConvertCallback implements IFFmpegCallBack {

    private void convertAviToGif() {
        // The index is taken before the GIF exists, so the name is one past the highest existing
        // dial_N.gif number.
        String s = "dial_" + activity.nextGifIndex();
        FileUtils.copyFile(activity.tempAviPath, activity.targetAviPath);
        String s1 = activity.targetAviPath;
        String cmd = FFmpegUtils.avi2gif(
                s1,
                CacheDirUtils.getGifDir(activity)
                        + "/" + s + ".gif");
        FFmpegCommand.runCmd(
                cmd,
                new GifResultCallback(this, s));
    }

    private void onFailure() {
        activity.dismissLoading(false);
    }

    final TrimVideo2Activity activity;

    GifConvertCallback(TrimVideo2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, long pts) {

    }

    @Override
    public void onComplete() {
        AppUtils.threadPool.execute(this::convertAviToGif);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(int code, String msg) {
        activity.runOnUiThread(this::onFailure);
    }
}
