/*
 * Drives a device detail screen. Each public method shows the view's loading state and sends one
 * request through HttpManager with the user id and token stored under the MyContext.token and
 * MyContext.userId keys. It then hides loading in the callback before reporting back. setHome,
 * setDoor and delete act on the device id the view supplies through getDeviceId_2, while
 * getDeviceInfo takes the id as an argument. Results reach the view only through toasts,
 * delSuccess and setInfo, so the view must still be usable when the asynchronous callback arrives.
 */
package com.norvatra.presenter;

import com.elvatra.mvpframework.X;
import com.norvatra.Constant;
import com.norvatra.base.BasePresenter;
import com.norvatra.context.MyContext;
import com.norvatra.view.DeviceDetailView;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReposeHomeBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

public class DeviceDetailPresenter extends BasePresenter<DeviceDetailView> {


    @Override
protected void onStart() {
	}

    /**
     * Sends setFirstPage for the view's device. A 200 code shows a fixed success toast, and any
     * other code shows the server's own message.
     */
    public void setHome(final boolean isChecked) {
        mView.showLoading();
        String token = X.prefer().getString(MyContext.token);
        String userId = X.prefer().getString(MyContext.userId);
        HttpManager.getInstance(mContext).setFirstPage(userId, token, mView.getDeviceId_2(), new HttpDataCallBack<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean BaseBean) {
                mView.hideLoading();
                if (BaseBean.getResponse().getCode() == 200) {
                    mView.showToast("配置成功");
                } else {
                    mView.showToast(BaseBean.getResponse().getMessage());
                }
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {
                mView.hideLoading();
                // A transport failure has no response body to read, so the generic network-error
                // toast is shown instead of a server message.
                mView.showToastNetError();
            }

            @Override
            public void complet() {

            }
        });
    }

    public void setDoor(final boolean isChecked) {
        mView.showLoading();
        // The switch state becomes a status string through statu + "": checked sends "7" and
        // unchecked sends "8".
        int statu;
        if (isChecked) {
            statu = 7;
        } else {
            statu = 8;
        }
        String token = X.prefer().getString(MyContext.token);
        String userId = X.prefer().getString(MyContext.userId);
        HttpManager.getInstance(mContext).setDeviceUserStatus(userId, token, mView.getDeviceId_2(), statu + "", new HttpDataCallBack<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean BaseBean) {
                mView.hideLoading();
                if (BaseBean.getResponse().getCode() == 200) {
                    mView.showToast("配置成功");
                } else {
                    mView.showToast(BaseBean.getResponse().getMessage());
                }
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {
                mView.hideLoading();
                mView.showToastNetError();
            }

            @Override
            public void complet() {

            }
        });
    }

    public void delete() {
        mView.showLoading();
        String token = X.prefer().getString(MyContext.token);
        String userId = X.prefer().getString(MyContext.userId);
        HttpManager.getInstance(mContext).deleteDevice(userId, token, mView.getDeviceId_2(), new HttpDataCallBack<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean BaseBean) {
                mView.hideLoading();
                // On 200 the server's message is shown and delSuccess lets the view react to the
                // removal; other codes only show the message.
                if (BaseBean.getResponse().getCode() == 200) {
                    mView.showToast(BaseBean.getResponse().getMessage());
                    mView.delSuccess();
                } else {
                    mView.showToast(BaseBean.getResponse().getMessage());
                }
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {
                // A transport failure here only clears the loading state and shows no toast.
                mView.hideLoading();
            }

            @Override
            public void complet() {

            }
        });
    }

    public void getDeviceInfo(String devicid) {
        mView.showLoading();
        String token = X.prefer().getString(MyContext.token);
        String userId = X.prefer().getString(MyContext.userId);
        HttpManager.getInstance(mContext).getDeviceDetail(userId, token, devicid, new HttpDataCallBack<ReposeHomeBean>() {
            @Override
            public void httpDateCallback(ReposeHomeBean reposeHomeBean) {
                mView.hideLoading();
                // The response code is examined only when Constant.isTokenOut returns true;
                // otherwise nothing happens beyond hiding loading.
                if (Constant.isTokenOut(reposeHomeBean)) {
                    if (reposeHomeBean.getResponse().getCode() == 200) {
                        // Only the first device in the returned list is used, so a 200 reply is
                        // expected to carry at least one device; an empty list would throw
                        // IndexOutOfBoundsException here.
                        mView.setInfo(reposeHomeBean.getData().getDevices().get(0));
                    }
                }
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {
                // hideLoading is wrapped so that an exception thrown by the view on this failure
                // path is printed instead of escaping the callback.
                try {
                    mView.hideLoading();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void complet() {

            }
        });
    }
}
