/*
 * Hashes a string with MD5 and renders the 16-byte digest as a 32-character lowercase hex string;
 * md5 only delegates to md5Hex.
 */
package com.cylalia.lib_core.tool;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5功能
 */
public abstract class Md5Util {

    /**
     * md5加密,16进制字符
     */
    public static String md5Hex(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            byte[] bytes = md.digest(str.getBytes());
            StringBuffer buffer = new StringBuffer();
            String tmp;
            for (byte b : bytes) {
                // Masking maps negative bytes to 0–255, e.g. -1 becomes 255 and prints "ff".
                int tmpInt = b & 0xff;
                tmp = Integer.toHexString(tmpInt);
                // Pads single hex digits so each byte takes two characters: 0x0a becomes "0a", not
                // "a".
                if (tmp.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(tmp);
            }

            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only when the MD5 algorithm is unavailable.
        return "";
    }

    public static String md5(String str) {
        return md5Hex(str);
    }
}
