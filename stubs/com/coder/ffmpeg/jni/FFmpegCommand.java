/**
 * Stand-in for the FFmpeg command wrapper's FFmpegCommand. The wrapper's native engine is handed on
 * to the machine's ffmpeg executable (Debian's ffmpeg package): runCmd runs the command line off the
 * calling thread, and the codec query reads the track's MIME type with the framework's MediaExtractor.
 */
package com.coder.ffmpeg.jni;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.coder.ffmpeg.call.IFFmpegCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FFmpegCommand {

    /** The error code runCmd reports when the ffmpeg executable can't be started. */
    public static final int ERROR_NO_ENGINE = -1;

    private static final String TAG = "FFmpegCommand";

    /** How much of the end of ffmpeg's output an error reports. */
    private static final int OUTPUT_TAIL = 1000;

    /** Track type of audio, as CodecProperty.AUDIO. */
    private static final int AUDIO = 2;

    /** One argument of a command line: a double-quoted one (a path, which may hold spaces) or a word. */
    private static final Pattern ARG = Pattern.compile("\"([^\"]*)\"|\\S+");

    private static final Map<Process, IFFmpegCallBack> RUNNING = new ConcurrentHashMap<>();

    private static boolean debug;

    private FFmpegCommand() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    /**
     * Runs the command line ("ffmpeg -y -i \"in\" \"out\"", split at spaces outside double quotes) with the
     * machine's ffmpeg on a thread of its own: onStart, then onComplete when it exits 0, else onError with its
     * exit code and the end of its output.
     */
    public static void runCmd(String cmd, IFFmpegCallBack callBack) {
        if (debug) {
            Log.d(TAG, "runCmd: " + cmd);
        }
        Thread thread = new Thread(() -> run(cmd, callBack), "ffmpeg");
        thread.setDaemon(true);
        thread.start();
    }

    private static void run(String cmd, IFFmpegCallBack call) {
        List<String> args = new ArrayList<>();
        Matcher arg = ARG.matcher(cmd);
        while (arg.find()) {
            args.add(arg.group(1) != null ? arg.group(1) : arg.group());
        }
        call.onStart();
        Process process;
        try {
            process = new ProcessBuilder(args).redirectErrorStream(true).start();
        } catch (IOException e) {
            call.onError(ERROR_NO_ENGINE, "ffmpeg could not be started: " + e.getMessage());
            return;
        }
        RUNNING.put(process, call);
        String output;
        int code;
        try {
            process.getOutputStream().close();
            output = readAll(process.getInputStream());
            code = process.waitFor();
        } catch (IOException | InterruptedException e) {
            output = String.valueOf(e.getMessage());
            code = ERROR_NO_ENGINE;
        }
        if (RUNNING.remove(process) == null) {
            return; // cancelled: cancelAll has reported it
        }
        if (code == 0) {
            call.onComplete();
        } else {
            String tail = output.length() > OUTPUT_TAIL ? output.substring(output.length() - OUTPUT_TAIL) : output;
            call.onError(code, tail);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            text.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
            if (text.length() > 4 * OUTPUT_TAIL) {
                text.delete(0, text.length() - OUTPUT_TAIL);
            }
        }
        return text.toString();
    }

    /** Ends the commands still running and reports onCancel to each. */
    public static void cancelAll() {
        for (Process process : new ArrayList<>(RUNNING.keySet())) {
            IFFmpegCallBack call = RUNNING.remove(process);
            process.destroy();
            if (call != null) {
                call.onCancel();
            }
        }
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
