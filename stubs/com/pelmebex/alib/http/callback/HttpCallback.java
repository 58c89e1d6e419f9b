package com.pelmebex.alib.http.callback;

import com.pelmebex.alib.http.HttpResponse;

import okhttp3.Response;

/** Stand-in for the Mg short-play SDK: turns a response into a result and receives it. */
public abstract class HttpCallback<T> {

    public abstract HttpResponse<T> parseNetworkResponse(Exception error, Response response);

    public abstract void onResponse(HttpResponse<T> response);
}
