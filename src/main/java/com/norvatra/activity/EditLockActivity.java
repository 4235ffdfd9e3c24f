/*
 * Name editor shared by four modes, chosen by the int "type" extra with a default of 1. Mode 1
 * renames a device through editName. Mode 2 hands the typed text back to the caller as a "name"
 * result without calling the presenter. Modes 3 and 4 call editPassName and editFingerName with
 * the "id", "passId" and "passType" extras. The device id and the text are offered through
 * getDeviceId_2 and getEdit.
 */
package com.norvatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.EditLockPresenter;
import com.norvatra.view.EditLockView;

import net.rentatix.lock.R;

public class EditLockActivity extends BaseActivity<EditLockPresenter> implements EditLockView, View.OnClickListener {


    private String deviceId;
    protected TextView textName;
    protected EditText editName;
    /**
     * Holds the mode read in initData; onClick branches on it.
     */
    private int type;
    protected TextView textRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editlock;
    }

    @Override
    protected EditLockPresenter getPresenter() {
        return new EditLockPresenter();
    }

    @Override
    protected void initView() {
        textRight = (TextView) findViewById(R.id.text_right);
        textName = (TextView) findViewById(R.id.text_name);
        editName = (EditText) findViewById(R.id.edit_name);
    }

    @Override
    protected void initListener() {
        textRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A value outside 1 to 4 leaves the layout texts untouched, and the right-hand text then
        // does nothing.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            // Modes 1, 3 and 4 read deviceId; mode 2 leaves it null.
            deviceId = getIntent().getStringExtra("deviceId");
            textRight.setText("完成");
            textRight.setTextColor(getResources().getColor(R.color._26c5fd));
            // Only mode 1 prefills the current name. The other modes show just a hint.
            editName.setText(getIntent().getStringExtra("name"));
            textName.setText("设备名称");
            mTextTitle.setText("设备名称");
        } else if (type == 2) {
            textRight.setText("完成");
            textRight.setTextColor(getResources().getColor(R.color._26c5fd));
            textName.setText("设置名字");
            mTextTitle.setText("设置名字");
            editName.setHint("请输入您的昵称");
        } else if (type == 3) {
            deviceId = getIntent().getStringExtra("deviceId");
            mTextTitle.setText("设置名字");
            textRight.setTextColor(getResources().getColor(R.color._26c5fd));
            textRight.setText("完成");
            textName.setText("设置名字");
            editName.setHint("请输入新的名称");
        } else if (type == 4) {
            deviceId = getIntent().getStringExtra("deviceId");
            mTextTitle.setText("设置名字");
            textRight.setTextColor(getResources().getColor(R.color._26c5fd));
            textRight.setText("完成");
            textName.setText("设置名字");
            editName.setHint("请输入新的名称");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.text_right) {
            if (type == 1) {
                mPresenter.editName();
            } else if (type == 2) {
                // Mode 2 returns the raw text, so typing "Lock A" gives the caller a RESULT_OK
                // intent whose "name" is "Lock A".
                setResult(Activity.RESULT_OK, new Intent().putExtra("name", editName.getText().toString()));
                finish();
            } else if (type == 3) {//编辑密码
                // The three extras are read as Strings at click time and passed straight to the
                // presenter.
                mPresenter.editPassName(getIntent().getStringExtra("id"), getIntent().getStringExtra("passId"), getIntent().getStringExtra("passType"));
            }else if (type == 4) {//编辑指纹
                mPresenter.editFingerName(getIntent().getStringExtra("id"), getIntent().getStringExtra("passId"), getIntent().getStringExtra("passType"));
            }
        }
    }

    @Override
    public String getDeviceId_2() {
        return deviceId;
    }

    @Override
    public String getEdit() {
        // Not trimmed, unlike EditActivity.getEdit, so surrounding spaces are passed on.
        return editName.getText().toString();
    }
}
