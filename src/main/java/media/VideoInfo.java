package media;

/**
 * A video in the album picker grid, handed to the item click listener: its file path and its
 * duration in milliseconds.
 */
public class VideoInfo {
    private String path;
    private long duration;

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
