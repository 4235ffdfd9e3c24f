/*
 * Registration screen that collects a phone number, an SMS code and a password entered twice. Each
 * field's trimmed text is exposed to RegisterPresenter through a getter. The code button calls
 * getCode and the register button calls register. When successCode is called, a 60-second
 * countdown disables the code button and shows the seconds left until the code can be requested
 * again.
 */
package com.norvatra.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.RegisterPresenter;
import com.norvatra.view.RegisterView;

import net.rentatix.lock.R;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView, View.OnClickListener {
    protected EditText editPhone;
    protected EditText editCode;
    protected Button btnCode;
    protected EditText editPass, check_pass;
    protected Button btnRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter getPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initView() {
        editPhone = findViewById(R.id.edit_phone);
        editCode =  findViewById(R.id.edit_code);
        btnCode = findViewById(R.id.btn_code);
        editPass = findViewById(R.id.edit_pass);
        check_pass =  findViewById(R.id.check_pass);
        btnRegister = findViewById(R.id.btn_register);
    }

    @Override
    protected void initListener() {
        btnCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTextTitle.setText("立即注册");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_code) {
            mPresenter.getCode();
        } else if (v.getId() == R.id.btn_register) {
            mPresenter.register();
        }
    }

    @Override
    public String getPhone() {
        // All four getters trim surrounding whitespace, so a field holding only spaces reads as an
        // empty string.
        return editPhone.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return editPass.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return editCode.getText().toString().trim();
    }

    @Override
    public String getCheckPwd() {
        return check_pass.getText().toString().trim();
    }

    @Override
    public void successCode() {
        timer.start();
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. The button is disabled on every tick and enabled
     * again only in onFinish.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            btnCode.setEnabled(false);
            btnCode.setBackgroundResource(R.drawable.round_button_eee);
            // Integer division drops the fraction, so 45300 ms left shows "45s".
            btnCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            btnCode.setEnabled(true);
            btnCode.setBackgroundResource(R.drawable.round_button_red);
            btnCode.setText("重新获取");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelled before destroy so no pending tick touches the button of a finished activity.
        timer.cancel();
        super.onDestroy();
    }
}
