/*
 * Logs push registration tokens and pass-through messages that arrive as broadcasts, decoding
 * their byte payloads as UTF-8; any other action is logged as unhandled.
 */
package net.rentatix.txj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.nio.charset.Charset;

/**
 * 华为推送接收: 注册成功时收到 token, 之后收到透传消息; 两者都记录到日志
 */
public class HuaweiPushRevicer extends BroadcastReceiver {
    private static final String TAG = "华为推送";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.huawei.android.push.intent.REGISTRATION".equals(action)) {
            Log.i(TAG, "token " + text(intent.getByteArrayExtra("device_token")));
        } else if ("com.huawei.android.push.intent.RECEIVE".equals(action)) {
            Log.i(TAG, "消息 " + text(intent.getByteArrayExtra("msg_data")));
        } else {
            Log.i(TAG, "Unhandled intent - " + action);
        }
    }

    private static String text(byte[] data) {
        // A missing extra logs as null instead of throwing; the bytes are decoded as UTF-8
        // whatever encoding the sender used.
        return data == null ? null : new String(data, Charset.forName("UTF-8"));
    }
}
