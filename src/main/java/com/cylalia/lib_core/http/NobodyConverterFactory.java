/*
 * A Retrofit converter factory that gives null for a response body whose declared length is zero
 * and hands every other body to the converter registered after it.
 */
package com.cylalia.lib_core.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NobodyConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        //得到下一个转换器
        final Converter<ResponseBody, ?> converter = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() { //自定义一次转换的实现
            @Override
            public Object convert(ResponseBody value) throws IOException {
                //响应体为空时返回 null
                if (value.contentLength() == 0) {
                    // A length of -1 means unknown, which is not 0, so such bodies still go to the
                    // next converter.
                    return null;
                }
                return converter.convert(value);    //交给下一个转换器处理
            }
        };
    }
}
