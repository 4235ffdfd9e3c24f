/*
 * Sends each cloud request of this library the same way. Each public method except the nation-code
 * lookup puts its arguments into a string map and turns that map into one query string with
 * AesCipherUtils.buildQueryString. It then encrypts that string to Base64 with a fixed key and
 * passes the result, with a fixed second string, to the matching method of a Retrofit proxy. The
 * constructor builds the shared OkHttp client, the Retrofit instance and the proxy once, and every
 * call reuses them. Every call also passes the stored Context into a new BaseObserver. Requests
 * run on Rx's io scheduler and results come back on the Android main thread. There the observer
 * sends the decoded bean to httpDateCallback, completion to complet and failures to httpException.
 * No method returns anything, so the caller's HttpDataCallBack is the only way results leave this
 * class.
 */
package com.bribevex.android.jwlandroidlib.use;

import android.content.Context;
import android.text.TextUtils;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.CheckIncall;
import com.bribevex.android.jwlandroidlib.ResponseBean.NotificationsBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDeviceFingerBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDevicePasswordBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReposeHomeBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponeseReloginBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseAlarmContactsBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseApkBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseBindDeviceBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseCamareDeviceBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseCheckSettingBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseDeviceListBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallLogBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIpBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseLoginBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseNationCodeBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseRegister;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseSettingBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseUserListBean;
import com.bribevex.android.jwlandroidlib.http.JwlHttpRequest;
import com.bribevex.android.jwlandroidlib.httpInter.BaseObserver;
import com.bribevex.android.jwlandroidlib.httpInter.IGsonFactory;
import com.bribevex.android.jwlandroidlib.utils.AesCipherUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps one Retrofit proxy and forwards each call's encrypted parameters to it. Building the map
 * and encrypting it happen on whatever thread calls a public method. Only the HTTP exchange moves
 * to the io scheduler, and the three observer callbacks always run on the main thread.
 */
public class JwlHttpCore {
    /**
     * getSimpleName on the class literal gives the same text that the observers below hard-code as
     * their log tag. So lines logged with TAG and lines logged with the literal share one tag.
     * Only the key-set logs that pass an empty tag fall outside it. The text does not change in a
     * subclass, because the literal class is used rather than getClass().
     */
    private String TAG = JwlHttpCore.class.getSimpleName();
    /**
     * Holds the Retrofit proxy created in initHttpRequest. A variable obscures a type of the same
     * simple name in Java, so every JwlHttpRequest.x(...) call in the methods below calls this
     * instance and not a static method. Only the class literal in initHttpRequest names the
     * interface itself.
     */
    private JwlHttpRequest JwlHttpRequest;
    /**
     * Built once with BASIC logging and two timeouts, then handed to Retrofit. Any change to its
     * settings therefore applies to every request this class makes.
     */
    private OkHttpClient okHttpClient;
    /**
     * Its base URL is read once, when this field is first built. Changing the system property
     * later does not affect an instance that already exists.
     */
    private Retrofit retrofit;
    /**
     * Holds the Context given to the constructor for the life of this object. No method here uses
     * it directly. Each method passes it to the BaseObserver it creates.
     */
    private Context context;

    /**
     * The constructor calls initHttpRequest, so the client, Retrofit and proxy fields are set
     * before any public method can run on this instance. Each instance builds its own set of these
     * three objects.
     */
    public JwlHttpCore(Context context) {
        this.context = context;
        initHttpRequest();
    }


    /**
     * Builds the client first, then Retrofit on top of that client, then the proxy from Retrofit.
     * The order matters because each step reads the field set by the step before it; swapping them
     * would pass a null client or call create on a null Retrofit. The null checks turn a repeat
     * call into a no-op, so objects that already exist are never replaced.
     */
    void initHttpRequest() {
        if (okHttpClient == null) {
            //开启Log
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BASIC writes only the request line and the response status line with size and time.
            // It logs no headers or bodies, so this interceptor never writes the encrypted payload
            // or the decoded reply.
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // A connect that takes longer than 5000 ms, or a gap longer than 2000 ms while reading
            // the response, fails the call. The failure reaches the subscriber's error path.
            // Example: a server that sends its first response byte 3 seconds after the request
            // fails on the read limit even if the connection opened quickly.
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .readTimeout(2000, TimeUnit.MILLISECONDS)
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();
        }

        if (retrofit == null) {
            // The base URL comes from the lock.cloud.url system property when it is set, otherwise
            // from the built-in default. Retrofit rejects a base URL whose path does not end in a
            // slash, so an override must keep the trailing slash. The Rx adapter lets proxy
            // methods return Observables. The converter from IGsonFactory decodes each reply into
            // the bean type the proxy method declares.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("lock.cloud.url", "https://www.doorlock.example/system/"))            //域名
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(IGsonFactory.create())//配置转化库，默认是Gson
                    .client(okHttpClient)
                    .build();
        }

        if (JwlHttpRequest == null) {
            // retrofit.create returns a dynamic proxy built from the interface's annotations.
            // Retrofit's Rx adapter starts a new HTTP call on each subscription to a returned
            // Observable, so one proxy instance serves all methods below.
            JwlHttpRequest = retrofit.create(JwlHttpRequest.class);
        }

    }


    /**
     * @param login       账号
     * @param password    密码
     * @param company     公司标识
     * @param imei        唯一标识
     * @param nationCode  国码
     * @param httpDataCallBack
     */
    public void login(String login, String password, String company, String imei, String nationCode,final HttpDataCallBack<ResponseLoginBean> httpDataCallBack) {
        // Sends five login fields and delivers a ResponseLoginBean. Unlike every other method
        // here, it trims each argument before storing it. All five arguments must therefore be
        // non-null, or a NullPointerException is thrown here before any request starts. A value
        // like "  user1 " is sent as "user1", and a string of spaces becomes empty.
        Map<String, String> params = new HashMap<>();
        params.put("login", login.trim());
        params.put("password", password.trim());
        params.put("company", company.trim());
        params.put("imei", imei.trim());
        params.put("nationCode",nationCode.trim());
        // buildQueryString joins the map into one string, and encryptStringToBase64 encrypts it
        // with the fixed key literal. The map itself is never sent: only this Base64 text and the
        // fixed second argument reach the proxy method.
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // Only the key set is logged, so the password and the other values do not reach the log
        // through this line. The keys print in HashMap iteration order, which need not match the
        // order of the put calls.
        LogHelper.print(TAG,"param-----"+params.keySet());
        // The same literal second argument appears in every encrypted call in this class. Changing
        // it here alone leaves all the other methods still sending the old string.
        JwlHttpRequest.login(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ResponseLoginBean>(context) {
                    @Override
                    public void onCompleted() {
                        // Retrofit's Rx adapter emits the decoded body once and then completes. On
                        // success, httpDateCallback therefore runs before complet. Rx itself never
                        // follows an error with onCompleted.
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // This path writes no log line. The error object goes to the caller
                        // exactly as the observer received it.
                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ResponseLoginBean ResponseLoginBean) {
                        // The callback is typed to ResponseLoginBean, which makes this the only
                        // method with a typed callback parameter. The other methods take a raw
                        // HttpDataCallBack, so the compiler does not check the bean type they
                        // deliver. A caller's typed implementation has to match the bean named in
                        // that method's observer.
                        httpDataCallBack.httpDateCallback(ResponseLoginBean);
                    }

                });
    }

    /**
     * 验证短信验证码
     *
     * @param phoneNumber 电话号码
     * @param smsCode     手机短信验证码
     * @param company     公司标识
     * @param httpDataCallBack
     */
    public void checkSmsCode(String phoneNumber, String smsCode, String company,final HttpDataCallBack httpDataCallBack) {
        // Sends phone number, SMS code and company without trimming, and hands back a plain
        // BaseBean. HashMap accepts null values, so a null argument is stored as a null entry
        // rather than failing here. What then reaches the server depends on buildQueryString.
        Map<String, String> params = new HashMap<>();

        params.put("phoneNumber", phoneNumber);
        params.put("smsCode", smsCode);
        params.put("company", company);

        // Encryption runs on the caller's thread, because subscribeOn only affects the
        // subscription that starts the HTTP call. A slow encryption step would therefore block the
        // calling thread, not an io thread.
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        LogHelper.print(TAG,"param-----"+params.keySet());
        // Nothing stores the Subscription that subscribe returns. A caller that needs to stop a
        // pending request cannot do it through this class.
        JwlHttpRequest.checkSmsCode(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        // The marker is logged before the bean is forwarded, so it appears even if
                        // the caller's httpDateCallback throws.
                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 验证邮箱验证码
     *
     * @param email    邮箱
     * @param randCode 邮箱验证码
     * @param company  公司标识
     * @param httpDataCallBack
     */
    public void checkmail(String email, String randCode, String company,final HttpDataCallBack httpDataCallBack) {
        // Has the same shape as the SMS check, but email and randCode are the identifying pair.
        // The result is only a BaseBean, so the caller must read acceptance or rejection from that
        // bean. An HTTP-level failure arrives through httpException instead.
        Map<String, String> params = new HashMap<>();

        params.put("email", email);
        params.put("randCode", randCode);
        params.put("company", company);

        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        LogHelper.print(TAG,"param-----"+params.keySet());
        // The Observable from the proxy does nothing until subscribe runs at the end of the chain.
        // subscribeOn puts the HTTP call on io, and observeOn moves the three overrides to the
        // main thread. Dropping observeOn would run the callbacks on the io thread.
        JwlHttpRequest.checkmail(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Passes the error through without logging. The methods further down add a
                        // log line before this same forward.
                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 使用邮箱重置账号密码
     *
     * @param email    邮箱
     * @param randCode 邮箱验证码
     * @param password 重置密码
     * @param company  公司标识
     * @param httpDataCallBack
     */
    public void resetPasswordMail(String email, String randCode, String password, String company,final HttpDataCallBack httpDataCallBack) {
        // Sends the new password inside the same encrypted string as email and randCode. Nothing
        // in this method checks that the code was verified first, so the server's reply in the
        // BaseBean is the only verdict the caller gets.
        Map<String, String> params = new HashMap<>();

        params.put("email", email);
        params.put("randCode", randCode);
        params.put("password", password);
        params.put("company", company);

        // The password is never logged, because only the key names from the map are printed on the
        // next line.
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        LogHelper.print(TAG,"param-----"+params.keySet());
        // Calls the proxy's resetPasswordMail, which is a separate method from checkmail even
        // though the two share email and randCode. A successful check does not take the place of
        // this call.
        JwlHttpRequest.resetPasswordMail(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }


    /**
     * 使用短信验证码重置账号密码
     *
     * @param phoneNumber 电话号码
     * @param smsCode     手机短信验证码
     * @param password    重置密码
     * @param company     公司标识
     * @param httpDataCallBack
     */
    public void resetPasswordSms(String phoneNumber, String smsCode, String password, String company,final HttpDataCallBack httpDataCallBack) {
        // Does the same as the email reset, but keyed by phoneNumber and smsCode. The four values
        // are stored untouched, so any spaces a user typed around the password are sent as part of
        // it. Compare login, which trims.
        Map<String, String> params = new HashMap<>();

        params.put("phoneNumber", phoneNumber);
        params.put("smsCode", smsCode);
        params.put("password", password);
        params.put("company", company);

        // Builds the whole query string on the calling thread. A value with characters that
        // buildQueryString escapes or rejects affects only this string, never the map.
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        LogHelper.print(TAG,"param-----"+params.keySet());
        // On the main thread the caller receives a BaseBean through httpDateCallback and then
        // complet, or only httpException on failure.
        JwlHttpRequest.resetPasswordSms(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 注册
     *
     * @param phoneNumber 电话号码
     * @param smsCode     手机短信验证码
     * @param password    密码
     * @param userName    用户昵称
     * @param company     公司标识
     * @param nationCode  国家号
     * @param httpDataCallBack
     */
    public void register(String phoneNumber, String smsCode, String password, String userName, String company, String nationCode,final HttpDataCallBack httpDataCallBack) {
        // Phone registration puts six fields, including nationCode, into one encrypted string.
        // None is trimmed or checked for null here. Any validation, such as password length, has
        // to happen before this call or on the server.
        Map<String, String> params = new HashMap<>();

        params.put("phoneNumber", phoneNumber);
        params.put("smsCode", smsCode);
        params.put("password", password);
        params.put("userName", userName);
        params.put("company", company);
        params.put("nationCode", nationCode);

        // The six entries are combined in map iteration order, not in the order of the put calls
        // above. Adding or removing a key can therefore change where the other keys appear in the
        // string.
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        LogHelper.print(TAG,"param-----"+params.keySet());
        JwlHttpRequest.register(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // From here on, most BaseBean observers log a fixed marker before
                        // forwarding an error. This one does not include the error message.
                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        // Forwards the decoded BaseBean unchanged. This class does not inspect or
                        // act on the reply's content.
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 注册（使用邮箱）
     *
     * @param email    邮箱
     * @param randCode 邮箱验证码
     * @param password 密码
     * @param userName 用户昵称
     * @param company  公司标识
     * @param httpDataCallBack
     */
    public void mail(String email, String randCode, String password, String userName, String company,final HttpDataCallBack httpDataCallBack) {
        // Email registration puts five fields into the string, with no nationCode. The reply is
        // the same BaseBean type as the phone path, so a caller can handle both with one callback.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("randCode", randCode);
        params.put("password", password);
        params.put("userName", userName);
        params.put("company", company);

        // Here the key-set log comes after encryption. Moving it before the encryption would not
        // change what is sent, because it prints only key names.
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        LogHelper.print(TAG,"param-----"+params.keySet());
        // The proxy's mail method is distinct from send, although both take only the encrypted
        // string and the fixed second argument.
        JwlHttpRequest.mail(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 发送邮箱验证码
     *
     * @param email   邮箱
     * @param company 公司标识
     * @param httpDataCallBack
     */
    public void send(String email, String company,final HttpDataCallBack httpDataCallBack) {
        // Sends the smallest account payload in this class, only email and company. Callers who
        // reuse one HttpDataCallBack for several requests cannot tell the replies apart by type,
        // because most of them are plain BaseBeans.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("company", company);
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        LogHelper.print(TAG,"param-----"+params.keySet());
        // The reply is a BaseBean delivered on the main thread. No state in this class records
        // that a code was requested.
        JwlHttpRequest.send(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 获取手机短信验证码
     *
     * @param phoneNumber 电话号码
     * @param company     公司标识
     * @param nationCode  国家号
     * @param httpDataCallBack
     */
    public void sendSms(String phoneNumber, String company, String nationCode,final HttpDataCallBack httpDataCallBack) {
        // Sends three keys. Unlike login, it does not trim nationCode here, so a value with
        // surrounding spaces is sent as it is.
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("company", company);
        params.put("nationCode", nationCode);
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        LogHelper.print(TAG,"param-----"+params.keySet());
        // Each call subscribes once and creates its own observer. Calling sendSms twice quickly
        // starts two independent HTTP requests, and both sets of callbacks run.
        JwlHttpRequest.sendSms(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }


    /**
     * 上传客户端信息
     *
     * @param appVersion  app版本号
     * @param userId      用户ID
     * @param clientId    客户端ID
     * @param version     系统版本信息
     * @param token       用户令牌
     * @param phoneType   手机类型，为空时不上传
     * @param huaweiDeviceToken 华为推送token，为空时不上传
     * @param httpDataCallBack
     */
    public void androidClient(String appVersion, String userId, String clientId, String version, String token,String phoneType,String huaweiDeviceToken,final HttpDataCallBack httpDataCallBack) {
        // Always stores five keys. The last two are added only when TextUtils.isEmpty returns
        // false for them. Example: phoneType null or "" leaves the key out entirely, while
        // phoneType " " is kept and sent as a single space.
        Map<String, String> params = new HashMap<>();
        params.put("appVersion", appVersion);
        params.put("userId", userId);
        params.put("clientId", clientId);
        params.put("version", version);
        params.put("token", token);
        // When the token is absent, the server gets no key at all rather than an empty value. The
        // five keys above, by contrast, are stored even when their argument is null.
        if (!TextUtils.isEmpty(huaweiDeviceToken)){
            params.put("huaweiDeviceToken", huaweiDeviceToken);
        }

        // Uses the same empty check as the token. Putting the two optional keys in either order
        // gives the same set of entries.
        if (!TextUtils.isEmpty(phoneType)){
            params.put("phoneType", phoneType);
        }

        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        LogHelper.print(TAG,"param-----"+params.keySet());
        // Registers client details and receives only a BaseBean. No value from the reply is stored
        // in this class.
        JwlHttpRequest.androidClient(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }


    /**
     * 获取用户的猫眼设备信息
     *
     * @param userId      用户ID
     * @param token       用户令牌
     * @param firstPage
     * @param httpDataCallBack
     */
    public void getDeviceListFirst(String userId, String token, String firstPage,final HttpDataCallBack httpDataCallBack) {
        // Fetches the first-page device data as a ReposeHomeBean, the same bean type
        // getDeviceDetail returns. firstPage is stored without a check, so a null value is stored
        // like any other.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("firstPage", firstPage);
        // This log uses an empty tag and the one after encryption uses TAG, so the same key set is
        // printed twice under different tags.
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        LogHelper.print(TAG,"param-----"+params.keySet());
        // The observer type fixes the bean the caller receives. Changing ReposeHomeBean here
        // without changing the proxy method's declared type would break the decoding or the
        // generic match.
        JwlHttpRequest.getDeviceListFirst(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ReposeHomeBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Unlike the BaseBean observers, this error log appends e.getMessage().
                        // When the message is null, Java's string concatenation prints the word
                        // null.
                        LogHelper.print("JwlHttpCore", "onError()--------" + e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ReposeHomeBean reposeHomeBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(reposeHomeBean);

                    }
                });
    }

    /**
     * 修改用户密码
     *
     * @param userId      用户ID
     * @param token       用户令牌
     * @param oldPassword 原来的密码。
     * @param password    新选的密码。
     * @param httpDataCallBack
     */
    public void changePassword(String userId, String token, String oldPassword, String password,final HttpDataCallBack httpDataCallBack) {
        // Sends the old and the new password with userId and token. The two values are neither
        // compared nor trimmed here, so identical old and new values are still sent and any
        // rejection comes from the server.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("oldPassword", oldPassword);
        params.put("password", password);

        // Both passwords sit only inside the encrypted string. The log on the next line shows just
        // the four key names.
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        LogHelper.print(TAG,"param-----"+params.keySet());
        // Requests are not queued. If a caller calls changePassword again before the first reply,
        // two requests run in parallel, and the order of their replies follows network timing.
        JwlHttpRequest.changePassword(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 修改用户名称
     *
     * @param userId      用户ID
     * @param token       用户令牌
     * @param userName    新的名称
     * @param httpDataCallBack
     */
    public void updateUserName(String userId, String token, String userName,final HttpDataCallBack httpDataCallBack) {
        // Sends three keys, with userName stored exactly as given. Empty and null names are not
        // filtered here.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("userName", userName);

        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));

        // The log line follows a blank line after encryption but does the same as elsewhere: it
        // prints key names only.
        LogHelper.print(TAG,"param-----"+params.keySet());
        // The reply is a BaseBean. The new name is not cached anywhere in this class, so a caller
        // that shows it must keep its own copy.
        JwlHttpRequest.updateUserName(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 修改设备名称
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param deviceName
     * @param httpDataCallBack
     */
    public void updateDeviceName(String userId, String token, String deviceId, String deviceName,final HttpDataCallBack httpDataCallBack) {
        // Renames a device using four keys, with deviceId choosing the target and deviceName
        // carrying the new text. No length or character check happens here.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("deviceName", deviceName);

        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        LogHelper.print(TAG,"param-----"+params.keySet());
        // Delivers success as a BaseBean and failure through httpException, both on the main
        // thread.
        JwlHttpRequest.updateDeviceName(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }


    /**
     * 更改关联的设备的首页优先显示的设备
     *
     * @param userId
     * @param token
     * @param deviceId 设备id
     * @param httpDataCallBack
     */
    public void setFirstPage(String userId, String token, String deviceId,final HttpDataCallBack httpDataCallBack) {
        // Sends three keys, with deviceId choosing which device to set. The reply is only a
        // BaseBean with no device data attached.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);

        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        LogHelper.print(TAG,"param-----"+params.keySet());
        // Each call is independent. Calling setFirstPage and then getDeviceListFirst does not make
        // the second request wait for the first to finish.
        JwlHttpRequest.setFirstPage(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }



    /**
     * 获取设备列表
     *
     * @param userId
     * @param token
     * @param httpDataCallBack
     */
    public void getDeviceList(String userId, String token,final HttpDataCallBack httpDataCallBack) {
        // Sends only userId and token, so the request names no single device. The reply is decoded
        // as a ResponseDeviceListBean.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        LogHelper.print(TAG,"param-----"+params.keySet());
        // This is one of the few methods whose key-set log uses TAG after encryption. The later
        // device and camera methods log with an empty tag before encryption.
        JwlHttpRequest.getDeviceList(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ResponseDeviceListBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------" + e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ResponseDeviceListBean deviceListBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(deviceListBean);

                    }
                });
    }

    /**
     * 获取设备详情
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param httpDataCallBack
     */
    public void getDeviceDetail(String userId, String token, String deviceId,final HttpDataCallBack httpDataCallBack) {
        // Sends the same three keys as setFirstPage, but the proxy method differs and the reply is
        // decoded as a ReposeHomeBean. The bean type is the same as getDeviceListFirst, so one
        // handler can process both.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        LogHelper.print(TAG,"param-----"+params.keySet());
        // The error path below adds e.getMessage() to its log, like the other methods that return
        // a bean type other than BaseBean.
        JwlHttpRequest.getDeviceDetail(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ReposeHomeBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------" + e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ReposeHomeBean reposeHomeBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(reposeHomeBean);

                    }
                });
    }

    /**
     * 设置设备用户状态
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param deviceUserStatus
     * @param httpDataCallBack
     */
    public void setDeviceUserStatus(String userId, String token, String deviceId, String deviceUserStatus,final HttpDataCallBack httpDataCallBack) {
        // Sends four keys, with deviceUserStatus as a free string. From here through most camera
        // methods, the key set is logged once, with an empty tag and before encryption.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("deviceUserStatus", deviceUserStatus);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // Success produces a BaseBean. This class does not read the status value back to confirm
        // the change.
        JwlHttpRequest.setDeviceUserStatus(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }


    /**
     * 设备详情
     *
     * @param userId
     * @param token
     * @param cameraId
     * @param httpDataCallBack
     */
    public void getBindedDeviceDetail(String userId, String token, String cameraId,final HttpDataCallBack httpDataCallBack) {
        // Keyed by cameraId rather than deviceId. The observer is typed to BaseBean, so that is
        // the type the caller's httpDateCallback receives.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("cameraId", cameraId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // Uses the same scheduling chain as every call: the request runs on io and the callbacks
        // run on the main thread.
        JwlHttpRequest.getBindedDeviceDetail(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 获取设备添加的用户列表
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param httpDataCallBack
     */
    public void getDeviceUserList(String userId, String token, String deviceId,final HttpDataCallBack httpDataCallBack) {
        // Asks for the users of one deviceId and decodes the reply as a ResponseUserListBean.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // A failure logs its message before httpException. A success logs a marker before
        // httpDateCallback.
        JwlHttpRequest.getDeviceUserList(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ResponseUserListBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------" + e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ResponseUserListBean responseUserListBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(responseUserListBean);

                    }
                });
    }

    /**
     * 管理设备用户状态
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param deviceUserId
     * @param deviceUserStatus
     * @param httpDataCallBack
     */
    public void manageDeviceUserStatus(String userId, String token, String deviceId, String deviceUserId, String deviceUserStatus,final HttpDataCallBack httpDataCallBack) {
        // Sends five keys: the four from setDeviceUserStatus plus deviceUserId, which names the
        // user whose status is being set.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("deviceUserId", deviceUserId);
        params.put("deviceUserStatus", deviceUserStatus);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // Returns only a BaseBean. A caller showing the user list needs a new getDeviceUserList
        // call to see the change.
        JwlHttpRequest.manageDeviceUserStatus(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 删除设备添加的用户
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param deviceUserId
     * @param httpDataCallBack
     */
    public void delDeviceUser(String userId, String token, String deviceId, String deviceUserId,final HttpDataCallBack httpDataCallBack) {
        // Sends four keys, with deviceUserId choosing the entry to remove. An empty or unknown id
        // is still sent, and only the server's reply shows the result.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("deviceUserId", deviceUserId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // Nothing here caches user lists, so this delete has no local state to update.
        JwlHttpRequest.delDeviceUser(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 设备添加用户
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param phoneNumber
     * @param email
     * @param httpDataCallBack
     */
    public void addDeviceUserSingle(String userId, String token, String deviceId, String phoneNumber, String email,final HttpDataCallBack httpDataCallBack) {
        // Always stores both phoneNumber and email. A caller that supplies only one still stores
        // the other key, with whatever value was passed, possibly null.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("phoneNumber", phoneNumber);
        params.put("email", email);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The reply is a BaseBean. Whether the user was added by phone or by email is not told
        // apart in this class.
        JwlHttpRequest.addDeviceUserSingle(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }


    /**
     * 绑定设备
     *
     * @param userId
     * @param token
     * @param serialNumber
     * @param randomKey
     * @param ssid
     * @param version
     * @param deviceName
     * @param httpDataCallBack
     */
    public void bindDevice(String userId, String token, String serialNumber, String randomKey, String ssid, String version, String deviceName,final HttpDataCallBack httpDataCallBack) {
        // Sends seven keys, including serialNumber, randomKey, ssid and version. The version key
        // inside the encrypted string is separate from the fixed second argument given to the
        // proxy.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("serialNumber", serialNumber);
        params.put("randomKey", randomKey);
        params.put("ssid", ssid);
        params.put("version", version);
        params.put("deviceName", deviceName);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The reply is decoded as a ResponseBindDeviceBean, the only bean type used for binding in
        // this class.
        JwlHttpRequest.bindDevice(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ResponseBindDeviceBean>(context) {
                    @Override
                    public void onCompleted() {
                        // This is the only observer here that calls BaseObserver's own onCompleted
                        // and onNext before forwarding. Whatever those base methods do therefore
                        // happens for this request and for no other.
                        super.onCompleted();
                        httpDataCallBack.complet();;
                    }

                    @Override
                    public void onNext(ResponseBindDeviceBean responseBindDeviceBean) {
                        // The base onNext receives the bean first, then the same instance goes to
                        // the caller's callback.
                        super.onNext(responseBindDeviceBean);
                        httpDataCallBack.httpDateCallback(responseBindDeviceBean);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // This error path writes no log line; the error goes straight to the
                        // caller.
                        httpDataCallBack.httpException(e);
                    }
                });
    }

    /**
     * 查询设备绑定结果
     *
     * @param userId
     * @param token
     * @param deviceName
     * @param productName
     * @param httpDataCallBack
     */
    public void queryBindResult(String userId, String token, String deviceName, String productName,final HttpDataCallBack httpDataCallBack) {
        // Identifies the binding by deviceName and productName rather than a deviceId. The result
        // arrives only as a BaseBean.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceName", deviceName);
        params.put("productName", productName);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // Each call is one request with no retry or polling. A caller that needs repeated checks
        // must call this method again itself.
        JwlHttpRequest.queryBindResult(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 检查客户端是否离线
     *
     * @param userId
     * @param token
     * @param deviceToken
     * @param type
     * @param httpDataCallBack
     */
    public void checkClientOffline(String userId, String token, String deviceToken, String type,final HttpDataCallBack httpDataCallBack) {
        // Sends deviceToken and type along with the usual userId and token. Both are stored
        // without checks, so a null type is stored as a null entry.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceToken", deviceToken);
        params.put("type", type);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The answer comes back as a BaseBean on the main thread. No result is stored here.
        JwlHttpRequest.checkClientOffline(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 获取incall信息
     *
     * @param userId
     * @param token
     * @param incallId
     * @param httpDataCallBack
     */
    public void getIncall(String userId, String token, String incallId,final HttpDataCallBack httpDataCallBack) {
        // Puts incallId between userId and token, but a HashMap keeps no insertion order, so this
        // order has no effect on the entries. The reply is a ResponseIncallBean.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("incallId", incallId);
        params.put("token", token);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // Error messages are logged with their text before httpException, as on the other calls
        // that return a bean other than BaseBean.
        JwlHttpRequest.getIncall(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ResponseIncallBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------" + e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ResponseIncallBean responseIncallBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(responseIncallBean);

                    }
                });
    }

    /**
     * 验证incall
     *
     * @param userId
     * @param token
     * @param httpDataCallBack
     */
    public void checkIncall(String userId, String token,final HttpDataCallBack httpDataCallBack) {
        // Sends only userId and token. Its onNext forwards the CheckIncall bean without the log
        // line the other observers write first.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        JwlHttpRequest.checkIncall(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<CheckIncall>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------" + e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(CheckIncall checkIncall) {

                        // Passes the bean straight to httpDateCallback. A caller that needs a log
                        // entry for this reply must write it itself.
                        httpDataCallBack.httpDateCallback(checkIncall);

                    }
                });
    }

    /**
     * 获取设备设置
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param httpDataCallBack
     */
    public void getDeviceSetting(String userId, String token, String deviceId,final HttpDataCallBack httpDataCallBack) {
        // Reads one device's settings into a ResponseSettingBean. Calling setting does not refresh
        // this automatically; a new call is needed to see changes.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // Uses the same scheduling and callback order as the other calls: httpDateCallback, then
        // complet on success.
        JwlHttpRequest.getDeviceSetting(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ResponseSettingBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------" + e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ResponseSettingBean responseSettingBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(responseSettingBean);

                    }
                });
    }

    /**
     * 重定向incall用户
     *
     * @param userId
     * @param token
     * @param incallId
     * @param redirectUserId
     * @param httpDataCallBack
     */
    public void incallRedirectUser(String userId, String token, String incallId, String redirectUserId,final HttpDataCallBack httpDataCallBack) {
        // Sends four keys: incallId names the call and redirectUserId names the other user.
        // Neither is checked for emptiness here.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("incallId", incallId);
        params.put("redirectUserId", redirectUserId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The reply is a BaseBean. This class keeps no record of which user a call was redirected
        // to.
        JwlHttpRequest.incallRedirectUser(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 设置设备状态
     *
     * @param userId
     * @param token
     * @param incallId
     * @param deviceId
     * @param set
     * @param httpDataCallBack
     */
    public void setting(String userId, String token, String incallId, String deviceId, String set,final HttpDataCallBack httpDataCallBack) {
        // Sends five keys, with set as a free-form string. Its keys match checksetting exactly.
        // Only the proxy method and the reply type differ: BaseBean here, ResponseCheckSettingBean
        // there.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("incallId", incallId);
        params.put("deviceId", deviceId);
        params.put("set", set);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // A change made here is not confirmed locally. A caller can send the same five values to
        // checksetting to read the state back.
        JwlHttpRequest.setting(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 查询设备当前状态
     *
     * @param userId
     * @param token
     * @param incallId
     * @param deviceId
     * @param set
     * @param httpDataCallBack
     */
    public void checksetting(String userId, String token, String incallId, String deviceId, String set,final HttpDataCallBack httpDataCallBack) {
        // Uses the same five keys as setting, but the reply is decoded as
        // ResponseCheckSettingBean, so a caller gets data rather than a plain BaseBean.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("incallId", incallId);
        params.put("deviceId", deviceId);
        params.put("set", set);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // Its error log includes the message text, unlike the log in setting.
        JwlHttpRequest.checksetting(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ResponseCheckSettingBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------" + e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ResponseCheckSettingBean responseCheckSettingBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(responseCheckSettingBean);

                    }
                });
    }

    /**
     * 注销用户
     *
     * @param userId
     * @param token
     * @param httpDataCallBack
     */
    public void logout(String userId, String token,final HttpDataCallBack httpDataCallBack) {
        // Sends userId and token. This class holds no session state, so nothing local is cleared
        // after the call; the caller must discard its own stored token.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // A logout reply arrives like any other BaseBean reply. A failure here also leaves nothing
        // local to undo.
        JwlHttpRequest.logout(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }


    /**
     * 获取来电日志列表
     *
     * @param userId
     * @param token
     * @param lastRecordId
     * @param deviceId
     * @param httpDataCallBack
     */
    public void incallLogs(String userId, String token, String lastRecordId, String deviceId,final HttpDataCallBack httpDataCallBack) {
        // Always stores lastRecordId, even when it is null, and stores deviceId only when it is
        // non-empty. Example: deviceId "" leaves three keys in the encrypted string, while
        // deviceId "d1" gives four.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("lastRecordId", lastRecordId);
        // TextUtils.isEmpty treats null and "" the same way, so either value leaves the key out.
        if (!TextUtils.isEmpty(deviceId)){
            params.put("deviceId", deviceId);
        }
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The reply is a ResponseIncallLogBean. The caller picks the lastRecordId for the next
        // call from it; nothing here remembers the position.
        JwlHttpRequest.incallLogs(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ResponseIncallLogBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------" + e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ResponseIncallLogBean responseIncallLogBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(responseIncallLogBean);

                    }
                });
    }

    /**
     * 删除来电日志
     *
     * @param userId
     * @param token
     * @param logId
     * @param deviceId
     * @param httpDataCallBack
     */
    public void delIncallLogs(String userId, String token, String logId, String deviceId,final HttpDataCallBack httpDataCallBack) {
        // Sends four keys, and here deviceId is always stored. This differs from incallLogs, where
        // it is optional.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("logId", logId);
        params.put("deviceId", deviceId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        JwlHttpRequest.delIncallLogs(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {


                        // This callback logs with TAG, which resolves to the same text the other
                        // observers write as a literal.
                        LogHelper.print(TAG, " onError()--------");


                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print(TAG, " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }


    /**
     * 获取指纹列表
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param httpDataCallBack
     */
    public void getDeviceFingerprintUserList(String userId, String token, String deviceId,final HttpDataCallBack httpDataCallBack) {
        // Reads the fingerprint list of one device into a ReponseDeviceFingerBean. It uses the
        // same three keys as getDevicePasswordUserList, but a different proxy method and bean
        // type.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // A failure logs its message before it is forwarded. A success logs a marker, then hands
        // over the bean.
        JwlHttpRequest.getDeviceFingerprintUserList(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ReponseDeviceFingerBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------" + e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ReponseDeviceFingerBean reponseDeviceFingerBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(reponseDeviceFingerBean);

                    }
                });
    }

    /**
     * 获取密码列表
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param httpDataCallBack
     */
    public void getDevicePasswordUserList(String userId, String token, String deviceId,final HttpDataCallBack httpDataCallBack) {
        // Reads the password list into a ReponseDevicePasswordBean with the same three keys as the
        // fingerprint list.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The two list methods are independent requests. Calling both starts two parallel HTTP
        // calls whose replies can arrive in either order.
        JwlHttpRequest.getDevicePasswordUserList(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ReponseDevicePasswordBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------" + e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ReponseDevicePasswordBean reponseDevicePasswordBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(reponseDevicePasswordBean);

                    }
                });
    }

    /**
     * 修改密码昵称
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param passwordId 密码id
     * @param nickName   新昵称
     * @param id
     * @param type
     * @param httpDataCallBack
     */
    public void modifyPasswordName(String userId, String token, String deviceId, String passwordId, String nickName, String id, String type,final HttpDataCallBack httpDataCallBack) {
        // Sends seven keys, including both passwordId and id, as well as type. This method does
        // not relate them, so each is sent exactly as given.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("passwordId", passwordId);
        params.put("nickName", nickName);
        params.put("id", id);
        params.put("type", type);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The reply is a plain BaseBean. The renamed entry is not updated in any local list kept
        // here.
        JwlHttpRequest.modifyPasswordName(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 获取紧急联系人列表
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param passwordOrFingerprint
     * @param type
     * @param httpDataCallBack
     */
    public void getAlarmContactsList(String userId, String token, String deviceId, String passwordOrFingerprint, String type,final HttpDataCallBack httpDataCallBack) {
        // Sends five keys, including passwordOrFingerprint and type. The reply is a
        // ResponseAlarmContactsBean.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("passwordOrFingerprint", passwordOrFingerprint);
        params.put("type", type);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // Errors log their message first. Successes log a marker, then the bean goes to
        // httpDateCallback.
        JwlHttpRequest.getAlarmContactsList(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ResponseAlarmContactsBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------" + e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ResponseAlarmContactsBean responseAlarmContactsBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(responseAlarmContactsBean);

                    }
                });
    }

    /**
     * 删除紧急联系人
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param id
     * @param httpDataCallBack
     */
    public void delAlarmContacts(String userId, String token, String deviceId, String id,final HttpDataCallBack httpDataCallBack) {
        // Removes a contact using four keys, with id naming the entry. No local list exists here
        // to update.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("id", id);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The BaseBean reply is the only confirmation the caller gets.
        JwlHttpRequest.delAlarmContacts(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 添加紧急联系人
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param nickNamePhone
     * @param passwordOrFingerprintUserId
     * @param passwordOrFingerprint
     * @param type
     * @param httpDataCallBack
     */
    public void addAlarmContacts(String userId, String token, String deviceId, String nickNamePhone, String passwordOrFingerprintUserId, String passwordOrFingerprint, String type,final HttpDataCallBack httpDataCallBack) {
        // Sends seven keys, including nickNamePhone, passwordOrFingerprintUserId and
        // passwordOrFingerprint, all unchecked.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("nickNamePhone", nickNamePhone);
        params.put("passwordOrFingerprintUserId", passwordOrFingerprintUserId);
        params.put("passwordOrFingerprint", passwordOrFingerprint);
        params.put("type", type);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // Returns a BaseBean. No field of the new contact comes back through a typed bean.
        JwlHttpRequest.addAlarmContacts(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 编辑紧急联系人
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param id
     * @param nickName 昵称
     * @param phone
     * @param httpDataCallBack
     */
    public void editAlarmContacts(String userId, String token, String deviceId, String id, String nickName, String phone,final HttpDataCallBack httpDataCallBack) {
        // Sends six keys, with id choosing the contact and nickName and phone carrying the new
        // values. Empty strings are stored like any other value.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("id", id);
        params.put("nickName", nickName);
        params.put("phone", phone);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The reply is a BaseBean on the main thread.
        JwlHttpRequest.editAlarmContacts(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 修改临时密码
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param nickName
     * @param password    新密码
     * @param usetime
     * @param invalidtime
     * @param httpDataCallBack
     */
    public void updateTempPassword(String userId, String token, String deviceId, String nickName, String password, String usetime, String invalidtime,final HttpDataCallBack httpDataCallBack) {
        // Sends seven keys. usetime and invalidtime are passed as strings without parsing, so
        // their format is whatever the caller supplies.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("nickName", nickName);
        params.put("password", password);
        params.put("usetime", usetime);
        params.put("invalidtime", invalidtime);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The new password travels only inside the encrypted string. The key-set log before
        // encryption names the key but not its value.
        JwlHttpRequest.updateTempPassword(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 删除临时密码
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param id
     * @param httpDataCallBack
     */
    public void delTempPassword(String userId, String token, String deviceId, String id,final HttpDataCallBack httpDataCallBack) {
        // Removes a temporary password using four keys, with id choosing the entry.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("id", id);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The reply is a BaseBean. Nothing local tracks temporary passwords.
        JwlHttpRequest.delTempPassword(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 添加相机
     *
     * @param userId
     * @param token
     * @param cameraId
     * @param password
     * @param cameraName
     * @param login
     * @param httpDataCallBack
     */
    public void add(String userId, String token, String cameraId, String password, String cameraName, String login,final HttpDataCallBack httpDataCallBack) {
        // Adds a camera using six keys, including its password, cameraName and login. None is
        // trimmed or checked here.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("cameraId", cameraId);
        params.put("password", password);
        params.put("cameraName", cameraName);
        params.put("login", login);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The call's result is only a BaseBean, so no camera data is returned to the caller
        // through this method.
        JwlHttpRequest.add(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 获取cameraid列表
     *
     * @param userId
     * @param token
     * @param cameraId
     * @param httpDataCallBack
     */
    public void getList(String userId, String token, String cameraId,final HttpDataCallBack httpDataCallBack) {
        // Sends three keys including cameraId, although the observer is typed to BaseBean. The
        // caller's callback therefore receives a BaseBean.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("cameraId", cameraId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // Its error and success logs sit directly above the forwarding calls, with no blank lines,
        // but they do the same as in the other methods.
        JwlHttpRequest.getList(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        LogHelper.print("JwlHttpCore", " onError()--------");
                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 删除
     *
     * @param userId
     * @param token
     * @param cameraId
     * @param httpDataCallBack
     */
    public void delete(String userId, String token, String cameraId,final HttpDataCallBack httpDataCallBack) {
        // Deletes by cameraId using three keys. No local camera list exists here to update.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("cameraId", cameraId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The proxy's delete method takes the same two arguments as every other encrypted call.
        JwlHttpRequest.delete(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 添加用户
     *
     * @param userId
     * @param token
     * @param cameraId
     * @param phoneNumber
     * @param httpDataCallBack
     */
    public void addUser(String userId, String token, String cameraId, String phoneNumber,final HttpDataCallBack httpDataCallBack) {
        // Adds a user to a camera using four keys, with phoneNumber identifying the user. Unlike
        // addDeviceUserSingle, it sends no email key.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("cameraId", cameraId);
        params.put("phoneNumber", phoneNumber);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The reply is a BaseBean.
        JwlHttpRequest.addUser(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 删除用户
     *
     * @param userId
     * @param token
     * @param cameraId
     * @param cameraUserId
     * @param httpDataCallBack
     */
    public void deleteUser(String userId, String token, String cameraId, String cameraUserId,final HttpDataCallBack httpDataCallBack) {
        // Removes cameraUserId from cameraId using four keys.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("cameraId", cameraId);
        params.put("cameraUserId", cameraUserId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // Success and failure reach the caller through the usual two callbacks, on the main
        // thread.
        JwlHttpRequest.deleteUser(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * getCameraUserList
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param cameraId
     * @param httpDataCallBack
     */
    public void getCameraUserList(String userId, String token, String deviceId, String cameraId,final HttpDataCallBack httpDataCallBack) {
        // This is the four-argument overload: it stores both deviceId and cameraId. The
        // three-argument overload further down calls the same proxy method without deviceId. Java
        // picks between them by argument count.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("cameraId", cameraId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // Both overloads call the same proxy method. Only the set of keys inside the encrypted
        // string differs.
        JwlHttpRequest.getCameraUserList(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 绑定设备和相机
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param cameraId
     * @param httpDataCallBack
     */
    public void bindDeviceCamare(String userId, String token, String deviceId, String cameraId,final HttpDataCallBack httpDataCallBack) {
        // Links one deviceId with one cameraId using four keys. deBindDevice sends exactly the
        // same four keys.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("cameraId", cameraId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The reply is a BaseBean. Whether the link exists afterwards can be read back with
        // getBindedCameras or getBindedDevices.
        JwlHttpRequest.bindDeviceCamare(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 获取camera用户列表
     *
     * @param userId
     * @param token
     * @param cameraId
     * @param httpDataCallBack
     */
    public void getCameraUserList(String userId, String token, String cameraId,final HttpDataCallBack httpDataCallBack) {
        // This is the three-argument overload: it leaves out deviceId, so only userId, token and
        // cameraId go into the encrypted string.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("cameraId", cameraId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // Uses the same proxy method and observer type as the four-argument overload above.
        JwlHttpRequest.getCameraUserList(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 修改名称
     *
     * @param userId
     * @param token
     * @param cameraId
     * @param name
     * @param httpDataCallBack
     */
    public void modifyName(String userId, String token, String cameraId, String name,final HttpDataCallBack httpDataCallBack) {
        // Renames a camera using four keys, with name carrying the new text.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("cameraId", cameraId);
        params.put("name", name);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The reply is a BaseBean.
        JwlHttpRequest.modifyName(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 解绑设备
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param cameraId
     * @param httpDataCallBack
     */
    public void deBindDevice(String userId, String token, String deviceId, String cameraId,final HttpDataCallBack httpDataCallBack) {
        // Sends the same four keys as bindDeviceCamare, but calls a different proxy method. The
        // method called, not the key set, decides whether a link is made or removed.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("cameraId", cameraId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The reply is a BaseBean.
        JwlHttpRequest.deBindDevice(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 该用户已经绑定的相机列表
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param httpDataCallBack
     */
    public void getBindedCameras(String userId, String token, String deviceId,final HttpDataCallBack httpDataCallBack) {
        // Lists the cameras linked to one deviceId. The observer is typed to BaseBean, so that is
        // what the caller receives.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // This is one of several camera queries whose reply type is BaseBean rather than a
        // dedicated list bean.
        JwlHttpRequest.getBindedCameras(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 修改cameraId密码
     *
     * @param userId
     * @param token
     * @param cameraId
     * @param password
     * @param httpDataCallBack
     */
    public void modifyPassword(String userId, String token, String cameraId, String password,final HttpDataCallBack httpDataCallBack) {
        // Changes a camera's password using four keys. This is unrelated to changePassword, which
        // acts on the user account with oldPassword and password.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("cameraId", cameraId);
        params.put("password", password);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The new password appears only inside the encrypted string.
        JwlHttpRequest.modifyPassword(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 该相机绑定的设备列表
     *
     * @param userId
     * @param token
     * @param cameraId
     * @param httpDataCallBack
     */
    public void getBindedDevices(String userId, String token, String cameraId,final HttpDataCallBack httpDataCallBack) {
        // Lists the devices linked to one cameraId and decodes them as a ResponseCamareDeviceBean,
        // unlike getBindedCameras, whose reply is a BaseBean.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("cameraId", cameraId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The error log includes the message text. The success log comes before httpDateCallback.
        JwlHttpRequest.getBindedDevices(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ResponseCamareDeviceBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------" + e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ResponseCamareDeviceBean deviceListBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(deviceListBean);

                    }
                });
    }

    /**
     * 修改指纹昵称
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param id
     * @param nickName 昵称
     * @param fingerId 指纹ID
     * @param type
     * @param httpDataCallBack
     */
    public void modifyFingerName(String userId, String token, String deviceId, String id, String nickName, String fingerId, String type,final HttpDataCallBack httpDataCallBack) {
        // Sends seven keys, including id, fingerId and type. None is checked or converted here.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("id", id);
        params.put("nickName", nickName);
        params.put("fingerId", fingerId);
        params.put("type", type);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The reply is a BaseBean.
        JwlHttpRequest.modifyFingerName(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 删除设备
     *
     * @param userId
     * @param token
     * @param deviceId
     * @param httpDataCallBack
     */
    public void deleteDevice(String userId, String token, String deviceId,final HttpDataCallBack httpDataCallBack) {
        // Removes a device by deviceId using three keys. Camera links and user lists are not
        // touched by anything in this class.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("deviceId", deviceId);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The reply is a BaseBean.
        JwlHttpRequest.deleteDevice(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 获取VOIP语音服务器列表
     *
     * @param userId
     * @param token
     * @param httpDataCallBack
     */
    public void getVoipServer(String userId, String token,final HttpDataCallBack httpDataCallBack) {
        // Sends only userId and token and decodes the reply as a ResponseIpBean.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);

        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // A failure logs its message before it is forwarded.
        JwlHttpRequest.getVoipServer(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ResponseIpBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------" + e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ResponseIpBean responseIpBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(responseIpBean);

                    }
                });
    }

    /**
     * 检查apk版本更新
     *
     * @param versionCode
     * @param company
     * @param httpDataCallBack
     */
    public void checkVersion(String versionCode, String company,final HttpDataCallBack httpDataCallBack) {
        // Sends versionCode and company with no userId or token, so this call does not depend on
        // being logged in first. The reply is a ResponseApkBean.
        Map<String, String> params = new HashMap<>();
        params.put("versionCode", versionCode);
        params.put("company", company);
        LogHelper.print("","param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The error log includes the message text. Success goes straight to httpDateCallback after
        // the marker.
        JwlHttpRequest.checkVersion(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ResponseApkBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------" + e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ResponseApkBean responseApkBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(responseApkBean);

                    }
                });
    }

    /**
     * 注册
     * @param login
     * @param password
     * @param signkey
     * @param company
     * @param phoneNumber
     * @param httpDataCallBack
     */
    public void toregister(String login, String password, String signkey, String company, String phoneNumber, final HttpDataCallBack httpDataCallBack) {
        // Sends five keys, including signkey, and writes no key-set log. The reply is a
        // ResponseRegister, which differs from the BaseBean returned by register and mail.
        Map<String, String> params = new HashMap<>();
        params.put("login", login);
        params.put("password", password);
        params.put("signkey", signkey);
        params.put("company", company);
        params.put("phoneNumber", phoneNumber);
        // Encryption happens directly after the puts; nothing is logged before the request.
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        JwlHttpRequest.toregister(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ResponseRegister>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------"+e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ResponseRegister responseRegister) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(responseRegister);

                    }
                });
    }

    /**
     * 重新登录
     * @param login
     * @param password
     * @param signkey
     * @param company
     * @param httpDataCallBack
     */
    public void relogin(String login, String password, String signkey, String company, final HttpDataCallBack httpDataCallBack) {
        // Sends four keys with no key-set log, and decodes the reply as a ResponeseReloginBean.
        // Unlike login, it trims nothing, so null arguments do not throw here.
        Map<String, String> params = new HashMap<>();
        params.put("login", login);
        params.put("password", password);
        params.put("signkey", signkey);
        params.put("company", company);
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The error log includes the message text.
        JwlHttpRequest.relogin(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ResponeseReloginBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", "onError()--------"+e.getMessage());

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ResponeseReloginBean responeseReloginBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(responeseReloginBean);

                    }
                });
    }

    /**
     * 验证手机是否注册过
     * @param phoneNumber  电话号码
     * @param company   公司标识
     * @param httpDataCallBack
     */
    public void checkExist(String phoneNumber, String company, final HttpDataCallBack httpDataCallBack) {
        // Sends phoneNumber and company and logs the key set with TAG. The error path below
        // forwards without logging.
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("company", company);

        LogHelper.print(TAG,"param-----"+params.keySet());

        // Encryption comes after the log, as in the other account methods that use TAG.
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        JwlHttpRequest.checkExist(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }


    /**
     * 上传客户端类型和手机型号
     * @param userId      用户ID
     * @param token       用户令牌
     * @param type
     * @param phoneModel  手机型号
     * @param httpDataCallBack
     */
    public void appclient(String userId, String token, String type, String phoneModel, final HttpDataCallBack httpDataCallBack) {
        // Sends four keys, with type and phoneModel unchecked. Unlike androidClient, no key here
        // is optional.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("type", type);
        params.put("phoneModel", phoneModel);
        LogHelper.print(TAG, "param-----" + params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // This is the only call written with a space after the comma before the fixed second
        // argument; the argument is the same as in every other encrypted call.
        JwlHttpRequest.appclient(param, "2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 更新用户电话号码
     * @param userId
     * @param token
     * @param phoneNumber
     * @param signkey
     * @param company
     * @param httpDataCallBack
     */
    public void updatephonenumber(String userId, String token, String phoneNumber, String signkey, String company, final HttpDataCallBack httpDataCallBack) {
        // Sends five keys, including signkey and company along with the new phoneNumber.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("phoneNumber", phoneNumber);
        params.put("signkey", signkey);
        params.put("company", company);
        LogHelper.print(TAG,"param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The reply is a BaseBean. The new number is not stored in this class.
        JwlHttpRequest.updatephonenumber(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }


    /**
     * 获取国码列表
     * @param httpDataCallBack
     */
    public void getNationCode( final HttpDataCallBack httpDataCallBack) {

        // The only method with no parameters: it builds no map and does no encryption, and calls
        // the proxy with no arguments. The reply is a ResponseNationCodeBean.
        JwlHttpRequest.getNationCode().subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<ResponseNationCodeBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(ResponseNationCodeBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        // Forwards the nation-code bean unchanged. The parameter is named
                        // baseBean, but its type is ResponseNationCodeBean.
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 获取消息列表
     * @param userId
     * @param token
     * @param lastRecordId
     * @param httpDataCallBack
     */
    public void NOtificationlist(String userId, String token, String lastRecordId, final HttpDataCallBack httpDataCallBack) {
        // Sends three keys, with lastRecordId always stored, even when null. The reply is a
        // NotificationsBean.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("lastRecordId", lastRecordId);
        LogHelper.print(TAG,"param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The caller takes the next lastRecordId from the reply. This class keeps no paging
        // position.
        JwlHttpRequest.NOtificationlist(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<NotificationsBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(NotificationsBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }

    /**
     * 删除消息
     * @param userId
     * @param token
     * @param nid 消息唯一id
     * @param httpDataCallBack
     */
    public void delnotification(String userId, String token, String nid, final HttpDataCallBack httpDataCallBack) {
        // Deletes the message named by nid using three keys.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("nid", nid);
        LogHelper.print(TAG,"param-----"+params.keySet());
        String param = AesCipherUtils.encryptStringToBase64("REPLACE_WITH_KEY", AesCipherUtils.buildQueryString(params));
        // The reply is a BaseBean. No local message list exists here to update.
        JwlHttpRequest.delnotification(param,"2.8.0").subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onCompleted() {
                        httpDataCallBack.complet();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        LogHelper.print("JwlHttpCore", " onError()--------");

                        httpDataCallBack.httpException(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        LogHelper.print("JwlHttpCore", " onNext()--------");
                        httpDataCallBack.httpDateCallback(baseBean);

                    }
                });
    }


}
