/*
 * Collects a new lock password and its name, plus a validity period for temporary passwords, then
 * asks the presenter to add it. The int extra type picks the mode: 0 to 2 add an ordinary
 * password, and 3 adds a temporary one that shows the time rows. One shared time picker fills
 * either the start or the end time, chosen by isStart. The view getters expose the password, name,
 * times and device ids, and success closes the screen.
 */
package com.norvatra.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.AddPasswordPresenter;
import com.norvatra.utils.TimeUtil;
import com.norvatra.view.AddPasswordView;

import java.util.Date;

import net.rentatix.lock.R;

public class AddPasswordActivity extends BaseActivity<AddPasswordPresenter> implements AddPasswordView, View.OnClickListener {
    protected TextView textRight;
    protected EditText editNewPassword;
    protected EditText editAgainPassword;
    protected EditText editName;
    protected TextView textStartTime;
    protected TextView textEndTime;
    protected LinearLayout viewL;
    protected LinearLayout viewStartTime;
    protected LinearLayout viewEndTime;
    private TimePickerView pvTime;
    private int type;
    private String deviceId;
    private String incallId;
    /**
     * Set just before the picker is shown, so the picker's single callback knows which field the
     * chosen date belongs to.
     */
    private boolean isStart = true;
    /**
     * Holds the picked date in milliseconds since the epoch. A value of 0 means no date has been
     * picked yet, and that is what onClick tests before adding a temporary password.
     */
    private long startTime;
    private long endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_password;
    }

    @Override
    protected AddPasswordPresenter getPresenter() {
        return new AddPasswordPresenter();
    }

    @Override
    protected void initView() {
        textRight = findViewById(R.id.text_right);
        editNewPassword = findViewById(R.id.edit_new_password);
        editAgainPassword = findViewById(R.id.edit_again_password);
        editName = findViewById(R.id.edit_name);
        textStartTime = findViewById(R.id.text_start_time);
        textEndTime = findViewById(R.id.text_end_time);
        viewL = findViewById(R.id.view_l);
        viewStartTime = findViewById(R.id.view_start_time);
        viewEndTime = findViewById(R.id.view_end_time);
        // The enabled columns run from year through minute, and seconds are not offered. The same
        // picker instance serves both the start time and the end time.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(isStart) {
                    textStartTime.setText(TimeUtil.getTime(date));
                   startTime=date.getTime();
                } else {
                    textEndTime.setText(TimeUtil.getTime(date));
                    endTime=date.getTime();
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒").build();
    }

    @Override
    protected void initListener() {
        textRight.setOnClickListener(this);
        viewStartTime.setOnClickListener(this);
        textRight.setOnClickListener(this);
        viewEndTime.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        textRight.setText("完成");
        textRight.setTextColor(getResources().getColor(R.color._26c5fd));
        type = getIntent().getIntExtra("type", 0);
        deviceId = getIntent().getStringExtra("deviceId");
        incallId = getIntent().getStringExtra("incallId");
        // Types 0 to 2 share a title and hide the period rows; only type 3 shows them. Any other
        // value sets no title and leaves viewL as the layout has it.
        if (type == 0) {
            mTextTitle.setText("添加密码");
            viewL.setVisibility(View.GONE);
        } else if (type == 1) {
            mTextTitle.setText("添加密码");
            viewL.setVisibility(View.GONE);
        } else if (type == 2) {
            mTextTitle.setText("添加密码");
            viewL.setVisibility(View.GONE);
        } else if (type == 3) {
            mTextTitle.setText("添加临时密码");
            viewL.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        // Checks run in this order: empty password, empty name, then mismatched entries. Each
        // failed check shows one toast and returns, so only the first problem is reported.
        if (view.getId() == R.id.text_right) {
            String newPassword = editNewPassword.getText().toString();
            String againPassword = editAgainPassword.getText().toString();
            if (TextUtils.isEmpty(newPassword)) {
                showToast("请输入密码");
                return;
            }
            if (TextUtils.isEmpty(getName())) {
                showToast("请输入名称");
                return;
            }

            if (!TextUtils.equals(newPassword, againPassword)) {
                showToast("两次输入密码不一致");
                return;
            }
            // Ordinary types are sent one-based as a string; for example, type 1 becomes "2". Any
            // other type takes the temporary path, which needs both times to be picked.
            if (type == 0 || type == 1 || type == 2) {
                mPresenter.addPassword("" + (type + 1));
            } else if (startTime != 0 && endTime != 0) {
                mPresenter.addLPassword();
            } else {
                showToast("请设置起始时间");
            }
        } else if (view.getId() == R.id.view_start_time) {
            isStart = true;
            pvTime.show();
        } else if (view.getId() == R.id.view_end_time) {
            isStart = false;
            pvTime.show();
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
    public String getPassword() {
        return editNewPassword.getText().toString();
    }

    @Override
    public String getName() {
        return editName.getText().toString();
    }

    @Override
    public String getStartTime() {
        // Converts the stored millisecond value to text with TimeUtil.getTime, the same helper
        // that formats the displayed date.
        return TimeUtil.getTime(startTime);
    }

    @Override
    public String getEndTime() {
        return TimeUtil.getTime(endTime);
    }

    @Override
    public void success() {
        finish();
    }
}
