package com.syronor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.core.LinphoneProxyConfig;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SipServiceTest {

    @Test
    public void serviceRunsCoreLaunchesChosenActivityOnCallAndClearsOnStop() {
        final List<String> events = new ArrayList<>();
        ServiceController<SipService> controller = Robolectric.buildService(SipService.class).create();
        SipService.instance().setActivityToLaunchOnIncomingReceived(Activity.class);
        LinphoneCore lc = SipCoreManager.getLc();
        lc.addListener(new LinphoneCoreListenerBase() {
            @Override
            public void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg, LinphoneCore.RegistrationState state, String smessage) {
                events.add(state.toString());
            }

            @Override
            public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
                events.add(state.toString());
            }
        });

        SipCoreManager.getInstance().newAccount("carol", "secret", "127.0.0.1");
        lc.receiveCall(true);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());

        controller.destroy();
        assertFalse(SipService.isReady());
        assertNull(SipCoreManager.getLcIfManagerNotDestroyedOrNull());
        assertEquals("[RegistrationProgress, RegistrationOk, IncomingReceived, CallEnd, CallReleased, RegistrationCleared]", events.toString());
    }

    @Test
    public void bootStartsServiceOnlyWhenAutoStartIsSet() throws Exception {
        BootReceiver receiver = new BootReceiver();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices(); // the one MyApplication.onCreate starts
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        try (FileWriter rc = new FileWriter(RuntimeEnvironment.getApplication().getFilesDir() + "/.linphonerc")) {
            rc.write("[app]\nauto_start=1\n");
        }
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SipService.class.getName(), started.getComponent().getClassName());
    }
}
