/*
 * Handles sign-up in two steps: getCode asks for an SMS verification code for the phone number,
 * and register sends phone, password and that code to create the account. Each method checks its
 * input first and returns with a toast, without showing the loading indicator, when a check fails.
 * After a successful registration the phone is also passed to LockUtil.register before the view is
 * finished.
 */
package com.norvatra.presenter;

import android.support.annotation.Nullable;

import com.norvatra.base.BasePresenter;
import com.norvatra.data.RspModel;
import com.norvatra.httputils.Api;
import com.norvatra.httputils.BeanCallBack;
import com.norvatra.utils.LockUtil;
import com.norvatra.view.RegisterView;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    @Override
    protected void onStart() {

    }

    public void getCode() {
        if (mView.getPhone().length() != 11) {
            mView.showToast("请输入正确的手机号");
            return;
        }

        mView.showLoading();

        // The phone number is sent as both mobile and name, with codeType fixed at 1.
        OkHttpUtils.post(Api.SMS_URL)
                .tag(this)
                .params("mobile", mView.getPhone())
                .params("name", mView.getPhone())
                .params("codeType", "1").execute(new BeanCallBack<RspModel>() {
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
                // This onAfter also calls the BeanCallBack superclass after hiding the indicator,
                // which the other callbacks here do not do.
                super.onAfter(rspModel, e);

            }
        });
    }

    public void register() {
        // Checks run in order and stop at the first failure: an 11-character phone, a non-empty
        // code, both passwords at least 6 characters, then the two passwords equal. For example,
        // abcdef and abcdeg pass the length check but fail the match.
        if (mView.getPhone().length() != 11) {
            mView.showToast("请输入正确的手机号");
            return;
        } else if (mView.getCode().equals("")) {
            mView.showToast("请输入验证码");
            return;
        } else if (mView.getPassword().length() < 6
                || mView.getCheckPwd().length() < 6) {
            mView.showToast("密码最少是6字符");
            return;
        } else if (!mView.getPassword().equals(mView.getCheckPwd())) {
            mView.showToast("两次密码不相同");
            return;
        }
        mView.showLoading();

        // The phone is sent as both name and mobile, and actived is fixed at 1.
        OkHttpUtils.post(Api.Register_URL).tag(this)
                .params("name", mView.getPhone())
                .params("password", mView.getPassword())
                .params("mobile", mView.getPhone())
                .params("actived", "1")
                .params("validCode", mView.getCode())
                .execute(new BeanCallBack<RspModel>() {
                    @Override
                    public void onSuccess(RspModel rspModel, Call call, Response response) {
                        mView.showToast(rspModel.getMessage());
                        if (rspModel.getCode() == 200) {
                            LockUtil.register(mContext, mView.getPhone());
                            mView.finished();
                        }
                    }

                    @Override
                    public void onAfter(@Nullable RspModel rspModel, @Nullable Exception e) {
                        mView.hideLoading();
                    }
                });
    }
}
