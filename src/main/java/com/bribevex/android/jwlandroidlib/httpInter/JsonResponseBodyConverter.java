/*
 * Retrofit converter that reads the whole response body as text and parses it with the Gson
 * adapter, decrypting it first unless it looks like plain JSON.
 */
package com.bribevex.android.jwlandroidlib.httpInter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.bribevex.android.jwlandroidlib.utils.AesCipherUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
    @Override public T convert(ResponseBody responseBody) throws IOException {
            // string() consumes the body, so it can be read only once.
            String encryptedString = responseBody.string();
        // A body containing all four of '[', '{', '}' and ']' is parsed as it is. Anything else is
        // treated as Base64 AES ciphertext and decrypted with a fixed key before parsing.
        if (encryptedString.contains("[")&&encryptedString.contains("{")&&encryptedString.contains("}")&&encryptedString.contains("]")
                ) {
            return adapter.fromJson(encryptedString);
        }else {
            String key = "YOUR_DECRYPTION_KEY";
            String decryptedString = AesCipherUtils.decryptStringFromBase64(key, encryptedString);
            System.out.println("#解密后#" + decryptedString);
            return adapter.fromJson(decryptedString);

        }


    }
}
