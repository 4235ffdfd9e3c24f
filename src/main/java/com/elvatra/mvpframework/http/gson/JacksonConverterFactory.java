/*
 * Plugs Jackson into Retrofit for response bodies only. create() wraps the shared mapper from
 * XJsonUtils. For each service method, the return type is resolved into a JavaType, and that
 * method's converter reuses it for every body.
 */
package com.elvatra.mvpframework.http.gson;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit 的 Jackson 转换器 (XJsonUtils 的 ObjectMapper)
 */
public class JacksonConverterFactory extends Converter.Factory {
    private final ObjectMapper mapper;

    private JacksonConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    public static JacksonConverterFactory create() {
        return new JacksonConverterFactory(XJsonUtils.getObjectMapper());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Resolving the full reflective Type keeps generic arguments. So a body for
        // CommonEntity<List<X>> fills data with X objects, not plain maps.
        final JavaType javaType = mapper.getTypeFactory().constructType(type);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws java.io.IOException {
                try {
                    return mapper.readValue(value.charStream(), javaType);
                } finally {
                    // Closing in finally releases the body even when Jackson throws on bad JSON.
                    value.close();
                }
            }
        };
    }
}
