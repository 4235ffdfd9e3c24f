/*
 * Detail screen for one lock. The "data" extra gives the device id, and every onResume asks
 * DeviceDetailPresenter for fresh info, which comes back through setInfo. setInfo keeps a HomeBean
 * copy, fills the battery, manager, Wi-Fi, serial, name and firmware texts, and sets both
 * switches. The rows open the rename, password-list, user-list and AddLock2 screens using the
 * device id from that copy. Delete asks for confirmation, calls the presenter, and on delSuccess
 * broadcasts reloadLockList and closes; switch changes go to setHome and setDoor.
 */
package com.norvatra.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norvatra.base.BaseActivity;
import com.norvatra.data.HomeBean;
import com.norvatra.presenter.DeviceDetailPresenter;
import com.norvatra.view.DeviceDetailView;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReposeHomeBean;

import io.dcloud.feature.jpush.JPushService;

import net.rentatix.lock.R;

public class DeviceDetailActivity extends BaseActivity<DeviceDetailPresenter> implements DeviceDetailView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    protected TextView textTitle;
    protected Switch switchDoor;
    protected Switch switchHome;
    protected TextView textName;
    protected LinearLayout viewName;
    protected TextView textWifiName;
    protected TextView text_barrery;
    protected TextView textXu;
    protected TextView textVersion;
    protected LinearLayout viewUpdate;
    protected TextView textManager;
    protected LinearLayout viewPasswordList;
    protected LinearLayout viewUserList;
    protected LinearLayout viewWifi;
    protected Button btnDelete;
    /**
     * Used only to fetch info. Navigation and getDeviceId_2 use the id held in homeBean instead.
     */
    private String deviceId;
    /**
     * Null until the first setInfo. Clicking a row before that throws inside homeBean.getDevice(),
     * and the catch in onClick absorbs it.
     */
    private HomeBean homeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    protected DeviceDetailPresenter getPresenter() {
        return new DeviceDetailPresenter();
    }

    @Override
    protected void initView() {
        textTitle = (TextView) findViewById(R.id.text_title);
        switchDoor = (Switch) findViewById(R.id.switch_door);
        switchHome = (Switch) findViewById(R.id.switch_home);
        textName = (TextView) findViewById(R.id.text_name);
        viewName = (LinearLayout) findViewById(R.id.view_name);
        textWifiName = (TextView) findViewById(R.id.text_wifi_name);
        text_barrery = (TextView) findViewById(R.id.text_barrery);
        textXu = (TextView) findViewById(R.id.text_xu);
        textVersion = (TextView) findViewById(R.id.text_version);
        viewUpdate = (LinearLayout) findViewById(R.id.view_update);
        textManager = (TextView) findViewById(R.id.text_manager);
        viewPasswordList = (LinearLayout) findViewById(R.id.view_password_list);
        viewUserList = (LinearLayout) findViewById(R.id.view_user_list);
        viewWifi = (LinearLayout) findViewById(R.id.view_wifi);
        btnDelete = (Button) findViewById(R.id.btn_delete);
    }

    @Override
    protected void initListener() {
        viewName.setOnClickListener(this);
        viewUpdate.setOnClickListener(this);
        viewWifi.setOnClickListener(this);
        viewPasswordList.setOnClickListener(this);
        viewUserList.setOnClickListener(this);
        // Both switches get their listeners at the end of setInfo, so only user taps reach
        // setHome and setDoor.

        btnDelete.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the name changed in EditLockActivity shows when the user comes
        // back.
        mPresenter.getDeviceInfo(deviceId);
    }

    @Override
    protected void initData() {
        textTitle.setText("设备详情");
        deviceId = getIntent().getStringExtra("data");
    }

    @Override
    public void onClick(View view) {
        // Catches anything thrown by the branches, including a null homeBean, and only prints the
        // stack trace.
        try {
            if (view.getId() == R.id.view_name) {
                startActivity(new Intent(this, EditLockActivity.class).putExtra("type", 1)
                        .putExtra("deviceId", homeBean.getDevice().getDeviceId())
                        .putExtra("name", homeBean.getDevice().getDeviceName()));
            } else if (view.getId() == R.id.view_update) {
                // 版本更新：不做处理
            } else if (view.getId() == R.id.view_password_list) {
                startActivity(new Intent(this, PasswordListActivity.class)
                        .putExtra("deviceId", homeBean.getDevice().getDeviceId()));
            } else if (view.getId() == R.id.view_user_list) {
                startActivity(new Intent(this, UserListActivity.class)
                        .putExtra("deviceId", homeBean.getDevice().getDeviceId()));
            } else if (view.getId() == R.id.btn_delete) {
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提醒")
                        .setMessage("是否删除设备").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // delete takes no arguments; the device id is available to the
                                // presenter through getDeviceId_2.
                                mPresenter.delete();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                dialog.show();
                // The dialog buttons exist only after show(), so both colours are set after it.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            } else if (view.getId() == R.id.view_wifi) {
                startActivity(new Intent(this, AddLock2Activity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton.getId() == R.id.switch_home) {
            // Only turning the switch on reaches the presenter. Turning it off sends nothing.
            if (b) {
                mPresenter.setHome(true);
            }
        } else if (compoundButton.getId() == R.id.switch_door) {
            // Both states are forwarded: on gives setDoor(true) and off gives setDoor(false).
            if (b) {
                mPresenter.setDoor(true);
            } else {
                mPresenter.setDoor(false);
            }
        }
    }

    @Override
    public String getDeviceId_2() {
        // Depends on homeBean, so it throws if called before the first setInfo.
        return homeBean.getDevice().getDeviceId();
    }

    @Override
    public void delSuccess() {
        JPushService.transmitNotificationReceive("reloadLockList", "");
        finish();
    }

    @Override
    public void setInfo(ReposeHomeBean.Data.HomeBean bean) {
        // The library bean is serialised to JSON and parsed back as the app's HomeBean, so the
        // data moves across by matching property names.
        homeBean = JSON.parseObject(JSON.toJSONString(bean), HomeBean.class);
        switchDoor.setOnCheckedChangeListener(null);
        switchHome.setOnCheckedChangeListener(null);
        // Status 7 checks the switch; any other status, such as 6, unchecks it.
        if (bean.getDevice().getStatus() == 7) {
            switchDoor.setChecked(true);
        } else {
            switchDoor.setChecked(false);
        }
        // deviceUserStatus 1 checks the switch; any other value unchecks it.
        if (bean.getDeviceUserStatus() == 1) {
            switchHome.setChecked(true);
        } else {
            switchHome.setChecked(false);
        }
        text_barrery.setText(bean.getDevice().getBatteryPower());
        textManager.setText(bean.getDeviceUserManager());
        textWifiName.setText(bean.getDevice().getWifiSSID());
        textXu.setText(bean.getDevice().getSerialNumber());
        textName.setText(bean.getDevice().getDeviceName());
        // The version is appended directly, so "1.2" shows as 固件版本1.2 and a null version shows as
        // 固件版本null.
        textVersion.setText("固件版本" + bean.getDevice().getVersion());
        // Attached after the setChecked calls above, so only user taps reach setDoor and setHome.
        switchDoor.setOnCheckedChangeListener(this);
        switchHome.setOnCheckedChangeListener(this);
    }
}
