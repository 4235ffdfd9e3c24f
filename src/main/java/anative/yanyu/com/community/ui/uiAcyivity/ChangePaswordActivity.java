/*
 * Password-change screen reached in two ways, picked by the "type" intent extra. The submit button
 * calls one of two presenter methods depending on that extra. The presenter reports back through
 * success(), which shows a toast and closes the screen. The data and listener hooks have empty
 * bodies.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.ui.uiPresent.ChangenPswdPresenter;
import anative.yanyu.com.community.ui.view.ChangePswdView;
import com.elvatra.mvpframework.utils.XToastUtil;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;

@YContentView(R.layout.activiyt_changepassword)
public class ChangePaswordActivity extends BaseActivity<ChangenPswdPresenter> implements ChangePswdView, View.OnClickListener {

    protected EditText edPwd;
    protected EditText textName;
    protected Button btLogin;
    String type;
    @Override
    protected ChangenPswdPresenter createPresenter() {
        return new ChangenPswdPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The extra is read only once here, so the branch taken in onClick stays fixed for the
        // life of the screen.
        type = getIntent().getStringExtra("type");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edPwd = (EditText) findViewById(R.id.ed_pwd);
        textName = (EditText) findViewById(R.id.text_name);
        btLogin = (Button) findViewById(R.id.bt_login);
        // The activity itself handles the click; onClick tells buttons apart by view id.
        btLogin.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void success() {
        XToastUtil.showToast("修改成功");
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_login) {
            // A missing "type" extra leaves this null, which takes the normal change
            // path below.
            if("0".equals(type)){
                // In the "0" case only the text_name field is sent, together with the literal "0";
                // the ed_pwd field is not read at all.
                mPresenter.forgetChange("0", textName.getText().toString());
            }else{
                // Otherwise both fields are sent, with ed_pwd as the first argument and text_name
                // as the second.
                mPresenter.change( edPwd.getText().toString(), textName.getText().toString());
            }

        }
    }
}
