/*
 * Static shortcut that hashes bytes with a new MD5 hasher on each call.
 */
package util;

public abstract class Md5Util {
    public static String md5(byte[] dataToHash, boolean uppercase) {
        return new Md5Hasher().md5Hex(dataToHash, uppercase);
    }
}
