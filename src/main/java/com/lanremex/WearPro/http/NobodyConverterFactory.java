/*
 * Retrofit converter factory that looks up the next response converter after itself for the same
 * type and wraps it. A body whose contentLength is 0 becomes null; any other body, including one
 * of unknown length (-1), goes to that next converter.
 */
package com.lanremex.WearPro.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 空响应体返回 null，其余交给下一个转换器
 */
public class NobodyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
            Annotation[] annotations, Retrofit retrofit) {
        // Passing this makes Retrofit skip this factory and return the next matching one, so the
        // factory must be added before the Gson converter.
        final Converter<ResponseBody, ?> gsonResponseBodyConverter = retrofit
                .nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // Only an exact length of 0 counts as empty; the body is not read first, so a
                // non-empty body reaches the next converter intact.
                if (value.contentLength() == 0) {
                    return null;
                }
                return gsonResponseBodyConverter.convert(value);
            }
        };
    }
}
