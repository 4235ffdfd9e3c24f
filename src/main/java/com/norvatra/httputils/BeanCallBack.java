package com.norvatra.httputils;

import com.alibaba.fastjson.JSON;
import com.lzy.okhttputils.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Reads the app server's JSON reply into the bean type the caller names, e.g.
 * new BeanCallBack&lt;UserBean&gt;() { ... }.
 */
public abstract class BeanCallBack<T> extends AbsCallback<T> {

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return JSON.parseObject(response.body().string(), type);
    }
}
