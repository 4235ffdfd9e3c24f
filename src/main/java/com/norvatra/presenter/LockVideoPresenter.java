/*
 * Drives the server actions of a device video screen: it sends a setting command for the current
 * call and device, loads the device's users into the view's dialog, and redirects the call to
 * another user. Each method reads identifiers from the view and calls the HttpManager instance for
 * the context. It then reports back through view callbacks in the asynchronous response. setting
 * sends the user id and token cached by onStart, so it depends on onStart having run, while
 * getUserList and change read fresh values from Constant on every call.
 */
package com.norvatra.presenter;

import com.norvatra.Constant;
import com.norvatra.base.BasePresenter;
import com.norvatra.view.LockVideoView;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseUserListBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

public class LockVideoPresenter extends BasePresenter<LockVideoView> {

    /**
     * Filled in by onStart and sent only by setting, so a user or token change after onStart is
     * not seen by setting.
     */
    private String userId;
    private String token;

    @Override
    protected void onStart() {
        userId = Constant.getUser().getId();
        token = Constant.getToken();
    }

    /**
     * set is a command string sent as-is with the view's call id and device id, and its content
     * decides whether the screen closes afterwards.
     */
    public void setting(final String set) {
        mView.showLoading();
        HttpManager.getInstance(mContext).setting(userId, token, mView.getIncallId(),
                mView.getDeviceId_2(), set, new HttpDataCallBack<Response>() {
                    @Override
                    public void httpDateCallback(Response response) {
                        mView.hideLoading();
                        if (response.getCode() == 200) {
                            mView.showToast("操作成功");

                            // On a 200 response, a set containing JWLKJTag: or TEARDOWN: closes
                            // the view, and any other command only shows the success toast.
                            if (set.contains("JWLKJTag:")) {
                                mView.finished();
                            } else if (set.contains("TEARDOWN:")) {
                                mView.finished();
                            }
                        } else {
                            // On a non-200 code a TEARDOWN: command still closes the view, while
                            // other failed commands show nothing beyond hiding the indicator.
                            if (set.contains("TEARDOWN:")) {
                                mView.finished();
                            }
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable throwable) {
                        // A transport error only clears the indicator, and the view stays open
                        // even for TEARDOWN: commands.
                        mView.hideLoading();
                    }

                    @Override
                    public void complet() {

                    }
                });
    }

    /**
     * Fetches the users bound to the device and hands them to the view's dialog, with no loading
     * indicator and no message on failure.
     */
    public void getUserList() {
        String userId = Constant.getUser().getId();
        String token = Constant.getToken();

        HttpManager.getInstance(mContext).getDeviceUserList(userId, token, mView.getDeviceId_2(),
                new HttpDataCallBack<ResponseUserListBean>() {
                    @Override
                    public void httpDateCallback(ResponseUserListBean responseUserListBean) {
                        // The list is applied only when Constant.isTokenOut returns true and the
                        // response code is 200, and every other case leaves the dialog untouched.
                        if (Constant.isTokenOut(responseUserListBean)) {
                            if (responseUserListBean.getResponse().getCode() == 200) {
                                mView.getDialog().setData(responseUserListBean.getData().getDeviceUsers());
                            }
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void complet() {

                    }
                });
    }

    /**
     * The parameter userId is the target of the redirect, so the signed-in user's id goes into
     * mUserId instead.
     */
    public void change(String userId) {
        mView.showLoading();

        String mUserId = Constant.getUser().getId();
        String token = Constant.getToken();

        HttpManager.getInstance(mContext).incallRedirectUser(mUserId, token, mView.getIncallId(), userId,
                new HttpDataCallBack<BaseBean>() {
                    @Override
                    public void httpDateCallback(BaseBean baseBean) {
                        mView.hideLoading();
                        // transSuccess fires only when isTokenOut passes and the code is 200, and
                        // every other response just hides the indicator.
                        if (Constant.isTokenOut(baseBean)) {
                            if (baseBean.getResponse().getCode() == 200) {
                                mView.transSuccess();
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
}
