/*
 * Runs a two-stage login for LoginView. login() checks the password length and calls the app's
 * login API; a successful response with data records the user info, persists cookies and calls the
 * view's success(). login2() then logs in through LockUtil and keeps the returned token and user
 * id, registering or updating the phone number where needed. Both of its branches continue to
 * loginUser(), which posts to a second login URL and reports lock2Success() or lock2Faild(). View
 * callbacks are guarded by getView() null checks.
 */
package anative.yanyu.com.community.ui.login.login;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.UserInfoEntity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.MyCookieJar;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.norvatra.Constant;
import com.norvatra.HttpDataCallBackAdapter;
import com.norvatra.data.User;
import com.norvatra.data.UserBean;
import com.norvatra.httputils.BeanCallBack;
import com.norvatra.utils.LockUtil;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponeseReloginBean;
import com.lzy.okhttputils.OkHttpUtils;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Response;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Checks run only while a view is attached, and with no view the method does nothing. The
     * bounds are inclusive: 6 to 20 characters pass, so 5 is rejected as too short and 21 as too
     * long. The name is not checked here.
     */
    public void login(String name, String password) {
        if (getView() != null) {
            if (TextUtils.isEmpty(password)) {
                XToastUtil.showToast("请输入密码");
                return;
            }
            if (password.length() < 6) {
                XToastUtil.showToast("密码不能小于6位");
                return;
            }
            if (password.length() > 20) {
                XToastUtil.showToast("密码不能大于20位");
                return;
            }
            BaseApi.request(BaseApi.createApi(Api.class).login(name, password, "android", "1.0", "0"),

                    new Observer<CommonEntity3<UserInfoEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity3<UserInfoEntity> commonEntity3) {
                            if (getView() != null) {
                                // Both a success flag and non-null data are required; a successful
                                // response without data takes the else branch and only toasts the
                                // server message.
                                if (commonEntity3.isSuccess() && commonEntity3.getData() != null) {
                                    X.user().setUserInfo(commonEntity3.getData());
                                    X.prefer().setString(MyContext.User_id, X.user().getUserInfo().getUid());
                                    X.prefer().setString(MyContext.sigName, X.user().getUserInfo().getSign());
                                    X.prefer().setString(MyContext.NickName, X.user().getUserInfo().getNickName());
                                    //保存记录登录的历史cookie
                                    MyCookieJar.getInstance().save();
                                    // success() comes last because the view starts login2 from it,
                                    // which needs the user info and cookies already recorded.
                                    getView().success();
                                } else {
                                    XToastUtil.showToast(commonEntity3.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                // A transport error shows its message and calls failed(), while a
                                // rejected response in onNext only toasts.
                                XToastUtil.showToast(e.getMessage());
                                getView().failed();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    }, DialogUtils.getVcode(mContext));
        }
    }


    /**
     * Unlike login(), the empty checks are skipped when no view is attached, and the lock login
     * below still runs. The password is never sent to LockUtil.login; it is only forwarded to
     * loginUser.
     */
    public void login2(final String phone, final String pasw) {
        if (getView() != null) {
            if (TextUtils.isEmpty(pasw)) {
                XToastUtil.showToast("密码不能为空");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                XToastUtil.showToast("账号不能为空");
                return;
            }
        }
        DialogUtils.getVcode(mContext);
        LockUtil.login(mContext, phone, new HttpDataCallBackAdapter<ResponeseReloginBean>() {
            @Override
            public void httpDateCallback(ResponeseReloginBean bean) {
                // Code 200 keeps the token and user id and saves a User named "mr_" plus the
                // phone, such as "mr_12345". The account's phone number is updated when it differs
                // from the one typed.
                if (bean.getResponse().getCode() == 200) {
                    Log.i("okhttp", "pppppppbbbb      " + bean.getResponse().toString());
                    X.prefer().setString(MyContext.token, bean.getData().getToken());
                    X.prefer().setString(MyContext.userId, bean.getData().getUserId());
                    User u = new User();
                    u.setName("mr_" + phone);
                    u.setId(bean.getData().getUserId());
                    Constant.saveUser(u);
                    Constant.saveToken(bean.getData().getToken());
                    if (!phone.equals(bean.getData().getPhoneNumber())) {
                        LockUtil.updatephonenumber(mContext, phone);
                    }
                    loginUser(phone, pasw);
                } else {
                    // Only the exact message 用户不存在 triggers registering the phone; any other
                    // non-200 code goes straight on to loginUser.
                    if (bean.getResponse().getMessage().equals("用户不存在")) {
                        LockUtil.register(mContext, phone);
                    }
                    loginUser(phone, pasw);
                }
            }
        });
    }

    /**
     * Posts the name and password to the second login URL with fixed os, appVersion and model
     * fields, tagged with this presenter.
     */
    private void loginUser(final String name, String password) {
        PackageManager manager = mContext.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        String brand = Build.BRAND;

        OkHttpUtils.post(com.norvatra.httputils.Api.Login_URL)
                .tag(this)
                .params("name", name, new boolean[0])
                .params("password", password, new boolean[0])
                .params("os", "android", new boolean[0])
                .params("appVersion", "1.0", new boolean[0])
                .params("model", "1.0", new boolean[0])

                .execute(new BeanCallBack<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userBean, Call call, Response response) {
                        // Only a 200 response saves the bean and reports lock2Success(); an
                        // account whose jwlAccount is null or empty is registered first.
                        if (userBean.getCode() == 200) {
                            Constant.saveUserBean(userBean);
                            if (userBean.getData().getJwlAccount()==null || userBean.getData().getJwlAccount().equals("")){
                                LockUtil.register(mContext, name);
                            }
                            if (getView() != null) {
                                getView().lock2Success();
                            }
                        }
                    }
                    @Override
                    public void onAfter(@Nullable UserBean userBean, @Nullable Exception e) {
                        // Mirrors the success check: when invoked, a null bean or any non-200 code
                        // reports lock2Faild(), so a response that onSuccess ignored still reaches
                        // the view.
                        if (getView() != null && (userBean == null || userBean.getCode() != 200)) {
                            getView().lock2Faild();
                        }
                    }
                });
    }
}
