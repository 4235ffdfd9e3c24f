/*
 * Wraps the runtime-permission flow for one activity. checkRun runs the OnNext callback at once
 * when the requested permissions are already held; otherwise it asks the system with request code
 * 0. The activity must forward the result to onRequestPermissionsResult, which uses the stored
 * callback and permission list to call onNext or onCancel, or to show a dialog that leads to the
 * app's settings page. Callback and permissions are instance fields, so a second checkRun before
 * the first result arrives replaces them. The convenience methods call checkRun with fixed
 * permissions.
 */
package com.elvatra.mvpframework.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.elvatra.mvpframework.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class XPermissionUtil {

	private Activity activity;
	private OnNext onNext;
	private String[] permissions;
	public static final int PERMISSIONS_REQUEST_CODE = 0;

	public static XPermissionUtil build(Activity activity) {
		return new XPermissionUtil(activity);
	}

	public XPermissionUtil(Activity activity) {
		this.activity = activity;
	}

	public void checkRun(OnNext onNext, String... permissionsArg) {
		// These are stored before the check because the result handler runs later and reads them
		// from the fields.
		this.onNext = onNext;
		this.permissions = permissionsArg;
		if (PermissionUtils.hasSelfPermissions(activity, permissionsArg)) {
			if (onNext != null) {
				onNext.onNext();
			}
		} else {
			// The answer reaches the activity, not this object; onNext runs only after the
			// activity forwards it.
			ActivityCompat.requestPermissions(activity, permissionsArg, PERMISSIONS_REQUEST_CODE);
		}
	}

	/**
	 * 当权限被拒绝时，其实系统会提醒用户，但是如果勾选了“不再提示”，系统就不会提醒了 所以要做出一个相应的对话框，并附加去开启功能的设置页面
	 * 
	 * @param onNext
	 */
	void showSingleRationale(final OnNext onNext) {
		final WeakReference<OnNext> requestInterceptorWidthThis = new WeakReference<>(onNext);
		new AlertDialog.Builder(activity).setTitle(R.string.permissionApplication)
				.setMessage(activity.getString(R.string.permissionTips, getPermissionString(activity)))
				.setPositiveButton(R.string.goSetting, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The package: URI selects this app's own details page, and NEW_TASK
						// starts it as a separate task.
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.setData(Uri.parse("package:" + activity.getPackageName()));
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(intent);
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					// Cancel only closes the dialog; neither onNext nor onCancel is called.
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * 返回对应的权限名称
	 * 
	 * @param context
	 * @return
	 */
	private String getPermissionString(Context context) {
		// Used as a set of names already added, so permissions that share a name, such as read and
		// write storage, appear once.
		Map<String, String> map = new HashMap<>();
		String result = "";
		// Declared outside the loop, so a permission with no case keeps the previous permission's
		// name, and the duplicate check then skips it.
		String permissionString = "";
		for (int i = 0; i < permissions.length; i++) {
			switch (permissions[i]) {
				case Manifest.permission.CAMERA:
					permissionString = context.getString(R.string.permission_Camera);
					break;
				case Manifest.permission.READ_EXTERNAL_STORAGE:
				case Manifest.permission.WRITE_EXTERNAL_STORAGE:
					permissionString = context.getString(R.string.permission_Storage);
					break;
				case Manifest.permission.RECORD_AUDIO:
					permissionString = context.getString(R.string.permission_Microphone);
					break;
				case Manifest.permission.ACCESS_COARSE_LOCATION:
				case Manifest.permission.ACCESS_FINE_LOCATION:
					permissionString = context.getString(R.string.permission_Location);
					break;
				case Manifest.permission.READ_SMS:
					permissionString = context.getString(R.string.permission_ReadSMS);
					break;
				case Manifest.permission.SEND_SMS:
					permissionString = context.getString(R.string.permission_SendSMS);
					break;

				case Manifest.permission.READ_CONTACTS:
					permissionString = context.getString(R.string.permission_ReadContacts);
					break;
				case Manifest.permission.WRITE_CONTACTS:
					permissionString = context.getString(R.string.permission_WriteContacts);
					break;
				case Manifest.permission.CALL_PHONE:
					permissionString = context.getString(R.string.permission_CallPhone);
					break;
			}
			if (map.get(permissionString) != null) { // 去重
				continue;
			} else {
				map.put(permissionString, permissionString);
			}
			// The last entry, when several permissions were passed, is joined with the "and"
			// string; every other entry is prefixed with "、".
			if (permissions.length > 1 && i == (permissions.length - 1)) {
				result += context.getString(R.string.and) + permissionString;
			} else {
				result += "、" + permissionString;
			}
		}
		// substring(1) drops the leading "、". For example, location() passes fine and coarse,
		// which both map to the Location name, so the second is skipped and the result is just
		// that name.
		return !TextUtils.isEmpty(result) ? result.substring(1, result.length()) : result;
	}

	/**
	 * 拨打电话
	 * 
	 * @param phoneNum
	 */
	@SuppressLint("MissingPermission")
	public void callPhone(final String phoneNum) {
		// Places the call directly with ACTION_CALL once CALL_PHONE is held; a denial is ignored.
		checkRun(new OnNext() {
			@Override
			public void onNext() {
				Intent intent = new Intent(Intent.ACTION_CALL);
				Uri data = Uri.parse("tel:" + phoneNum);
				intent.setData(data);
				activity.startActivity(intent);
			}

			@Override
			public void onCancel() {
			}
		}, Manifest.permission.CALL_PHONE);
	}

	/**
	 * 读取手机通讯录权限(android.permission.READ_CONTACTS)
	 * 
	 * @param next
	 */
	public void readContacts(OnNext next) {
		checkRun(next, Manifest.permission.READ_CONTACTS);
	}

	/**
	 * 写入手机通讯录权限(android.permission.WRITE_CONTACTS)
	 * 
	 * @param next
	 */
	public void writeContacts(OnNext next) {
		checkRun(next, Manifest.permission.WRITE_CONTACTS);
	}

	/**
	 * 照相机权限(android.permission.CAMERA)
	 * 
	 * @param next
	 */
	public void camera(OnNext next) {
		checkRun(next, Manifest.permission.CAMERA);
	}

	/**
	 * 获取录音权限(android.permission.RECORD_AUDIO)
	 * 
	 * @param next
	 */
	public void recordAudio(OnNext next) {
		checkRun(next, Manifest.permission.RECORD_AUDIO);
	}

	/**
	 * 获取定位权限(android.permission.ACCESS_FINE_LOCATION/android.permission.ACCESS_COARSE_LOCATION)
	 * 
	 * @param next
	 */
	public void locatton(OnNext next) {
		checkRun(next, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/**
	 * 读写sd卡权限(android.permission.WRITE_EXTERNAL_STORAGE)
	 * 
	 * @param next
	 */
	public void storage(OnNext next) {
		checkRun(next, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * 读取短信权限(android.permission.READ_SMS)
	 * 
	 * @param next
	 */
	public void readSMS(OnNext next) {
		checkRun(next, Manifest.permission.READ_SMS);
	}

	public void sendSMS(OnNext next) {
	}

	/**
	 * 权限申请回调，由活动转发调用
	 *
	 * @param activity
	 * @param requestCode
	 * @param grantResults
	 */
	public void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
		// Only code 0, the one checkRun sends, is handled; other codes do nothing.
		switch (requestCode) {
		case 0: // 权限
			// For apps targeting below M, grantResults is not consulted; the stored permissions
			// are rechecked and, if they are not held, the settings dialog is shown.
			if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M
					&& !PermissionUtils.hasSelfPermissions(activity, permissions)) {
				showSingleRationale(onNext);
			} else {
				if (PermissionUtils.verifyPermissions(grantResults)) {
					if (onNext != null) {
						onNext.onNext();
					}
				} else {
					// When no rationale should be shown, the settings page is the only way left,
					// so the dialog replaces onCancel; otherwise the denial goes to onCancel.
					if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
						showSingleRationale(onNext);
					} else {
						LogUtil.d("拒绝权限");
						if (onNext != null) {
							onNext.onCancel();
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * 检查当前是否有权限
	 * 
	 * @param permission
	 * @return
	 */
	public boolean checkCurPermissionStatus(String permission) {
		// Checks one permission directly and leaves the stored callback and permission list
		// untouched.
		return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public interface OnNext {

		/**
		 * Called when the requested permissions are held, either at once in checkRun or after the
		 * forwarded result.
		 */
		void onNext();

		/**
		 * 权限被拒绝
		 */
		void onCancel();
	}
}
