/*
 * Unchecked error carrying a server status code, with the server's message as the exception
 * message.
 */
package com.elvatra.mvpframework.http;

/**
 * 服务器返回的错误码, message 为服务器的提示
 */
public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
