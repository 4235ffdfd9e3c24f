/*
 * Checks that the new password was typed the same twice and is long enough, then posts it to the
 * password-update endpoint. On a server code of 200 it logs the user out, so they must sign in
 * again. A failed check only shows a toast and sends no request.
 */
package com.norvatra.presenter;

import android.support.annotation.Nullable;

import com.norvatra.base.BasePresenter;
import com.norvatra.data.RspModel;
import com.norvatra.httputils.Api;
import com.norvatra.httputils.BeanCallBack;
import com.norvatra.utils.LockUtil;
import com.norvatra.view.UpdatePwdView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdView>{

    public void updataPwd(){
        if (!mView.getPassword().equals(mView.getPassword2())){
            mView.showToast("两次密码不相同");
            return;
        }

        // This runs after the match check, so a length of 6 passes: "12345" is rejected and
        // "123456" is sent.
        if (mView.getPassword().length()<6){
            mView.showToast("密码长度要大于6");
            return;
        }

        mView.showLoading();
        ((PostRequest) OkHttpUtils.post(Api.Update_Pwd_URL)
                .tag(this)
                .params("newPassword",mView.getPassword(), new boolean[0]))
                .execute(new BeanCallBack<RspModel>() {
                    @Override
                    public void onSuccess(RspModel rspModel, Call call, Response response) {
                        // The server's message is shown whether or not the change succeeded.
                        mView.showToast(rspModel.getMessage());
                        if (rspModel.getCode()== 200 ){
                            LockUtil.logout(mContext);
                        }
                    }

                    @Override
                    public void onAfter(@Nullable RspModel rspModel, @Nullable Exception e) {
                        // Runs once the request has finished and hides the indicator shown before
                        // sending.
                        mView.hideLoading();
                    }
                });


    }


    @Override
    protected void onStart() {

    }
}
