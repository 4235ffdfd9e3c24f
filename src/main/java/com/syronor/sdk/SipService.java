/*
 * Android service that owns the SIP core's lifetime. onCreate builds the core through
 * SipCoreManager and then publishes the instance; onDestroy clears the instance before destroying
 * the core. The listener logs registration changes and, on an incoming call, starts the chosen
 * activity.
 */
package com.syronor.sdk;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.core.LinphoneProxyConfig;

/**
 * Runs the SIP core: started by the application, the launcher activity and BootReceiver, stopped
 * at logout. On an incoming call it brings up the activity the app has chosen.
 */
public class SipService extends Service {
    private static final String TAG = "SipService";
    private static SipService instance;
    private Class<? extends Activity> incomingReceivedActivity;

    public static boolean isReady() {
        return instance != null;
    }

    /**
     * Throws rather than returning null, so callers should check isReady first.
     */
    public static SipService instance() {
        if (isReady()) return instance;
        throw new RuntimeException("SipService not instantiated yet");
    }

    public void setActivityToLaunchOnIncomingReceived(Class<? extends Activity> activity) {
        incomingReceivedActivity = activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // createAndStart throws if a core already exists, so a second onCreate without an
        // onDestroy in between fails.
        SipCoreManager.createAndStart(new LinphoneCoreListenerBase() {
            @Override
            public void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg, LinphoneCore.RegistrationState state, String smessage) {
                Log.i(TAG, cfg.getIdentity() + " " + state + ": " + smessage);
            }

            @Override
            public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
                if (state == LinphoneCall.State.IncomingReceived && incomingReceivedActivity != null) {
                    // A service has no task of its own, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    startActivity(new Intent(SipService.this, incomingReceivedActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
        instance = this;
    }

    @Override
    public void onDestroy() {
        // Cleared first, so isReady is false while the core is being torn down.
        instance = null;
        SipCoreManager.destroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
