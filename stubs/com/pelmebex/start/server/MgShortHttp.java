package com.pelmebex.start.server;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelmebex.model.MgShortGlobal;
import com.pelmebex.start.interfaces.IhttpCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Mg short-play SDK: its requests to the short-play server, which a run points it
 * at with -Dshortplay.base.url (the stand-in server). The custom info (the channels' series ids)
 * is kept in MgShortGlobal.customInfo before the callback hears it, on the main thread.
 */
public final class MgShortHttp {

    private MgShortHttp() {
    }

    /** Reads the custom info off the main thread, keeps it and tells the callback. */
    public static void requestCustomInfo(IhttpCallBack callback) {
        String url = System.getProperty("shortplay.base.url") + "shortplay/custom";
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String customInfo = data(url);
                main.post(() -> {
                    MgShortGlobal.getInstance().customInfo = customInfo;
                    callback.onSuccess(customInfo, 0, null);
                });
            } catch (IOException | RuntimeException e) {
                main.post(() -> callback.onError(url, -1, 0, null));
            }
        }, "mg-short-http").start();
    }

    /** The data of the server's answer at url, as JSON text; an answer other than code 200 fails. */
    public static String data(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            JsonObject answer = new Gson().fromJson(out.toString("UTF-8"), JsonObject.class);
            if (answer.get("code").getAsInt() != 200) {
                throw new IOException(answer.get("message").getAsString());
            }
            return answer.get("data").toString();
        } finally {
            connection.disconnect();
        }
    }
}
