package com.cylalia.lib_core.tool;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * @describe 文件读写工具类
 * Whole-file reads and writes over {@link FileUtils}; the text helpers use UTF-8.
 */
public abstract class FileUtils2 {

    public static byte[] readBytes(File file) {
        return FileUtils.readBytes(file);
    }

    public static byte[] readBytes(String path) {
        return FileUtils.readBytes(path);
    }

    public static byte[] readFileBytes(String path) {
        return FileUtils.readBytes(path);
    }

    /** The file as text; a file that cannot be read throws UncheckedIOException. */
    public static String readFileToString(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Replaces the file's content with the text; true when written. */
    public static boolean writeStringToFile(File file, String text) {
        return FileUtils.writeText(file.getPath(), text);
    }
}
