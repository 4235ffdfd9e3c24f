/*
 * Sends the verification-code and registration requests for RegisterFragment and reports results
 * back through RegisterView. sendCode checks the phone length, starts the view's countdown and
 * then calls the sendCode endpoint. registerCode posts the form map to the register endpoint. Both
 * show the server message or error message as a toast and do nothing once the view is gone.
 */
package anative.yanyu.com.community.ui.login.register;

import anative.yanyu.com.community.Api;

import android.util.Log;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    /**
     * 验证码
     */
    public void sendCode(String name,String type,String phone){
        // With no view the screen is gone, so nothing is sent.
        if (getView() == null) {
            return;
        }
        // Only an 11-character value passes; a 7-character entry shows the phone toast and stops.
        if (name.length() != 11){
            XToastUtil.showToast("请输入正确的手机号");
            return;
        }
        // The countdown starts before the request, so the button stays locked while the request is
        // pending and even if it fails.
        getView().cbCode();
        // The request puts name in both the first and third position, with "1" between them.
        BaseApi.request(BaseApi.createApi(Api.class).sendCode(name,"1",name), new Observer<CommonEntity3>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity3 entity) {
                if (getView() == null) {
                    return;
                } else {
                    XToastUtil.showToast(entity.getMessage());
                    // Success here means a literal code of 200, not isSuccess as in registerCode.
                    if (entity.getCode() == 200) {
                        getView().cbCode();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                // Network or parsing failures reach the user only as a toast of the exception
                // message.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

        }, DialogUtils.getVcode(mContext));
    }

    /**
     * 注册
     */
    public void registerCode(Map<String, String> map) {
        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi(Api.class).register(map), new Observer<CommonEntity3>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity3 entity) {
                if (getView() == null) {
                    return;
                } else {
                    XToastUtil.showToast(entity.getMessage());
                    Log.i("注册","注册 " + entity.getData());
                    // The view is told of the outcome only on success; a failure shows just the
                    // server's message.
                    if (entity.isSuccess()) {
                        getView().registerCode();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

        }, DialogUtils.getVcode(mContext));
    }
}
