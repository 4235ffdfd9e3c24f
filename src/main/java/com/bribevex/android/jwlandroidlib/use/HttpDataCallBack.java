package com.bribevex.android.jwlandroidlib.use;

/**
 * @ClassName HttpDataCallBack
 * @Description Http请求返回的接口
 */

public interface HttpDataCallBack<T> {

    /**
     * 返回成功数据
     */
    void httpDateCallback(T model);

    /**
     * Completion callback, declared separately from the success and exception callbacks.
     */
    void complet();

    /**
     * 发生异常
     *
     * @param responeThrowable 异常
     */
    void httpException(ExceptionHandle.ResponeThrowable responeThrowable);

}
