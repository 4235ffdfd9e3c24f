package com.syronor.sdk.access;

/** The platform's answer to one request: the HTTP status code and a message. */
public class WebReponse {
    private int mStatusCode;
    private String mMsg;

    public WebReponse(int statusCode, String msg) {
        mStatusCode = statusCode;
        mMsg = msg;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
