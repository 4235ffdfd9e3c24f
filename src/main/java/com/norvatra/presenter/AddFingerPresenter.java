package com.norvatra.presenter;

import com.norvatra.Constant;
import com.norvatra.HttpDataCallBackAdapter;
import com.norvatra.base.BasePresenter;
import com.norvatra.view.AddFingerView;
import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.android.jwlandroidlib.use.UdpCommond;

/**
 * Presenter for enrolling a fingerprint during a call: the lock is told over the call channel to
 * start or stop reading a finger of the chosen type, then to store it under the chosen name.
 */
public class AddFingerPresenter extends BasePresenter<AddFingerView> {

    @Override
    protected void onStart() {

    }

    public void inputFinger() {
        send(UdpCommond.inputFingprinTag + mView.getType(), new Runnable() {
            @Override
            public void run() {
                mView.inputSuccess();
            }
        });
    }

    public void cancelInput() {
        send(UdpCommond.CANCELINPUTFINGER + mView.getType(), new Runnable() {
            @Override
            public void run() {
                mView.cancelSuccess();
            }
        });
    }

    public void addFinger() {
        send(UdpCommond.AddFingprinTag + mView.getName(), new Runnable() {
            @Override
            public void run() {
                mView.showToast("添加成功");
                mView.finished();
            }
        });
    }

    /**
     * Sends one command; a 200 reply runs onSuccess, any other shows the lock's message.
     */
    private void send(String command, final Runnable onSuccess) {
        mView.showLoading();
        HttpManager.getInstance(mContext).setting(Constant.getUser().getId(), Constant.getToken(),
                mView.getIncallId(), mView.getDeviceId_2(), command, new HttpDataCallBackAdapter<Response>() {
                    @Override
                    public void httpDateCallback(Response response) {
                        mView.hideLoading();
                        if (response.getCode() == 200) {
                            onSuccess.run();
                        } else {
                            mView.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable e) {
                        mView.hideLoading();
                    }
                });
    }
}
