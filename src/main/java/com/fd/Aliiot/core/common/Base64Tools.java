package com.fd.Aliiot.core.common;

import android.os.Build;

import java.util.Base64;

public class Base64Tools {
    public static byte[] decode(String code) {
        // java.util.Base64 exists only from API 26. Older devices fall back to
        // android.util.Base64.
        if(Build.VERSION.SDK_INT>=26){
            return Base64.getDecoder().decode(code);
        }
        return android.util.Base64.decode(code, android.util.Base64.DEFAULT);
    }

    public static String encodeToString(byte[] code) {
        if(Build.VERSION.SDK_INT>=26){
            return Base64.getEncoder().encodeToString(code);
        }
        String codeBase64= android.util.Base64.encodeToString(code, android.util.Base64.DEFAULT);
        // DEFAULT appends a trailing newline, and only that last character is dropped. Output over
        // 76 characters still holds inner line breaks, unlike the API 26 branch.
        return codeBase64.substring(0,codeBase64.length()-1);
    }
}
