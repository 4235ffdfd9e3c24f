package com.norvatra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norvatra.Constant;
import com.norvatra.HttpDataCallBackAdapter;
import com.norvatra.activity.AddLockActivity;
import com.norvatra.activity.DeviceDetailActivity;
import com.norvatra.activity.HomeActivity;
import com.norvatra.activity.LockRecordActivity;
import com.norvatra.context.MyContext;
import com.norvatra.data.User;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponeseReloginBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseRegister;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

/**
 * Entry points to the lock service for the login screens, the community app and the web app's
 * plug-in. The lock service knows each phone as the virtual user "mr_" + phone; a successful
 * login saves its id where the lock screens read it, and the login screens save the user and its
 * token.
 */
public class LockUtil {

    /**
     * Logs the phone's virtual user in, saves its id (none unless code 200), then hands the reply on.
     */
    public static void login(Context context, final String phone, final HttpDataCallBack<ResponeseReloginBean> callBack) {
        HttpManager.getInstance(context).relogin("mr_" + phone, phone, Constant.SIGNKEY, Constant.COMPANY,
                new HttpDataCallBack<ResponeseReloginBean>() {
                    @Override
                    public void httpDateCallback(ResponeseReloginBean bean) {
                        // no id for a phone the service does not log in: no earlier user's locks are listed
                        PreferenceUtil.getInstance().setString(MyContext.userId,
                                bean.getResponse().getCode() == 200 ? bean.getData().getUserId() : "");
                        callBack.httpDateCallback(bean);
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable e) {
                        callBack.httpException(e);
                    }

                    @Override
                    public void complet() {
                        callBack.complet();
                    }
                });
    }

    /**
     * Login with no screen waiting for it (web app, a new virtual user): saves the session and
     * moves the service's phone number to this phone when they differ.
     */
    public static void login(final Context context, final String phone) {
        login(context, phone, new HttpDataCallBackAdapter<ResponeseReloginBean>() {
            @Override
            public void httpDateCallback(ResponeseReloginBean bean) {
                if (bean.getResponse().getCode() == 200) {
                    User user = new User();
                    user.setName("mr_" + phone);
                    user.setId(bean.getData().getUserId());
                    Constant.saveUser(user);
                    Constant.saveToken(bean.getData().getToken());
                    if (!phone.equals(bean.getData().getPhoneNumber())) {
                        updatephonenumber(context, phone);
                    }
                }
            }
        });
    }

    /** Creates the phone's virtual user and, once it is created, logs it in. */
    public static void register(final Context context, final String phone) {
        HttpManager.getInstance(context).toregister("mr_" + phone, phone, Constant.SIGNKEY, Constant.COMPANY, phone,
                new HttpDataCallBackAdapter<ResponseRegister>() {
                    @Override
                    public void httpDateCallback(ResponseRegister bean) {
                        if (bean.getResponse().getCode() == 200) {
                            login(context, phone);
                        }
                    }
                });
    }

    /** Sets the signed-in virtual user's phone number. */
    public static void updatephonenumber(Context context, String phone) {
        HttpManager.getInstance(context).updatephonenumber(Constant.getUser().getId(), Constant.getToken(), phone,
                Constant.SIGNKEY, Constant.COMPANY, new HttpDataCallBackAdapter<BaseBean>());
    }

    /** Ends the session at the lock service, clears it here and goes back to the login screen. */
    public static void logout(Context context) {
        HttpManager.getInstance(context).logout(Constant.getUser().getId(), Constant.getToken(), new HttpDataCallBackAdapter<BaseBean>());
        Constant.logout();
    }

    /** Opens the lock list. */
    public static void getLockList(Context context) {
        start(context, new Intent(context, HomeActivity.class));
    }

    /** Opens the unlock records of the device saved by Constant.saveDeviceId. */
    public static void incallLogs(Context context) {
        start(context, new Intent(context, LockRecordActivity.class).putExtra("data", Constant.getDeviceId()));
    }

    public static void openDeviceDetail(Context context, String deviceId) {
        start(context, new Intent(context, DeviceDetailActivity.class).putExtra("data", deviceId));
    }

    /** Opens the add-lock wizard. */
    public static void addDevicelEvent(Context context) {
        start(context, new Intent(context, AddLockActivity.class));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
