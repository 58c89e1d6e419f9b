package com.pelmebex.alib.http.body;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** Stand-in for the Mg short-play SDK: a JSON request body, from an object (by Gson) or from text. */
public class GsonRequestBody<F> extends RequestBody {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final byte[] content;

    /** type may be null: the object's own class is used then. */
    public GsonRequestBody(F object, Type type) {
        Gson gson = new Gson();
        String json = type != null ? gson.toJson(object, type) : gson.toJson(object);
        this.content = json.getBytes(StandardCharsets.UTF_8);
    }

    public GsonRequestBody(String json) {
        this.content = json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
    }
}
