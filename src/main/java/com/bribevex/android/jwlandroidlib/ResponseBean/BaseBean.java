/*
 * Gson fills both fields by name when IGsonFactory converts a reply. Each subclass fixes T to its
 * endpoint's data type.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.io.Serializable;

/**
 * Envelope of every lock cloud reply: {"response":{"code":..,"message":..},"data":..}.
 */
public class BaseBean<T> implements Serializable {
    private Response response;
    private T data;

    public Response getResponse() {
        return response;
    }

    public T getData() {
        return data;
    }
}
