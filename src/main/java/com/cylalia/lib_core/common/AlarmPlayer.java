/*
 * Plays the default ringtone in a loop on the ring stream and vibrates in a repeating pattern
 * until stopped, through one shared instance. startAlarm and stopAlarm share the player and
 * vibrator fields. A non-null player is what isPlaying reports, so a start that fails leaves it
 * false.
 */
package com.cylalia.lib_core.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.cylalia.lib_core.MyApp;

public class AlarmPlayer {
    private static AlarmPlayer instance;
    private Context context;
    private MediaPlayer player;
    private Vibrator vibrator;

    public AlarmPlayer() {
        context = MyApp.getInstance().getApplicationContext();
    }

    public static AlarmPlayer getInstance() {
        if (instance == null) {
            synchronized (AlarmPlayer.class) {
                if (instance == null) {
                    instance = new AlarmPlayer();
                }
            }
        }
        return instance;
    }

    public boolean isPlaying() {
        return player != null;
    }

    public void startAlarm() {
        try {
            // A second call while already playing skips the player setup but still requests
            // vibration again. Any failure during setup releases the half-built player, so
            // isPlaying stays false.
            if (player == null) {
                Uri alarmUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
                player = new MediaPlayer();
                player.setDataSource(context, alarmUri);
                player.setAudioStreamType(AudioManager.STREAM_RING);
                player.setLooping(true);
                player.prepare();
                player.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (player != null) {
                player.release();
                player = null;
            }
        }
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator != null) {
            // The pattern is a 1000 ms wait, then 1000 ms on, 1000 ms off and 1000 ms on. Repeat
            // index 0 restarts it from the beginning, so vibration goes on until cancel is called.
            vibrator.vibrate(new long[]{1000, 1000, 1000, 1000}, 0);
        }
    }

    public void stopAlarm() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }
}
