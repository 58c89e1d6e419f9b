/**
 * Stand-in for the FFmpeg command wrapper's FFmpegCommand. FFmpeg is a native media engine this
 * build does not have: runCmd reports the start and then an error saying so, and the codec query
 * reads the track's MIME type with the framework's MediaExtractor.
 */
package com.coder.ffmpeg.jni;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.coder.ffmpeg.call.IFFmpegCallBack;

public final class FFmpegCommand {

    /** The error code runCmd reports: no FFmpeg engine. */
    public static final int ERROR_NO_ENGINE = -1;

    private static final String TAG = "FFmpegCommand";

    /** Track type of audio, as CodecProperty.AUDIO. */
    private static final int AUDIO = 2;

    private static boolean debug;

    private FFmpegCommand() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    /** Reports onStart, then onError: there is no FFmpeg engine to run the command. */
    public static void runCmd(String cmd, IFFmpegCallBack callBack) {
        if (debug) {
            Log.d(TAG, "runCmd without FFmpeg engine: " + cmd);
        }
        if (callBack != null) {
            callBack.onStart();
            callBack.onError(ERROR_NO_ENGINE, "FFmpeg is not available in this build: " + cmd);
        }
    }

    /** Nothing runs, so there is nothing to cancel. */
    public static void cancelAll() {
    }

    /** The MIME type of the file's first video (1) or audio (2) track, or null. */
    public static String getCodecInfo(String path, int type) {
        String prefix = type == AUDIO ? "audio/" : "video/";
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith(prefix)) {
                    return mime;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            extractor.release();
        }
    }
}
