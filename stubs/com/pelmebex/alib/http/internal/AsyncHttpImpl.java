package com.pelmebex.alib.http.internal;

import android.os.Handler;
import android.os.Looper;

import com.pelmebex.alib.http.AsyncHttp;
import com.pelmebex.alib.http.HttpRequest;
import com.pelmebex.alib.http.HttpResponse;
import com.pelmebex.alib.http.callback.HttpCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the Mg short-play SDK: sends the library's requests with OkHttp, at once or queued;
 * queued answers come on the main looper when the request asks for it.
 */
public class AsyncHttpImpl implements AsyncHttp {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client = new OkHttpClient();

    @Override
    public HttpRequest request() {
        return new HttpRequestImpl(this);
    }

    @Override
    public OkHttpClient getClient() {
        return client;
    }

    @Override
    public void setHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    @Override
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    @Override
    public boolean downloadFile(String url, String savePath) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(new File(savePath))) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Sends the request on this thread and hands the parsed outcome to the callback too. */
    <T> HttpResponse<T> execute(HttpRequestImpl request, HttpCallback<T> callback) {
        Call call = client.newCall(request.request());
        request.setCall(call);
        HttpResponse<T> result;
        try {
            result = callback.parseNetworkResponse(null, call.execute());
        } catch (IOException e) {
            result = callback.parseNetworkResponse(e, null);
        }
        callback.onResponse(result);
        return result;
    }

    /** Queues the request; the callback gets the parsed outcome. */
    <T> void enqueue(HttpRequestImpl request, HttpCallback<T> callback) {
        Call call = client.newCall(request.request());
        request.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(request, callback, callback.parseNetworkResponse(e, null));
            }

            @Override
            public void onResponse(Call c, Response response) {
                deliver(request, callback, callback.parseNetworkResponse(null, response));
            }
        });
    }

    private <T> void deliver(HttpRequestImpl request, HttpCallback<T> callback, HttpResponse<T> result) {
        if (request.mainThreadReturn()) {
            mainHandler.post(() -> callback.onResponse(result));
        } else {
            callback.onResponse(result);
        }
    }
}
