package com.elvatra.mvpframework.model;

/**
 * 返回: {"code":200,"stateCode":200,"message":"...","data":...}; code 为请求结果, stateCode 为业务
 * (设备) 结果; 失败也交给 onNext, 由调用者判断
 */
public class CommonEntity3<T> {
    private int code;
    private int stateCode;
    private String message;
    private T data;

    public boolean isSuccess() {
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

    public int getStateCode() {
        return stateCode;
    }
}
