/*
 * Login screen that collects a phone number and password and links to the forgot-password and
 * registration screens. The login button calls MainPresenter.login. The inputs are available to
 * the presenter through getPhone and getPassword from MainView. On successLogin the home screen
 * opens, DoorService is started, and this screen finishes, so Back from home does not return to
 * the login form.
 */
package com.norvatra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.MainPresenter;
import com.norvatra.service.DoorService;
import com.norvatra.view.MainView;

import net.rentatix.lock.R;

public class MainActivity extends BaseActivity<MainPresenter> implements View.OnClickListener, MainView {

    protected EditText editPhone;

    protected EditText editPass;

    protected TextView textForget;

    protected TextView textRegister;

    protected Button btnLogin;





    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter getPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initView() {
        editPhone = (EditText) findViewById(R.id.edit_phone);
        editPass = (EditText) findViewById(R.id.edit_pass);
        textForget = (TextView) findViewById(R.id.text_forget_tv);
        btnLogin = (Button) findViewById(R.id.btn_login);
        textRegister = (TextView) findViewById(R.id.text_register);
    }

    @Override
    protected void initListener() {
        textForget.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        textRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        textRegister.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }


    /**
     * Routes each click by view id to the matching screen or to the presenter's login.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_forget_tv) {
            startActivity(new Intent(this, ForgetActivity.class));

        } else if (v.getId() == R.id.btn_login) {
            mPresenter.login();

        } else if (v.getId() == R.id.text_register) {
            startActivity(new Intent(this, RegisterActivity.class));

        }

    }

    @Override
    public String getPhone() {
        // Returns the text as typed, without trimming; an empty field gives an empty string.
        return editPhone.getText().toString();
    }

    @Override
    public String getPassword() {
        return editPass.getText().toString();
    }

    @Override
    public void successLogin() {
        // Home and the door service are started before finish, so the app is never left with no
        // screen while switching.
        startActivity(new Intent(this,HomeActivity.class));
        startService(new Intent(this,DoorService.class));
        finish();
    }
}
