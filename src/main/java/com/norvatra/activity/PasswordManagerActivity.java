/*
 * Lists a device's passwords and sends each action on them either to another screen or to
 * PasswordManagerPresenter. onResume asks the presenter to load the passwords. The presenter can
 * read deviceId, incallId and the ListView back through this view's getters. The title-bar add
 * button opens a PasswordDialog whose four callbacks each start AddPasswordActivity with a
 * different type. showDialog, showDialog2 and showDialog3 each receive one entry and open a menu
 * for it, which can open EditLockActivity or UserXListActivity, share the password as text, or ask
 * the presenter to delete it.
 */
package com.norvatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvatra.base.BaseActivity;
import com.norvatra.dialog.Password2Dialog;
import com.norvatra.dialog.Password3Dialog;
import com.norvatra.dialog.Password4Dialog;
import com.norvatra.dialog.PasswordDialog;
import com.norvatra.presenter.PasswordManagerPresenter;
import com.norvatra.view.PasswordManagerView;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDevicePasswordBean;

import net.rentatix.lock.R;

public class PasswordManagerActivity extends BaseActivity<PasswordManagerPresenter> implements PasswordManagerView, View.OnClickListener, PasswordDialog.PasswordListener {
    protected TextView textRight;
    protected ListView listView;
    /**
     * Released in onPause like the one on the password list screen. Unlike there, setModL is not
     * called on it here.
     */
    private PasswordDialog dialog;
    /**
     * Copied from the intent extras and forwarded unchanged to every AddPasswordActivity launch
     * and to the first two edit screens.
     */
    private String deviceId,incallId;
    /**
     * Each per-entry dialog is created on first use and kept for the activity's lifetime. Unlike
     * dialog, onPause leaves these three alone.
     */
    private Password2Dialog dialog2;
    private Password3Dialog dialog3;
    private Password4Dialog dialog4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_manager;
    }

    @Override
    protected PasswordManagerPresenter getPresenter() {
        return new PasswordManagerPresenter();
    }

    @Override
    protected void initView() {
        textRight = (TextView) findViewById(R.id.text_right);
        // The same listener is set again in initListener. The second call just replaces it with
        // the same target.
        textRight.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.list_view);
    }

    @Override
    protected void initListener() {
        textRight.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        mTextTitle.setText("密码管理");
        textRight.setText("添加");
        textRight.setTextColor(getResources().getColor(R.color._26c5fd));
        // These fields are read in initData. The presenter can only use getDeviceId_2 or
        // getIncallId after that point.
        deviceId = getIntent().getStringExtra("deviceId");
        incallId = getIntent().getStringExtra("incallId");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_right) {
            if (dialog == null) {
                dialog = new PasswordDialog(PasswordManagerActivity.this);
                dialog.setListener(PasswordManagerActivity.this);
            }
            dialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null) {
            dialog.dismiss();
            dialog.setListener(null);
            dialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddPasswordActivity or EditLockActivity,
        // so the password list is requested again each time.
        mPresenter.getPassword();
    }

    /**
     * The four add callbacks differ only in the type extra: P sends 0, X sends 1, G sends 2 and L
     * sends 3. deviceId and incallId go along unchanged.
     */
    @Override
    public void onPClick() {
        startActivity(new Intent(PasswordManagerActivity.this, AddPasswordActivity.class)
                .putExtra("type", 0)
                .putExtra("deviceId", deviceId)
                .putExtra("incallId", incallId)
        );
    }

    @Override
    public void onXClick() {
        startActivity(new Intent(PasswordManagerActivity.this, AddPasswordActivity.class)
                .putExtra("type", 1)
                .putExtra("deviceId", deviceId)
                .putExtra("incallId", incallId)
        );
    }

    @Override
    public void onGClick() {
        startActivity(new Intent(PasswordManagerActivity.this, AddPasswordActivity.class)
                .putExtra("type", 2)
                .putExtra("deviceId", deviceId)
                .putExtra("incallId", incallId)
        );
    }

    @Override
    public void onLClick() {
        startActivity(new Intent(PasswordManagerActivity.this, AddPasswordActivity.class)
                .putExtra("type", 3)
                .putExtra("deviceId", deviceId)
                .putExtra("incallId", incallId)
        );
    }

    @Override
    public String getDeviceId_2() {
        // Returns null when the launching intent had no deviceId extra.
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
        // Entries whose passType is "2" get no menu at all. Every other type gets the
        // Password2Dialog.
        if(!passType.equals("2")) {
            if (dialog2 == null) {
                dialog2 = new Password2Dialog(PasswordManagerActivity.this);
            }
            // The listener is replaced on every call. Its callbacks then use this call's deviceId,
            // id, passId and passType instead of values captured for an earlier entry.
            dialog2.setListener(new Password2Dialog.PasswordListener() {
                @Override
                public void modifyName() {//编辑密码名字
                    startActivity(new Intent(PasswordManagerActivity.this, EditLockActivity.class)
                            .putExtra("type", 3)
                            .putExtra("deviceId", deviceId)
                            .putExtra("id", id)
                            .putExtra("passId", passId)
                            .putExtra("passType", passType)
                    );
                }

                @Override
                public void deletPasswrod() {//删除密码
                    // Type "7" entries are removed by record id through deleteTemp. All other
                    // types are removed by sending the command string "DelPasswordTag:" plus
                    // passId, so passId "1234" gives "DelPasswordTag:1234".
                    if("7".equals(passType)){//临时密码
                        mPresenter.deleteTemp(id);
                    }else{
                        mPresenter.settting("DelPasswordTag:" + passId);
                    }
                }
            });
            dialog2.show();
        }
    }

    @Override
    public void showDialog2(final ReponseDevicePasswordBean.Data.DevicePasswordBean devicePasswordBean) {
        // The dialog is built once; its listener is bound on every call, so it acts on this bean.
        if (dialog3 == null) {
            dialog3 = new Password3Dialog(PasswordManagerActivity.this);
        }
            dialog3.setListener(new Password3Dialog.PasswordListener() {
                @Override
                public void modify() {//修改临时密码
                    // This edit launch takes deviceId from the activity field, while the bean
                    // supplies id, passId and passType.
                    startActivity(new Intent(PasswordManagerActivity.this, EditLockActivity.class)
                            .putExtra("type", 3)
                            .putExtra("deviceId", deviceId)
                            .putExtra("id", devicePasswordBean.getId())
                            .putExtra("passId", devicePasswordBean.getPasswordId())
                            .putExtra("passType", devicePasswordBean.getType())
                    );
                }

                @Override
                public void share() {//分享临时密码

                    // Builds a plain-text message from the bean's nickname, password, start time
                    // and end time, plus fixed usage instructions. The user then picks the target
                    // app through a system chooser.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String text = "临时密码名称:" + devicePasswordBean.getNickName() + "\n"
                            + "临时密码内容:" + devicePasswordBean.getPasswordId() + "\n"
                            + "开始时间:" + devicePasswordBean.getUsetime() + "\n"
                            + "结束时间:" + devicePasswordBean.getInvalidtime() + "\n"
                            + "使用方式：先按999#，听见语音提示后输入临时密码即可开门";
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    startActivity(Intent.createChooser(intent, "分享"));
                }

                @Override
                public void deletPasswrod() {//删除临时密码
                    // Entries in this menu are always deleted by record id, without the type check
                    // that showDialog applies.
                    mPresenter.deleteTemp(devicePasswordBean.getId());
                }
            });

        dialog3.show();
    }

    @Override
    public void showDialog3(final ReponseDevicePasswordBean.Data.DevicePasswordBean devicePasswordBean) {
        // Like dialog3, the listener is bound on every call. Unlike showDialog, deviceId comes from
        // the bean rather than the field.
        if (dialog4 == null) {
            dialog4 = new Password4Dialog(PasswordManagerActivity.this);
        }
            dialog4.setListener(new Password4Dialog.PasswordListener() {
                @Override
                public void modifyName() {//编辑密码名字
                    startActivity(new Intent(PasswordManagerActivity.this, EditLockActivity.class)
                            .putExtra("type", 3)
                            .putExtra("deviceId", devicePasswordBean.getDeviceId())
                            .putExtra("id", devicePasswordBean.getId())
                            .putExtra("passId", devicePasswordBean.getPasswordId())
                            .putExtra("passType", devicePasswordBean.getType())
                    );
                }

                @Override
                public void contact() {//负责联系人
                    // Opens the user list with type 1, passing the bean's device id, password user
                    // id and password id.
                    startActivity(new Intent(PasswordManagerActivity.this, UserXListActivity.class)
                            .putExtra("type", 1)
                            .putExtra("deviceId", devicePasswordBean.getDeviceId())
                            .putExtra("userId", devicePasswordBean.getPasswordUserId())
                            .putExtra("passId", devicePasswordBean.getPasswordId())
                    );
                }

                @Override
                public void delete() {//删除密码
                    // Deletes through the same command string as the non-temporary case in
                    // showDialog, built from this bean's password id.
                    mPresenter.settting("DelPasswordTag:" + devicePasswordBean.getPasswordId());
                }
            });

        dialog4.show();
    }
}
