/*
 * Plugs one shared Gson into Retrofit, so every reply body is parsed by JsonResponseBodyConverter
 * with an adapter for the method's declared return type.
 */
package com.bribevex.android.jwlandroidlib.httpInter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory of the lock cloud: replies go through JsonResponseBodyConverter (plain or
 * AES JSON) into Gson.
 */
public class IGsonFactory extends Converter.Factory {
    private final Gson gson;

    private IGsonFactory(Gson gson) {
        this.gson = gson;
    }

    public static IGsonFactory create() {
        return new IGsonFactory(new Gson());
    }

    /**
     * Only the reply side is supplied. Request bodies keep Converter.Factory's default of null, so
     * Retrofit asks its other factories for those.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
