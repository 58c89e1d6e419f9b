/*
 * Fluent request builder that wraps an OkHttp Request.Builder and hands the finished Request to
 * its owning AsyncHttpImpl for synchronous or queued execution. Setter methods change the shared
 * builder and return this. The Request is built lazily at the first execute, enqueue or request()
 * call and cached in mRequest, so builder changes after that point are not seen. The executeAs
 * helpers choose a byte-array, String or Gson callback and read the parsed value from the returned
 * HttpResponse. setCall stores the OkHttp Call that cancel later uses.
 */
package com.pelmebex.alib.http.internal;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelmebex.alib.http.HttpRequest;
import com.pelmebex.alib.http.HttpResponse;
import com.pelmebex.alib.http.body.GsonRequestBody;
import com.pelmebex.alib.http.callback.ByteArrayCallback;
import com.pelmebex.alib.http.callback.GsonCallback;
import com.pelmebex.alib.http.callback.HttpCallback;
import com.pelmebex.alib.http.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

class HttpRequestImpl implements HttpRequest {
    protected Call mCall;
    protected AsyncHttpImpl mAsyncHttp;
    /**
     * Defaults to true; it is changed and read only through the two mainThreadReturn methods.
     */
    protected boolean mMainThreadReturn = true;

    /**
     * Cached result of mBuilder.build(); it is null until the first execute, enqueue or request()
     * call.
     */
    protected Request mRequest;
    protected Request.Builder mBuilder;

    public HttpRequestImpl(AsyncHttpImpl asyncHttp) {
        mAsyncHttp = asyncHttp;
        mBuilder = new Request.Builder();
    }

    @Override
    public HttpRequest build() {
        // The built Request is discarded and mRequest stays unset; the only effect is OkHttp's
        // check, which throws if no URL has been set.
        mBuilder.build();
        return this;
    }

    @Override
    public void cancel() {
        // mCall is assigned only by setCall, so setCall must have run before this is called.
        mCall.cancel();
    }

    @Override
    public HttpRequest delete() {
        mBuilder.delete();
        return this;
    }

    @Override
    public HttpRequest delete(RequestBody body) {
        mBuilder.delete(body);
        return this;
    }

    @Override
    public < F > HttpRequest delete(F object) {
        // Passes a null Type, whereas put(F) passes object.getClass().
        GsonRequestBody< F > body = new GsonRequestBody<>(object, null);
        mBuilder.delete(body);
        return this;
    }

    @Override
    public < F > HttpRequest delete(F object, TypeToken< F > type) {
        // The TypeToken keeps generic arguments, e.g. List<String>, that object.getClass() would
        // lose to erasure.
        GsonRequestBody< F > body = new GsonRequestBody<>(object, type.getType());
        mBuilder.delete(body);
        return this;
    }

    @Override
    public < T > void enqueue(HttpCallback< T > callback) {
        // Builds at most once, so builder calls made after the first build do not reach the sent
        // request.
        if (mRequest == null) {
            mRequest = mBuilder.build();
        }
        mAsyncHttp.enqueue(this, callback);
    }

    @Override
    public < T > HttpResponse< T > execute(HttpCallback< T > callback) {
        if (mRequest == null) {
            mRequest = mBuilder.build();
        }
        return mAsyncHttp.execute(this, callback);
    }

    @Override
    public byte[] executeAsByteArray() {
        return executeAsResponseByteArray().result;
    }

    @Override
    public JsonElement executeAsJson() {
        String jsonStr = executeAsResponseString().result;
        if (jsonStr != null) {
            try {
                // Yields null when the string result is null, when parsing fails, or when the top
                // level is not an object; failures are only printed.
                return JsonParser.parseString(jsonStr).getAsJsonObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public < T > T executeAsObject(Type type) {
        // T is inferred at the call site and is not checked against type.
        return this.<T>execute(type).result;
    }

    @Override
    public HttpResponse< byte[] > executeAsResponseByteArray() {
        if (mRequest == null) {
            mRequest = mBuilder.build();
        }
        // onResponse is left empty; the value used comes from the HttpResponse this call returns.
        return mAsyncHttp.execute(this, new ByteArrayCallback() {
            @Override
            public void onResponse(HttpResponse< byte[] > response) {
            }
        });
    }

    @Override
    public HttpResponse< String > executeAsResponseString() {
        if (mRequest == null) {
            mRequest = mBuilder.build();
        }
        return mAsyncHttp.execute(this, new StringCallback() {
            @Override
            public void onResponse(HttpResponse< String > response) {
            }
        });
    }

    @Override
    public String executeAsString() {
        return executeAsResponseString().result;
    }

    @Override
    public < T > HttpResponse< T > execute(Type type) {
        if (mRequest == null) {
            mRequest = mBuilder.build();
        }
        return mAsyncHttp.execute(this, new GsonCallback< T >(type) {
            @Override
            public void onResponse(HttpResponse< T > response) {
            }
        });
    }

    @Override
    public HttpRequest get() {
        mBuilder.get();
        return this;
    }

    @Override
    public HttpRequest header(String key, String value) {
        mBuilder.addHeader(key, value);
        return this;
    }

    @Override
    public HttpRequestImpl mainThreadReturn(boolean enable) {
        mMainThreadReturn = enable;
        return this;
    }

    @Override
    public boolean mainThreadReturn() {
        return mMainThreadReturn;
    }

    @Override
    public HttpRequest method(String method, RequestBody body) {
        // GET is skipped regardless of case, leaving the builder's current method. For example,
        // method("get", body) changes nothing, while "PATCH" is applied.
        if (method.compareToIgnoreCase("GET") != 0) {
            mBuilder.method(method, body);
        }
        return this;
    }

    @Override
    public HttpRequest post() {
        // OkHttp's post needs a non-null body, so an empty byte array with no media type stands
        // in.
        return post(RequestBody.create((MediaType) null, new byte[0]));
    }

    @Override
    public HttpRequest post(byte[] body) {
        return post(RequestBody.create((MediaType) null, body));
    }

    @Override
    public HttpRequest post(RequestBody body) {
        mBuilder.post(body);
        return this;
    }

    @Override
    public HttpRequest post(String jsonBody) {
        GsonRequestBody< String > body = new GsonRequestBody<>(jsonBody);
        mBuilder.post(body);
        return this;
    }

    @Override
    public < F > HttpRequest post(F object) {
        GsonRequestBody< F > body = new GsonRequestBody<>(object, null);
        mBuilder.post(body);
        return this;
    }

    @Override
    public < F > HttpRequest post(F object, TypeToken< F > type) {
        GsonRequestBody< F > body = new GsonRequestBody<>(object, type.getType());
        mBuilder.post(body);
        return this;
    }

    @Override
    public HttpRequest put() {
        return put(RequestBody.create((MediaType) null, new byte[0]));
    }

    @Override
    public HttpRequest put(RequestBody body) {
        mBuilder.put(body);
        return this;
    }

    @Override
    public HttpRequest put(String jsonBody) {
        GsonRequestBody< String > body = new GsonRequestBody<>(jsonBody);
        mBuilder.put(body);
        return this;
    }

    @Override
    public < F > HttpRequest put(F object) {
        // Uses the runtime class, so a null object throws NullPointerException here and generic
        // arguments are erased.
        GsonRequestBody< F > body = new GsonRequestBody<>(object, object.getClass());
        mBuilder.put(body);
        return this;
    }

    @Override
    public < F > HttpRequest put(F object, TypeToken< F > type) {
        GsonRequestBody< F > body = new GsonRequestBody<>(object, type.getType());
        mBuilder.put(body);
        return this;
    }

    @Override
    public Request request() {
        // Same lazy build as the execute paths; later calls return the same cached Request.
        if (mRequest == null) {
            mRequest = mBuilder.build();
        }
        return mRequest;
    }

    @Override
    public HttpRequest setCall(final Call call) {
        mCall = call;
        return this;
    }

    @Override
    public HttpRequest tag(Object object) {
        // OkHttp keeps this tag on the built Request; AsyncHttp.cancelTag takes a tag object.
        mBuilder.tag(object);
        return this;
    }

    @Override
    public HttpRequest url(String url) {
        mBuilder.url(url);
        return this;
    }
}
