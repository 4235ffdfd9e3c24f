/*
 * Declares the lock service's Retrofit endpoints, which resolve against the base URL of whatever
 * Retrofit instance creates the proxy. Every endpoint but one is a GET, and every GET except
 * getNationCode sends two query parameters, "param" and "ver". The one multipart POST uploads the
 * head image, with those same two values as text parts. The GETs return RxJava 1 Observables,
 * which need the RxJava call adapter registered as ApiUtil does, while the upload returns a plain
 * Call. Response JSON is turned into the bean types by the converter registered on that Retrofit
 * instance.
 */
package com.bribevex.android.jwlandroidlib.http;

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
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseImage;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallLogBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIpBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseLoginBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseNationCodeBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseRegister;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseSettingBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseUserListBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 类描述：定义请求接口
 */
public interface JwlHttpRequest {
    /**
     * Calling this sends nothing. The request starts when the Observable is subscribed, and each
     * new subscription sends it again. With RxJavaCallAdapterFactory.create() the request runs
     * synchronously on the subscribing thread, so on Android the caller has to subscribe on a
     * background scheduler.
     */
    @GET("v6/user/notificationlist")
    Observable<NotificationsBean> NOtificationlist(@Query("param") String param, @Query("ver") String version);

    /**
     * Paths have no leading slash, so they are appended to the base URL's path. For the fallback
     * base ".../LockSystem/" this gives ".../LockSystem/v6/camera/add".
     */
    @GET("v6/camera/add")
    Observable<BaseBean> add(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/addAlarmContacts")
    Observable<BaseBean> addAlarmContacts(@Query("param") String param, @Query("ver") String version);

    /**
     * Retrofit URL-encodes each query value before sending. It also leaves out a parameter whose
     * value is null, so a null param sends only "ver".
     */
    @GET("v6/user/addDeviceUserSingle")
    Observable<BaseBean> addDeviceUserSingle(@Query("param") String param, @Query("ver") String version);

    @GET("v6/camera/addUser")
    Observable<BaseBean> addUser(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/androidClient")
    Observable<BaseBean> androidClient(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/appclient")
    Observable<BaseBean> appclient(@Query("param") String param, @Query("ver") String version);

    /**
     * This path shares its last segment with the camera endpoint below. The device/ and camera/
     * forms are different URLs, parsed into different response types.
     */
    @GET("v6/device/bindDevice")
    Observable<ResponseBindDeviceBean> bindDevice(@Query("param") String param, @Query("ver") String version);

    @GET("v6/camera/bindDevice")
    Observable<BaseBean> bindDeviceCamare(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/changePassword")
    Observable<BaseBean> changePassword(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/checkClientOffline")
    Observable<BaseBean> checkClientOffline(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/checkExist")
    Observable<BaseBean> checkExist(@Query("param") String param, @Query("ver") String version);

    /**
     * CheckIncall is parsed from the same kind of GET reply as the rest, and only the declared
     * return type decides how the JSON is read.
     */
    @GET("v6/call/checkIncall")
    Observable<CheckIncall> checkIncall(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/checkSmsCode")
    Observable<BaseBean> checkSmsCode(@Query("param") String param, @Query("ver") String version);

    @GET("v6/android/checkVersion")
    Observable<ResponseApkBean> checkVersion(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/checkmail")
    Observable<BaseBean> checkmail(@Query("param") String param, @Query("ver") String version);

    /**
     * One of three device setting endpoints, alongside getDeviceSetting and setting further down,
     * each under its own path.
     */
    @GET("v6/device/checksetting")
    Observable<ResponseCheckSettingBean> checksetting(@Query("param") String param, @Query("ver") String version);

    @GET("v6/camera/deBindDevice")
    Observable<BaseBean> deBindDevice(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/delAlarmContacts")
    Observable<BaseBean> delAlarmContacts(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/delDeviceUser")
    Observable<BaseBean> delDeviceUser(@Query("param") String param, @Query("ver") String version);

    @GET("v6/device/delIncallLogs")
    Observable<BaseBean> delIncallLogs(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/delTempPassword")
    Observable<BaseBean> delTempPassword(@Query("param") String param, @Query("ver") String version);

    /**
     * The HTTP verb comes from the annotation and not the method name, so this and every other
     * delete or del endpoint is sent as a GET.
     */
    @GET("v6/camera/delete")
    Observable<BaseBean> delete(@Query("param") String param, @Query("ver") String version);

    @GET("v6/device/deleteDevice")
    Observable<BaseBean> deleteDevice(@Query("param") String param, @Query("ver") String version);

    @GET("v6/camera/deleteUser")
    Observable<BaseBean> deleteUser(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/delnotification")
    Observable<BaseBean> delnotification(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/editAlarmContacts")
    Observable<BaseBean> editAlarmContacts(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/getAlarmContactsList")
    Observable<ResponseAlarmContactsBean> getAlarmContactsList(@Query("param") String param, @Query("ver") String version);

    @GET("v6/camera/getBindedCameras")
    Observable<BaseBean> getBindedCameras(@Query("param") String param, @Query("ver") String version);

    /**
     * This path has no "v6/" segment, so with the fallback base it resolves to
     * ".../LockSystem/camera/getBindedDeviceDetail".
     */
    @GET("camera/getBindedDeviceDetail")
    Observable<BaseBean> getBindedDeviceDetail(@Query("param") String param, @Query("ver") String version);

    @GET("v6/camera/getBindedDevices")
    Observable<ResponseCamareDeviceBean> getBindedDevices(@Query("param") String param, @Query("ver") String version);

    @GET("v6/camera/getCameraUserList")
    Observable<BaseBean> getCameraUserList(@Query("param") String param, @Query("ver") String version);

    @GET("v6/device/getDeviceDetail")
    Observable<ReposeHomeBean> getDeviceDetail(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/getDeviceFingerprintUserList")
    Observable<ReponseDeviceFingerBean> getDeviceFingerprintUserList(@Query("param") String param, @Query("ver") String version);

    /**
     * The next method uses the same path. The same reply is parsed into ResponseDeviceListBean
     * here and into ReposeHomeBean there, depending on which method is called.
     */
    @GET("v6/device/getDeviceList")
    Observable<ResponseDeviceListBean> getDeviceList(@Query("param") String param, @Query("ver") String version);

    @GET("v6/device/getDeviceList")
    Observable<ReposeHomeBean> getDeviceListFirst(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/getDevicePasswordUserList")
    Observable<ReponseDevicePasswordBean> getDevicePasswordUserList(@Query("param") String param, @Query("ver") String version);

    @GET("v6/device/getDeviceSetting")
    Observable<ResponseSettingBean> getDeviceSetting(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/getDeviceUserList")
    Observable<ResponseUserListBean> getDeviceUserList(@Query("param") String param, @Query("ver") String version);

    @GET("v6/call/getIncall")
    Observable<ResponseIncallBean> getIncall(@Query("param") String param, @Query("ver") String version);

    @GET("v6/camera/getList")
    Observable<BaseBean> getList(@Query("param") String param, @Query("ver") String version);

    /**
     * The only GET with no parameters, so its URL is the bare path.
     */
    @GET("v6/sms/getNationCode")
    Observable<ResponseNationCodeBean> getNationCode();

    /**
     * Sits directly under "v6/" with no resource segment, unlike the other paths.
     */
    @GET("v6/getVoipServer")
    Observable<ResponseIpBean> getVoipServer(@Query("param") String param, @Query("ver") String version);

    @GET("v6/device/incallLogs")
    Observable<ResponseIncallLogBean> incallLogs(@Query("param") String param, @Query("ver") String version);

    @GET("v6/call/incallRedirectUser")
    Observable<BaseBean> incallRedirectUser(@Query("param") String param, @Query("ver") String version);

    /**
     * The "param" value goes in the URL query string, like every other GET here, rather than in a
     * request body.
     */
    @GET("v6/user/login")
    Observable<ResponseLoginBean> login(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/logout")
    Observable<BaseBean> logout(@Query("param") String param, @Query("ver") String version);

    @GET("v6/register/mail")
    Observable<BaseBean> mail(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/manageDeviceUserStatus")
    Observable<BaseBean> manageDeviceUserStatus(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/modifyFingerName")
    Observable<BaseBean> modifyFingerName(@Query("param") String param, @Query("ver") String version);

    @GET("v6/camera/modifyName")
    Observable<BaseBean> modifyName(@Query("param") String param, @Query("ver") String version);

    @GET("v6/camera/modifyPassword")
    Observable<BaseBean> modifyPassword(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/modifyPasswordName")
    Observable<BaseBean> modifyPasswordName(@Query("param") String param, @Query("ver") String version);

    @GET("v6/device/queryBindResult")
    Observable<BaseBean> queryBindResult(@Query("param") String param, @Query("ver") String version);

    /**
     * The "v6/user/register" path returns BaseBean, while toregister below uses
     * "v6/virtualuser/register" and returns ResponseRegister.
     */
    @GET("v6/user/register")
    Observable<BaseBean> register(@Query("param") String param, @Query("ver") String version);

    /**
     * One of three "v6/virtualuser/" endpoints, together with toregister and updatephonenumber.
     */
    @GET("v6/virtualuser/relogin")
    Observable<ResponeseReloginBean> relogin(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/resetPasswordMail")
    Observable<BaseBean> resetPasswordMail(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/resetPasswordSms")
    Observable<BaseBean> resetPasswordSms(@Query("param") String param, @Query("ver") String version);

    /**
     * Here "mail" is the resource segment, whereas the mail method above has it as the last
     * segment of "v6/register/mail".
     */
    @GET("v6/mail/send")
    Observable<BaseBean> send(@Query("param") String param, @Query("ver") String version);

    @GET("v6/sms/sendSms")
    Observable<BaseBean> sendSms(@Query("param") String param, @Query("ver") String version);

    @GET("v6/device/setDeviceUserStatus")
    Observable<BaseBean> setDeviceUserStatus(@Query("param") String param, @Query("ver") String version);

    @GET("v6/device/setFirstPage")
    Observable<BaseBean> setFirstPage(@Query("param") String param, @Query("ver") String version);

    @GET("v6/device/setting")
    Observable<BaseBean> setting(@Query("param") String param, @Query("ver") String version);

    /**
     * The method name differs from the path's last segment, so a search by path has to use
     * "register".
     */
    @GET("v6/virtualuser/register")
    Observable<ResponseRegister> toregister(@Query("param") String param, @Query("ver") String version);

    @GET("v6/device/updateDeviceName")
    Observable<BaseBean> updateDeviceName(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/updateTempPassword")
    Observable<BaseBean> updateTempPassword(@Query("param") String param, @Query("ver") String version);

    @GET("v6/user/updateUserName")
    Observable<BaseBean> updateUserName(@Query("param") String param, @Query("ver") String version);

    /**
     * Last of the GET endpoints. The multipart upload that follows is the only POST and the only
     * method returning a Call instead of an Observable.
     */
    @GET("v6/virtualuser/updatephonenumber")
    Observable<BaseBean> updatephonenumber(@Query("param") String param, @Query("ver") String version);

    /**
     * 上传图片
     */
    @Multipart
    @POST("v6/user/updateHeadImg")
    Call<ResponseImage> uploadMemberIcon(@Part MultipartBody.Part headImg, @Part("ver") RequestBody version, @Part("param") RequestBody param);

}
