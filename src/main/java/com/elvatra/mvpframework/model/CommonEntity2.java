/*
 * Same envelope as CommonEntity, but without ICommonEntity; success is judged only by code.
 */
package com.elvatra.mvpframework.model;

/**
 * 返回: {"code":200,"message":"...","data":...}; 失败也交给 onNext, 由调用者判断 isSuccess
 */
public class CommonEntity2<T> {
    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        // A missing code stays 0 and so reads as failure.
        return code == 200;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
