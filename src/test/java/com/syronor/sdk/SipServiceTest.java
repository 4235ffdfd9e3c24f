/*
 * Checks that BootReceiver starts SipService on ACTION_BOOT_COMPLETED only once .linphonerc in the
 * app's files directory sets auto_start=1 under [app].
 */
package com.syronor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SipServiceTest {

    @Test
    public void bootStartsServiceOnlyWhenAutoStartIsSet() throws Exception {
        BootReceiver receiver = new BootReceiver();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices(); // the one MyApplication.onCreate starts
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        // No config file exists yet, so the boot broadcast must start nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // The setting is written to the same file the receiver consults, and the same broadcast
        // now starts the service.
        try (FileWriter rc = new FileWriter(RuntimeEnvironment.getApplication().getFilesDir() + "/.linphonerc")) {
            rc.write("[app]\nauto_start=1\n");
        }
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SipService.class.getName(), started.getComponent().getClassName());
    }
}
