/*
 * Declares the community server's HTTP endpoints as a Retrofit interface. Each call returns an
 * RxJava Observable that sends the request when subscribed and emits the parsed reply. Methods
 * marked FormUrlEncoded send their Field arguments as a form-encoded POST body; the GET methods
 * and loginOut send no form. Most replies are typed as a CommonEntity, CommonEntity2 or
 * CommonEntity3 envelope. getVideo, deletDevice, addZW and getpermission parse the body straight
 * into their own types, and getToken keeps the whole HTTP response. Paths are relative, so they
 * resolve against the base URL the Retrofit instance was built with.
 */
package anative.yanyu.com.community;

import anative.yanyu.com.community.entity.AdviceBean2;
import anative.yanyu.com.community.entity.AreaBean;
import anative.yanyu.com.community.entity.DeviceBean;
import anative.yanyu.com.community.entity.DeviceBean2;
import anative.yanyu.com.community.entity.FingerBean;
import anative.yanyu.com.community.entity.HomeListBean;
import anative.yanyu.com.community.entity.JiluBean;
import anative.yanyu.com.community.entity.LifeBean;
import anative.yanyu.com.community.entity.NoticeBean;
import anative.yanyu.com.community.entity.NoticeManagerBean;
import anative.yanyu.com.community.entity.NoticeTypeBean;
import anative.yanyu.com.community.entity.PayBean;
import anative.yanyu.com.community.entity.Permision;
import anative.yanyu.com.community.entity.PublishLifeBean;
import anative.yanyu.com.community.entity.RepaerBean;
import anative.yanyu.com.community.entity.ShareCarBean;
import anative.yanyu.com.community.entity.UserInfoEntity;
import anative.yanyu.com.community.entity.UserListBean;
import anative.yanyu.com.community.entity.UserManagerBean;
import anative.yanyu.com.community.entity.VideoBean;
import anative.yanyu.com.community.entity.ZhiFuBean;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonEntity2;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.model.PageEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 社区服务端接口 (BaseApi.createApi(Api.class), 地址 BaseApi.LOCAL_SERVER_URL, Jackson 解析)
 */
public interface Api {

    // ---- 用户 ----
    @FormUrlEncoded
    @POST("mobile/user/login")
    Observable<CommonEntity3<UserInfoEntity>> login(@Field("name") String name, @Field("password") String password,
                                                    @Field("os") String os, @Field("appVersion") String appVersion,
                                                    @Field("type") String type);

    /**
     * Logs in by phone, password and code. It yields the same UserInfoEntity envelope as login, so
     * callers can handle both results the same way.
     */
    @FormUrlEncoded
    @POST("mobile/user/login2")
    Observable<CommonEntity3<UserInfoEntity>> login2(@Field("phone") String phone, @Field("password") String password,
                                                     @Field("code") String code);

    /**
     * All three fields are sent as given. Under Retrofit's rule for Field parameters, a null
     * argument is left out of the form body rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("mobile/user/sendCode")
    Observable<CommonEntity3> sendCode(@Field("name") String name, @Field("type") String type, @Field("phone") String phone);

    /**
     * FieldMap copies every map entry into the form body, so the caller chooses the field names.
     * Retrofit rejects a null map, or any null key or value, with IllegalArgumentException before
     * anything is sent.
     */
    @FormUrlEncoded
    @POST("mobile/user/register")
    Observable<CommonEntity3> register(@FieldMap Map<String, String> map);

    /**
     * This is a POST with no parameters and no FormUrlEncoded mark, so the request carries an
     * empty body.
     */
    @POST("mobile/user/loginOut")
    Observable<CommonEntity3> loginOut();

    @FormUrlEncoded
    @POST("mobile/user/changeWord")
    Observable<CommonEntity3> changeWord(@Field("password") String password);

    /**
     * Two overloads are named forgetWord. This two-argument one posts phone and password to
     * forgetWord and returns CommonEntity3. The three-argument one goes to forgetWord2 and returns
     * CommonEntity, so the argument count alone picks the endpoint and the reply type.
     */
    @FormUrlEncoded
    @POST("mobile/user/forgetWord")
    Observable<CommonEntity3> forgetWord(@Field("phone") String phone, @Field("password") String password);

    /**
     * Three String arguments select this overload, which posts account, phone and code to the
     * forgetWord2 path.
     */
    @FormUrlEncoded
    @POST("mobile/user/forgetWord2")
    Observable<CommonEntity> forgetWord(@Field("account") String account, @Field("phone") String phone, @Field("code") String code);

    /**
     * Passing null for any of these omits that field from the body entirely. An empty string still
     * sends the field, with no value.
     */
    @FormUrlEncoded
    @POST("mobile/user/update")
    Observable<CommonEntity> upDateUser(@Field("nickName") String nickName, @Field("sign") String sign,
                                        @Field("name") String name, @Field("sex") String sex);

    /**
     * The Base64 text travels as a form field, so form encoding percent-escapes each '+', '/' and
     * '=' in it. The whole image sits in the request body.
     */
    @FormUrlEncoded
    @POST("mobile/user/head")
    Observable<CommonEntity3> upDateHead(@Field("image") String base64);

    @GET("mobile/user/owner")
    Observable<CommonEntity> getOwner();

    @FormUrlEncoded
    @POST("mobile/user/push")
    Observable<CommonEntity> push(@Field("token") String token);

    /**
     * Posts the current versionNo and expects a list typed as RepaerBean, the same element type
     * myRepare uses.
     */
    @FormUrlEncoded
    @POST("mobile/user/version")
    Observable<CommonEntity<List<RepaerBean>>> getVersion(@Field("versionNo") String versionNo);

    // ---- 小区与房屋 ----
    @GET("mobile/area/homeList")
    Observable<CommonEntity<List<HomeListBean>>> getHomeList();

    /**
     * The Java parameter areaId is sent under the wire name areaID; the annotation, not the
     * parameter name, sets the field name.
     */
    @FormUrlEncoded
    @POST("mobile/area/orgList")
    Observable<CommonEntity<List<HomeListBean>>> areaOrgList(@Field("areaID") String areaId);

    @FormUrlEncoded
    @POST("mobile/area/org")
    Observable<CommonEntity> areaOrg(@FieldMap Map<String, String> map);

    /**
     * Follows the same FieldMap rules as areaOrg above, but the reply is typed as a list of
     * AreaBean instead of an untyped CommonEntity.
     */
    @FormUrlEncoded
    @POST("mobile/area/org2")
    Observable<CommonEntity<List<AreaBean>>> areaOrg2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("mobile/area/checkPerson")
    Observable<CommonEntity3> chaeckPerson(@Field("orgID") String orgId);

    /**
     * The parameter is named areaId but is posted as orgID, so the value must be an org id.
     */
    @FormUrlEncoded
    @POST("mobile/area/banner")
    Observable<CommonEntity> getBanner(@Field("orgID") String areaId);

    /**
     * This GET takes no parameters and returns the CommonEntity2 envelope. payMoney uses the same
     * PayBean element type, so one type serves both the house list and the bills.
     */
    @GET("mobile/house/list")
    Observable<CommonEntity2<List<PayBean>>> getHostList();

    @FormUrlEncoded
    @POST("mobile/house/bills")
    Observable<CommonEntity2<List<PayBean>>> payMoney(@Field("houseID") String houseId);

    /**
     * All four values, including amount and days, go out as strings, so the caller formats numbers
     * first. For example, an amount of 12.5 is sent as the text "12.5".
     */
    @FormUrlEncoded
    @POST("mobile/house/pay")
    Observable<CommonEntity<ZhiFuBean>> menuPay(@Field("type") String type, @Field("id") String id,
                                               @Field("amount") String admount, @Field("days") String days);

    // ---- 社区服务 ----
    @FormUrlEncoded
    @POST("mobile/notice/list")
    Observable<CommonEntity3<List<NoticeBean>>> announcement2(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize,
                                                             @Field("orgID") String orgID);

    @FormUrlEncoded
    @POST("mobile/notice/types")
    Observable<CommonEntity<List<NoticeTypeBean>>> getNoticeType(@Field("orgID") String orgID);

    @FormUrlEncoded
    @POST("mobile/life/list")
    Observable<CommonEntity<List<LifeBean>>> life(@Field("orgID") String orgID);

    @FormUrlEncoded
    @POST("mobile/life/public")
    Observable<CommonEntity<List<PublishLifeBean>>> publicLife(@Field("orgID") String orgID, @Field("baseType") String baseType);

    /**
     * Follows the same FieldMap rules as register: map keys become form field names, and a null
     * key or value makes Retrofit throw before sending.
     */
    @FormUrlEncoded
    @POST("mobile/advice/submit")
    Observable<CommonEntity3> submitAdvice(@FieldMap Map<String, String> map);

    /**
     * Reads AdviceBean2 rows filtered by type, state and userID. Every filter is a String, so a
     * numeric state such as 0 must be passed as "0".
     */
    @FormUrlEncoded
    @POST("mobile/advice/list")
    Observable<CommonEntity<List<AdviceBean2>>> submitLAdvice(@Field("type") String type, @Field("state") String state, @Field("userID") String userID);

    @FormUrlEncoded
    @POST("mobile/event/list")
    Observable<CommonEntity> employeeList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("mobile/police/take")
    Observable<CommonEntity3> takePolice(@Field("type") String type, @Field("content") String content);

    /**
     * images is a single String field, so several pictures must already be combined into one value
     * by the caller before posting.
     */
    @FormUrlEncoded
    @POST("mobile/repair/save")
    Observable<CommonEntity3> saveHouse(@Field("type") String type, @Field("title") String title, @Field("content") String content,
                                        @Field("degree") String degree, @Field("linkman") String linkman,
                                        @Field("linkphone") String linkphone, @Field("areaID") String areaID,
                                        @Field("houseID") String houseID, @Field("images") String images);

    @GET("mobile/repair/list")
    Observable<CommonEntity<List<RepaerBean>>> myRepare();

    @FormUrlEncoded
    @POST("mobile/carShare/list")
    Observable<CommonEntity<List<ShareCarBean>>> shareCar1(@Field("orgID") String orgID);

    /**
     * Dates and money are Strings, so their format is whatever the caller builds. A null argument
     * drops that field from the body.
     */
    @FormUrlEncoded
    @POST("mobile/carShare/share")
    Observable<CommonEntity> shareCar(@Field("carlotID") String carlotID, @Field("endDate") String endDate,
                                      @Field("money") String money, @Field("orgID") String orgID,
                                      @Field("startDate") String startDate, @Field("unit") String unit);

    @FormUrlEncoded
    @POST("mobile/carShare/pic")
    Observable<CommonEntity> creatPic(@Field("path") String path);

    // ---- 门禁设备 ----
    @GET("mobile/device/list")
    Observable<CommonEntity<List<DeviceBean>>> getDviceList();

    /**
     * Follows the same FieldMap contract as register and submitAdvice.
     */
    @FormUrlEncoded
    @POST("mobile/device/activate")
    Observable<CommonEntity3> activateDevice(@FieldMap Map<String, String> map);

    /**
     * The key is posted in the form body next to deviceID, like any other field.
     */
    @FormUrlEncoded
    @POST("mobile/device/openDoor")
    Observable<CommonEntity3> openDoor(@Field("deviceID") String deviceId, @Field("key") String key);

    @FormUrlEncoded
    @POST("mobile/device/openDoorWay")
    Observable<CommonEntity3> openDorWay(@Field("dmCount") String dmCount, @Field("openDoorWay") String openDoorWay);

    /**
     * Posts deviceID and type to the fortify path. The path, not the method name, decides which
     * endpoint is called.
     */
    @FormUrlEncoded
    @POST("mobile/device/fortify")
    Observable<CommonEntity3> DeviceKeyList(@Field("deviceID") String deviceId, @Field("type") String type);

    /**
     * There is no envelope here: the body is parsed straight into a list of VideoBean, so the
     * reply must be a JSON array at the top level.
     */
    @GET("mobile/device/video")
    Observable<List<VideoBean>> getVideo();

    /**
     * Because the reply is wrapped in Response, the Observable emits the whole HTTP response,
     * status and headers included, even for non-2xx codes, instead of signalling an error. Callers
     * check isSuccessful() and read body() themselves, and body() can be null.
     */
    @FormUrlEncoded
    @POST("mobile/device/getVirtualKey")
    Observable<Response<CommonEntity3>> getToken(@Field("deviceID") String deviceID);

    @FormUrlEncoded
    @POST("mobile/device/virtualKey")
    Observable<CommonEntity3> getEr(@Field("token") String token);

    @FormUrlEncoded
    @POST("mobile/device/records")
    Observable<CommonEntity<List<JiluBean>>> doorBel(@Field("type") String type, @Field("deviceID") String deviceID);

    /**
     * getDeviceList is overloaded. This no-argument GET hits infoList, while the three-argument
     * form posts to device/cards for a page of FingerBean rows.
     */
    @GET("mobile/device/infoList")
    Observable<CommonEntity3<List<DeviceBean2>>> getDeviceList();

    /**
     * The reply is parsed directly into UserManagerBean, which carries its own stateCode and
     * message, rather than a CommonEntity envelope.
     */
    @FormUrlEncoded
    @POST("mobile/device/delete")
    Observable<UserManagerBean> deletDevice(@Field("keyID") String keyId);

    /**
     * This is paged like getZWList, with pageNum and pageSize sent as text. For example, page 1 of
     * 20 rows is sent as "1" and "20", and the reply is a PageEntity of FingerBean.
     */
    @FormUrlEncoded
    @POST("mobile/device/cards")
    Observable<CommonEntity3<PageEntity<FingerBean>>> getDeviceList(@Field("deviceID") String id, @Field("pageNum") String pageNum,
                                                                   @Field("pageSize") String pageSize);

    /**
     * The reply is CommonEntity3 around a UserManagerBean, whereas addZW returns a bare
     * UserManagerBean. The two add calls therefore need different result handling.
     */
    @FormUrlEncoded
    @POST("mobile/device/addCard")
    Observable<CommonEntity3<UserManagerBean>> addDevice(@Field("keyNick") String keyNick, @Field("deviceID") String id);

    @FormUrlEncoded
    @POST("mobile/device/fingers")
    Observable<CommonEntity3<PageEntity<FingerBean>>> getZWList(@Field("deviceID") String deviceID, @Field("pageNum") String pageNum,
                                                               @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("mobile/device/addFinger")
    Observable<UserManagerBean> addZW(@Field("fingerprintNick") String fingerprintNick, @Field("deviceID") String deviceID);

    /**
     * state is a String, so any flag value is converted to text by the caller before the call.
     */
    @FormUrlEncoded
    @POST("mobile/device/fingerState")
    Observable<CommonEntity3> updateFingerStates(@Field("deviceID") String deviceID, @Field("fingerID") String fingerID,
                                                 @Field("state") String state);

    @FormUrlEncoded
    @POST("mobile/device/hints")
    Observable<CommonEntity3<List<NoticeManagerBean>>> getHintList(@Field("deviceID") String deviceID);

    /**
     * The switch is identified by deviceID plus permissionID, the same field a NoticeManagerBean
     * from getHintList carries.
     */
    @FormUrlEncoded
    @POST("mobile/device/hintState")
    Observable<CommonEntity3> updateHint(@Field("deviceID") String deviceID, @Field("permissionID") String permissionID,
                                         @Field("state") String state);

    @FormUrlEncoded
    @POST("mobile/device/users")
    Observable<CommonEntity3<List<UserListBean>>> getUserList(@Field("deviceID") String deviceID);

    @FormUrlEncoded
    @POST("mobile/device/userManager")
    Observable<CommonEntity3> userManager(@Field("userID") String userID);

    /**
     * Posts one user's state for one device to the userState path. The reply wraps a
     * UserManagerBean inside CommonEntity3.
     */
    @FormUrlEncoded
    @POST("mobile/device/userState")
    Observable<CommonEntity3<UserManagerBean>> openDevice(@Field("deviceID") String deviceID, @Field("userID") String userID,
                                                          @Field("state") String state);

    /**
     * The reply is parsed as one Permision object, not a list, and has no envelope.
     */
    @GET("mobile/device/permissions")
    Observable<Permision> getpermission();

    /**
     * permissionIDs is one String, so several ids, such as values from Permision.getId, must be
     * joined into one value by the caller. The Java name permisionId differs from the wire name.
     */
    @FormUrlEncoded
    @POST("mobile/device/addUser")
    Observable<CommonEntity3> addPeople(@Field("deviceID") String deviceId, @Field("name") String name,
                                        @Field("nickName") String nickName, @Field("permissionIDs") String permisionId);
}
