/*
 * Logs broadcasts from the JPush push SDK. It first writes the intent and all of its extras to a
 * single log entry. It then branches on the action string and logs the registration ID,
 * notification ID, custom message text, rich-push extra or connection state for that action. No
 * branch in onReceive does anything beyond logging.
 */
package anative.yanyu.com.community.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class JpushReceiver extends  BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        StringBuilder sb = new StringBuilder();
        sb.append(intent.toString());
        if (bundle != null) {
            sb.append("\n");
            // Each extra is written as key=value; so the whole payload can be read in one line of
            // the log.
            for (String key : bundle.keySet()) {
                sb.append(key).append("=").append(bundle.get(key)).append(";");
            }
        }
        Log.e("MSDY",sb.toString());

        // The action is the argument of equals on constant strings, so a null action matches no
        // branch and ends in the final else.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.e("MSDY","[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.e("MSDY","[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.e("MSDY","[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.e("MSDY","[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e("MSDY","[MyReceiver] 用户点击打开了通知");
            //用户点击打开了通知

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.e("MSDY","[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // The connection flag comes from the intent itself and defaults to false when the
            // extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.e("MSDY","[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.e("MSDY","[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private void receivingNotification(Context context, Bundle bundle){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = bundle.getString("cn.jpush.android.MESSAGE");
        String extra = bundle.getString("cn.jpush.android.EXTRA");
    }


}
