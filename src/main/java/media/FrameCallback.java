package media;

import android.graphics.Bitmap;

/**
 * Receives what a FrameExtractor takes out of a video, on the extractor's thread.
 */
public interface FrameCallback {

    /**
     * How many frames will be delivered.
     */
    void onTotalCount(int count);

    /**
     * The time in milliseconds between two delivered frames.
     */
    void onSampleTime(long timeMs);

    /**
     * One frame: sampleTime is its place in the extracted range, frameTime the step between frames
     * and srcFrameTime its time in the source video, all in milliseconds. The bitmap may be null if
     * the frame could not be decoded.
     */
    void onFrameBitmap(Bitmap bitmap, long sampleTime, long frameTime, long srcFrameTime, int index);

    void onProgress(int progress, int total);

    void onFrameFinish();
}
