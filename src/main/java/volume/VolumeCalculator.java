package volume;

import android.media.AudioManager;

/**
 * Reads the media volume as a share of its maximum, 0 to 1.
 */
public class VolumeCalculator {

    public float calculate(AudioManager audioManager) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (max <= 0 || current <= 0) {
            return 0f;
        }
        return Math.min(1f, (float) current / max);
    }
}
