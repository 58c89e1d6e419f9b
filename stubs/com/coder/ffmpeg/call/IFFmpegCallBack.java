/**
 * Stand-in for the FFmpeg command wrapper's IFFmpegCallBack: told how a command run goes.
 */
package com.coder.ffmpeg.call;

public interface IFFmpegCallBack {

    void onStart();

    void onProgress(int progress, long pts);

    void onCancel();

    void onComplete();

    void onError(int errorCode, String errorMsg);
}
