package com.tallaren.mas.api;

import android.os.Handler;
import android.os.Looper;

import com.tallaren.mas.callback.TallarenResolver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for com.tallaren.mas: sends a message to an app on the watch. There is no watch peer
 * here, so every send fails with "not linked".
 */
public final class GxMessage {

    /** Told that a message could not go out: the message, its receiver and the reason. */
    public interface SendCallback {
        void onSendBack(String message, String receiver, String reason);
    }

    static final int CODE_NOT_LINKED = -1;

    private GxMessage() {
    }

    public static void send(String receiver, String message, String extra, TallarenResolver resolver) {
        JSONObject error = notLinked();
        new Handler(Looper.getMainLooper()).post(() -> resolver.onFailed(error));
    }

    public static void send(String receiver, String message, String extra, SendCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSendBack(message, receiver, "not linked"));
    }

    static JSONObject notLinked() {
        JSONObject error = new JSONObject();
        try {
            error.put("code", CODE_NOT_LINKED);
            error.put("msg", "not linked");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return error;
    }
}
