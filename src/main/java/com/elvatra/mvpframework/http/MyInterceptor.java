/*
 * OkHttp interceptor that times each call from before proceed until the response returns. Only
 * when X.DEBUG is set does it log the method, URL, status code and elapsed milliseconds; the
 * response is passed on unchanged.
 */
package com.elvatra.mvpframework.http;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 调试时记录每个请求的地址, 返回码和耗时
 */
public class MyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        if (X.DEBUG) {
            LogUtil.d(request.method() + " " + request.url() + " -> " + response.code()
                    + " (" + (System.currentTimeMillis() - start) + "ms)");
        }
        return response;
    }
}
