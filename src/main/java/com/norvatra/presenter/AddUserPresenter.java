/*
 * Sends one of two add requests to the lock service with the signed-in user's id and token, and
 * shows the loading indicator until the reply arrives. Both requests share the reply handling
 * built by callBack(), so a caller needs only an attached view that answers the getters each
 * request reads.
 */
package com.norvatra.presenter;

import com.norvatra.Constant;
import com.norvatra.HttpDataCallBackAdapter;
import com.norvatra.base.BasePresenter;
import com.norvatra.view.AddUserView;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

/**
 * Presenter for adding a user to a lock (by phone) or an alarm contact to a hijack password or
 * fingerprint.
 */
public class AddUserPresenter extends BasePresenter<AddUserView> {

    @Override
    protected void onStart() {

    }

    public void addUser() {
        mView.showLoading();
        HttpManager.getInstance(mContext).addDeviceUserSingle(Constant.getUser().getId(), Constant.getToken(),
                mView.getDeviceId_2(), mView.getName(), "", callBack());
    }

    /**
     * The contact goes as "nickName,phone" for the pass (getPassId) of the given type.
     */
    public void addXUser() {
        mView.showLoading();
        HttpManager.getInstance(mContext).addAlarmContacts(Constant.getUser().getId(), Constant.getToken(),
                mView.getDeviceId_2(), mView.getNick() + "," + mView.getName(), mView.getUserId_2(),
                mView.getPassId(), mView.getType(), callBack());
    }

    /**
     * Builds a new adapter for each request, and the loading indicator is hidden first on every
     * reply or network error. Only when Constant.isTokenOut(bean) returns true is the code
     * examined: 200 shows a toast and calls success(), and any other code shows the server's
     * message.
     */
    private HttpDataCallBackAdapter<BaseBean> callBack() {
        return new HttpDataCallBackAdapter<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean bean) {
                mView.hideLoading();
                if (Constant.isTokenOut(bean)) {
                    if (bean.getResponse().getCode() == 200) {
                        mView.showToast("添加成功");
                        mView.success();
                    } else {
                        mView.showToast(bean.getResponse().getMessage());
                    }
                }
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {
                mView.hideLoading();
                mView.showToastNetError();
            }
        };
    }
}
