/*
 * Implements HttpDataCallBack with empty completion and data callbacks and a stack-trace print on
 * exceptions, so subclasses override only the callbacks they need.
 */
package com.norvatra;

import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;

/**
 * Description: 处理异常回调类的adapter
 */
public class HttpDataCallBackAdapter<T> implements HttpDataCallBack<T> {
    @Override
    public void complet() {
    }

    @Override
    public void httpDateCallback(T httpDate) {

    }

    @Override
    public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
        responeThrowable.printStackTrace();
    }
}
