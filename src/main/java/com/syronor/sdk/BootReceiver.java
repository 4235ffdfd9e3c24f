/*
 * When a broadcast arrives, reads the auto_start flag from the app section of .linphonerc in the
 * app's files directory. Only when that flag is true does it start SipService with an ACTION_MAIN
 * intent.
 */
package com.syronor.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.linphone.core.LinphoneCoreFactory;
import org.linphone.core.LpConfig;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String basePath = context.getFilesDir().getAbsolutePath();
		LpConfig config=LinphoneCoreFactory.instance().createLpConfig(basePath + "/.linphonerc");
		boolean boot = config.getBool("app", "auto_start", false);
		if (boot) {
			Intent serviceIntent = new Intent(Intent.ACTION_MAIN);
			serviceIntent.setClass(context, SipService.class);
			context.startService(serviceIntent);
		}
	}
}
