/*
 * Screen that lists a lock's fingerprints and lets the user add, rename, link or delete them. It
 * reads deviceId and incallId from the launching Intent and hands them, along with its ListView,
 * to FingerManagerPresenter through the view getters. initData reads the extras, and onResume
 * checks deviceId and asks the presenter to reload the list each time the screen returns. The
 * presenter then calls back showDialog or showDialog2 for a chosen entry. The add-type dialog is
 * built lazily on a click of the right title text and torn down in onPause, while the two
 * per-entry dialogs are kept for reuse.
 */
package com.norvatra.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvatra.base.BaseActivity;
import com.norvatra.dialog.FingerDialog;
import com.norvatra.dialog.Password2Dialog;
import com.norvatra.dialog.Password4Dialog;
import com.norvatra.presenter.FingerManagerPresenter;
import com.norvatra.view.FingerManagerView;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDeviceFingerBean;

import net.rentatix.lock.R;

public class FingerManagerActivity extends BaseActivity<FingerManagerPresenter> implements FingerManagerView, View.OnClickListener, FingerDialog.FingerListener {

    protected TextView textRight;
    protected ListView listView;
    private String deviceId;
    private String incallId;
    /**
     * Add-type chooser. It is created on the first click and released in onPause, so every visit
     * after a pause builds a fresh one with this activity as its listener.
     */
    private FingerDialog dialog;
    private Password2Dialog dialog2;
    private Password4Dialog dialog4;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_finger_manager;
    }

    @Override
    protected FingerManagerPresenter getPresenter() {
        return new FingerManagerPresenter();
    }

    @Override
    protected void initView() {
        textRight = (TextView) findViewById(R.id.text_right);
        textRight.setOnClickListener(this);
        listView =  (ListView)findViewById(R.id.list_view);
    }

    @Override
    protected void initListener() {
        textRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTextTitle.setText("指纹管理");
        textRight.setText("添加");
        textRight.setTextColor(getResources().getColor(R.color._26c5fd));
        deviceId = getIntent().getStringExtra("deviceId");
        incallId = getIntent().getStringExtra("incallId");
    }

    /**
     * Runs after initData, so deviceId has already been read from the Intent. A missing or empty
     * extra closes the screen. Otherwise the list reloads every time the screen comes back to the
     * front, for example after AddFingerActivity or EditLockActivity finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(deviceId)){
            showToast("获取设备信息出错,请稍后再试");
            finish();
        }else {
            mPresenter.getFingerList();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.text_right){
            if (dialog==null){
                dialog = new FingerDialog(this);
                dialog.setListener(this);
            }
            dialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing the dialog, clearing its listener and dropping the reference stops it from
        // holding this activity across a pause, and makes the next onClick build a new one.
        if (dialog!=null){
            dialog.dismiss();
            dialog.setListener(null);
            dialog = null;
        }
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
    public ListView getListView() {
        return listView;
    }

    @Override
    public void showDialog(final String deviceId, final String id, final String passId, final String passType) {
        if (dialog2==null){
            dialog2 = new Password2Dialog(this);
        }
        dialog2.setListener(new Password2Dialog.PasswordListener() {
            @Override
            public void modifyName() {
                startActivity(new Intent(FingerManagerActivity.this,EditLockActivity.class)
                        .putExtra("type",4)
                        .putExtra("deviceId",deviceId)
                        .putExtra("id",id)
                        .putExtra("passId",passId)
                        .putExtra("passType",passType));
            }

            @Override
            public void deletPasswrod() {
                // The delete request goes to the presenter as one command string made of the
                // "deleFingprinTag:" prefix followed by this entry's passId.
                mPresenter.settting("deleFingprinTag:"+passId);
            }
        });

        dialog2.show();
    }

    @Override
    public void showDialog2(final ReponseDeviceFingerBean.Data.ReponseDeviceFinger devicePasswordBean) {
        // The dialog is built once; its listener is bound on every call, so it acts on this bean.
        if (dialog4 == null){
            dialog4 = new Password4Dialog(this);
        }
            dialog4.setListener(new Password4Dialog.PasswordListener() {
                @Override
                public void modifyName() {
                    startActivity(new Intent(FingerManagerActivity.this,EditLockActivity.class)
                            .putExtra("type",4)
                            .putExtra("deviceId",devicePasswordBean.getDeviceId())
                            .putExtra("id",devicePasswordBean.getId())
                            .putExtra("passId",devicePasswordBean.getFingerId())
                            .putExtra("passType",devicePasswordBean.getType()));
                }

                @Override
                public void contact() {
                    startActivity(new Intent(FingerManagerActivity.this, UserXListActivity.class)
                            .putExtra("type", 2)
                            .putExtra("deviceId", devicePasswordBean.getDeviceId())
                            .putExtra("userId", devicePasswordBean.getFingerprintUserId())
                            .putExtra("passId", devicePasswordBean.getFingerId()));
                }

                @Override
                public void delete() {
                    //删除
                    mPresenter.settting("deleFingprinTag:"+devicePasswordBean.getFingerId());
                }
            });
        dialog4.show();
    }

    /**
     * The three choices in FingerDialog all open AddFingerActivity with the same deviceId and
     * incallId and differ only in the type extra: "1" here, "2" for onXClick and "3" for onGClick.
     */
    @Override
    public void onPClick() {
        startActivity(new Intent(this,AddFingerActivity.class).putExtra("type","1").putExtra("deviceId",deviceId).putExtra("incallId",incallId));
    }

    @Override
    public void onXClick() {
        startActivity(new Intent(this,AddFingerActivity.class).putExtra("type","2").putExtra("deviceId",deviceId).putExtra("incallId",incallId));
    }

    @Override
    public void onGClick() {
        startActivity(new Intent(this,AddFingerActivity.class).putExtra("type","3").putExtra("deviceId",deviceId).putExtra("incallId",incallId));
    }
}
