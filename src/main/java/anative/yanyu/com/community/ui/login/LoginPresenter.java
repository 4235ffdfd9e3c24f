/*
 * Presenter for the login screen. While a view is attached, login() checks the phone number and
 * shows a toast and stops when it is empty or not eleven characters long, so "1380000" fails the
 * length check.
 */
package anative.yanyu.com.community.ui.login;

import android.text.TextUtils;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginView> {
    public void login(String phone, String pwd, boolean isAuto) {
        if (getView() != null) {
            if (TextUtils.isEmpty(phone)) {
                XToastUtil.showToast("请输入手机号");
                return;
            }
            if (phone.length() != 11) {
                XToastUtil.showToast("请输入正确的手机号");
                return;
            }

        }

    }

}
