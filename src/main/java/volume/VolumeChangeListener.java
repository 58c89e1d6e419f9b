package volume;

/**
 * Told the device volume, 0 to 1, each time it changes.
 */
public interface VolumeChangeListener {

    void setVolume(float volume);
}
