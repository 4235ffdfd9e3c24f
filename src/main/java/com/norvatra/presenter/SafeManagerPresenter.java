/*
 * Loads and changes a device's security settings. getSetting fetches the device's setting record
 * and passes six of its fields to the view before calling success. setting sends a command string
 * for the current call and device. A successful JWLKJTag: command is followed by a second call,
 * setting("TEARDOWN:1"), whose success closes the view, so one user action can make two requests
 * in sequence.
 */
package com.norvatra.presenter;

import com.norvatra.Constant;
import com.norvatra.base.BasePresenter;
import com.norvatra.view.SafeManagerView;
import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseSettingBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

public class SafeManagerPresenter extends BasePresenter<SafeManagerView> {

    @Override
    protected void onStart() {

    }

    public void getSetting() {
        mView.showLoading();

        String userId = Constant.getUser().getId();
        String token = Constant.getToken();

        // The user id and token are read fresh from Constant on every call, not cached in fields.
        HttpManager.getInstance(mContext).getDeviceSetting(userId, token, mView.getDeviceId_2(),
                new HttpDataCallBack<ResponseSettingBean>() {
                    @Override
                    public void httpDateCallback(ResponseSettingBean responseSettingBean) {
                        mView.hideLoading();
                        // Values reach the view only when isTokenOut passes and the code is 200;
                        // otherwise only the indicator is hidden and success is not called.
                        if (Constant.isTokenOut(responseSettingBean)) {
                            if (responseSettingBean.getResponse().getCode() == 200) {
                                mView.setSafeModeVal(responseSettingBean.getData().getDeviceSetting().getSafeModeVal());
                                mView.setPasswordModeVal(responseSettingBean.getData().getDeviceSetting().getPasswordModeVal());
                                mView.setOpenDoorRecord(responseSettingBean.getData().getDeviceSetting().getOpenDoorRecord());
                                mView.setIrMonitor(responseSettingBean.getData().getDeviceSetting().getIrMonitor());
                                mView.setIrWarning(responseSettingBean.getData().getDeviceSetting().getIrWarning());
                                mView.setIrWarningTime(responseSettingBean.getData().getDeviceSetting().getIrWarningTime());
                                // success runs after all six setters, so the view sees the full
                                // set of values.
                                mView.success();
                            }
                        }

                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable throwable) {
                        mView.hideLoading();
                    }

                    @Override
                    public void complet() {

                    }
                });

    }

    public void setting(final String set) {
        mView.showLoading();

        String userId = Constant.getUser().getId();
        String token = Constant.getToken();

        // This presenter reads the call id from the view's getInCallId.
        HttpManager.getInstance(mContext).setting(userId, token, mView.getInCallId(), mView.getDeviceId_2(), set,
                new HttpDataCallBack<Response>() {
                    @Override
                    public void httpDateCallback(Response response) {
                        mView.hideLoading();
                        if (response.getCode() == 200) {
                            mView.showToast("操作成功");

                            // A successful JWLKJTag: command calls setting("TEARDOWN:1"), whose
                            // 200 reply reaches the TEARDOWN: branch and finishes the view. If
                            // that second request fails, the server message is shown and the view
                            // stays open. Other successful commands only show the toast.
                            if (set.contains("JWLKJTag:")) {
                                setting("TEARDOWN:1");
                            } else if (set.contains("TEARDOWN:")) {
                                mView.finished();
                            }
                        } else {
                            // Any non-200 reply shows the server's message, and the view stays
                            // open even for TEARDOWN: commands.
                            mView.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable throwable) {
                        // A transport error hides the indicator and shows no message.
                        mView.hideLoading();
                    }

                    @Override
                    public void complet() {

                    }
                });
    }
}
