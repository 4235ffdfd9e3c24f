/*
 * Lets the user join the lock's Wi-Fi hotspot and name the lock before Wi-Fi configuration.
 * Tapping the picture checks location permission and then calls connectWifiHot, which starts
 * WifiUtils, registers a connectivity receiver and plays a connecting animation. The receiver's
 * callback switches the picture to success or failure and updates isConnect and isConnecting.
 * Together these two flags stop a second connection from starting while one is running or after
 * one has succeeded. The next button sends the entered name to ConfigWifiActivity, and onDestroy
 * releases WifiUtils and the receiver.
 */
package com.norvatra.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.AddLockPresenter;
import com.norvatra.utils.ImageUtil;
import com.norvatra.view.AddLockView;
import com.bribevex.android.jwlandroidlib.BroacastReceiver.BroadCastCallBack;
import com.bribevex.android.jwlandroidlib.BroacastReceiver.MyBroadcastReceiver;
import com.bribevex.android.jwlandroidlib.wifi.WifiUtils;

import net.rentatix.lock.R;

public class AddLock2Activity extends BaseActivity<AddLockPresenter> implements AddLockView, View.OnClickListener {
    protected EditText editName;
    protected ImageView imageBg;
    protected ImageView imageDelete;
    protected TextView textRemind;
    protected TextView textHot;
    protected TextView textRight;
    private AnimationDrawable animationDrawable;
    /**
     * isConnecting is true from the start of connectWifiHot until a callback arrives. isConnect
     * is true from a success until a failure, so while on the hotspot, taps on the picture do
     * nothing.
     */
    private boolean isConnect, isConnecting;
    private WifiUtils wifiUtils;
    private MyBroadcastReceiver myBroadcast;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_lock2;
    }

    @Override
    protected void initView() {
        imageBg = findViewById(R.id.image_bg);
        imageBg.setOnClickListener(this);
        editName = findViewById(R.id.edit_name);
        imageDelete = findViewById(R.id.image_delete);
        textRemind = findViewById(R.id.text_remind);
        textRemind.setOnClickListener(this);
        textHot = findViewById(R.id.text_hot);
        textRight = findViewById(R.id.text_right);
    }

    @Override
    protected void initListener() {

        imageBg.setOnClickListener(this);
        textRemind.setOnClickListener(this);
        textRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTextTitle.setText("添加智能锁");
        imageBg.setImageResource(R.mipmap.connect_fail);
        ImageUtil.fitWidth(imageBg);
    }


    @Override
    protected void onDestroy() {
        // WifiUtils and the receiver both outlive a single tap, so they are released here.
        // unregisterBroadcast checks for null, so this is harmless when no connection was ever
        // attempted.
        if (wifiUtils != null) {
            wifiUtils.destroy();
        }
        unregisterBroadcast();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 99 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            connectWifiHot();
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.text_remind) {
            // no action for the reminder text

        } else if (view.getId() == R.id.image_bg) {
            // From API 23, location must be granted at runtime. Only coarse location is checked;
            // when it is missing, both permissions are requested and the connection starts once
            // they are granted (onRequestPermissionsResult).
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                int permission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION}, 99);
                } else {

                    connectWifiHot();
                }
            } else {

                connectWifiHot();

            }
        } else if (view.getId() == R.id.text_right) {
            // Only the name is checked here; the button acts whether or not the hotspot connection
            // succeeded.
            String lockName = editName.getText().toString();
            if (TextUtils.isEmpty(lockName)) {
                showToast("请设置智能锁名字");
            } else {
                startActivity(new Intent(this, ConfigWifiActivity.class).putExtra("name", lockName));
                finish();
            }
        }
    }

    private void connectWifiHot() {
        // Returns early while a connection is running or after one has succeeded, so repeated taps
        // do not restart WifiUtils or the animation.
        if (isConnect || isConnecting) {
            return;
        }
        isConnecting = true;
        // A WifiUtils left over from a failed attempt is destroyed before a new one is made.
        if (wifiUtils != null) {
            wifiUtils.destroy();
        }
        wifiUtils = new WifiUtils(this);
        wifiUtils.connectRedpine();
        registerBroadcast();
        imageBg.setImageResource(R.drawable.wifi_connect);
        // The cast requires wifi_connect to be an animation-list drawable. The reference is kept
        // so that both callbacks can stop the animation.
        animationDrawable = (AnimationDrawable) imageBg.getDrawable();
        animationDrawable.start();
    }


    public void registerBroadcast() {
        // The receiver is created once and reused; unregisterBroadcast sets it back to null.
        if (myBroadcast == null) {
            myBroadcast = new MyBroadcastReceiver();
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        registerReceiver(myBroadcast, intentFilter);
        // Both outcomes clear isConnecting, so the guard in connectWifiHot reflects the latest
        // result.
        myBroadcast.setDataCallBack(new BroadCastCallBack() {
            @Override
            public void onSuccess(String value) {
                textHot.setText("当前连接热点:" + value);
                textRight.setText("下一步");
                textRight.setTextColor(getResources().getColor(R.color._26c5fd));
                isConnect = true;
                isConnecting = false;
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                imageBg.setImageResource(R.mipmap.connect_ok);
            }

            @Override
            public void onFail(String message) {
                showToast(message);
                // Both flags are cleared on failure (the hotspot may also have been lost after a
                // success), so a later tap on the picture can try again.
                isConnect = false;
                isConnecting = false;
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                imageBg.setImageResource(R.mipmap.connect_fail);
            }
        });

    }

    public void unregisterBroadcast() {

        if (myBroadcast != null) {

            unregisterReceiver(myBroadcast);
            myBroadcast = null;

        }
    }

    @Override
    protected AddLockPresenter getPresenter() {
        return null;
    }


}
