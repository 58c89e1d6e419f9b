package com.pelmebex.alib.http;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.pelmebex.alib.http.callback.HttpCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Stand-in for the Mg short-play SDK: a request being built, then sent at once or queued. */
public interface HttpRequest {

    HttpRequest url(String url);

    HttpRequest header(String key, String value);

    HttpRequest tag(Object tag);

    HttpRequest get();

    HttpRequest post();

    HttpRequest post(byte[] body);

    HttpRequest post(RequestBody body);

    HttpRequest post(String jsonBody);

    <F> HttpRequest post(F object);

    <F> HttpRequest post(F object, TypeToken<F> type);

    HttpRequest put();

    HttpRequest put(RequestBody body);

    HttpRequest put(String jsonBody);

    <F> HttpRequest put(F object);

    <F> HttpRequest put(F object, TypeToken<F> type);

    HttpRequest delete();

    HttpRequest delete(RequestBody body);

    <F> HttpRequest delete(F object);

    <F> HttpRequest delete(F object, TypeToken<F> type);

    HttpRequest method(String method, RequestBody body);

    HttpRequest build();

    Request request();

    HttpRequest setCall(Call call);

    void cancel();

    HttpRequest mainThreadReturn(boolean enable);

    boolean mainThreadReturn();

    <T> void enqueue(HttpCallback<T> callback);

    <T> HttpResponse<T> execute(HttpCallback<T> callback);

    <T> HttpResponse<T> execute(Type type);

    <T> T executeAsObject(Type type);

    JsonElement executeAsJson();

    String executeAsString();

    byte[] executeAsByteArray();

    HttpResponse<String> executeAsResponseString();

    HttpResponse<byte[]> executeAsResponseByteArray();
}
