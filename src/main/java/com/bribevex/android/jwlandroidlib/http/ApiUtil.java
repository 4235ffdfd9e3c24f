/*
 * Lazily builds one Retrofit instance, keeps it in a static field and reuses it after that. It
 * sits on an OkHttp client that logs whole requests and responses and stops trying to connect
 * after ten seconds, and the head-image upload is exposed through it. The base URL comes from the
 * "lock.service.url" system property, with a built-in fallback, and is read only while that
 * instance is first built, so setting the property later changes nothing.
 */
package com.bribevex.android.jwlandroidlib.http;

import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseImage;
import com.bribevex.android.jwlandroidlib.httpInter.IGsonFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiUtil {
    //默认的连接超时时间（秒）
    private static final int DEFAULT_TIMEOUT = 10;

    /**
     * 声明一个方法用来获得retrofit实例
     */
    private static Retrofit retrofit =null;
    private static Retrofit getApiRetrofit() {
        if (retrofit==null) {
            //得到一个client.builder
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            //日志拦截器

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs the request line, the headers and the bodies of requests and
            // responses.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            client.addInterceptor(httpLoggingInterceptor).
                    //设置连接超时时间
                            connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

            //得到实例
            retrofit = new Retrofit.Builder()
                    .client(client.build())
                    .baseUrl(System.getProperty("lock.service.url", "https://www.lock-service.example/LockSystem/"))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(IGsonFactory.create())
                    .build();
        }

        return retrofit;
    }


    /**
     * 得到JwlHttpRequest 中的接口
     */
    private static JwlHttpRequest getApiService(){
        // Creates a new service proxy on every call, while the Retrofit instance behind it stays
        // shared.
        return getApiRetrofit().create(JwlHttpRequest.class);
    }

    /**
     * Returns the Call without running it, so the caller must enqueue or execute it, and a Call
     * can run only once.
     */
    public static Call<ResponseImage> uploadMemberIcon(MultipartBody.Part cardImg1, RequestBody version, RequestBody param) {
        return getApiService().uploadMemberIcon(cardImg1,version,param);
    }
}
