/*
 * Renames a lock and its stored credential entries for the device the view identifies through
 * getDeviceId_2. onStart caches the user id and token from Constant, and every request reuses
 * those fields, so onStart has to run before any edit method or null values are sent. Each method
 * takes the new text from the view's getEdit, shows loading, and hides it when the callback
 * arrives. When Constant.isTokenOut passes, a 200 code gives a fixed success toast and any other
 * code gives the server message.
 */
package com.norvatra.presenter;

import com.norvatra.Constant;
import com.norvatra.base.BasePresenter;
import com.norvatra.view.EditLockView;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

public class EditLockPresenter extends BasePresenter<EditLockView> {
    /**
     * Filled once in onStart and shared by all three requests; they are not re-read later, so a
     * token changed after onStart is not used here.
     */
    private String userId;
    private String token;

    @Override
    protected void onStart() {
        userId = Constant.getUser().getId();
        token = Constant.getToken();
    }


    /**
     * Updates the device's own name; unlike the other two methods it keeps the screen open on
     * success.
     */
    public void editName() {
        mView.showLoading();
        HttpManager.getInstance(mContext).updateDeviceName(userId, token, mView.getDeviceId_2(), mView.getEdit(), new HttpDataCallBack<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean BaseBean) {
                mView.hideLoading();
                if (Constant.isTokenOut(BaseBean)) {
                    if (BaseBean.getResponse().getCode() == 200) {
                        mView.showToast("修改成功");
                    } else {
                        mView.showToast(BaseBean.getResponse().getMessage());
                    }
                }
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {
                // A transport failure only clears the loading indicator; no message is shown and
                // the screen stays open.
                mView.hideLoading();
            }

            @Override
            public void complet() {

            }
        });
    }

    /**
     * passname, the view's edited text, passid and type are forwarded in that order to
     * modifyPasswordName. On success finished closes the screen.
     */
    public void editPassName(String passid, String passname, String type) {
        mView.showLoading();
        HttpManager.getInstance(mContext).modifyPasswordName(userId, token, mView.getDeviceId_2(), passname, mView.getEdit(), passid, type, new HttpDataCallBack<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean BaseBean) {
                mView.hideLoading();
                if (Constant.isTokenOut(BaseBean)) {
                    if (BaseBean.getResponse().getCode() == 200) {
                        mView.showToast("修改成功");
                        mView.finished();
                    } else {
                        mView.showToast(BaseBean.getResponse().getMessage());
                    }
                }
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {
                mView.hideLoading();
            }

            @Override
            public void complet() {

            }
        });
    }

    /**
     * Same flow as editPassName but for a fingerprint entry. Here fingerpwd fills the slot where
     * editPassName sends passname, and the edited text, passid and type follow in the same order.
     */
    public void editFingerName(String fingerpwd, String passid, String type) {
        mView.showLoading();
        HttpManager.getInstance(mContext).modifyFingerName(userId, token, mView.getDeviceId_2(), fingerpwd, mView.getEdit(), passid, type, new HttpDataCallBack<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean BaseBean) {
                mView.hideLoading();
                if (Constant.isTokenOut(BaseBean)) {
                    if (BaseBean.getResponse().getCode() == 200) {
                        mView.showToast("修改成功");
                        mView.finished();
                    } else {
                        mView.showToast(BaseBean.getResponse().getMessage());
                    }
                }
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {
                mView.hideLoading();
            }

            @Override
            public void complet() {

            }
        });

    }
}
