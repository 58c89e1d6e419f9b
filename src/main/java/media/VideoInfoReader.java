package media;

import android.media.MediaMetadataRetriever;

/**
 * Reads a video file's duration and frame size from its metadata.
 */
public class VideoInfoReader {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public VideoInfoReader(String path) {
        try {
            retriever.setDataSource(path);
        } catch (RuntimeException e) {
            release();
            throw e;
        }
    }

    /**
     * The duration in milliseconds, as the metadata gives it.
     */
    public String getDuration() {
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public int getWidth() {
        return toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
    }

    public int getHeight() {
        return toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    private static int toInt(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }
}
