/*
 * Base Rx subscriber for HTTP calls whose results carry a response code. onNext passes a
 * successful result to the subclass through onDoIt and turns failure codes into short toasts,
 * while onError toasts network failures. Both onCompleted and onError end in complete(), so a
 * subclass gets one final hook for either outcome. Subclasses supply onDoIt and complete, and the
 * Context given to the constructor is used only to show toasts.
 */
package com.bribevex.android.jwlandroidlib.httpInter;

import android.content.Context;
import android.widget.Toast;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    /**
     * Kept for the life of the subscriber and passed to every Toast it shows.
     */
    private Context context;
    /**
     * 加载样式
     */
    public static final int NON = 0;
    public static final int DIALOG = 1;


    public BaseSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {

        // Rx delivers either onCompleted or onError as the terminal event, so complete() runs once
        // at the end of a stream that keeps the Rx contract.
        complete();
    }

    public abstract void onDoIt(T t);


    public abstract void complete();


    //失败调用
    @Override
    public void onError(Throwable e) {

        // Only connect failures and the two timeout types get a toast; any other Throwable shows
        // nothing before complete() runs.
        if (e instanceof ConnectException) {
            //网络连接错误，或没有网络
            Toast.makeText(context, "当前没有网络", Toast.LENGTH_SHORT).show();
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            //超时
            Toast.makeText(context, "网络信号不佳", Toast.LENGTH_SHORT).show();
        }

        complete();

    }



    //后台返回值
    @Override
    @SuppressWarnings("NewApi")
    public void onNext(T mt) {
        // The cast requires every emitted item to be a BaseBean; any other type throws
        // ClassCastException here.
        BaseBean ms = (BaseBean) mt;
        if (ms.getResponse().getCode() == ErrorCode.Error_200) {
            //将后台返回值直接传给对应的实体
            onDoIt(mt);
        } else {
            // Code 301 skips the local messages below and shows only the server's message. Any
            // other non-200 code shows its matching local toast, if it is listed, and then the
            // server's text. For example, code 311 shows the phone-number toast and then the
            // server message.
            if (ms.getResponse().getCode() != ErrorCode.Error_301) {
                if (ms.getResponse().getCode() == ErrorCode.Error_310) {     //缺少参数
                    Toast.makeText(context, "请求参数不正确", Toast.LENGTH_SHORT).show();
                } else if (ms.getResponse().getCode() == ErrorCode.Error_311) {     //手机号不正确
                    Toast.makeText(context, "手机号不正确", Toast.LENGTH_SHORT).show();
                } else if (ms.getResponse().getCode() == ErrorCode.Error_355) {
                    Toast.makeText(context, "用户无权限", Toast.LENGTH_SHORT).show();
                } else if (ms.getResponse().getCode() == ErrorCode.Error_371) {
                    Toast.makeText(context, "设备不合法，请联系厂家", Toast.LENGTH_SHORT).show();
                } else if (ms.getResponse().getCode() == ErrorCode.Error_380) {
                    Toast.makeText(context, "门铃已被接听", Toast.LENGTH_SHORT).show();
                } else if (ms.getResponse().getCode() == ErrorCode.Error_381) {
                    Toast.makeText(context, "门铃已失效", Toast.LENGTH_SHORT).show();
                } else if (ms.getResponse().getCode() == ErrorCode.Error_385) {
                    Toast.makeText(context, "指纹已存在", Toast.LENGTH_SHORT).show();
                } else if (ms.getResponse().getCode() == ErrorCode.Error_386) {
                    Toast.makeText(context, "挟持报警密码已存在", Toast.LENGTH_SHORT).show();
                } else if (ms.getResponse().getCode() == ErrorCode.Error_387) {
                    Toast.makeText(context, "挟持密码报警联系人已存在", Toast.LENGTH_SHORT).show();
                } else if (ms.getResponse().getCode() == ErrorCode.Error_390) {
                    Toast.makeText(context, "App版本太老，请升级软件", Toast.LENGTH_SHORT).show();
                } else if (ms.getResponse().getCode() == ErrorCode.Error_351) {
                    Toast.makeText(context, "用户已存在", Toast.LENGTH_SHORT).show();
                } else if (ms.getResponse().getCode() == ErrorCode.Error_352) {
                    Toast.makeText(context, "用户不存在", Toast.LENGTH_SHORT).show();
                }
            }
            // 服务端消息总会显示
            Toast.makeText(context, ms.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
