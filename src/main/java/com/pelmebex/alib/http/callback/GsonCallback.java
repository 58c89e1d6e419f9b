/*
 * Turns an OkHttp response into an HttpResponse holding a Gson-decoded value of a chosen Type. The
 * Type comes either from the subclass's generic superclass (no-arg constructor) or from an
 * explicit argument. parseNetworkResponse then decodes the body, and any exception raised while
 * decoding replaces the incoming error. In debug mode the body is first read into a JsonElement
 * tree and pretty-printed before conversion; otherwise it streams straight through a JsonReader.
 */
package com.pelmebex.alib.http.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonReader;
import com.pelmebex.alib.http.HttpConfig;
import com.pelmebex.alib.http.HttpResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class GsonCallback< T > extends HttpCallback< T > {
    protected Type mType;

    public GsonCallback() {
        // Works only from a subclass that fixes T, e.g. new GsonCallback<List<String>>() {} yields
        // List<String>.
        this.mType = getSuperclassTypeParameter(getClass());
    }

    public GsonCallback(Type type) {
        this.mType = type;
    }

    public static Type getSuperclassTypeParameter(Class< ? > subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A plain Class superclass means no type argument was given, so T cannot be recovered.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        } else {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            // canonicalize converts the Type into Gson's own Type implementations, so it compares
            // and hashes consistently.
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }
    }

    @Override
    public HttpResponse< T > parseNetworkResponse(Exception error, Response response) {
        T result = null;
        Gson gson;
        if (HttpConfig.debug()) {
            gson = new GsonBuilder().setPrettyPrinting().create();
        } else {
            gson = new Gson();
        }
        // A prior error or a null response skips parsing: the error passes through unchanged and
        // the result stays null.
        if (error == null && response != null) {
            try {
                if (HttpConfig.debug()) {
                    JsonElement element = JsonParser.parseReader(response.body().charStream());
                    String gsonStr = gson.toJson(element);
                    if (HttpConfig.debug()) {
                        new StringBuilder().append(response.request().url()).append(" \n ").append(gsonStr);
                    }
                    result = gson.fromJson(element, mType);
                } else {
                    JsonReader reader = new JsonReader(response.body().charStream());
                    result = gson.fromJson(reader, mType);
                }
            } catch (Exception e) {
                // A parse failure becomes the returned error, so callers see it instead of a
                // result.
                error = e;
                if (HttpConfig.debug()) {
                    new StringBuilder().append(response.request().url()).append(", error: ")
                                       .append(error);
                    String errStr = null;
                    TextUtils.isEmpty(errStr);
                }
            }
            // Releases the response once parsing has been attempted, whether it succeeded or
            // threw.
            response.close();
        } else {
            if (HttpConfig.debug()) {
                new StringBuilder().append("error: ").append(error.toString());
            }
        }

        return new HttpResponse<>(error, response, result);
    }
}
