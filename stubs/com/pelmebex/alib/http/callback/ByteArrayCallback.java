package com.pelmebex.alib.http.callback;

import com.pelmebex.alib.http.HttpResponse;

import java.io.IOException;

import okhttp3.Response;

/** Stand-in for the Mg short-play SDK: a callback whose result is the response body as bytes. */
public abstract class ByteArrayCallback extends HttpCallback<byte[]> {

    @Override
    public HttpResponse<byte[]> parseNetworkResponse(Exception error, Response response) {
        byte[] result = null;
        if (error == null && response != null) {
            try {
                result = response.body().bytes();
            } catch (IOException e) {
                error = e;
            } finally {
                response.close();
            }
        }
        return new HttpResponse<>(error, response, result);
    }
}
