/*
 * First step of password recovery. The user types a phone number, asks for a verification code,
 * and submits the phone number and code. The code button calls the presenter's sendCode. When the
 * presenter answers through getCode(), a 60-second countdown starts; it keeps the button disabled
 * and shows the seconds left. On subSuccess() the screen opens the password-change screen with
 * type "0" and finishes. The timer is cancelled in onDestroy.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.ui.uiPresent.ForgePswdPresenter;
import anative.yanyu.com.community.ui.view.ForgePswdView;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;

@YContentView(R.layout.activiyt_forgetpassword)
public class ForgetActivity extends BaseActivity<ForgePswdPresenter> implements ForgePswdView, View.OnClickListener {
    protected EditText ed_phone;
    protected LinearLayout llChangePwd;
    protected ClearEditText editCode;
    protected TextView btVcode;
    protected ClearEditText editPwd;
    protected CheckBox cbSee;
    protected Button btLogin;
    /**
     * Ticks every 1000 ms for 60000 ms in total. onFinish re-enables the button and restores its
     * text.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btVcode.setEnabled(false);
            // Integer division drops the remainder, so 59,400 ms left is shown as "59s".
            btVcode.setText(String.format("%ds", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            btVcode.setEnabled(true);
            btVcode.setText(R.string.str_regain);
        }
    };

    @Override
    public void getCode() {
        // The countdown starts on the presenter's callback, not on the tap, so the button stays
        // enabled until the request has been answered.
        timer.start();
    }

    @Override
    public void subSuccess() {
        // The "0" value selects the branch of ChangePaswordActivity.onClick that calls
        // forgetChange.
        startActivity(new Intent(this, ChangePaswordActivity.class).putExtra("type","0"));
        finish();
    }

    @Override
    protected ForgePswdPresenter createPresenter() {
        return new ForgePswdPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        llChangePwd = (LinearLayout) findViewById(R.id.ll_change_pwd);
        btLogin = (Button) findViewById(R.id.bt_login);
        btLogin.setOnClickListener(this);
        editCode = (ClearEditText) findViewById(R.id.edit_code);
        btVcode = (TextView) findViewById(R.id.bt_vcode);
        btVcode.setOnClickListener(this);
        editPwd = (ClearEditText) findViewById(R.id.edit_pwd);
        cbSee = (CheckBox) findViewById(R.id.cb_see);
        cbSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method moves the cursor, so the selection is put
                    // back at the end of the text in both branches.
                    editPwd.setSelection(editPwd.getText().toString().length());
                } else {
                    editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editPwd.setSelection(editPwd.getText().toString().length());
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void success() {

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so that no further tick or finish callback
        // touches the button of a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_login) {
            // Only the phone number and code go to login2, with "0" as the first argument; the
            // editPwd field is not read here.
            mPresenter.login2("0", ed_phone.getText().toString(), editCode.getText().toString());

        } else if (v.getId() == R.id.bt_vcode) {
            // The phone number text is passed as both the first and the third argument, with "2"
            // in between.
            mPresenter.sendCode(ed_phone.getText().toString(), "2",ed_phone.getText().toString());
        }
    }
}
