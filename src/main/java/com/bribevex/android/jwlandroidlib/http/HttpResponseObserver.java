/*
 * Base RxJava observer for server responses that casts each emitted item to BaseBean and routes it
 * by response code. Code 200 goes to onDoIt, 301 triggers ReLogin, and every code other than 200
 * also shows the server's message as a toast. Connection failures and timeouts get their own
 * toast, and other errors show nothing. Both the error path and the completion path end in
 * complete().
 */
package com.bribevex.android.jwlandroidlib.http;

import android.content.Context;
import android.widget.Toast;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.utils.Utils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import rx.Observer;

/**
 * 类描述：网络请求结果的观察者基类，
 */
public abstract class HttpResponseObserver<T> implements Observer<T> {
    private Context context;

    public HttpResponseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {
        complete();
    }

    @Override
    public void onError(Throwable e) {

        if (e instanceof ConnectException) {
            Utils.showToast(context,"当前没有网络！");
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException){
            Utils.showToast(context,"网络信号不佳！");
        }
        // Called here as well, because an Rx stream that ends in an error never calls onCompleted.
        complete();
    }

    @Override
    public void onNext(T t) {
        // Throws ClassCastException for any T that is not a BaseBean.
        BaseBean o=(BaseBean)t;
        if (o.getResponse().getCode()==200) {
            onDoIt(t);
        } else {
            if (o.getResponse().getCode()==301) {
                ReLogin();
            }
            Toast.makeText(context, o.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    public static final int NON = 0;
    public static final int DIALOG = 1;

    public abstract void ReLogin();

    public abstract void onDoIt(T t);

    public abstract void complete();

}
