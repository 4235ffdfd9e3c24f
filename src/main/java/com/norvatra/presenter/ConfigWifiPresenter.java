package com.norvatra.presenter;

import com.norvatra.Constant;
import com.norvatra.HttpDataCallBackAdapter;
import com.norvatra.base.BasePresenter;
import com.norvatra.view.ConfigWifiView;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseBindDeviceBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.android.jwlandroidlib.use.UdpConfig;

/**
 * Presenter for the last wizard step: keeps the chosen network and binds the lock (the serial,
 * random key and version it announced, in UdpConfig) to the user under the name typed before.
 */
public class ConfigWifiPresenter extends BasePresenter<ConfigWifiView> {

    @Override
    protected void onStart() {

    }

    public void connectLock() {
        UdpConfig.ssid = mView.getWifiName();
        mView.showLoading();
        HttpManager.getInstance(mContext).bindDevice(Constant.getUser().getId(), Constant.getToken(), UdpConfig.lockId,
                UdpConfig.ramdomKey, mView.getWifiName(), UdpConfig.version, mView.getName(),
                new HttpDataCallBackAdapter<ResponseBindDeviceBean>() {
                    @Override
                    public void httpDateCallback(ResponseBindDeviceBean bean) {
                        mView.hideLoading();
                        if (Constant.isTokenOut(bean)) {
                            if (bean.getResponse().getCode() == 200) {
                                mView.onSuccess();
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
                });
    }
}
