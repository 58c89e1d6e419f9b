package media;

/**
 * A video in the album picker grid, handed to the item click listener.
 */
public class VideoInfo {
}
