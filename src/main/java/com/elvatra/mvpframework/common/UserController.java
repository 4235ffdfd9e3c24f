/*
 * Holds the signed-in user as a lazily loaded singleton stored through SPUtils under the
 * "userInfo" key, and sends callers who are not logged in to the login activity that
 * X.getLoginActivity() returns. getUserInfo() loads from storage on first use via read(), which
 * needs setUserInfoClass() to have been called first so it knows which class to decode or
 * instantiate. Writes go through setUserInfo() or the two logout paths, and each of them also
 * persists. Login is judged by a non-empty uid, so a blank instance created by read() counts as
 * logged out.
 */
package com.elvatra.mvpframework.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.model.IUserInfo;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserController<T extends IUserInfo> {
    private static Object lock = new Object();
    private static final UserController ourInstance = new UserController();

    public boolean isShowLoginAcitivty = false;
    private Class<T> userInfoClass;
    /**
     * Null means nothing is loaded yet, and getUserInfo() then fills it from storage.
     */
    private IUserInfo userInfo;

    public static UserController getInstance() {
        return ourInstance;
    }

    private UserController() {
    }

    /**
     * 方式一 直接退出跳转到登录 在Activity中处理
     */
    public void logOut() {
        // Nulls the in-memory user and persists that before posting; the post carries the blank
        // user that getUserInfo() loads, so subscribers get the cleared state.
        this.userInfo = null;
        save();
        EventBus.getDefault().post(getUserInfo());
    }

    /**
     * 方式二 直接退出跳转到登录 在逻辑层中处理
     */
    public void logOutAndStartLogin() {
        this.userInfo = null;
        SPUtils.save("userInfo", "");
        Class loginclass = X.getLoginActivity();
        if (loginclass != null) {
            List<Activity> list = ((XApplication) X.app()).getActivities();
            // If the login screen is already in the tracked activity list, nothing is started, so
            // repeated auth failures do not stack several login screens.
            for (Activity activity : list) {
                if (activity.getClass() == loginclass) {
                    return;
                }
            }
            // The last tracked activity is the launching context; with an empty list there is
            // nothing to start from and the call does nothing.
            if (list.size() > 0) {
                Activity activity = list.get(list.size() - 1);
                Intent intent = new Intent(activity, loginclass);
                activity.startActivity(intent);
            }
        }
    }

    public IUserInfo getUserInfo() {
        if (userInfo == null) {
            // Double-checked load: the outer check skips the lock once a user is held, and the
            // inner one stops two threads from both calling read().
            synchronized (lock) {
                if (userInfo == null) {
                    read();
                }
            }
        }
        return userInfo;
    }

    public void setUserInfo(IUserInfo user) {
        if (user == null){
            this.userInfo = null;
        }else {
            // Same uid as the held user: if the incoming object has no token, the old token is
            // copied onto it. Example: held uid 7 with token "a", incoming uid 7 with an empty
            // token, stored result is uid 7 with token "a".
            if (this.userInfo != null && TextUtils.equals(this.userInfo.getUid(), user.getUid())) {
                String token = this.userInfo.getToken();
                if(TextUtils.isEmpty(user.getToken())){
                    this.userInfo = user;
                    this.userInfo.setToken(token);
                }else {
                    this.userInfo = user;
                }
            } else {
                this.userInfo = user;
            }
        }
        // Persists in every branch, including when the user was set to null.
        save();
    }

    /**
     * 是否已经登录
     *
     * @return
     */
    public boolean isLogin() {
        if (getUserInfo() != null) {
            return !TextUtils.isEmpty(getUserInfo().getUid());
        }
        return false;
    }

    /**
     * 跳转下一页 未登录则跳转登陆页面
     *
     * @param runnable
     */
    public void jumpNext(Runnable runnable) {
        if (isLogin()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            Class loginclass = X.getLoginActivity();
            if (loginclass != null) {
                List<Activity> list = ((XApplication) X.app()).getActivities();
                // Unlike logOutAndStartLogin, this path neither clears the user nor checks whether
                // the login screen is already open.
                if (list.size() > 0) {
                    Activity activity = list.get(list.size() - 1);
                    Intent intent = new Intent(activity, loginclass);
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * 未登录则跳转登陆页面
     *
     * @return
     */
    public boolean notLoginToLogin() {
        boolean isLogin = isLogin();
        if (!isLogin) {
            // Failing the check here also wipes the stored user before the login screen is opened.
            logOutAndStartLogin();
        }
        return isLogin;
    }

    public void save() {
        SPUtils.save("userInfo", userInfo);
    }

    private void read() {
        if (userInfoClass == null) {
            LogUtil.e("请设置用户信息class  X.user().setUserInfoClass(class);");
        }
        // SPUtils.read decodes the stored value into userInfoClass; when that gives null, a no-arg
        // instance is made so callers get a blank user instead.
        userInfo = SPUtils.read("userInfo", userInfoClass);
        if (userInfo == null) {
            try {
                // Needs an accessible no-arg constructor; if creation fails, the exception is
                // printed and userInfo stays null.
                userInfo = (T) userInfoClass.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }


    public void setUserInfoClass(Class<T> userInfoClass) {
        this.userInfoClass = userInfoClass;
    }

    public void refreshUserInfo() {

    }
}
