/*
 * A background service that runs only when started and never binds. When it is created and a user
 * id and token are stored, it reports the device model, OS release and app version to the server
 * once. On each "incall" start command it asks the server for the current incoming call. For an
 * app call it opens LockVideoActivity with the call's id, device id, serial number, server address
 * and name, unless that screen is already alive.
 */
package com.norvatra.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.norvatra.Constant;
import com.norvatra.activity.LockVideoActivity;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.CheckIncall;
import com.bribevex.android.jwlandroidlib.ResponseBean.CheckIncallBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

public class DoorService extends Service {
	private String userId = "";
	private String token = "";

	private String name = "";

	@Override
	public void onCreate() {
		super.onCreate();
		userId = Constant.getUser().getId();
		token = Constant.getToken();
		// Skips the report when either the id or the token is empty.
		if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
			uploadClientId();
		}
	}


	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		try {
			// A null intent would throw here. The exception is caught below, so the command is
			// ignored instead of stopping the service.
			if (intent.getStringExtra("type") != null &&	"incall".equals(intent.getStringExtra("type"))) {

				name = intent.getStringExtra("deviceName");

				getUnreadIncall();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.onStartCommand(intent, flags, startId);

	}

	/**
	 * 上传客户端版本、客户端ID、机型等信息
	 */
	private void uploadClientId() {
		// For example, model "Pixel 5" on release "13" gives "Pixel 5:13".
		String systemInfo = Build.MODEL + ":" + Build.VERSION.RELEASE;
		PackageManager manager = getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The version name is null when the package lookup failed, and it is sent that way.
		String appVersion = info == null ? null : info.versionName;
		userId = Constant.getUser().getId();
		token = Constant.getToken();
		HttpManager.getInstance(this).androidClient(appVersion, userId, "clientId", systemInfo, token, new HttpDataCallBack<BaseBean>() {
			@Override
			public void httpDateCallback(BaseBean baseBean) {
				System.out.println("----上传手机信息：" + baseBean.toString());
			}

			@Override
			public void complet() {
			}

			@Override
			public void httpException(ExceptionHandle.ResponeThrowable e) {
			}
		});
	}

	/**
	 * 启动 通话界面
	 */
	private void getUnreadIncall() {
		// The id and token are read again on every check, so the current login is used.
		userId =Constant.getUser().getId();
		token = Constant.getToken();
		HttpManager.getInstance(DoorService.this).checkIncall(userId, token, new HttpDataCallBack<CheckIncall>() {
			@Override
			public void httpDateCallback(CheckIncall checkIncall) {
				if (Constant.isTokenOut(checkIncall))
				{
					CheckIncallBean incall = checkIncall.getData().getIncall();
					if (incall.getIncallType() == 0) {// app通话
						// The static flag stops a second call screen from opening over one that is
						// already running.
						if (!LockVideoActivity.isAlive) {// 视频聊天窗口isAlive值为false
							Intent intent = new Intent(DoorService.this, LockVideoActivity.class);
							// This flag is required because the activity is started from a service
							// rather than from another activity.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("incall", incall.getIncallId());
							intent.putExtra("deviceId", incall.getDeviceId());
							intent.putExtra("Did", incall.getDeviceSerialNumber());
							intent.putExtra("ip", incall.getServerIp());
							intent.putExtra("deviceName", incall.getDeviceName());
							startActivity(intent);
						}
					} else {// 设备内部呼叫
						incall.getIncallType();
					}
				}
			}

			@Override
			public void complet() {

			}

			@Override
			public void httpException(ExceptionHandle.ResponeThrowable e) {

			}
		});

	}
}
