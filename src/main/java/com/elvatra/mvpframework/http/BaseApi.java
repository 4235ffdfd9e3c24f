/*
 * Builds Retrofit service proxies over one shared OkHttpClient and runs their RxJava Observables,
 * wrapping each caller's Observer in MyObserver. createApi() sets the base URL, Jackson conversion
 * and the RxJava2 call adapter. The request() overloads differ only in threading, an optional
 * loading dialog, and whether an auth-failure code logs the user out. MyObserver turns any
 * ICommonEntity whose code is not REQUEST_OK into an onError carrying an HttpException, so a
 * caller's onNext only sees successful entities.
 */
package com.elvatra.mvpframework.http;

import android.app.Dialog;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.gson.JacksonConverterFactory;
import com.elvatra.mvpframework.model.ICommonEntity;
import com.elvatra.mvpframework.utils.XFileUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class BaseApi {

    /**
     * These are business codes read from ICommonEntity.getCode(), not HTTP status codes.
     */
    public final static int REQUEST_OK = 200;
    public final static int REQUEST_NO_AUTH = 5;
    public static String LOCAL_SERVER_URL = "http://www.app-server.example/api/";
    /**
     * In seconds and used as the connect timeout; TIMEOUT_READ, also in seconds, is the read
     * timeout.
     */
    public final static int TIMEOUT_CONNECTION = 100;
    public final static int TIMEOUT_READ = 60;
    private static OkHttpClient mOkHttpClient;


    public static <T> T createApi(Class<T> service) {
        // A new Retrofit is built on each call, but every one shares the client from
        // genericClient().
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(LOCAL_SERVER_URL)
                .addConverterFactory(JacksonConverterFactory.create())
                .client(genericClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

    /**
     * 普通请求 主线程
     *
     * @param observable
     * @param listener
     * @param <T>
     */
    public static <T> void request(Observable<T> observable, Observer<T> listener) {
        // Network work runs on the io scheduler and callbacks are delivered on the Android main
        // thread, so the listener may touch views.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<T>(listener, null, true));
    }

    /**
     * 第三方请求 新线程
     *
     * @param observable
     * @param listener
     * @param <T>
     */
    public static <T> void requestThird(Observable<T> observable, Observer<T> listener) {
        // There is no observeOn here, so listener callbacks run on an io thread and must not touch
        // views directly.
        observable
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<T>(listener, null, true));
    }

    /**
     * 带加载中框
     *
     * @param observable
     * @param listener
     * @param <T>
     */
    public static <T> void request(Observable<T> observable, Observer<T> listener, Dialog dialog) {
        // The dialog is shown on the calling thread before subscribing, so this has to be called
        // from the main thread; MyObserver dismisses it on the first onNext or on onError.
        if (dialog != null)
            dialog.show();
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<T>(listener, dialog, true));
    }

    /**
     * 带加载中框
     *
     * @param observable
     * @param listener
     * @param <T>
     */
    public static <T> void request(Observable<T> observable, Observer<T> listener, Dialog dialog, boolean isCHeckAuth) {
        if (dialog != null)
            dialog.show();
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<T>(listener, dialog, isCHeckAuth));
    }


    /**
     * 普通请求 主线程 可选是否校验登录状态
     *
     * @param observable
     * @param listener
     * @param isCHeckAuth
     * @param <T>
     */
    public static <T> void request(Observable<T> observable, Observer<T> listener, boolean isCHeckAuth) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<T>(listener, null, isCHeckAuth));
    }

    /**
     * Sits between the Rx stream and the caller's Observer; a null listener is allowed, and then
     * the stream runs only for its dialog and logout side effects.
     */
    static class MyObserver<T> implements Observer<T> {
        Dialog dialog;
        Observer listener;
        private boolean isCheckAuth;
        /**
         * Set once onNext has already reported an error to the listener, so onComplete then stays
         * silent.
         */
        private boolean isErrorSent;

        public MyObserver(Observer listener, Dialog dialog, boolean isCheckAuth) {
            this.listener = listener;
            this.dialog = dialog;
            this.isCheckAuth = isCheckAuth;
        }

        @Override
        public void onError(Throwable e) {
            // Every stream error is reported to Bugly crash reporting before the listener is told.
            CrashReport.postCatchedException(e);
            if (dialog != null) {
                dialog.dismiss();
            }
            if (listener != null) {
                listener.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (listener != null && !isErrorSent)
                listener.onComplete();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (listener != null)
                listener.onSubscribe(d);
        }

        @Override
        public void onNext(T t) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Responses that are not ICommonEntity go straight to onNext without any code check.
            if (t instanceof ICommonEntity) {
                ICommonEntity entity = (ICommonEntity) t;
                // With checking on, code 5 logs out and opens login, and then still falls into the
                // error branch below, because 5 is not 200.
                if (isCheckAuth && entity.getCode() == REQUEST_NO_AUTH) {
                    X.user().logOutAndStartLogin();
                }
                // Example: code 500 with message m reaches the listener as onError(new
                // HttpException(500, m)), and onNext is never called for that item.
                if (entity.getCode() != REQUEST_OK) {
                    isErrorSent = true;
                    if (listener != null) {
                        listener.onError(new HttpException(entity.getCode(), entity.getMessage()));
                    }
                    return;
                }
            }
            if (listener != null)
                listener.onNext(t);
        }
    }

    private static OkHttpClient genericClient() {
        // Built once and then reused; the first call needs X.app() to be available for the cache
        // directory.
        if (mOkHttpClient != null) {
            return mOkHttpClient;
        }
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in the chain but logs nothing.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        File httpCacheDirectory = new File(XFileUtil.getCacheDir(X.app()), "cache");
        // 100 * 1024 * 1024 = 104,857,600 bytes, a 100 MiB disk cache in the "cache" folder under
        // the app cache directory.
        int cacheSize = 100 * 1024 * 1024;
        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        // One MyCookieJar singleton holds cookies for every service built on this client;
        // interceptors run in the order they are added, logging first and then MyInterceptor.
        mOkHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(httpLoggingInterceptor)
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .addInterceptor(new MyInterceptor())
                //修改OkHttp的缓存 讲缓存 存储到本地磁盘
                .cache(cache)
                .cookieJar(MyCookieJar.getInstance())
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .build();
        return mOkHttpClient;
    }

}
