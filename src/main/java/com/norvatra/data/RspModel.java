package com.norvatra.data;

/**
 * Plain reply of the app server: a code (200 = OK) and a message to show.
 */
public class RspModel {
    private int code;
    private String message;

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
}
