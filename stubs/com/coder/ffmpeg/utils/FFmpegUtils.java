/**
 * Stand-in for the FFmpeg command wrapper's FFmpegUtils: builds the FFmpeg command lines the code
 * hands to FFmpegCommand.runCmd, each path in double quotes so that it may hold spaces.
 */
package com.coder.ffmpeg.utils;

import java.util.Locale;

public final class FFmpegUtils {

    private FFmpegUtils() {
    }

    public static String transformMp3(String srcFile, String targetFile) {
        return String.format(Locale.ENGLISH, "ffmpeg -y -i \"%s\" -vn -acodec libmp3lame \"%s\"", srcFile, targetFile);
    }

    public static String avi2gif(String srcFile, String targetFile) {
        return String.format(Locale.ENGLISH, "ffmpeg -y -i \"%s\" \"%s\"", srcFile, targetFile);
    }

    /** Cuts duration seconds from start, crops to the rectangle and scales, at count frames in all. */
    public static String cropVideo(String srcFile, String targetFile, float start, int duration, int x, int y,
                                   int width, int height, int count, int targetWidth, int targetHeight) {
        return crop(srcFile, targetFile, start, duration, x, y, width, height, count, targetWidth, targetHeight);
    }

    public static String cropVideoToGif(String srcFile, String targetFile, float start, int duration, int x, int y,
                                        int width, int height, int count, int targetWidth, int targetHeight) {
        return crop(srcFile, targetFile, start, duration, x, y, width, height, count, targetWidth, targetHeight);
    }

    /** As cropVideo, writing numbered JPEG frames (output_1.jpg, output_2.jpg, ...) into the target directory. */
    public static String cropVideoToJpg(String srcFile, String targetDir, float start, int duration, int x, int y,
                                        int width, int height, int count, int targetWidth, int targetHeight) {
        return crop(srcFile, targetDir + "/output_%d.jpg", start, duration, x, y, width, height, count, targetWidth, targetHeight);
    }

    private static String crop(String srcFile, String target, float start, int duration, int x, int y,
                               int width, int height, int count, int targetWidth, int targetHeight) {
        float fps = duration > 0 ? count / (float) duration : count;
        return String.format(Locale.ENGLISH,
                "ffmpeg -y -ss %.3f -t %d -i \"%s\" -vf crop=%d:%d:%d:%d,scale=%d:%d -r %.3f \"%s\"",
                start, duration, srcFile, width, height, x, y, targetWidth, targetHeight, fps, target);
    }
}
