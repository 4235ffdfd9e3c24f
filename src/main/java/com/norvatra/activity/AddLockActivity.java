/*
 * Opens lock setup. Tapping the lock picture starts AddGuideActivity with no index extra, so the
 * guide opens on its first page. This screen then finishes, so pressing back does not return to
 * it.
 */
package com.norvatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.AddLockPresenter;
import com.norvatra.view.AddLockView;

import net.rentatix.lock.R;

public class AddLockActivity extends BaseActivity<AddLockPresenter> implements AddLockView, View.OnClickListener {
    protected ImageView imageLock;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_lock;
    }

    @Override
    protected void initView() {
        imageLock = findViewById(R.id.image_lock);
    }

    @Override
    protected void initListener() {
        imageLock.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTextTitle.setText("添加智能锁");
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_lock) {
            startActivity(new Intent(this, AddGuideActivity.class));
            finish();
        }
    }

    @Override
    protected AddLockPresenter getPresenter() {
        return null;
    }



}
