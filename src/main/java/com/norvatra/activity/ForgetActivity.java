/*
 * Phone-number sign-in with a verification code. The user types a phone number, requests a code
 * and submits; ForgetPresenter reads the input through getPhone and getCode and reports back.
 * successCode starts a 60-second countdown that locks the code button. successLogin offers a
 * choice between going home, which also starts DoorService, or changing the password, and this
 * screen finishes either way.
 */
package com.norvatra.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.ForgetPresenter;
import com.norvatra.service.DoorService;
import com.norvatra.view.ForgetView;
import com.norvatra.widget.RemindDialog;

import net.rentatix.lock.R;

public class ForgetActivity extends BaseActivity<ForgetPresenter> implements ForgetView, View.OnClickListener {

    protected EditText editPhone;
    protected EditText editCode;
    protected Button btnCode;
    protected Button btnNext;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected ForgetPresenter getPresenter() {
        return new ForgetPresenter();
    }

    @Override
    protected void initView() {
        editPhone = (EditText) findViewById(R.id.edit_phone);
        editCode = (EditText) findViewById(R.id.edit_code);
        btnCode = (Button) findViewById(R.id.btn_code);
        btnNext = (Button) findViewById(R.id.btn_next);
    }

    @Override
    protected void initListener() {
        btnCode.setOnClickListener(this);
        editPhone.setOnClickListener(this);
        editCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTextTitle.setText("手机号码登录");
    }

    /**
     * Clicks on the two EditTexts are registered in initListener but fall through here with no
     * action; only the two buttons reach the presenter.
     */
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.btn_code){
            mPresenter.getCode();
        }else if (view.getId()==R.id.btn_next){
            mPresenter.next();
        }
    }


    @Override
    public String getPhone() {
        return editPhone.getText().toString();
    }

    @Override
    public String getCode() {
        return editCode.getText().toString();
    }

    @Override
    public void successLogin() {
        new RemindDialog(this, "请选择登录还是修改密码", "登录", "修改密码",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(ForgetActivity.this, HomeActivity.class));
                        startService(new Intent(ForgetActivity.this, DoorService.class));
                        finish();
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ForgetActivity.this, UpdatePwdActivity.class));
                finish();
            }
        }).show();
    }

    @Override
    public void successCode() {
        timer.start();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * 倒计时的方法
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnCode.setEnabled(false);
            btnCode.setBackgroundResource(R.drawable.round_button_eee);
            btnCode.setText((millisUntilFinished / 1000)+"s");
        }

        @Override
        public void onFinish() {
            btnCode.setEnabled(true);
            btnCode.setBackgroundResource(R.drawable.round_button_red);
            btnCode.setText("重新获取");
        }
    };
}
