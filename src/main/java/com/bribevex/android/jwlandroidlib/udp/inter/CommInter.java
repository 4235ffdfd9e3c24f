package com.bribevex.android.jwlandroidlib.udp.inter;

/**
 * @ClassName CommInter
 * @Description UDP通信返回的接口
 */

public interface CommInter<T> {

    /**
     * 返回成功数据
     */
    void getDateComm(T item);

    /**
     * 完成
     */
    void complet();

    /**
     * 发生异常
     *
     * @param error 异常 string
     */
    void erro(String error);
}
