/*
 * Reports the AVI route's outcome on the main thread. On success it posts the GIF path rebuilt
 * from gifName on the EventBus, clears isCutting, dismisses the loading and finishes the activity.
 * On error it only dismisses the loading.
 */
package com.cylalia.lib_core.widgets.dialsmallvideo.ui;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.cylalia.lib_core.common.ReceivedDataEvent;

import org.greenrobot.eventbus.EventBus;

import util.CacheDirUtils;

class GifResultCallback implements IFFmpegCallBack {

    private void onGifReady(String s) {
        EventBus.getDefault().post(new ReceivedDataEvent(
                "dial_video_cut_complete",
                CacheDirUtils.getGifDir(owner.activity) + "/" + s + ".gif"));
        owner.activity.isCutting = false;
        owner.activity.dismissLoading(true);
        owner.activity.finish();
    }

    private void onGifFailed() {
        owner.activity.dismissLoading(false);
    }

    final GifConvertCallback owner;
    private final String gifName;

    /**
     * gifName must be the name GifConvertCallback used for the avi2gif output, or the posted path
     * will not match the written file.
     */
    GifResultCallback(GifConvertCallback owner, String gifName) {
        this.owner = owner;
        this.gifName = gifName;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, long pts) {

    }

    @Override
    public void onComplete() {
        owner.activity.runOnUiThread(() -> onGifReady(gifName));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(int code, String msg) {
        owner.activity.runOnUiThread(this::onGifFailed);
    }
}
