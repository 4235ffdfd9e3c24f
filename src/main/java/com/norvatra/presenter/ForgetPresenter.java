/*
 * Logs a user in with a phone number and an SMS code. getCode requests a code for the entered
 * phone. next validates the inputs, runs LockUtil.login, keeps its result in mReloginBean and only
 * then calls loginUser, which posts the phone and code to Api.Login_URL. On success the user, the
 * token and the UserBean are stored through Constant before successLogin tells the view. The
 * loading state shown in next stays up across both requests and is cleared either in next's
 * failure branch or in loginUser's onAfter.
 */
package com.norvatra.presenter;

import android.support.annotation.Nullable;

import com.norvatra.Constant;
import com.norvatra.HttpDataCallBackAdapter;
import com.norvatra.base.BasePresenter;
import com.norvatra.data.RspModel;
import com.norvatra.data.User;
import com.norvatra.data.UserBean;
import com.norvatra.httputils.Api;
import com.norvatra.httputils.BeanCallBack;
import com.norvatra.utils.LockUtil;
import com.norvatra.view.ForgetView;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponeseReloginBean;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPresenter extends BasePresenter<ForgetView> {
    /**
     * Holds the result of LockUtil.login and is set before loginUser runs. loginUser reads its
     * user id, token and phone number, so loginUser depends on next having filled it first.
     */
    private ResponeseReloginBean mReloginBean;

    @Override
    protected void onStart() {

    }

    public void getCode() {
        // Only the length is checked: exactly 11 characters passes and a 10- or 12-character entry
        // is rejected, but non-digit characters are not.
        if (mView.getPhone().length() != 11) {
            mView.showToast("请输入正确的手机号");
            return;
        }
        mView.showLoading();
        OkHttpUtils.post(Api.SMS_URL)
                .tag(this)
                .params("mobile", mView.getPhone())
                .params("name", mView.getPhone())
                .params("codeType", "2")
                .execute(new BeanCallBack<RspModel>() {
                    @Override
                    public void onSuccess(RspModel rspModel, Call call, Response response) {
                        mView.showToast(rspModel.getMessage());
                        if (rspModel.getCode() == 200) {
                            mView.successCode();
                        }
                    }

                    @Override
                    public void onAfter(@Nullable RspModel rspModel, @Nullable Exception e) {
                        mView.hideLoading();
                    }
                });
    }

    public void next() {
        if (mView.getPhone().length() != 11) {
            mView.showToast("请输入正确的手机号");
            return;
        }
        // The code is checked only for being non-empty; its correctness is left to the login
        // request.
        if (mView.getCode().length() == 0) {
            mView.showToast("请输入手机验证码");
            return;
        }
        mView.showLoading();
        LockUtil.login(mContext, mView.getPhone(), new HttpDataCallBackAdapter<ResponeseReloginBean>() {
            @Override
            public void httpDateCallback(ResponeseReloginBean reloginBean) {
                if (reloginBean.getResponse().getCode() == 200) {
                    mReloginBean = reloginBean;
                    loginUser();
                } else {
                    // Loading is hidden here because loginUser is skipped. On the success path it
                    // stays visible until loginUser's onAfter.
                    mView.hideLoading();
                    mView.showToast(reloginBean.getResponse().getMessage());
                }
            }
        });
    }

    private void loginUser() {
        OkHttpUtils.post(Api.Login_URL)
                .tag(this)
                .params("mobile", mView.getPhone())
                .params("name", mView.getPhone())
                .params("validCode", mView.getCode())
                .execute(new BeanCallBack<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userBean, Call call, Response response) {
                        mView.showToast(userBean.getMessage());
                        if (userBean.getCode() == 200) {
                            User user = new User();
                            // The stored name is the phone with an mr_ prefix, so an 11-character
                            // phone gives a 14-character name.
                            user.setName("mr_" + mView.getPhone());
                            user.setId(mReloginBean.getData().getUserId());
                            Constant.saveUser(user);
                            Constant.saveToken(mReloginBean.getData().getToken());
                            // When the entered phone differs from the number in the login result,
                            // LockUtil.updatephonenumber is sent the entered phone.
                            if (!mView.getPhone().equals(mReloginBean.getData().getPhoneNumber()))
                                LockUtil.updatephonenumber(mContext, mView.getPhone());
                            Constant.saveUserBean(userBean);
                            // A null account and an empty one are both treated as missing, and
                            // either triggers LockUtil.register for this phone.
                            if (userBean.getData().getJwlAccount() == null || userBean.getData().getJwlAccount().equals("")) {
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
