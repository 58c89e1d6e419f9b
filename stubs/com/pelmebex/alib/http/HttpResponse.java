package com.pelmebex.alib.http;

import okhttp3.Response;

/** Stand-in for the Mg short-play SDK: the outcome of a request: its error, response and result. */
public class HttpResponse<T> {

    public final Exception error;
    public final Response response;
    public final T result;

    public HttpResponse(Exception error, Response response, T result) {
        this.error = error;
        this.response = response;
        this.result = result;
    }
}
