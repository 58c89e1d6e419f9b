/*
 * Computes the MD5 digest of a byte array and renders it as hexadecimal, two digits per byte,
 * optionally upper-case.
 */
package util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class Md5Hasher {
    private String toHex(byte[] digestBytes, String separator, boolean uppercase) {
        StringBuilder hexBuilder = new StringBuilder();

        try {
            for(byte b : digestBytes) {
                // Masking with 255 maps signed bytes to 0..255, so -1 becomes ff rather than
                // ffffffff; a single digit such as 5 is then padded to 05.
                String hex = Integer.toHexString(b & 255);
                if (uppercase) {
                    hex = hex.toUpperCase();
                }

                if (hex.length() == 1) {
                    hexBuilder.append("0");
                }
                // The separator follows every byte, including the last; md5Hex passes an empty
                // one, which gives 32 characters for the 16-byte digest.
                hexBuilder.append(hex).append(separator);
            }
        } catch (Exception hexException) {
            DebugLog.logMessage("Security", "toHexString is error");
        }

        return hexBuilder.toString();
    }

    public String md5Hex(byte[] dataToHash, boolean uppercase) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(dataToHash);
            byte[] md5Bytes = messageDigest.digest();
            return this.toHex(md5Bytes, "", uppercase);
        } catch (NoSuchAlgorithmException algorithmException) {
            throw new RuntimeException(algorithmException);
        }
    }
}
