/*
 * Collects a phone number, password and six-digit code for registration and hands them to
 * RegisterPresenter. The code button asks the presenter to send a code. The presenter then calls
 * back cbCode, which starts a 60-second countdown that disables the button and shows the seconds
 * left. The register button checks the password and code locally, fills the shared map and passes
 * it to registerCode. A checkbox switches the password between masked and plain text.
 */
package anative.yanyu.com.community.ui.login.register;

import anative.yanyu.com.community.R;
import com.elvatra.mvpframework.utils.XToastUtil;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.renvaren.base.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

@YContentView(R.layout.fragment_login_register)
public class RegisterFragment extends BaseFragment<RegisterPresenter> implements RegisterView,View.OnClickListener {

    protected View rootView;
    /**
     * The phone number is typed here: it is sent as both name and mobile, and sendCode requires it
     * to be exactly 11 characters.
     */
    protected ClearEditText editName;
    protected ClearEditText editPwd;
    protected ClearEditText editCode;
    protected TextView btVcode;
    protected Button btLogin;
    protected TextView tvForget;
    protected CheckBox cbSee;



    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public int getTitle() {
        return R.string.title_community;
    }

    @Override
    protected void initView(View findViewById, Bundle savedInstanceState) {
        editName =  findViewById.findViewById(R.id.edit_name);
        editPwd =  findViewById.findViewById(R.id.edit_pwd);
        editCode =  findViewById.findViewById(R.id.edit_code);
        btVcode =  findViewById.findViewById(R.id.bt_vcode);
        // All three click listeners point at onClick, which tells the views apart by id.
        btVcode.setOnClickListener(this);
        btLogin =  findViewById.findViewById(R.id.bt_login);
        btLogin.setOnClickListener(this);
        tvForget =  findViewById.findViewById(R.id.tv_forget);
        tvForget.setOnClickListener(this);
        cbSee = findViewById.findViewById(R.id.cb_see);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        cbSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Checked shows the password as typed and unchecked masks it again. Each
                    // branch then moves the cursor to the end of the text so typing continues
                    // after the last character.
                    editPwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    editPwd.setSelection(editPwd.getText().toString().length());
                }else{
                    editPwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    editPwd.setSelection(editPwd.getText().toString().length());
                }
            }
        });

    }
    /**
     * Reused on every register tap and cleared first, so a later tap never carries keys from an
     * earlier one.
     */
    Map<String,String> map = new HashMap<>();
    /**
     * Runs for 60 seconds with one tick per second, and is started only through cbCode.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            btVcode.setEnabled(false);
            // Integer division drops the remainder, so 42500 ms left shows as "42s".
            btVcode.setText(String.format("%ds",(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // Once the countdown ends the button works again and shows the retry text.
            btVcode.setEnabled(true);
            btVcode.setText(R.string.str_regain);
        }
    };

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.bt_vcode){
            // The same phone text goes in as both name and phone; the length check happens in the
            // presenter, not here.
            mPresenter.sendCode(editName.getText().toString(),"1",editName.getText().toString());
        }else if (v.getId()==R.id.bt_login){

            // Checks run in order and stop at the first failure: empty password, then empty code,
            // then a code that is not exactly six characters (e.g. "12345" is rejected). The phone
            // field is not checked on this path.
            if (TextUtils.isEmpty(editPwd.getText().toString())){
                XToastUtil.showToast("密码不能为空");
                return;
            }
            if (TextUtils.isEmpty(editCode.getText().toString())){
                XToastUtil.showToast("验证码不能为空");
                return;
            }
            if (editCode.getText().toString().length() != 6){
                XToastUtil.showToast("验证码格式不对");
                return;
            }
            map.clear();
            map.put("name",editName.getText().toString());
            map.put("password",editPwd.getText().toString());
            map.put("mobile",editName.getText().toString());
            map.put("validCode",editCode.getText().toString());
            mPresenter.registerCode(map);

        }else if (v.getId()==R.id.tv_forget){

        }

    }

    @Override
    public void cbCode() {
        // Started by the presenter before the code request is sent, and again when the server
        // answers with code 200.
        timer.start();
    }

    @Override
    public void registerCode() {

    }

    @Override
    public void onDestroyView() {
        timer.cancel();
        super.onDestroyView();
    }

}
