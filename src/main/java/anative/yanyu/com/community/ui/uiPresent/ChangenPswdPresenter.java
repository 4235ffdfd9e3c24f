/*
 * Handles two password flows for a ChangePswdView: changing the password with a confirmation
 * entry, and setting a new password for a given phone number. Each validates locally and returns
 * with a toast at the first failing check. It then sends the request through BaseApi, shows the
 * server's message for every reply and calls success() only when the reply reports success.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.ui.view.ChangePswdView;

import android.text.TextUtils;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChangenPswdPresenter extends BasePresenter<ChangePswdView> {
        //修改密码
    public void change(String  pswd,String confirmPassword) {
        if (getView() != null)
        {
            if(TextUtils.isEmpty(pswd)){
                XToastUtil.showToast("新密码不能为空");
                return;
            }
            if(TextUtils.isEmpty(confirmPassword)){
                XToastUtil.showToast("确认密码不能为空");
                return;
            }
            // Checks run in order: empty new password, empty confirmation, then equality. For
            // example, "abc123" and "abc124" pass both emptiness checks and stop here. Only pswd
            // is sent, since the confirmation matched it.
            if(!pswd.equals(confirmPassword))
            {
                XToastUtil.showToast("两次输入不相同");
                return;
            }
            BaseApi.request(BaseApi.createApi(Api.class).changeWord( pswd), new Observer<CommonEntity3>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity3 entity) {
                    if (getView() != null) {
                        // The message is shown before the success check, so both outcomes show the
                        // server's text.
                        XToastUtil.showToast(entity.getMessage());
                        if(entity.isSuccess()){
                            getView().success();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Failures of the request itself show the exception message and leave the view
                    // untouched.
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

    //忘记密码
    public void forgetChange(String phone, String password) {
        if (getView() != null)
        {
            // Only the password is checked here; phone is passed on without a check, and there is
            // no confirmation comparison.
            if(TextUtils.isEmpty(password)){
                XToastUtil.showToast("确认密码不能为空");
                return;
            }
            BaseApi.request(BaseApi.createApi(Api.class).forgetWord( phone,password), new Observer<CommonEntity3>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity3 entity) {
                    if (getView() != null) {
                        XToastUtil.showToast(entity.getMessage());
                        if(entity.isSuccess()){
                            getView().success();
                        }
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


}
