/*
 * Base64 helpers that use java.util.Base64 on API 26 and later and fall back to
 * android.util.Base64 on older devices, so the same calls work across Android versions.
 */
package com.fd.Aliiot.core.common;

import android.os.Build;

import java.util.Base64;

public class Base64Tools {
    public static byte[] decode(String code) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            return Base64.getDecoder().decode(code);
        }
        return android.util.Base64.decode(code, android.util.Base64.DEFAULT);
    }

    public static String encodeToString(byte[] code) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            return Base64.getEncoder().encodeToString(code);
        }
        String codeBase64= android.util.Base64.encodeToString(code, android.util.Base64.NO_WRAP);
        // NO_WRAP emits no line breaks at all, matching the API 26 branch.
        return codeBase64;
    }
}
