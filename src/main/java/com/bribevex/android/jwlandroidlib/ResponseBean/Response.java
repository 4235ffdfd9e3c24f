package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.io.Serializable;

/**
 * Result part of a reply: the code (200 OK, 301 token expired) and message. A UDP setting reply
 * also carries the command text.
 */
public class Response implements Serializable {
    private int code;
    private String message;
    private String command;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message='" + message + "', command='" + command + "'}";
    }
}
