/*
 * Drives the login screen: it binds the name and password fields, an auto-login icon switch and a
 * forgot-password link, and forwards the login tap to LoginPresenter. Login runs in stages through
 * LoginView callbacks. success() starts the presenter's second login with the same field values.
 * Either lock2Success() or lock2Faild() then stores the typed name, opens MainActivity and
 * finishes the host activity, and only the success path also starts DoorService.
 */
package anative.yanyu.com.community.ui.login.login;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.UserInfoEntity;
import anative.yanyu.com.community.ui.main.MainActivity;
import anative.yanyu.com.community.ui.uiAcyivity.ForgetActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.norvatra.service.DoorService;
import com.renvaren.base.base.BaseFragment;

@YContentView(R.layout.fragment_login_login)
public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginView, View.OnClickListener {

    protected ClearEditText editName;
    protected ClearEditText editPwd;
    protected ImageView ivAuto;
    protected Button btLogin;
    protected TextView tvForget;

    /**
     * Private, so within this class it only decides which icon iv_auto shows; initListener resets
     * it to false.
     */
    private boolean isAutoLogin;//true自动登录

    @Override
    public int getTitle() {
        return R.string.title_community;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        editName = (ClearEditText) view.findViewById(R.id.edit_name);
        editPwd = (ClearEditText) view.findViewById(R.id.edit_pwd);
        ivAuto = (ImageView) view.findViewById(R.id.iv_auto);
        ivAuto.setOnClickListener(this);
        btLogin = (Button) view.findViewById(R.id.bt_login);
        btLogin.setOnClickListener(this);
        tvForget = (TextView) view.findViewById(R.id.tv_forget);
        tvForget.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        isAutoLogin = false;
        Log.e("注册", "sss");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_auto) {
            // Each tap flips the flag and then sets the matching icon, so after a tap the icon
            // reflects the new value.
            isAutoLogin = !isAutoLogin;
            if (isAutoLogin) {//选中--自动登录
                ivAuto.setImageResource(R.mipmap.ic_open);
            } else {//未选中--手动登录
                ivAuto.setImageResource(R.mipmap.ic_off);
            }
        } else if (view.getId() == R.id.bt_login) {//登录
            // Only the password is trimmed and the name is sent as typed; for example, a password
            // typed as " abc12 " becomes "abc12" and is rejected by the presenter as shorter than
            // 6.
            mPresenter.login(editName.getText().toString(), editPwd.getText().toString().trim());
        } else if (view.getId() == R.id.tv_forget) {//忘记密码
            startActivity(new Intent(getActivity(), ForgetActivity.class));
        }
    }

    @Override
    public void failed() {

    }

    @Override
    public void success() {
        // Second stage: it reruns the lock-side login with the current field text, so the fields
        // must still hold the values used for the first stage.
        mPresenter.login2(editName.getText().toString(), editPwd.getText().toString().trim());
        UserInfoEntity userInfo = (UserInfoEntity) X.user().getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("登录", "onResume  ");

    }

    @Override
    public void lock2Success() {
        Log.i("okhttp", "nnnnnnnnnnnnnn ");
        // Both outcomes save the typed name under MyContext.UserName before leaving; this path
        // alone starts DoorService before opening MainActivity.
        X.prefer().setString(MyContext.UserName, editName.getText().toString());
        Intent intent = new Intent(getActivity(),DoorService.class);
        getActivity().startService(intent);
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    @Override
    public void lock2Faild() {
        X.prefer().setString(MyContext.UserName, editName.getText().toString());
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }
}
