/*
 * Normalizes any failure into one exception type without wrapping it twice.
 */
package com.bribevex.android.jwlandroidlib.use;

/**
 * Turns a request failure into the ResponeThrowable that HttpDataCallBack.httpException takes.
 */
public class ExceptionHandle {

    public static ResponeThrowable handleException(Throwable e) {
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        }
        return new ResponeThrowable(e);
    }

    public static class ResponeThrowable extends Exception {
        public ResponeThrowable(Throwable cause) {
            // Keeps the cause and copies its message, which may be null, so getMessage reads the
            // same as the original failure.
            super(cause.getMessage(), cause);
        }
    }
}
