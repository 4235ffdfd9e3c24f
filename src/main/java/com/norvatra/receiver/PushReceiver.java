/*
 * Receives push SDK broadcasts and acts only when a notification arrives. It parses the
 * notification's JSON extra and checks its "type" field. For "incall" it starts DoorService to
 * handle the incoming call; for "ringoff" it rebroadcasts the device name. Registration,
 * custom-message and notification-opened events are only logged.
 */
package com.norvatra.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvatra.service.DoorService;

public class PushReceiver extends BroadcastReceiver {

	private NotificationManager nm;
	private String TAG = PushReceiver.class.getSimpleName();

	String tag = "推送";

	@Override
	public void onReceive(Context context, Intent intent) {
		// The notification manager is fetched on the first broadcast and reused for later ones.
		if (null == nm) {
			nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		Log.i(tag, "极光 " + intent.getAction() + ", extras: " + JSON.toJSONString(bundle));
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			Log.i(tag, "-------------极光 Push用户注册成功");
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Log.i(tag, "-----------极光 接受到推送下来的自定义消息");
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			Log.i(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			String data = bundle.getString("cn.jpush.android.EXTRA");
			System.out.println("data:" + data);
			// Expects the extra to hold a JSON object with a "type" key. TextUtils.equals below
			// tolerates a null type.
			JSONObject object = JSON.parseObject(data);
			if (object == null) {
				Log.i(tag, "------------极光  extra is not a JSON object");
				return;
			}
			String type = object.getString("type");
			Log.i(tag, "------------极光  type " + type);
			if (TextUtils.equals("incall", type)) {
				// The device name and type go to the service, which checks the type itself before
				// fetching the call details.
				context.startService(new Intent(context.getApplicationContext(), DoorService.class)
						.putExtra("deviceName", object.getString("deviceName")).putExtra("type", type));
			} else if (TextUtils.equals("ringoff", type)) {
				// Sends the action "incalloff" with the device name, for receivers registered for
				// that action.
				context.sendBroadcast(new Intent().setAction("incalloff").putExtra("deviceName", object.getString("deviceName")));
			}

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Log.i(tag, "-------极光    用户点击打开了通知");
		} else {
			System.out.println("Unhandled intent - " + intent.getAction());
			Log.i(tag, "---------极光   Unhandled intent - " + intent.getAction());
		}
	}
}
