/*
 * Handles the two server calls of the personal page: uploading a base64 avatar image and logging
 * out. Both methods show the loading indicator and post with OkHttpUtils tagged with this
 * presenter. Each shows the server's message as a toast and hides the indicator in onAfter,
 * whatever the outcome.
 */
package com.norvatra.presenter;

import android.support.annotation.Nullable;

import com.norvatra.base.BasePresenter;
import com.norvatra.data.RspModel;
import com.norvatra.httputils.Api;
import com.norvatra.httputils.BeanCallBack;
import com.norvatra.utils.LockUtil;
import com.norvatra.view.PersonView;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class PersonPresenter extends BasePresenter<PersonView> {

    @Override
    protected void onStart() {

    }

    public void sendImg() {
        // An empty image string stops with a toast before any indicator or request.
        if (mView.getImg().length() == 0) {
            mView.showToast("获取图片失败");
            return;
        }

        mView.showLoading();
        // The image is sent as the imgBase64Data form field, with an explicit url-encoded form
        // content type.
        OkHttpUtils.post(Api.Update_Img_URL)
                .tag(this)
                .headers("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .params("imgBase64Data", mView.getImg()).execute(new BeanCallBack<RspModel>() {
            @Override
            public void onSuccess(RspModel rspModel, Call call, Response response) {
                mView.showToast(rspModel.getMessage());
                if (rspModel.getCode() == 200) {
                    mView.onSuccessImg();
                }
            }

            @Override
            public void onAfter(@Nullable RspModel rspModel, @Nullable Exception e) {
                mView.hideLoading();
            }
        });
    }

    public void loginOut() {
        mView.showLoading();
        OkHttpUtils.post(Api.Login_Out_URL)
                .tag(this).execute(new BeanCallBack<RspModel>() {
            @Override
            public void onSuccess(RspModel rspModel, Call call, Response response) {
                mView.showToast(rspModel.getMessage());
                if (rspModel.getCode() == 200) {
                    // Local logout through LockUtil runs only after the server answers 200, and
                    // any other code leaves the session in place.
                    LockUtil.logout(mContext);
                }
            }

            @Override
            public void onAfter(@Nullable RspModel rspModel, @Nullable Exception e) {
                mView.hideLoading();
            }
        });
    }

}
