/*
 * Lists the users of one device and lets the user open AddUserActivity for that device.
 * UserListPresenter fills the ListView returned by getListView. It reads the device id and the
 * search text through the view getters. The list is reloaded in onResume, so it refreshes on first
 * show and on every return, for example after adding a user. It is also reloaded when the
 * keyboard's search action is pressed.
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

public class UserListActivity extends BaseActivity<UserListPresenter> implements UserListView, View.OnClickListener {
    protected ListView listView;
    protected TextView textRight;
    protected EditText editSearch;
    private String deviceId;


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
                // Returning true only for the search action consumes that key. Other editor
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.getUserList();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        mTextTitle.setText("用户列表");
        deviceId = getIntent().getStringExtra("deviceId");
        textRight.setText("添加");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a user added in AddUserActivity appears without a manual
        // refresh.
        mPresenter.getUserList();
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
        // Returned untrimmed, unlike the password fields elsewhere; an empty string is passed
        // through as is.
        return editSearch.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_right) {
            startActivity(new Intent(this, AddUserActivity.class).putExtra("deviceId", deviceId));
        }
    }

    /**
     * This screen has no pass context, so the pass id and the type are both null.
     */
    @Override
    public String getPassId() {
        return null;
    }

    @Override
    public String getType() {
        return null;
    }
}
