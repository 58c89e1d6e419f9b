package com.tallaren.mas;

import android.os.Handler;
import android.os.Looper;

import com.tallaren.mas.callback.TallarenResolver;

import org.json.JSONObject;

/**
 * Stand-in for com.tallaren.mas: the link to the watch's network sharing. There is no watch peer
 * here, so a link status change is simply accepted and nothing is ever written to a watch.
 */
public final class Tallaren {

    /** Takes the bytes the link would write to the watch. */
    public interface WriteCallback {
        void write(byte[] data);
    }

    /** Told the result of a link status change. */
    public interface LinkCallback {
        void onResult(String result);
    }

    private static WriteCallback writeCallback;

    private Tallaren() {
    }

    public static void setWriteCallback(WriteCallback callback) {
        writeCallback = callback;
    }

    public static void linkStatusChange(boolean linked, TallarenResolver resolver) {
        new Handler(Looper.getMainLooper()).post(() -> resolver.onSuccess(new JSONObject()));
    }

    public static void linkStatusChange(boolean linked, LinkCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult("success"));
    }
}
