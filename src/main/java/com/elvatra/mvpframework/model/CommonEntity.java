/*
 * Envelope for server replies, read through ICommonEntity; the JSON mapper fills its three fields.
 */
package com.elvatra.mvpframework.model;

/**
 * 通用返回: {"code":200,"message":"...","data":...}; code 不是 200 时 BaseApi 转为 onError
 */
public class CommonEntity<T> implements ICommonEntity<T> {
    private int code;
    private String message;
    private T data;

    @Override
    public boolean isSuccess() {
        // Any other code counts as failure, including 0 when the field is absent.
        return code == 200;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getCode() {
        return code;
    }
}
