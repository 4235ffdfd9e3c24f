/*
 * Makes the QR-related server calls for the attached view, each through BaseApi.request with a
 * dialog from DialogUtils. getErWei only toasts the server message when the response flags success
 * and passes nothing to the view. getToken observes the raw Retrofit response so it can read the
 * "QRToken" header. It hands the token to the view only when the status is 200 and the header is
 * present. Both methods check for an attached view before sending and again in each callback,
 * because the screen may close while a request is in flight.
 */
package anative.yanyu.com.community.ui.openQRCode;

import anative.yanyu.com.community.Api;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

public class OpenQRCodePresenter extends BasePresenter<OpenQRCodeView> {
    /**
     * Failure responses produce no toast here; only a flagged success shows the server message.
     */
    public void getErWei(String token) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).getEr(token), new Observer<CommonEntity3>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity3 commonEntity) {
                    if (getView() != null && commonEntity.isSuccess()) {
                        XToastUtil.showToast(commonEntity.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {
                }
            }, DialogUtils.getVcode(mContext));
        }
    }

    public void getToken(String id) {
        if (getView() != null) {
            // The observer receives the whole Response, not only the body, so the headers can be
            // read.
            BaseApi.request(BaseApi.createApi(Api.class).getToken(id), new Observer<retrofit2.Response<CommonEntity3>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response<CommonEntity3> res) {
                    if (getView() != null) {
                        // The body message is toasted for every response that has a body, before
                        // the status is checked.
                        if (res.body() != null) {
                            XToastUtil.showToast(res.body().getMessage());
                        }
                        // Only status 200 counts; any other code, including other 2xx codes,
                        // leaves the view without a token.
                        if (res.code() == 200) {
                            // The token comes from a response header, not the body; if the header
                            // is missing, nothing reaches the view.
                            String token = res.headers().get("QRToken");
                            if (token != null) {
                                getView().getToken(token + "");
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A transport failure only shows the exception message, and the QR image stays
                    // empty.
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {
                }
            }, DialogUtils.getVcode(mContext));
        }
    }

}
