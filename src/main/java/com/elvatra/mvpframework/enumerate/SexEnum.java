package com.elvatra.mvpframework.enumerate;

/**
 * 功  能: 性别枚举
 */

public enum SexEnum {
    //男
    MAN,
    //女
    WOMAN,
    //未知
    UNKNOWN
}
