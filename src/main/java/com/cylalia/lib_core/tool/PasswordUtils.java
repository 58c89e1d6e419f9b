package com.cylalia.lib_core.tool;

/**
 * @describe 密码编码
 */
public abstract class PasswordUtils {

    /** The password as sent to the server: its MD5 in hex, as at login. */
    public static String encode(String password) {
        return Md5Util.md5Hex(password);
    }
}
