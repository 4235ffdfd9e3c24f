/*
 * Lists the hijack contacts tied to one pass, reusing the user-list layout and UserListPresenter,
 * but loading through getXUserList. The device id, pass type and pass id come from the launching
 * Intent. The presenter reads them back through getDeviceId_2, getType and getPassId. The list
 * reloads on every resume and on the keyboard search action. The add button opens AddUserActivity
 * in mode 2 with the pass context forwarded.
 */
package com.norvatra.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.UserListPresenter;
import com.norvatra.view.UserListView;

import net.rentatix.lock.R;

public class UserXListActivity extends BaseActivity<UserListPresenter> implements UserListView, View.OnClickListener {
    protected ListView listView;
    protected TextView textRight;
    protected EditText editSearch;
    private String deviceId;
    /**
     * Defaults to 1 when the Intent carries no "type" extra.
     */
    private int type;
    private String passId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_list;
    }

    @Override
    protected UserListPresenter getPresenter() {
        return new UserListPresenter();
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        textRight = (TextView) findViewById(R.id.text_right);
        editSearch = (EditText) findViewById(R.id.edit_search);
    }

    @Override
    protected void initListener() {
        textRight.setOnClickListener(this);

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.getXUserList();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        mTextTitle.setText("挟持联系人列表");
        deviceId = getIntent().getStringExtra("deviceId");
        type = getIntent().getIntExtra("type", 1);
        passId = getIntent().getStringExtra("passId");
        textRight.setText("添加");
        // Tints the add label with a colour resource. Resources.getColor(int) is the older
        // single-argument form.
        textRight.setTextColor(getResources().getColor(R.color._26c5fd));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on first show and after returning from AddUserActivity, so a new
        // contact appears.
        mPresenter.getXUserList();
    }

    @Override
    public String getDeviceId_2() {
        return deviceId;
    }

    @Override
    public ListView getListView() {
        return listView;
    }

    @Override
    public String getSearchName() {
        return editSearch.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_right) {
            // Sends type 2 plus this screen's pass type as "passType". The "userId" and "passId"
            // extras are copied straight from the Intent that opened this screen; if either is
            // missing, null is forwarded.
            startActivity(new Intent(this, AddUserActivity.class).putExtra("type", 2).putExtra("deviceId", deviceId).putExtra("passType", type)
                    .putExtra("userId", getIntent().getStringExtra("userId")).putExtra("passId", getIntent().getStringExtra("passId")));
        }
    }

    @Override
    public String getType() {
        // Converts the int to text, so a pass type of 2 becomes "2".
        return type + "";
    }

    @Override
    public String getPassId() {
        return passId;
    }


}
