package com.cylalia.lib_core.tool;

import java.io.File;

/**
 * @describe 文件读取工具类
 */
public abstract class FileIOUtils {

    /** The whole file, or null when it cannot be read. */
    public static byte[] readBytes(File file) {
        return FileUtils.readBytes(file);
    }
}
