/*
 * Base subscriber with one typed failure path. onNext and onCompleted do nothing unless they are
 * overridden.
 */
package com.bribevex.android.jwlandroidlib.httpInter;

import android.content.Context;

import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;

import rx.Subscriber;

/**
 * Subscriber of every JwlHttpCore request: a failure reaches onError(ResponeThrowable).
 */
public abstract class BaseObserver<T> extends Subscriber<T> {
    protected Context context;

    public BaseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // An overload, not recursion: the argument's type selects the abstract
        // onError(ResponeThrowable).
        onError(ExceptionHandle.handleException(e));
    }

    public abstract void onError(ExceptionHandle.ResponeThrowable e);
}
