/*
 * Loads the native library once, when the class is first used, and exposes its MSBC init and
 * decode calls as static methods. Decoded bytes can be appended to a cache file with savePcm or
 * passed to a registered listener with dispatchData.
 */
package com.cylalia.lib_core.tool;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SbcDecoder {
    public static DataListener listener;
    static {
        System.loadLibrary("native-lib");
    }

    /**
     * 初始化MSBC资源
     */
    public static native int msbc_init();

    /**
     * 使用msbc解码
     * @param byteArray     输入编码后的msbc原始数据
     * @return              解码结果
     */
    public static native int msbc_decode(byte[] byteArray);


    /**
     * Static, so constructing any SbcDecoder sets the context that savePcm uses. This must happen
     * first, or the cache-directory lookup throws NullPointerException.
     */
    static Context context = null;

    public SbcDecoder(Context context) {
        super();
        this.context = context;
    }

    public static void savePcm( byte[] pcm) {
        FileOutputStream fos = null;
        try {
            File file = new File(context.getExternalCacheDir()+ "/test.pcm");
            // Each call appends, so the file grows across calls and runs.
            fos = new FileOutputStream(file, true);  // 追加模式
            fos.write(pcm);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 将数据转交给已注册的监听器
    public static void dispatchData(byte[] data) {
        // With no listener registered, the data is dropped.
        if (listener != null) {
            listener.onData(data);
        }
    }

}
