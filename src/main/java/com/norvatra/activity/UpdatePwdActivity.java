/*
 * Lets the user type a new password twice and asks UpdatePwdPresenter to change it when the
 * confirm button is pressed. The presenter is called with no arguments; the two entries are
 * reachable only through getPassword and getPassword2.
 */
package com.norvatra.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.UpdatePwdPresenter;
import com.norvatra.view.UpdatePwdView;

import net.rentatix.lock.R;

public class UpdatePwdActivity extends BaseActivity<UpdatePwdPresenter> implements View.OnClickListener ,UpdatePwdView {


    protected EditText ed_update_pwd;
    protected EditText ed_update_pwd2;
    protected Button btn_sure;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected UpdatePwdPresenter getPresenter() {
        return new UpdatePwdPresenter();
    }

    @Override
    protected void initView() {
        ed_update_pwd = (EditText) findViewById(R.id.ed_update_pwd);
        ed_update_pwd2 = (EditText) findViewById(R.id.ed_update_pwd2);
        btn_sure = (Button) findViewById(R.id.btn_sure);
    }

    @Override
    protected void initListener() {
        btn_sure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTextTitle.setText("修改密码");

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            // No values are passed here; any comparison or check of the two entries is left to the
            // presenter.
            mPresenter.updataPwd();
        }
    }

    @Override
    public String getPassword() {
        // Trims surrounding whitespace, so " abc12 " is returned as "abc12".
        return ed_update_pwd.getText().toString().trim();
    }

    @Override
    public String getPassword2() {
        return ed_update_pwd2.getText().toString().trim();
    }
}
