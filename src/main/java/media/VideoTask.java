package media;

/**
 * A video job of the trim screen (its field for the running one).
 */
public class VideoTask {
}
