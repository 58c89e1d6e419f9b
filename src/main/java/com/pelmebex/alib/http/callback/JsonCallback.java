/*
 * Parses a response body into a Gson JsonObject tree and wraps it, with any error, in an
 * HttpResponse. The body is released in every path that reaches parsing.
 */
package com.pelmebex.alib.http.callback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmebex.alib.http.HttpConfig;
import com.pelmebex.alib.http.HttpResponse;

import okhttp3.Response;

public abstract class JsonCallback extends HttpCallback< JsonObject > {
    @Override
    public HttpResponse parseNetworkResponse(Exception error, Response response) {
        JsonObject result = null;
        Gson gson;
        if (HttpConfig.debug()) {
            gson = new GsonBuilder().setPrettyPrinting().create();
        } else {
            gson = new Gson();
        }
        if (error == null && response != null) {
            try {
                JsonElement element = JsonParser.parseReader(response.body().charStream());
                // A top-level array or primitive throws ClassCastException here, and the catch
                // turns it into the returned error.
                result = (JsonObject) element;
                String gsonString = gson.toJson(element);
                if (HttpConfig.debug()) {
                    new StringBuilder().append(response.request().url()).append(" \n ").append(gsonString);
                }
            } catch (Exception e) {
                error = e;
            } finally {
                // Runs on both success and failure, so the body is closed even when parsing
                // throws.
                if (response.body() != null) {
                    response.body().close();
                }
            }
        }

        return new HttpResponse<>(error, response, result);
    }
}
