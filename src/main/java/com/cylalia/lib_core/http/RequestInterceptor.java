package com.cylalia.lib_core.http;

import com.cylalia.lib_core.tool.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Logs each request and its answer: at Level.ALL the method, URL, headers and bodies go to the
 * log, at Level.NONE the call passes through untouched.
 */
public class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";

    public enum Level {
        /**
         * No logging.
         */
        NONE,
        /**
         * Request line, headers and body, then status, time and body of the answer.
         */
        ALL
    }

    private final Level printLevel;

    public RequestInterceptor(Level level) {
        this.printLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        Logger.logInfo(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers()
                + bodyToString(request.body()));
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // peekBody copies the body, so the caller still reads it in full.
        Logger.logInfo(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)\n"
                + response.peekBody(Long.MAX_VALUE).string());
        return response;
    }

    /**
     * A multipart or file body is logged the same way; it may be long.
     */
    private static String bodyToString(RequestBody body) throws IOException {
        if (body == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
