/*
 * Forwards the app's account, lock, alarm-contact, camera and notification requests to a static
 * JwlHttpCore, each method passing its arguments on with a typed HttpDataCallBack for the answer.
 * Avatar upload goes to ImageUtils instead. setting is the one path that uses UdpManager: it turns
 * an order code into a numeric command type plus payload and hands back only the first reply.
 * getInstance builds one HttpManager on its first call through Utils.createManager and returns
 * that same object afterwards. Because the core is static, constructing any new HttpManager
 * replaces the core that every manager uses.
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
import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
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
import com.bribevex.android.jwlandroidlib.http.ImageUtils;
import com.bribevex.android.jwlandroidlib.udp.inter.CommInter;
import com.bribevex.android.jwlandroidlib.utils.StringUtils;

/*<协议: 网络管理类>*/
public class HttpManager {
    /**
     * Shared manager returned by getInstance. Utils.createManager sets it and overwrites it each
     * time it runs.
     */
    private static HttpManager instance;
    /**
     * Static, so every HttpManager uses whichever JwlHttpCore the latest constructor call created.
     */
    private static JwlHttpCore jwlHttpCore;
    /**
     * Gate for setting: set true when a command is sent and cleared once the first reply or error
     * reaches the callback, so later answers are dropped. There is one flag per manager, so a new
     * setting call reopens it for any command still waiting.
     */
    private boolean isreturn;
    /**
     * Command type that setting picks from the order code's prefix, 1 to 16. It is kept on the
     * manager and overwritten by each call.
     */
    private int type ;//命令类型

    /**
     * Building a manager also builds a new JwlHttpCore from the context and stores it in the
     * static field, replacing the one that earlier managers used.
     */
    public HttpManager(Context context) {
        jwlHttpCore = new JwlHttpCore(context);
    }

    /**
     * The context is only used while instance is null, that is, on the first call. Later calls
     * return the stored manager and ignore the argument.
     */
    public static HttpManager getInstance(Context context) {
        if (instance == null) {
            instance = Utils.createManager(context);
        }
        return instance;
    }

    public void login(String account, String password, String appId, String pushToken, String loginType, HttpDataCallBack<ResponseLoginBean> callBack) {
        // Returns nothing. callBack is handed to the core together with the other arguments, in
        // the same order.
        jwlHttpCore. login( account,  password,  appId,  pushToken,  loginType, callBack);
    }

    public void androidClient(String clientType ,String token,String userId, String pushToken, String loginType, HttpDataCallBack<BaseBean> callBack) {
        // Calls the same core method as mineandroidClient with empty peerIds and caller. Here
        // pushToken and loginType fill the fourth and fifth slots, where mineandroidClient puts
        // appId and devicePushToken.
        jwlHttpCore.androidClient( clientType , token, userId,  pushToken,  loginType, "", "",  callBack);
    }
    public void mineandroidClient(String clientType ,String token,String userId, String appId, String devicePushToken, String peerIds, String caller,HttpDataCallBack<BaseBean> callBack) {
        // Same core call as androidClient, but the caller supplies every argument, including
        // peerIds and caller.
        jwlHttpCore.androidClient( clientType , token, userId,  appId,  devicePushToken, peerIds, caller,  callBack);
    }

    public void register(String registerType , String token ,String sign ,String phone ,String password, String code, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.register( registerType , token ,  sign , phone , password,  code,  callBack);
    }

    /*【邮箱发送验证码】*/
    public void send(String userId ,String token ,HttpDataCallBack<BaseBean> callBack) {
        // Takes only userId and token; no address is passed as an argument here.
        jwlHttpCore.send( userId , token , callBack);
    }

    /*【手机发送验证码】*/
    public void sendSms(String userId ,String token ,String phoneNumber ,HttpDataCallBack<BaseBean> callBack) {
        // Unlike send, the target phone number is passed explicitly.
        jwlHttpCore.sendSms( userId , token , phoneNumber ,callBack);
    }

    /*【检测手机短信验证码】*/
    public void checkSmsCode(String userId ,String token ,String securityCode ,HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.checkSmsCode( userId , token ,  securityCode,callBack);
    }
    /*【检查邮箱验证码】*/
    public void checkmail(String userId ,String token ,String code ,HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.checkmail( userId , token , code , callBack);
    }

    /*【忘记密码-邮箱修改密码】*/
    public void resetPasswordMail(String userId ,String token , String code , String password ,HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.resetPasswordMail( userId , token ,  code , password , callBack);
    }

    /*【忘记密码-手机修改密码】*/
    public void resetPasswordSms(String userId ,String token , String code , String password ,HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.resetPasswordSms( userId , token , code , password ,callBack);
    }

    /*【邮箱】*/
    public void mail(String userId, String token, String sign, String code, String channel, HttpDataCallBack<BaseBean> callBack) {
        jwlHttpCore.mail(userId, token, sign, code, channel, callBack);
    }

    /*【首页设备列表】*/
    public void getDeviceListFirst(String userId,String token,String top,HttpDataCallBack<ReposeHomeBean> callBack){
        // top is passed through as a string, and the answer is typed as a ReposeHomeBean.
        jwlHttpCore.getDeviceListFirst( userId, token,top,  callBack);
    }

    /*【修改密码】*/
    public void changePassword(String userId,String token,String old,String newPass,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.changePassword( userId,  token,old,newPass,callBack);
    }

    /*【修改头像】*/
    public void updateHeadImg(String userId,String token ,String imgPath,HttpDataCallBack<ResponseImage> callBack){
        // Unlike the rest of this class, this goes through ImageUtils.upLoad with the local file
        // path instead of through the core. The answer is a ResponseImage.
        ImageUtils.upLoad(imgPath,userId,token,callBack);
    }

    /*【修改姓名】*/
    public void updateUserName(String userId,String token,String sign,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.updateUserName( userId,  token,sign,callBack);
    }

    /*【设置首页】*/
    public void setFirstPage(String userId,String token,String homePage,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.setFirstPage( userId,  token,homePage,callBack);
    }

    /*【修改绑定门锁名称】*/
    public void updateDeviceName(String userId,String token,String deviceId,String newName,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.updateDeviceName( userId,  token,deviceId,newName,callBack);
    }

    /*【获取绑定设备列表】*/
    public void getDeviceList(String userId, String token, HttpDataCallBack<ResponseDeviceListBean> callBack){
        jwlHttpCore. getDeviceList( userId,  token,callBack);
    }

    /*【查询绑定结果】*/
    public void queryBindResult( String userId, String token, String deviceId,String bindId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.queryBindResult(  userId,   token,  deviceId, bindId,callBack);
    }

    /*【检测设备onlai】*/
    public void checkClientOffline(String userId,String token,String deviceId,String roomNumber,HttpDataCallBack<BaseBean> callBack){
        // roomNumber goes to the core along with the deviceId; the answer is a plain BaseBean.
        jwlHttpCore.checkClientOffline( userId,  token, deviceId, roomNumber,callBack);
    }

    /*【获取门锁是否已设置】*/
    public void getIncall(String userId,String token,String deviceId,HttpDataCallBack<ResponseIncallBean> callBack){
        jwlHttpCore.getIncall( userId,  token, deviceId,callBack);
    }

    /*【呼叫详情定时器】*/
    public void checkIncall(String userId,String token,HttpDataCallBack<CheckIncall> callBack){
        // Takes no deviceId; the core receives only userId and token.
        jwlHttpCore.checkIncall( userId,  token,callBack);
    }

    /*【获取门锁设置】*/
    public void getDeviceSetting(String userId,String token,String deviceId,HttpDataCallBack<ResponseSettingBean> callBack){
        jwlHttpCore.getDeviceSetting( userId,  token, deviceId,callBack);
    }

    /*【呼叫转接用户】*/
    public void incallRedirectUser(String userId,String token,String deviceId,String redirectId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.incallRedirectUser( userId,  token, deviceId, redirectId,callBack);
    }

    /*【设备解绑】*/
    public void deleteDevice(String userId,String token,String deviceId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.deleteDevice( userId,  token,deviceId,callBack);
    }

    /*【获取 VOIP 服务器】*/
    public void getVoipServer(String userId,String token,HttpDataCallBack<ResponseIpBean> callBack){
        jwlHttpCore.getVoipServer( userId,  token,callBack);
    }
    /*【设备绑定】*/
    public void bindDevice(String userId,String token,String bindCode,String bindDeviceName,String intercomLogo,String mac,String pushId,HttpDataCallBack<ResponseBindDeviceBean> callBack){
        // After userId and token, the core receives bindCode, bindDeviceName, intercomLogo, mac
        // and pushId in that order. The answer is a ResponseBindDeviceBean.
        jwlHttpCore.bindDevice( userId,  token,  bindCode,  bindDeviceName,  intercomLogo,  mac,  pushId,callBack);
    }

    /*【检查版本更新】*/
    public void checkVersion(String userId,String token,HttpDataCallBack<ResponseApkBean> callBack){
        jwlHttpCore.checkVersion( userId,  token,callBack);
    }
    /*【获取门锁详情】*/
    public void getDeviceDetail(String userId,String token,String deviceId,HttpDataCallBack<ReposeHomeBean> callBack){
        // The answer has the same ReposeHomeBean type as getDeviceListFirst.
        jwlHttpCore.getDeviceDetail( userId,  token,deviceId,callBack);
    }
    /*【自动登录接口】*/
    public void relogin(String token , String role_id , String username , String disposition ,HttpDataCallBack<ResponeseReloginBean> callback){
        // Takes no userId. The token, role_id, username and disposition are passed to the core in
        // that order.
        jwlHttpCore.relogin(token , role_id , username , disposition ,callback);
    }

    /*【邮箱token】*/
    public void toregister(String userId,String token,String sign,String code,String nation,HttpDataCallBack<ResponseRegister> callBack){
        // The answer is a ResponseRegister rather than the BaseBean that most calls here use.
        jwlHttpCore.toregister(userId, token,sign,code,nation,callBack);
    }

    /*【修改绑定状态】(激活门锁  设置为默认  取消默认 删除设备)*/
    public void setDeviceUserStatus(String userId,String token,String deviceId,String status,HttpDataCallBack<BaseBean> callBack){
        // status is a string, and the same core call serves every status change.
        jwlHttpCore.setDeviceUserStatus( userId,   token,  deviceId,  status, callBack);
    }

    /*【获取第三方服务器账号和密码】*/
    public void getBindedDeviceDetail(String userId,String token,String deviceId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.getBindedDeviceDetail( userId,   token,  deviceId, callBack);
    }
    /*【任务-获取门锁用户列表】*/
    public void getDeviceUserList(String userId,String token,String deviceId,HttpDataCallBack<ResponseUserListBean> callBack){
        jwlHttpCore.getDeviceUserList( userId,   token,  deviceId, callBack);
   }



    /*【任务-禁用&&启用门锁用户】*/
    public void manageDeviceUserStatus(String userId,String token,String deviceId,String subId,String status,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.manageDeviceUserStatus( userId,   token,  deviceId,  subId, status,callBack);
    }


    /*【任务-删除门锁用户】*/
    public void delDeviceUser(String userId,String token,String deviceId,String subId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.delDeviceUser( userId,   token,  deviceId,  subId,callBack);
    }


    /*【任务-添加门锁用户】*/
    public void addDeviceUserSingle(String userId,String token,String deviceId,String type,String imgId,HttpDataCallBack<BaseBean> callBack){
        // This String parameter named type shadows the manager's int type field, so the field is
        // not changed here.
        jwlHttpCore.addDeviceUserSingle( userId,   token,  deviceId,  type,imgId,callBack);
    }

/*【用户状态设置*/
    public void setting(String userId,String token,String deviceId,String roomNumber,String orderCode,HttpDataCallBack<Response> callBack){
    // Open the gate before sending, so the first reply or error for this command reaches callBack.
    isreturn =true ;
        // The payload is everything after the first colon. With no colon, indexOf gives -1 and the
        // whole order code is kept. Example: SETVOLUME:5 gives 5.
        String info = orderCode.substring(orderCode.indexOf(":")+1,orderCode.length());
        // Payloads of 20 characters or more are sent unchanged. Shorter ones go through
        // StringUtils.stringAddEmpty along with their current length.
        if(info.length()<20){
        info = StringUtils.stringAddEmpty(info,info.length());
        }
        // Prefixes are tested with contains, in this order, and the first match wins, so a code
        // holding two prefixes gets the earlier one's type. Example: SETVOLUME:5 sets type 2.
        if(orderCode.contains(UdpCommond.fillLight)){
        type =1;

        }else if(orderCode.contains(UdpCommond.SETVOLUME)){
        type =2;

        }else if(orderCode.contains(UdpCommond.OpenDoor)){
        type =3;

        }else if(orderCode.contains(UdpCommond.IrWarningTime)){
        type =4;

        }else if(orderCode.contains(UdpCommond.IrWarning)){
        type =5;

        }else if(orderCode.contains(UdpCommond.IrMonitor)){
        type =6;

        }else if(orderCode.contains(UdpCommond.PasswordMode)){
        type =7;

        }else if (orderCode.contains(UdpCommond.SafeMode)){
        type =8;

        }else if(orderCode.contains(UdpCommond.FingprinTag)){
        type =9;

        }else if(orderCode.contains(UdpCommond.inputFingprinTag)){
        type =10;

        }else if(orderCode.contains(UdpCommond.CANCELINPUTFINGER)){
        type =11;

        }else if(orderCode.contains(UdpCommond.DelPasswordTag)){
        type =12;

        }else if(orderCode.contains(UdpCommond.JWLKJTag)){
        type =13;

        }else if(orderCode.contains(UdpCommond.AddPasswordTag)){
        type =14;

        }else if(orderCode.contains(UdpCommond.TEARDOWN)){
        type =15;

        }else{
        // Any code that matches none of the listed prefixes, AddFingprinTag among them, gets type
        // 16.
        type =16;
        }



        if (type==0&&TextUtils.isEmpty(info)) {
        Response response = new Response();
        response.setCode(300);
        response.setMessage("参数异常");
        callBack.httpDateCallback(response);
        return;
        }


        // The manager's current type and the payload go to the UdpManager singleton. The CommInter
        // answers can arrive after setting has already returned.
        UdpManager.getinstance().sendCommond(type, info, new CommInter<Response>() {
            @Override
            public void getDateComm(Response commBean) {
                // Only the first answer after the gate opened is passed on; once isreturn is
                // cleared, later answers are ignored.
                if(isreturn){
                    if(commBean!=null){
                    callBack.httpDateCallback(commBean);
                    }else{
                    // A null reply becomes a code 300 response, so the caller gets a Response
                    // object instead of null.
                    commBean = new Response();
                    commBean.setCode(300);
                    commBean.setMessage("设置失败");
                    callBack.httpDateCallback(commBean);
                    }
                    // Close the gate after delivering, so a repeated or late answer is not passed
                    // on a second time.
                    isreturn =false;


                }
            }

            // The error text is dropped. Routing through getDateComm keeps the isreturn gate, so
            // an error arriving after a delivered reply is ignored.
            @Override
            public void erro(String s) {
                // a value the channel refuses, or no reply: failed as "设置失败"
                getDateComm(null);
            }

            // Completion is forwarded every time, whether or not the gate has already closed.
            @Override
            public void complet() {
                callBack.complet();
            }
        });
    }

    /**
     * 【获取修改信息】
     */
    public void checksetting(String userId,String token,String deviceId,String roomNumber,String orderCode,HttpDataCallBack<ResponseCheckSettingBean> callBack){
        // Even though it takes an order code, this asks the core rather than sending through
        // UdpManager as setting does.
        jwlHttpCore.checksetting(userId,token, deviceId,  roomNumber,orderCode,callBack);
    }

/**
 * 【退出账号】
 */
    public void logout(String userId,String token,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.logout(userId,token,callBack);
    }

    /**
     * 【门锁记录】
     */
    public void incallLogs(String userId,String token,String deviceId,String page,HttpDataCallBack<ResponseIncallLogBean> callBack){
        // page is a string and passes to the core unchanged.
        jwlHttpCore.incallLogs(userId,token,deviceId,page,callBack);
    }

    /**
     * 【删除门锁记录】
     */
    public void delIncallLogs(String userId,String token,String deviceId,String delId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.delIncallLogs(userId,token,deviceId,delId,callBack);
    }

    /**
     * 【获取门锁密码用户列表】
     */
    public void getDevicePasswordUserList(String userId,String token,String deviceId,HttpDataCallBack<ReponseDevicePasswordBean> callBack){
        jwlHttpCore.getDevicePasswordUserList(userId,token,deviceId,callBack);
    }

    /**
     * 获取门锁指纹用户列表
     */
    public void getDeviceFingerprintUserList(String userId,String token,String deviceId,HttpDataCallBack<ReponseDeviceFingerBean> callBack){
        jwlHttpCore.getDeviceFingerprintUserList(userId,token,deviceId,callBack);
    }
    /**
     * 修改门锁密码备注
     */
    public void modifyPasswordName(String userId,String token,String deviceId,String subId,String name,String newPassword,String cpassword,HttpDataCallBack<BaseBean> callBack){
        // name, newPassword and cpassword reach the core in that order.
        jwlHttpCore.modifyPasswordName(userId,token,deviceId,subId,name,newPassword,cpassword,callBack);
    }

    /**
     * 修改门锁指纹备注
     */
    public void modifyFingerName(String userId,String token,String deviceId,String subId,String name,String newPassword,String cpassword,HttpDataCallBack<BaseBean> callBack){
        // Same argument list as modifyPasswordName, sent to the core's finger variant.
        jwlHttpCore.modifyFingerName(userId,token,deviceId,subId,name,newPassword,cpassword,callBack);
    }
    /**
     * 报警联系人列表
     */
    public void getAlarmContactsList(String userId,String token,String deviceId,String page,String pagesize,HttpDataCallBack<ResponseAlarmContactsBean> callBack){
        // page and pagesize are strings and are passed unchanged.
        jwlHttpCore.getAlarmContactsList(userId,token,deviceId,page,pagesize,callBack);
    }

    /**
     * 检查是否已存在
     */
    public void checkExist(String userId,String token,HttpDataCallBack<BaseBean> callBack){
        // Takes only userId and token; nothing device-specific is sent.
        jwlHttpCore.checkExist(userId,token,callBack);
    }

    /**
     * 删除报警联系人
     */
    public void delAlarmContacts(String userId,String token,String deviceId,String subId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.delAlarmContacts(userId,token,deviceId,subId,callBack);
    }
    /**
     *修改门锁名称
     */
    public void modifyName(String userId,String token,String deviceId,String alias,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.modifyName(userId,token,deviceId,alias,callBack);
    }
    /**
     *app注册devicepushtoken
     */
    public void appclient(String userId,String token,String appId, String devicePushToken,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.appclient(userId,token,appId,devicePushToken,callBack);
    }
    /**
     *添加报警联系人
     */
    public void addAlarmContacts(String userId,String token,String deviceId, String name,String phone,String sign
            ,String company,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.addAlarmContacts(userId,token,deviceId,name,phone,sign,company,callBack);
    }
    /**
     *修改报警联系人
     */
    public void editAlarmContacts(String userId,String token,String deviceId,String subId, String name,String phone,
                                   HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.editAlarmContacts(userId,token,deviceId,subId,name,phone,callBack);
    }

    /**
     * 修改临时密码
     */
    public void updateTempPassword(String userId,String token,String deviceId,String subId, String password,
                                   String start,String end,HttpDataCallBack<BaseBean> callBack){
        // start and end are strings and pass unchanged to the core after the password.
        jwlHttpCore.updateTempPassword(userId,token,deviceId,subId,password,start,end,callBack);
    }
    /**
     * 删除临时密码
     */
    public void delTempPassword(String userId,String token,String deviceId,String subId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.delTempPassword(userId,token,deviceId,subId,callBack);
    }
    /**
     *添加临时密码
     */
    public void add(String userId,String token,String deviceId, String name,String password,String imgId,HttpDataCallBack<BaseBean> callBack){
        // imgId goes last, after name and password.
        jwlHttpCore.add(userId,token,deviceId,name,password,imgId,callBack);
    }

    /**
     * 验证绑定ID
     */
    public void getList(String userId,String token,String deviceId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.getList(userId,token,deviceId,callBack);
    }

    /**
     *任务-删除门锁管理员
     */
    public void delete(String userId,String token,String deviceId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.delete(userId,token,deviceId,callBack);
    }

    /**
     *任务-添加门锁用户
     */
    public void addUser(String userId,String token,String deviceId, String name,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.addUser(userId,token,deviceId,name,callBack);
    }
    /**
     *任务-删除门锁用户
     */
    public void deleteUser(String userId,String token,String deviceId, String subId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.deleteUser(userId,token,deviceId,subId,callBack);
    }


    /**
     *绑定第三方摄像头
     */
    public void bindDeviceCamare(String userId,String token,String uuid, String name,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.bindDeviceCamare(userId,token,uuid,name,callBack);
    }

    /**
     *第三方摄像头设备——绑定设备列表
     */
    public void getCameraUserList(String userId,String token,String deviceId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.getCameraUserList(userId,token,deviceId,callBack);
    }


    /**
     *获取第三方摄像头设备列表
     */
    public void getBindedCameras(String userId,String token,String deviceId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.getBindedCameras(userId,token,deviceId,callBack);
    }

    /**
     *解绑第三方摄像头
     */
    public void deBindDevice(String userId,String token,String uuid, String name,HttpDataCallBack<BaseBean> callBack){
        // Takes the same arguments as bindDeviceCamare.
        jwlHttpCore.deBindDevice(userId,token,uuid,name,callBack);
    }

    /**
     * 第三方摄像头——修改密码
     */
    public void modifyPassword(String userId,String token,String camerauuid,String password,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.modifyPassword(userId,token,camerauuid,password,callBack);
    }

    /**
     * 第三方摄像头——已绑定设备列表
     */
    public void getBindedDevices(String userId,String token,String camerauuid,HttpDataCallBack<ResponseCamareDeviceBean> callBack){
        // The answer is typed as a ResponseCamareDeviceBean.
        jwlHttpCore.getBindedDevices(userId,token,camerauuid,callBack);
    }

    /**
     * 获取国家
     */
        public void getNationCode(HttpDataCallBack<ResponseNationCodeBean> callBack){
        // Takes only the callback; no user id or token is sent.
        jwlHttpCore.getNationCode(callBack);
    }


    /*修改用户手机号*/
    public void updatephonenumber(String userId,String token,String sign,String code,String nationCode,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.updatephonenumber(userId,token,sign,code,nationCode,callBack);
    }


    /*获取用户消息列表*/
    public void NOtificationlist(String userId,String token,String page,HttpDataCallBack<NotificationsBean> callBack){
        // page is a string and passes unchanged.
        jwlHttpCore.NOtificationlist(userId,token,page,callBack);
    }

    /*删除用户消息列表*/
    public void delnotification(String userId,String token,String deviceId,HttpDataCallBack<BaseBean> callBack){
        jwlHttpCore.delnotification(userId,token,deviceId,callBack);
    }
    /**
     * Holds the factory that getInstance calls.
     */
    public static class Utils {
        /**
         * Builds a new manager every time it runs, which replaces the shared core, and stores it
         * as the static instance, overwriting any earlier one. getInstance calls it only while
         * instance is null.
         */
        public static HttpManager createManager(Context context) {
            instance = new HttpManager(context);

            return instance;
        }
    }
}
