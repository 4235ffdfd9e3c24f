/*
 * A form that submits a door-open entry. When the submit button is tapped, the remark and code
 * typed into the two EditTexts are sent to ApenDorPresenter.openDor as a map. success clears both
 * fields so the next entry can be typed.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.ui.uiPresent.ApenDorPresenter;
import anative.yanyu.com.community.ui.view.OpenDorView;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

@YContentView(R.layout.activity_opendor)
public class OpenDorActivity extends BaseActivity<ApenDorPresenter> implements OpenDorView, View.OnClickListener {
    protected EditText editCode;
    protected Button btSub;
    protected EditText edBeizhu;
    /**
     * map is reused between submits. onClick clears it first so no values from an earlier submit
     * are left in it.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    protected ApenDorPresenter createPresenter() {
        return new ApenDorPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editCode = (EditText) findViewById(R.id.edit_code);

        edBeizhu= (EditText) findViewById(R.id.ed_beizhu);
        btSub = (Button) findViewById(R.id.bt_sub);
        btSub.setOnClickListener(this);
    }

    @Override
    public void success() {
        edBeizhu.setText("");
        editCode.setText("");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sub:
                map.clear();
                // The keys "name" and "sn" carry the remark and the code exactly as typed. Empty
                // fields are not checked here and are sent as empty strings.
                map.put("name", edBeizhu.getText().toString());
                map.put("sn", editCode.getText().toString());
                mPresenter.openDor(map);      //添加开门

                break;
        }
    }
}
