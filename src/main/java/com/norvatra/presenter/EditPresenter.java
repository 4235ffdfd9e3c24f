/*
 * Saves the user's nickname or signature. Both methods post the view's text, with the user id from
 * the cached UserBean, to Api.Nickname_URL and differ only in the parameter name. On a 200 reply
 * the cached UserBean is updated and saved back through Constant before the screen closes, so
 * later reads of that bean see the new value.
 */
package com.norvatra.presenter;

import android.support.annotation.Nullable;

import com.norvatra.Constant;
import com.norvatra.base.BasePresenter;
import com.norvatra.data.RspModel;
import com.norvatra.data.UserBean;
import com.norvatra.httputils.Api;
import com.norvatra.httputils.BeanCallBack;
import com.norvatra.view.EditView;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class EditPresenter extends BasePresenter<EditView> {

    @Override
    protected void onStart() {
    }

    public void updataNickname() {
        // Empty text is rejected before any request is made; whitespace-only text still passes
        // this length check.
        if (mView.getEdit().length() == 0) {
            mView.showToast("请输入内容");
            return;
        }
        OkHttpUtils.post(Api.Nickname_URL)
                .tag(this)
                .params("id", Constant.getUserBean().getData().getId())
                .params("nickName", mView.getEdit())
                .execute(new BeanCallBack<RspModel>() {
                    @Override
                    public void onSuccess(RspModel rspModel, Call call, Response response) {
                        mView.showToast(rspModel.getMessage());
                        if (rspModel.getCode() == 200) {
                            // The bean is changed and then saved through Constant.saveUserBean, so
                            // the stored copy matches what the server accepted.
                            UserBean userBean=Constant.getUserBean();
                            userBean.getData().setNickName(mView.getEdit());
                            Constant.saveUserBean(userBean);
                            mView.finished();
                        }
                    }
                    // onAfter runs once the request ends, whether it succeeded or failed, so
                    // loading is cleared on both paths.
                    @Override
                    public void onAfter(@Nullable RspModel rspModel, @Nullable Exception e) {
                        mView.hideLoading();
                    }
                });
    }

    public void updataSign() {

        if (mView.getEdit().length() == 0) {
            mView.showToast("请输入内容");
            return;
        }
        // Same endpoint as updataNickname, but it sends sign instead of nickName.
        OkHttpUtils.post(Api.Nickname_URL)
                .tag(this)
                .params("id", Constant.getUserBean().getData().getId())
                .params("sign", mView.getEdit())
                .execute(new BeanCallBack<RspModel>() {
                    @Override
                    public void onSuccess(RspModel rspModel, Call call, Response response) {
                        mView.showToast(rspModel.getMessage());
                        if (rspModel.getCode() == 200) {
                            UserBean userBean=Constant.getUserBean();
                            userBean.getData().setSign(mView.getEdit());
                            Constant.saveUserBean(userBean);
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
