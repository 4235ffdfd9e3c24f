package com.elvatra.mvpframework.model;

/**
 * 数据适配器接口
 *
 * @param <T> 数据类型
 */
public interface ICommonEntity<T> {
    /**
     * 是否成功
     *
     * @return true=成功，false=失败
     */
    boolean isSuccess();

    /**
     * 获得数据对象
     *
     * @return 数据对象
     */
    T getData();

    /**
     * 获得消息文本
     *
     * @return 消息文本
     */
    String getMessage();

    /**
     * 获得返回的错误码
     *
     * @return code
     */
    int getCode();
}
