/*
 * Both paths show loading, then send one request through HttpManager with the stored user id and
 * token. Each reply ends in done, which hides loading and either reports success to the view or
 * shows the server's message. The view supplies the password, name, call id and device id, and for
 * temporary passwords the start and end times.
 */
package com.norvatra.presenter;

import com.norvatra.Constant;
import com.norvatra.HttpDataCallBackAdapter;
import com.norvatra.base.BasePresenter;
import com.norvatra.view.AddPasswordView;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.android.jwlandroidlib.use.UdpCommond;

/**
 * Presenter for adding a lock password: a normal, hijack or admin password goes to the lock over
 * the call channel, a temporary one with its period to the lock service.
 */
public class AddPasswordPresenter extends BasePresenter<AddPasswordView> {

    @Override
    protected void onStart() {

    }

    /**
     * type is "1" normal, "2" hijack or "3" admin; the lock gets "type,password,name".
     */
    public void addPassword(String type) {
        mView.showLoading();
        // Example: type 2, password 123456 and name Tom send AddPasswordTag followed by
        // 2,123456,Tom.
        HttpManager.getInstance(mContext).setting(Constant.getUser().getId(), Constant.getToken(), mView.getIncallId(),
                mView.getDeviceId_2(), UdpCommond.AddPasswordTag + type + "," + mView.getPassword() + "," + mView.getName(),
                new HttpDataCallBackAdapter<Response>() {
                    @Override
                    public void httpDateCallback(Response response) {
                        done(response.getCode(), response.getMessage());
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable e) {
                        // A network failure here only hides loading; unlike addLPassword, no
                        // message is shown.
                        mView.hideLoading();
                    }
                });
    }

    public void addLPassword() {
        mView.showLoading();
        HttpManager.getInstance(mContext).updateTempPassword(Constant.getUser().getId(), Constant.getToken(),
                mView.getDeviceId_2(), mView.getName(), mView.getPassword(), mView.getStartTime(), mView.getEndTime(),
                new HttpDataCallBackAdapter<BaseBean>() {
                    @Override
                    public void httpDateCallback(BaseBean bean) {
                        // done runs only when Constant.isTokenOut returns true for this reply.
                        if (Constant.isTokenOut(bean)) {
                            done(bean.getResponse().getCode(), bean.getResponse().getMessage());
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable e) {
                        mView.hideLoading();
                        mView.showToastNetError();
                    }
                });
    }

    private void done(int code, String message) {
        mView.hideLoading();
        // Code 200 means success both for the lock command and for the temporary password.
        if (code == 200) {
            mView.showToast("添加成功");
            mView.success();
        } else {
            mView.showToast(message);
        }
    }
}
