/*
 * Test callback used by the jwlandroidlib HTTP and UDP tests; complet is ignored, so only a value
 * or an error ends await.
 */
package com.bribevex.android.jwlandroidlib.use;

import android.os.Looper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Keeps what an HttpDataCallBack is given; await runs the main looper until it has an answer.
 */
class Capture<T> implements HttpDataCallBack<T> {
    /**
     * Volatile because the callbacks may run on a different thread from the one polling in await.
     */
    volatile T value;
    volatile ExceptionHandle.ResponeThrowable error;

    @Override
    public void httpDateCallback(T model) {
        value = model;
    }

    @Override
    public void complet() {
    }

    @Override
    public void httpException(ExceptionHandle.ResponeThrowable e) {
        error = e;
    }

    void await() throws InterruptedException {
        // At most 500 rounds of idling the main looper plus a 10 ms sleep, about five seconds,
        // before failing.
        for (int i = 0; i < 500 && value == null && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (value == null && error == null) {
            fail("no answer");
        }
    }
}
