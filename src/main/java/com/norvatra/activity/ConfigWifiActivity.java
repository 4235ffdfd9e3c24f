/*
 * Screen for putting a lock onto Wi-Fi. It lists the network names from WifiUtils in a spinner,
 * preselects Constant.myWifi when it is present, and takes a password whose visibility is toggled
 * by the eye icon. Tapping the right-hand title text asks ConfigWifiPresenter to connect to the
 * lock. The chosen SSID, the password and the "name" extra are offered through the ConfigWifiView
 * getters. On success a dialog that cannot be cancelled is shown and a reloadLockList notification
 * is sent. WifiUtils lives from initData until onDestroy.
 */
package com.norvatra.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvatra.Constant;
import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.ConfigWifiPresenter;
import com.norvatra.view.ConfigWifiView;
import com.bribevex.android.jwlandroidlib.wifi.WifiUtils;

import io.dcloud.feature.jpush.JPushService;

import net.rentatix.lock.R;

public class ConfigWifiActivity extends BaseActivity<ConfigWifiPresenter> implements ConfigWifiView, View.OnClickListener {


    protected Spinner spinner;
    protected EditText editPassword;
    protected ImageView imageEye;
    protected TextView textRight;
    private WifiUtils wifiUtils;
    /**
     * True means the next eye tap will mask the password. Each tap flips it, so taps alternate
     * between masked and plain text.
     */
    private boolean isSee = true;

    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_wifi;
    }

    @Override
    protected ConfigWifiPresenter getPresenter() {
        return new ConfigWifiPresenter();
    }

    @Override
    protected void initView() {
        textRight = (TextView) findViewById(R.id.text_right);
        spinner = (Spinner) findViewById(R.id.spinner);
        editPassword = (EditText) findViewById(R.id.edit_password);
        imageEye = (ImageView) findViewById(R.id.image_eye);
    }

    @Override
    protected void initListener() {
        imageEye.setOnClickListener(this);
        textRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        wifiUtils = new WifiUtils(this);
        String[] names = wifiUtils.getWifiNames();
        ArrayAdapter<String> BtAapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
        BtAapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(BtAapter);
        // Matching uses case-sensitive equals, and only the first match is selected. If nothing
        // matches, the spinner stays on its default first entry.
        if (names != null&& names.length>0){
            for (int i = 0; i <names.length ; i++) {
                if (names[i].equals(Constant.myWifi)){
                    spinner.setSelection(i);
                    break;
                }
            }
        }
        mTextTitle.setText("配置Wi-Fi");
        textRight.setText("下一步");
        textRight.setTextColor(getResources().getColor(R.color._26c5fd));
        name = getIntent().getStringExtra("name");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_eye) {
            if (isSee) {
                imageEye.setImageResource(R.mipmap.close_eye);
                editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                imageEye.setImageResource(R.mipmap.open_eye);
                // HideReturnsTransformationMethod shows the characters as typed, undoing the
                // password mask.
                editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            isSee = !isSee;
        } else if (view.getId() == R.id.text_right) {
            // 连接门锁，开始配网
            mPresenter.connectLock();
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the WifiUtils instance created in initData does not
        // outlive the activity.
        if (wifiUtils != null)
            wifiUtils.destroy();
        super.onDestroy();
    }

    @Override
    public String getName() {
        return name;

    }

    @Override
    public String getWifiName() {
        // Returns the string of whichever entry is selected at the moment the presenter asks.
        return spinner.getSelectedItem().toString();
    }

    @Override
    public String getPassword() {
        return editPassword.getText().toString();
    }

    @Override
    public void onSuccess() {
        // setCancelable(false) means back and outside taps do nothing. Only the positive button
        // dismisses the dialog and finishes the screen.
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage("绑定智能锁成功")
                .setTitle("提醒").setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                }).setCancelable(false).create();
        dialog.show();
        // AlertDialog buttons exist only once the dialog is shown, so the colour is set after
        // show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color._26c5fd));
        // Sent as soon as the dialog appears, before the user taps the button.
        JPushService.transmitNotificationReceive("reloadLockList", "success");
    }
}
