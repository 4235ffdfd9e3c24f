/*
 * Shows a device's security toggles and the alarm time, and turns each switch change into a
 * command string for SafeManagerPresenter. initData reads the device and in-call ids from the
 * launching Intent and asks the presenter for the current settings. The presenter pushes values
 * back through the set* methods and reads the ids through getDeviceId_2 and getInCallId. The
 * switches get their change listener only when success() is called. Until then, filling them in
 * does not send any command back.
 */
package com.norvatra.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.SafeManagerPresenter;
import com.norvatra.view.SafeManagerView;

import net.rentatix.lock.R;

public class SafeManagerActivity extends BaseActivity<SafeManagerPresenter> implements SafeManagerView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Taken from the Intent extra "deviceId" in initData; null if the extra is absent.
     */
    private String deviceId;
    private String incallId;
    protected Switch switchDouble;
    protected LinearLayout viewDouble;
    protected Switch switchPassword;
    protected LinearLayout viewPassword;
    protected Switch switchRecord;
    protected LinearLayout viewRecord;
    protected Switch switchRedCheck;
    protected LinearLayout viewRedCheck;
    protected Switch switchRedReport;
    protected LinearLayout viewRedReport;
    protected TextView textTime;
    protected LinearLayout viewRedTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_manager;
    }

    @Override
    protected SafeManagerPresenter getPresenter() {
        return new SafeManagerPresenter();
    }

    @Override
    protected void initView() {
        switchDouble = (Switch) findViewById(R.id.switch_double);
        viewDouble = (LinearLayout) findViewById(R.id.view_double);
        switchPassword = (Switch) findViewById(R.id.switch_password);
        viewPassword = (LinearLayout) findViewById(R.id.view_password);
        switchRecord = (Switch) findViewById(R.id.switch_record);
        viewRecord = (LinearLayout) findViewById(R.id.view_record);
        switchRedCheck = (Switch) findViewById(R.id.switch_red_check);
        viewRedCheck = (LinearLayout) findViewById(R.id.view_red_check);
        switchRedReport = (Switch) findViewById(R.id.switch_red_report);
        viewRedReport = (LinearLayout) findViewById(R.id.view_red_report);
        textTime = (TextView) findViewById(R.id.text_time);
        viewRedTime = (LinearLayout) findViewById(R.id.view_red_time);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Relies on the base class having set mTextTitle and mPresenter before initData runs.
        mTextTitle.setText("设置");
        deviceId = getIntent().getStringExtra("deviceId");
        incallId = getIntent().getStringExtra("incallId");
        // The ids must be stored before this call, because the presenter reads them back through
        // getDeviceId_2 and getInCallId.
        mPresenter.getSetting();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String getDeviceId_2() {
        return deviceId;
    }

    @Override
    public String getInCallId() {
        return incallId;
    }

    /**
     * Only the exact value 1 turns the switch on; 0, 2 or -1 all turn it off. The four setters
     * below follow the same rule.
     */
    @Override
    public void setSafeModeVal(int safeModeVal) {
        if (safeModeVal == 1) {
            switchDouble.setChecked(true);
        } else {
            switchDouble.setChecked(false);
        }
    }

    @Override
    public void setPasswordModeVal(int passwordModeVal) {
        if (passwordModeVal == 1) {
            switchPassword.setChecked(true);
        } else {
            switchPassword.setChecked(false);
        }
    }

    @Override
    public void setOpenDoorRecord(int openDoorRecord) {
        if (openDoorRecord == 1) {
            switchRecord.setChecked(true);
        } else {
            switchRecord.setChecked(false);
        }
    }

    @Override
    public void setIrMonitor(int irMonitor) {
        if (irMonitor == 1) {
            switchRedCheck.setChecked(true);
        } else {
            switchRedCheck.setChecked(false);
        }
    }

    @Override
    public void setIrWarning(int irWarning) {
        if (irWarning == 1) {
            switchRedReport.setChecked(true);
        } else {
            switchRedReport.setChecked(false);
        }
    }

    @Override
    public void setIrWarningTime(int irWarningTime) {
        // Appends a seconds suffix, so 30 is shown as "30s".
        textTime.setText(irWarningTime + "s");
    }

    /**
     * Attaching the listeners here, and not in initListener, means setChecked calls made before
     * success() cannot trigger onCheckedChanged. Calling it again replaces each switch's listener
     * rather than adding a second one.
     */
    @Override
    public void success() {
        switchDouble.setOnCheckedChangeListener(this);
        switchPassword.setOnCheckedChangeListener(this);
        switchRecord.setOnCheckedChangeListener(this);
        switchRedCheck.setOnCheckedChangeListener(this);
        switchRedReport.setOnCheckedChangeListener(this);

    }

    /**
     * Sends "<Tag>:1" when the switch is now on and "<Tag>:0" when it is off. For example, turning
     * the password switch on sends "SetPasswordModeTag:1". Once success() has run, a setChecked
     * call from code also lands here and sends a command.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.switch_double) {
            if (switchDouble.isChecked()) {
                mPresenter.setting("SetSafeModeTag:1");
            } else {
                mPresenter.setting("SetSafeModeTag:0");
            }
        } else if (buttonView.getId() == R.id.switch_password) {
            if (switchPassword.isChecked()) {
                mPresenter.setting("SetPasswordModeTag:1");
            } else {
                mPresenter.setting("SetPasswordModeTag:0");
            }
        } else if (buttonView.getId() == R.id.switch_record) {
            if (switchRecord.isChecked()) {
                mPresenter.setting("SetOpenDoorRecordTag:1");
            } else {
                mPresenter.setting("SetOpenDoorRecordTag:0");
            }
        } else if (buttonView.getId() == R.id.switch_red_check) {
            if (switchRedCheck.isChecked()) {
                mPresenter.setting("SetIrMonitorTag:1");
            } else {
                mPresenter.setting("SetIrMonitorTag:0");
            }
        } else if (buttonView.getId() == R.id.switch_red_report) {
            if (switchRedReport.isChecked()) {
                mPresenter.setting("SetIrWarningTag:1");
            } else {
                mPresenter.setting("SetIrWarningTag:0");
            }
        }
    }
}
