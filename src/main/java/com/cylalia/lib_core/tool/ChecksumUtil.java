package com.cylalia.lib_core.tool;

import java.util.List;

/**
 * @describe 校验工具类
 */
public abstract class ChecksumUtil {

    /** CRC-16/CCITT-FALSE of a list of Byte values. */
    public static int checksum(List data) {
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = ((Number) data.get(i)).byteValue();
        }
        return LanguageUtils.crc16(bytes);
    }
}
