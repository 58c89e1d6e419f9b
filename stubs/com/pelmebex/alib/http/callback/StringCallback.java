package com.pelmebex.alib.http.callback;

import com.pelmebex.alib.http.HttpResponse;

import java.io.IOException;

import okhttp3.Response;

/** Stand-in for the Mg short-play SDK: a callback whose result is the response body as text. */
public abstract class StringCallback extends HttpCallback<String> {

    @Override
    public HttpResponse<String> parseNetworkResponse(Exception error, Response response) {
        String result = null;
        if (error == null && response != null) {
            try {
                result = response.body().string();
            } catch (IOException e) {
                error = e;
            } finally {
                response.close();
            }
        }
        return new HttpResponse<>(error, response, result);
    }
}
