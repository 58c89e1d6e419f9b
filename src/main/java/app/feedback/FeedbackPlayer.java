/*
 * Plays feedback on an activity: a short beep from a bundled raw sound, a 200 ms vibration, or
 * both. The constructor prepares one MediaPlayer, and setFeedback reuses it for every beep. close
 * releases the player and ensurePlayer builds a new one when the field is null. Playback errors
 * come back through onError, which either finishes the activity or replaces the player with a
 * fresh one. Every public method locks the same instance, so the player field cannot change in the
 * middle of another call.
 */
package app.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.kathline.barcode.R;

import java.io.Closeable;
import java.io.IOException;

public final class FeedbackPlayer implements MediaPlayer.OnErrorListener, Closeable {
    private final Activity activity;
    private MediaPlayer player;
    private boolean beepEnabled;
    private boolean vibrateEnabled;

    public FeedbackPlayer(Activity activity) {
        this.activity = activity;
        this.player = null;
        ensurePlayer();
    }

    /**
     * Returns a prepared player, or null when the resource cannot be read or prepared. With a null
     * player, setFeedback skips the beep without any error. The descriptor is closed in finally
     * because setDataSource has already taken the offset and length it needs from it.
     */
    private MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(),
                        fileDescriptor.getLength());
            } finally {
                fileDescriptor.close();
            }

            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.setVolume(0.1f, 0.1f);
            mediaPlayer.prepare();

            return mediaPlayer;
        } catch (IOException e) {
            mediaPlayer.release();
            return null;
        }
    }

    /**
     * Stores both flags and then plays the feedback at once. Nothing else in this class reads the
     * flags.
     */
    public synchronized void setFeedback(boolean beep, boolean vibrate) {
        beepEnabled = beep;
        vibrateEnabled = vibrate;
        if (beepEnabled) {
            if (player != null)
                player.start();
        }

        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    @Override
    public synchronized void close() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public synchronized void ensurePlayer() {
        if (player == null) {
            // While this activity is in front, the hardware volume keys adjust the music stream,
            // which is the stream the beep plays on.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            player = createPlayer(activity);
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            activity.finish();
        } else {
            // possible media player error, release and recreate
            close();
            ensurePlayer();
        }
        // Returning true marks the error as handled, so the player does not go on to report
        // completion.
        return true;
    }
}
