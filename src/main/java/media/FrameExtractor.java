package media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Takes evenly spaced frames out of the start of a video on a worker thread and hands them to a
 * FrameCallback.
 */
public class FrameExtractor {

    private final String videoPath;
    private final long durationMs;
    private final int frameCount;
    private final boolean closestSync;
    private final int startMs;
    private final FrameCallback callback;
    private volatile boolean released;
    private Thread thread;

    /**
     * @param durationMs  length of the range to sample, from startMs
     * @param frameCount  number of frames to take
     * @param closestSync take the nearest key frame (fast) instead of the nearest frame
     * @param startMs     where the range starts in the video
     */
    public FrameExtractor(String videoPath, long durationMs, int frameCount, boolean closestSync,
                          int startMs, FrameCallback callback) {
        this.videoPath = videoPath;
        this.durationMs = durationMs;
        this.frameCount = frameCount;
        this.closestSync = closestSync;
        this.startMs = startMs;
        this.callback = callback;
    }

    public void start() {
        thread = new Thread(this::extract, "FrameExtractor");
        thread.start();
    }

    public void release() {
        released = true;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void extract() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            long step = frameCount > 0 ? durationMs / frameCount : durationMs;
            callback.onTotalCount(frameCount);
            callback.onSampleTime(step);
            int option = closestSync ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST;
            for (int i = 0; i < frameCount && !released; i++) {
                long sampleTime = i * step;
                long srcTime = startMs + sampleTime;
                Bitmap bitmap = retriever.getFrameAtTime(srcTime * 1000, option);
                callback.onFrameBitmap(bitmap, sampleTime, step, srcTime, i);
                callback.onProgress(i + 1, frameCount);
            }
            if (!released) {
                callback.onFrameFinish();
            }
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
