/*
 * Logs the user in with two requests in sequence. The first is LockUtil.login with the phone
 * number, and its reply supplies the user id and token saved in Constant. The second is a form
 * post to Api.Login_URL with phone, password, app version and device brand, and its UserBean is
 * saved as well. The view gets successLogin only when both succeed, and onStart also calls it
 * straight away when a saved UserBean has data and a token exists. The loading indicator stays on
 * across both requests and is cleared at the first failure or in the second request's onAfter.
 */
package com.norvatra.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.norvatra.Constant;
import com.norvatra.HttpDataCallBackAdapter;
import com.norvatra.base.BasePresenter;
import com.norvatra.data.User;
import com.norvatra.data.UserBean;
import com.norvatra.httputils.Api;
import com.norvatra.httputils.BeanCallBack;
import com.norvatra.utils.LockUtil;
import com.norvatra.view.MainView;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponeseReloginBean;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class MainPresenter extends BasePresenter<MainView> {

    @Override
    protected void onStart() {
        if (Constant.getUserBean().getData() != null
                && !TextUtils.isEmpty(Constant.getToken()))
            mView.successLogin();
    }

    public void login() {
        // The phone must be exactly 11 characters and the password non-empty, and on either
        // failure a toast is shown and no request starts.
        if (mView.getPhone().length() != 11) {
            mView.showToast("请输入正确的手机号");
            return;
        }
        if (mView.getPassword().length() == 0) {
            mView.showToast("请输入密码");
            return;
        }

        mView.showLoading();

        // The indicator is not hidden on success here, because loginUser carries it on and clears
        // it in its own onAfter.
        LockUtil.login(mContext, mView.getPhone(), new HttpDataCallBackAdapter<ResponeseReloginBean>() {
            @Override
            public void httpDateCallback(ResponeseReloginBean responeseReloginBean) {

                if (responeseReloginBean.getResponse().getCode() == 200) {
                    User user = new User();
                    // The saved name is the phone with an mr_ prefix, for example 12345678901
                    // becomes mr_12345678901.
                    user.setName("mr_" + mView.getPhone());
                    user.setId(responeseReloginBean.getData().getUserId());
                    Constant.saveUser(user);
                    Constant.saveToken(responeseReloginBean.getData().getToken());

                    // When the phone number in the server reply differs from the typed one,
                    // LockUtil.updatephonenumber is given the typed number, and loginUser is
                    // called in either case.
                    if (!mView.getPhone().equals(responeseReloginBean.getData().getPhoneNumber())) {
                        LockUtil.updatephonenumber(mContext, mView.getPhone());
                    }

                    loginUser();
                } else {
                    mView.hideLoading();
                    mView.showToast(responeseReloginBean.getResponse().getMessage());
                }
            }
        });
    }

    private void loginUser() {
        // The app's own versionName is read from its package info and sent as appVersion.
        PackageManager manager = mContext.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        // Build.BRAND is sent in the model field.
        String model = Build.BRAND;

        OkHttpUtils.post(Api.Login_URL)
                .tag(this)
                .params("name", mView.getPhone())
                .params("password", mView.getPassword())
                .params("os", "android")
                .params("appVersion", version)
                .params("model", model).execute(new BeanCallBack<UserBean>() {

                    @Override
                    public void onSuccess(UserBean userBean, Call call, Response response) {
                        if (userBean.getCode() == 200) {
                            Constant.saveUserBean(userBean);

                            // A null or empty JwlAccount makes the code call LockUtil.register
                            // with the phone before successLogin.
                            if (userBean.getData().getJwlAccount() == null
                                    || userBean.getData().getJwlAccount().equals("")) {
                                LockUtil.register(mContext, mView.getPhone());
                            }

                            mView.successLogin();
                        } else {
                            mView.showToast(userBean.getMessage());
                        }
                    }

                    @Override
                    public void onAfter(@Nullable UserBean userBean, @Nullable Exception e) {
                        mView.hideLoading();
                    }
                });
    }
}
