/*
 * Settings menu for a lock with three rows: fingerprint, password and safety management. initData
 * copies the "deviceId" and "incallId" extras into fields. onClick forwards both values unchanged
 * to whichever management screen was tapped, so the starting intent must supply both extras.
 */
package com.norvatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.LockSettingPresenter;
import com.norvatra.view.LockSettingView;

import net.rentatix.lock.R;

public class LockSettingActivity extends BaseActivity<LockSettingPresenter>
        implements LockSettingView, View.OnClickListener {

    protected TextView textTitle;

    protected LinearLayout viewFinger;

    protected LinearLayout viewPassword;

    protected LinearLayout viewSafe;

    /**
     * Both are filled in initData. If the starting intent lacks an extra, the field is null and
     * null is forwarded.
     */
    private String deviceId,incallId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_setting;
    }

    @Override
    protected LockSettingPresenter getPresenter() {
        return new LockSettingPresenter();
    }

    @Override
    protected void initView() {
        textTitle = (TextView) findViewById(R.id.text_title);
        viewFinger = (LinearLayout) findViewById(R.id.view_finger);
        viewPassword = (LinearLayout) findViewById(R.id.view_password);
        viewSafe = (LinearLayout) findViewById(R.id.view_safe);

    }

    @Override
    protected void initListener() {

        // All three rows share onClick, which picks the target screen by view id.
        viewFinger.setOnClickListener(this);
        viewPassword.setOnClickListener(this);
        viewSafe.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        textTitle.setText("设置");
        deviceId = getIntent().getStringExtra("deviceId");
        incallId = getIntent().getStringExtra("incallId");
    }

    /**
     * A click from any view other than the three rows does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_finger) {
            startActivity(new Intent(this, FingerManagerActivity.class).putExtra("deviceId",deviceId).putExtra("incallId",incallId));
        } else if (v.getId() == R.id.view_password) {

            startActivity(new Intent(this, PasswordManagerActivity.class).putExtra("deviceId",deviceId).putExtra("incallId",incallId));
        } else if (v.getId() == R.id.view_safe) {

            startActivity(new Intent(this, SafeManagerActivity.class).putExtra("deviceId",deviceId).putExtra("incallId",incallId));
        }
    }
}
