/*
 * Runs the lock's network setup off the UI thread, then either binds the lock at the service or
 * reports failure. The worker thread only calls WifiUtils.configLock, and its boolean result is
 * posted back through a Handler, so the view is touched only on the thread that called
 * connectLock. The loading indicator stays up across both steps and is hidden when binding replies
 * or fails.
 */
package com.norvatra.presenter;

import android.os.Handler;

import com.norvatra.Constant;
import com.norvatra.HttpDataCallBackAdapter;
import com.norvatra.base.BasePresenter;
import com.norvatra.view.ConfigWifiView;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseBindDeviceBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.android.jwlandroidlib.use.UdpConfig;
import com.bribevex.android.jwlandroidlib.wifi.WifiUtils;

/**
 * Presenter for the last wizard step: gives the lock on its hotspot the chosen network and its
 * password, then binds the lock (the serial, random key and version it answered, in UdpConfig) to
 * the user under the name typed before. No answer from the lock binds nothing.
 */
public class ConfigWifiPresenter extends BasePresenter<ConfigWifiView> {

    @Override
    protected void onStart() {

    }

    public void connectLock() {
        // Kept in UdpConfig so that bindDevice later sends the same network name.
        UdpConfig.ssid = mView.getWifiName();
        // The view is read here, before the thread starts, so the worker thread never calls the
        // view.
        final String password = mView.getPassword();
        final WifiUtils wifi = new WifiUtils(mContext);
        // Bound to the calling thread's looper, so connectLock must run on a thread that has one,
        // normally the UI thread.
        final Handler main = new Handler();
        mView.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean answered = wifi.configLock(UdpConfig.ssid, password);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have detached while configLock blocked, and then the result
                        // is dropped.
                        if (mView == null) {
                            return;
                        }
                        if (answered) {
                            bindDevice();
                        } else {
                            mView.hideLoading();
                            mView.showToast("门锁配网失败，请确认已连接门锁热点");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Runs only after configLock answered. A reply with code 200 calls onSuccess and other codes
     * show the server's message; nothing is shown when Constant.isTokenOut returns false.
     */
    private void bindDevice() {
        HttpManager.getInstance(mContext).bindDevice(Constant.getUser().getId(), Constant.getToken(), UdpConfig.lockId,
                UdpConfig.ramdomKey, UdpConfig.ssid, UdpConfig.version, mView.getName(),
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
