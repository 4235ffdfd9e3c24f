/*
 * Drives adding a fingerprint to a lock and then naming it. initData reads the type, deviceId and
 * incallId extras and asks the presenter to start capture; the view getters expose those values.
 * When capture succeeds, inputSuccess opens EditLockActivity to ask for a name. onActivityResult
 * stores that name and calls addFinger, which reads it back through getName. Tapping cancel asks
 * the presenter to stop capture, and cancelSuccess then closes the screen.
 */
package com.norvatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.AddFingerPresenter;
import com.norvatra.view.AddFingerView;

import net.rentatix.lock.R;

public class AddFingerActivity extends BaseActivity<AddFingerPresenter> implements AddFingerView, View.OnClickListener {
    private String name;
    private String type;
    private String deviceId;
    private String incallId;
    protected ImageView gifView;
    protected TextView textCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_finger;
    }

    @Override
    protected AddFingerPresenter getPresenter() {
        return new AddFingerPresenter();
    }

    @Override
    protected void initView() {
        gifView = findViewById(R.id.gif_view);
        textCancel = findViewById(R.id.text_cancel);
        // Loads the fingerprint animation into gifView with Glide. Any exception is only printed,
        // so a failed load leaves the view empty without stopping initView.
        try {
            Glide.with(this).load(R.mipmap.finger_select)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transforms(new FitCenter())).into(gifView);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    protected void initListener() {
        textCancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        mTextTitle.setText("添加指纹密码");
        deviceId = getIntent().getStringExtra("deviceId");
        incallId = getIntent().getStringExtra("incallId");
        mPresenter.inputFinger();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.text_cancel) {
            mPresenter.cancelInput();
        }
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getDeviceId_2() {
        return deviceId;
    }

    @Override
    public String getIncallId() {
        return incallId;
    }

    @Override
    public String getName() {
        // When no name came back from the edit screen, a name is built from the current time in
        // whole seconds; for example, 12345678 ms gives the suffix 12345. The result is stored in
        // name, so later calls return the same value.
        if (TextUtils.isEmpty(name)) {
            name = "指纹" + System.currentTimeMillis() / 1000;
        }
        return name;
    }

    @Override
    public void inputSuccess() {
        // Request code 99 is what onActivityResult matches; type 2 is passed to EditLockActivity
        // as an int extra.
        startActivityForResult(new Intent(this, EditLockActivity.class).putExtra("type", 2), 99);
    }

    @Override
    public void cancelSuccess() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result for request 99 calls addFinger. A cancelled edit never calls
        // addFinger.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            name = data.getStringExtra("name");
            mPresenter.addFinger();
        }
    }
}
