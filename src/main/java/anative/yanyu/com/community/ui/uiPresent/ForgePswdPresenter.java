/*
 * Drives a ForgePswdView through three server calls: recovering a password from account, phone and
 * code; a password login; and requesting an SMS code, offered by two methods with identical
 * bodies. Each method does nothing without an attached view and validates its input, returning
 * early with a toast. It then sends through BaseApi and shows the server message for every reply.
 * The view hears back through subSuccess() after recovery or login, and through getCode() after a
 * code is sent.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.UserInfoEntity;
import anative.yanyu.com.community.ui.view.ForgePswdView;

import android.text.TextUtils;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ForgePswdPresenter extends BasePresenter<ForgePswdView> {
    /**
     * 找回密码
     */
    public void forget(String account, String phone, String code) {
        if (getView() != null) {
            // Only phone is checked; account and code go to forgetWord as given.
            if (TextUtils.isEmpty(phone)) {
                XToastUtil.showToast("手机号不能为空");
                return;
            }
            // This three-argument forgetWord returns a CommonEntity, while ChangenPswdPresenter
            // uses a two-argument form that returns a CommonEntity3.
            BaseApi.request(BaseApi.createApi(Api.class).forgetWord(account, phone, code), new Observer<CommonEntity>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity entity) {
                    if (getView() != null) {
                        XToastUtil.showToast(entity.getMessage());
                        if (entity.isSuccess()) {
                            getView().subSuccess();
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

    /**
     * 点击登录
     */
    public void login2(String phone, String password, String v) {
        if (getView() != null) {
            if (TextUtils.isEmpty(password)) {
                XToastUtil.showToast("请输入密码");
                return;
            }
            // The password must be 6 to 20 characters long, bounds included. A 5-character one
            // stops here, a 21-character one stops at the next check, and lengths of 6 or 20 pass.
            if (password.length() < 6) {
                XToastUtil.showToast("密码不能小于6位");
                return;
            }
            if (password.length() > 20) {
                XToastUtil.showToast("密码不能大于20位");
                return;
            }
            BaseApi.request(BaseApi.createApi(Api.class).login2(phone, password, v), new Observer<CommonEntity3<UserInfoEntity>>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity3<UserInfoEntity> entity) {
                    if (getView() != null) {
                        XToastUtil.showToast(entity.getMessage());
                        // Login counts as done only when the reply reports success and also
                        // carries user data; a success reply with null data shows its message but
                        // does not call subSuccess().
                        if (entity.isSuccess() && entity.getData() != null) {
                            getView().subSuccess();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        // Login failures of the request itself show the exception message and
                        // leave the view untouched.
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {
                }
            }, DialogUtils.getVcode(mContext));
        }
    }

    //    获取验证码
    public void login(String userNumber, String type, String phone) {
        if (getView() != null) {
            // Only the length is checked: 10 or 12 characters fail, and any 11 characters pass.
            if (userNumber.length() != 11) {
                XToastUtil.showToast("请输入正确的手机号");
                return;
            }
            BaseApi.request(BaseApi.createApi(Api.class).sendCode(userNumber, type, userNumber), new Observer<CommonEntity3>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity3 commonEntity) {
                    if (getView() != null) {
                        XToastUtil.showToast(commonEntity.getMessage());
                        // Success here is judged by getCode() == 200 rather than isSuccess(); only
                        // then is the view's getCode() called.
                        if (commonEntity.getCode() == 200) {
                            getView().getCode();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        // A failure of the request itself shows only the exception message, and
                        // getCode() is not called.
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {
                }

            }, DialogUtils.getVcode(mContext));
        }
    }

    //    获取短信验证码
    public void sendCode(String userNumber, String type, String phone) {
        if (getView() != null) {
            // Same 11-character length rule as login.
            if (userNumber.length() != 11) {
                XToastUtil.showToast("请输入正确的手机号");
                return;
            }
            BaseApi.request(BaseApi.createApi(Api.class).sendCode(userNumber, type, userNumber), new Observer<CommonEntity3>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity3 commonEntity) {
                    if (getView() != null) {
                        XToastUtil.showToast(commonEntity.getMessage());
                        // As in login, a code of 200 is what triggers the view's getCode().
                        if (commonEntity.getCode() == 200) {
                            getView().getCode();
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
